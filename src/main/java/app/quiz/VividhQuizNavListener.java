/*
 * Moves a vividh_quiz forward through its static currentIndex, compared with correctCount, and
 * currentPage, which feeds the "/10" title. Below correctCount, both actions step both counters,
 * hide the feedback panel, clear the explanation, call showQuestion and fade the question text. At
 * or beyond it, they relaunch the activity's own intent and finish it.
 */
package app.quiz;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.vividh_quiz;

import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import util.TextHelper;

/**
 * Navigation buttons of vividh_quiz. Action 0 advances only once an answer is submitted; other
 * actions advance unconditionally. Position lives in static fields, so it survives the finish()
 * below.
 */
public final class VividhQuizNavListener implements View.OnClickListener {
   public final int action;
   public final vividh_quiz activity;
   public final ActionBar actionBar;

   public VividhQuizNavListener(vividh_quiz activity, ActionBar actionBar, int action) {
      this.action = action;
      this.activity = activity;
      this.actionBar = actionBar;
   }

   @Override
   public void onClick(View view) {
      ActionBar bar = this.actionBar;
      vividh_quiz quiz = this.activity;
      int count;
      int index;
      switch(this.action) {
      case 0:
         index = vividh_quiz.currentIndex;
         count = vividh_quiz.correctCount;
         if(index < count) {
            // Because answerSubmitted is tested first, answered2 is read only while it is zero.
            if(vividh_quiz.answerSubmitted != 0 || quiz.answered2[index]) {
               ++vividh_quiz.currentIndex;
               ++vividh_quiz.currentPage;
               if(bar != null) {
                  // Example: with correctCount 10, currentIndex 9 and an answer submitted, this
                  // press moves to index 10. The next press relaunches the activity because 10 is
                  // not below 10.
                  TextHelper.setCounterTitle(new StringBuilder(), vividh_quiz.currentPage, "/10", bar);
               } else {
                  Log.e("ActionBarError", "ActionBar is null when updating title.");
               }

               quiz.feedbackLayout.setVisibility(View.INVISIBLE);
               quiz.explanationView.setText("");
               quiz.optionBButton.setEnabled(true);
               quiz.optionCButton.setEnabled(true);
               quiz.optionDButton.setEnabled(true);
               quiz.optionCButton.setText(quiz.getString(R.string.text3));
               quiz.showQuestion();
               // answerSubmitted is reset only after showQuestion, so the new question starts
               // unsubmitted.
               vividh_quiz.answerSubmitted = 0;
               quiz.questionText.startAnimation(quiz.fadeOutAnimation);
               // When speech is disabled, current speech is stopped and invalidateOptionsMenu
               // rebuilds the menu.
               if(Preferences.isSpeechEnabled(quiz)) {
                  quiz.speakQuestion();
               } else if(quiz.textToSpeech != null) {
                  quiz.textToSpeech.stop();
                  quiz.invalidateOptionsMenu();
               }

               return;
            }
         } else if(vividh_quiz.answerSubmitted != 0 || quiz.answered2[index]) {
            // With no questions left, open the result screen and close the quiz, but only while
            // index is at most correctCount + 9.
            if(index <= count + 9) {
               quiz.startActivity(quiz.getIntent());
               quiz.finish();
            }

            return;
         }

         // Shown whenever nothing is submitted for the current question, both before and after the
         // last one.
         Toast.makeText(quiz.getApplicationContext(), "Choose Your Answer", Toast.LENGTH_SHORT).show();
         return;
      default:
         index = vividh_quiz.currentIndex;
         count = vividh_quiz.correctCount;
         if(index < count) {
            // Marks the question in answered, not answered2, then advances without checking for an
            // answer.
            quiz.answered[index] = true;
            ++vividh_quiz.currentIndex;
            ++vividh_quiz.currentPage;
            if(bar != null) {
               TextHelper.setCounterTitle(new StringBuilder(), vividh_quiz.currentPage, "/10", bar);
            } else {
               Log.e("ActionBarError", "ActionBar is null when updating title.");
            }

            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            quiz.showQuestion();
            // This path re-enables only optionCButton, keeps answerSubmitted as it is, and leaves
            // textToSpeech running when speech is off.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            quiz.questionText.startAnimation(quiz.fadeOutAnimation);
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
