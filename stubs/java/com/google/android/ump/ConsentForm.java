// Stand-in for the Google User Messaging Platform (UMP) SDK, written for this project: only the
// members the app calls. Consent needs no form and ads may be requested.
package com.google.android.ump;

/** A consent form; here none is ever required. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
