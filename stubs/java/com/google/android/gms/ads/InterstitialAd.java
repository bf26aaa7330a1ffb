package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Google's AdMob SDK: serves an ad at once. loadAd reports onAdLoaded, or
 * onAdFailedToLoad(1) when the ad unit id is empty; show reports onAdOpened and then, posted to
 * the main looper as a user closing the ad, onAdClosed.
 */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (TextUtils.isEmpty(mAdUnitId)) {
            mAdListener.onAdFailedToLoad(1);
        } else {
            mAdListener.onAdLoaded();
        }
    }

    public void show() {
        mAdListener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
            mAdListener.onAdClosed();
        }});
    }
}
