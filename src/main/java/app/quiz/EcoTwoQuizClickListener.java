/*
 * Handles every button of one eco_two_quiz screen, with one listener per button and its action
 * code fixed at construction. Each click reads the shared static activeQuestionIndex once and uses
 * it for the quiz's per-question arrays and for the email answer. The answer buttons only pass a
 * letter to submitAnswer. The other codes bookmark the question into shared preferences, send an
 * error report by email, or share it. The email and share texts come from the on-screen views,
 * while the bookmark reads the arrays.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.eco_two_level;
import com.miberix.lucentobjective.eco_two_main;
import com.miberix.lucentobjective.eco_two_quiz;

/**
 * Click handler for the eco_two_quiz buttons, with the codes of the sibling quiz listeners: 5 submits
 * "a", 0 "c", 1 "d"; 2 bookmarks, 3 emails a report and 4 shares; any other code (6) submits "b".
 */
public final class EcoTwoQuizClickListener implements View.OnClickListener {
    /**
     * One of 0 to 6, as listed above; fixed for the listener's life.
     */
    public final int action;
    public final eco_two_quiz quiz;

    public EcoTwoQuizClickListener(eco_two_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        eco_two_quiz quiz = this.quiz;
        // activeQuestionIndex is static, so every listener of the screen reads the same question;
        // it must be a valid index into the quiz's arrays.
        int index = eco_two_quiz.activeQuestionIndex;
        switch (this.action) {
            case 5:
                quiz.submitAnswer("a");
                break;
            case 0:
                quiz.submitAnswer("c");
                break;
            case 1:
                quiz.submitAnswer("d");
                break;
            case 2: {
                // The economy bookmark file is the one q_b_activity and q_b_detail open for the
                // "eco" subject. The question goes under prefix + millis, its fields under that key
                // plus the _OptionA.._OptionF suffixes.
                SharedPreferences.Editor editor = quiz.getSharedPreferences(quiz.getString(R.string.economy), Context.MODE_PRIVATE).edit();
                // The millisecond suffix gives each bookmark its own key, so bookmarking one
                // question twice stores two entries. With suffix 12345, the question goes under
                // prefix12345 and option A under prefix12345 plus the option A suffix. Two clicks
                // in the same millisecond would share a key, and the second would overwrite the
                // first.
                String key = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                editor.putString(key, quiz.hints[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionA), quiz.optionATexts[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionB), quiz.optionBTexts[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionC), quiz.optionCTexts[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionD), quiz.correctAnswers[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkCorrectAnswer), quiz.getOptionText(index));
                editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[index]);
                // apply writes in the background, so the toast below does not wait for the disk.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The next and prev listeners enable the button again and restore its label.
                quiz.hintButton.setEnabled(false);
                // The label is replaced here, and the button stays disabled until the navigation
                // listeners reset it.
                quiz.hintButton.setText(quiz.getString(R.string.bookmarked));
                break;
            }
            case 3: {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type makes the chooser offer email apps.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.emailAddress)});
                // The heading reads the static selections of the eco_two main and level screens,
                // which must still hold the topic and level being played.
                String heading = "अर्थव्यवस्था " + eco_two_main.topicTitles[eco_two_main.selectedTopic] + " "
                        + eco_two_level.levelTitles[eco_two_level.levelIndex] + "\n";
                // The question and options come from the views as displayed, and the answer from
                // correctAnswers2 at the same index.
                String body = quiz.questionView.getText() + "\n[A] " + quiz.optionAView.getText()
                        + "\n[B] " + quiz.optionBView.getText() + "\n[C] " + quiz.optionCView.getText()
                        + "\n[D] " + quiz.optionDView.getText() + "\nAns:- " + quiz.correctAnswers2[index];
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                // The closing line leaves room for the user to describe the error.
                emailIntent.putExtra(Intent.EXTRA_TEXT, heading + body + "\n\nExplain About Error:\n");
                quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            }
            case 4: {
                // The shared text carries the question and its four options but no answer or
                // explanation, followed by shareText.
                String text = quiz.questionView.getText() + "\n[A] " + quiz.optionAView.getText()
                        + "\n[B] " + quiz.optionBView.getText() + "\n[C] " + quiz.optionCView.getText()
                        + "\n[D] " + quiz.optionDView.getText();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                share.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + quiz.getString(R.string.shareText));
                quiz.startActivity(Intent.createChooser(share, "Share It :--"));
                break;
            }
            default:
                // Action 6, and any other code not listed above, ends up here and submits "b".
                quiz.submitAnswer("b");
                break;
        }
    }
}
