/*
 * Handles several buttons of the polity_one_quiz screen through one listener, with the constructor
 * index choosing the action. Indices 0, 1, 5 and any other value submit c, d, a and b. Index 2
 * bookmarks the current question, index 3 opens an email error report and index 4 shares the
 * question as text. All of these read the quiz's arrays and views at the static
 * polity_one_quiz.currentQuestion, so each acts on the question on screen when clicked.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import util.TextHelper;
import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.polity_one_level;
import com.miberix.lucentobjective.polity_one_main;
import com.miberix.lucentobjective.polity_one_quiz;

public final class PolityQuizClickListener implements View.OnClickListener {

    public final int index;
    public final polity_one_quiz quiz;

    public PolityQuizClickListener(polity_one_quiz quiz, int index) {
        this.index = index;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        // The letters are not in index order, and every index outside 0 to 5, negatives included,
        // submits b.
        switch (index) {
            case 0:
                quiz.submitAnswer("c");
                break;

            case 1:
                quiz.submitAnswer("d");
                break;

            case 2: {
                // Bookmarks go to the private preferences file named by R.string.polity.
                SharedPreferences.Editor prefs = quiz.getSharedPreferences(quiz.getString(R.string.polity), Context.MODE_PRIVATE).edit();
                // Every key of one bookmark shares this base of the bookmarkQuestion prefix plus
                // the current time in milliseconds. A prefix P at time 2000 ms gives P2000, so
                // each click at a new time writes a separate set of keys.
                String timestamp = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // The innermost call runs first, passing the question and options A to D in that
                // order. The outer putString stores the correct option's text.
                prefs.putString(TextHelper.saveAndAppend(prefs,
                        TextHelper.saveAndAppend(prefs,
                                TextHelper.saveAndAppend(prefs,
                                        TextHelper.saveAndAppend(prefs,
                                                TextHelper.saveAndAppend(prefs, timestamp, quiz.questions[polity_one_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionA)).toString(),
                                                quiz.optionA[polity_one_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionB)).toString(),
                                        quiz.optionB[polity_one_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionC)).toString(),
                                quiz.optionC[polity_one_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionD)).toString(),
                        quiz.optionD[polity_one_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkCorrectAnswer)).toString(),
                        quiz.getOptionText(polity_one_quiz.currentQuestion));
                // The explanation gets its own key, base plus bookmarkExplanation. apply() then
                // commits every queued entry in the background.
                prefs.putString(timestamp + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[polity_one_quiz.currentQuestion]);
                prefs.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // optionButtonC is disabled and relabelled so that the same question is not
                // bookmarked twice. PolityQuizNextListener restores it to enabled with the text3
                // label on the next question.
                quiz.optionButtonC.setEnabled(false);
                quiz.optionButtonC.setText(quiz.getString(R.string.bookmarked));
                break;
            }

            case 3: {
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
                // The report lists the question and options in display order. It closes with the
                // current entry of correctAnswers.
                StringBuilder body = new StringBuilder();
                // Each view is passed with the label of the entry that follows it. [A] goes with
                // the question view, [D] with option C's view and Ans:- with correctAnswerView.
                TextHelper.appendText(quiz.questionTextView, body, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, body, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, body, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, body, "\n[D] ");
                TextHelper.appendText(quiz.correctAnswerView, body, "\nAns:- ");
                String emailBody = body.append(quiz.correctAnswers[polity_one_quiz.currentQuestion]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
                // The text is headed by a fixed word and the chapter title at
                // polity_one_main.selectedChapter. Then come the level title at
                // polity_one_level.selectedLevel, a newline, the report and a prompt for the
                // user's explanation.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.buildBody(new StringBuilder("संविधान ").append(polity_one_main.chapterTitles[polity_one_main.selectedChapter]).append(" "),
                                polity_one_level.levelTitles[polity_one_level.selectedLevel], "\n", emailBody, "\n\nExplain About Error:\n"));
                quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            }

            case 4: {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
                String str = quiz.getString(R.string.my_app);
                StringBuilder body2 = new StringBuilder();
                TextHelper.appendText(quiz.questionTextView, body2, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, body2, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, body2, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, body2, "\n[D] ");
                // Unlike the email report, the shared text omits the correctAnswers entry.
                // appendAnswer takes correctAnswerView, and my_app is passed with \n\n as
                // separator.
                TextHelper.putShareText(TextHelper.appendAnswer(quiz.correctAnswerView, body2), "\n\n", str, shareIntent, "android.intent.extra.TEXT");
                quiz.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                break;
            }

            case 5:
                quiz.submitAnswer("a");
                break;

            default:
                quiz.submitAnswer("b");
                break;
        }
    }
}
