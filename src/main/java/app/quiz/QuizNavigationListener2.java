package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.hindi_two_quiz;

import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

/**
 * Navigation for hindi_two_quiz. Code 0 runs onPreviousClick and any other code runs onNextClick.
 * Both step through the static indexes currentQuestion and currentLevel.
 */
public final class QuizNavigationListener2 implements View.OnClickListener {

    public final hindi_two_quiz quiz;
    public final ActionBar actionBar;
    public final int action;

    public QuizNavigationListener2(hindi_two_quiz quiz, ActionBar actionBar, int action) {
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
        // While currentQuestion is below wrongCount, the click moves on only once an answer was given (answerLock nonzero)
        // or the question is already marked answered.
        if (hindi_two_quiz.currentQuestion < hindi_two_quiz.wrongCount) {
            if (hindi_two_quiz.answerLock == 0 && !quiz.correctFlags[hindi_two_quiz.currentQuestion]) {
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            // currentQuestion and currentLevel always move together. currentLevel feeds the title; with currentLevel = 3 the parts are 3 and
            // "/10".
            hindi_two_quiz.currentQuestion++;
            hindi_two_quiz.currentLevel++;
            if (actionBar != null) {
                TextHelper.setProgressTitle(new StringBuilder(),
                        hindi_two_quiz.currentLevel, "/10", actionBar);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");

            quiz.previousButton.setEnabled(true);
            quiz.nextbutton.setEnabled(true);
            quiz.nextButton.setEnabled(true);
            quiz.nextbutton.setText(quiz.getString(R.string.skip));

            quiz.showQuestion();
            // answerLock is cleared after showQuestion, so the new question starts unanswered for
            // the check above.
            hindi_two_quiz.answerLock = 0;
            quiz.questionView.startAnimation(quiz.wrongAnimation);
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

        } else if (hindi_two_quiz.answerLock == 0 && !quiz.correctFlags[hindi_two_quiz.currentQuestion]) {
            Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Past wrongCount, the screen opens the results (getIntent() builds them) and finishes. Once currentQuestion exceeds wrongCount
        // + 9, the click does nothing.
        if (hindi_two_quiz.currentQuestion <= hindi_two_quiz.wrongCount + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }

    private void onNextClick() {
        if (hindi_two_quiz.currentQuestion < hindi_two_quiz.wrongCount) {
            // isAttempt marks the question being left, before currentQuestion moves. No answer is required to
            // skip it.
            quiz.isAttempt[hindi_two_quiz.currentQuestion] = true;
            hindi_two_quiz.currentQuestion++;
            hindi_two_quiz.currentLevel++;
            if (actionBar != null) {
                TextHelper.setProgressTitle(new StringBuilder(),
                        hindi_two_quiz.currentLevel, "/10", actionBar);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            quiz.showQuestion();
            quiz.nextbutton.setEnabled(true);
            quiz.nextbutton.setText(quiz.getString(R.string.skip));

            quiz.questionView.startAnimation(quiz.wrongAnimation);
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            }
        } else if (hindi_two_quiz.currentQuestion <= hindi_two_quiz.wrongCount + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }
}
