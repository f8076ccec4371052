/*
 * Moves a quiz screen forward one question, or relaunches the screen once it is past the last
 * question. Kind 0 advances only after the current question is answered, which it checks through
 * the static answerLocked flag or the per-question questionAnswered array. Any other kind advances
 * without that check and marks the question being left in answeredFlags. Both paths share state
 * through static bio_one_quiz fields: activeQuestionIndex selects the question and questionNumber
 * drives the action bar title.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.bio_one_quiz;

import util.TextHelper;

public final class BioOneQuizNavListener implements View.OnClickListener
{
    public final ActionBar actionBar;
    /**
     * 0 is the checked Next action; any other value takes the unchecked path.
     */
    public final int kind;
    public final bio_one_quiz quiz;

    public BioOneQuizNavListener(bio_one_quiz quiz, ActionBar actionBar, int kind)
    {
        this.kind = kind;
        this.quiz = quiz;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view)
    {
        ActionBar actionBar = this.actionBar;
        bio_one_quiz quiz = this.quiz;
        switch (kind)
        {
            case 0:
            {
                // Below questionCount there is another question to show; otherwise the quiz is at
                // or past its end.
                if (bio_one_quiz.activeQuestionIndex < bio_one_quiz.questionCount)
                {
                    if (bio_one_quiz.answerLocked != 0 || quiz.questionAnswered[bio_one_quiz.activeQuestionIndex])
                    {
                        // Index and displayed number rise together, e.g. from index 2 and number 3
                        // to index 3 and number 4. The title is then built from the new number
                        // with a "/10" suffix.
                        bio_one_quiz.activeQuestionIndex++;
                        bio_one_quiz.questionNumber++;
                        if (actionBar != null)
                        {
                            TextHelper.appendAndSetTitle(new StringBuilder(), bio_one_quiz.questionNumber, "/10", actionBar);
                        }
                        else
                        {
                            // A missing action bar only skips the title update; the rest of the
                            // step still runs.
                            Log.e("ActionBarError", "ActionBar is null when updating title.");
                        }
                        // The previous answer's explanation is hidden and cleared so it does not
                        // carry over to the new question.
                        quiz.explanationLayout.setVisibility(View.INVISIBLE);
                        quiz.explanationView.setText("");
                        // Every navigation button is re-enabled and the bookmark label reset, so a
                        // bookmark button disabled by a save is usable again.
                        quiz.previousButton.setEnabled(true);
                        quiz.bookmarkButton.setEnabled(true);
                        quiz.nextButton.setEnabled(true);
                        quiz.bookmarkButton.setText(quiz.getString(R.string.save_it));
                        quiz.showQuestion();
                        // The lock is cleared only after showQuestion. For the new question, kind
                        // 0 then depends on the lock being set again or on questionAnswered.
                        bio_one_quiz.answerLocked = 0;
                        quiz.questionView.startAnimation(quiz.questionAnimation);
                        if (settings.Preferences.isSpeechEnabled(quiz))
                        {
                            quiz.speakQuestion();
                        }
                        else
                        {
                            // With speech off, any speech in progress is stopped and the options
                            // menu is rebuilt through invalidateOptionsMenu.
                            TextToSpeech textToSpeech = quiz.textToSpeech;
                            if (textToSpeech != null)
                            {
                                textToSpeech.stop();
                                quiz.invalidateOptionsMenu();
                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (bio_one_quiz.answerLocked != 0 || quiz.questionAnswered[bio_one_quiz.activeQuestionIndex])
                {
                    int index = bio_one_quiz.activeQuestionIndex;
                    int count = bio_one_quiz.questionCount;
                    // This branch runs only when the index is at least questionCount. It opens the
                    // result screen when the index is from count to count + 9, for example 10 to 19
                    // when count is 10.
                    if (index <= count + 9)
                    {
                        // The screen relaunches with its own launching intent and finishes the
                        // current instance, giving a fresh instance. Past count + 9, nothing
                        // happens.
                        quiz.startActivity(quiz.getIntent());
                        quiz.finish();
                    }
                }
                else
                {
                    Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
            {
                int index = bio_one_quiz.activeQuestionIndex;
                int count = bio_one_quiz.questionCount;
                if (index < count)
                {
                    // The flag is set before the index moves, so it marks the question being left
                    // rather than the next one.
                    quiz.answeredFlags[bio_one_quiz.activeQuestionIndex] = true;
                    bio_one_quiz.activeQuestionIndex++;
                    bio_one_quiz.questionNumber++;
                    if (actionBar != null)
                    {
                        TextHelper.appendAndSetTitle(new StringBuilder(), bio_one_quiz.questionNumber, "/10", actionBar);
                    }
                    else
                    {
                        Log.e("ActionBarError", "ActionBar is null when updating title.");
                    }
                    // Unlike kind 0, this path leaves the previous and next buttons, answerLocked
                    // and any running speech untouched.
                    quiz.explanationLayout.setVisibility(View.INVISIBLE);
                    quiz.explanationView.setText("");
                    quiz.showQuestion();
                    quiz.bookmarkButton.setEnabled(true);
                    quiz.bookmarkButton.setText(quiz.getString(R.string.save_it));
                    quiz.questionView.startAnimation(quiz.questionAnimation);
                    if (settings.Preferences.isSpeechEnabled(quiz))
                    {
                        quiz.speakQuestion();
                    }
                }
                else if (index <= count + 9)
                {
                    quiz.startActivity(quiz.getIntent());
                    quiz.finish();
                }
                break;
            }
        }
    }
}
