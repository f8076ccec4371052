/*
 * Handles several buttons of the physics_quiz screen through one listener, with the constructor
 * index choosing the action. Answer indices submit a letter. Index 2 bookmarks the current
 * question into private preferences, index 3 opens an email error report and index 4 shares the
 * question as plain text. Every action reads the quiz's arrays and views at the static
 * physics_quiz.currentQuestion, so a click acts on whichever question is on screen at that moment.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import util.TextHelper;
import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.physics_level;
import com.miberix.lucentobjective.physics_main;
import com.miberix.lucentobjective.physics_quiz;

public final class PhysicsQuizClickListener implements View.OnClickListener {

    public final int index;
    public final physics_quiz quiz;

    public PhysicsQuizClickListener(physics_quiz quiz, int index) {
        this.index = index;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        // Indices do not map to letters in order: 0 gives c, 1 gives d, 5 gives a, and any index
        // outside 0 to 5 gives b.
        switch (index) {
            case 0:
                quiz.submitAnswer("c");
                break;

            case 1:
                quiz.submitAnswer("d");
                break;

            case 2: {
                SharedPreferences.Editor prefs = quiz.getSharedPreferences(quiz.getString(R.string.science), Context.MODE_PRIVATE).edit();
                // Every key of this bookmark starts with this base. A prefix P and a time of 1000
                // ms give P1000, and a later click gets a later time and so a separate set of
                // keys.
                String timestamp = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // The innermost call runs first, so saveAndAppend is handed the question and then
                // options A to D. Each result gets the next bookmark suffix appended and becomes
                // the key argument of the call around it. The outer putString stores getOptionText
                // under the key that ends in bookmarkCorrectAnswer.
                prefs.putString(TextHelper.saveAndAppend(prefs,
                        TextHelper.saveAndAppend(prefs,
                                TextHelper.saveAndAppend(prefs,
                                        TextHelper.saveAndAppend(prefs,
                                                TextHelper.saveAndAppend(prefs, timestamp, quiz.questions[physics_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionA)).toString(),
                                                quiz.optionA[physics_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionB)).toString(),
                                        quiz.optionB[physics_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionC)).toString(),
                                quiz.optionC[physics_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkOptionD)).toString(),
                        quiz.optionD[physics_quiz.currentQuestion], timestamp).append(quiz.getString(R.string.bookmarkCorrectAnswer)).toString(),
                        quiz.getOptionText(physics_quiz.currentQuestion));
                // The explanation is stored separately under base plus bookmarkExplanation.
                // apply() commits the editor in the background without blocking the click.
                prefs.putString(timestamp + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[physics_quiz.currentQuestion]);
                prefs.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling optionButtonC blocks a second bookmark of the same question.
                // PhysicsQuizNextListener re-enables it and restores the text3 label when the
                // question changes.
                quiz.optionButtonC.setEnabled(false);
                quiz.optionButtonC.setText(quiz.getString(R.string.bookmarked));
                break;
            }

            case 3: {
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{quiz.getString(R.string.my_mail)});
                // The body follows the on-screen order, question then options. It ends with the
                // entry for the current question in correctAnswers.
                StringBuilder body = new StringBuilder();
                // Each view is paired with the label of the item after it. The question view
                // carries [A], option C's view carries [D] and correctAnswerView carries Ans:-.
                TextHelper.appendText(quiz.questionTextView, body, "\n[A] ");
                TextHelper.appendText(quiz.optionATextView, body, "\n[B] ");
                TextHelper.appendText(quiz.optionBTextView, body, "\n[C] ");
                TextHelper.appendText(quiz.optionCTextView, body, "\n[D] ");
                TextHelper.appendText(quiz.correctAnswerView, body, "\nAns:- ");
                String emailBody = body.append(quiz.correctAnswers[physics_quiz.currentQuestion]).toString();
                emailIntent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
                // The text starts with a fixed prefix and the topic at physics_main.counter. Then
                // come the level title at physics_level.selectedLevel, the report body and a
                // heading for the user's note.
                emailIntent.putExtra("android.intent.extra.TEXT",
                        TextHelper.buildBody(new StringBuilder("\u092d\u094c\u0924\u093f\u0915 \u0935\u093f\u091c\u094d\u091e\u093e\u0928 ").append(physics_main.physicsTopics[physics_main.counter]).append(" "),
                                physics_level.levelTitles[physics_level.selectedLevel], "\n", emailBody, "\n\nExplain About Error:\n"));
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
                // Unlike the email, the share text adds no correctAnswers entry. appendAnswer
                // takes correctAnswerView, and my_app is passed with \n\n as separator.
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
