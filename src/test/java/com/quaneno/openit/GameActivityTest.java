/*
 * Checks GameActivity's start and lifecycle under Robolectric. Setup builds the share helper,
 * records the package name, initialises and starts the analytics session, loads an interstitial
 * and hides the system bars. Focus changes, version and build lookup, URL opening and back are
 * each tested separately. Private and static fields are read or reset by reflection, so their
 * names are part of what these tests depend on.
 */
package com.quaneno.openit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The full immersive sticky flag set; visibility is compared to exactly this value, so one
     * extra or missing flag fails.
     */
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void startBuildsTheHelpersOpensTheSessionAndHidesTheBars() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertNotNull(ReflectionHelpers.getField(activity, "mShare"));
        assertEquals("OpenIt", ReflectionHelpers.getField(activity, "mPackageName"));
        String flurry = ShadowLog.getLogsForTag("FlurryAgent").toString();
        assertTrue(flurry.contains("init FLURRY_APP_ID"));
        assertTrue(flurry.contains("session start FLURRY_APP_ID"));
        assertTrue(GameActivity.nativeAdMobIsInterstitialReady());
        assertEquals(HIDDEN, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void onlyRegainedFocusHidesTheBarsAgain() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        View decorView = activity.getWindow().getDecorView();

        // Clearing the flags first shows whether each focus change sets them again; losing focus
        // must leave the value at 0.
        decorView.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(false);
        assertEquals(0, decorView.getSystemUiVisibility());
        activity.onWindowFocusChanged(true);
        assertEquals(HIDDEN, decorView.getSystemUiVisibility());
    }

    @Test
    public void versionAndBuildComeFromTheManifest() {
        // mContext is static and can outlive an earlier test, so it is cleared to force the "n/a"
        // fallback for both lookups.
        ReflectionHelpers.setStaticField(GameActivity.class, "mContext", null);
        assertEquals("n/a", GameActivity.getAppVersion());
        assertEquals("n/a", GameActivity.getAppBuild());

        Robolectric.buildActivity(GameActivity.class).setup();
        // After setup the answers match the manifest's version name and version code, here 1.0 and
        // 1.
        assertEquals("1.0", GameActivity.getAppVersion());
        assertEquals("1", GameActivity.getAppBuild());
    }

    @Test
    public void openUrlStartsAViewIntentOrGivesFalse() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertTrue(GameActivity.nativeOpenUrl("https://example.com/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/", intent.getDataString());

        // A null URL gives false without starting anything.
        assertFalse(GameActivity.nativeOpenUrl(null));
        // With activity checking on, startActivity fails when nothing resolves the intent, so the
        // same URL that worked above now gives false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(GameActivity.nativeOpenUrl("https://example.com/"));
    }

    @Test
    public void backFinishesTheActivity() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
