/*
 * Checks that the manifest's launcher entry is FragmentActivity and that, started with that very
 * launch intent, its sdjindonw tap opens ActivityFragment and finishes.
 */
package com.dorravel.oapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

    @Test
    public void launcherButtonOpensActivityFragment() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the MAIN/LAUNCHER filter in the manifest that Robolectric loads; a null
        // result would fail on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FragmentActivity.class.getName(), launch.getComponent().getClassName());

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class, launch).setup().get();
        home.findViewById(R.id.sdjindonw).performClick();

        Screens.assertOpened(home, ActivityFragment.class);
    }
}
