/*
 * Moves basic_geo_quiz to its next question or to its results, chosen by kind. Kind 0 requires the
 * current question to be answered first; any other kind skips that check and records the question
 * in answered. Position lives in static fields of basic_geo_quiz (activeQuestionIndex and level),
 * shared with every listener of that screen. Advancing clears the explanation, reloads through
 * showQuestion, sets the title to level out of 10 and plays wrongAnimation on the question. Once
 * the index has reached wrongCount, the click opens the results and finishes the quiz.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.basic_geo_quiz;

import util.TextHelper;
import settings.Preferences;

public final class QuizNavClickListener implements View.OnClickListener {
    public final int kind;
    public final basic_geo_quiz quiz;
    public final ActionBar actionBar;

    public QuizNavClickListener(basic_geo_quiz quiz, ActionBar actionBar, int kind) {
        this.kind = kind;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar actionBar = this.actionBar;
        basic_geo_quiz quiz = this.quiz;
        switch (this.kind) {
            case 0:
                // Below wrongCount the next question is shown in place. At or past it the results
                // open.
                if (basic_geo_quiz.activeQuestionIndex < basic_geo_quiz.wrongCount) {
                    // A non-zero answerLock or a set entry in answeredQuestions marks the question
                    // answered; without either, a toast appears and nothing moves.
                    if (basic_geo_quiz.answerLock != 0 || quiz.answeredQuestions[basic_geo_quiz.activeQuestionIndex]) {
                        // Move to the next question
                        basic_geo_quiz.activeQuestionIndex++;
                        // level counts up with the index and names the title; for example, going
                        // on from level 7 titles the bar from 8 and "/10".
                        basic_geo_quiz.level++;
                        // Update UI elements
                        if (actionBar != null) {
                            TextHelper.setActionBarTitle(new StringBuilder(), basic_geo_quiz.level, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation layout
                        quiz.explanationView.setText("");
                        quiz.optionBButton.setEnabled(true);
                        quiz.optionCButton.setEnabled(true);
                        quiz.nextButton.setEnabled(true);
                        // Restores the submit label that the bookmark action replaces with
                        // bookmarked, after re-enabling that button.
                        quiz.optionCButton.setText(quiz.getString(R.string.submit));
                        quiz.showQuestion();
                        // Cleared after showQuestion so the new question starts unanswered for the
                        // check above.
                        basic_geo_quiz.answerLock = 0;
                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // With speech off, playback left from the previous question is stopped
                            // and the options menu is rebuilt.
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    } else {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // At the last position an answer is still required, and the index must be at
                    // most wrongCount + 9 for results to open; otherwise the click does nothing.
                    if (basic_geo_quiz.answerLock == 0 && !quiz.answeredQuestions[basic_geo_quiz.activeQuestionIndex]) {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    } else if (basic_geo_quiz.activeQuestionIndex <= basic_geo_quiz.wrongCount + 9) {
                        // getIntent() is overridden to build the ResultActivity intent for the level,
                        // so this opens the results and finishes the quiz.
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                }
                return;

            default:
                if (basic_geo_quiz.activeQuestionIndex < basic_geo_quiz.wrongCount) {
                    // Skip path: there is no answer check, and the current question is recorded as
                    // answered before moving on.
                    quiz.answered[basic_geo_quiz.activeQuestionIndex] = true;  // Mark current question as answered

                    basic_geo_quiz.activeQuestionIndex++;
                    basic_geo_quiz.level++;
                    if (actionBar != null) {
                        TextHelper.setActionBarTitle(new StringBuilder(), basic_geo_quiz.level, "/10", actionBar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation layout
                    quiz.explanationView.setText("");
                    quiz.showQuestion();  // Load next question
                    // Only optionCButton is reset here; optionBButton and nextButton keep their
                    // current enabled state.
                    quiz.optionCButton.setEnabled(true); // Re-enable the submit button
                    quiz.optionCButton.setText(quiz.getString(R.string.submit));
                    quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                    if (Preferences.isSpeechEnabled(quiz)) {
                        // With speech off, nothing is stopped on this path.
                        quiz.speakQuestion();
                    }
                } else {
                    // Past the last question: open the results
                    if (basic_geo_quiz.activeQuestionIndex <= basic_geo_quiz.wrongCount + 9) {
                        // Same bound as kind 0 for opening the results.
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish(); // Close the current activity
                    }
                }
                break;
        }
    }
}
