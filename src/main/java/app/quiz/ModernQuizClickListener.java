/*
 * Routes taps on the modern_quiz screen by mode. Modes 5, 0 and 1 pass answers a, c and d to
 * onAnswerSelected, and any other unlisted mode passes b. Mode 2 bookmarks the current question,
 * mode 3 composes an e-mail error report, and mode 4 shares the question as plain text. All
 * branches index the quiz arrays with the static modern_quiz.activeQuestionIndex, so they act on
 * the question on screen when tapped.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.modern_level;
import com.miberix.lucentobjective.modern_main;
import com.miberix.lucentobjective.modern_quiz;
import util.TextHelper;

public final class ModernQuizClickListener implements View.OnClickListener {
    public final int mode;
    public final modern_quiz quiz;

    public ModernQuizClickListener(modern_quiz quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                quiz.onAnswerSelected("c");
                break;
            case 1:
                quiz.onAnswerSelected("d");
                break;
            case 2:
                // Bookmark the current question
                SharedPreferences prefs = quiz.getSharedPreferences(quiz.getString(R.string.app_transfer), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                long currentTime = System.currentTimeMillis();
                String timestamp = quiz.getString(R.string.random_log) + currentTime;
                // The nested putEntry calls pass the question and then options A to D, each with
                // the timestamp. Every returned string, extended by the next entry_ans suffix,
                // serves as the following key, and the final one, ending in entry_ans, stores the
                // correct answer's text.
                String entry = TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, TextHelper.putEntry(editor, timestamp, quiz.questions[modern_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans1)).toString(), quiz.optionA[modern_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans2)).toString(), quiz.optionB[modern_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans3)).toString(), quiz.optionC[modern_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans4)).toString(), quiz.optionD[modern_quiz.activeQuestionIndex], timestamp).append(quiz.getString(R.string.entry_ans)).toString();
                String correctAnswer = quiz.getOptionText(modern_quiz.activeQuestionIndex);
                editor.putString(entry, correctAnswer);
                // The explanation comes from descriptions and is stored under the timestamp plus
                // entry_explanation.
                editor.putString(timestamp + quiz.getString(R.string.entry_explanation), quiz.descriptions[modern_quiz.activeQuestionIndex]);
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disables and relabels optionButtonC so this tap cannot be repeated;
                // ModernQuizNextListener re-enables it with the Skip label on the next question.
                quiz.optionButtonC.setEnabled(false);
                quiz.optionButtonC.setText(quiz.getString(R.string.feedback_incorrect_answer));
                break;
            case 3:
                // Report an error in the current question by e-mail
                Intent mailIntent = new Intent("android.intent.action.SEND");
                // message/rfc822 limits the chooser to apps that handle e-mail messages.
                mailIntent.setType("message/rfc822");
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
                StringBuilder reportBuilder = new StringBuilder();
                // Each label follows the text before it, so the report reads question, [A] option
                // A up to [D] option D, then Ans:- and the stored correct answer.
                TextHelper.appendText(quiz.questionText, reportBuilder, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, reportBuilder, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, reportBuilder, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, reportBuilder, "\n[D] ");
                TextHelper.appendText(quiz.optionDTextView, reportBuilder, "\nAns:- ");
                String report = reportBuilder.append(quiz.correctAnswers[modern_quiz.activeQuestionIndex]).toString();
                mailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.email_title));
                // The body is a fixed prefix, the topic at modern_main.counter, the level name at
                // modern_level.selectedLevel, a newline, the report and, after a blank line, a
                // request to describe the error.
                mailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder("\u0906\u0927\u0941\u0928\u093f\u0915 \u092d\u093e\u0930\u0924 ")
                        .append(modern_main.modernTopics[modern_main.counter]).append(" "), modern_level.levelNames[modern_level.selectedLevel], "\n", report,
                        "\n\nExplain About Error:\n"));
                quiz.startActivity(Intent.createChooser(mailIntent, "Choose an Email client :"));
                break;
            case 4:
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("text/plain");
                emailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.email_title));
                String completedText = quiz.getString(R.string.completed_interest);

                StringBuilder sb = new StringBuilder();
                TextHelper.appendText(quiz.questionText, sb, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, sb, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, sb, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, sb, "\n[D] ");
                // Sharing uses the same layout minus the answer, closing after option D;
                // putTextExtra also gets the completed_interest text and a blank-line separator.
                String shareContent = TextHelper.finishText(quiz.optionDTextView, sb);

                TextHelper.putTextExtra(shareContent, "\n\n", completedText, emailIntent, "android.intent.extra.TEXT");
                quiz.startActivity(Intent.createChooser(emailIntent, "Share It :--"));
                break;
            case 5:
                quiz.onAnswerSelected("a");
                break;
            default:
                quiz.onAnswerSelected("b");
                break;
        }
    }
}
