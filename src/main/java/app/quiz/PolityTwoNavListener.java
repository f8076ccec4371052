/*
 * Handles the skip and next buttons on the polity_two_quiz screen. Both paths advance the shared
 * static question cursor and level counter, update the action bar progress title, clear the
 * explanation panel, restore the bookmark button and call showQuestion. Action 0 (next) requires
 * an answer first, unless correctFlags already marks the question. Any other action (skip) sets
 * answeredFlags for the current question and moves on without that check. Once the cursor reaches
 * the limit held in answeredCount, either path restarts the activity with its own intent.
 */
package app.quiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import settings.Preferences;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_two_quiz;

public final class PolityTwoNavListener implements View.OnClickListener {
    /**
     * 0 selects the checked next path; any other value selects the skip path.
     */
    public final int action;
    public final ActionBar actionBar;
    public final polity_two_quiz quiz;

    public PolityTwoNavListener(polity_two_quiz quiz, ActionBar actionBar, int n) {
        this.action = n;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar actionBarHolder = this.actionBar;
        polity_two_quiz quiz = this.quiz;
        switch (this.action) {
            default:
                int currentIndex = polity_two_quiz.currentQuestion;
                int totalQuestions = polity_two_quiz.answeredCount;
                // Below the limit the cursor moves one step. For example, with answeredCount 10
                // and currentQuestion 3, the cursor becomes 4 and currentLevel rises by one.
                if (currentIndex < totalQuestions) {
                    quiz.answeredFlags[currentIndex] = true;
                    polity_two_quiz.currentQuestion = currentIndex + 1;
                    polity_two_quiz.currentLevel = (polity_two_quiz.currentLevel + 1);
                    if (actionBarHolder != null) {
                        StringBuilder progressText = new StringBuilder();
                        // The title is currentLevel followed by a fixed "/10", for example "4/10",
                        // whatever answeredCount holds.
                        progressText.append(polity_two_quiz.currentLevel).append("/10");
                        actionBarHolder.setTitle(progressText.toString());
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation for next question
                    quiz.explanationView.setText("");
                    // showQuestion runs after the cursor moves, so it renders the new index.
                    quiz.showQuestion();
                    quiz.optionCButton.setEnabled(true);
                    quiz.optionCButton.setText(quiz.getString(R.string.bookmark));
                    quiz.questionView.startAnimation(quiz.wrongAnimation);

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
                int submitted = polity_two_quiz.answerSubmitted;

                int currentQuestionIndex = polity_two_quiz.currentQuestion;
                int quizSize = polity_two_quiz.answeredCount;

                if (currentQuestionIndex < quizSize) {
                    // While answerSubmitted is 0 and the question is not flagged correct, a toast
                    // asks for an answer and nothing advances.
                    if (submitted == 0 && !quiz.correctFlags[currentQuestionIndex]) {

                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();

                    } else {
                        polity_two_quiz.currentQuestion++;
                        polity_two_quiz.currentLevel++;
                        if (actionBarHolder != null) {
                            StringBuilder progressText = new StringBuilder();
                            progressText.append(polity_two_quiz.currentLevel).append("/10");
                            actionBarHolder.setTitle(progressText.toString());
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation for next question
                        quiz.explanationView.setText("");
                        quiz.optionBButton.setEnabled(true);
                        quiz.optionCButton.setEnabled(true);
                        quiz.nextButton.setEnabled(true);
                        quiz.optionCButton.setText(quiz.getString(R.string.bookmark));
                        quiz.showQuestion();

                        // Reset after showQuestion, so the new question starts unanswered and the
                        // check above applies to it.
                        polity_two_quiz.answerSubmitted = 0;
                        quiz.questionView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isTtsEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // With speech turned off, any utterance in progress is stopped and
                            // invalidateOptionsMenu rebuilds the menu.
                            if (quiz.speech != null) {
                                quiz.speech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }

                    }


                } else {
                    // At the limit the same answer check guards the restart. Here correctFlags is
                    // read at index answeredCount, so the array needs an entry at that index.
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
