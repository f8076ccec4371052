package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.hindi_one_quiz;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;

/**
 * Forward button for the Hindi quiz. Mode 0 needs an answer, and other modes mark the current
 * question as seen and move on.
 */
public final class HindiQuizClickListener implements View.OnClickListener {

    public final hindi_one_quiz quiz;
    public final ActionBar actionBar;
    public final int mode;

    public HindiQuizClickListener(hindi_one_quiz quiz, ActionBar actionBar, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {

        final hindi_one_quiz act = quiz;
        final ActionBar abh = actionBar;

        switch (mode) {
            case 0:
                // Questions advance in place while currentIndex is below wrongCount. At or past
                // it, the results open.
                if (hindi_one_quiz.currentIndex < hindi_one_quiz.wrongCount) {
                    // An answer counts if correctCount is non-zero or the current slot in
                    // questionAnswered is set. currentIndex must be within that array.
                    if (hindi_one_quiz.correctCount != 0 || act.questionAnswered[hindi_one_quiz.currentIndex]) {

                        // Move to the next question
                        hindi_one_quiz.currentIndex++;
                        // currentLevel drives the title, so level 4 shows "4/10".
                        hindi_one_quiz.currentLevel++;

                        // Set progress title only if abh is not null
                        if (abh != null) {
                            TextHelper.setProgressTitle(new StringBuilder(), hindi_one_quiz.currentLevel, "/10", abh);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        act.solutionLayout.setVisibility(View.INVISIBLE);
                        act.explanationTextView.setText("");
                        act.backButton.setEnabled(true);
                        act.actionButton.setEnabled(true);
                        act.nextButton.setEnabled(true);
                        act.actionButton.setText(act.getString(R.string.continues));
                        act.showCurrentQuestion();
                        // Cleared after showCurrentQuestion, so the new question starts unanswered.
                        hindi_one_quiz.correctCount = 0;
                        act.questionTextView.startAnimation(act.questionSlideAnimation);

                        if (Preferences.isSpeechEnabled(act)) {
                            act.speakQuestion();
                        } else if (act.tts != null) {
                            act.tts.stop();
                            act.invalidateOptionsMenu();
                        }
                    } else {
                        Toast.makeText(act.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else if (hindi_one_quiz.correctCount != 0 || act.questionAnswered[hindi_one_quiz.currentIndex]) {
                    // The results open only while currentIndex is at most wrongCount + 9. For
                    // example, with wrongCount 5, indexes 5 to 14 open them, and higher ones do
                    // nothing.
                    if (hindi_one_quiz.currentIndex <= hindi_one_quiz.wrongCount + 9) {
                        // There are no more questions: getIntent() builds the results intent
                        act.startActivity(act.getIntent()); // opens ResultActivity
                        act.finish(); // Finish the current activity
                    }
                } else {
                    Toast.makeText(act.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;

            default:
                if (hindi_one_quiz.currentIndex < hindi_one_quiz.wrongCount) {
                    // Set before the increment, so the flag lands on the question being left.
                    act.questionSeen[hindi_one_quiz.currentIndex] = true;

                    // Move to the next question
                    hindi_one_quiz.currentIndex++;
                    hindi_one_quiz.currentLevel++;

                    // Set progress title only if abh is not null
                    if (abh != null) {
                        TextHelper.setProgressTitle(new StringBuilder(), hindi_one_quiz.currentLevel, "/10", abh);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    act.solutionLayout.setVisibility(View.INVISIBLE);
                    act.explanationTextView.setText("");
                    act.showCurrentQuestion();
                    act.actionButton.setEnabled(true);
                    act.actionButton.setText(act.getString(R.string.continues));
                    act.questionTextView.startAnimation(act.questionSlideAnimation);

                    if (Preferences.isSpeechEnabled(act)) {
                        act.speakQuestion();
                    }

                } else if (hindi_one_quiz.currentIndex <= hindi_one_quiz.wrongCount + 9) {

                    // There are no more questions: getIntent() builds the results intent
                    act.startActivity(act.getIntent()); // opens ResultActivity
                    act.finish(); // Finish the current activity

                }
                break;
        }
    }
}
