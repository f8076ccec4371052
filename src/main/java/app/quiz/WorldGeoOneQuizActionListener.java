/*
 * Dispatches the buttons of a world_geo_one_quiz screen on a fixed action code: submitting answer
 * letters, bookmarking the showing question, mailing an error report or sharing the question.
 * Every branch indexes the quiz arrays with the static world_geo_one_quiz.activeQuestionIndex at
 * click time. The report and share texts come from the on-screen TextViews.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.world_geo_one_level;
import com.miberix.lucentobjective.world_geo_one_main;
import com.miberix.lucentobjective.world_geo_one_quiz;

import util.TextHelper;

public final class WorldGeoOneQuizActionListener implements View.OnClickListener {
   public final int action;
   public final world_geo_one_quiz activity;

   public WorldGeoOneQuizActionListener(world_geo_one_quiz activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      world_geo_one_quiz quiz = this.activity;
      // Codes 5, default, 0 and 1 submit "a", "b", "c" and "d". The default also takes 6 and any
      // other unlisted code.
      switch(this.action) {
      case 0:
         quiz.submitAnswer("c");
         break;
      case 1:
         quiz.submitAnswer("d");
         break;
      case 2: {
         // Entries are saved in the app-private preferences file named by R.string.geography, one
         // entry per field.
         SharedPreferences.Editor editor = quiz.getSharedPreferences(quiz.getString(R.string.geography), Context.MODE_PRIVATE).edit();
         // Each bookmark part is stored under a key made of a timestamped prefix and a field label
         String key = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
         // Inner calls run first. Each receives a key and a field value and returns a builder
         // that, with the next label appended, yields the following key. So the question, options
         // A to D and finally getOptionText's answer are stored under related keys.
         editor.putString(TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor,
                 TextHelper.putStringAndStartKey(editor, key, quiz.questions[world_geo_one_quiz.activeQuestionIndex], key)
                 .append(quiz.getString(R.string.bookmarkOptionA)).toString(),
                 quiz.optionA[world_geo_one_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionB)).toString(),
                 quiz.optionB[world_geo_one_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionC)).toString(),
                 quiz.optionC[world_geo_one_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkOptionD)).toString(),
                 quiz.optionD[world_geo_one_quiz.activeQuestionIndex], key).append(quiz.getString(R.string.bookmarkCorrectAnswer)).toString(),
                 quiz.getOptionText(world_geo_one_quiz.activeQuestionIndex));
         // The explanation key is the bare prefix plus its label, outside the chain; apply queues
         // the write without blocking.
         editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[world_geo_one_quiz.activeQuestionIndex]);
         editor.apply();
         Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
         // speakButton is disabled and relabelled to show the question is already bookmarked.
         quiz.speakButton.setEnabled(false);
         quiz.speakButton.setText(quiz.getString(R.string.bookmarked));
         break;
      }
      case 3: {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("message/rfc822");
         intent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
         // Builds the question, options prefixed [A] to [D], then "Ans:- " and correctAnswers at
         // the current index.
         StringBuilder builder = new StringBuilder();
         TextHelper.appendViewText(quiz.questionText, builder, "\n[A] ");
         TextHelper.appendViewText(quiz.optionATextView, builder, "\n[B] ");
         TextHelper.appendViewText(quiz.optionBTextView, builder, "\n[C] ");
         TextHelper.appendViewText(quiz.optionCTextView, builder, "\n[D] ");
         TextHelper.appendViewText(quiz.optionDTextView, builder, "\nAns:- ");
         String report = builder.append(quiz.correctAnswers[world_geo_one_quiz.activeQuestionIndex]).toString();
         intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
         // The body holds the Hindi world-geography heading, the topic and level titles chosen
         // earlier through their static indices, a newline, the report, and a prompt for the user
         // to explain the error.
         intent.putExtra("android.intent.extra.TEXT",
                 TextHelper.appendAndBuild(new StringBuilder("विश्व भूगोल ")
                 .append(world_geo_one_main.geoTitles[world_geo_one_main.selectedIndex]).append(" "),
                 world_geo_one_level.levelTitles[world_geo_one_level.levelIndex], "\n", report, "\n\nExplain About Error:\n"));
         // createChooser lets the user pick the mail app each time.
         quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
         break;
      }
      case 4: {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
         String shareText = quiz.getString(R.string.my_app);
         StringBuilder builder = new StringBuilder();
         TextHelper.appendViewText(quiz.questionText, builder, "\n[A] ");
         TextHelper.appendViewText(quiz.optionATextView, builder, "\n[B] ");
         TextHelper.appendViewText(quiz.optionBTextView, builder, "\n[C] ");
         TextHelper.appendViewText(quiz.optionCTextView, builder, "\n[D] ");
         // The share text holds the question and all four options but no answer, then a blank line
         // and R.string.my_app.
         TextHelper.putJoinedExtra(TextHelper.appendViewTextAndBuild(quiz.optionDTextView, builder), "\n\n", shareText,
                 intent, "android.intent.extra.TEXT");
         quiz.startActivity(Intent.createChooser(intent, "Share It :--"));
         break;
      }
      case 5:
         quiz.submitAnswer("a");
         break;
      default:
         quiz.submitAnswer("b");
      }

   }
}
