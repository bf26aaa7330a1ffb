/*
 * Wraps a single interstitial ad. The constructor initializes the ads SDK, attaches a listener and
 * requests the first ad. The listener keeps a ready flag: it is set when an ad loads and cleared
 * when loading fails or the ad opens, and closing the ad triggers the next load. Callers poll
 * isInterstitialReady and call showInterstitial, which shows the ad only while the flag is set.
 */
package com.quaneno.advertise;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdMob {
    private String mPackageName;
    private boolean mEnableLog = false;

    /**
     * The listener callbacks write this flag and isInterstitialReady reads it. GameActivity calls
     * isInterstitialReady without posting to the UI thread, so volatile keeps the latest value
     * visible across threads.
     */
    private volatile boolean mIsReady = false;
    private InterstitialAd mInterstitialAd = null;

    public AdMob(Context context, String packageName, String appId, String unitId, boolean enableLog) {
        mPackageName = packageName;
        mEnableLog = enableLog;

        MobileAds.initialize(context, appId);

        mIsReady = false;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                logMessage("onAdLoaded()");
                mIsReady = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                logMessage("onAdFailedToLoad(" + errorCode + ")");
                // No retry happens here, so the wrapper stays not ready until cacheInterstitial is
                // called again.
                mIsReady = false;
            }

            @Override
            public void onAdOpened() {
                logMessage("onAdOpened()");
                // Clearing on open stops the same ad from being shown twice; the next ad only
                // comes from the reload in onAdClosed.
                mIsReady = false;
            }

            @Override
            public void onAdLeftApplication() {
                logMessage("onAdLeftApplication()");
            }

            @Override
            public void onAdClosed() {
                logMessage("onAdClosed()");
                // Each closed ad is replaced by a fresh load, and the flag stays false until that
                // load reports onAdLoaded.
                cacheInterstitial();
            }
        });

        // cache an ad
        cacheInterstitial();
    }

    public boolean isInterstitialReady() {
        boolean ret = (mInterstitialAd != null && mIsReady);
        logMessage("isInterstitialReady(" + ret + ")");
        return ret;
    }

    public void showInterstitial() {
        boolean ready = isInterstitialReady();
        logMessage("showInterstitial(" + ready + ")");
        // When no ad is ready this does nothing, and it does not start a load either.
        if (ready) {
            mInterstitialAd.show();
        }
    }

    public void cacheInterstitial() {
        logMessage("cacheInterstitial()");

        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build();

        // Loading is asynchronous; readiness changes only later, through the listener callbacks.
        mInterstitialAd.loadAd(adRequest);
    }

    private void logMessage(String message) {
        if (!mEnableLog) {
            return;
        }
        Log.i(mPackageName, "(AdMob) " + message);
    }
}
