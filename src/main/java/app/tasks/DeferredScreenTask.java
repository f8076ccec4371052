package app.tasks;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.miberix.lucentobjective.MainActivity;
import com.miberix.lucentobjective.QuizResultActivity;
import com.miberix.lucentobjective.ResultActivity;
import com.miberix.lucentobjective.home;

import app.quiz.AdsInitState;
import app.quiz.AnimationEndListener;
import app.quiz.ConsentDismissListener;
import app.quiz.NetworkConsentCallbacks;

/**
 * Work a screen posts to run later. kind says which screen target is:
 * 1 QuizResultActivity and 2 ResultActivity (3 s after the badge appears: fade it out, and
 * AnimationEndListener hides it), 3 MainActivity (15 s after a load started: stop the spinner if
 * it still runs), 18 home (ask for the user's consent, then start the ads SDK), 28 q_b_detail
 * (start the ads SDK, on a thread of its own).
 */
public final class DeferredScreenTask implements Runnable {
    /** Length of the result badge's fade-out, in ms. */
    public static final long EXIT_DURATION = 500L;

    public final Activity target;
    public final int kind;

    public DeferredScreenTask(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                QuizResultActivity screen = (QuizResultActivity) target;
                Animation exit = new AlphaAnimation(1f, 0f);
                exit.setDuration(EXIT_DURATION);
                exit.setAnimationListener(new AnimationEndListener(screen, 0));
                screen.resultBadge.startAnimation(exit);
                return;
            }
            case 2: {
                ResultActivity screen = (ResultActivity) target;
                Animation exit = new AlphaAnimation(1f, 0f);
                exit.setDuration(EXIT_DURATION);
                exit.setAnimationListener(new AnimationEndListener(screen, 1));
                screen.resultIcon.startAnimation(exit);
                return;
            }
            case 3: {
                MainActivity screen = (MainActivity) target;
                // The answer has not come within 15 s: the spinner stops; a late answer still
                // fills the list.
                if (screen.swipeRefreshLayout.isRefreshing()) {
                    screen.swipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            case 18: {
                final home screen = (home) target;
                final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(screen);
                final AdsInitState state = new AdsInitState(screen);
                ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
                consentInformation.requestConsentInfoUpdate(screen, params,
                        new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                            @Override
                            public void onConsentInfoUpdateSuccess() {
                                // Shows the consent form when one is required; the listener starts
                                // the ads SDK once it closes.
                                UserMessagingPlatform.loadAndShowConsentFormIfRequired(screen,
                                        new ConsentDismissListener(state, consentInformation));
                            }
                        },
                        new NetworkConsentCallbacks(0));
                // Consent given in an earlier session allows ads at once.
                if (consentInformation.canRequestAds() && !state.initialized.getAndSet(true)) {
                    MobileAds.initialize(screen);
                }
                return;
            }
            case 28:
                MobileAds.initialize(target);
                return;
            default:
                return;
        }
    }
}
