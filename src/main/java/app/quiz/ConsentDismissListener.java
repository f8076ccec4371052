/*
 * Runs when the consent form closes. It logs any form error, then initializes the Mobile Ads SDK
 * with the shared state's activity if consent now allows ad requests.
 */
package app.quiz;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final AdsInitState holder;

    public ConsentDismissListener(AdsInitState state, ConsentInformation consentInfo) {
        this.holder = state;
        this.consentInformation = consentInfo;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("GDPR_DEBUG_CHECK", formError.getErrorCode() + ": " + formError.getMessage());
        }

        boolean canInit = consentInformation.canRequestAds();
        // getAndSet returns the previous value, so only the first qualifying dismissal initializes
        // the SDK.
        if (canInit && !holder.initialized.getAndSet(true)) {
            MobileAds.initialize(holder.activity);
        }
    }
}
