/*
 * Moves forward through an in_geo_two_quiz session. Kind 0 is the next button and advances only
 * when the current question has an answer; any other kind skips the question and advances without
 * one. Both paths bump the static index and question number, retitle the action bar, clear the
 * explanation and redraw through showQuestion. When the index has reached answeredCount, they
 * start the intent from quiz.getIntent() and finish the quiz instead.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.in_geo_two_quiz;

import util.TextHelper;
import settings.Preferences;

public final class TwoQuizNavListener implements View.OnClickListener {
    public final in_geo_two_quiz quiz;
    /**
     * May be null; each title update checks it and logs an error in place of setting the title.
     */
    public final ActionBar actionBar;
    public final int kind;

    public TwoQuizNavListener(in_geo_two_quiz quiz, ActionBar actionBar, int kind) {
        this.quiz = quiz;
        this.actionBar = actionBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        in_geo_two_quiz quiz = this.quiz;
        ActionBar actionBarHolder = this.actionBar;
        switch (this.kind) {
            case 0: {
                int state = in_geo_two_quiz.answerSubmitted;
                int index = in_geo_two_quiz.activeQuestionIndex;
                int count = in_geo_two_quiz.answeredCount;
                // answeredCount bounds how far the index advances; at or past it the click ends
                // the session.
                if (index < count) {
                    // An answer exists when answerSubmitted was set by a submission or answered2
                    // marks this index. Otherwise control drops to the toast.
                    if (in_geo_two_quiz.answerSubmitted != 0 || quiz.answered2[index]) {
                        // An answer was given, proceed to the next question
                        in_geo_two_quiz.activeQuestionIndex++;
                        in_geo_two_quiz.questionNumber++;

                        if (actionBarHolder != null) {
                            // The new question number and the fixed suffix /10 are handed to
                            // TextHelper for the title, whatever answeredCount is.
                            TextHelper.appendAndSetTitle(new StringBuilder(), in_geo_two_quiz.questionNumber, "/10", actionBarHolder);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationView.setText("");
                        // The three buttons are enabled again and the fourth button's label
                        // restored, so the new question can be answered and bookmarked.
                        quiz.secondButton.setEnabled(true);
                        quiz.fourthButton.setEnabled(true);
                        quiz.firstButton.setEnabled(true);
                        quiz.fourthButton.setText(quiz.getString(R.string.text3));
                        quiz.showQuestion();

                        // Cleared after showQuestion, so the next click on this button treats the
                        // new question as unanswered.
                        in_geo_two_quiz.answerSubmitted = 0;
                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        // When speech is on the new question is spoken. When it is off, any speech
                        // left from the previous question is stopped and the options menu is
                        // rebuilt.
                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else if (quiz.speechEngine != null) {
                            quiz.speechEngine.stop();
                            quiz.invalidateOptionsMenu();
                        }
                        return;
                    }
                } else if (in_geo_two_quiz.answerSubmitted != 0 || quiz.answered2[index]) {
                    // Past the last question: open the results (getIntent() builds them)
                    if (index <= count + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                    return;
                }
                // Reached when the current question is still unanswered, with or without questions
                // left.
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                int index = in_geo_two_quiz.activeQuestionIndex;
                int count = in_geo_two_quiz.answeredCount;
                if (index < count) {
                    // The skip path marks answered, a different array from the answered2 that the
                    // next button checks, and it does not reset answerSubmitted.
                    quiz.answered[index] = true;
                    in_geo_two_quiz.activeQuestionIndex++;
                    in_geo_two_quiz.questionNumber++;

                    if (actionBarHolder != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), in_geo_two_quiz.questionNumber, "/10", actionBarHolder);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    quiz.explanationLayout.setVisibility(View.INVISIBLE);
                    quiz.explanationView.setText("");
                    quiz.showQuestion();
                    quiz.fourthButton.setEnabled(true);
                    quiz.fourthButton.setText(quiz.getString(R.string.text3));
                    quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                    // There is no branch here that stops speech already running, unlike the next
                    // path.
                    if (Preferences.isSpeechEnabled(quiz)) {
                        quiz.speakQuestion();
                    }
                } else if (index <= count + 9) {
                    // Past the last question: open the results (getIntent() builds them)
                    quiz.startActivity(quiz.getIntent());
                    quiz.finish();
                }
                return;
            }
        }
    }
}
