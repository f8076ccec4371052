/*
 * Receives full-screen events for one interstitial shown by AdHelper.showInterstitial. It launches
 * that call's Intent once the ad is dismissed or fails to show, if the host Activity is still
 * alive.
 */
package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback
{
    public final AdHelper adHelper;
    public final Intent intent;

    public InterstitialAdCallback(final AdHelper adHelper, final Intent intent) {
        this.adHelper = adHelper;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdMob", "Ad was dismissed.");
        final Activity activity = (Activity)this.adHelper.activityRef.get();
        if (activity != null) {
            activity.startActivity(this.intent);
        }
        // Requests the next ad after navigation. This call can pass AdHelper's null check only
        // because onAdShowedFullScreenContent already cleared interstitialAd.
        this.adHelper.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        // No reload is requested here, and interstitialAd is left set.
        Log.d("AdMob", "Ad failed to show: " + adError.getMessage());
        final Activity activity = (Activity)this.adHelper.activityRef.get();
        if (activity != null) {
            activity.startActivity(this.intent);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdMob", "Ad showed full screen content.");
        this.adHelper.interstitialAd = null;
    }
}
