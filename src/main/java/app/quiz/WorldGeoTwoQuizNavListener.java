package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.world_geo_two_quiz;

import util.TextHelper;
import settings.Preferences;

/**
 * Next and skip buttons of world_geo_two_quiz, written like its siblings (TwoQuizNavListener).
 * Kind 0 moves on only after an answer; any other kind skips the current question. Past the last
 * question of the level both go to the results.
 */
public final class WorldGeoTwoQuizNavListener implements View.OnClickListener {
    public final world_geo_two_quiz quiz;
    public final ActionBar actionBar;
    public final int kind;

    public WorldGeoTwoQuizNavListener(world_geo_two_quiz quiz, ActionBar actionBar, int kind) {
        this.quiz = quiz;
        this.actionBar = actionBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        world_geo_two_quiz quiz = this.quiz;
        int index = world_geo_two_quiz.activeQuestionIndex;
        int count = world_geo_two_quiz.answeredCount;
        if (this.kind == 0) {
            if (world_geo_two_quiz.answerSubmitted == 0 && !quiz.correctFlags[index]) {
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            if (index < count) {
                moveOn(quiz);
                quiz.hintButton.setEnabled(true);
                quiz.skipButton.setEnabled(true);
                // Cleared after showing, so the next question needs its own answer.
                world_geo_two_quiz.answerSubmitted = 0;
            } else if (index <= count + 9) {
                quiz.startActivity(quiz.getIntent());
                quiz.finish();
            }
            return;
        }
        if (index < count) {
            // A skip marks answeredFlags, not correctFlags, which kind 0 reads.
            quiz.answeredFlags[index] = true;
            moveOn(quiz);
        } else if (index <= count + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }

    private void moveOn(world_geo_two_quiz quiz) {
        world_geo_two_quiz.activeQuestionIndex++;
        world_geo_two_quiz.currentStage++;
        if (actionBar != null) {
            TextHelper.appendAndSetTitle(new StringBuilder(), world_geo_two_quiz.currentStage, "/10", actionBar);
        } else {
            Log.e("ActionBarError", "ActionBar is null when updating title.");
        }
        quiz.explanationLayout.setVisibility(View.INVISIBLE);
        quiz.explanationView.setText("");
        quiz.showQuestion();
        quiz.speakButton.setEnabled(true);
        quiz.speakButton.setText(quiz.getString(R.string.text3));
        quiz.questionTextView.startAnimation(quiz.wrongAnimation);
        if (Preferences.isSpeechEnabled(quiz)) {
            quiz.speakQuestion();
        } else if (quiz.textToSpeech != null) {
            quiz.textToSpeech.stop();
            quiz.invalidateOptionsMenu();
        }
    }
}
