package app.quiz;

import android.view.View;
import android.view.animation.Animation;

import com.miberix.lucentobjective.DR;
import com.miberix.lucentobjective.RA;

import ui.QuizScreen;

/**
 * Hides a screen's animationView when its animation ends. Start and repeat need no action.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final QuizScreen target;
    public final int action;

    public AnimationEndListener(QuizScreen target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Code 0 requires target to be a DR and any other code an RA; a mismatched target fails
        // the cast. GONE also frees the view's layout space.
        switch (action) {
            case 0:
                ((DR) target).animationView.setVisibility(View.GONE);
                return;
            default:
                ((RA) target).animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
