/*
 * Checks what GameActivity's analytics path hands to the Flurry agent by reading the agent's
 * records back from the Android log under "FlurryAgent". The records cover an event with
 * parameters, a screen name, a timing end and the session end that stopping the activity brings.
 */
package com.quaneno.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaneno.openit.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
    /**
     * Joins every log entry for the tag into one string, so each assertion is a substring match
     * across all records so far.
     */
    private static String agentLog() {
        return ShadowLog.getLogsForTag("FlurryAgent").toString();
    }

    @Test
    public void eventCarriesActionAndLabel() {
        Robolectric.buildActivity(GameActivity.class).setup();

        GameActivity.nativeFlurryLogEvent("Level", "Start", "3");
        // The expected text is the parameter map's toString, so it relies on the map's iteration
        // order putting Action before Label.
        assertTrue(agentLog().contains("event Level {Action=Start, Label=3}"));
    }

    @Test
    public void screenNameLogsAnEventAndTimingEndsOne() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // mFlurry is private and read by reflection, so renaming that field breaks this test.
        Flurry flurry = ReflectionHelpers.getField(activity, "mFlurry");

        flurry.nativeScreenName("Menu");
        flurry.nativeLogTiming("Loading");
        assertTrue(agentLog().contains("event Menu"));
        assertTrue(agentLog().contains("timed event end Loading"));
    }

    @Test
    public void stopEndsTheSession() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Setup alone must not have ended the session; otherwise the later check could not tell
        // that stop caused it.
        assertFalse(agentLog().contains("session end"));

        controller.pause().stop();
        assertTrue(agentLog().contains("session end FLURRY_APP_ID"));
    }
}
