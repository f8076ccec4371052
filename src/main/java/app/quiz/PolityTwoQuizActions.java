/*
 * Dispatches clicks from the polity_two_quiz screen by an action code fixed at construction. Four
 * codes submit an answer letter through submitAnswer. One saves the current question into the
 * bookmarks preference file, one shares the visible question as plain text, and one opens an email
 * draft reporting the question. The bookmark and report branches index the quiz's arrays with the
 * static currentQuestion, which must match the question on screen.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_two_level;
import com.miberix.lucentobjective.polity_two_main;
import com.miberix.lucentobjective.polity_two_quiz;

public final class PolityTwoQuizActions implements View.OnClickListener {
    /**
     * Codes map as 5 to a, 0 to c, 1 to d, 2 to bookmark, 3 to report and 4 to share; every other
     * value falls to default and submits b.
     */
    public final int action;
    public final polity_two_quiz quiz;

    public PolityTwoQuizActions(polity_two_quiz quiz, int n) {
        this.action = n;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        polity_two_quiz quiz = this.quiz;
        switch (this.action) {
            case 5: {
                int n = polity_two_quiz.answerSubmitted;
                quiz.submitAnswer("a");
                return;
            }
            default: {
                int n2 = polity_two_quiz.answerSubmitted;
                quiz.submitAnswer("b");
                return;
            }
            case 0: {
                int n3 = polity_two_quiz.answerSubmitted;
                quiz.submitAnswer("c");
                return;
            }
            case 1: {
                int n4 = polity_two_quiz.answerSubmitted;
                quiz.submitAnswer("d");
                return;
            }
            case 2: {
                int n5 = polity_two_quiz.answerSubmitted;
                SharedPreferences sharedPreferences = quiz.getSharedPreferences(quiz.getString(R.string.bookmarks), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The current time in milliseconds is appended to the resource prefix to form a
                // distinct root key per bookmark; each field's key is that root plus its own
                // suffix resource.
                String newQuestionKey = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                editor.putString(newQuestionKey, quiz.questions[polity_two_quiz.currentQuestion]);
                String optionAKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionA);
                editor.putString(optionAKey, quiz.optionA[polity_two_quiz.currentQuestion]);
                String optionBKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionB);
                editor.putString(optionBKey, quiz.optionB[polity_two_quiz.currentQuestion]);
                String optionCKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionC);
                editor.putString(optionCKey, quiz.optionC[polity_two_quiz.currentQuestion]);
                String optionDKey = newQuestionKey + quiz.getString(R.string.bookmarkOptionD);
                editor.putString(optionDKey, quiz.optionD[polity_two_quiz.currentQuestion]);
                String correctAnswerKey = newQuestionKey + quiz.getString(R.string.bookmarkCorrectAnswer);
                // The correct answer is stored as option text resolved by getOptionText from the
                // question index.
                editor.putString(correctAnswerKey, quiz.getOptionText(polity_two_quiz.currentQuestion));
                editor.putString(newQuestionKey + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[polity_two_quiz.currentQuestion]);
                // apply() writes asynchronously, so the confirmation below appears without waiting
                // for the disk.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // optionCButton serves as the bookmark button in this branch. Disabling it and
                // showing the bookmarked label stops the same question being saved twice from this
                // view.
                quiz.optionCButton.setEnabled(false);
                quiz.optionCButton.setText(quiz.getString(R.string.bookmarked));


                return;
            }
            case 4: {
                int n6 = polity_two_quiz.answerSubmitted;

                // Built from the text views, so the shared text shows exactly what is displayed:
                // the question, then options tagged [A] to [D].
                String sb = quiz.questionView.getText().toString() +
                        "\n[A] " +
                        quiz.optionAView.getText().toString() +
                        "\n[B] " +
                        quiz.optionBView.getText().toString() +
                        "\n[C] " +
                        quiz.optionCView.getText().toString() +
                        "\n[D] " +
                        quiz.optionDView.getText().toString();
                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                // The body is the question block, a blank line, then the share text resource.
                share.putExtra(Intent.EXTRA_TEXT, sb + "\n\n" + quiz.getString(R.string.shareText));
                quiz.startActivity(Intent.createChooser(share, "Share It :--"));
                return;
            }
            case 3: {
                int n7 = polity_two_quiz.answerSubmitted;

                // The first line of the report names a fixed prefix, the section title and the
                // level title, taken from statics of polity_two_main and polity_two_level.
                String string = "संविधान-2 " + polity_two_main.sectionTitles[polity_two_main.sectionIndex] + " " + polity_two_level.levelTitles[polity_two_level.selectedLevel] + "\n";


                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // With the message/rfc822 type the chooser lists mail clients, and EXTRA_EMAIL
                // carries the recipient address from resources.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.emailAddress)});
                StringBuilder message = new StringBuilder();
                message.append(quiz.questionView.getText().toString()).append("\n[A] ");
                message.append(quiz.optionAView.getText().toString()).append("\n[B] ");
                message.append(quiz.optionBView.getText().toString()).append("\n[C] ");
                message.append(quiz.optionCView.getText().toString()).append("\n[D] ");
                message.append(quiz.optionDView.getText().toString()).append("\nAns:- ");

                // The correct answer from correctAnswers follows "Ans:- ". The email text is then
                // header plus this body plus a line inviting the user to explain the error.
                String correctAnswer = message.append(quiz.correctAnswers[polity_two_quiz.currentQuestion]).toString();
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                String s = string + correctAnswer + "\n\nExplain About Error:\n";
                emailIntent.putExtra(Intent.EXTRA_TEXT, s);

                // As the last case, this branch ends the switch without an explicit return.
                quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

            }
        }
    }
}
