package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.miberix.lucentobjective.R;

import java.lang.ref.WeakReference;

/**
 * Manages AdMob banner and interstitial ads for Activities.
 * Handles initialization, loading, showing, and lifecycle for both ad types.
 */
public final class AdHelper {

  // Interstitial ad holder
  public InterstitialAd interstitialAd;
  // Flag to prevent multiple loads
  public boolean loading = false;
  // Weak reference to the host Activity
  public final WeakReference<Activity> activityRef;
  // Parent layout container for the banner
  public final FrameLayout container;
  // Banner ad view instance
  public final AdView bannerView;

  /**
   * Constructor initializes banner and AdMob SDK.
   * @param activity Host activity
   * @param container FrameLayout to hold banner
   */
  public AdHelper(Activity activity, FrameLayout container) {
    // A weak reference keeps the helper from holding a finished activity. get() cannot return null
    // inside this constructor because the activity parameter still holds it.
    this.activityRef = new WeakReference<>(activity);
    this.container = container;

    // Initialize the Mobile Ads SDK
    MobileAds.initialize(activityRef.get(), new AdsInitListener(this));

    // Create and configure banner ad
    bannerView = new AdView(activityRef.get());
    bannerView.setAdUnitId(activityRef.get().getString(R.string.banner_ad_unit_id));

    // Set banner size based on screen width
    int adWidth = (int) (activityRef.get().getResources().getDisplayMetrics().widthPixels /
            activityRef.get().getResources().getDisplayMetrics().density);
    // adWidth is the screen width in dp, widthPixels / density: 1080 px at density 3.0 gives 360.
    // The anchored adaptive size is computed for that width in the current orientation.
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activityRef.get(),
            adWidth
    );
    bannerView.setAdSize(adSize);

    // Add banner to container
    container.addView(bannerView);
    // Attach listener for ad events
    bannerView.setAdListener(new BannerAdListener(this));
  }

  /**
   * Loads an interstitial ad if not already loaded or loading.
   */
  public final void loadInterstitial() {
  // While loading stays true, every later call does nothing, so whatever ends the load has to
  // clear it.
  if (this.interstitialAd != null || this.loading) {
    Log.d("AdMob", "Ad already loading or loaded.");
  } else {
    this.loading = true;
    var adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
            this.activityRef.get(),
            this.activityRef.get().getString(R.string.interstitial_ad_unit_id),
            adRequest,
            new InterstitialLoadListener(this)
    );
  }
}

  public final void destroyBanner() {
    if (bannerView != null) {
      bannerView.destroy();
    }
  }

  /**
   * Loads a banner ad.
   */
  public final void loadBanner() {
  AdRequest adRequest = new AdRequest.Builder().build();
  if (bannerView != null) {
    bannerView.loadAd(adRequest);
  } else {
    Log.e("Banner", "AdView is not initialized.");
  }
}

  /**
   * Pauses the banner ad.
   */
  public final void pauseBanner() {
    if (bannerView != null) {
      bannerView.pause();
    }
  }

  /**
   * Resumes the banner ad.
   */
  public final void resumeBanner() {
    if (bannerView != null) {
      bannerView.resume();
    }
  }

  /**
   * Shows an interstitial ad.
   * If ad is loaded, shows it; otherwise, directly launches next Activity.
   */
  public final void showInterstitial(Intent intent) {
  if (interstitialAd != null) {
    // The callback is set before show, so a dismissal or a failed show still starts the intent.
    interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this, intent));
    interstitialAd.show(activityRef.get());
  } else {
    // With no ad ready, navigate straight away, unless the activity has been collected.
    var activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(intent);
    }
  }
}
}
