/*
 * Builds the score dialog from correct, incorrect and skipped counts stored in the preferences
 * file named by button_states_key. It shows the correct count with its percentage and gives a
 * PieChartView one slice for each nonzero count, animated over 1.5 seconds. The result is an
 * AlertDialog wrapping the inflated layout on a transparent window background.
 */
package app.quiz;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.miberix.lucentobjective.PieChartView;
import com.miberix.lucentobjective.R;

public class ScoreDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_score_chart, null);
        PieChartView pieChartView = dialogView.findViewById(R.id.pie_chart);
        TextView scoreTextView = dialogView.findViewById(R.id.score_text);

        // If the layout lacks either view, an empty dialog is returned instead of failing on a
        // null view.
        if (pieChartView == null || scoreTextView == null) {
            return new AlertDialog.Builder(requireActivity()).create();
        }

        SharedPreferences sharedScore = requireActivity().getSharedPreferences(getString(R.string.button_states_key), Context.MODE_PRIVATE);
        
        int correct = sharedScore.getInt(getString(R.string.correct_answers_key), 0);
        
        int wrong = sharedScore.getInt(getString(R.string.incorrect_answers_key), 0);
        
        int skipped = sharedScore.getInt(getString(R.string.skipped_questions_key), 0);

        // One negative count zeroes all three, so the chart and the percentage never mix a bad
        // value with good ones.
        if (correct < 0 || wrong < 0 || skipped < 0) {
            correct = wrong = skipped = 0;
        }

        int totalAnswered = correct + wrong + skipped;
        // With 6 correct, 3 wrong and 1 skipped the total is 10 and the score is 60. A zero total
        // yields 0, which avoids dividing by zero.
        float percentageScore = totalAnswered > 0 ? (float) correct / totalAnswered * 100 : 0f;

        // When every count is zero the chart is left untouched and only the text is set, reading 0
        // Correct Answers (0.00%).
        if (correct != 0 || wrong != 0 || skipped != 0) {
            float[] weights = {correct, wrong, skipped};
            String[] labels = {"Correct", "Incorrect", "Skipped"};
            int[] colors = new int[3];

            try {
                colors[0] = ContextCompat.getColor(requireContext(), R.color.chart_correct);
                colors[1] = ContextCompat.getColor(requireContext(), R.color.chart_incorrect);
                colors[2] = ContextCompat.getColor(requireContext(), R.color.chart_skipped);
            } catch (Resources.NotFoundException e) {
                colors[0] = Color.GREEN;
                colors[1] = Color.RED;
                colors[2] = Color.YELLOW;
            }

            // Zero counts are dropped while labels and colors stay aligned by index. With 4
            // correct, 0 wrong and 2 skipped the chart gets two slices, Correct and Skipped.
            int nonZeroCount = 0;
            for (int i = 0; i < 3; i++) {
                if (weights[i] > 0) nonZeroCount++;
            }

            float[] nonZeroWeights = new float[nonZeroCount];
            String[] nonZeroLabels = new String[nonZeroCount];
            int[] nonZeroColors = new int[nonZeroCount];
            int idx = 0;
            for (int i = 0; i < 3; i++) {
                if (weights[i] > 0) {
                    nonZeroWeights[idx] = weights[i];
                    nonZeroLabels[idx] = labels[i];
                    nonZeroColors[idx] = colors[i];
                    idx++;
                }
            }

            pieChartView.weights = nonZeroWeights;
            pieChartView.labels = nonZeroLabels;
            pieChartView.colors = nonZeroColors;

            // Sum of all slice values
            pieChartView.total = 0f;
            for (float weight : pieChartView.weights) {
                pieChartView.total += weight;
            }

            float[] values = pieChartView.weights;
            if (values != null && values.length != 0) {
                float[] animatedValues = pieChartView.values;
                // values is reallocated only when its length differs from the slice count, as when
                // a three-slice chart is followed by a two-slice one.
                if (animatedValues == null || animatedValues.length != values.length) {
                    pieChartView.values = new float[values.length];
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(1500L);
                // The animator runs from 0 to 1 over 1500 ms and hands each frame to
                // AnimationUpdateListener with the chart.
                animator.addUpdateListener(new AnimationUpdateListener(1, pieChartView));
                animator.start();
            }

            Context context = requireContext();
            // A restricted context loads no font, and null is passed instead.
            pieChartView.setCustomFont(context.isRestricted() ? null
                    : ResourcesCompat.getFont(context, R.font.chart_font));
        }

        // %.2f rounds to two decimals in the default locale, so some locales print a comma.
        String scoreMessage = "You Got " + correct + " Correct Answers (" + String.format("%.2f", percentageScore) + "%).";
        scoreTextView.setText(scoreMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }
}
