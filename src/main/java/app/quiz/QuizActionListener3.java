/*
 * Acts on a DailyQuizActivity screen, chosen by the action code fixed at construction. The answer
 * codes pass a letter to whichbuttonClick. The email and bookmark paths read the Question object
 * at the static activeQuestionIndex from quiz.questions. The app share reads only the texts the
 * views show now. A bookmark goes to the bookmarked_question preferences and disables startButton.
 */
package app.quiz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.DailyQuizActivity;
import com.miberix.lucentobjective.Question;
import com.miberix.lucentobjective.R;

import util.TextHelper;

/**
 * Click handler for the DailyQuizActivity screen. Codes 2 to 5 answer a to d in order, 0 emails
 * and 1 shares. Any code outside 0 to 5 bookmarks.
 */
public final class QuizActionListener3 implements View.OnClickListener {

    public final DailyQuizActivity quiz;
    public final int action;

    public QuizActionListener3(DailyQuizActivity quiz, int action) {
        this.quiz = quiz;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onQuestionEmailShare();
                return;
            case 1:
                onAppShare();
                return;
            case 2:
                quiz.whichbuttonClick("a");
                return;
            case 3:
                quiz.whichbuttonClick("b");
                return;
            case 4:
                quiz.whichbuttonClick("c");
                return;
            case 5:
                quiz.whichbuttonClick("d");
                return;
            default:
                onBookmarkClick();
        }
    }

    private void onQuestionEmailShare() {
        Intent email = new Intent(
                android.content.Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{quiz.getString(R.string.my_mail)});

        // questions is cast per element, so each entry must be a Question.
        // DailyQuizActivity.activeQuestionIndex must lie within the list.
        Question question = (Question) quiz.questions.get(DailyQuizActivity.activeQuestionIndex);
        StringBuilder stringBuilder = new StringBuilder();
        // The question text comes from the Question object while options A to D come from the
        // views, so the body mixes stored and displayed text.
        stringBuilder.append(question.getQuestion());
        // The [A] label is appended by hand because the question is not read from a view here.
        stringBuilder.append("\n[A] ");
        TextHelper.appendOption(quiz.optionAView, stringBuilder, "\n[B] ");
        TextHelper.appendOption(quiz.optionBView, stringBuilder, "\n[C] ");
        TextHelper.appendOption(quiz.optionCView, stringBuilder, "\n[D] ");
        // optionDView's text is appended with no label after it; the newline and answer prefix
        // follow by hand.
        stringBuilder.append(quiz.optionDView.getText());
        stringBuilder.append("\n");
        stringBuilder.append("Ans:- ");
        // The answer part is question.getAnswer() as stored, not the text of any view.
        stringBuilder.append(question.getAnswer());
        String error_message = stringBuilder.toString();
        email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                quiz.getString(R.string.share_app));
        // The body starts with "Q_" and the static questionNumber, so questionNumber 7 gives "Q_7.
        // " followed by the question block and the closing prompt.
        email.putExtra(android.content.Intent.EXTRA_TEXT,
                "Q_" + DailyQuizActivity.questionNumber + ". " +
                        error_message + "\n\nExplain About Error:\n");


        // setPackage restricts the send to the Gmail package. If that app is not installed,
        // startActivity throws ActivityNotFoundException and the catch opens a chooser instead.
        email.setPackage("com.google.android.gm");
        try {
            quiz.startActivity(email);
        } catch (ActivityNotFoundException ex) {
            quiz.startActivity(Intent.createChooser(email, "Choose an Email client :"));
        }
    }

    /**
     * The app share reads every text from the views, so unlike the other two paths it does not
     * index quiz.questions.
     */
    private void onAppShare() {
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

    private void onBookmarkClick() {
        // A null or empty list returns with no toast and no button change. The index is not
        // range-checked, so with a nonempty list it must still fall inside it.
        if (quiz.questions == null || quiz.questions.isEmpty()) {
            return;
        }
        Question question = (Question) quiz.questions.get(DailyQuizActivity.activeQuestionIndex);
        SharedPreferences.Editor editor = quiz.getSharedPreferences(
                quiz.getString(R.string.bookmarked_question),
                Context.MODE_PRIVATE
        ).edit();
        // The millisecond suffix gives each click a new prefix, so bookmarking one question twice
        // stores two sets of entries.
        String str_key = quiz.getString(R.string.question) + System.currentTimeMillis();
        editor.putString(str_key, question.getQuestion());
        // Each option key is str_key plus a fixed suffix; option B, for example, lands under
        // str_key followed by the optionB string.
        editor.putString(str_key + quiz.getString(R.string.optionA), question.getOptiona());
        editor.putString(str_key + quiz.getString(R.string.optionB), question.getOptionb());
        editor.putString(str_key + quiz.getString(R.string.optionC), question.getOptionc());
        editor.putString(str_key + quiz.getString(R.string.optionD), question.getOptiond());
        // Stays empty when the answer is none of a to d, so an empty string is stored under the
        // answer key.
        String correctOptionText = "";
        // getAnswer must not return null. Lower-casing makes "C" and "c" both pick getOptionc(),
        // whose text is stored.
        switch (question.getAnswer().toLowerCase()) {
            case "a":
                correctOptionText = question.getOptiona();
                break;
            case "b":
                correctOptionText = question.getOptionb();
                break;
            case "c":
                correctOptionText = question.getOptionc();
                break;
            case "d":
                correctOptionText = question.getOptiond();
                break;
        }
        // The answer key holds the correct option's text, not its letter.
        editor.putString(str_key + quiz.getString(R.string.answer), correctOptionText);
        editor.putString(str_key + quiz.getString(R.string.explanation), question.getNote());
        editor.apply();
        Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
        // Disabling startButton and showing the bookmarked text marks the save. Nothing in this
        // listener enables the button again.
        quiz.startButton.setEnabled(false);
        quiz.startButton.setText(quiz.getString(R.string.bookmarked));
    }
}
