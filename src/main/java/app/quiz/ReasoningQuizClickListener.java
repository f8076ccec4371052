/*
 * Handles the taps on a reasoning quiz screen's answer, bookmark, report and share buttons, with
 * kind choosing which action each instance performs. Answer taps pass a letter to
 * onAnswerSelected. The other actions read the question at the static reasoning_quiz.currentIndex,
 * so they act on the question shown at tap time. A bookmark writes the question, its four options,
 * the correct option text and the explanation to SharedPreferences, under keys that share a
 * timestamped prefix.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.reasoning_main;
import com.miberix.lucentobjective.reasoning_quiz;

import util.TextHelper;

public final class ReasoningQuizClickListener implements View.OnClickListener
{
    /**
     * 0 answers c, 1 answers d, 2 bookmarks, 3 reports by email, 4 shares and 5 answers a. Any
     * other value, negatives included, answers b.
     */
    public final int kind;
    /**
     * Screen whose views, arrays and methods every action uses. It is also the Context for
     * preferences, toasts and intents.
     */
    public final reasoning_quiz quiz;

    public ReasoningQuizClickListener(reasoning_quiz quiz, int kind)
    {
        this.kind = kind;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view)
    {
        reasoning_quiz quiz = this.quiz;
        switch (kind)
        {
            case 0:
            {
                quiz.onAnswerSelected("c");
                break;
            }
            case 1:
            {
                quiz.onAnswerSelected("d");
                break;
            }
            case 2:
            {
                // The preferences file is named by the save_ans string and opened in private mode.
                SharedPreferences.Editor edit = quiz.getSharedPreferences(quiz.getString(R.string.save_ans), Context.MODE_PRIVATE).edit();
                // Key prefix shared by every value of this bookmark. The millisecond timestamp
                // separates saves made at different moments, while two saves in the same
                // millisecond would share a prefix.
                String str = quiz.getString(R.string.save_question) + System.currentTimeMillis();
                // Each call stores one value and starts the key for the next one.
                edit.putString(TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit, str, quiz.questions[reasoning_quiz.currentIndex], str).append(quiz.getString(R.string.quiz_a)).toString(),
                        quiz.reasoningQuizChoices[reasoning_quiz.currentIndex], str).append(quiz.getString(R.string.quiz_b)).toString(),
                        quiz.choices[reasoning_quiz.currentIndex], str).append(quiz.getString(R.string.quiz_c)).toString(),
                        quiz.quizItems[reasoning_quiz.currentIndex], str).append(quiz.getString(R.string.quiz_d)).toString(),
                        quiz.quizChoices[reasoning_quiz.currentIndex], str).append(quiz.getString(R.string.quiz_true_ans)).toString(),
                        quiz.getCorrectOptionText(reasoning_quiz.currentIndex));
                // Options A to D come from reasoningQuizChoices, choices, quizItems and
                // quizChoices, in that order. The explanation is written last, under the prefix
                // plus the question_false_ans string.
                edit.putString(str + quiz.getString(R.string.question_false_ans), quiz.explanations[reasoning_quiz.currentIndex]);
                // apply() writes asynchronously, so the toast appears without waiting for the disk
                // write.
                edit.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // After a save, this listener disables previousButton and gives it the saved_it
                // label.
                quiz.previousButton.setEnabled(false);
                quiz.previousButton.setText(quiz.getString(R.string.saved_it));
                break;
            }
            case 3:
            {
                // Report: the message/rfc822 type, with the support address as recipient, makes
                // the chooser offer email apps.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[] { quiz.getString(R.string.support_mail) });
                StringBuilder sb = new StringBuilder();
                // Each call adds a view's text followed by the next label, producing question, [A]
                // to [D] options, then Ans:- and the correct answer.
                TextHelper.appendTextAndSuffix(quiz.questionText, sb, "\n[A] ");
                TextHelper.appendTextAndSuffix(quiz.optionAText, sb, "\n[B] ");
                TextHelper.appendTextAndSuffix(quiz.optionBText, sb, "\n[C] ");
                TextHelper.appendTextAndSuffix(quiz.optionCText, sb, "\n[D] ");
                TextHelper.appendTextAndSuffix(quiz.optionDText, sb, "\nAns:- ");
                String sb2 = sb.append(quiz.correctAnswers[reasoning_quiz.currentIndex]).toString();
                intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.mail_sub));
                // The text opens with a space and the title chosen by
                // reasoning_main.selectedIndex, then the question block, then a prompt asking the
                // user to explain the error.
                intent.putExtra("android.intent.extra.TEXT",
                        TextHelper.concat(new StringBuilder(" "), reasoning_main.questionSetTitles[reasoning_main.selectedIndex], "\n", sb2,
                        "\n\nExplain About Error:\n"));
                quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            case 4:
            {
                // Share: plain text with no recipient, so any text-accepting app can take it.
                // Unlike the report, the answer is left out.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.mail_sub));
                String str8 = quiz.getString(R.string.share_app);
                StringBuilder sb4 = new StringBuilder();
                TextHelper.appendTextAndSuffix(quiz.questionText, sb4, "\n[A] ");
                TextHelper.appendTextAndSuffix(quiz.optionAText, sb4, "\n[B] ");
                TextHelper.appendTextAndSuffix(quiz.optionBText, sb4, "\n[C] ");
                TextHelper.appendTextAndSuffix(quiz.optionCText, sb4, "\n[D] ");
                // After option D, the text gets a blank line and the share_app string, and the
                // result is placed under EXTRA_TEXT.
                TextHelper.appendAndPutExtra(TextHelper.appendText(quiz.optionDText, sb4), "\n\n", str8, intent2, "android.intent.extra.TEXT");
                quiz.startActivity(Intent.createChooser(intent2, "Share It :--"));
                break;
            }
            case 5:
            {
                quiz.onAnswerSelected("a");
                break;
            }
            default:
            {
                quiz.onAnswerSelected("b");
                break;
            }
        }
    }
}
