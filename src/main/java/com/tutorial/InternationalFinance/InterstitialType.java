package com.tutorial.InternationalFinance;

// When an interstitial's pending action runs.
final class InterstitialType {
    /**
     * Plain int codes returned by getInterstitialType; each must stay distinct.
     */
    static final int RUN_IMMEDIATELY = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_AFTER_DISMISS = 2;
    static final int RUN_AFTER_DISMISS_OR_FAIL = 3;
}
