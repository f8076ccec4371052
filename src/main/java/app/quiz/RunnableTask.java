package app.quiz;

import com.miberix.lucentobjective.splash;

import settings.Preferences;

/**
 * Runs the job chosen by kind. The target must match the type the branch
 * casts to, or run() throws ClassCastException. Kinds other than 0 do nothing.
 */
public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                splash host = (splash) target;
                Preferences.refresh(host);
                host.invalidateOptionsMenu();
                // Reschedules itself, so the refresh repeats every 60000 ms (one minute) until its
                // callbacks are removed from the handler.
                host.handler.postDelayed(this, 60000L);
                return;
            }
        }
    }
}
