/*
 * Moves the physics_quiz screen forward by changing the static counters currentQuestion and
 * questionSetNumber and then redrawing through showQuestion. Index 0 advances only after an
 * answer, and any other index advances without one. Both paths compare currentQuestion with the
 * static wrongCount. Below it they advance in place, and from wrongCount up to wrongCount + 9 they
 * relaunch the activity with its own intent and finish this instance.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import settings.Preferences;
import util.TextHelper;
import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.physics_quiz;

public final class PhysicsQuizNextListener implements View.OnClickListener {

    public final physics_quiz quiz;
    public final ActionBar actionBar;
    public final int index;

    public PhysicsQuizNextListener(physics_quiz quiz, ActionBar actionBar, int index) {
        this.index = index;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        ActionBar actionBarHolder = this.actionBar;
        physics_quiz quiz = this.quiz;
        switch (this.index) {
            case 0:
                quiz.getClass();
                // Below wrongCount the quiz advances on this screen. At or beyond it the result
                // screen (ResultActivity) opens and the quiz closes.
                if (physics_quiz.currentQuestion < physics_quiz.wrongCount) {
                    // An answer counts when answerLocked is nonzero or answered[currentQuestion]
                    // is true. Otherwise a toast asks for one and nothing moves.
                    if (physics_quiz.answerLocked != 0 || quiz.answered[physics_quiz.currentQuestion]) {
                        // Both counters move before showQuestion so that it renders the new index.
                        // With wrongCount 10, a click at index 9 shows index 10 here, and the next
                        // click takes the relaunch branch.
                        physics_quiz.currentQuestion++;
                        physics_quiz.questionSetNumber++;
                        if (actionBarHolder != null) {
                            // The title is built from the new questionSetNumber and the fixed
                            // suffix /10. A null ActionBar only logs, and the rest of the step
                            // still runs.
                            TextHelper.setProgressTitle(new StringBuilder(), physics_quiz.questionSetNumber, "/10", actionBarHolder);
                        } else {
                            android.util.Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationTextView.setText("");
                        quiz.optionBButton.setEnabled(true);
                        quiz.optionButtonC.setEnabled(true);
                        quiz.nextButton.setEnabled(true);
                        // Restores the label that the bookmark action in PhysicsQuizClickListener
                        // replaced.
                        quiz.optionButtonC.setText(quiz.getString(R.string.text3));
                        quiz.showQuestion();
                        // Reset after showQuestion, so the next click needs an answer again unless
                        // answered[] already holds one for the new index.
                        physics_quiz.answerLocked = 0;
                        quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
                        // With speech on, the new question is spoken. With it off, a non-null
                        // TextToSpeech is stopped and the options menu is rebuilt.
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
                } else if (physics_quiz.answerLocked != 0 || quiz.answered[physics_quiz.currentQuestion]) {
                    // The result screen opens only while currentQuestion is at most wrongCount + 9.
                    // Beyond that the click does nothing.
                    if (physics_quiz.currentQuestion <= physics_quiz.wrongCount + 9) {
                        // getIntent() is the intent that started this quiz, so the same activity
                        // opens again with the same extras before this instance finishes.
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
                if (physics_quiz.currentQuestion < physics_quiz.wrongCount) {
                    // The flag is set before the index moves, so it marks the question being
                    // skipped, not the next one.
                    quiz.answeredFlags[physics_quiz.currentQuestion] = true;
                    physics_quiz.currentQuestion++;
                    physics_quiz.questionSetNumber++;
                    if (actionBarHolder != null) {
                        TextHelper.setProgressTitle(new StringBuilder(), physics_quiz.questionSetNumber, "/10", actionBarHolder);
                    } else {
                        android.util.Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    quiz.explanationLayout.setVisibility(View.INVISIBLE);
                    quiz.explanationTextView.setText("");
                    quiz.showQuestion();
                    // Skipping re-enables only optionButtonC. It leaves answerLocked,
                    // optionBButton and nextButton as they were.
                    quiz.optionButtonC.setEnabled(true);
                    quiz.optionButtonC.setText(quiz.getString(R.string.text3));
                    quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
                    if (Preferences.isSpeechEnabled(quiz)) {
                        quiz.speakQuestion();
                        break;
                    }
                } else if (physics_quiz.currentQuestion <= physics_quiz.wrongCount + 9) {
                    // Skipping needs no answer, so at or past wrongCount it relaunches at once,
                    // within the same wrongCount + 9 limit.
                    quiz.startActivity(quiz.getIntent());
                    quiz.finish();
                    break;
                } else {
                    // Past that limit a skip click has no effect.
                    quiz.getClass();
                    break;
                }
                break;
        }
    }
}
