/*
 * Handles the Next button (mode 0) and, for any other mode, Skip on the math_three_quiz screen,
 * working through static counters on math_three_quiz that both paths share. Each advance bumps
 * activeQuestionIndex and currentStage, refreshes the action bar title as a count out of 10, hides
 * feedback and asks the quiz to show the new question. It then restarts the question animation and
 * speaks the question when speech is enabled. Once activeQuestionIndex reaches wrongCount, a tap
 * relaunches the activity from its own intent instead.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.math_three_quiz;
import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

public final class MathQuizClickListener implements View.OnClickListener {
    public final int mode;
    public final math_three_quiz quiz;
    public final ActionBar actionBar;

    public MathQuizClickListener(math_three_quiz quiz, ActionBar actionBar, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Next only proceeds once an answer was locked in or this question's answerChecked
                // flag is set; otherwise it just asks for an answer.
                if (math_three_quiz.answerLock != 0 || quiz.answerChecked[math_three_quiz.activeQuestionIndex]) {
                    // With wrongCount 5, indexes 0 to 4 advance, indexes 5 to 14 relaunch the
                    // activity, and from 15 on a tap does nothing.
                    if (math_three_quiz.activeQuestionIndex < math_three_quiz.wrongCount) {
                        math_three_quiz.activeQuestionIndex++;
                        math_three_quiz.currentStage++;

                        // A missing action bar is only logged, and the question still advances.
                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), math_three_quiz.currentStage, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.feedbackLayout.setVisibility(View.INVISIBLE);
                        quiz.feedbackTextView.setText("");

                        quiz.nextButton.setEnabled(true);
                        quiz.backButton.setEnabled(true);
                        quiz.hintButton.setEnabled(true);


                        // Restores the Skip label on the back button for the new question.
                        quiz.backButton.setText(quiz.getString(R.string.skip_button));

                        quiz.showCurrentQuestion();

                        // Cleared so the next question again needs an answer before Next moves on.
                        math_three_quiz.answerLock = 0;
                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // With speech off, any reading still in progress is stopped and the
                            // options menu rebuilt.
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    } else if (math_three_quiz.activeQuestionIndex <= math_three_quiz.wrongCount + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                } else {
                    Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                    // Skip the current question without answering it
                    if (math_three_quiz.activeQuestionIndex < math_three_quiz.wrongCount) {
                        // Skipping marks the question in answeredFlags and, unlike Next, needs no
                        // answer first.
                        quiz.answeredFlags[math_three_quiz.activeQuestionIndex] = true;
                        math_three_quiz.activeQuestionIndex++;
                        math_three_quiz.currentStage++;

                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), math_three_quiz.currentStage, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.feedbackLayout.setVisibility(View.INVISIBLE);
                        quiz.feedbackTextView.setText("");

                        quiz.showCurrentQuestion();


                        quiz.backButton.setEnabled(true);

                        quiz.backButton.setText(quiz.getString(R.string.skip_button));

                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        }


                    } else if (math_three_quiz.activeQuestionIndex <= math_three_quiz.wrongCount + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
        }
    }
}
