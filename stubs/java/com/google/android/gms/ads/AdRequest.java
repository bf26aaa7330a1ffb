package com.google.android.gms.ads;

/**
 * Stand-in for Google's AdMob SDK: a request for an ad. Test devices change nothing here.
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
