// Stand-in for the Google Mobile Ads SDK, written for this project: only the members the app calls.
// Ads never fill: every load reports "no fill" to its listener.
package com.google.android.gms.ads;

/** An error of an ad load. */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }

    /** The answer of every load here: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
