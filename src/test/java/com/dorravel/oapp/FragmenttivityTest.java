/*
 * Runs Fragmenttivity under Robolectric. Its six unlock buttons open ad-backed dialogs.
 * openinstall7 installs only once all six are unlocked and some app handles the
 * application/mcaddon type. The install hands that app a content URI to a copy of the
 * mcpegamemod.mcaddon asset, and the install test compares its bytes with the asset. Ads are reset
 * and the activity is rebuilt before each test, so every test starts with nothing unlocked.
 */
package com.dorravel.oapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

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

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FragmenttivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Fragmenttivity activity;

    @Before
    public void setUp() {
        Screens.resetAds();
        activity = Robolectric.buildActivity(Fragmenttivity.class).setup().get();
    }

    private void install() {
        activity.findViewById(R.id.openinstall7).performClick();
        // idle() runs what the tap posted to the main looper, so its toast or started activity is
        // there to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unlockTurnsButtonWhiteAndNeedsConnection() {
        Screens.unlockAndClose(activity, R.id.openinstall4, R.id.openinstall5);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.openinstall4).getBackground()).getColor());
        // Closing freed the first dialog's native ad loader; the second dialog loaded a new ad.
        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(R.id.sidg388ysydsAlert);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);

        Screens.offline();
        // Button 5 is already unlocked, yet a tap still checks the connection first.
        activity.findViewById(R.id.openinstall5).performClick();
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installNeedsAllSixAndTheGame() throws Exception {
        install();
        // With nothing unlocked yet, the install is refused before the game is looked for.
        assertEquals("Download and Activate is required", ShadowToast.getTextOfLatestToast());
        // Each unlock closes its dialog, so the next install tap reaches the activity.
        Screens.unlockAndClose(activity, R.id.openinstall1, R.id.openinstall2, R.id.openinstall3, R.id.openinstall4, R.id.openinstall5, R.id.openinstall6);
        install();
        // All six are unlocked, but no app resolves the type yet, so the game counts as absent.
        assertEquals("Minecraft Game is not found installed", ShadowToast.getTextOfLatestToast());

        // The game stands in as an app that opens the addon's type.
        ComponentName game = new ComponentName("game", "game.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/mcaddon");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(game);
        pm.addIntentFilterForActivity(game, filter);
        // The cache folder is gone since the last tap, while the copy in files storage stays.
        File fol = new File(app.getCacheDir(), "fol");
        // File.delete removes only an empty folder, so the file goes first; the install must then
        // recreate the folder.
        new File(fol, "mcpegamemod.mcaddon").delete();
        fol.delete();
        install();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/mcaddon", view.getType());
        // The read grant lets the receiving app open the content URI of a file private to this
        // app.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI comes from the provider registered under this authority.
        assertTrue(view.getDataString().startsWith("content://com.dorravel.oapp.mowziesmod.provider/"));
        try (InputStream sent = app.getContentResolver().openInputStream(view.getData());
             InputStream asset = app.getAssets().open("mcpegamemod.mcaddon")) {
            // Equal bytes show that the asset was copied whole and is served through the provider.
            assertArrayEquals(asset.readAllBytes(), sent.readAllBytes());
        }
    }

    @Test
    public void arrowAndBackOpenActivityFragmentAndShareOpensDeveloperPage() {
        activity.findViewById(R.id.imageviewshare).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.imageviewarrowback).performClick();
        Screens.assertOpened(activity, ActivityFragment.class);

        // The arrow tap finished the first activity, so back is checked on a new one.
        activity = Robolectric.buildActivity(Fragmenttivity.class).setup().get();
        activity.onBackPressed();
        Screens.assertOpened(activity, ActivityFragment.class);
    }
}
