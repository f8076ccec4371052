/*
 * Handles the buttons of the quiz screen for the question at activeQuestionIndex, with the action
 * code fixed when the listener is built. Bookmarking writes the question, its four options, the
 * correct option text and the explanation into the history preferences under keys that all begin
 * with one timestamped prefix, then disables the bookmark button. Sharing and error reporting both
 * build the question with [A] to [D] option lines from the screen's labels through TextHelper and
 * send them with an ACTION_SEND intent. Answering hands a single letter to submitAnswer.
 */
package app.quiz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.ancient_level;
import com.miberix.lucentobjective.ancient_main;
import com.miberix.lucentobjective.ancient_quiz;

import util.TextHelper;

// Action 0 reports an error by e-mail, 1 shares the question, 2-5 answer a-d, anything else bookmarks it
public final class QuizActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch taken in onClick and never changes for the life of this listener.
     */
    public final int action;
    public final ancient_quiz quiz;

    public QuizActionClickListener(ancient_quiz ancient_quiz, int n) {
        this.action = n;
        this.quiz = ancient_quiz;
    }

    @Override
    public final void onClick(View view) {
        ancient_quiz ancient_quiz = this.quiz;
        switch (this.action) {
            default: {
                int n = ancient_quiz.answered2;
                // Opens an editor on the private preferences file named by the history string, and
                // nothing is saved until apply is called below.
                SharedPreferences.Editor editor = ancient_quiz.getSharedPreferences(ancient_quiz.getString(R.string.history), Context.MODE_PRIVATE).edit();
                // Appending the millisecond clock gives each bookmark its own key prefix, so
                // bookmarking the same question twice adds a second entry instead of replacing the
                // first.
                String prefix = ancient_quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // Each call stores one value and returns a builder for the next key
                String optionAKey = TextHelper.appendKeyed(editor, prefix, ancient_quiz.questions[ancient_quiz.activeQuestionIndex], prefix).append(ancient_quiz.getString(R.string.bookmarkOptionA)).toString();
                // Each call takes as its key the string built by the line before, so every value
                // lands under the key named for it: the question under the bare prefix, option A
                // under prefix plus the option A suffix, and so on through option D.
                String optionBKey = TextHelper.appendKeyed(editor, optionAKey, ancient_quiz.optionA[ancient_quiz.activeQuestionIndex], prefix).append(ancient_quiz.getString(R.string.bookmarkOptionB)).toString();
                String optionCKey = TextHelper.appendKeyed(editor, optionBKey, ancient_quiz.optionB[ancient_quiz.activeQuestionIndex], prefix).append(ancient_quiz.getString(R.string.bookmarkOptionC)).toString();
                String optionDKey = TextHelper.appendKeyed(editor, optionCKey, ancient_quiz.optionC[ancient_quiz.activeQuestionIndex], prefix).append(ancient_quiz.getString(R.string.bookmarkOptionD)).toString();
                String answerKey = TextHelper.appendKeyed(editor, optionDKey, ancient_quiz.optionD[ancient_quiz.activeQuestionIndex], prefix).append(ancient_quiz.getString(R.string.bookmarkCorrectAnswer)).toString();
                // The answer is stored as the text of the correct option, not as the letter from
                // correctAnswers that the error report sends.
                editor.putString(answerKey, ancient_quiz.getCorrectOptionText(ancient_quiz.activeQuestionIndex));
                editor.putString(prefix + ancient_quiz.getString(R.string.bookmarkExplanation), ancient_quiz.explanations[ancient_quiz.activeQuestionIndex]);
                // apply writes in the background, so the click handler does not wait on storage.
                editor.apply();
                Toast.makeText(ancient_quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // While the button stays disabled, a second tap cannot bookmark the same question
                // again.
                ancient_quiz.thirdButton.setEnabled(false);
                ancient_quiz.thirdButton.setText(ancient_quiz.getString(R.string.bookmarked));
                return;
            }
            case 5: {
                int n = ancient_quiz.answered2;
                // Codes 2 to 5 map in order to the letters a to d.
                ancient_quiz.submitAnswer("d");
                return;
            }
            case 4: {
                int n = ancient_quiz.answered2;
                ancient_quiz.submitAnswer("c");
                return;
            }
            case 3: {
                int n = ancient_quiz.answered2;
                ancient_quiz.submitAnswer("b");
                return;
            }
            case 2: {
                int n = ancient_quiz.answered2;
                ancient_quiz.submitAnswer("a");
                return;
            }
            case 1: {
                int n = ancient_quiz.answered2;
                // Plain text lets any app that accepts ACTION_SEND take the share, picked through
                // the chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", ancient_quiz.getString(R.string.check_out_this_app));
                String string2 = ancient_quiz.getString(R.string.my_app);
                StringBuilder stringBuilder = new StringBuilder();
                // Each call appends a label's text and then the separator that opens the next
                // option's line, giving the question followed by lines [A] to [D].
                TextHelper.appendTextAndSeparator(ancient_quiz.questionText, stringBuilder, "\n[A] ");
                TextHelper.appendTextAndSeparator(ancient_quiz.optionALabel, stringBuilder, "\n[B] ");
                TextHelper.appendTextAndSeparator(ancient_quiz.optionBLabel, stringBuilder, "\n[C] ");
                TextHelper.appendTextAndSeparator(ancient_quiz.optionCLabel, stringBuilder, "\n[D] ");
                // Option D's text closes the question block, which is then joined with a blank
                // line and the my_app string and set as EXTRA_TEXT on the intent.
                TextHelper.putJoinedExtra(TextHelper.appendText(ancient_quiz.optionDLabel, stringBuilder), "\n\n", string2, intent, "android.intent.extra.TEXT");
                ancient_quiz.startActivity(Intent.createChooser(intent, "Share It :--"));
                return;
            }
            case 0: 
        }
        // Case 0 falls through to here and sends an error report by e-mail.
        int n = ancient_quiz.answered2;
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits matching apps to e-mail clients.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{ancient_quiz.getString(R.string.my_mail)});
        StringBuilder stringBuilder = new StringBuilder();
        TextHelper.appendTextAndSeparator(ancient_quiz.questionText, stringBuilder, "\n[A] ");
        TextHelper.appendTextAndSeparator(ancient_quiz.optionALabel, stringBuilder, "\n[B] ");
        TextHelper.appendTextAndSeparator(ancient_quiz.optionBLabel, stringBuilder, "\n[C] ");
        TextHelper.appendTextAndSeparator(ancient_quiz.optionCLabel, stringBuilder, "\n[D] ");
        // Unlike the share text, the report ends with an Ans:- line that holds the stored correct
        // answer for the current question.
        TextHelper.appendTextAndSeparator(ancient_quiz.optionDLabel, stringBuilder, "\nAns:- ");
        String string3 = stringBuilder.append(ancient_quiz.correctAnswers[ancient_quiz.activeQuestionIndex]).toString();
        intent.putExtra("android.intent.extra.SUBJECT", ancient_quiz.getString(R.string.check_out_this_app));
        // The body opens with the fixed Hindi heading and then the title and level chosen on
        // earlier screens, read through their static selected indices, followed by the question
        // block and a prompt for the user to describe the error.
        intent.putExtra("android.intent.extra.TEXT", TextHelper.joinParts(new StringBuilder("प्राचीन इतिहास:- \n").append(ancient_main.titles[ancient_main.selectedIndex]).append("\n"), ancient_level.levels[ancient_level.selectedLevel], "\n", string3, "\n\nExplain About Error:\n"));
        // Tying the intent to the Gmail package makes startActivity throw when that app is
        // missing, and the catch below then falls back to a chooser.
        intent.setPackage("com.google.android.gm");
        try {
            ancient_quiz.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException unused) {
            // Gmail is not installed, let the user pick another mail app
            ancient_quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            return;
        }
    }
}
