/*
 * Drives forward navigation on an eco_two_quiz screen, picking the behaviour from the action code
 * given at construction. Code 0 moves on only after the current question is answered, and any
 * other code skips ahead without a check. Both paths read and write static eco_two_quiz fields
 * (activeQuestionIndex, currentLevel, answerSubmitted and attempts), so this state is shared with
 * the activity and with any other listener that uses those fields. Once the index reaches
 * attempts, both paths start the activity's getIntent() and finish it instead of advancing.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import settings.Preferences;
import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.eco_two_quiz;

public final class EcoTwoQuizClickListener2 implements View.OnClickListener {
    public final int action;
    public final ActionBar actionBar;
    public final eco_two_quiz quiz;

    public EcoTwoQuizClickListener2(eco_two_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar bar = this.actionBar;
        eco_two_quiz activity = this.quiz;
        switch (this.action) {
            case 0:
                int submitted = eco_two_quiz.answerSubmitted;
                int index = eco_two_quiz.activeQuestionIndex;
                int limit = eco_two_quiz.attempts;
                // While the index is below attempts the quiz moves to the next question. At or
                // past it, the result screen opens.
                if (index < limit) {
                    // A question counts as answered if answerSubmitted is nonzero or its answered2
                    // flag is set. If neither holds, control falls through to the "Choose Your
                    // Answer" toast.
                    if (eco_two_quiz.answerSubmitted != 0 || activity.answered2[index]) {
                        eco_two_quiz.activeQuestionIndex = index + 1;
                        // currentLevel is passed with "/10" for the title and rises in step with
                        // the index. For example, with attempts 9, index 3 becomes 4 and a
                        // currentLevel of 4 becomes 5.
                        eco_two_quiz.currentLevel++;
                        if(bar != null) {
                            TextHelper.appendAndSetTitle(new StringBuilder(), eco_two_quiz.currentLevel, "/10", bar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        // The old feedback is hidden and the buttons are re-enabled before
                        // showQuestion, so the new question starts in its unanswered state.
                        activity.feedbackLayout.setVisibility(View.INVISIBLE);
                        activity.explanationView.setText("");
                        activity.previousButton.setEnabled(true);
                        activity.hintButton.setEnabled(true);
                        activity.nextButton.setEnabled(true);
                        activity.hintButton.setText(activity.getString(R.string.text3));
                        activity.showQuestion();
                        // answerSubmitted is cleared only after moving on, so the next question
                        // must be answered again before this action advances.
                        eco_two_quiz.answerSubmitted = 0;
                        activity.questionView.startAnimation(activity.wrongAnimation);
                        // With auto-speak on, the new question is read aloud and the method
                        // returns. Otherwise any speech still running for the old question is
                        // stopped and the options menu is rebuilt.
                        if(Preferences.isAutoSpeakEnabled(activity)) {
                            activity.speakQuestion();
                            return;
                        }

                        TextToSpeech textToSpeech = activity.textToSpeech;
                        if(textToSpeech != null) {
                            textToSpeech.stop();
                            activity.invalidateOptionsMenu();
                        }
                        return;
                    }
                } else if (eco_two_quiz.answerSubmitted != 0 || activity.answered2[index]) {
                    // This applies only up to nine past attempts. With attempts 9, an index of 9
                    // to 18 opens the result screen (ResultActivity) and closes the quiz.
                    limit += 9;
                    if (index <= limit) {
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                    // This return also skips the toast when the index is more than nine past
                    // attempts, so a tap in that case does nothing.
                    return;
                }

                Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Skip path: there is no answer check. The current question is flagged in answered
                // before moving on, while answerSubmitted and the previous and next buttons are
                // left unchanged.
                int current = eco_two_quiz.activeQuestionIndex;
                int last = eco_two_quiz.attempts;
                if (current < last) {
                    activity.answered[current] = true;
                    eco_two_quiz.activeQuestionIndex = current + 1;
                    eco_two_quiz.currentLevel++;
                    if(bar != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), eco_two_quiz.currentLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    activity.feedbackLayout.setVisibility(View.INVISIBLE);
                    activity.explanationView.setText("");
                    activity.showQuestion();
                    activity.hintButton.setEnabled(true);
                    activity.hintButton.setText(activity.getString(R.string.text3));
                    activity.questionView.startAnimation(activity.wrongAnimation);
                    if(Preferences.isAutoSpeakEnabled(activity)) {
                        activity.speakQuestion();
                    }
                } else {
                    // This uses the same bound as action 0, but no answer is required.
                    last += 9;
                    if (current <= last) {
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                }
        }

    }
}
