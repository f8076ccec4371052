// Stand-in for the Google User Messaging Platform (UMP) SDK, written for this project: only the
// members the app calls. Consent needs no form and ads may be requested.
package com.google.android.ump;

/** An error of the consent info update or of the consent form. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
