/*
 * Runs ActivityFragment under Robolectric to check its first-launch rating dialog, its ad-gated
 * unlock buttons, its final button and its navigation. The dialog's state lives in the
 * "namestmp18" preferences under "r". Those preferences persist between start() calls inside one
 * test, so a second start sees what the first one stored. Frag's static ad fields are cleared
 * before each test. The main looper is advanced by hand, so timed UI changes happen only when a
 * test calls idle or idleFor.
 */
package com.dorravel.oapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * The same file and key the activity reads: "r" set to true means the rating dialog is no
     * longer shown.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("namestmp18", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // An interstitial left ready by an earlier test would change whether an unlock dialog
        // opens at once.
        Screens.resetAds();
    }

    private ActivityFragment start() {
        // setup() carries the activity through create, start, resume and visible, so its dialog
        // and listeners exist when this returns.
        return Robolectric.buildActivity(ActivityFragment.class).setup().get();
    }

    /** Skips the first-launch dialog, as after a tap on its rate button. */
    private ActivityFragment startRated() {
        // commit() writes synchronously, so the flag is stored before start() builds the activity.
        prefs.edit().putBoolean("r", true).commit();
        return start();
    }

    @Test
    public void firstLaunchDialogWaitsThenRateStoresFlagAndOpensStore() {
        ActivityFragment activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // mnvcxvc starts hidden, and a tap on bnvcccc within the first 3000 ms leaves the dialog
        // open.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mnvcxvc).getVisibility());
        dialog.findViewById(R.id.bnvcccc).performClick();
        assertTrue(dialog.isShowing());

        // idleFor runs every main-looper task due within 3000 ms; after it, mnvcxvc shows,
        // mcbxvzczxc hides and a bnvcccc tap now rates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mnvcxvc).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mcbxvzczxc).getVisibility());
        dialog.findViewById(R.id.bnvcccc).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("r", false));
        // The rate tap opens the store through a market link that carries the package id.
        assertEquals("market://details?id=com.dorravel.oapp.mowziesmod", shadowOf(activity).getNextStartedActivity().getDataString());
        // With "r" now true, a fresh launch shows no dialog, so the latest dialog is still the
        // first one.
        start();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchDialogCloseKeepsFlagAndRateFallsBackToWebStore() {
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // nmxvccc closes without rating, so "r" is never written and the dialog returns at the
        // next launch.
        dialog.findViewById(R.id.nmxvccc).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.contains("r"));

        // Nothing handles the market link; a browser handles the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // Registers a browser whose filter takes http VIEW intents, while checkActivities(true)
        // makes an unresolved startActivity throw, so the market intent fails and the activity
        // retries with the web link.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, web);
        // "r" is still unset, so this launch shows the dialog again, and its rate button works
        // only after another 3000 ms.
        ActivityFragment activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.bnvcccc).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.dorravel.oapp.mowziesmod", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void confirmDialogOpenedWithinThreeSecondsSurvivesTheFirstLaunchTimer() {
        ActivityFragment activity = start();
        // Cancelling the first-launch dialog leaves its 3000 ms timer pending on the looper.
        ShadowDialog.getLatestDialog().cancel();
        activity.findViewById(R.id.oneclockobtain1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs that timer while button 1's confirm dialog is the newest one; the timer must not
        // close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unlockGoesThroughAdsAndTurnsButtonWhite() {
        ActivityFragment activity = startRated();

        // Button 2: no interstitial is ready yet, so its dialog opens at once, with the native ad.
        Dialog dialog = Screens.unlock(activity, R.id.oneclockobtain2);
        // sidg388ysydsAlert is the container that the loaded native ad view is added to.
        ViewGroup ad = dialog.findViewById(R.id.sidg388ysydsAlert);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);
        // Confirm went through the interstitial that the first tap loaded.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.oneclockobtain2).getBackground()).getColor());
        // fet8wgyfebdsfdsf shows right after the confirm; 4000 ms of looper time swaps it for
        // asdaiwrbtdg8f.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fet8wgyfebdsfdsf).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.GONE, dialog.findViewById(R.id.fet8wgyfebdsfdsf).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.asdaiwrbtdg8f).getVisibility());

        // Closing frees the native ad and its loader: the next dialog loads a new one.
        dialog.findViewById(R.id.cvvve44457).performClick();
        // idle() lets the dismissal posted by the close tap finish before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Screens.unlockAndClose(activity, R.id.oneclockobtain3);
        ad = ShadowDialog.getLatestDialog().findViewById(R.id.sidg388ysydsAlert);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);

        // A native ad that fails to load leaves the dialog without one, and it carries on.
        Frag.nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.mystring5native), activity);
        Frag.nativeAdLoader.destroy();
        activity.findViewById(R.id.oneclockobtain1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // With no ad, sidg388ysydsAlert is gone and fwf5y5u69 is shown in its place.
        assertEquals(View.GONE, dialog.findViewById(R.id.sidg388ysydsAlert).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fwf5y5u69).getVisibility());
        // The confirm still unlocks: button 1's background turns white without an ad.
        dialog.findViewById(R.id.dsfy544545y).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.oneclockobtain1).getBackground()).getColor());
    }

    @Test
    public void noConnectionStopsUnlockAndFinalButton() {
        ActivityFragment activity = startRated();
        // With no active network, a tap is refused before any dialog is built.
        Screens.offline();
        activity.findViewById(R.id.oneclockobtain3).performClick();
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record stops the next assertion from passing on the first tap's
        // toast.
        ShadowToast.reset();
        activity.findViewById(R.id.oneclockobtain7).performClick();
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void finalButtonNeedsAllSixUnlocked() {
        ActivityFragment activity = startRated();
        // Unlocks five of the six buttons, leaving button 6 locked.
        Screens.unlockAndClose(activity, R.id.oneclockobtain1, R.id.oneclockobtain2, R.id.oneclockobtain3, R.id.oneclockobtain4, R.id.oneclockobtain5);
        activity.findViewById(R.id.oneclockobtain7).performClick();
        assertEquals("Complete all", ShadowToast.getTextOfLatestToast());
        // A refused final tap keeps this screen open.
        assertFalse(activity.isFinishing());

        // Button 6's dialog is left open; it does not block the final tap.
        Screens.unlock(activity, R.id.oneclockobtain6);
        activity.findViewById(R.id.oneclockobtain7).performClick();
        Screens.assertOpened(activity, Fragmenttivity.class);
    }

    @Test
    public void arrowAndBackOpenHomeAndShareOpensDeveloperPage() {
        ActivityFragment activity = startRated();
        activity.findViewById(R.id.imageviewshare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", share.getDataString());

        activity.findViewById(R.id.imageviewarrowback).performClick();
        Screens.assertOpened(activity, FragmentActivity.class);

        // The arrow tap finished the first activity, so back is checked on a new one, built past
        // the rating dialog.
        activity = startRated();
        activity.onBackPressed();
        Screens.assertOpened(activity, FragmentActivity.class);
    }
}
