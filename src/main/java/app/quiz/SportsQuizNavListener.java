/*
 * Moves the sports quiz on by one question by changing static state on sports_quiz
 * (activeQuestionIndex, round, answerSubmitted) and resetting the feedback views before
 * showQuestion. Action 0 is "next" and requires an answer; any other id skips and marks the
 * question in answeredFlags. Once activeQuestionIndex reaches wrongCount, both paths relaunch the
 * activity with its own intent. Speech is started, or with next also stopped, according to
 * Preferences.isSpeechEnabled.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.sports_quiz;

import settings.Preferences;

/**
 * Question navigation for {@link sports_quiz}: action 0 moves on once an
 * answer was chosen, any other action skips the current question.
 * The action bar may be null; the title update is then skipped.
 */
public final class SportsQuizNavListener implements View.OnClickListener {

    /**
     * 0 means "next"; any other value means skip.
     */
    public final int action;
    /**
     * This may be null; the title update is then logged and skipped.
     */
    public final ActionBar actionBar;
    public final sports_quiz quiz;

    public SportsQuizNavListener(sports_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        sports_quiz activity = this.quiz;
        ActionBar actionBar = this.actionBar;
        switch (this.action) {

            // ── next question ───────────────────────────────────────────────
            case 0: {
                sports_quiz s = activity;
                // Next needs answerSubmitted to be non-zero or checkedFlags to be set for the
                // current question; otherwise a toast asks for an answer.
                if (sports_quiz.answerSubmitted != 0 || s.checkedFlags[sports_quiz.activeQuestionIndex]) {
                    // Example: with wrongCount 9 and activeQuestionIndex 9 there is no advance and
                    // the restart branch runs; above wrongCount + 9 the click does nothing.
                    if (sports_quiz.activeQuestionIndex < sports_quiz.wrongCount) {
                        sports_quiz.activeQuestionIndex++;
                        sports_quiz.round++;
                        if (actionBar != null) {
                            StringBuilder title = new StringBuilder();
                            // The title is round over a fixed 10; for example, round 4 gives
                            // "4/10".
                            title.append(sports_quiz.round).append("/10");
                            actionBar.setTitle(title.toString());
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        s.feedbackLayout.setVisibility(View.INVISIBLE);
                        s.explanationView.setText("");
                        s.optionBButton.setEnabled(true);
                        s.optionCButton.setEnabled(true);
                        // Re-enables optionBButton, optionCButton and answerButton, and restores
                        // optionCButton's label.
                        s.answerButton.setEnabled(true);
                        s.optionCButton.setText(s.getString(R.string.text3));
                        // showQuestion runs after the increment so it draws the new question;
                        // answerSubmitted is cleared afterwards.
                        s.showQuestion();
                        sports_quiz.answerSubmitted = 0;
                        s.questionTextView.startAnimation(s.fadeOutAnimation);
                        // With speech off, playing speech is stopped and the menu is rebuilt.
                        if (Preferences.isSpeechEnabled(s)) {
                            s.speakQuestion();
                        } else if (s.textToSpeech != null) {
                            s.textToSpeech.stop();
                            s.invalidateOptionsMenu();
                        }
                    } else if (sports_quiz.activeQuestionIndex <= sports_quiz.wrongCount + 9) {
                        // Relaunching with the same intent keeps the static counters, since
                        // nothing resets them here.
                        s.startActivity(s.getIntent());
                        s.finish();
                    }
                } else {
                    Toast.makeText(s.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // ── skip the current question ───────────────────────────────────
            default: {
                sports_quiz s = activity;
                ActionBar bar = actionBar;
                if (sports_quiz.activeQuestionIndex < sports_quiz.wrongCount) {
                    // Skip sets answeredFlags, not the checkedFlags tested by next.
                    s.answeredFlags[sports_quiz.activeQuestionIndex] = true;
                    sports_quiz.activeQuestionIndex++;
                    sports_quiz.round++;
                    if (bar != null) {
                        StringBuilder title = new StringBuilder();
                        title.append(sports_quiz.round).append("/10");
                        bar.setTitle(title.toString());
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    s.feedbackLayout.setVisibility(View.INVISIBLE);
                    s.explanationView.setText("");
                    s.showQuestion();
                    // Skip re-enables only optionCButton and leaves answerSubmitted unchanged.
                    s.optionCButton.setEnabled(true);
                    s.optionCButton.setText(s.getString(R.string.text3));
                    s.questionTextView.startAnimation(s.fadeOutAnimation);
                    if (Preferences.isSpeechEnabled(s)) {
                        s.speakQuestion();
                    }
                } else if (sports_quiz.activeQuestionIndex <= sports_quiz.wrongCount + 9) {
                    s.startActivity(s.getIntent());
                    s.finish();
                }
                break;
            }
        }
    }
}
