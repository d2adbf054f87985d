// Stand-in for the ad SDK's listener (the ad SDK is not served): the calls ViewPictureActivity
// overrides, each doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /**
     * Takes no argument in this stub; the SDK's version is told why the load failed.
     */
    public void onAdFailedToLoad() {
    }

    public void onAdClosed() {
    }
}
