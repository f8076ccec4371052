/*
 * Routes a click on a QuizResultActivity pager button: code 0 calls onPreviousButtonClicked and
 * any other code calls onNextButtonClicked, each passing along the clicked view.
 */
package app.quiz;

import android.view.View;

import com.miberix.lucentobjective.QuizResultActivity;

public final class PagerButtonListener implements View.OnClickListener {

    public final QuizResultActivity pager;
    public final int action;

    public PagerButtonListener(QuizResultActivity pager, int action) {
        this.pager = pager;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                pager.onPreviousButtonClicked(view);
                return;
            default:
                pager.onNextButtonClicked(view);
        }
    }
}
