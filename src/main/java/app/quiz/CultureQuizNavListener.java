/*
 * Both actions compare activeQuestionIndex with attempts. Below it, they step the index and title,
 * hide the feedback panel, call showQuestion and replay the fade animation. At or above it, they
 * relaunch the activity's own intent and finish it.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.culture_quiz;

import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

/**
 * Navigation buttons of culture_quiz. Action 0 needs an answer before advancing; any other action
 * advances at once. attempts serves as the question count, and level as the page shown in the
 * "/10" title. All of it is static, so it persists after the quiz finishes.
 */
public final class CultureQuizNavListener implements View.OnClickListener {
   public final int action;
   public final culture_quiz activity;
   public final ActionBar actionBar;

   public CultureQuizNavListener(culture_quiz activity, ActionBar actionBar, int action) {
      this.action = action;
      this.activity = activity;
      this.actionBar = actionBar;
   }

   @Override
   public void onClick(View view) {
      ActionBar bar = this.actionBar;
      culture_quiz quiz = this.activity;
      int count;
      int index;
      switch(this.action) {
      case 0:
         index = culture_quiz.activeQuestionIndex;
         count = culture_quiz.attempts;
         if(index < count) {
            // answerLocked is tested first, so answeredQuestions is read only while the lock is
            // zero.
            if(culture_quiz.answerLocked != 0 || quiz.answeredQuestions[index]) {
               ++culture_quiz.activeQuestionIndex;
               ++culture_quiz.level;
               if(bar != null) {
                  // Example: with attempts 10 and index 9, a press moves the index to 10 and
                  // raises level by one for the title. The next press finds 10 not below 10 and
                  // ends the quiz.
                  TextHelper.setCounterTitle(new StringBuilder(), culture_quiz.level, "/10", bar);
               } else {
                  Log.e("ActionBarError", "ActionBar is null when updating title.");
               }

               quiz.feedbackLayout.setVisibility(View.INVISIBLE);
               quiz.feedbackTextView.setText("");
               quiz.optionBButton.setEnabled(true);
               quiz.optionCButton.setEnabled(true);
               quiz.nextButton.setEnabled(true);
               quiz.optionCButton.setText(quiz.getString(R.string.text3));
               quiz.showQuestion();
               // The lock is cleared only after showQuestion has run for the new index.
               culture_quiz.answerLocked = 0;
               quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
               // With speech off, any ongoing speech is stopped and the options menu is rebuilt.
               if(Preferences.isSpeechEnabled(quiz)) {
                  quiz.speakQuestion();
               } else if(quiz.textToSpeech != null) {
                  quiz.textToSpeech.stop();
                  quiz.invalidateOptionsMenu();
               }

               return;
            }
         } else if(culture_quiz.answerLocked != 0 || quiz.answeredQuestions[index]) {
            // At the end, open the result screen (ResultActivity) and finish this one, but only
            // while index is at most attempts + 9.
            if(index <= count + 9) {
               quiz.startActivity(quiz.getIntent());
               quiz.finish();
            }

            return;
         }

         // Reached whenever the current question is neither locked nor answered, whether or not
         // the index is still below attempts.
         Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
         return;
      default:
         index = culture_quiz.activeQuestionIndex;
         count = culture_quiz.attempts;
         if(index < count) {
            // Skipping records the question in answered, a different array from the
            // answeredQuestions that action 0 checks, and moves on without any answer check.
            quiz.answered[index] = true;
            ++culture_quiz.activeQuestionIndex;
            ++culture_quiz.level;
            if(bar != null) {
               TextHelper.setCounterTitle(new StringBuilder(), culture_quiz.level, "/10", bar);
            } else {
               Log.e("ActionBarError", "ActionBar is null when updating title.");
            }

            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.feedbackTextView.setText("");
            quiz.showQuestion();
            // Unlike action 0, this path leaves answerLocked, optionBButton and nextButton as they
            // are, and it does not stop textToSpeech when speech is off.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
            if(Preferences.isSpeechEnabled(quiz)) {
               quiz.speakQuestion();
               return;
            }
         } else if(index <= count + 9) {
            quiz.startActivity(quiz.getIntent());
            quiz.finish();
         }

      }
   }
}
