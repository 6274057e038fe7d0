/*
 * Helpers for ActivityFragmentTest and FragmenttivityTest. They work Frag's static ad fields, the
 * shadowed connectivity service and the dialogs an activity shows, reading the newest dialog
 * through ShadowDialog after each tap.
 */
package com.dorravel.oapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps that the screens' tests share. */
final class Screens {
    private Screens() {
    }

    /** Frag's ads are static: each test starts with none, as a new process would. */
    static void resetAds() {
        Frag.interstitialAd = null;
        Frag.nativeAdLoader = null;
        Frag.lastNativeAd = null;
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens refuse taps with a "No connection" toast.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps an unlock button and its dialog's confirm button; returns the dialog, still open. */
    static Dialog unlock(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dsfy544545y is the dialog's confirm button, which unlocks the tapped button.
        dialog.findViewById(R.id.dsfy544545y).performClick();
        return dialog;
    }

    /** Unlocks each button in turn, closing its dialog after the confirm. */
    static void unlockAndClose(Activity activity, int... buttonIds) {
        for (int buttonId : buttonIds) {
            // cvvve44457 closes the dialog.
            unlock(activity, buttonId).findViewById(R.id.cvvve44457).performClick();
            // idle() finishes the dismissal before the next button is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity started {@code next} and finished, as the screens' navigation does. */
    static void assertOpened(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Every screen finishes itself after starting the next, so an activity that is still live
        // fails here.
        assertTrue(activity.isFinishing());
    }
}
