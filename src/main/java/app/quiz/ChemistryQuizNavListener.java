/*
 * Moves the chemistry quiz on by one question by changing static state on chemistry_two_quiz
 * (currentQuestion, roundNumber, answerLocked) and then resetting the feedback views before
 * calling showQuestion. Action 0 is "next" and requires an answer first; any other id skips and
 * marks the question in answeredFlags. Once currentQuestion reaches wrongCount, both paths
 * relaunch the activity with its own intent instead of advancing. Speech output is started or
 * stopped according to Preferences.isSpeechEnabled after each move.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.chemistry_two_quiz;

import settings.Preferences;

/**
 * Question navigation for {@link chemistry_two_quiz}: action 0 moves on once
 * an answer was chosen, any other action skips the current question.
 * The action bar may be null; the title update is then skipped.
 */
public final class ChemistryQuizNavListener implements View.OnClickListener {

    /**
     * Only 0 means "next"; every other value selects skip.
     */
    public final int action;
    /**
     * This may be null, and every title update checks for that.
     */
    public final ActionBar actionBar;
    public final chemistry_two_quiz quiz;

    public ChemistryQuizNavListener(chemistry_two_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        chemistry_two_quiz activity = this.quiz;
        ActionBar actionBar = this.actionBar;
        switch (this.action) {

            // ── next question ───────────────────────────────────────────────
            case 0: {
                chemistry_two_quiz r = activity;
                // Next proceeds only when answerLocked is non-zero or answered[] flags the current
                // question; otherwise the user gets a toast and nothing moves.
                if (chemistry_two_quiz.answerLocked != 0 || r.answered[chemistry_two_quiz.currentQuestion]) {
                    // Example: with wrongCount 9 and currentQuestion 9 the advance is refused and
                    // the restart branch runs; past wrongCount + 9 neither branch acts and the
                    // click does nothing.
                    if (chemistry_two_quiz.currentQuestion < chemistry_two_quiz.wrongCount) {
                        chemistry_two_quiz.currentQuestion++;
                        chemistry_two_quiz.roundNumber++;
                        if (actionBar != null) {
                            StringBuilder title = new StringBuilder();
                            // The title is roundNumber over a fixed 10; for example, roundNumber 3
                            // gives "3/10". The denominator is not taken from any array length.
                            title.append(chemistry_two_quiz.roundNumber).append("/10");
                            actionBar.setTitle(title.toString());
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        r.feedbackLayout.setVisibility(View.INVISIBLE);
                        r.explanationView.setText("");
                        // Re-enables answer buttons B, C and D, and restores C's label, which the
                        // bookmark action replaces.
                        r.answerButtonB.setEnabled(true);
                        r.answerButtonC.setEnabled(true);
                        r.answerButtonD.setEnabled(true);
                        r.answerButtonC.setText(r.getString(R.string.text3));
                        // showQuestion runs after the index increment, so it draws the new
                        // question; answerLocked is cleared afterwards for the next answer.
                        r.showQuestion();
                        chemistry_two_quiz.answerLocked = 0;
                        r.questionView.startAnimation(r.fadeAnimation);
                        // With speech off, any speech still playing is stopped and the options
                        // menu is rebuilt to show the new state.
                        if (Preferences.isSpeechEnabled(r)) {
                            r.speakQuestion();
                        } else if (r.textToSpeech != null) {
                            r.textToSpeech.stop();
                            r.invalidateOptionsMenu();
                        }
                    } else if (chemistry_two_quiz.currentQuestion <= chemistry_two_quiz.wrongCount + 9) {
                        // Relaunches with the same intent and finishes this instance; the static
                        // counters are not reset here, so the new instance starts from them as
                        // they were left.
                        r.startActivity(r.getIntent());
                        r.finish();
                    }
                } else {
                    Toast.makeText(r.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // ── skip the current question ───────────────────────────────────
            default: {
                chemistry_two_quiz r = activity;
                ActionBar bar = actionBar;
                if (chemistry_two_quiz.currentQuestion < chemistry_two_quiz.wrongCount) {
                    // Skip writes to answeredFlags, a different array from the answered[] checked
                    // by the next action.
                    r.answeredFlags[chemistry_two_quiz.currentQuestion] = true;
                    chemistry_two_quiz.currentQuestion++;
                    chemistry_two_quiz.roundNumber++;
                    if (bar != null) {
                        StringBuilder title = new StringBuilder();
                        title.append(chemistry_two_quiz.roundNumber).append("/10");
                        bar.setTitle(title.toString());
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    r.feedbackLayout.setVisibility(View.INVISIBLE);
                    r.explanationView.setText("");
                    // Skip re-enables only button C and leaves answerLocked as it is.
                    r.showQuestion();
                    r.answerButtonC.setEnabled(true);
                    r.answerButtonC.setText(r.getString(R.string.text3));
                    r.questionView.startAnimation(r.fadeAnimation);
                    if (Preferences.isSpeechEnabled(r)) {
                        r.speakQuestion();
                    }
                } else if (chemistry_two_quiz.currentQuestion <= chemistry_two_quiz.wrongCount + 9) {
                    r.startActivity(r.getIntent());
                    r.finish();
                }
                break;
            }
        }
    }
}
