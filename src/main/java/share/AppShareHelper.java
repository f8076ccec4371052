package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miberix.lucentobjective.R;

/**
 * The app's share, rate and more-apps menu items.
 */
public final class AppShareHelper {

    private AppShareHelper() {
    }

    /** Shares the app: a plain-text message with the app's name and its store link. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + "\n\n" + activity.getString(R.string.my_app));
        activity.startActivity(Intent.createChooser(intent, "Share It :--"));
    }

    public static void share(Activity activity) {
        shareApp(activity);
    }

    /** Rates the app: opens its store page. */
    public static void launch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getString(R.string.rate_app_url)));
        activity.startActivity(intent);
    }

    /** Opens the developer's page with the other apps. */
    public static void openMoreApps(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getString(R.string.moreAppsLink)));
        activity.startActivity(intent);
    }
}
