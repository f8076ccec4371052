/*
 * Handles the next and skip buttons of eco_one_quiz by moving the quiz's static position forward
 * and refreshing its views. The index, level counter and submit flag are static fields of
 * eco_one_quiz, so every listener instance and a relaunched screen read the same values. Both
 * actions share one advance sequence: bump currentQuestion and currentLevel, retitle the action
 * bar, clear the feedback, show the question and optionally speak it. Once the index reaches
 * wrongCount, a click within the next nine positions relaunches the screen with its own intent
 * instead.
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
import com.miberix.lucentobjective.eco_one_quiz;

/**
 * Next and skip for eco_one_quiz, written like its sibling EcoTwoQuizClickListener2. Action 0
 * advances only after an answer; any other action skips the question and marks it in
 * answeredFlags. At wrongCount (the level's last index) both go to the result screen.
 */
public final class EcoOneQuizClickListener2 implements View.OnClickListener {
    public final int action;
    public final ActionBar actionBar;
    public final eco_one_quiz quiz;

    public EcoOneQuizClickListener2(eco_one_quiz quiz, ActionBar actionBar, int action) {
        this.action = action;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBar bar = this.actionBar;
        eco_one_quiz activity = this.quiz;
        // Captured before any change, so the flag written on a skip belongs to the question being
        // left, not the next one.
        int index = eco_one_quiz.currentQuestion;
        int limit = eco_one_quiz.wrongCount;
        switch (this.action) {
            case 0:
                // Moving on needs a submitted answer or the question already marked in
                // correctFlags. Otherwise the "Choose Your Answer" toast is shown.
                if (eco_one_quiz.answerSubmitted == 0 && !activity.correctFlags[index]) {
                    Toast.makeText(activity.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With wrongCount 9, an index of 0 to 8 advances, while an index of 9 up to 18
                // relaunches the screen.
                if (index < limit) {
                    eco_one_quiz.currentQuestion = index + 1;
                    eco_one_quiz.currentLevel++;
                    if (bar != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), eco_one_quiz.currentLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    activity.feedbackLayout.setVisibility(View.INVISIBLE);
                    activity.descriptionText.setText("");
                    // nextButton is the prev-role button, backButton the bookmark, skipButton the
                    // skip.
                    activity.nextButton.setEnabled(true);
                    activity.backButton.setEnabled(true);
                    activity.skipButton.setEnabled(true);
                    activity.backButton.setText(activity.getString(R.string.text3));
                    activity.showQuestion();
                    // Reset only after showQuestion, so the next question needs its own answer
                    // before action 0 lets it pass.
                    eco_one_quiz.answerSubmitted = 0;
                    activity.questionText.startAnimation(activity.wrongAnimation);
                    // The return keeps speech running for the new question; the stop below only
                    // runs when speech is turned off.
                    if (Preferences.isSpeechEnabled(activity)) {
                        activity.speakQuestion();
                        return;
                    }
                    TextToSpeech speech = activity.speech;
                    if (speech != null) {
                        speech.stop();
                        activity.invalidateOptionsMenu();
                    }
                } else if (index <= limit + 9) {
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                }
                break;
            default:
                // No answer check here, so a skip always advances while a question remains.
                if (index < limit) {
                    // A skip is recorded in answeredFlags, while action 0 checks correctFlags.
                    activity.answeredFlags[index] = true;
                    eco_one_quiz.currentQuestion = index + 1;
                    eco_one_quiz.currentLevel++;
                    if (bar != null) {
                        TextHelper.appendAndSetTitle(new StringBuilder(), eco_one_quiz.currentLevel, "/10", bar);
                    } else {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    activity.feedbackLayout.setVisibility(View.INVISIBLE);
                    activity.descriptionText.setText("");
                    // The question is shown before the buttons are re-enabled, the reverse of
                    // action 0's order, and the submit flag is not reset on this path.
                    activity.showQuestion();
                    activity.nextButton.setEnabled(true);
                    activity.backButton.setEnabled(true);
                    activity.backButton.setText(activity.getString(R.string.text3));
                    activity.questionText.startAnimation(activity.wrongAnimation);
                    if (Preferences.isSpeechEnabled(activity)) {
                        activity.speakQuestion();
                    }
                } else if (index <= limit + 9) {
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                }
        }
    }
}
