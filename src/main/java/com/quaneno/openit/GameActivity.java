/*
 * The app's native activity. It loads the OpenIt library and, in onCreate, builds the Flurry,
 * Share and AdMob helpers from string resources. It keeps the window full screen by reapplying
 * system UI flags on focus, resume and UI visibility changes. The static methods are entry points
 * that reach the running instance through the static mContext, so onCreate must have run before
 * any of them is called. Lifecycle callbacks forward start, stop, resume, pause, destroy and back
 * presses to Flurry and Chartboost.
 */
package com.quaneno.openit;

import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.quaneno.advertise.AdMob;
import com.quaneno.analytics.Flurry;
import com.quaneno.social.Share;

public class GameActivity extends NativeActivity {
    static { System.loadLibrary("OpenIt"); }
    /**
     * Static so the static entry points can reach the activity; it holds the most recently created
     * instance, which they cast back to GameActivity.
     */
    private static Context mContext;
    private String mPackageName;

    private AdMob mAdMob = null;
    private Flurry mFlurry = null;
    private Share mShare = null;

    private void setContext(Context context) {
        mContext = context;
    }

    private void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before any static entry point is called. With mContext still null,
        // getAppVersion and getAppBuild return "n/a" and the other entry points throw.
        setContext(this);

        Resources resources = getResources();

        /* tag used for logs */
        setPackageName(resources.getString(R.string.PackageTag));

        /* analytics and sharing */
        mFlurry = new Flurry(this, mPackageName, resources.getString(R.string.FlurryAppId), true);
        mShare = new Share(this, mPackageName, true);

        /* advertising */
        String appId = resources.getString(R.string.AdMobAppId);
        String unitId = resources.getString(R.string.AdMobAdUnitId);
        mAdMob = new AdMob(this, mPackageName, appId, unitId, true);

        /* (hide system ui elements, only needed for full screen mode) */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View decorView = getWindow().getDecorView();

            // This listens for changes in system ui (e.g. appearance of status bar),
            // so we can make the bar to go away again.
            decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Any visibility change, such as a bar reappearing after a swipe,
                        // reapplies the hiding flags straight away.
                        hideSystemUI(); };
            });

            // Additional hide after focus is gained again.
            decorView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    hideSystemUI(); };
            });
        }
    }

    /**
     * Returns this package's versionName; any exception, including a null mContext, leaves "n/a",
     * and a null versionName is returned as null.
     */
    public static String getAppVersion() {
        String version = "n/a";
        try {
            GameActivity app = ((GameActivity) mContext);
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            // version not available, keep "n/a"
        }
        return version;
    }

    public static String getAppBuild() {
        String build = "n/a";
        try {
            GameActivity app = ((GameActivity) mContext);
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // The integer versionCode becomes text, so 12 becomes "12".
            build = String.valueOf(pInfo.versionCode);
        } catch (Exception e) {
            // build not available, keep "n/a"
        }
        return build;
    }

    /**
     * Returns true when startActivity does not throw; any exception, such as no app able to view
     * the URI, is logged and gives false.
     */
    public static boolean nativeOpenUrl(String url) {
        boolean result = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e("----------------", "Url can't be opened: " + url);
            result = false;
        }
        return result;
    }

    /**
     * Runs on the caller's thread, unlike showing, which is posted to the UI thread.
     */
    public static boolean nativeAdMobIsInterstitialReady() {
        GameActivity app = ((GameActivity) mContext);
        return app.mAdMob.isInterstitialReady();
    }

    public static void nativeAdMobShowInterstitial() {
        final GameActivity app = ((GameActivity) mContext);
        // The ad SDK's show must run on the main thread, so it is posted there and this method
        // returns before the ad appears.
        app.runOnUiThread(new Runnable() { public void run() {
            app.mAdMob.showInterstitial();
        }});
    }

    public static void nativeFlurryLogEvent(String event, String action, String value) {
        GameActivity app = ((GameActivity) mContext);
        app.mFlurry.nativeLogEvent(event, action, value);
    }

    public static void nativeSharePlain(String title, String text) {
        GameActivity app = ((GameActivity) mContext);
        app.mShare.sharePlain(title, text);
    }

// ----------------------------------------------------------

    private void hideSystemUI() {
        int api = Build.VERSION.SDK_INT;
        // On 4.0 to 4.3 the status bar is hidden and the navigation bar dimmed. On 4.4 and above
        // sticky immersive mode hides both bars, and a swipe reveals them only briefly. Below 4.0
        // no flags are set.
        if (api >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && api < Build.VERSION_CODES.KITKAT) {
            // This work only for android 4.0+
            getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (api >= Build.VERSION_CODES.KITKAT) {
            // This work only for android 4.4+
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                // Lay out content behind the system bars.
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Hides status bar.
                | View.SYSTEM_UI_FLAG_FULLSCREEN

                // Hides navigation bar.
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flags are reapplied only when focus returns, for example after a dialog or ad closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mFlurry.onStart(this);
        Chartboost.onStart(this);
    }

    @Override
    public void onStop() {
        // The Flurry session ends before super.onStop, while Chartboost is told after it.
        mFlurry.onStop(this);
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        hideSystemUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Chartboost gets the first chance at the press; when it returns true the press is
        // consumed and the activity is not finished.
        if (!Chartboost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
