/*
 * Handles the two navigation buttons of the ancient_quiz screen, chosen by kind. Kind 0 advances
 * only after the current question is answered; any other kind skips that check and marks the
 * question as answered. Both paths read and change static counters on ancient_quiz
 * (activeQuestionIndex and currentSet), so every listener and the activity share one quiz
 * position. Advancing clears the explanation, reloads through showQuestion, titles the action bar
 * as currentSet out of 10 and animates the question text. Once the index has reached wrongCount, a
 * click opens the result screen and finishes the activity instead of advancing.
 */
package app.quiz;

import androidx.appcompat.app.ActionBar;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.ancient_quiz;

import util.TextHelper;
import settings.Preferences;

public final class AncientQuizClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick: 0 is the checked next step, and every other value is the
     * unchecked skip step.
     */
    public final int kind;
    public final ancient_quiz quiz;
    public final ActionBar actionBar;

    public AncientQuizClickListener(ancient_quiz quiz, ActionBar actionBar, int kind) {
        this.kind = kind;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar actionBar = this.actionBar;
        ancient_quiz quiz = this.quiz;
        switch (this.kind) {
            case 0:
                // Below wrongCount the next question is shown in place. At or past wrongCount the
                // result screen (ResultActivity) opens instead.
                if (ancient_quiz.activeQuestionIndex < ancient_quiz.wrongCount) {
                    // A question counts as answered when the shared answered2 flag is non-zero or
                    // its entry in checked is set; otherwise a toast asks for a choice and nothing
                    // moves.
                    if (ancient_quiz.answered2 != 0 || quiz.checked[ancient_quiz.activeQuestionIndex]) {
                        // Move to the next question
                        ancient_quiz.activeQuestionIndex++;
                        // currentSet moves in step with activeQuestionIndex and feeds the title;
                        // for example, moving on from set 3 builds the title from 4 and "/10".
                        ancient_quiz.currentSet++;
                        // Update UI elements
                        if (actionBar != null) {
                            TextHelper.setActionBarTitle(new StringBuilder(), ancient_quiz.currentSet, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation layout
                        quiz.explanationText.setText("");
                        // All three buttons are re-enabled and the third is relabelled submit,
                        // undoing the lock left by the previous answer.
                        quiz.secondButton.setEnabled(true);
                        quiz.thirdButton.setEnabled(true);
                        quiz.fourthButton.setEnabled(true);
                        quiz.thirdButton.setText(quiz.getString(R.string.submit));
                        quiz.showQuestion();
                        // answered2 is cleared after showQuestion so the new question starts
                        // unanswered; the check at the top of this branch relies on it staying
                        // zero until an answer is given.
                        ancient_quiz.answered2 = 0;
                        // Animate the question text
                        quiz.questionText.startAnimation(quiz.hideAnimation);

                        // When speech is off, any playback left from the previous question is
                        // stopped and the options menu is rebuilt.
                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    } else {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The last position still needs an answer before results open, and results
                    // open only while the index is at most wrongCount + 9; past that the click
                    // does nothing.
                    if (ancient_quiz.answered2 == 0 && !quiz.checked[ancient_quiz.activeQuestionIndex]) {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    } else if (ancient_quiz.activeQuestionIndex <= ancient_quiz.wrongCount + 9) {
                        // getIntent is overridden to build the ResultActivity intent, so this opens
                        // the result screen, then closes the quiz.
                        quiz.startActivity(quiz.getIntent());
                        // finish removes the quiz from the back stack, so leaving the result
                        // screen does not return to this question.
                        quiz.finish();
                    }
                }
                return;

            default:
                if (ancient_quiz.activeQuestionIndex < ancient_quiz.wrongCount) {
                    // Unlike kind 0, no answer is required; the question is recorded in answered
                    // before the index moves.
                    quiz.answered[ancient_quiz.activeQuestionIndex] = true;  // Mark current question as answered

                    // Move to the next question
                    ancient_quiz.activeQuestionIndex++;
                    ancient_quiz.currentSet++;
                    // Update UI elements
                    if (actionBar != null) {
                        TextHelper.setActionBarTitle(new StringBuilder(), ancient_quiz.currentSet, "/10", actionBar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation layout
                    quiz.explanationText.setText("");
                    quiz.showQuestion();  // Load next question
                    // Only the third button is re-enabled here; the other buttons keep whatever
                    // state the last answer left.
                    quiz.thirdButton.setEnabled(true); // Re-enable the submit button
                    quiz.thirdButton.setText(quiz.getString(R.string.submit));

                    // Animate the question text
                    quiz.questionText.startAnimation(quiz.hideAnimation);

                    // Voice
                    if (Preferences.isSpeechEnabled(quiz)) {
                        // With speech off, this path does not stop playback that is already
                        // running, unlike kind 0.
                        quiz.speakQuestion();
                    }
                } else {
                    // Past the last question: open the result screen
                    if (ancient_quiz.activeQuestionIndex <= ancient_quiz.wrongCount + 9) {
                        // Same bound as kind 0: results open only while the index is at most
                        // wrongCount + 9.
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish(); // Close the current activity
                    }
                }
                break;
        }
    }
}
