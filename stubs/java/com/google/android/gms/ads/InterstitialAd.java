/*
 * Stand-in for Google Mobile Ads, which is not served here: it serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Never has an ad loaded, so callers take their no-ad path. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
