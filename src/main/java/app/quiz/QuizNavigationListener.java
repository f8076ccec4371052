/*
 * Drives the skip and next buttons of the polity_three_quiz screen through static state shared
 * with that activity: currentIndex as the cursor, wrongCount as the limit, currentLevel for the
 * title and answerSubmitted for the answer gate. Action 0 moves on only after an answer or when
 * correctFlags marks the question. Any other action sets the question's answered entry and skips
 * ahead unconditionally. Each advance resets the explanation panel and bookmark button, shows the
 * next question and, if enabled, reads it aloud. At the limit, the activity restarts itself.
 */
package app.quiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import settings.Preferences;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_three_quiz;

public final class QuizNavigationListener implements View.OnClickListener {
    /**
     * 0 means next with the answer gate; any other value means skip.
     */
    public final int action;
    public final ActionBar actionBar;
    public final polity_three_quiz quiz;

    public QuizNavigationListener(polity_three_quiz quiz, ActionBar holder, int n) {
        this.action = n;
        this.quiz = quiz;
        this.actionBar = holder;
    }

    @Override
    public final void onClick(View view) {
        ActionBar actionBarHolder = this.actionBar;
        polity_three_quiz quiz = this.quiz;
        switch (this.action) {
            default:
                int currentIndex = polity_three_quiz.currentIndex;
                int totalQuestions = polity_three_quiz.wrongCount;
                // For example, with wrongCount 10 and currentIndex 2, the skip marks answered[2],
                // moves to index 3 and bumps currentLevel.
                if (currentIndex < totalQuestions) {
                    quiz.answered[currentIndex] = true;
                    polity_three_quiz.currentIndex = currentIndex + 1;
                    polity_three_quiz.currentLevel = (polity_three_quiz.currentLevel + 1);
                    if (actionBarHolder != null) {
                        StringBuilder progressText = new StringBuilder();
                        // The denominator is a fixed 10, so a currentLevel of 3 shows "3/10".
                        progressText.append(polity_three_quiz.currentLevel).append("/10");
                        actionBarHolder.setTitle(progressText.toString());
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation for next question
                    quiz.explanationView.setText("");
                    // The display refresh comes after the index change, so the newly selected
                    // question is shown.
                    quiz.showQuestion();
                    quiz.optionCButton.setEnabled(true);
                    quiz.optionCButton.setText(quiz.getString(R.string.bookmark));
                    quiz.questionText.startAnimation(quiz.fadeAnimation);

                    if (Preferences.isTtsEnabled(quiz)) {
                        quiz.speakQuestion();
                    }
                } else if (currentIndex <= totalQuestions + 9) {
                    Intent intent = quiz.getIntent();
                    quiz.startActivity(intent);
                    quiz.finish();
                }

                break;
            case 0:
                int submitted = polity_three_quiz.answerSubmitted;

                int currentQuestionIndex = polity_three_quiz.currentIndex;
                int quizSize = polity_three_quiz.wrongCount;

                if (currentQuestionIndex < quizSize) {
                    // The gate passes if an answer was submitted or the question is already
                    // flagged correct; otherwise only a toast is shown.
                    if (submitted == 0 && !quiz.correctFlags[currentQuestionIndex]) {

                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();

                    } else {
                        polity_three_quiz.currentIndex++;
                        polity_three_quiz.currentLevel++;
                        if (actionBarHolder != null) {
                            StringBuilder progressText = new StringBuilder();
                            progressText.append(polity_three_quiz.currentLevel).append("/10");
                            actionBarHolder.setTitle(progressText.toString());
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation for next question
                        quiz.explanationView.setText("");
                        quiz.optionBButton.setEnabled(true);
                        quiz.optionCButton.setEnabled(true);
                        // Re-enables the answer buttons that answering may have disabled, so the
                        // next question can take input.
                        quiz.optionDButton.setEnabled(true);
                        quiz.optionCButton.setText(quiz.getString(R.string.bookmark));
                        quiz.showQuestion();

                        // Cleared after showQuestion so the gate above applies afresh to the new
                        // question.
                        polity_three_quiz.answerSubmitted = 0;
                        quiz.questionText.startAnimation(quiz.fadeAnimation);

                        if (Preferences.isTtsEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // When speech is off, ongoing speech is halted and the options menu is
                            // invalidated.
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }

                    }


                } else {
                    // The same gate guards the restart at the limit; correctFlags is read at index
                    // wrongCount, so the array must extend that far.
                    if (submitted == 0 && !quiz.correctFlags[currentQuestionIndex]) {

                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();

                    } else {
                        if (currentQuestionIndex <= quizSize + 9) {
                            Intent intent = quiz.getIntent();
                            quiz.startActivity(intent);
                            quiz.finish();
                        }
                    }
                }

        }
    }
}
