/*
 * Routes the taps of an english_quiz screen by action code. Codes 5, 0 and 1 send a, c and d to
 * checkAnswer, and any unlisted code sends b. Code 2 bookmarks the current question, 3 opens an
 * email error report and 4 shares the question as plain text. All three non-answer actions read
 * the question at the static english_quiz.currentQuestionIndex, so they act on whichever question
 * EnglishQuizNavListener last moved to.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.english_main;
import com.miberix.lucentobjective.english_quiz;

public final class EnglishQuizClickListener implements View.OnClickListener {
    public final int action;
    public final english_quiz quiz;

    public EnglishQuizClickListener(english_quiz quiz, int i) {
        this.action = i;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        english_quiz activity = this.quiz;
        String key;
        switch (this.action) {
            case 0:
                int lockedForC = english_quiz.answerLocked;
                activity.checkAnswer("c");
                break;
            case 1:
                int lockedForD = english_quiz.answerLocked;
                activity.checkAnswer("d");
                break;
            case 2:
                int lockedForBookmark = english_quiz.answerLocked;
                // Bookmarks are stored in the app-private SharedPreferences file named by
                // R.string.english.
                SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.english), Context.MODE_PRIVATE).edit();
                // Every field key of this bookmark starts with this prefix, whose millisecond
                // timestamp groups the fields of one bookmark together.
                String prefix = activity.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // Each putAndStartKey call takes one field's key and value. The next field's label
                // is appended to the builder it returns to form the following key, so the chain
                // runs question, A, B, C and D, then the correct-answer key used below.
                key = TextHelper.putAndStartKey(editor, prefix, activity.questions[english_quiz.currentQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionA)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionATexts[english_quiz.currentQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionB)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionBTexts[english_quiz.currentQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionC)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.exerciseItems[english_quiz.currentQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkOptionD)).toString();
                key = TextHelper.putAndStartKey(editor, key, activity.optionDTexts[english_quiz.currentQuestionIndex], prefix)
                        .append(activity.getString(R.string.bookmarkCorrectAnswer)).toString();
                editor.putString(key, activity.getSolutionText(english_quiz.currentQuestionIndex));
                // The explanation key is built directly from the prefix rather than through the
                // chain.
                editor.putString(prefix + activity.getString(R.string.bookmarkExplanation), activity.explanations[english_quiz.currentQuestionIndex]);
                // apply() writes in the background, so the toast can appear before the data
                // reaches disk.
                editor.apply();
                Toast.makeText(activity, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // optionButtonC serves as the bookmark button here. Disabling and relabelling it
                // blocks a second bookmark of this question until EnglishQuizNavListener
                // re-enables it and restores its text3 label.
                activity.optionButtonC.setEnabled(false);
                activity.optionButtonC.setText(activity.getString(R.string.bookmarked));
                break;
            case 3:
                int lockedForReport = english_quiz.answerLocked;
                Intent emailIntent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type steers the chooser toward email apps, and the recipient
                // is the my_mail string.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.my_mail)});
                StringBuilder report = new StringBuilder();
                TextHelper.appendText(activity.optionLabelA, report, "\n[A] ");
                TextHelper.appendText(activity.optionAView, report, "\n[B] ");
                TextHelper.appendText(activity.optionBView, report, "\n[C] ");
                TextHelper.appendText(activity.optionCView, report, "\n[D] ");
                TextHelper.appendText(activity.feedbackView, report, "\nAns:- ");
                // The report holds the shown question and option views tagged [A] to [D], then the
                // feedback view, then "Ans:- " followed by the answerKey entry for the current
                // question.
                String reportText = report.append(activity.answerKey[english_quiz.currentQuestionIndex]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.check_out_this_app));
                // The body opens with the selected set's title from english_main.titles, then the
                // report, then a prompt asking the user to describe the error.
                // english_main.selectedIndex must be a valid index into that array.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.appendAll(new StringBuilder(" "), english_main.titles[english_main.selectedIndex], " \n",
                        reportText, "\n\nExplain About Error:\n"));
                activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            case 4:
                int lockedForShare = english_quiz.answerLocked;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.check_out_this_app));
                String footer = activity.getString(R.string.my_app);
                StringBuilder shareText = new StringBuilder();
                TextHelper.appendText(activity.optionLabelA, shareText, "\n[A] ");
                TextHelper.appendText(activity.optionAView, shareText, "\n[B] ");
                TextHelper.appendText(activity.optionBView, shareText, "\n[C] ");
                TextHelper.appendText(activity.optionCView, shareText, "\n[D] ");
                // The share text is built from the same views as the report, ending with the
                // feedback view. It is handed with a blank-line separator and the my_app string to
                // putJoinedExtra for EXTRA_TEXT.
                TextHelper.putJoinedExtra(TextHelper.appendTextAndBuild(activity.feedbackView, shareText), "\n\n", footer,
                        shareIntent, "android.intent.extra.TEXT");
                activity.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                break;
            case 5:
                int lockedForA = english_quiz.answerLocked;
                activity.checkAnswer("a");
                break;
            default:
                int lockedForB = english_quiz.answerLocked;
                activity.checkAnswer("b");
        }

    }
}
