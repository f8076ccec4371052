/*
 * Routes clicks on the computer quiz screen to one of six behaviours, picked by an action id fixed
 * at construction. Ids 0, 1 and 5, and any other value, submit answers c, d, a and b through
 * submitAnswer. Id 2 saves the shown question to shared preferences, and ids 3 and 4 build SEND
 * intents to report or share it. Each case uses the static computer_quiz.activeQuestionIndex, so
 * that index must match the question on screen. The listener holds no state besides its id and
 * activity.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.computer_quiz;
import com.miberix.lucentobjective.computer_quiz_level;
import com.miberix.lucentobjective.computer_quiz_main;

/**
 * Click handlers for {@link computer_quiz}; the action id picks the handler.
 */
public final class ComputerQuizActionListener implements View.OnClickListener {

    /**
     * Ids outside 0 to 5 fall to the default case, which submits "b".
     */
    public final int action;
    public final computer_quiz quiz;

    public ComputerQuizActionListener(computer_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        computer_quiz activity = this.quiz;
        // Each case builds only what it needs; answer cases just hand a letter to the activity.
        switch (this.action) {
            // ── answer "c" ──────────────────────────────────────────────────
            case 0: {
                activity.submitAnswer("c");
                break;
            }
            // ── answer "d" ──────────────────────────────────────────────────
            case 1: {
                activity.submitAnswer("d");
                break;
            }
            // ── Bookmark button ─────────────────────────────────────────────
            case 2: {
                computer_quiz a = activity;
                // The computer_app resource names the preferences file, which keeps these
                // bookmarks apart from the other subjects' files.
                String prefsName = a.getString(R.string.computer_app);
                SharedPreferences prefs = a.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The timestamp makes each base key unique unless two bookmarks are saved in the
                // same millisecond, in which case the second overwrites the first.
                String key = a.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // each part is stored under the key plus its own suffix
                editor.putString(key, a.questions[computer_quiz.activeQuestionIndex]);
                // Parts are keyed as base key plus resource suffix, so one bookmark's seven
                // entries are found from its base key.
                editor.putString(key + a.getString(R.string.bookmarkOptionA), a.optionA[computer_quiz.activeQuestionIndex]);
                editor.putString(key + a.getString(R.string.bookmarkOptionB), a.optionB[computer_quiz.activeQuestionIndex]);
                editor.putString(key + a.getString(R.string.bookmarkOptionC), a.optionC[computer_quiz.activeQuestionIndex]);
                editor.putString(key + a.getString(R.string.bookmarkOptionD), a.optionD[computer_quiz.activeQuestionIndex]);
                // The correct answer is stored as the text from getCorrectAnswerText, not as the
                // letter in correctAnswers.
                editor.putString(key + a.getString(R.string.bookmarkCorrectAnswer),
                        a.getCorrectAnswerText(computer_quiz.activeQuestionIndex));
                editor.putString(key + a.getString(R.string.bookmarkExplanation),
                        a.explanations[computer_quiz.activeQuestionIndex]);
                // apply() updates memory at once and persists in the background.
                editor.apply();
                Toast.makeText(a, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The bookmark marks itself done on nextButton here, the button this screen uses
                // as its bookmark control, which stops a repeat bookmark of the same question.
                a.nextButton.setEnabled(false);
                a.nextButton.setText(a.getString(R.string.bookmarked));
                break;
            }
            // ── Email button ────────────────────────────────────────────────
            case 3: {
                computer_quiz a = activity;
                Intent intent = new Intent("android.intent.action.SEND");
                // message/rfc822 limits the chooser to email-capable apps.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL",
                        new String[] { a.getString(R.string.my_mail) });
                StringBuilder body = new StringBuilder();
                // The text is taken from the visible views so the report matches the screen; the
                // answer letter comes from correctAnswers at the active index.
                body.append(a.questionView.getText()); body.append("\n[A] ");
                body.append(a.optionAView.getText()); body.append("\n[B] ");
                body.append(a.optionBView.getText()); body.append("\n[C] ");
                body.append(a.optionCView.getText()); body.append("\n[D] ");
                body.append(a.optionDView.getText()); body.append("\nAns:- ");
                body.append(a.correctAnswers[computer_quiz.activeQuestionIndex]);
                String bodyStr = body.toString();
                intent.putExtra("android.intent.extra.SUBJECT", a.getString(R.string.check_out_this_app));
                StringBuilder extra = new StringBuilder();
                // The topic and level titles come from static indexes on the topic and level
                // screens; each is followed by a newline, and unlike the other subjects there is
                // no fixed label.
                extra.append(computer_quiz_main.topicTitles[computer_quiz_main.selectedIndex]).append("\n");
                extra.append(computer_quiz_level.levelTitles[computer_quiz_level.levelIndex]);
                extra.append("\n").append(bodyStr);
                // The trailing heading leaves space for the user to describe the error.
                extra.append("\n\nExplain About Error:\n");
                intent.putExtra("android.intent.extra.TEXT", extra.toString());
                // The chooser is always shown, even when a default email app exists.
                a.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            // ── Share button ────────────────────────────────────────────────
            case 4: {
                computer_quiz a = activity;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", a.getString(R.string.check_out_this_app));
                // The app text is appended after a blank line; shared text leaves out the answer.
                String auto = a.getString(R.string.my_app);
                StringBuilder body = new StringBuilder();
                body.append(a.questionView.getText()); body.append("\n[A] ");
                body.append(a.optionAView.getText()); body.append("\n[B] ");
                body.append(a.optionBView.getText()); body.append("\n[C] ");
                body.append(a.optionCView.getText()); body.append("\n[D] ");
                body.append(a.optionDView.getText());
                body.append("\n\n"); body.append(auto);
                intent.putExtra("android.intent.extra.TEXT", body.toString());
                a.startActivity(Intent.createChooser(intent, "Share It :--"));
                break;
            }
            // ── answer "a" ──────────────────────────────────────────────────
            case 5: {
                activity.submitAnswer("a");
                break;
            }
            // ── answer "b" ──────────────────────────────────────────────────
            default: {
                activity.submitAnswer("b");
                break;
            }
        }
    }
}
