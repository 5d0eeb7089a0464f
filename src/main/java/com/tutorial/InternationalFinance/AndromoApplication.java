/*
 * Application entry point that enables multidex, caches the application context and resources in
 * static fields, and creates the app's singletons at startup.
 */
package com.tutorial.InternationalFinance;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class AndromoApplication extends AirBopApplication {
    private static Context appContext;
    private static Resources appResources;

    private com.squareup.a.a squareupClient;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes kept
        // in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        squareupClient = com.squareup.a.a.a;
        AndromoApplication.appResources = getResources();
        AndromoApplication.appContext = getApplicationContext();

        // Touch the singletons so they are created at startup.
        AppRegistry registry = AppRegistry.Holder.INSTANCE;
        AdManager.init();
        AppMonitor monitor = AppMonitor.Holder.INSTANCE;
    }
}
