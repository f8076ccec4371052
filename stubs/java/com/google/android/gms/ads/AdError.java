// Stand-in for the Google Mobile Ads SDK, written for this project: only the members the app calls.
// Ads never fill: every load reports "no fill" to its listener.
package com.google.android.gms.ads;

/** An error of an ad request or of showing an ad. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
