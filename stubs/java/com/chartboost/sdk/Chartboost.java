package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK: it follows no lifecycle and never has an ad on screen.
 */
public class Chartboost {
    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * No ad is on screen to close, so back is left to the activity.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
