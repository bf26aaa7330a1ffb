package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's AdMob SDK: there is no ad service to initialize here.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
