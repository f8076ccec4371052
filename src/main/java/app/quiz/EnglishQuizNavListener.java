/*
 * Handles forward navigation on an english_quiz screen, choosing the behaviour by action code.
 * Code 0 advances only once the current question is answered, and any other code advances without
 * an answer check. Both paths read and update the static english_quiz fields currentQuestionIndex,
 * displayedQuestionNumber, answerLocked and lastQuestionIndex; EnglishQuizClickListener reads the
 * same index to pick the question it bookmarks, reports or shares. Once the index reaches
 * lastQuestionIndex, both paths start getIntent() and finish the activity instead of advancing.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.english_quiz;

public final class EnglishQuizNavListener implements View.OnClickListener {
    public final int action;
    public final ActionBar actionBar;
    public final english_quiz quiz;

    public EnglishQuizNavListener(english_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar bar = this.actionBar;
        english_quiz activity = this.quiz;
        switch (this.action) {
            case 0:
                int locked = english_quiz.answerLocked;
                int index = english_quiz.currentQuestionIndex;
                int limit = english_quiz.lastQuestionIndex;
                // lastQuestionIndex bounds the quiz: below it the next question shows, and at or
                // past it the results open.
                if (index < limit) {
                    // The quiz may move on when answerLocked is nonzero or this index's answered
                    // flag is set. With neither, control falls through to the toast.
                    if (english_quiz.answerLocked != 0 || activity.answered[index]) {
                        english_quiz.currentQuestionIndex = index + 1;
                        // displayedQuestionNumber is passed with "/10" for the title and rises
                        // with the index. For example, moving from index 2 to 3 also raises it,
                        // say from 3 to 4.
                        english_quiz.displayedQuestionNumber++;
                        if(bar != null) {
                            TextHelper.appendAndSetTitle(new StringBuilder(), english_quiz.displayedQuestionNumber, "/10", bar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        // The old solution panel is hidden and optionButtonC, the bookmark button,
                        // is re-enabled with its text3 label so the new question can be
                        // bookmarked.
                        activity.solutionLayout.setVisibility(View.INVISIBLE);
                        activity.optionLabelC.setText("");
                        activity.navigationButton.setEnabled(true);
                        activity.optionButtonC.setEnabled(true);
                        activity.optionButtonD.setEnabled(true);
                        activity.optionButtonC.setText(activity.getString(R.string.text3));
                        activity.showQuestion();
                        // answerLocked is cleared after showQuestion, so the next question must be
                        // answered again before this action advances.
                        english_quiz.answerLocked = 0;
                        activity.optionLabelA.startAnimation(activity.questionAnimation);
                        // With auto-speak on, the new question is read aloud. Otherwise any speech
                        // left over from the previous question is stopped and the options menu is
                        // refreshed.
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
                } else if (english_quiz.answerLocked != 0 || activity.answered[index]) {
                    // The results open only when the index is at most nine past
                    // lastQuestionIndex. For example, a bound of 9 opens them for indexes 9 to 18.
                    limit += 9;
                    if (index <= limit) {
                        // getIntent() is overridden to build the ResultActivity intent for the
                        // set, so this opens the results and finishes the quiz.
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                    // When the index is more than nine past the bound, this return also skips the
                    // toast, so the tap does nothing.
                    return;
                }

                Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                break;
            default:
                int current = english_quiz.currentQuestionIndex;
                int last = english_quiz.lastQuestionIndex;
                if (current < last) {
                    // Skip path: the question is marked in answeredFlags without any answer check.
                    // answerLocked, navigationButton and optionButtonD are left unchanged.
                    activity.answeredFlags[current] = true;
                    english_quiz.currentQuestionIndex = current + 1;
                    english_quiz.displayedQuestionNumber++;
                    if(bar != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), english_quiz.displayedQuestionNumber, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    activity.solutionLayout.setVisibility(View.INVISIBLE);
                    activity.optionLabelC.setText("");
                    activity.showQuestion();
                    activity.optionButtonC.setEnabled(true);
                    activity.optionButtonC.setText(activity.getString(R.string.text3));
                    activity.optionLabelA.startAnimation(activity.questionAnimation);
                    if(Preferences.isAutoSpeakEnabled(activity)) {
                        activity.speakQuestion();
                    }
                } else {
                    // This is the same nine-beyond results window as action 0, without needing an
                    // answer.
                    last += 9;
                    if (current <= last) {
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                    }
                }
        }

    }
}
