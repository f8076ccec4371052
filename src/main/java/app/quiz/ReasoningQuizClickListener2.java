/*
 * Moves the reasoning quiz to its next question or, past the last question of the page, starts the
 * results and finishes the quiz. State lives in static reasoning_quiz fields shared with the
 * activity: currentIndex selects the question, pageStep drives the count title, answerLocked marks
 * a submitted answer and pageEnd bounds the page. Action 0 moves only once the answer is locked or
 * answered is true at the index. Any other action marks revealed at the index and moves at once.
 * Both branches hide the explanation, redraw through showQuestion and speak the new question when
 * speech is enabled.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.reasoning_quiz;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;

// Click handler of the reasoning quiz: action 0 goes to the next question once an answer is chosen,
// any other action moves on without an answer
public final class ReasoningQuizClickListener2 implements View.OnClickListener {
    public final int action;
    public final reasoning_quiz quiz;
    /**
     * May be null. The title update is then logged and skipped, and the move goes on.
     */
    public final ActionBar actionBar;

    public ReasoningQuizClickListener2(reasoning_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar ActBar = this.actionBar;
        reasoning_quiz reasoningQuizActivity = this.quiz;
        switch (this.action) {
            case 0: {
                int locked = reasoning_quiz.answerLocked;
                int index = reasoning_quiz.currentIndex;
                int end = reasoning_quiz.pageEnd;
                if (index < end) {
                    // answered is checked only while answerLocked is 0. In that case it needs an
                    // entry at the index, including past pageEnd in the else-if below.
                    if (reasoning_quiz.answerLocked != 0 || reasoningQuizActivity.answered[index]) {
                        reasoning_quiz.currentIndex = index + 1;
                        // pageStep counts within the page: 5 becomes 6, and the title is built
                        // from 6 and /10.
                        reasoning_quiz.pageStep++;
                        if (ActBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), reasoning_quiz.pageStep, "/10", ActBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        reasoningQuizActivity.explanationLayout.setVisibility(View.INVISIBLE);
                        reasoningQuizActivity.explanationText.setText("");
                        // Re-enables buttons that answering may have disabled, and restores the
                        // previous-button label for the new question.
                        reasoningQuizActivity.nextButton.setEnabled(true);
                        reasoningQuizActivity.previousButton.setEnabled(true);
                        reasoningQuizActivity.listenButton.setEnabled(true);
                        reasoningQuizActivity.previousButton.setText(reasoningQuizActivity.getString(R.string.privious));
                        reasoningQuizActivity.showQuestion();
                        // Cleared after showQuestion so the question just shown starts unlocked.
                        reasoning_quiz.answerLocked = 0;
                        reasoningQuizActivity.questionText.startAnimation(reasoningQuizActivity.questionAnimation);
                        if (Preferences.isSpeechEnabled(reasoningQuizActivity)) {
                            reasoningQuizActivity.speakQuestion();
                            return;
                        }
                        // Speech is off: stops any reading still running for the last question and
                        // rebuilds the options menu.
                        TextToSpeech textToSpeech = reasoningQuizActivity.tts;
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                            reasoningQuizActivity.invalidateOptionsMenu();
                            return;
                        }
                        return;
                    }
                    Toast.makeText(reasoningQuizActivity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    return;
                } else if (reasoning_quiz.answerLocked != 0 || reasoningQuizActivity.answered[index]) {
                    int limit = reasoning_quiz.pageEnd;
                    // Here index is at least pageEnd, so only the first ten positions from pageEnd
                    // open the results. With pageEnd 10, indexes 10 to 19 open them and 20 and
                    // above do nothing.
                    if (index <= limit + 9) {
                        // getIntent() is overridden to build the ResultActivity intent for the
                        // set, so this opens the results in place of the quiz.
                        reasoningQuizActivity.startActivity(reasoningQuizActivity.getIntent());
                        reasoningQuizActivity.finish();
                        return;
                    }
                    return;
                } else {
                    Toast.makeText(reasoningQuizActivity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                int index = reasoning_quiz.currentIndex;
                int end = reasoning_quiz.pageEnd;
                if (index < end) {
                    // Skipping sets revealed, not answered. It leaves answerLocked, nextButton and
                    // listenButton as they were.
                    reasoningQuizActivity.revealed[index] = true;
                    reasoning_quiz.currentIndex = index + 1;
                    reasoning_quiz.pageStep++;

                    if (ActBar != null) {
                        TextHelper.setCountTitle(new StringBuilder(), reasoning_quiz.pageStep, "/10", ActBar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }

                    reasoningQuizActivity.explanationLayout.setVisibility(View.INVISIBLE);
                    reasoningQuizActivity.explanationText.setText("");
                    reasoningQuizActivity.showQuestion();
                    reasoningQuizActivity.previousButton.setEnabled(true);
                    reasoningQuizActivity.previousButton.setText(reasoningQuizActivity.getString(R.string.privious));
                    reasoningQuizActivity.questionText.startAnimation(reasoningQuizActivity.questionAnimation);
                    if (Preferences.isSpeechEnabled(reasoningQuizActivity)) {
                        reasoningQuizActivity.speakQuestion();
                        return;
                    }
                    return;
                } else if (index <= end + 9) {
                    reasoningQuizActivity.startActivity(reasoningQuizActivity.getIntent());
                    reasoningQuizActivity.finish();
                    return;
                }
                return;
            }
        }
    }
}
