/*
 * Closes the AlertDialog it was built with when its view is clicked. The action code passed at
 * construction only decides which screen's static int is read into a local first, and every code,
 * in or out of 0-2, ends in the same dismiss call.
 */
package app.quiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.miberix.lucentobjective.q_b_activity;
import com.miberix.lucentobjective.q_b_detail;
import com.miberix.lucentobjective.t_landing;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int n) {
        this.action = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog appDialog = this.dialog;
        // Case 0 has no body and drops out of the switch to the same read of
        // q_b_activity.defaultIndex and the same dismiss as case 1.
        switch (this.action) {
            default: {
                int n = t_landing.DEFAULT_INDEX;
                appDialog.dismiss();
                return;
            }
            case 2: {
                int n = q_b_detail.DEFAULT_CODE;
                appDialog.dismiss();
                return;
            }
            case 1: {
                int n = q_b_activity.defaultIndex;
                appDialog.dismiss();
                return;
            }
            case 0: 
        }
        int n = q_b_activity.defaultIndex;
        appDialog.dismiss();
    }
}
