/*
 * Checks InterstitialHelperBase through a helper whose type and readiness are fixed at
 * construction. The first test asks when the pending action passed to showInterstitial runs for
 * each InterstitialType, and checks it runs once at most. It also checks the action runs at once
 * when nothing can be shown. The second test feeds broadcasts to the audio receiver and checks its
 * static paused-item capture, which persists across receivers.
 */
package com.tutorial.InternationalFinance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
    // A minimal subclass: the app itself has none.
    private static final class Helper extends InterstitialHelperBase {
        final int type;
        final boolean canShow;
        /**
         * This counts how often the pending action ran; the lambda in show increments it.
         */
        int runs = 0;

        Helper(int type, boolean canShow) {
            this.type = type;
            this.canShow = canShow;
        }

        boolean show() {
            // This returns whether an ad was shown, with this helper's counter as the pending
            // action.
            return showInterstitial(() -> runs++);
        }

        @Override
        protected int getInterstitialType() {
            return type;
        }

        @Override
        protected boolean shouldShowOn(Activity activity) {
            return true;
        }

        /**
         * Both readiness checks follow canShow, so false means no ad is loaded and none can be
         * shown.
         */
        @Override
        protected boolean isLoaded() {
            return canShow;
        }

        @Override
        protected boolean canShow() {
            return canShow;
        }
    }

    @Test
    public void pendingActionRunsOnceWhenItsTypeSays() {
        // With RUN_IMMEDIATELY, and with RUN_AFTER_SHOW below, the count is one after show and
        // dismissal, so dismissal adds no second run.
        Helper immediately = new Helper(InterstitialType.RUN_IMMEDIATELY, true);
        assertTrue(immediately.show());
        immediately.onAdDismissed();
        assertEquals(1, immediately.runs);

        Helper afterShow = new Helper(InterstitialType.RUN_AFTER_SHOW, true);
        afterShow.show();
        afterShow.onAdDismissed();
        assertEquals(1, afterShow.runs);

        // RUN_AFTER_DISMISS ignores a failure, runs on the first dismissal and does not run again
        // on a repeated one.
        Helper afterDismiss = new Helper(InterstitialType.RUN_AFTER_DISMISS, true);
        afterDismiss.show();
        afterDismiss.onAdFailed();
        assertEquals(0, afterDismiss.runs);
        afterDismiss.onAdDismissed();
        afterDismiss.onAdDismissed();
        assertEquals(1, afterDismiss.runs);

        // RUN_AFTER_DISMISS_OR_FAIL waits through show and runs once the ad fails.
        Helper afterDismissOrFail = new Helper(InterstitialType.RUN_AFTER_DISMISS_OR_FAIL, true);
        afterDismissOrFail.show();
        assertEquals(0, afterDismissOrFail.runs);
        afterDismissOrFail.onAdFailed();
        assertEquals(1, afterDismissOrFail.runs);

        // When nothing is loaded, show returns false and the action still runs once, so the step
        // behind the ad is not lost.
        Helper nothingToShow = new Helper(InterstitialType.RUN_AFTER_DISMISS, false);
        assertFalse(nothingToShow.show());
        assertEquals(1, nothingToShow.runs);
    }

    /**
     * The receiver reads the state and the item as extras of the broadcast; each call picks the
     * action.
     */
    private static void broadcast(String action, String state, AudioItem item) {
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra("", state).putExtra("audioItem", item));
    }

    @Test
    public void audioReceiverKeepsThePausedItemOnceWhileCapturing() {
        AudioItem paused = AudioItem.CREATOR.createFromParcel(null);
        // The capture fields are static and outlive any receiver, so they are reset before
        // broadcasting.
        InterstitialHelperBase.pausedAudioItem = null;
        InterstitialHelperBase.captureAudioItem = true;

        // A Playing state, or a Paused state under another action, captures nothing and leaves
        // capture switched on.
        broadcast("", "Playing", paused);
        broadcast("other", "Paused", paused);
        assertNull(InterstitialHelperBase.pausedAudioItem);
        assertTrue(InterstitialHelperBase.captureAudioItem);

        // The first Paused broadcast under the expected action keeps its item and switches capture
        // off.
        broadcast("", "Paused", paused);
        assertSame(paused, InterstitialHelperBase.pausedAudioItem);
        assertFalse(InterstitialHelperBase.captureAudioItem);

        // With capture off, a later Paused item does not replace the one already kept.
        broadcast("", "Paused", AudioItem.CREATOR.createFromParcel(null));
        assertSame(paused, InterstitialHelperBase.pausedAudioItem);
    }
}
