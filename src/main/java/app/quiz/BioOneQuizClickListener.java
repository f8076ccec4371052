/*
 * Handles the taps on one quiz screen's answer, bookmark, report and share buttons, with one
 * listener instance per button and kind choosing its action. Answer taps pass a letter to the
 * quiz's onAnswerSelected. The other actions read the question at the static
 * bio_one_quiz.activeQuestionIndex, so they act on whichever question is showing at tap time.
 * Bookmarking writes that question to SharedPreferences and disables the bookmark button, which
 * the navigation listener re-enables when it moves to another question.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.bio_one_level;
import com.miberix.lucentobjective.bio_one_main;
import com.miberix.lucentobjective.bio_one_quiz;

import util.TextHelper;

public final class BioOneQuizClickListener implements View.OnClickListener
{
    /**
     * Action code: 0 and 1 answer c and d, 2 bookmarks, 3 reports by email, 4 shares and 5 answers
     * a. Every other value answers b, including negatives and 6 upward.
     */
    public final int kind;
    /**
     * Screen whose views, question arrays and methods every action reads or calls. It is also the
     * Context used for preferences, toasts and intents.
     */
    public final bio_one_quiz quiz;

    public BioOneQuizClickListener(bio_one_quiz quiz, int kind)
    {
        this.kind = kind;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view)
    {
        bio_one_quiz quiz = this.quiz;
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
                // Bookmarks go in the preferences file named by the bookmark_key string, opened in
                // private mode.
                SharedPreferences.Editor edit = quiz.getSharedPreferences(quiz.getString(R.string.bookmark_key), Context.MODE_PRIVATE).edit();
                // Key prefix shared by every value of this bookmark. The millisecond timestamp
                // keeps separate saves apart: two saves a few seconds apart get different
                // prefixes, while two in the same millisecond would share one.
                String str = quiz.getString(R.string.save_question) + System.currentTimeMillis();
                // Each call stores one value and starts the key for the next one.
                edit.putString(TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit,
                        TextHelper.putAndStartBuilder(edit, str, quiz.questions[bio_one_quiz.activeQuestionIndex], str).append(quiz.getString(R.string.quiz_a)).toString(),
                        quiz.optionATexts[bio_one_quiz.activeQuestionIndex], str).append(quiz.getString(R.string.quiz_b)).toString(),
                        quiz.optionBTexts[bio_one_quiz.activeQuestionIndex], str).append(quiz.getString(R.string.quiz_c)).toString(),
                        quiz.optionCTexts[bio_one_quiz.activeQuestionIndex], str).append(quiz.getString(R.string.quiz_d)).toString(),
                        quiz.optionDTexts[bio_one_quiz.activeQuestionIndex], str).append(quiz.getString(R.string.quiz_true_ans)).toString(),
                        quiz.getCorrectOptionText(bio_one_quiz.activeQuestionIndex));
                // The explanation is written last, under the prefix plus the question_false_ans
                // string.
                edit.putString(str + quiz.getString(R.string.question_false_ans), quiz.explanations[bio_one_quiz.activeQuestionIndex]);
                // apply() writes the edits asynchronously, so the toast shows without waiting for
                // the disk write.
                edit.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The button stays disabled, so this question cannot be saved again, until the
                // navigation listener re-enables it and restores the save_it label.
                quiz.bookmarkButton.setEnabled(false);
                quiz.bookmarkButton.setText(quiz.getString(R.string.saved_it));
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
                // Each call adds a view's text followed by the label of the next part. The body
                // therefore reads: question, [A] option, through [D] option, then Ans:- and the
                // correct answer.
                TextHelper.appendTextAndSuffix(quiz.questionView, sb, "\n[A] ");
                TextHelper.appendTextAndSuffix(quiz.optionAView, sb, "\n[B] ");
                TextHelper.appendTextAndSuffix(quiz.optionBView, sb, "\n[C] ");
                TextHelper.appendTextAndSuffix(quiz.optionCView, sb, "\n[D] ");
                TextHelper.appendTextAndSuffix(quiz.optionDView, sb, "\nAns:- ");
                String sb2 = sb.append(quiz.correctAnswers[bio_one_quiz.activeQuestionIndex]).toString();
                intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.mail_sub));
                // The text extra combines a fixed heading, the chapter and level titles picked by
                // the static selections on the main and level screens, the question block, and a
                // closing prompt asking the user to describe the error.
                intent.putExtra("android.intent.extra.TEXT",
                        TextHelper.concat(new StringBuilder("जीव विज्ञान ")
                        .append(bio_one_main.chapterTitles[bio_one_main.selectedLevel]).append(" "),
                        bio_one_level.levelTitles[bio_one_level.chapterIndex], "\n", sb2,
                        "\n\nExplain About Error:\n"));
                quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            case 4:
            {
                // Share: plain text with no recipient, so any app that accepts text can take it.
                // Unlike the report, it leaves out the answer.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.mail_sub));
                String str8 = quiz.getString(R.string.share_app);
                StringBuilder sb4 = new StringBuilder();
                TextHelper.appendTextAndSuffix(quiz.questionView, sb4, "\n[A] ");
                TextHelper.appendTextAndSuffix(quiz.optionAView, sb4, "\n[B] ");
                TextHelper.appendTextAndSuffix(quiz.optionBView, sb4, "\n[C] ");
                TextHelper.appendTextAndSuffix(quiz.optionCView, sb4, "\n[D] ");
                // After option D, the text gets a blank line and the share_app string, and the
                // result goes under EXTRA_TEXT.
                TextHelper.appendAndPutExtra(TextHelper.appendText(quiz.optionDView, sb4), "\n\n", str8, intent2, "android.intent.extra.TEXT");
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
