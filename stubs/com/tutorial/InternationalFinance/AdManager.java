// Stand-in for the ad network, which is not rebuilt: banners hide their layout, the rest has nothing to do.
package com.tutorial.InternationalFinance;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdManager {
    static void init() {
    }

    static void showBanner(Activity activity, LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }

    static void showBannerWithPlacement(Activity activity, LinearLayout layout,
                                        AdSettings.Placement placement) {
        showBanner(activity, layout);
    }

    static void onDashboardCreated() {
    }

    static void onInterstitialClosed() {
    }
}
