/*
 * Base for interstitial ad helpers. showInterstitial stores an action and runs it at the point its
 * interstitial type chooses: immediately, after showing, after dismissal, or after dismissal or
 * failure. Each close is reported to AdManager. Static fields shared by all helpers let a
 * broadcast receiver keep the audio item that was paused while capture was requested.
 */
package com.tutorial.InternationalFinance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    /**
     * The receiver clears this after storing a paused item, so only the first pause after each
     * request is kept.
     */
    static boolean captureAudioItem = false;
    static AudioItem pausedAudioItem = null;

    static AudioServiceReceiver audioReceiver;
    static Context appContext;

    private Runnable pendingAction;

    boolean ready = true;

    /**
     * The action is cleared after it runs, so an action reached by more than one path in
     * showInterstitial runs once.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getInterstitialType();

    protected abstract boolean shouldShowOn(Activity activity);

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String state = intent.getStringExtra("");
                // Only the Paused state is acted on, and the item is stored only when capture was
                // requested.
                switch (AudioService.AudioState.valueOf(state)) {
                    case Paused:
                        if (InterstitialHelperBase.captureAudioItem) {
                            InterstitialHelperBase.pausedAudioItem = intent.getParcelableExtra("audioItem");
                            InterstitialHelperBase.captureAudioItem = false;
                        }
                        break;
                }
            }
        }
    }

    public final boolean showInterstitial(Runnable action) {
        boolean return_value;

        this.pendingAction = action;

        // RUN_IMMEDIATELY runs the action before canShow is asked, so the check below finds no
        // action left to run.
        if (getInterstitialType() == InterstitialType.RUN_IMMEDIATELY) {
            this.runPendingAction();
            AdManager.onInterstitialClosed();
        }

        return_value = canShow();

        // When nothing is shown, the pending action must not wait for a dismissal.
        if (!return_value ||
                getInterstitialType() == InterstitialType.RUN_AFTER_SHOW) {
            this.runPendingAction();
            AdManager.onInterstitialClosed();
        }

        return return_value;
    }

    protected void onActivityReady(Activity cantSeeAdActivity) {
    }

    protected abstract boolean isLoaded();

    protected abstract boolean canShow();

    protected final void onAdDismissed() {
        // Dismissal runs the action for both dismiss types, while failure (below) runs it only for
        // RUN_AFTER_DISMISS_OR_FAIL; AdManager is told about the close either way.
        if (getInterstitialType() == InterstitialType.RUN_AFTER_DISMISS ||
                getInterstitialType() == InterstitialType.RUN_AFTER_DISMISS_OR_FAIL) {
            this.runPendingAction();
        }
        AdManager.onInterstitialClosed();
    }

    protected final void onAdFailed() {
        if (getInterstitialType() == InterstitialType.RUN_AFTER_DISMISS_OR_FAIL) {
            this.runPendingAction();
        }
        AdManager.onInterstitialClosed();
    }
}
