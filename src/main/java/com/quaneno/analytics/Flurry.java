/*
 * Forwards analytics to the Flurry agent. The constructor sets agent logging and initializes it
 * with the app id, and onStart/onStop open and close a session around each visible period of the
 * activity. nativeLogEvent packs the action and value into a two-entry map under the keys "Action"
 * and "Label". Local log lines are written only when enabled at construction.
 */
package com.quaneno.analytics;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Flurry {
    private String mPackageName;
    private boolean mEnableLog = false;

    public Flurry(Context context, String packageName, String appId, boolean enableLog) {
        mPackageName = packageName;
        mEnableLog = enableLog;
        FlurryAgent.setLogEnabled(enableLog);
        FlurryAgent.init(context, appId);
    }

    public void onStart(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public void onStop(Context context) {
        FlurryAgent.onEndSession(context);
    }

    /**
     * The screen name is recorded as a plain event with no parameters.
     */
    public void nativeScreenName(String name) {
        logMessage("Screen name: " + name);
        FlurryAgent.logEvent(name);
    }

    public void nativeLogEvent(String event, String action, String value) {
        logMessage("Event: " + event + " , " + action + " , " + value);

        Map<String, String> data = new HashMap<String, String>();
        data.put("Action", action);
        data.put("Label", value);

        FlurryAgent.logEvent(event, data);
    }

    /**
     * Ends the timed event with this name; no method in this class starts one.
     */
    public void nativeLogTiming(String event) {
        FlurryAgent.endTimedEvent(event);
    }

    private void logMessage(String message) {
        if (!mEnableLog) {
            return;
        }
        Log.i(mPackageName, "(Flurry) " + message);
    }
}
