/*
 * Stand-in for Google Mobile Ads, which is not served here: it serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
