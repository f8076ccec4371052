package app.quiz;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.miberix.lucentobjective.QuizResultActivity;
import com.miberix.lucentobjective.ResultActivity;

/**
 * Hides a result screen's animated view (resultBadge / resultIcon) when its animation ends. Start and repeat need no action.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final AppCompatActivity target;
    public final int action;

    public AnimationEndListener(AppCompatActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Code 0 requires target to be a QuizResultActivity and any other code a ResultActivity; a mismatched target fails
        // the cast. GONE also frees the view's layout space.
        switch (action) {
            case 0:
                ((QuizResultActivity) target).resultBadge.setVisibility(View.GONE);
                return;
            default:
                ((ResultActivity) target).resultIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
