/*
 * Routes clicks on a chemistry quiz screen to one of several actions, chosen by the kind given at
 * construction: picking answer a, b, c or d, bookmarking the current question, reporting it by
 * email, or sharing it as text. Each action reads the question through the static
 * currentQuestionIndex of chemistry_one_quiz, so it acts on whichever question the activity shows
 * at click time. Answer clicks only pass a letter to onAnswerSelected.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.chemistry_one_level;
import com.miberix.lucentobjective.chemistry_one_main;
import com.miberix.lucentobjective.chemistry_one_quiz;

import util.TextHelper;

public final class QuizActionListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 5 is a, 0 is c, 1 is d, 2 is bookmark, 3 is email and 4 is
     * share. Every other value, negatives included, falls to the default and selects b.
     */
    public final int kind;
    public final chemistry_one_quiz quiz;

    public QuizActionListener(chemistry_one_quiz quiz, int kind) {
        this.kind = kind;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        chemistry_one_quiz activity = quiz;
        switch (kind) {
            case 0:
                int unused = chemistry_one_quiz.answerSubmitted;
                activity.onAnswerSelected("c");
                return;
            case 1:
                int unused2 = chemistry_one_quiz.answerSubmitted;
                activity.onAnswerSelected("d");
                return;
            case 2:
                int unused3 = chemistry_one_quiz.answerSubmitted;
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        activity.getString(R.string.science), Context.MODE_PRIVATE).edit();
                // The key prefix is the bookmarkQuestion string followed by the current time in
                // milliseconds, so with prefix "Q" at time 12345 every key of this bookmark starts
                // "Q12345".
                String timestamp = activity.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // The nested calls run innermost first, so the question text is handled first,
                // then options A to D. Each call gets the editor, a key, a value and the
                // timestamp, and returns a builder. The next field's suffix string is appended to
                // that builder, and its text becomes the key of the next outer call. The outermost
                // key stores the text from getOptionText for the current index.
                editor.putString(TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor, timestamp,
                                                activity.questions[chemistry_one_quiz.currentQuestionIndex], timestamp).append(activity.getString(R.string.bookmarkOptionA)).toString(),
                                        activity.optionA[chemistry_one_quiz.currentQuestionIndex], timestamp).append(activity.getString(R.string.bookmarkOptionB)).toString(),
                                activity.optionB[chemistry_one_quiz.currentQuestionIndex], timestamp).append(activity.getString(R.string.bookmarkOptionC)).toString(),
                        activity.optionC[chemistry_one_quiz.currentQuestionIndex], timestamp).append(activity.getString(R.string.bookmarkOptionD)).toString(),
                        activity.optionD[chemistry_one_quiz.currentQuestionIndex], timestamp).append(activity.getString(R.string.bookmarkCorrectAnswer)).toString(),
                        activity.getOptionText(chemistry_one_quiz.currentQuestionIndex));
                editor.putString(timestamp + activity.getString(R.string.bookmarkExplanation),
                        activity.explanations[chemistry_one_quiz.currentQuestionIndex]);
                editor.apply();
                Toast.makeText(activity, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling the button blocks a second bookmark of the same question; the next and
                // skip handlers re-enable it and restore its label.
                activity.bookmarkButton.setEnabled(false);
                activity.bookmarkButton.setText(activity.getString(R.string.bookmarked));
                return;
            case 3:
                int unused4 = chemistry_one_quiz.answerSubmitted;
                // The rfc822 type asks the chooser for mail apps, and the recipient comes from the
                // my_mail string.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL",
                        new String[]{activity.getString(R.string.my_mail)});
                StringBuilder buffer = new StringBuilder();
                // Each label is appended after the view named on its line, so the block reads the
                // question, then "[A]" with option A, and so on through option D, followed by
                // "Ans:- ".
                TextHelper.appendText(activity.questionView, buffer, "\n[A] ");
                TextHelper.appendText(activity.optionAView, buffer, "\n[B] ");
                TextHelper.appendText(activity.optionBView, buffer, "\n[C] ");
                TextHelper.appendText(activity.optionCView, buffer, "\n[D] ");
                TextHelper.appendText(activity.optionDView, buffer, "\nAns:- ");
                // The answer comes from the correctAnswers array for the current index, not from a
                // view.
                String questionBlock = buffer.append(activity.correctAnswers[chemistry_one_quiz.currentQuestionIndex]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                        activity.getString(R.string.check_out_this_app));
                // The body starts with a fixed Hindi heading, the title at chapterIndex of
                // chemistry_one_main and the title at levelIndex of chemistry_one_level. The
                // question block and a prompt for the user to describe the error follow.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder("रसायन विज्ञान ")
                                        .append(chemistry_one_main.chapterTitles[chemistry_one_main.chapterIndex])
                                        .append(" "),
                                chemistry_one_level.levelTitles[chemistry_one_level.levelIndex],
                                "\n", questionBlock, "\n\nExplain About Error:\n"));
                activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                return;
            case 4:
                int unused5 = chemistry_one_quiz.answerSubmitted;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        activity.getString(R.string.check_out_this_app));
                String shareFooter = activity.getString(R.string.my_app);
                StringBuilder buffer2 = new StringBuilder();
                TextHelper.appendText(activity.questionView, buffer2, "\n[A] ");
                TextHelper.appendText(activity.optionAView, buffer2, "\n[B] ");
                TextHelper.appendText(activity.optionBView, buffer2, "\n[C] ");
                TextHelper.appendText(activity.optionCView, buffer2, "\n[D] ");
                // The share text is the question and options block without the answer, then a
                // blank line and the my_app string.
                TextHelper.putJoinedExtra(TextHelper.appendTextAndBuild(activity.optionDView, buffer2),
                        "\n\n", shareFooter, shareIntent, "android.intent.extra.TEXT");
                activity.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                return;
            case 5:
                int unused6 = chemistry_one_quiz.answerSubmitted;
                activity.onAnswerSelected("a");
                return;
            default:
                int unused7 = chemistry_one_quiz.answerSubmitted;
                activity.onAnswerSelected("b");
                return;
        }
    }
}
