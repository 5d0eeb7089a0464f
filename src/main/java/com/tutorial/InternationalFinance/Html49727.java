/*
 * Screen that shows web content in a WebView above a content banner. onCreate configures the view
 * and picks what to load: a page under the Html49727 asset folder named in the intent, the saved
 * history, or the URL in a string resource. AppWebViewClient routes clicked links to the dialer, a
 * viewer app or back into the view, and flips pageLoading so the refresh item shows progress.
 * AppChromeClient answers storage quota and geolocation requests, parking a geolocation callback
 * until onRequestPermissionsResult. Pause and resume are forwarded to the WebView and to cookie
 * syncing.
 */
package com.tutorial.InternationalFinance;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html49727 extends AndromoActivity {
    private static final String WEBVIEW_PERMISSIONS = "none";

    @SuppressWarnings("FieldCanBeLocal")
    private boolean loadInWebView = false;
    /**
     * Set while a page loads; onCreateOptionsMenu reads it so a menu built in the middle of a load
     * still shows the progress view.
     */
    private boolean pageLoading = false;
    /**
     * While false, the WebView geolocation setting stays off and AppChromeClient denies every
     * location prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together.
     */
    private boolean zoomEnabled = true;

    WebView webView;
    MenuItem refreshMenuItem;
    /**
     * Set together when a location prompt needs the runtime permission, and consumed in
     * onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Request code that ties the permission result back to the parked geolocation callback.
     */
    final static private int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * Index of this class in activity_000_classes, or -1 before the lookup runs or when the class
     * is not listed.
     */
    int activityIndex = -1;

    /**
     * Static, so the result is computed once and shared by every instance of this screen.
     */
    private static AndromoActivity.FeatureFlags featureFlags = new AndromoActivity.FeatureFlags();

    @Override
    public final String[] getActivityClassNames() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        // Since WEBVIEW_PERMISSIONS is "none", the first test is false, and the flag equals
        // whether ActivityManifest.resolve returns non-null.
        if (!featureFlags.resolved) {
            featureFlags.enabled = !"none".equals(WEBVIEW_PERMISSIONS)
                    || ActivityManifest.resolve(this) != null;

            featureFlags.resolved = true;
        }

        return featureFlags.enabled;
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.webview_main);
    }

    /**
     * Swaps the refresh item's icon for an indeterminate progress layout, and does nothing before
     * the menu exists.
     */
    protected final void showRefreshProgress() {
        if (refreshMenuItem != null) {
            MenuItemCompat.setActionView(refreshMenuItem, R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it; a missing method, an
     * access failure or an exception thrown by the method is swallowed rather than propagated.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                // No such method.. but just ignore it and do nothing
            } catch (IllegalAccessException e) {
                // Method not available for some reason.. but just ignore it and do nothing
            } catch (InvocationTargetException e) {
                // Method not available for some reason.. but just ignore it and do nothing
            }
        }
    }

    @SuppressWarnings("EqualsToEmptyString")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Matches the full class name against package-prefixed entries; for example, an entry
        // Html49727 matches com.tutorial.InternationalFinance.Html49727.
        if (activityIndex == -1) {
            String[] activities = this.getResources().getStringArray(R.array.activity_000_classes);

            String expectedClassName = this.getClass().getName();
            String prefix = this.getPackageName() + ".";

            int index = -1;
            for (int idx = 0, activitiesCount = activities.length; idx < activitiesCount; ++idx) {
                String item = activities[idx];
                if (expectedClassName.equals(prefix + item)) {
                    index = idx;
                    break;
                }
            }
            activityIndex = index;
        }

        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // The CookieSyncManager has to be created here, before getInstance is called in onResume,
        // onPause and onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        // Set before any page loads, so quota and geolocation requests from the first page reach
        // this client.
        webView.setWebChromeClient(new AppChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new AppWebViewClient());

        // JavaScript may run and open windows without a user gesture, and database and DOM storage
        // let pages keep data locally.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Databases live in the app's private data directory, whose path is built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() +
                "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        {
            // Plugin state is set only above API level 7.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
        }

        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download opens in an activity that handles the URL and its MIME type; when no such
        // activity exists, ShareIntents.openUrl is tried instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ShareIntents.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigation_page = "";

        Intent intent = getIntent();
        if (intent != null) {
            navigation_page = intent.getStringExtra("com.tutorial.InternationalFinance.NAVIGATION_PAGE");
        }

        if (navigation_page != null && !navigation_page.equals("")) {
            String url = "file:///android_asset/Html49727" + navigation_page;
            webView.loadUrl(url);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(this.getString(R.string.Html49727_webview_content));
            }
        }

        // The banner uses the CONTENT placement inside contentAdLayout.
        AdManager.showBannerWithPlacement(this, (LinearLayout) findViewById(R.id.contentAdLayout),
                AdSettings.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so that the page callbacks and showRefreshProgress can swap its action view.
        refreshMenuItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean return_value;
        // Back first steps through the WebView's history, and the activity handles the key only
        // when no history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return_value = true;
        } else {
            return_value = super.onKeyDown(keyCode, event);
        }

        return return_value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_value;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Reloading restarts the page, which fires onPageStarted and shows the
                    // progress view again.
                    webView.reload();
                }
                return_value = true;
                break;

            default:
                return_value = super.onOptionsItemSelected(item);
                break;
        }

        return return_value;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the WebView and stops cookie syncing; onResume undoes both in the same order.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        /*
         * The request code used in ActivityCompat.requestPermissions()
         * and returned in the Activity's onRequestPermissionsResult()
         */
        switch (requestCode) {
            // Answers only when a geolocation request is parked, and the callback receives retain
            // false, so the WebView asks again for later requests.
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    boolean allow = false;

                    // If request is granted, results.length = 1
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        allow = true;
                    }

                    // Call the geolocationpermissionscallback and clear the pending variables
                    pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);

                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;

                    break;
                }
                // Without a pending request, fall through to the default handling.

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the WebView history, which onCreate restores when no page extra is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Decides where each clicked URL goes and tracks the loading state; lastUrl holds the last URL
     * it loaded or handed off.
     */
    private final class AppWebViewClient extends WebViewClient {
        String lastUrl = "";

        @SuppressWarnings("unused")
        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag, restores the refresh icon and flushes cookies to storage.
            pageLoading = false;
            if (Html49727.this.refreshMenuItem != null) {
                MenuItemCompat.setActionView(Html49727.this.refreshMenuItem, null);
            }
            CookieSyncManager.getInstance().sync();
        }

        @SuppressWarnings("unused")
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Marks the page as loading and shows progress, for clicked links, reloads and the
            // first load alike.
            pageLoading = true;
            showRefreshProgress();
        }

        @SuppressWarnings("unused")
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                                          String failingUrl) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Returning true means this client dealt with the URL and the WebView must not load it
         * itself. Special schemes are tried first: app links, tel to the dialer, and mailto, geo,
         * market and vnd.youtube to a viewer. If the viewer fails, the URL is loaded in the view
         * instead; if the dialer fails, a toast is shown.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean return_value = false;

            if (url == null || url.equals("")) {
            } else {
                Uri uri = Uri.parse(url);
                String scheme = uri != null ? uri.getScheme() : null;

                // An app link counts as handled only when ShareIntents actually opens it;
                // otherwise the scheme checks continue.
                if (ShareIntents.isAppLink(url) && ShareIntents.openAppLink(Html49727.this, url)) {
                    return_value = true;
                } else if (scheme != null && scheme.equals("tel")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        Html49727.this.startActivity(intent);

                        return_value = true;
                        lastUrl = url;
                    } catch (Exception exception) {
                        // The URL counts as handled even when the dialer is missing, so the
                        // WebView does not try to load the tel URL.
                        Toast.makeText(Html49727.this.getApplicationContext(),
                                R.string.dialer_not_available,
                                Toast.LENGTH_SHORT).show();

                        return_value = true;
                    }
                } else if (scheme != null && (scheme.equals("mailto") ||
                        scheme.equals("geo") || scheme.equals("market"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        Html49727.this.startActivity(intent);

                        return_value = true;
                        lastUrl = url;

                    } catch (Exception exception) {
                        view.loadUrl(url);

                        return_value = true;
                        lastUrl = url;
                    }
                } else if (scheme != null && scheme.equals("vnd.youtube")) {
                    // A YouTube link opens in a viewer app if one exists, and otherwise loads in
                    // the view.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        Html49727.this.startActivity(intent);

                        return_value = true;
                        lastUrl = url;

                    } catch (Exception exception) {
                        view.loadUrl(url);

                        return_value = true;
                        lastUrl = url;
                    }
                }
            }

            // Anything not yet handled is loaded here explicitly, which keeps lastUrl current. The
            // webkit asset URL is left to the WebView by returning false, and about:blank reloads
            // lastUrl instead.
            if (!return_value) {
                // When loadInWebView is set, non-asset URLs go to ShareIntents.openUrl, and only
                // asset URLs or failed hand-offs load in the view.
                if (Html49727.this.loadInWebView) {
                    try {
                        if (!URLUtil.isAssetUrl(url)) {
                            try {
                                ShareIntents.openUrl(view.getContext(), url);

                                return_value = true;
                                lastUrl = url;
                            } catch (ActivityNotFoundException e) {
                                view.loadUrl(url);

                                return_value = true;
                                lastUrl = url;
                            }
                        } else {
                            view.loadUrl(url);

                            return_value = true;
                            lastUrl = url;
                        }
                    } catch (Exception exception) {
                        view.loadUrl(url);

                        return_value = true;
                        lastUrl = url;
                    }
                } else if (url.equals("file:///android_asset/webkit/")) {
                } else if (url.equals("about:blank")) {
                    // about:blank is replaced by reloading lastUrl and does not update it.
                    view.loadUrl(lastUrl);

                    return_value = true;
                } else {
                    // Ordinary links load in this WebView rather than in an external browser.
                    view.loadUrl(url);

                    return_value = true;
                    lastUrl = url;
                }
            }

            return return_value;
        }
    }

    private final class AppChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                  long currentQuota, long estimatedSize,
                                                  long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                             final GeolocationPermissions.Callback
                                                                     geolocationPermissionsCallback) {
            // There are three outcomes: with geolocation off the request is denied, with the
            // permission already held it is allowed, and otherwise the callback is parked and the
            // permission requested, after a rationale dialog when the system asks for one. Every
            // answer passes retain false.
            if (geolocationEnabled) {
                // Check to see if this app has runtime location permission.
                // If an app doesn't have the correct permission, then the web browser isn't able to use GPS
                // even if the user clicks "Share my location" on the web page.
                if (ContextCompat.checkSelfPermission(Html49727.this, ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    pendingGeoCallback = geolocationPermissionsCallback;
                    pendingGeoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(Html49727.this,
                            ACCESS_FINE_LOCATION)) {

                        String rationaleMessage = Html49727.this.getString(
                                R.string.location_permission_request);

                        // OK requests the permission, while Cancel or dismissing the dialog denies
                        // the parked origin at once.
                        final DialogInterface.OnClickListener onClick =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Html49727.this,
                                                        new String[]{ACCESS_FINE_LOCATION},
                                                        MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                                break;
                                        }
                                    }
                                };

                        final DialogInterface.OnCancelListener onCancel =
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                };

                        new AlertDialog.Builder(Html49727.this).setMessage(rationaleMessage)
                                .setPositiveButton(android.R.string.ok, onClick)
                                .setNegativeButton(android.R.string.cancel, onClick)
                                .setOnCancelListener(onCancel)
                                .create().show();
                    } else {
                        // No rationale to show; request the permission directly.
                        ActivityCompat.requestPermissions(Html49727.this,
                                new String[]{ACCESS_FINE_LOCATION},
                                MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                    }
                } else {
                    geolocationPermissionsCallback.invoke(origin, true, false);
                }
            } else {
                geolocationPermissionsCallback.invoke(origin, false, false);
            }
        }
    }
}
