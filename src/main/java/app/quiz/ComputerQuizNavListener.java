package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.computer_quiz;

import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

/**
 * Handles the two navigation buttons of computer_quiz. Action 0 moves on only after an answer; any
 * other action moves on at once. All position state is static on computer_quiz, so it outlives the
 * finish() below.
 */
public final class ComputerQuizNavListener implements View.OnClickListener {
   public final int action;
   public final computer_quiz activity;
   public final ActionBar actionBar;

   public ComputerQuizNavListener(computer_quiz activity, ActionBar actionBar, int action) {
      this.action = action;
      this.activity = activity;
      this.actionBar = actionBar;
   }

   @Override
   public void onClick(View view) {
      ActionBar bar = this.actionBar;
      computer_quiz quiz = this.activity;
      int count;
      int index;
      switch(this.action) {
      case 0:
         index = computer_quiz.activeQuestionIndex;
         count = computer_quiz.correctCount;
         if(index < count) {
            // Either flag allows advancing. An unanswered question falls through to the "Choose
            // Your Answer" toast.
            if(computer_quiz.answerLocked != 0 || quiz.questionAnswered[index]) {
               // The index is advanced before showQuestion so the next question is shown.
               // currentLevel moves with it so the "/10" title stays in step.
               ++computer_quiz.activeQuestionIndex;
               ++computer_quiz.currentLevel;
               if(bar != null) {
                  TextHelper.setCounterTitle(new StringBuilder(), computer_quiz.currentLevel, "/10", bar);
               } else {
                  Log.e("ActionBarError", "ActionBar is null when updating title.");
               }

               quiz.solutionLayout.setVisibility(View.INVISIBLE);
               quiz.explanationView.setText("");
               quiz.backButton.setEnabled(true);
               quiz.nextButton.setEnabled(true);
               quiz.submitButton.setEnabled(true);
               quiz.nextButton.setText(quiz.getString(R.string.text3));
               quiz.showQuestion();
               // Cleared only after the new question is on screen, so it has to be answered again.
               computer_quiz.answerLocked = 0;
               quiz.questionView.startAnimation(quiz.fadeOutAnimation);
               if(Preferences.isSpeechEnabled(quiz)) {
                  quiz.speakQuestion();
               } else if(quiz.tts != null) {
                  quiz.tts.stop();
                  quiz.invalidateOptionsMenu();
               }

               return;
            }
         } else if(computer_quiz.answerLocked != 0 || quiz.questionAnswered[index]) {
            // Past the last question, open the result screen (ResultActivity) and close the
            // quiz, but only while index is at most count + 9.
            if(index <= count + 9) {
               quiz.startActivity(quiz.getIntent());
               quiz.finish();
            }

            return;
         }

         Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
         return;
      default:
         index = computer_quiz.activeQuestionIndex;
         count = computer_quiz.correctCount;
         if(index < count) {
            // Marks the question being left in answered, which is a different array from the
            // questionAnswered that action 0 checks. No answer is needed here, and answerLocked is
            // left as it is.
            quiz.answered[index] = true;
            ++computer_quiz.activeQuestionIndex;
            ++computer_quiz.currentLevel;
            if(bar != null) {
               TextHelper.setCounterTitle(new StringBuilder(), computer_quiz.currentLevel, "/10", bar);
            } else {
               Log.e("ActionBarError", "ActionBar is null when updating title.");
            }

            quiz.solutionLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            quiz.showQuestion();
            quiz.nextButton.setEnabled(true);
            quiz.nextButton.setText(quiz.getString(R.string.text3));
            quiz.questionView.startAnimation(quiz.fadeOutAnimation);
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
