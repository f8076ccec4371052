/*
 * Moves the modern_quiz screen forward: mode 0 acts as Next and any other mode as Skip, both
 * driven by static fields on modern_quiz. Advancing raises activeQuestionIndex and currentLevel
 * together, shows the level out of 10 in the action bar, hides the description panel, re-enables
 * buttons and calls showQuestion. It then replays the question animation and reads the question
 * aloud when speech is on. After activeQuestionIndex reaches wrongCount, a tap restarts the
 * activity with its own intent.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.modern_quiz;
import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

public final class ModernQuizNextListener implements View.OnClickListener {
    public final int mode;
    public final modern_quiz quiz;
    public final ActionBar actionBar;

    public ModernQuizNextListener(modern_quiz quiz, ActionBar actionBar, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Next needs answerLocked2 set or the question marked in answered; with neither, a
                // toast asks for an answer and nothing changes.
                if (modern_quiz.answerLocked2 != 0 || quiz.answered[modern_quiz.activeQuestionIndex]) {
                    // With wrongCount 3, index 2 moves to 3, indexes 3 through 12 restart the
                    // activity, and at 13 or more the tap is ignored.
                    if (modern_quiz.activeQuestionIndex < modern_quiz.wrongCount) {
                        modern_quiz.activeQuestionIndex++;
                        modern_quiz.currentLevel++;

                        // A null action bar is logged and skipped, and the rest of the advance
                        // still runs.
                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), modern_quiz.currentLevel, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.descriptionLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationTextView.setText("");

                        quiz.optionButtonB.setEnabled(true);
                        quiz.optionButtonC.setEnabled(true);
                        quiz.optionButtonD.setEnabled(true);

                        // Undoes the relabel from ModernQuizClickListener mode 2 by restoring the
                        // Skip text.
                        quiz.optionButtonC.setText(quiz.getString(R.string.skip_button));

                        quiz.showQuestion();

                        // Reset after showing the new question so the answer guard applies to it
                        // again.
                        modern_quiz.answerLocked2 = 0;
                        quiz.questionText.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // When speech is off, a reading still running is cut off and the
                            // options menu rebuilt.
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    } else if (modern_quiz.activeQuestionIndex <= modern_quiz.wrongCount + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                } else {
                    Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                    // Skip the current question without answering it
                    if (modern_quiz.activeQuestionIndex < modern_quiz.wrongCount) {
                        // Skip flags the question in answeredFlags, a different array from
                        // answered, and needs no answer beforehand.
                        quiz.answeredFlags[modern_quiz.activeQuestionIndex] = true;
                        modern_quiz.activeQuestionIndex++;
                        modern_quiz.currentLevel++;

                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), modern_quiz.currentLevel, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.descriptionLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationTextView.setText("");

                        quiz.showQuestion();

                        quiz.optionButtonC.setEnabled(true);

                        quiz.optionButtonC.setText(quiz.getString(R.string.skip_button));

                        quiz.questionText.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        }

                    } else {
                        if (modern_quiz.activeQuestionIndex <= modern_quiz.wrongCount + 9) {
                            quiz.startActivity(quiz.getIntent());
                            quiz.finish();
                        }
                    }
        }
    }
}
