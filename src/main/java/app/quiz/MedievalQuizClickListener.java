/*
 * Dispatches taps on the medieval_quiz screen by mode. Modes 5, 0 and 1 submit answers a, c and d,
 * and any other unlisted mode submits b. Mode 2 bookmarks the current question into shared
 * preferences, mode 3 opens an e-mail error report, and mode 4 shares the question as plain text.
 * Every branch reads question data at medieval_quiz.activeQuestionIndex, so it acts on whatever
 * question is showing at tap time.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.medieval_level;
import com.miberix.lucentobjective.medieval_main;
import com.miberix.lucentobjective.medieval_quiz;
import util.TextHelper;

public final class MedievalQuizClickListener implements View.OnClickListener {
    public final int mode;
    public final medieval_quiz quiz;

    public MedievalQuizClickListener(medieval_quiz quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                quiz.submitAnswer("c");
                break;
            case 1:
                    quiz.submitAnswer("d");
                break;
            case 2:
                // Bookmark the current question
                SharedPreferences prefs = quiz.getSharedPreferences(quiz.getString(R.string.app_transfer), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String timestamp = quiz.getString(R.string.random_log) + System.currentTimeMillis();
                // Each putEntry call gets the editor, a key, one text (the question, then options
                // A to D) and the timestamp. The string it returns, with the next entry_ans suffix
                // appended, becomes the next call's key, and the last one, ending in entry_ans,
                // keys the correct answer below.
                String entry = TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, timestamp, quiz.questions[medieval_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans1)).toString(), quiz.optionA[medieval_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans2)).toString(), quiz.optionB[medieval_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans3)).toString(), quiz.optionC[medieval_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans4)).toString(), quiz.optionD[medieval_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans)).toString();
                String correctAnswer = quiz.getOptionText(medieval_quiz.activeQuestionIndex);
                editor.putString(entry, correctAnswer);
                editor.putString(timestamp + quiz.getString(R.string.entry_explanation), quiz.explanations[medieval_quiz.activeQuestionIndex]);
                // apply writes the edits in the background without blocking the tap.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabled so a second tap cannot store the same question again under a new
                // timestamp.
                quiz.bookmarkButton.setEnabled(false);
                quiz.bookmarkButton.setText(quiz.getString(R.string.feedback_incorrect_answer));
                break;
            case 3:
                // Report an error in the current question by e-mail
                Intent mailIntent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type steers the chooser toward e-mail apps.
                mailIntent.setType("message/rfc822");
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
                StringBuilder reportBuilder = new StringBuilder();
                // Each label is appended after the preceding text, giving the question, [A] option
                // A through [D] option D, then Ans:- and the correct answer.
                TextHelper.appendText(quiz.questionTextView, reportBuilder, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, reportBuilder, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, reportBuilder, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, reportBuilder, "\n[D] ");
                TextHelper.appendText(quiz.optionDTextView, reportBuilder, "\nAns:- ");
                String report = reportBuilder.append(quiz.correctAnswers[medieval_quiz.activeQuestionIndex]).toString();
                mailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.email_title));
                // The body starts with a fixed prefix, the topic at medieval_main.counter and the
                // level at medieval_level.selectedLevel, then the report and a prompt for the
                // user's own description.
                mailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder("\u092e\u0927\u094d\u092f\u0915\u093e\u0932\u0940\u0928 \u092d\u093e\u0930\u0924 ")
                        .append(medieval_main.medievalTopics[medieval_main.counter]).append(" "), medieval_level.levelNames[medieval_level.selectedLevel],
                        "\n", report, "\nExplain About Error:\n"));
                quiz.startActivity(Intent.createChooser(mailIntent, "Choose an Email client :"));
                break;
            case 4:
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("text/plain");
                emailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.email_title));
                String completedText = quiz.getString(R.string.completed_interest);

                StringBuilder sb = new StringBuilder();
                TextHelper.appendText(quiz.questionTextView, sb, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, sb, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, sb, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, sb, "\n[D] ");
                // The share text repeats the report layout but stops after option D, leaving out
                // the answer, and hands the completed_interest string and a blank-line separator
                // to putTextExtra.
                String shareContent = TextHelper.finishText(quiz.optionDTextView, sb);
                TextHelper.putTextExtra(shareContent, "\n\n", completedText, emailIntent, "android.intent.extra.TEXT");
                quiz.startActivity(Intent.createChooser(emailIntent, "Share It :--"));
                break;
            case 5:
                    quiz.submitAnswer("a");
                break;
            default:
                    quiz.submitAnswer("b");
                break;
        }
    }
}
