package app.quiz;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Once the ads SDK is initialised, forwards to {@link AdHelper#loadBanner()}
 * and {@link AdHelper#loadInterstitial()}.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    public final AdHelper host;

    public AdsInitListener(AdHelper host) {
        this.host = host;
    }

    /**
     * The status is not inspected, so both loads run however initialisation went. The banner is
     * requested before the interstitial.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        host.loadBanner();
        host.loadInterstitial();
    }
}
