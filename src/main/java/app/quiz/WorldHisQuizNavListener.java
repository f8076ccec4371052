/*
 * Handles forward navigation on a world_his_quiz screen, chosen by action code. Code 0 advances
 * only after the current question is answered, and any other code skips ahead without checking.
 * Both paths share static world_his_quiz state (activeQuestionIndex, currentLevel, answerLocked
 * and wrongCount) with the activity and with WorldHisQuizActionListener, which reads the same
 * index. Once the index reaches wrongCount, both paths start getIntent() and finish the activity
 * instead of advancing.
 */
package app.quiz;

import androidx.appcompat.app.ActionBar;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import settings.Preferences;
import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.world_his_quiz;

public final class WorldHisQuizNavListener implements View.OnClickListener {
    public final int action;
    public final ActionBar actionBar;
    public final world_his_quiz quiz;

    public WorldHisQuizNavListener(world_his_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar bar = this.actionBar;
        world_his_quiz activity = this.quiz;
        switch (this.action) {
            case 0:
                int locked = world_his_quiz.answerLocked;
                int index = world_his_quiz.activeQuestionIndex;
                int limit = world_his_quiz.wrongCount;
                // wrongCount is the bound here: below it the next question is shown, and at or
                // past it the result screen opens.
                if (index < limit) {
                    // The quiz may advance when answerLocked is nonzero or this index's answered
                    // flag is set. Otherwise control falls through to the "Choose Your Answer"
                    // toast.
                    if (world_his_quiz.answerLocked != 0 || activity.answered[index]) {
                        world_his_quiz.activeQuestionIndex = index + 1;
                        // currentLevel is passed with "/10" for the title and moves with the
                        // index. For example, index 4 going to 5 also takes a currentLevel of 5 to
                        // 6.
                        world_his_quiz.currentLevel++;
                        if(bar != null) {
                            TextHelper.appendAndSetTitle(new StringBuilder(), world_his_quiz.currentLevel, "/10", bar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        // The old explanation is hidden, and optionCButton, the bookmark button,
                        // is re-enabled with its text3 label so the new question starts
                        // unbookmarked and unanswered.
                        activity.explanationLayout.setVisibility(View.INVISIBLE);
                        activity.explanationView.setText("");
                        activity.optionBButton.setEnabled(true);
                        activity.optionCButton.setEnabled(true);
                        activity.optionDButton.setEnabled(true);
                        activity.optionCButton.setText(activity.getString(R.string.text3));
                        activity.showQuestion();
                        // answerLocked is reset only after showQuestion, so the next question
                        // needs a fresh answer before this action advances again.
                        world_his_quiz.answerLocked = 0;
                        activity.questionTextView.startAnimation(activity.wrongAnimation);
                        // With auto-speak on, the new question is spoken and the method returns.
                        // Otherwise leftover speech is stopped and the options menu is refreshed.
                        if(Preferences.isAutoSpeakEnabled(activity)) {
                            activity.speakQuestion();
                            return;
                        }

                        TextToSpeech textToSpeech = activity.textToSpeech;
                        if(textToSpeech != null) {
                            textToSpeech.stop();
                            activity.invalidateOptionsMenu();
                        }
                        return;
                    }
                } else if (world_his_quiz.answerLocked != 0 || activity.answered[index]) {
                    // Past the bound, the result screen opens only if the index is at most nine
                    // beyond it. For example, wrongCount 9 allows indexes 9 to 18.
                    limit += 9;
                    if (index <= limit) {
                        // getIntent builds the ResultActivity intent, so this opens the result
                        // screen and closes the quiz.
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                    // This return also skips the toast when the index is more than nine past
                    // wrongCount, so the tap then does nothing.
                    return;
                }

                Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                break;
            default:
                int current = world_his_quiz.activeQuestionIndex;
                int last = world_his_quiz.wrongCount;
                if (current < last) {
                    // Skip path: the question is marked in answeredFlags without an answer check.
                    // answerLocked and the B and D buttons are left as they were.
                    activity.answeredFlags[current] = true;
                    world_his_quiz.activeQuestionIndex = current + 1;
                    world_his_quiz.currentLevel++;
                    if(bar != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), world_his_quiz.currentLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    activity.explanationLayout.setVisibility(View.INVISIBLE);
                    activity.explanationView.setText("");
                    activity.showQuestion();
                    activity.optionCButton.setEnabled(true);
                    activity.optionCButton.setText(activity.getString(R.string.text3));
                    activity.questionTextView.startAnimation(activity.wrongAnimation);
                    if(Preferences.isAutoSpeakEnabled(activity)) {
                        activity.speakQuestion();
                    }
                } else {
                    // The skip path past the bound uses the same nine-index window. With
                    // wrongCount 9, a current index of 12 starts getIntent() and finishes the
                    // activity, while 19 does nothing.
                    last += 9;
                    if (current <= last) {
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                }
        }

    }
}
