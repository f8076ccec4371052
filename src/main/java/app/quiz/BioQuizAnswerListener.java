/*
 * Moves the biology quiz to its next question or, at the end of the page, starts the intent from
 * getIntent and finishes the quiz. Both branches use static bio_two_quiz counters: currentIndex
 * picks the question, quizSet feeds the count title, answerLock marks a submitted answer and
 * wrongCount marks the end of the page. Action 0 moves only when answerLock is set or answered2 is
 * true at the current index. Any other action marks answered at that index and moves regardless.
 * After a move, showQuestion redraws from the new index and speech follows the user's setting.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.bio_two_quiz;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;

// Click handler of the biology quiz: action 0 goes to the next question once an answer is chosen,
// any other action moves on without an answer
public final class BioQuizAnswerListener implements View.OnClickListener {
    public final int action;
    public final bio_two_quiz quiz;
    /**
     * May be null. In that case the title update is skipped and logged, and the rest of the move
     * still happens.
     */
    public final ActionBar actionBar;

    public BioQuizAnswerListener(bio_two_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar ActBar = this.actionBar;
        bio_two_quiz bioQuizActivity = this.quiz;
        switch (this.action) {
            case 0: {
                int locked = bio_two_quiz.answerLock;
                int index = bio_two_quiz.currentIndex;
                // wrongCount serves as the page end. Indexes below it advance, and from it on the
                // click opens the result screen.
                int end = bio_two_quiz.wrongCount;
                if (index < end) {
                    // answered2 is read only while answerLock is 0. A locked answer therefore
                    // allows the move whatever the array holds, but an unlocked one needs an array
                    // entry at the index.
                    if (bio_two_quiz.answerLock != 0 || bioQuizActivity.answered2[index]) {
                        bio_two_quiz.currentIndex = index + 1;
                        // quizSet counts within the page for the title: 3 becomes 4, and the title
                        // is built from 4 and /10.
                        bio_two_quiz.quizSet++;
                        if (ActBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), bio_two_quiz.quizSet, "/10", ActBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        bioQuizActivity.explanationLayout.setVisibility(View.INVISIBLE);
                        bioQuizActivity.explanationTextView.setText("");
                        // Re-enables the buttons that answering or bookmarking may have changed,
                        // and restores the previous-button label for the new question.
                        bioQuizActivity.nextButton.setEnabled(true);
                        bioQuizActivity.backButton.setEnabled(true);
                        bioQuizActivity.answerButton.setEnabled(true);
                        bioQuizActivity.backButton.setText(bioQuizActivity.getString(R.string.privious));
                        // showQuestion reads the currentIndex that was already advanced. The lock
                        // is cleared only after it, so the new question starts unanswered.
                        bioQuizActivity.showQuestion();
                        bio_two_quiz.answerLock = 0;
                        bioQuizActivity.questionTextView.startAnimation(bioQuizActivity.slideOutAnimation);
                        // With speech on, the new question is read aloud. With speech off, any
                        // reading still running from the last question is stopped and the options
                        // menu is rebuilt.
                        if (Preferences.isSpeechEnabled(bioQuizActivity)) {
                            bioQuizActivity.speakQuestion();
                            return;
                        }
                        TextToSpeech textToSpeech = bioQuizActivity.textToSpeech;
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                            bioQuizActivity.invalidateOptionsMenu();
                            return;
                        }
                        return;
                    }
                    Toast.makeText(bioQuizActivity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    return;
                } else if (bio_two_quiz.answerLock != 0 || bioQuizActivity.answered2[index]) {
                    // Reached only when index is at or past wrongCount and an answer is locked or
                    // recorded.
                    int limit = bio_two_quiz.wrongCount;
                    // Only the first ten positions from wrongCount open the result screen. With 10,
                    // indexes 10 to 19 open it and 20 and above do nothing.
                    if (index <= limit + 9) {
                        bioQuizActivity.startActivity(bioQuizActivity.getIntent());
                        bioQuizActivity.finish();
                        return;
                    }
                    return;
                } else {
                    Toast.makeText(bioQuizActivity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                int index = bio_two_quiz.currentIndex;
                int end = bio_two_quiz.wrongCount;
                if (index < end) {
                    // Skipping marks answered, a different array from the answered2 checked by
                    // action 0. It leaves answerLock and the next and answer buttons as they were.
                    bioQuizActivity.answered[index] = true;
                    bio_two_quiz.currentIndex = index + 1;
                    bio_two_quiz.quizSet++;
                    if (ActBar != null) {
                        TextHelper.setCountTitle(new StringBuilder(), bio_two_quiz.quizSet, "/10", ActBar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    bioQuizActivity.explanationLayout.setVisibility(View.INVISIBLE);
                    bioQuizActivity.explanationTextView.setText("");
                    bioQuizActivity.showQuestion();
                    bioQuizActivity.backButton.setEnabled(true);
                    bioQuizActivity.backButton.setText(bioQuizActivity.getString(R.string.privious));
                    bioQuizActivity.questionTextView.startAnimation(bioQuizActivity.slideOutAnimation);
                    if (Preferences.isSpeechEnabled(bioQuizActivity)) {
                        bioQuizActivity.speakQuestion();
                        return;
                    }
                    return;
                } else if (index <= end + 9) {
                    bioQuizActivity.startActivity(bioQuizActivity.getIntent());
                    bioQuizActivity.finish();
                    return;
                }
                return;
            }
        }
    }
}
