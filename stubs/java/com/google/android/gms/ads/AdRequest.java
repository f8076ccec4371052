// Stand-in for the Google Mobile Ads SDK, written for this project: only the members the app calls.
// Ads never fill: every load reports "no fill" to its listener.
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
