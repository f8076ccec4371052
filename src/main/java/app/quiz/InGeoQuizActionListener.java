/*
 * Handles the buttons of the in_geo_one_quiz screen, chosen by the action code fixed at
 * construction. Codes 5, 0 and 1 answer a, c and d through checkAnswer. Code 2 bookmarks the
 * question, 3 emails it and 4 shares it. The bookmark reads the quiz's per-question arrays at the
 * static activeQuestionIndex and writes them to the geography preferences. The two share paths
 * read the text the views show now, and each opens a system chooser.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.in_geo_one_level;
import com.miberix.lucentobjective.in_geo_one_main;
import com.miberix.lucentobjective.in_geo_one_quiz;

import util.TextHelper;

public final class InGeoQuizActionListener implements View.OnClickListener {

    public final in_geo_one_quiz quiz;
    public final int action;

    public InGeoQuizActionListener(in_geo_one_quiz quiz, int action) {
        this.quiz = quiz;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                quiz.checkAnswer("c");
                return;
            case 1:
                quiz.checkAnswer("d");
                return;
            case 2:
                onBookmarkClick();
                return;
            case 3:
                onEmailShare();
                return;
            case 4:
                onShareApp();
                return;
            case 5:
                quiz.checkAnswer("a");
                return;
            // Every code not listed lands here, so negative codes and codes above 5 also answer b.
            default:
                quiz.checkAnswer("b");
        }
    }

    /**
     * Stores one bookmark per click. activeQuestionIndex must be a valid index into every array
     * read below, or the first out-of-range read throws before apply runs.
     */
    private void onBookmarkClick() {
        SharedPreferences.Editor editor = quiz.getSharedPreferences(
                quiz.getString(R.string.geography),
                Context.MODE_PRIVATE
        ).edit();
        // The current milliseconds make a new prefix on each click, so bookmarking the same
        // question twice stores two separate sets of entries.
        String str_key = quiz.getString(R.string.question) + System.currentTimeMillis();

        // putEntry stores one value and returns a builder used to form the next key
        String optionAKey = TextHelper.putEntry(editor, str_key,
                quiz.questionTexts[in_geo_one_quiz.activeQuestionIndex], str_key
        ).append(quiz.getString(R.string.optionA)).toString();
        // Each call stores under the key formed by the call before it. questionTexts goes under
        // str_key, optionATexts under optionA, and so on through correctAnswers under optionD.
        String optionBKey = TextHelper.putEntry(editor, optionAKey,
                quiz.optionATexts[in_geo_one_quiz.activeQuestionIndex], str_key
        ).append(quiz.getString(R.string.optionB)).toString();
        String optionCKey = TextHelper.putEntry(editor, optionBKey,
                quiz.optionBTexts[in_geo_one_quiz.activeQuestionIndex], str_key
        ).append(quiz.getString(R.string.optionC)).toString();
        String optionDKey = TextHelper.putEntry(editor, optionCKey,
                quiz.optionCTexts[in_geo_one_quiz.activeQuestionIndex], str_key
        ).append(quiz.getString(R.string.optionD)).toString();
        // The last suffix comes from bookmarkCorrectAnswer instead of a further option string, and
        // the key it forms is used just below.
        String nameKey = TextHelper.putEntry(editor, optionDKey,
                quiz.correctAnswers[in_geo_one_quiz.activeQuestionIndex], str_key
        ).append(quiz.getString(R.string.bookmarkCorrectAnswer)).toString();
        // The "_OptionE" key holds the correct option's text from getCorrectOptionText.
        editor.putString(nameKey, quiz.getCorrectOptionText(in_geo_one_quiz.activeQuestionIndex));
        // The explanation key is str_key plus the explanation string directly, so it does not
        // depend on the chained keys above.
        editor.putString(str_key + quiz.getString(R.string.explanation), quiz.explanations[in_geo_one_quiz.activeQuestionIndex]);
        // apply writes in the background and reports no failure, so the toast and button change
        // below run at once.
        editor.apply();
        Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
        // Disabling submitButton and showing the bookmarked text marks the question as saved.
        // Nothing in this listener enables the button again.
        quiz.submitButton.setEnabled(false);
        quiz.submitButton.setText(quiz.getString(R.string.bookmarked));
    }

    /**
     * Builds the email body from the texts on screen rather than the arrays, plus correctAnswers2
     * at the active index.
     */
    private void onEmailShare() {
        Intent email = new Intent(
                android.content.Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that accept this MIME type.
        email.setType("message/rfc822");
        email.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{quiz.getString(R.string.my_mail)});
        StringBuilder stringBuilder = new StringBuilder();
        // Each view is passed with the label of the line after it. correctAnswerText, not
        // optionDView, goes with the answer prefix.
        TextHelper.appendOption(quiz.questionText, stringBuilder, "\n[A] ");
        TextHelper.appendOption(quiz.optionAView, stringBuilder, "\n[B] ");
        TextHelper.appendOption(quiz.optionBView, stringBuilder, "\n[C] ");
        TextHelper.appendOption(quiz.optionCView, stringBuilder, "\n[D] ");
        TextHelper.appendOption(quiz.correctAnswerText, stringBuilder, "\nAns:- ");
        stringBuilder.append(quiz.correctAnswers2[in_geo_one_quiz.activeQuestionIndex]);
        String error_message = stringBuilder.toString();
        email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                quiz.getString(R.string.share_app));
        // The body joins a fixed heading, the chapter title at in_geo_one_main.selectedPart, the
        // level title at in_geo_one_level.selectedPart, the question block and a closing prompt.
        // Either static index out of range throws here, before any activity starts.
        email.putExtra(android.content.Intent.EXTRA_TEXT,
                TextHelper.buildMessage(new StringBuilder("\u092D\u093E\u0930\u0924 \u092D\u0942\u0917\u094B\u0932 ")
                                .append(in_geo_one_main.chapterTitles[in_geo_one_main.selectedPart]).append(" "),
                        in_geo_one_level.levelTitles[in_geo_one_level.selectedPart],
                        "\n",
                        error_message,
                        "\n\nExplain About Error:\n"
                ));
        quiz.startActivity(Intent.createChooser(email, "Choose an Email client :"));
    }

    /**
     * Shares the same on-screen texts as the email, but as plain text to any app and without the
     * answer array.
     */
    private void onShareApp() {
        Intent appsharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        appsharingIntent.setType("text/plain");
        appsharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, quiz.getString(R.string.share_app));
        String ns7 = quiz.getString(R.string.my_app);
        StringBuilder stringBuilder = new StringBuilder();
        TextHelper.appendOption(quiz.questionText, stringBuilder, "\n[A] ");
        TextHelper.appendOption(quiz.optionAView, stringBuilder, "\n[B] ");
        TextHelper.appendOption(quiz.optionBView, stringBuilder, "\n[C] ");
        TextHelper.appendOption(quiz.optionCView, stringBuilder, "\n[D] ");
        // appendLastOption closes the list with correctAnswerText. putJoinedExtra then sets
        // EXTRA_TEXT from that text, the blank-line separator and the my_app string in ns7.
        TextHelper.putJoinedExtra(TextHelper.appendLastOption(quiz.correctAnswerText, stringBuilder),
                "\n\n", ns7, appsharingIntent, android.content.Intent.EXTRA_TEXT);
        // The chooser lets the user pick an app even when a default is set for this type.
        quiz.startActivity(Intent.createChooser(appsharingIntent, "Share It :--"));
    }
}
