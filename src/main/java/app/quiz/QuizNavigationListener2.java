package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.hindi_two_quiz;

import prefs.Preferences;
import ui.ActionBarHolder;
import util.TextHelper;

/**
 * Navigation for hindi_two_quiz. Code 0 runs onPreviousClick and any other code runs onNextClick.
 * Both step through the static indexes i1 and j1.
 */
public final class QuizNavigationListener2 implements View.OnClickListener {

    public final hindi_two_quiz quiz;
    public final ActionBarHolder actionBar;
    public final int action;

    public QuizNavigationListener2(hindi_two_quiz quiz, ActionBarHolder actionBar, int action) {
        this.quiz = quiz;
        this.actionBar = actionBar;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onPreviousClick();
                return;
            default:
                onNextClick();
        }
    }

    private void onPreviousClick() {
        // While i1 is below r, the click moves on only once an answer was given (response nonzero)
        // or the question is already marked answered.
        if (hindi_two_quiz.i1 < hindi_two_quiz.r) {
            if (hindi_two_quiz.response == 0 && !quiz.isAnswered[hindi_two_quiz.i1]) {
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            // i1 and j1 always move together. j1 feeds the title; with j1 = 3 the parts are 3 and
            // "/10".
            hindi_two_quiz.i1++;
            hindi_two_quiz.j1++;
            if (actionBar != null) {
                TextHelper.setProgressTitle(new StringBuilder(),
                        hindi_two_quiz.j1, "/10", actionBar);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            quiz.rly_feedback.setVisibility(View.INVISIBLE);
            quiz.Tv_Feedback.setText("");

            quiz.actionButton.setEnabled(true);
            quiz.nextbutton.setEnabled(true);
            quiz.previousbutton.setEnabled(true);
            quiz.nextbutton.setText(quiz.getString(R.string.skip));

            quiz.showQuestion();
            // response is cleared after showQuestion, so the new question starts unanswered for
            // the check above.
            hindi_two_quiz.response = 0;
            quiz.Quiz_Q.startAnimation(quiz.shake);
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else {
                // With speech off, any ongoing utterance is stopped and the menu rebuilt. A null
                // tts skips both.
                if (quiz.tts != null) {
                    quiz.tts.stop();
                    quiz.invalidateOptionsMenu();
                }

            }
            return;

        } else if (hindi_two_quiz.response == 0 && !quiz.isAnswered[hindi_two_quiz.i1]) {
            Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Past r, the screen relaunches itself from its own intent and finishes. Once i1 exceeds r
        // + 9, the click does nothing.
        if (hindi_two_quiz.i1 <= hindi_two_quiz.r + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }

    private void onNextClick() {
        if (hindi_two_quiz.i1 < hindi_two_quiz.r) {
            // isAttempt marks the question being left, before i1 moves. No answer is required to
            // skip it.
            quiz.isAttempt[hindi_two_quiz.i1] = true;
            hindi_two_quiz.i1++;
            hindi_two_quiz.j1++;
            if (actionBar != null) {
                TextHelper.setProgressTitle(new StringBuilder(),
                        hindi_two_quiz.j1, "/10", actionBar);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            quiz.rly_feedback.setVisibility(View.INVISIBLE);
            quiz.Tv_Feedback.setText("");
            quiz.showQuestion();
            quiz.nextbutton.setEnabled(true);
            quiz.nextbutton.setText(quiz.getString(R.string.skip));

            quiz.Quiz_Q.startAnimation(quiz.shake);
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            }
        } else if (hindi_two_quiz.i1 <= hindi_two_quiz.r + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }
}
