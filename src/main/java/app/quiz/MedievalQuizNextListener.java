package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.medieval_quiz;
import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

/**
 * Next (mode 0) and skip (any other mode) for the medieval quiz, acting on static state of
 * medieval_quiz.
 */
public final class MedievalQuizNextListener implements View.OnClickListener {
    public final int mode;
    public final medieval_quiz quiz;
    public final ActionBar actionBar;

    public MedievalQuizNextListener(medieval_quiz quiz, ActionBar actionBar, int mode) {
        this.mode = mode;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Advances only if the answer is locked or the question is marked answered.
                // Otherwise a toast asks for a choice.
                if (medieval_quiz.answerLocked != 0 || quiz.answered[medieval_quiz.activeQuestionIndex]) {
                    // Index and stage go up before the title and showQuestion, so both reflect the
                    // new question.
                    if (medieval_quiz.activeQuestionIndex < medieval_quiz.totalQuestions) {
                        medieval_quiz.activeQuestionIndex++;
                        medieval_quiz.currentLevel++;

                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), medieval_quiz.currentLevel, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationView.setText("");

                        quiz.optionBButton.setEnabled(true);
                        quiz.bookmarkButton.setEnabled(true);
                        quiz.hintButton.setEnabled(true);

                        // Re-enabling and relabelling here undoes the disabled state a bookmark
                        // leaves on this button.
                        quiz.bookmarkButton.setText(quiz.getString(R.string.skip_button));

                        quiz.showQuestion();

                        // Cleared after showing, so the new question needs an answer before next
                        // advances.
                        medieval_quiz.answerLocked = 0;
                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        } else {
                            // With speech off, stops any reading in progress and rebuilds the
                            // menu.
                            if (quiz.textToSpeech != null) {
                                quiz.textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    } else if (medieval_quiz.activeQuestionIndex <= medieval_quiz.totalQuestions + 9) {
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                } else {
                    Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                    // Skip the current question without answering it
                    if (medieval_quiz.activeQuestionIndex < medieval_quiz.totalQuestions) {
                        // Skipping sets answeredFlags, not answered, so the next button's check is
                        // unaffected.
                        quiz.answeredFlags[medieval_quiz.activeQuestionIndex] = true;
                        medieval_quiz.activeQuestionIndex++;
                        medieval_quiz.currentLevel++;

                        if (actionBar != null) {
                            TextHelper.setCountTitle(new StringBuilder(), medieval_quiz.currentLevel, "/10", actionBar);
                        } else {
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }

                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationView.setText("");

                        quiz.showQuestion();

                        quiz.bookmarkButton.setEnabled(true);

                        quiz.bookmarkButton.setText(quiz.getString(R.string.skip_button));

                        quiz.questionTextView.startAnimation(quiz.wrongAnimation);

                        if (Preferences.isSpeechEnabled(quiz)) {
                            quiz.speakQuestion();
                        }

                    } else {
                        if (medieval_quiz.activeQuestionIndex <= medieval_quiz.totalQuestions + 9) {
                            quiz.startActivity(quiz.getIntent());
                            quiz.finish();
                        }
                    }
        }
    }
}
