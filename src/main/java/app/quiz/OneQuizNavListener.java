/*
 * Moves forward through an in_geo_one_quiz session. Kind 0 is the next button, which advances only
 * once the current question has an answer; any other kind skips the question and advances
 * regardless. Both paths bump the quiz's static index and page counter, retitle the action bar,
 * clear the explanation area and redraw through showQuestion. Once the index has reached
 * attemptCount, they start the intent from quiz.getIntent() and finish the quiz instead of
 * advancing.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.in_geo_one_quiz;

import util.TextHelper;
import settings.Preferences;

public final class OneQuizNavListener implements View.OnClickListener {
    public final in_geo_one_quiz quiz;
    /**
     * May be null; every title update checks it and logs an error instead of setting the title.
     */
    public final ActionBar actionBar;
    public final int kind;

    public OneQuizNavListener(in_geo_one_quiz quiz, ActionBar actionBar, int kind) {
        this.quiz = quiz;
        this.actionBar = actionBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        in_geo_one_quiz quiz = this.quiz;
        ActionBar actionBarHolder = this.actionBar;
        switch (this.kind) {
            case 0: {
                int state = in_geo_one_quiz.answerLockState;
                int index = in_geo_one_quiz.activeQuestionIndex;
                int count = in_geo_one_quiz.attemptCount;
                // While the index is below attemptCount the click advances; otherwise it ends the
                // session.
                if (index < count) {
                    // The question counts as answered when the lock was set by a submission or
                    // correctFlags already marks it. Otherwise control falls through to the toast
                    // below.
                    if (in_geo_one_quiz.answerLockState != 0 || quiz.correctFlags[index]) {
                        // An answer was given, proceed to the next question
                        in_geo_one_quiz.activeQuestionIndex++;
                        in_geo_one_quiz.currentPage++;

                        if (actionBarHolder != null) {
                            // The new page number and the fixed suffix /10 go to TextHelper for
                            // the title; the suffix stays 10 whatever attemptCount is.
                            TextHelper.appendAndSetTitle(new StringBuilder(), in_geo_one_quiz.currentPage, "/10", actionBarHolder);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationView.setText("");
                        // The answer and submit buttons are re-enabled and the submit label reset,
                        // so the new question can be answered.
                        quiz.nextButton.setEnabled(true);
                        quiz.submitButton.setEnabled(true);
                        quiz.nextButton2.setEnabled(true);
                        quiz.submitButton.setText(quiz.getString(R.string.text3));
                        quiz.showQuestion();

                        // The lock is cleared only after showQuestion, so the next click on this
                        // button sees the new question as unanswered.
                        in_geo_one_quiz.answerLockState = 0;
                        quiz.questionText.startAnimation(quiz.wrongAnimation);

                        // With speech on, the new question is read aloud. With it off, speech
                        // still running for the previous question is stopped and the options menu
                        // is rebuilt.
                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else if (quiz.textToSpeech != null) {
                            quiz.textToSpeech.stop();
                            quiz.invalidateOptionsMenu();
                        }
                        return;
                    }
                } else if (in_geo_one_quiz.answerLockState != 0 || quiz.correctFlags[index]) {
                    // Past the last question: open the results (getIntent() builds them)
                    if (index <= count + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                    return;
                }
                // Reached when the current question has no answer yet, whether or not questions
                // remain.
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                int index = in_geo_one_quiz.activeQuestionIndex;
                int count = in_geo_one_quiz.attemptCount;
                if (index < count) {
                    // Skipping marks the question in skipped and advances without checking for an
                    // answer. It leaves the answer lock and the next and second buttons as they
                    // are.
                    quiz.skipped[index] = true;
                    in_geo_one_quiz.activeQuestionIndex++;
                    in_geo_one_quiz.currentPage++;

                    if (actionBarHolder != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), in_geo_one_quiz.currentPage, "/10", actionBarHolder);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    quiz.explanationLayout.setVisibility(View.INVISIBLE);
                    quiz.explanationView.setText("");
                    quiz.showQuestion();

                    quiz.submitButton.setEnabled(true);
                    quiz.submitButton.setText(quiz.getString(R.string.text3));
                    quiz.questionText.startAnimation(quiz.wrongAnimation);

                    // Unlike the next path, there is no branch here that stops speech already
                    // running.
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
