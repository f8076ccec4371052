package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.DailyQuizActivity;
import com.miberix.lucentobjective.R;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;

/**
 * Handles the forward button on the quiz screen. Mode 0 needs an answer before it moves on, and
 * any other mode counts the move as a skip.
 */
public final class QuizNextClickListener implements View.OnClickListener {

    public final DailyQuizActivity quiz;
    public final ActionBar actionBar;
    public final int mode;

    public QuizNextClickListener(DailyQuizActivity quiz, ActionBar actionBar, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {

        final DailyQuizActivity act = quiz;
        final ActionBar abh = actionBar;

        switch (mode) {
            case 0:
                // Zero means nothing has been answered yet, so the user is prompted and the
                // current question stays on screen.
                if (DailyQuizActivity.answered == 0)
                    Toast.makeText(act.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                else {

                    // Check if activeQuestionIndex is within valid bounds
                    if (act.questions != null && !act.questions.isEmpty()) {
                        // The index moves only while it is below the last position. For example,
                        // with 10 questions, index 8 advances to 9, and a press at index 9 ends
                        // the quiz.
                        if (DailyQuizActivity.activeQuestionIndex >= 0 && DailyQuizActivity.activeQuestionIndex < act.questions.size() - 1) { // Check if not the last question
                            DailyQuizActivity.activeQuestionIndex++; // Increment question index
                            DailyQuizActivity.questionNumber++; // Increment question number
                            // The title shows questionNumber over a fixed "/10", so question 3
                            // reads "3/10" whatever the list size is.
                            if (abh != null) {
                                // Update the progress title
                                TextHelper.setProgressTitle(new StringBuilder(), DailyQuizActivity.questionNumber, "/10", abh);
                            } else {
                                // No action bar to update
                                Log.e("ActionBarError", "ActionBar is null when setting title.");
                            }
                        } else {
                            // Navigate to result screen only if at the last question
                            act.startActivity(act.buildResultIntent());
                            // Finishing here removes the quiz screen from the back stack once the
                            // result screen opens.
                            act.finish();
                            return; // Ensure we don't proceed further
                        }
                    } else {
                        // Handle the case where questionsList is null or empty
                        Log.e("QuizError", "questionsList is null or empty");
                        Toast.makeText(act.getApplicationContext(), "No more questions available", Toast.LENGTH_SHORT).show();
                        return; // Ensure we don't proceed further
                    }

                    // Cleanup runs only after the index has moved, so showCurrentQuestion below
                    // draws the new question on a cleared panel.
                    act.feedbackLayout.setVisibility(View.INVISIBLE);
                    act.noteView.setText("");
                    act.nextButton.setEnabled(true);
                    // Reset the background for all option rows
                    act.optionARow.setBackgroundResource(R.drawable.quiz_option_block);
                    act.optionBRow.setBackgroundResource(R.drawable.quiz_option_block);
                    act.optionCRow.setBackgroundResource(R.drawable.quiz_option_block);
                    act.optionDRow.setBackgroundResource(R.drawable.quiz_option_block);
                    // Enable all options for selection
                    act.optionARow.setEnabled(true);
                    act.optionBRow.setEnabled(true);
                    act.optionCRow.setEnabled(true);
                    act.optionDRow.setEnabled(true);
                    act.showCurrentQuestion();
                    act.startButton.setEnabled(true);
                    act.startButton.setText(act.getString(R.string.continues));
                    // Cleared after the new question is shown, so the next press again requires an
                    // answer.
                    DailyQuizActivity.answered = 0;
                    act.questionView.startAnimation(act.questionAnimation);

                    // When speech is off, any reading still in progress is stopped and the options
                    // menu is rebuilt to match.
                    if (Preferences.isSpeechEnabled(act)) {
                        act.speakQuestion();
                    } else if (act.tts != null) {
                        act.tts.stop();
                        act.invalidateOptionsMenu();
                    }
                }
                break;

            default:
                // Counted before the bounds check, so a skip on the last question or on an empty
                // list is still tallied.
                DailyQuizActivity.skipCount++;

                if (act.questions != null && !act.questions.isEmpty()) {
                    // Same bound as mode 0: only an index below size - 1 advances, and anything
                    // else leads to the result screen.
                    if (DailyQuizActivity.activeQuestionIndex >= 0 && DailyQuizActivity.activeQuestionIndex < act.questions.size() - 1) { // Not the last question
                        DailyQuizActivity.activeQuestionIndex++; // Increment question index
                        DailyQuizActivity.questionNumber++; // Increment question number

                        // Set progress title only if abh is not null
                        if (abh != null) {
                            TextHelper.setProgressTitle(new StringBuilder(), DailyQuizActivity.questionNumber, "/10", abh);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when setting title.");
                        }
                    } else {
                        // Navigate to result screen only if at the last question
                        act.startActivity(act.buildResultIntent());
                        act.finish();
                        return; // Ensure we don't proceed further
                    }
                } else {
                    // Handle the case where questionsList is null or empty
                    Log.e("QuizError", "questionsList is null or empty");
                    Toast.makeText(act.getApplicationContext(), "No more questions available", Toast.LENGTH_SHORT).show();
                    return; // Ensure we don't proceed further
                }

                // Mode 0 and this branch share the static index, number and answered flag, so both
                // must leave them in the same state.
                act.feedbackLayout.setVisibility(View.INVISIBLE);
                act.noteView.setText("");
                // Reset the background for all option rows
                act.optionARow.setBackgroundResource(R.drawable.quiz_option_block);
                act.optionBRow.setBackgroundResource(R.drawable.quiz_option_block);
                act.optionCRow.setBackgroundResource(R.drawable.quiz_option_block);
                act.optionDRow.setBackgroundResource(R.drawable.quiz_option_block);
                // Enable all options for selection
                act.optionARow.setClickable(true);
                act.optionBRow.setClickable(true);
                act.optionCRow.setClickable(true);
                act.optionDRow.setClickable(true);
                // Reset the button
                act.startButton.setEnabled(true);
                act.startButton.setText(act.getString(R.string.continues));
                act.showCurrentQuestion();
                DailyQuizActivity.answered = 0;
                act.questionView.startAnimation(act.questionAnimation);

                if (Preferences.isSpeechEnabled(act)) {
                    act.speakQuestion();
                } else if (act.tts != null) {
                    act.tts.stop();
                    act.invalidateOptionsMenu();
                }
                break;
        }
    }
}
