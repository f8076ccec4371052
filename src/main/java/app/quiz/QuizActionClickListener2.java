/*
 * Handles the answer, bookmark, report and share buttons of basic_geo_quiz, chosen by action.
 * Actions 5, 0 and 1 pass "a", "c" and "d" to onAnswerSelected, and any unlisted value passes "b".
 * Action 2 copies the current question, options, answer and explanation into a shared-preferences
 * file under a time-based key. Action 3 composes an error-report email, and action 4 shares the
 * question through a chooser. Bookmark and report read arrays at the static activeQuestionIndex,
 * while report and share take the question and options from the visible text views.
 */
package app.quiz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.basic_geo_level;
import com.miberix.lucentobjective.basic_geo_main;
import com.miberix.lucentobjective.basic_geo_quiz;

public final class QuizActionClickListener2 implements View.OnClickListener {
    /**
     * 0 answers c, 1 answers d, 2 bookmarks, 3 reports, 4 shares, 5 answers a, and any other value
     * answers b.
     */
    public final int action;
    public final basic_geo_quiz quiz;

    public QuizActionClickListener2(basic_geo_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        basic_geo_quiz quiz = this.quiz;
        switch (this.action) {
            case 0:
                quiz.onAnswerSelected("c");
                break;
            case 1:
                quiz.onAnswerSelected("d");
                break;
            case 2:
                // Store the current question under a new bookmark key
                SharedPreferences preferences = quiz.getSharedPreferences(quiz.getString(R.string.dataa), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The key is the delimiter string followed by the current time in milliseconds, so
                // bookmarks made in different milliseconds get distinct keys.
                String uniqueKey = quiz.getString(R.string.Delimiter) + System.currentTimeMillis();
                // The base key holds the question text; each other field is stored under the base
                // key plus a suffix taken from string resources.
                editor.putString(uniqueKey, quiz.questionTexts[basic_geo_quiz.activeQuestionIndex]);
                editor.putString(uniqueKey + quiz.getString(R.string.text_A), quiz.optionA[basic_geo_quiz.activeQuestionIndex]);
                editor.putString(uniqueKey + quiz.getString(R.string.text_B), quiz.optionB[basic_geo_quiz.activeQuestionIndex]);
                editor.putString(uniqueKey + quiz.getString(R.string.text_C), quiz.optionC[basic_geo_quiz.activeQuestionIndex]);
                editor.putString(uniqueKey + quiz.getString(R.string.text_D), quiz.optionD[basic_geo_quiz.activeQuestionIndex]);
                // The stored answer is the text that getOptionText returns for this index.
                editor.putString(uniqueKey + quiz.getString(R.string.text_Ans), quiz.getOptionText(basic_geo_quiz.activeQuestionIndex));
                editor.putString(uniqueKey + quiz.getString(R.string.text_Exp), quiz.explanations[basic_geo_quiz.activeQuestionIndex]);
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling the button blocks a second bookmark of the same question;
                // QuizNavClickListener re-enables it and restores the submit label when it moves
                // to the next question.
                quiz.optionCButton.setEnabled(false);
                quiz.optionCButton.setText(quiz.getString(R.string.bookmarked));
                break;
            case 3:
                // Start the email intent, falling back to a chooser
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.Developer_mail)});

                // Collect quiz data
                String problem = quiz.questionTextView.getText().toString();
                String a_option = quiz.optionATextView.getText().toString();
                String b_option = quiz.optionBTextView.getText().toString();
                String c_option = quiz.optionCTextView.getText().toString();
                String d_option = quiz.optionDTextView.getText().toString();
                // The answer comes from the correctAnswers array, while the question and options
                // come from the on-screen text views.
                String c_ans = quiz.correctAnswers[basic_geo_quiz.activeQuestionIndex];

                // The result is the question, then lines [A] to [D], then "Ans:- " followed by the
                // answer.
                String Result = new StringBuilder().append(problem)
                        .append("\n[A] ")
                        .append(a_option)
                        .append("\n[B] ")
                        .append(b_option)
                        .append("\n[C] ")
                        .append(c_option)
                        .append("\n[D] ")
                        .append(d_option)
                        .append("\nAns:- ")
                        .append(c_ans).toString();
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.Email_Subject));
                // The body starts with a fixed prefix, then the selected topic and level titles
                // read through static indexes on other screens, then the question block and a
                // prompt for the user to describe the error.
                emailIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u092d\u0942\u0917\u094b\u0932 ").append(basic_geo_main.topicTitles[basic_geo_main.selectedTopicIndex])
                        .append("\n ")
                        .append(basic_geo_level.levelNames[basic_geo_level.selectedLevel])
                        .append("\n")
                        .append(Result)
                        .append("\n\nExplain About Error:\n").toString());
                // The intent is pinned to one mail app package; if that app is absent,
                // startActivity throws ActivityNotFoundException and a chooser is shown for the
                // same intent.
                emailIntent.setPackage("com.google.android.gm");
                try {
                    quiz.startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
                break;
            case 4:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.Email_Subject));
                String lastOption = quiz.getString(R.string.share_footer); // Footer

                // Collect quiz data
                String questionText = quiz.questionTextView.getText().toString();
                String optionAText = quiz.optionATextView.getText().toString();
                String optionBText = quiz.optionBTextView.getText().toString();
                String optionCText = quiz.optionCTextView.getText().toString();
                String optionDText = quiz.optionDTextView.getText().toString();

                String options = new StringBuilder().append(questionText)
                        .append("\n[A] ")
                        .append(optionAText)
                        .append("\n[B] ")
                        .append(optionBText)
                        .append("\n[C] ")
                        .append(optionCText)
                        .append("\n[D] ")
                        .append(optionDText).toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, options + "\n\n" + lastOption);  // Add footer after the last option
                // Sharing always goes through a chooser, and unlike the report it leaves out the
                // answer.
                Intent defaultShareIntent = Intent.createChooser(shareIntent, "Share It :--");
                quiz.startActivity(defaultShareIntent);
                break;
            case 5:
                quiz.onAnswerSelected("a");
                break;
            default:
                quiz.onAnswerSelected("b");
                break;
        }
    }
}
