package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.env_quiz;

import androidx.appcompat.app.ActionBar;
import util.TextHelper;
import settings.Preferences;

/**
 * QuizNavListener implements View.OnClickListener
 * Handles navigation actions for next and skip buttons, including updating question state
 *                                            
 */
public final class QuizNavListener3 implements View.OnClickListener {

    public final int index;
    public final env_quiz quiz;  // Reference to env_quiz
    public final ActionBar aB; // Actionbar

    /**
     * QuizNavListener()
     * Constructor initializes the navigation listener with the given quiz context and actionbar
     * @param quiz Reference to the quiz context for accessing quiz data and methods
     * @param toolbar Toolbar
     * @param index 0 for next, any other value for skip
     */
    public QuizNavListener3(env_quiz quiz, ActionBar toolbar, int index) {
        this.index = index;
        this.quiz = quiz;
        this.aB = toolbar;
    }

    /**
     * onClick(View v)
     * Handles navigation for next/skip buttons, updating the env_quiz state accordingly
     * @param v The clicked View.
     */
    @Override
    public void onClick(View v) {
        // Index 0 is next; any other value is skip.
        switch (index) {
            case 0: // next
                int locked = env_quiz.answerLocked;
                showNextQuestion(); // Handle next button logic
                break;
            default:
                showPreviousQuestion(); // Handle skip button logic
                break;
        }
    }
    /**
     * showNextQuestion()
     * Moves to the next question in the quiz once it is answered, updates the question counter,
     *  resets views and animation and speaks the question if TTS is enabled.
     *  After the last question the results open.
     */
    private void showNextQuestion() {
        if (env_quiz.currentIndex < env_quiz.totalQuestions) {
            // Next refuses to move past an unanswered question unless answerLocked is set. Skip
            // has no such check.
            if (env_quiz.answerLocked == 0 && !quiz.answered[env_quiz.currentIndex]) { // If answer is not locked and not answered
                Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
                return;
            }
            env_quiz.currentIndex++; // increase current index
            // answeredCount rises on both next and skip, so it counts questions passed, not
            // questions answered.
            env_quiz.answeredCount++; // set answered count
            if (aB != null) {
                // The denominator is fixed at "/10" whatever totalQuestions is. For example, after
                // 3 moves the title is "3/10".
                TextHelper.setCountTitle(new StringBuilder(), env_quiz.answeredCount, "/10", aB);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title."); // Log if ActionBar is null
            }
            quiz.layoutSolution.setVisibility(View.INVISIBLE); // Hide the solution layout
            quiz.textSolution.setText(""); // Clear existing solution text
            quiz.backButton.setEnabled(true); // Enable the back button
            quiz.bookmarkButton.setEnabled(true); // Enable bookmark button
            quiz.buttonNext.setEnabled(true); // Enable next button
            quiz.bookmarkButton.setText(quiz.getString(R.string.bookmark)); // Reset bookmark button text
            quiz.showQuestion(); // Reset all question/option views        
            // The lock is cleared only after moving on, so the new question again needs an answer
            // before next works.
            env_quiz.answerLocked = 0; // Unlock for next question
            quiz.textQuestion.startAnimation(quiz.questionAnimation); // Start question animation
            if (Preferences.isSpeechEnabled(quiz)) quiz.speakQuestion(); // Speak the question
            else if (quiz.textToSpeech != null) { // stop text to speech
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();        // Refresh menu
            }
        } else if (env_quiz.answerLocked == 0 && !quiz.answered[env_quiz.currentIndex]) { // Reached end of questions
            Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
        } else if (env_quiz.currentIndex <= env_quiz.totalQuestions + 9) {
            // Open the results and finish this one
            quiz.startActivity(quiz.getIntent());
            // getIntent() is overridden to build the ResultActivity intent for the level.
            quiz.finish();
        }
    }
    /**
     * showPreviousQuestion()
     * Skips the current question, moves to the next one, updates UI elements, and speaks it if needed.
     * After the last question the results open.
     */
    private void showPreviousQuestion() {
        if (env_quiz.currentIndex < env_quiz.totalQuestions) {
            // Unlike next, skip leaves the submit and next buttons and answerLocked untouched.
            quiz.skipped[env_quiz.currentIndex] = true; // Mark as skipped
            env_quiz.currentIndex++; // Move to the next question
            env_quiz.answeredCount++;
            if (aB != null) {
                TextHelper.setCountTitle(new StringBuilder(), env_quiz.answeredCount, "/10", aB);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title."); // Log if ActionBar is null
            }
            quiz.layoutSolution.setVisibility(View.INVISIBLE); // Hide the solution layout
            quiz.textSolution.setText(""); // Clear existing solution text
            quiz.showQuestion(); // Reset for next question
            quiz.bookmarkButton.setEnabled(true); // Enable bookmark button
            quiz.bookmarkButton.setText(quiz.getString(R.string.bookmark)); // Reset button text
            quiz.textQuestion.startAnimation(quiz.questionAnimation); // Start Question Animation
            if (Preferences.isSpeechEnabled(quiz)) quiz.speakQuestion(); // Speak the new question
        } else if (env_quiz.currentIndex <= env_quiz.totalQuestions + 9) {
            // Past the last question, skip opens the results the same way next does, without the
            // answer check.
            quiz.startActivity(quiz.getIntent()); // Open the results
            quiz.finish(); // Finish this activity
        }
    }
}
