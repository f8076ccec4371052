/*
 * Advances the polity_one_quiz screen by updating its static currentQuestion and questionSetNumber
 * and then calling showQuestion. Index 0 requires an answer first, and every other index skips
 * without one. Each path compares currentQuestion with the static wrongCount. Below it the next
 * question loads in place. From wrongCount to wrongCount + 9 the activity relaunches with its own
 * intent and finishes.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;
import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_one_quiz;

public final class PolityQuizNextListener implements View.OnClickListener {

    public final polity_one_quiz quiz;
    public final ActionBar actionBar;
    public final int index;

    public PolityQuizNextListener(polity_one_quiz quiz, ActionBar actionBar, int index) {
        this.index = index;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        ActionBar actionBarHolder = this.actionBar;
        polity_one_quiz quiz = this.quiz;
        switch (this.index) {
            case 0:
                quiz.getClass();
                // Before wrongCount the next question loads on this screen. From there on, the
                // result screen (ResultActivity) opens and the quiz closes.
                if (polity_one_quiz.currentQuestion < polity_one_quiz.wrongCount) {
                    // An answer counts when answerSubmitted is nonzero or
                    // answered[currentQuestion] is true. Otherwise a toast asks for one and the
                    // counters stay put.
                    if (polity_one_quiz.answerSubmitted != 0 || quiz.answered[polity_one_quiz.currentQuestion]) {
                        // The counters change before showQuestion so that it reads the new index.
                        // With wrongCount 5, a click at index 4 shows index 5 in place, and a
                        // click at index 5 relaunches.
                        polity_one_quiz.currentQuestion++;
                        polity_one_quiz.questionSetNumber++;
                        if (actionBarHolder != null) {
                            // The title uses the new questionSetNumber with the fixed /10 suffix.
                            // A missing ActionBar is only logged, and the step continues.
                            TextHelper.setProgressTitle(new StringBuilder(), polity_one_quiz.questionSetNumber, "/10", actionBarHolder);
                        } else {
                            android.util.Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationTextView.setText("");
                        // optionButtonB, optionButtonC and nextButton are all re-enabled, and the
                        // bookmark label on optionButtonC is put back to text3.
                        quiz.optionButtonB.setEnabled(true);
                        quiz.optionButtonC.setEnabled(true);
                        quiz.nextButton.setEnabled(true);
                        quiz.optionButtonC.setText(quiz.getString(R.string.text3));
                        quiz.showQuestion();
                        // Reset only after showQuestion, so the next click needs an answer again
                        // unless answered[] is already set for the new index.
                        polity_one_quiz.answerSubmitted = 0;
                        quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
                        // If speech is enabled the new question is read aloud. If not, a non-null
                        // TextToSpeech is stopped and the options menu is redrawn.
                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                            break;
                        } else {
                            TextToSpeech textToSpeech = quiz.textToSpeech;
                            if (textToSpeech != null) {
                                textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                                break;
                            }
                        }
                    } else {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else if (polity_one_quiz.answerSubmitted != 0 || quiz.answered[polity_one_quiz.currentQuestion]) {
                    // The result screen opens only up to wrongCount + 9. Past that limit Next does
                    // nothing.
                    if (polity_one_quiz.currentQuestion <= polity_one_quiz.wrongCount + 9) {
                        // getIntent() returns the intent that launched this quiz, so the same
                        // activity starts again with the same extras and this instance finishes.
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                        break;
                    }
                } else {
                    Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;

            default:
                if (polity_one_quiz.currentQuestion < polity_one_quiz.wrongCount) {
                    // The flag is set before the index moves, so it marks the question being
                    // skipped.
                    quiz.answeredFlags[polity_one_quiz.currentQuestion] = true;
                    polity_one_quiz.currentQuestion++;
                    polity_one_quiz.questionSetNumber++;
                    if (actionBarHolder != null) {
                        TextHelper.setProgressTitle(new StringBuilder(), polity_one_quiz.questionSetNumber, "/10", actionBarHolder);
                    } else {
                        android.util.Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE);
                    quiz.explanationTextView.setText("");
                    quiz.showQuestion();
                    // Of the controls the answer path re-enables, skipping restores only
                    // optionButtonC, and it leaves answerSubmitted unchanged.
                    quiz.optionButtonC.setEnabled(true);
                    quiz.optionButtonC.setText(quiz.getString(R.string.text3));
                    quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
                    if (Preferences.isSpeechEnabled(quiz)) {
                        quiz.speakQuestion();
                        break;
                    }
                } else if (polity_one_quiz.currentQuestion <= polity_one_quiz.wrongCount + 9) {
                    // A skip needs no answer, so at or past wrongCount it relaunches at once, up
                    // to wrongCount + 9.
                    quiz.startActivity(quiz.getIntent());
                    quiz.finish();
                    break;
                } else {
                    // Beyond that limit a skip click does nothing.
                    quiz.getClass();
                    break;
                }
                break;
        }
    }
}
