package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.world_geo_one_quiz;

import util.TextHelper;
import settings.Preferences;

/**
 * Next and skip buttons of world_geo_one_quiz, written like its siblings (TwoQuizNavListener).
 * Kind 0 moves on only after an answer; any other kind skips the current question. Past the last
 * question of the level both go to the results.
 */
public final class WorldGeoOneQuizNavListener implements View.OnClickListener {
    public final world_geo_one_quiz quiz;
    public final ActionBar actionBar;
    public final int kind;

    public WorldGeoOneQuizNavListener(world_geo_one_quiz quiz, ActionBar actionBar, int kind) {
        this.quiz = quiz;
        this.actionBar = actionBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        world_geo_one_quiz quiz = this.quiz;
        int index = world_geo_one_quiz.activeQuestionIndex;
        int count = world_geo_one_quiz.wrongCount;
        if (this.kind == 0) {
            if (world_geo_one_quiz.answerLocked == 0 && !quiz.answered[index]) {
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            if (index < count) {
                moveOn(quiz);
                quiz.backButton.setEnabled(true);
                quiz.finishButton.setEnabled(true);
                // Cleared after showing, so the next question needs its own answer.
                world_geo_one_quiz.answerLocked = 0;
            } else if (index <= count + 9) {
                quiz.startActivity(quiz.getIntent());
                quiz.finish();
            }
            return;
        }
        if (index < count) {
            // A skip marks questionAnswered, not answered, which kind 0 reads.
            quiz.questionAnswered[index] = true;
            moveOn(quiz);
        } else if (index <= count + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
        }
    }

    private void moveOn(world_geo_one_quiz quiz) {
        world_geo_one_quiz.activeQuestionIndex++;
        world_geo_one_quiz.questionNumber++;
        if (actionBar != null) {
            TextHelper.appendAndSetTitle(new StringBuilder(), world_geo_one_quiz.questionNumber, "/10", actionBar);
        } else {
            Log.e("ActionBarError", "ActionBar is null when updating title.");
        }
        quiz.explanationLayout.setVisibility(View.INVISIBLE);
        quiz.explanationText.setText("");
        quiz.showQuestion();
        quiz.speakButton.setEnabled(true);
        quiz.speakButton.setText(quiz.getString(R.string.text3));
        quiz.questionText.startAnimation(quiz.wrongAnimation);
        if (Preferences.isSpeechEnabled(quiz)) {
            quiz.speakQuestion();
        } else if (quiz.tts != null) {
            quiz.tts.stop();
            quiz.invalidateOptionsMenu();
        }
    }
}
