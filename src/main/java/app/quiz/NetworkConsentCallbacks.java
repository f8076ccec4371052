/*
 * Reports a failed consent-information update by writing the form error's code and message to the
 * warning log under the GDPR_DEBUG_CHECK tag.
 */
package app.quiz;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent-update failure listener: the failure is only logged.
 */
public final class NetworkConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;

    public NetworkConsentCallbacks(int type) {
        this.type = type;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // An error with code 2 and message "x" logs as "2: x".
        Log.w("GDPR_DEBUG_CHECK", error.getErrorCode() + ": " + error.getMessage());
    }
}
