/*
 * Takes the result of an interstitial ad load and writes it into the AdHelper that asked for it.
 * On success the ad is stored; on failure the stored ad is cleared. Both paths reset the helper's
 * loading flag so another load can begin.
 */
package app.quiz;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial load callback: keeps the loaded ad in {@link AdHelper}
 * and clears its loading flag either way.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AdHelper host;

    public InterstitialLoadListener(AdHelper host) {
        this.host = host;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // AdHelper keeps the ad in interstitialAd until it is replaced or cleared.
        host.interstitialAd = ad;
        Log.d("AdMob", "Interstitial Ad Loaded");
        host.loading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdMob", "Interstitial Ad Failed to Load: " + error.getMessage());
        host.interstitialAd = null;
        // Clearing loading on failure as well keeps the flag from staying set after an error.
        host.loading = false;
    }
}
