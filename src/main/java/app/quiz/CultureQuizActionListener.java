/*
 * Routes the buttons of a culture_quiz screen by a fixed action code. Four codes submit answer
 * letters a to d, one bookmarks the current question into SharedPreferences, one opens an email
 * error report and one shares the question as plain text. Each branch reads the question at the
 * static culture_quiz.activeQuestionIndex, so it acts on whatever question is showing when the
 * click arrives; CultureQuizNavListener is what moves that index.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.culture_level;
import com.miberix.lucentobjective.culture_main;
import com.miberix.lucentobjective.culture_quiz;

import util.TextHelper;

public final class CultureQuizActionListener implements View.OnClickListener {
   public final int action;
   public final culture_quiz activity;

   public CultureQuizActionListener(culture_quiz activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      culture_quiz quiz = this.activity;
      // Codes map to answers out of order: 5 is "a", 0 is "c" and 1 is "d". The default catches 6
      // and any other unlisted code as "b".
      switch(this.action) {
      case 0:
         quiz.onAnswerSelected("c");
         break;
      case 1:
         quiz.onAnswerSelected("d");
         break;
      case 2: {
         // Bookmarks go to the app-private preferences file named by R.string.art_culture.
         SharedPreferences.Editor editor = quiz.getSharedPreferences(quiz.getString(R.string.art_culture), Context.MODE_PRIVATE).edit();
         // Each bookmark part is stored under a key made of a timestamped prefix and a field label
         String key = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
         // Each nested putStringAndStartKey call gets a key and one field value. The builder it
         // returns has the next field label appended to form the following key, so the chain runs
         // question, then options A to D. The outermost putString then stores getOptionText's
         // result under the correct-answer key.
         editor.putString(TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor, key, quiz.questions[culture_quiz.activeQuestionIndex], key)
                 .append(quiz.getString(R.string.bookmarkOptionA)).toString(),
                 quiz.optionA[culture_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionB)).toString(),
                 quiz.optionB[culture_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionC)).toString(),
                 quiz.optionC[culture_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionD)).toString(),
                 quiz.optionD[culture_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkCorrectAnswer)).toString(),
                 quiz.getOptionText(culture_quiz.activeQuestionIndex));
         // The explanation key is built from the bare prefix, outside the chain; apply queues the
         // write without blocking.
         editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.descriptions[culture_quiz.activeQuestionIndex]);
         editor.apply();
         Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
         // This stays disabled only until CultureQuizNavListener advances, which re-enables
         // optionCButton and restores its R.string.text3 label.
         quiz.optionCButton.setEnabled(false);
         quiz.optionCButton.setText(quiz.getString(R.string.bookmarked));
         break;
      }
      case 3: {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("message/rfc822");
         intent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
         // The report is read from the visible TextViews rather than the arrays, and the stored
         // correct answer is added after the "Ans:- " label.
         StringBuilder builder = new StringBuilder();
         TextHelper.appendViewText(quiz.questionTextView, builder, "\n[A] ");
         TextHelper.appendViewText(quiz.optionATextView, builder, "\n[B] ");
         TextHelper.appendViewText(quiz.optionBTextView, builder, "\n[C] ");
         TextHelper.appendViewText(quiz.optionCTextView, builder, "\n[D] ");
         TextHelper.appendViewText(quiz.optionDTextView, builder, "\nAns:- ");
         String report = builder.append(quiz.correctAnswers[culture_quiz.activeQuestionIndex]).toString();
         intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
         // The body starts with the Hindi category heading. It continues with the topic and level
         // picked on earlier screens through their static selected indices, then the report, then
         // a prompt for the user's description.
         intent.putExtra("android.intent.extra.TEXT",
                 TextHelper.appendAndBuild(new StringBuilder("कला एवं संस्कृति")
                 .append(culture_main.topicTitles[culture_main.selectedIndex]).append(" "),
                 culture_level.levelNames[culture_level.selectedLevel], "\n", report, "\n\nExplain About Error:\n"));
         quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
         break;
      }
      case 4: {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
         String shareText = quiz.getString(R.string.my_app);
         StringBuilder builder = new StringBuilder();
         TextHelper.appendViewText(quiz.questionTextView, builder, "\n[A] ");
         TextHelper.appendViewText(quiz.optionATextView, builder, "\n[B] ");
         TextHelper.appendViewText(quiz.optionBTextView, builder, "\n[C] ");
         TextHelper.appendViewText(quiz.optionCTextView, builder, "\n[D] ");
         // This carries the same question and options as the report but no answer, followed by a
         // blank line and the app's share text.
         TextHelper.putJoinedExtra(TextHelper.appendViewTextAndBuild(quiz.optionDTextView, builder), "\n\n", shareText,
                 intent, "android.intent.extra.TEXT");
         quiz.startActivity(Intent.createChooser(intent, "Share It :--"));
         break;
      }
      case 5:
         quiz.onAnswerSelected("a");
         break;
      default:
         quiz.onAnswerSelected("b");
      }

   }
}
