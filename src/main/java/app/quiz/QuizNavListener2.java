/*
 * Moves a quiz through its questions on next and skip clicks. It works on the static
 * currentQuestionIndex, quizLevel and answerSubmitted of chemistry_one_quiz, which the answer and
 * bookmark listeners also read. Advancing increments the index and level together, updates the
 * action bar counter, clears the explanation and shows the new question. At or past
 * lastQuestionIndex, the click instead starts the intent from the activity's getIntent and
 * finishes the quiz.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.chemistry_one_quiz;

import androidx.appcompat.app.ActionBar;
import util.TextHelper;
import settings.Preferences;

/**
 * Kind 0 moves to the next question only once the current one is answered. Any other kind skips
 * without an answer. Both open the result screen when there is no later question.
 */
public final class QuizNavListener2 implements View.OnClickListener {

    public final ActionBar actionBar;
    public final int kind;
    public final chemistry_one_quiz quiz;

    public QuizNavListener2(chemistry_one_quiz quiz, ActionBar actionBar, int kind) {
        this.kind = kind;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        ActionBar bar = actionBar;
        chemistry_one_quiz activity = quiz;
        switch (kind) {
            case 0:
                int unused = chemistry_one_quiz.answerSubmitted;
                // Advances only while the index is below lastQuestionIndex. At or past it, the
                // result-screen branch below runs instead.
                if (chemistry_one_quiz.currentQuestionIndex < chemistry_one_quiz.lastQuestionIndex) {
                    // A question counts as unanswered when answerSubmitted is 0 and its answeredFlags
                    // entry is false.
                    if (chemistry_one_quiz.answerSubmitted == 0 && !activity.answeredFlags[chemistry_one_quiz.currentQuestionIndex]) {
                        Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The index and quizLevel step together: quizLevel feeds the title, and the
                    // index picks the question shown next.
                    chemistry_one_quiz.currentQuestionIndex++;
                    chemistry_one_quiz.quizLevel++;
                    if (bar != null) {
                        // The "/10" denominator is fixed. quizLevel is advanced together with
                        // the index so the title matches.
                        TextHelper.setCounterTitle(new StringBuilder(), chemistry_one_quiz.quizLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    // The explanation is hidden and emptied first, so the previous answer's text
                    // doesn't appear with the new question.
                    activity.explanationLayout.setVisibility(View.INVISIBLE);
                    activity.explanationView.setText("");
                    activity.answerButtonB.setEnabled(true);
                    activity.bookmarkButton.setEnabled(true);
                    activity.answerButtonD.setEnabled(true);
                    // Restores the bookmark label that a bookmark click replaces with the
                    // bookmarked text.
                    activity.bookmarkButton.setText(activity.getString(R.string.text3));
                    activity.showCurrentQuestion();
                    // answerSubmitted is reset after showCurrentQuestion. A later kind 0 press on
                    // the new question is then refused with a toast until an answer is submitted
                    // or its answeredFlags entry is set.
                    chemistry_one_quiz.answerSubmitted = 0;
                    activity.questionView.startAnimation(activity.wrongAnimation);
                    // With speech on, the new question is read aloud. With it off, any speech
                    // still playing is stopped and the options menu is rebuilt.
                    if (Preferences.isSpeechEnabled(activity)) {
                        activity.speakQuestion();
                        return;
                    }
                    TextToSpeech speech = activity.speech;
                    if (speech != null) {
                        speech.stop();
                        activity.invalidateOptionsMenu();
                        return;
                    }
                    return;
                }
                // Worked case: with lastQuestionIndex 9 and index 9, the advance test fails. If
                // the question is answered, 9 is within 9 + 9 and the result screen opens;
                // otherwise the same toast as above appears.
                if (chemistry_one_quiz.answerSubmitted != 0 || activity.answeredFlags[chemistry_one_quiz.currentQuestionIndex]) {
                    // getIntent builds the ResultActivity intent, so this opens the result screen
                    // and closes the quiz. Nothing happens if the index is more than 9 past
                    // lastQuestionIndex.
                    if (chemistry_one_quiz.currentQuestionIndex <= chemistry_one_quiz.lastQuestionIndex + 9) {
                        activity.startActivity(activity.getIntent());
                        activity.finish();
                        return;
                    }
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            default:
                if (chemistry_one_quiz.currentQuestionIndex < chemistry_one_quiz.lastQuestionIndex) {
                    // Marks the question being left as skipped before the index moves, so the flag
                    // lands on the skipped question.
                    activity.skipped[chemistry_one_quiz.currentQuestionIndex] = true;
                    chemistry_one_quiz.currentQuestionIndex++;
                    chemistry_one_quiz.quizLevel++;
                    if (bar != null) {
                        TextHelper.setCounterTitle(new StringBuilder(), chemistry_one_quiz.quizLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    // Unlike kind 0, this path leaves answerSubmitted and the answer buttons as
                    // they are. With speech off, it doesn't stop speech already playing.
                    activity.explanationLayout.setVisibility(View.INVISIBLE);
                    activity.explanationView.setText("");
                    activity.showCurrentQuestion();
                    activity.bookmarkButton.setEnabled(true);
                    activity.bookmarkButton.setText(activity.getString(R.string.text3));
                    activity.questionView.startAnimation(activity.wrongAnimation);
                    if (Preferences.isSpeechEnabled(activity)) {
                        activity.speakQuestion();
                        return;
                    }
                    return;
                }
                // Skipping on the last question needs no answer and goes straight to the result
                // check.
                if (chemistry_one_quiz.currentQuestionIndex <= chemistry_one_quiz.lastQuestionIndex + 9) {
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
