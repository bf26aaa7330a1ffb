/*
 * Checks the interstitial ad path that GameActivity gives native code. After setup an ad is ready,
 * and showing it clears readiness until the main looper runs the posted close. An instance built
 * with an empty string, the value the test name calls the ad unit id, never becomes ready and logs
 * no opened ad.
 */
package com.quaneno.advertise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaneno.openit.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
    @Test
    public void showOpensTheAdAndTheNextOneLoadsOnClose() {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(GameActivity.nativeAdMobIsInterstitialReady());

        GameActivity.nativeAdMobShowInterstitial();
        assertFalse(GameActivity.nativeAdMobIsInterstitialReady());

        // InterstitialAd.show posts onAdClosed to the main looper, so readiness can only come back
        // after idle() runs that posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameActivity.nativeAdMobIsInterstitialReady());
    }

    @Test
    public void anEmptyAdUnitIdLeavesNothingToShow() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdMob adMob = new AdMob(activity, "NoAd", "app", "", true);

        assertFalse(adMob.isInterstitialReady());
        adMob.showInterstitial();
        // The second constructor argument is the log tag read here; showing with nothing loaded
        // must leave no onAdOpened entry under it.
        assertFalse(ShadowLog.getLogsForTag("NoAd").toString().contains("onAdOpened"));
    }
}
