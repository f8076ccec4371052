/*
 * Pairs an activity with an atomic flag that ConsentDismissListener uses to start ad
 * initialization once.
 */
package app.quiz;

import android.app.Activity;

import com.miberix.lucentobjective.home;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsInitState {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Activity activity;

    public AdsInitState(home activity) {
        this.activity = activity;
    }
}
