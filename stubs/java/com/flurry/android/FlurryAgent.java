package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Replacement for Flurry's analytics agent. Nothing is sent anywhere: it keeps the API key given
 * at init and records what it is told, writing each record to the Android log under the tag
 * "FlurryAgent" while logging is enabled.
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static boolean mLogEnabled = false;
    private static String mApiKey = null;

    public static void setLogEnabled(boolean logEnabled) {
        mLogEnabled = logEnabled;
    }

    public static void init(Context context, String apiKey) {
        mApiKey = apiKey;
        record("init " + apiKey);
    }

    public static void onStartSession(Context context) {
        record("session start " + mApiKey);
    }

    public static void onEndSession(Context context) {
        record("session end " + mApiKey);
    }

    public static void logEvent(String eventId) {
        record("event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        record("event " + eventId + " " + parameters);
    }

    public static void endTimedEvent(String eventId) {
        record("timed event end " + eventId);
    }

    private static void record(String message) {
        if (mLogEnabled) {
            Log.i(TAG, message);
        }
    }
}
