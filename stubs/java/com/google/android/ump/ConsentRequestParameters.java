// Stand-in for the Google User Messaging Platform (UMP) SDK, written for this project: only the
// members the app calls. Consent needs no form and ads may be requested.
package com.google.android.ump;

/** Parameters of a consent info update; none are used here. */
public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
