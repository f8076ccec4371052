// Stand-in for the Google Mobile Ads SDK, written for this project: only the members the app calls.
// Ads never fill: every load reports "no fill" (code 3) to its listener.
package com.google.android.gms.ads;

/** An error of an ad load. */
public class LoadAdError extends AdError {
    public static final String MOBILE_ADS_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every load here: no ad to show (AdRequest.ERROR_CODE_NO_FILL). */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MOBILE_ADS_DOMAIN);
    }
}
