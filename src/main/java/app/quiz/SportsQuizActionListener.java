/*
 * Handles clicks on the sports quiz screen, with the kind given at construction choosing one
 * action: answer a, b, c or d, bookmark the current question, email a report of it, or share it.
 * Every action reads the question at the static activeQuestionIndex of sports_quiz at click time.
 * Answer kinds only forward a letter to onAnswerSelected. Bookmark, email and share read the
 * activity's text arrays, text views and resource strings.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.sports_level;
import com.miberix.lucentobjective.sports_main;
import com.miberix.lucentobjective.sports_quiz;

import util.TextHelper;

public final class SportsQuizActionListener implements View.OnClickListener {

    /**
     * 5 selects a, 0 selects c and 1 selects d; 2 is bookmark, 3 is email and 4 is share. Any
     * other value falls to the default and selects b.
     */
    public final int kind;
    public final sports_quiz quiz;

    public SportsQuizActionListener(sports_quiz quiz, int kind) {
        this.kind = kind;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        sports_quiz activity = quiz;
        switch (kind) {
            case 0:
                int unused = sports_quiz.answerSubmitted;
                activity.onAnswerSelected("c");
                return;
            case 1:
                int unused2 = sports_quiz.answerSubmitted;
                activity.onAnswerSelected("d");
                return;
            case 2:
                int unused3 = sports_quiz.answerSubmitted;
                // Sports bookmarks use the private preferences file named by the sports string,
                // separate from the file used for chemistry bookmarks.
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        activity.getString(R.string.sports), Context.MODE_PRIVATE).edit();
                // The current milliseconds are appended to the bookmarkQuestion string. With
                // prefix "Q" at time 12345, all keys of this bookmark begin "Q12345".
                String timestamp = activity.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // Evaluation runs from the innermost call outward: the question text first, then
                // options A through D. Each call takes the editor, a key, a value and the
                // timestamp, and returns a builder. The following field's suffix string is
                // appended to it, and the result becomes the next call's key. The final key stores
                // the text returned by getCorrectAnswerText for the current index.
                editor.putString(TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor,
                                TextHelper.putAndStartKey(editor, timestamp,
                                                activity.questionTexts[sports_quiz.activeQuestionIndex],
                                                timestamp).append(activity.getString(R.string.bookmarkOptionA)).toString(),
                                        activity.optionATexts[sports_quiz.activeQuestionIndex],
                                        timestamp).append(activity.getString(R.string.bookmarkOptionB)).toString(),
                                activity.optionBTexts[sports_quiz.activeQuestionIndex], timestamp)
                                .append(activity.getString(R.string.bookmarkOptionC)).toString(),
                        activity.optionCTexts[sports_quiz.activeQuestionIndex], timestamp)
                        .append(activity.getString(R.string.bookmarkOptionD)).toString(),
                        activity.optionDTexts[sports_quiz.activeQuestionIndex], timestamp)
                        .append(activity.getString(R.string.bookmarkCorrectAnswer)).toString(),
                        activity.getCorrectAnswerText(sports_quiz.activeQuestionIndex));
                // The explanation key is the timestamp plus the bookmarkExplanation string, built
                // directly rather than through the helper.
                editor.putString(timestamp + activity.getString(R.string.bookmarkExplanation),
                        activity.explanations[sports_quiz.activeQuestionIndex]);
                // apply queues the write without blocking the UI thread.
                editor.apply();
                Toast.makeText(activity, "Bookmarked!", Toast.LENGTH_SHORT).show();
                activity.optionCButton.setEnabled(false);
                activity.optionCButton.setText(activity.getString(R.string.bookmarked));
                return;
            case 3:
                int unused4 = sports_quiz.answerSubmitted;
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL",
                        new String[]{activity.getString(R.string.my_mail)});
                // Each label follows the view on its line. This gives the question, then "[A]" and
                // option A, through "[D]" and option D, then "Ans:- " and the correctAnswers entry
                // for the current index.
                StringBuilder buffer = new StringBuilder();
                TextHelper.appendText(activity.questionTextView, buffer, "\n[A] ");
                TextHelper.appendText(activity.optionATextView, buffer, "\n[B] ");
                TextHelper.appendText(activity.optionBTextView, buffer, "\n[C] ");
                TextHelper.appendText(activity.optionCTextView, buffer, "\n[D] ");
                TextHelper.appendText(activity.optionDTextView, buffer, "\nAns:- ");
                String questionBlock = buffer.append(activity.correctAnswers[sports_quiz.activeQuestionIndex]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                        activity.getString(R.string.check_out_this_app));
                // The body begins with a fixed Hindi heading, the section title at selectedLevel
                // of sports_main and the level title at levelIndex of sports_level. The question
                // block and a prompt asking the user to explain the error follow.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder("खेल ")
                                        .append(sports_main.sectionTitles[sports_main.selectedLevel])
                                        .append(" "),
                                sports_level.levelTitles[sports_level.levelIndex],
                                "\n", questionBlock, "\n\nExplain About Error:\n"));
                activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                return;
            case 4:
                int unused5 = sports_quiz.answerSubmitted;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        activity.getString(R.string.check_out_this_app));
                String shareFooter = activity.getString(R.string.my_app);
                StringBuilder buffer2 = new StringBuilder();
                TextHelper.appendText(activity.questionTextView, buffer2, "\n[A] ");
                TextHelper.appendText(activity.optionATextView, buffer2, "\n[B] ");
                TextHelper.appendText(activity.optionBTextView, buffer2, "\n[C] ");
                TextHelper.appendText(activity.optionCTextView, buffer2, "\n[D] ");
                // The shared text holds the question and options without the answer, followed by a
                // blank line and the my_app string.
                TextHelper.putJoinedExtra(TextHelper.appendTextAndBuild(activity.optionDTextView, buffer2),
                        "\n\n", shareFooter, shareIntent, "android.intent.extra.TEXT");
                activity.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                return;
            case 5:
                int unused6 = sports_quiz.answerSubmitted;
                activity.onAnswerSelected("a");
                return;
            default:
                int unused7 = sports_quiz.answerSubmitted;
                activity.onAnswerSelected("b");
                return;
        }
    }
}
