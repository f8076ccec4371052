/*
 * Routes a navigation click to ResultActivity by the index fixed at construction. Index 0 calls
 * onPreviousButtonClicked, and every other value, including negatives, calls onNextButtonClicked.
 */
package app.quiz;

import android.view.View;

import com.miberix.lucentobjective.ResultActivity;

/**
 * Handles clicks on the previous/next navigation buttons.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int index;
    public final ResultActivity navigator;

    public NavigationClickListener(ResultActivity navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on unchanged to whichever handler runs.
        switch (index) {
            case 0:
                navigator.onPreviousButtonClicked(view);
                break;

            default:
                navigator.onNextButtonClicked(view);
                break;
        }
    }
}
