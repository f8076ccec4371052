package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.hindi_two_level;
import com.miberix.lucentobjective.hindi_two_main;
import com.miberix.lucentobjective.hindi_two_quiz;

import util.TextHelper;

/**
 * Click handler shared by the answer, bookmark and share buttons of hindi_two_quiz. The action
 * code is fixed at construction and picks the behaviour.
 */
public final class HindiQuizActionListener implements View.OnClickListener {

    public final hindi_two_quiz quiz;
    public final int action;

    public HindiQuizActionListener(hindi_two_quiz quiz, int action) {
        this.quiz = quiz;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Action codes are not in option order: 5 is a, 0 is c and 1 is d. Any code outside 0 to 5
        // answers b.
        switch (action) {
            case 0:
                quiz.whichbuttonClick("c");
                return;
            case 1:
                quiz.whichbuttonClick("d");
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
                quiz.whichbuttonClick("a");
                return;
            default:
                quiz.whichbuttonClick("b");
        }
    }

    /**
     * Saves the question at the static index currentQuestion as one bookmark. Every key starts with str_key, so
     * the timestamp keeps the fields of this bookmark together.
     */
    private void onBookmarkClick() {
        SharedPreferences.Editor editor = quiz.getSharedPreferences(quiz.getString(R.string.hindi), Context.MODE_PRIVATE).edit();
        String str_key = quiz.getString(R.string.question) + System.currentTimeMillis();

        // putEntry stores one value and returns a builder used to form the next key
        String optionAKey = TextHelper.putEntry(editor, str_key,
                quiz.optionLabels[hindi_two_quiz.currentQuestion], str_key
        ).append(quiz.getString(R.string.optionA)).toString();
        // Each call stores under the key formed by the call before it. optionLabels goes under str_key
        // and optionATexts under optionA, and so on, with correctAnswers under the optionD key.
        String optionBKey = TextHelper.putEntry(editor, optionAKey,
                quiz.optionATexts[hindi_two_quiz.currentQuestion], str_key
        ).append(quiz.getString(R.string.optionB)).toString();
        String optionCKey = TextHelper.putEntry(editor, optionBKey,
                quiz.optionBTexts[hindi_two_quiz.currentQuestion], str_key
        ).append(quiz.getString(R.string.optionC)).toString();
        String optionDKey = TextHelper.putEntry(editor, optionCKey,
                quiz.optionCTexts[hindi_two_quiz.currentQuestion], str_key
        ).append(quiz.getString(R.string.optionD)).toString();
        String nameKey = TextHelper.putEntry(editor, optionDKey,
                quiz.correctAnswers[hindi_two_quiz.currentQuestion], str_key
        ).append(quiz.getString(R.string.answer_suffix)).toString();
        // The name key holds the text returned by getOptionText for currentQuestion.
        editor.putString(nameKey, quiz.getOptionText(hindi_two_quiz.currentQuestion));
        editor.putString(str_key + quiz.getString(R.string.explanation), quiz.explanations[hindi_two_quiz.currentQuestion]);
        // apply writes asynchronously, so the Toast does not wait for the disk write.
        editor.apply();
        Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
        // The button stays disabled with the bookmarked label until navigation re-enables it and
        // restores the skip label.
        quiz.nextbutton.setEnabled(false);
        quiz.nextbutton.setText(quiz.getString(R.string.bookmarked));
    }

    private void onEmailShare() {
        Intent email = new Intent(
                android.content.Intent.ACTION_SEND);
        // The rfc822 type steers the chooser toward mail apps. EXTRA_EMAIL must be a String array.
        email.setType("message/rfc822");
        email.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{quiz.getString(R.string.my_mail)});
        StringBuilder stringBuilder = new StringBuilder();
        // Labels are passed one step ahead of the views. questionView goes with [A], optionAView with [B], and optionDView
        // with the answer prefix, followed by correctAnswers2 at currentQuestion.
        TextHelper.appendOption(quiz.questionView, stringBuilder, "\n[A] ");
        TextHelper.appendOption(quiz.optionAView, stringBuilder, "\n[B] ");
        TextHelper.appendOption(quiz.optionBView, stringBuilder, "\n[C] ");
        TextHelper.appendOption(quiz.optionCView, stringBuilder, "\n[D] ");
        TextHelper.appendOption(quiz.optionDView, stringBuilder, "\nAns:- ");
        stringBuilder.append(quiz.correctAnswers2[hindi_two_quiz.currentQuestion]);
        String error_message = stringBuilder.toString();
        email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                quiz.getString(R.string.share_app));
        // The static selectedIndex and levelSelection must be valid indexes into mainTitles
        // and levelTitles, or building the body throws.
        email.putExtra(android.content.Intent.EXTRA_TEXT,
                TextHelper.buildMessage(new StringBuilder("\u0939\u093F\u0928\u094D\u0926\u0940 \u0935\u094D\u092F\u093E\u0915\u0930\u0923 ")
                                .append(hindi_two_main.mainTitles[hindi_two_main.selectedIndex]).append(" "),
                        hindi_two_level.levelTitles[hindi_two_level.levelSelection],
                        "\n",
                        error_message,
                        "\n\nExplain About Error:\n"
                ));
        quiz.startActivity(Intent.createChooser(email, "Choose an Email client :"));

    }

    private void onShareApp() {
        // Plain-text share: the question block, then a blank-line separator and the my_app string,
        // go into EXTRA_TEXT.
        Intent appsharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        appsharingIntent.setType("text/plain");
        appsharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, quiz.getString(R.string.share_app));
        String ns7 = quiz.getString(R.string.my_app);
        StringBuilder stringBuilder = new StringBuilder();
        TextHelper.appendOption(quiz.questionView, stringBuilder, "\n[A] ");
        TextHelper.appendOption(quiz.optionAView, stringBuilder, "\n[B] ");
        TextHelper.appendOption(quiz.optionBView, stringBuilder, "\n[C] ");
        TextHelper.appendOption(quiz.optionCView, stringBuilder, "\n[D] ");
        TextHelper.putJoinedExtra(TextHelper.appendLastOption(quiz.optionDView, stringBuilder),
                "\n\n", ns7, appsharingIntent, android.content.Intent.EXTRA_TEXT);
        quiz.startActivity(Intent.createChooser(appsharingIntent, "Share It :--"));
    }
}
