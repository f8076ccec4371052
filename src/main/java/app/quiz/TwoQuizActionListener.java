/*
 * Dispatches the button clicks of the in_geo_two_quiz screen by a kind code set at construction.
 * Kinds 5, default, 0 and 1 submit answers a, b, c and d. Kind 2 saves the current question as a
 * bookmark in SharedPreferences. Kind 3 opens an email chooser for reporting an error, and kind 4
 * shares the question as text. The bookmark and report branches index the quiz's arrays with the
 * static activeQuestionIndex, which must match the question on screen.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.in_geo_two_level;
import com.miberix.lucentobjective.in_geo_two_main;
import com.miberix.lucentobjective.in_geo_two_quiz;

public final class TwoQuizActionListener implements View.OnClickListener {
    public final in_geo_two_quiz quiz;
    /**
     * Chooses the branch in onClick; values other than 0 to 5 land in the default branch, which
     * submits answer b.
     */
    public final int kind;

    public TwoQuizActionListener(in_geo_two_quiz quiz, int kind) {
        this.quiz = quiz;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        in_geo_two_quiz quiz = this.quiz;
        switch (this.kind) {
            case 0: {
                int state = in_geo_two_quiz.answerSubmitted;
                quiz.submitAnswer("c");
                break;
            }
            case 1: {
                int state = in_geo_two_quiz.answerSubmitted;
                quiz.submitAnswer("d");
                break;
            }
            case 2: {
                int state = in_geo_two_quiz.answerSubmitted;
                // Bookmarks are stored in the preferences file named by the geography string
                // resource, private to the app.
                SharedPreferences sharedPreferences = quiz.getSharedPreferences(quiz.getString(R.string.geography), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append(quiz.getString(R.string.bookmarkQuestion));
                // Appending the current time in milliseconds gives each bookmark its own key, so
                // saving the same question twice keeps two entries.
                keyBuilder.append(System.currentTimeMillis());
                String key = keyBuilder.toString();
                // Each part of the bookmark is stored under the same time-based key plus a suffix
                editor.putString(key, quiz.questionTexts[in_geo_two_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionA), quiz.optionA[in_geo_two_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionB), quiz.optionB[in_geo_two_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionC), quiz.optionC[in_geo_two_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionD), quiz.optionD[in_geo_two_quiz.activeQuestionIndex]);
                // The correct-answer entry is built by getOptionText for the active index, not
                // read from correctAnswers as the report does.
                editor.putString(key + quiz.getString(R.string.bookmarkCorrectAnswer), quiz.getOptionText(in_geo_two_quiz.activeQuestionIndex));
                // The explanation entry is taken from descriptions at the same index as the other
                // six entries.
                editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.descriptions[in_geo_two_quiz.activeQuestionIndex]);
                // All seven entries are applied in one batch, written to disk in the background.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The fourth button acts as the bookmark control here; disabling and relabeling it
                // stops repeat saves until other code enables it again.
                quiz.fourthButton.setEnabled(false);
                quiz.fourthButton.setText(quiz.getString(R.string.bookmarked));
                return;
            }
            case 3: {
                int state = in_geo_two_quiz.answerSubmitted;
                Intent intent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type limits the chooser to email apps, and the my_mail string
                // supplies the recipient.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[] { quiz.getString(R.string.my_mail) });
                StringBuilder questionBuilder = new StringBuilder();
                // The report copies question and options from the visible TextViews but the answer
                // from correctAnswers, so both must refer to the active question.
                questionBuilder.append(quiz.questionTextView.getText().toString());
                questionBuilder.append("\n[A] ");
                questionBuilder.append(quiz.optionATextView.getText().toString());
                questionBuilder.append("\n[B] ");
                questionBuilder.append(quiz.optionBTextView.getText().toString());
                questionBuilder.append("\n[C] ");
                questionBuilder.append(quiz.optionCTextView.getText().toString());
                questionBuilder.append("\n[D] ");
                questionBuilder.append(quiz.optionDTextView.getText().toString());
                questionBuilder.append("\nAns:- ");
                questionBuilder.append(quiz.correctAnswers[in_geo_two_quiz.activeQuestionIndex]);
                String questionText = questionBuilder.toString();
                intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
                // The body begins with a fixed prefix, then the topic and level titles chosen
                // through the static selections in in_geo_two_main and in_geo_two_level. The
                // question block and a heading for the user's error description follow.
                StringBuilder bodyBuilder = new StringBuilder("\u092d\u093e\u0930\u0924 \u092d\u0942\u0917\u094b\u0932 ");
                bodyBuilder.append(in_geo_two_main.geoTopicTitles[in_geo_two_main.geoSelectedIndex]);
                bodyBuilder.append(" ");
                bodyBuilder.append(in_geo_two_level.setTitles[in_geo_two_level.selectedLevel]);
                bodyBuilder.append("\n");
                bodyBuilder.append(questionText);
                bodyBuilder.append("\n\nExplain About Error:\n");
                String body = bodyBuilder.toString();
                intent.putExtra("android.intent.extra.TEXT", body);
                // createChooser forces the app picker rather than using a default email client.
                quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            case 4: {
                int state = in_geo_two_quiz.answerSubmitted;
                Intent intent = new Intent("android.intent.action.SEND");
                // The shared text repeats the question and options without the answer and ends
                // with the my_app string after a blank line.
                intent.setType("text/plain");
                String subject = quiz.getString(R.string.check_out_this_app);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                String shareText = quiz.getString(R.string.my_app);
                StringBuilder builder = new StringBuilder();
                builder.append(quiz.questionTextView.getText().toString());
                builder.append("\n[A] ");
                builder.append(quiz.optionATextView.getText().toString());
                builder.append("\n[B] ");
                builder.append(quiz.optionBTextView.getText().toString());
                builder.append("\n[C] ");
                builder.append(quiz.optionCTextView.getText().toString());
                builder.append("\n[D] ");
                builder.append(quiz.optionDTextView.getText().toString());
                builder.append("\n\n");
                builder.append(shareText);
                String body = builder.toString();
                intent.putExtra("android.intent.extra.TEXT", body);
                quiz.startActivity(Intent.createChooser(intent, "Share It :--"));
                break;
            }
            case 5: {
                int state = in_geo_two_quiz.answerSubmitted;
                quiz.submitAnswer("a");
                break;
            }
            default: {
                int state = in_geo_two_quiz.answerSubmitted;
                quiz.submitAnswer("b");
                break;
            }
        }
    }
}
