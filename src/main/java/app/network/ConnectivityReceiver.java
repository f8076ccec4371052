package app.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.quiz.ValueChangeListener;

/**
 * Registered for the connectivity broadcast: tells its screen (a ValueChangeListener) whether the
 * device is now connected. Kind 1 is the only kind the screens use; the third constructor
 * argument is kept as given and read by no kind.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Activity target;
    public final int kind;
    public final boolean flag;

    public ConnectivityReceiver(Activity target, int kind, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            ((ValueChangeListener) target).onValueChanged(isConnected);
        }
    }
}
