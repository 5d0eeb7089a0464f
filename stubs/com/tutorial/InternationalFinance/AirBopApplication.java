// Stand-in for the AirBop push-notification base, which is not rebuilt: a plain Application.
package com.tutorial.InternationalFinance;

import android.app.Application;

public class AirBopApplication extends Application {
}
