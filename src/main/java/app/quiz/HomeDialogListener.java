/*
 * Handles the two buttons of the home screen's dialog, chosen by the action code fixed at
 * construction. Code 0 dismisses the dialog and closes every activity in the task through
 * finishAffinity. Any other code opens the my_app string as a URI with ACTION_VIEW, then dismisses
 * the dialog.
 */
package app.quiz;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.home;

public final class HomeDialogListener implements View.OnClickListener {

    public final home home;
    public final int action;

    public HomeDialogListener(home home, int action) {
        this.home = home;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onExitConfirmed();
                return;
            default:
                onUpdateClicked();
        }
    }

    private void onExitConfirmed() {
        home.dialog.dismiss();
        home.finishAffinity();
    }

    private void onUpdateClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(home.getString(R.string.my_app)));
        // If no app handles the URI, startActivity throws ActivityNotFoundException before the
        // dismiss below runs.
        home.startActivity(intent);
        home.dialog.dismiss();
    }
}
