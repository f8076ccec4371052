/*
 * Turns ValueAnimator frames into PieChartView changes, with the mode fixed at construction
 * choosing the effect. Mode 0 sets the start angle and mode 1 rescales the slice values, and both
 * then invalidate the chart so it redraws; other modes do nothing.
 */
package app.quiz;

import android.animation.ValueAnimator;
import android.view.View;

import com.miberix.lucentobjective.PieChartView;

/**
 * Modes 0 and 1 drive a PieChartView.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;

    public AnimationUpdateListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                PieChartView piechartview = (PieChartView) view;
                // An animated value of 900 gives a start angle of 18.
                piechartview.startAngle = (Float) animation.getAnimatedValue() / 50.0f;
                piechartview.rotation = piechartview.rotation % 360.0f;
                // Java's % keeps the sign, so a rotation of -30 stays -30 and becomes 330 here.
                if (piechartview.rotation < 0.0f) {
                    piechartview.rotation += 360.0f;
                }
                piechartview.invalidate();
                break;
            case 1:
                PieChartView piechartview2 = (PieChartView) view;
                float factor = (Float) animation.getAnimatedValue();
                for (int i = 0; i < piechartview2.weights.length; i++) {
                    // A weight of 40 at factor 0.5 gives 20; values must be at least as long as
                    // weights.
                    piechartview2.values[i] = piechartview2.weights[i] * factor;
                }
                piechartview2.invalidate();
                break;
        }
    }
}
