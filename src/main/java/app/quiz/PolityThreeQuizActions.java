/*
 * Routes clicks from the polity_three_quiz screen to one handler, chosen by an action code fixed
 * at construction. Answer codes pass a letter to submitAnswer. The bookmark code copies the
 * current question's text, options, correct answer and explanation into a bookmarks preference
 * file. The share and report codes build plain-text messages from the on-screen text views and
 * send them through a system chooser. The bookmark and report branches index the quiz's arrays
 * with the static currentIndex, so it must point at the displayed question when the click arrives.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_three_level;
import com.miberix.lucentobjective.polity_three_main;
import com.miberix.lucentobjective.polity_three_quiz;

public final class PolityThreeQuizActions implements View.OnClickListener {
    /**
     * Selects the onClick branch: 5 submits a, 0 submits c, 1 submits d, 2 bookmarks, 3 reports, 4
     * shares, and any other value submits b.
     */
    public final int action;
    public final polity_three_quiz quiz;

    public PolityThreeQuizActions(polity_three_quiz quiz, int n) {
        this.action = n;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        polity_three_quiz quiz = this.quiz;
        // The default label sits among the cases but only catches codes with no case of their own;
        // for example, action 7 submits b.
        switch (this.action) {
            case 5: {
                int n = polity_three_quiz.answerSubmitted;
                quiz.submitAnswer("a");
                return;
            }
            default: {
                int n2 = polity_three_quiz.answerSubmitted;
                quiz.submitAnswer("b");
                return;
            }
            case 0: {
                int n3 = polity_three_quiz.answerSubmitted;
                quiz.submitAnswer("c");
                return;
            }
            case 1: {
                int n4 = polity_three_quiz.answerSubmitted;
                quiz.submitAnswer("d");
                return;
            }
            case 2: {
                int n5 = polity_three_quiz.answerSubmitted;
                SharedPreferences sharedPreferences = quiz.getSharedPreferences(quiz.getString(R.string.bookmarks), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The root key is a resource prefix plus the current time in milliseconds, so each
                // bookmark gets its own root. Every other field's key is that root with a
                // per-field resource suffix appended.
                String newQuestionKey = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                editor.putString(newQuestionKey, quiz.questionTexts[polity_three_quiz.currentIndex]);
                String optionAKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionA);
                editor.putString(optionAKey, quiz.optionA[polity_three_quiz.currentIndex]);
                String optionBKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionB);
                editor.putString(optionBKey, quiz.optionB[polity_three_quiz.currentIndex]);
                String optionCKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionC);
                editor.putString(optionCKey, quiz.optionC[polity_three_quiz.currentIndex]);
                String optionDKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionD);
                editor.putString(optionDKey, quiz.optionD[polity_three_quiz.currentIndex]);
                String correctAnswerKey = newQuestionKey + quiz.getString(R.string.bookmarkCorrectAnswer);
                // The stored answer is the option text from getCorrectOptionText, not the letter
                // held in correctAnswers.
                editor.putString(correctAnswerKey, quiz.getCorrectOptionText(polity_three_quiz.currentIndex));
                editor.putString(newQuestionKey + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[polity_three_quiz.currentIndex]);
                // apply() queues the write asynchronously; the toast and button change below do
                // not wait for it.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // In this branch optionCButton acts as the bookmark control. Disabling it and
                // relabelling it as bookmarked prevents a second tap on the same question.
                quiz.optionCButton.setEnabled(false);
                quiz.optionCButton.setText(quiz.getString(R.string.bookmarked));


                return;
            }
            case 4: {
                int n6 = polity_three_quiz.answerSubmitted;

                // The share text comes from the visible views rather than the arrays, so it
                // matches the screen: the question, then four lines prefixed [A] to [D].
                String sb = quiz.questionText.getText().toString() +
                        "\n[A] " +
                        quiz.optionAText.getText().toString() +
                        "\n[B] " +
                        quiz.optionBText.getText().toString() +
                        "\n[C] " +
                        quiz.optionCText.getText().toString() +
                        "\n[D] " +
                        quiz.optionDText.getText().toString();
                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                share.putExtra(Intent.EXTRA_TEXT, sb + "\n\n" + quiz.getString(R.string.shareText));
                quiz.startActivity(Intent.createChooser(share, "Share It :--"));
                return;
            }
            case 3: {
                int n7 = polity_three_quiz.answerSubmitted;

                // The header line holds a fixed prefix, the current section title and the selected
                // level title, read from static fields of the main and level screens.
                String string = "संविधान-2 " + polity_three_main.sectionTitles[polity_three_main.sectionIndex] + " " + polity_three_level.levelTitles[polity_three_level.selectedLevel] + "\n";


                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type steers the chooser toward email apps, and EXTRA_EMAIL
                // fills in the recipient from a string resource.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.emailAddress)});
                StringBuilder message = new StringBuilder();
                message.append(quiz.questionText.getText().toString()).append("\n[A] ");
                message.append(quiz.optionAText.getText().toString()).append("\n[B] ");
                message.append(quiz.optionBText.getText().toString()).append("\n[C] ");
                message.append(quiz.optionCText.getText().toString()).append("\n[D] ");
                message.append(quiz.optionDText.getText().toString()).append("\nAns:- ");

                // Appends the stored correct answer after "Ans:- ". The final text is the header,
                // then this body, then a prompt asking the user to describe the error.
                String correctAnswer = message.append(quiz.correctAnswers[polity_three_quiz.currentIndex]).toString();
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                String s = string + correctAnswer + "\n\nExplain About Error:\n";
                emailIntent.putExtra(Intent.EXTRA_TEXT, s);

                // No return follows, but this is the last case, so control leaves the switch here.
                quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

            }
        }
    }
}
