// Stand-in for the Google Mobile Ads SDK, written for this project: only the members the app calls.
// Ads never fill: every load reports "no fill" to its listener.
package com.google.android.gms.ads;

/** Events of a banner's ad loads. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
