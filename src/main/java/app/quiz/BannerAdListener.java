package app.quiz;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ad listener: shows the banner container when an ad loaded and
 * hides it when loading failed.
 */
public final class BannerAdListener extends AdListener {

    public final AdHelper host;

    public BannerAdListener(AdHelper host) {
        this.host = host;
    }

    @Override
    public final void onAdLoaded() {
        Log.d("Banner", "Banner loaded");
        host.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("Banner", "Loading banner failed: " + error.getMessage());
        host.container.setVisibility(View.GONE);
    }
}
