/*
 * Routes taps on a world_his_quiz screen by action code. Codes 5, 0 and 1 pass a, c and d to
 * checkAnswer, and any unlisted code passes b. Code 2 bookmarks the current question, 3 emails an
 * error report and 4 shares the question as text. The three non-answer actions read the question
 * at the static world_his_quiz.activeQuestionIndex, which WorldHisQuizNavListener moves, so they
 * act on whichever question navigation last reached.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.history_main;
import com.miberix.lucentobjective.world_his_level;
import com.miberix.lucentobjective.world_his_main;
import com.miberix.lucentobjective.world_his_quiz;

public final class WorldHisQuizActionListener implements View.OnClickListener {
    public final int action;
    public final world_his_quiz quiz;

    public WorldHisQuizActionListener(world_his_quiz quiz, int i) {
        this.action = i;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        world_his_quiz activity = this.quiz;
        String key;
        switch (this.action) {
            case 0:
                int lockedForC = world_his_quiz.answerLocked;
                activity.checkAnswer("c");
                break;
            case 1:
                int lockedForD = world_his_quiz.answerLocked;
                activity.checkAnswer("d");
                break;
            case 2:
                int lockedForBookmark = world_his_quiz.answerLocked;
                // Bookmarks go into the app-private SharedPreferences file named by
                // R.string.history.
                SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.history), Context.MODE_PRIVATE).edit();
                // The millisecond timestamp in this prefix starts every field key of the bookmark,
                // tying its fields together under one key stem.
                String prefix = activity.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // Each putAndStartKey call receives one field's key and value. The next field's
                // label is appended to the builder it returns to make the following key, running
                // question, A, B, C and D, then the correct-answer key filled just below.
                key = TextHelper.putAndStartKey(editor, prefix, activity.questions[world_his_quiz.activeQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionA)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionA[world_his_quiz.activeQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionB)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionB[world_his_quiz.activeQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionC)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionC[world_his_quiz.activeQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionD)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionD[world_his_quiz.activeQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkCorrectAnswer)).toString();
                // The correct answer comes from getCorrectAnswer for the current index. The
                // explanation gets its own key built directly from the prefix.
                editor.putString(key, activity.getCorrectAnswer(world_his_quiz.activeQuestionIndex));
                editor.putString(prefix + activity.getString(R.string.bookmarkExplanation), activity.descriptions[world_his_quiz.activeQuestionIndex]);
                // apply() saves in the background, so the toast can appear before the write
                // finishes.
                editor.apply();
                Toast.makeText(activity, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // optionCButton acts as the bookmark button. It stays disabled and relabelled for
                // this question until WorldHisQuizNavListener re-enables it and restores text3 on
                // the next one.
                activity.optionCButton.setEnabled(false);
                activity.optionCButton.setText(activity.getString(R.string.bookmarked));
                break;
            case 3:
                int lockedForReport = world_his_quiz.answerLocked;
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                // The recipient is the my_mail string, and the message/rfc822 type steers the
                // chooser toward email apps.
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.my_mail)});
                StringBuilder report = new StringBuilder();
                TextHelper.appendText(activity.questionTextView, report, "\n[A] ");
                TextHelper.appendText(activity.optionATextView, report, "\n[B] ");
                TextHelper.appendText(activity.optionBTextView, report, "\n[C] ");
                TextHelper.appendText(activity.optionCTextView, report, "\n[D] ");
                TextHelper.appendText(activity.optionDTextView, report, "\nAns:- ");
                // The report holds the question and option views tagged [A] to [D], then "Ans:- "
                // followed by this question's correctAnswers entry.
                String reportText = report.append(activity.correctAnswers[world_his_quiz.activeQuestionIndex]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.check_out_this_app));
                // The body opens with eraTitles[0], the selected history title and the selected
                // level title. These come from static fields of history_main, world_his_main and
                // world_his_level, whose selectedLevel values must be valid indexes into those
                // arrays.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder(" ").append(history_main.eraTitles[0]).append(" ")
                        .append(world_his_main.historyTitles[world_his_main.selectedLevel]).append(" "),
                        world_his_level.levelTitles[world_his_level.selectedLevel], "\n", reportText, "\n\nExplain About Error:\n"));
                activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            case 4:
                int lockedForShare = world_his_quiz.answerLocked;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.check_out_this_app));
                String footer = activity.getString(R.string.my_app);
                StringBuilder shareText = new StringBuilder();
                TextHelper.appendText(activity.questionTextView, shareText, "\n[A] ");
                TextHelper.appendText(activity.optionATextView, shareText, "\n[B] ");
                TextHelper.appendText(activity.optionBTextView, shareText, "\n[C] ");
                TextHelper.appendText(activity.optionCTextView, shareText, "\n[D] ");
                // The shared text ends with the option D view. It is passed with a blank-line
                // separator and the my_app string to putJoinedExtra for EXTRA_TEXT.
                TextHelper.putJoinedExtra(TextHelper.appendTextAndBuild(activity.optionDTextView, shareText), "\n\n", footer,
                        shareIntent, "android.intent.extra.TEXT");
                activity.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                break;
            case 5:
                int lockedForA = world_his_quiz.answerLocked;
                activity.checkAnswer("a");
                break;
            default:
                int lockedForB = world_his_quiz.answerLocked;
                activity.checkAnswer("b");
        }

    }
}
