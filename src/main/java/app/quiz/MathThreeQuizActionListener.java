/*
 * Dispatches the button clicks of the math_three_quiz screen by a kind code fixed at construction.
 * Kinds 5, default, 0 and 1 submit answers a, b, c and d. Kind 2 bookmarks the current question
 * into SharedPreferences. Kind 3 opens an email chooser for reporting an error in the question,
 * and kind 4 shares the question as plain text. The bookmark and report branches read the quiz's
 * static activeQuestionIndex, so that index must point at the shown question when a click arrives.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.math_three_level;
import com.miberix.lucentobjective.math_three_main;
import com.miberix.lucentobjective.math_three_quiz;

public final class MathThreeQuizActionListener implements View.OnClickListener {
    public final math_three_quiz quiz;
    /**
     * Selects the action in onClick; any value outside 0 to 5 falls to the default branch and
     * submits answer b.
     */
    public final int kind;

    public MathThreeQuizActionListener(math_three_quiz quiz, int kind) {
        this.quiz = quiz;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        math_three_quiz quiz = this.quiz;
        switch (this.kind) {
            case 0: {
                int state = math_three_quiz.answerLock;
                quiz.submitAnswer("c");
                break;
            }
            case 1: {
                int state = math_three_quiz.answerLock;
                quiz.submitAnswer("d");
                break;
            }
            case 2: {
                int state = math_three_quiz.answerLock;
                // Bookmarks go into the preferences file named by the math string resource, opened
                // private to the app.
                SharedPreferences sharedPreferences = quiz.getSharedPreferences(quiz.getString(R.string.math), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append(quiz.getString(R.string.bookmarkQuestion));
                // The current time in milliseconds makes each bookmark key distinct, so
                // bookmarking the same question again later adds a separate entry instead of
                // overwriting the earlier one.
                keyBuilder.append(System.currentTimeMillis());
                String key = keyBuilder.toString();
                // Each part of the bookmark is stored under the same time-based key plus a suffix
                editor.putString(key, quiz.questionTexts[math_three_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionA), quiz.optionA[math_three_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionB), quiz.optionB[math_three_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionC), quiz.optionC[math_three_quiz.activeQuestionIndex]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionD), quiz.optionD[math_three_quiz.activeQuestionIndex]);
                // The correct-answer entry comes from getOptionText for the active index, whereas
                // the report branch below takes the answer from correctAnswers.
                editor.putString(key + quiz.getString(R.string.bookmarkCorrectAnswer), quiz.getOptionText(math_three_quiz.activeQuestionIndex));
                editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.explanations[math_three_quiz.activeQuestionIndex]);
                // apply stores all seven entries together in memory and writes them to disk in the
                // background.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The bookmark button is disabled and relabeled so further taps cannot save the
                // same question again until other code re-enables it.
                quiz.backButton.setEnabled(false);
                quiz.backButton.setText(quiz.getString(R.string.bookmarked));
                return;
            }
            case 3: {
                int state = math_three_quiz.answerLock;
                // message/rfc822 narrows the chooser to apps that handle email, and the recipient
                // comes from the my_mail string resource.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[] { quiz.getString(R.string.my_mail) });
                StringBuilder questionBuilder = new StringBuilder();
                // Question and options are copied from the on-screen TextViews while the answer
                // comes from correctAnswers at the active index, so both must describe the same
                // question.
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
                questionBuilder.append(quiz.correctAnswers[math_three_quiz.activeQuestionIndex]);
                String questionText = questionBuilder.toString();
                intent.putExtra("android.intent.extra.SUBJECT", quiz.getString(R.string.check_out_this_app));
                StringBuilder bodyBuilder = new StringBuilder(" ");
                // The body opens with the topic and set titles picked through the static
                // selections in math_three_main and math_three_level. The question block follows,
                // then a heading under which the user describes the error.
                bodyBuilder.append(math_three_main.topicTitles[math_three_main.topicIndex]);
                bodyBuilder.append(" ");
                bodyBuilder.append(math_three_level.setTitles[math_three_level.levelIndex]);
                bodyBuilder.append("\n");
                bodyBuilder.append(questionText);
                bodyBuilder.append("\n\nExplain About Error:\n");
                String body = bodyBuilder.toString();
                intent.putExtra("android.intent.extra.TEXT", body);
                // createChooser shows the app picker every time instead of sending through a
                // default email app.
                quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            case 4: {
                int state = math_three_quiz.answerLock;
                Intent intent = new Intent("android.intent.action.SEND");
                // Sharing builds the same question and option layout as the report but leaves out
                // the answer, then adds the my_app string after a blank line.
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
                int state = math_three_quiz.answerLock;
                quiz.submitAnswer("a");
                break;
            }
            default: {
                int state = math_three_quiz.answerLock;
                quiz.submitAnswer("b");
                break;
            }
        }
    }
}
