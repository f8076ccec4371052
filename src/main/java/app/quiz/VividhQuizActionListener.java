/*
 * Routes clicks on the miscellaneous quiz screen to one of six behaviours, picked by a fixed
 * action id. Ids 0, 1 and 5, and any other value, submit answers c, d, a and b through
 * submitAnswer. Id 2 saves the shown question to shared preferences, and ids 3 and 4 send it out
 * by report or share intents. All cases read the static vividh_quiz.currentIndex, which must match
 * the question on screen. Each instance keeps only its id and activity.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.vividh_level;
import com.miberix.lucentobjective.vividh_main;
import com.miberix.lucentobjective.vividh_quiz;

/**
 * Click handlers for {@link vividh_quiz}; the action id picks the handler.
 */
public final class VividhQuizActionListener implements View.OnClickListener {

    /**
     * Ids other than 0 to 5 fall to the default case and submit "b".
     */
    public final int action;
    public final vividh_quiz quiz;

    public VividhQuizActionListener(vividh_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        vividh_quiz activity = this.quiz;
        // The switch lets one class serve all six buttons, each with its own id.
        switch (this.action) {
            // ── choose answer "c" ───────────────────────────────────────────
            case 0: {
                vividh_quiz r = activity;
                r.submitAnswer("c");
                break;
            }
            // ── choose answer "d" ────────────────────────────────────────────
            case 1: {
                vividh_quiz r = activity;
                r.submitAnswer("d");
                break;
            }
            // ── bookmark current question ────────────────────────────────────
            case 2: {
                vividh_quiz r = activity;
                // The miscellaneous resource names the preferences file that holds these
                // bookmarks.
                String prefsName = r.getString(R.string.miscellaneous);
                SharedPreferences prefs = r.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The base key is the bookmark prefix plus the millisecond time; two saves within
                // the same millisecond would overwrite each other.
                String key = r.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // each part is stored under the key plus its own suffix
                editor.putString(key, r.questions[vividh_quiz.currentIndex]);
                // Each part goes under the base key plus a resource suffix, so a bookmark's seven
                // entries can be found from the base key.
                editor.putString(key + r.getString(R.string.bookmarkOptionA), r.optionA[vividh_quiz.currentIndex]);
                editor.putString(key + r.getString(R.string.bookmarkOptionB), r.optionB[vividh_quiz.currentIndex]);
                editor.putString(key + r.getString(R.string.bookmarkOptionC), r.optionC[vividh_quiz.currentIndex]);
                editor.putString(key + r.getString(R.string.bookmarkOptionD), r.optionD[vividh_quiz.currentIndex]);
                // Stores the text from getOptionText for the current index, not the letter in
                // correctAnswers.
                editor.putString(key + r.getString(R.string.bookmarkCorrectAnswer), r.getOptionText(vividh_quiz.currentIndex));
                editor.putString(key + r.getString(R.string.bookmarkExplanation),
                        r.descriptions[vividh_quiz.currentIndex]);
                // apply() commits to memory at once and writes to disk in the background.
                editor.apply();
                Toast.makeText(r, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling optionCButton and relabelling it as bookmarked stops a repeat bookmark
                // of this question.
                r.optionCButton.setEnabled(false);
                r.optionCButton.setText(r.getString(R.string.bookmarked));
                break;
            }
            // ── report the current question by email ─────────────────────────
            case 3: {
                vividh_quiz r = activity;
                Intent intent = new Intent("android.intent.action.SEND");
                // message/rfc822 narrows the chooser to email apps.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL",
                        new String[] { r.getString(R.string.my_mail) });
                StringBuilder body = new StringBuilder();
                // The visible views are read so the report matches the screen; only the answer
                // letter comes from correctAnswers.
                body.append(r.questionText.getText()); body.append("\n[A] ");
                body.append(r.optionAView.getText()); body.append("\n[B] ");
                body.append(r.optionBView.getText()); body.append("\n[C] ");
                body.append(r.optionCView.getText()); body.append("\n[D] ");
                body.append(r.optionDView.getText()); body.append("\nAns:- ");
                body.append(r.correctAnswers[vividh_quiz.currentIndex]);
                String bodyStr = body.toString();
                intent.putExtra("android.intent.extra.SUBJECT", r.getString(R.string.check_out_this_app));
                StringBuilder extra = new StringBuilder();
                // A fixed subject label is followed by the topic and level titles from static
                // indexes on the topic and level screens, which must still hold the current
                // selection.
                extra.append("विविध ");
                extra.append(vividh_main.titles[vividh_main.selectedIndex]).append(" ");
                extra.append(vividh_level.levelTitles[vividh_level.levelIndex]);
                extra.append("\n").append(bodyStr);
                // The closing heading leaves room for the user's description of the error.
                extra.append("\n\nExplain About Error:\n");
                intent.putExtra("android.intent.extra.TEXT", extra.toString());
                // createChooser always shows the picker, even when a default email app exists.
                r.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            // ── share the current question ───────────────────────────────────
            case 4: {
                vividh_quiz r = activity;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", r.getString(R.string.check_out_this_app));
                // The app text is added after a blank line; the shared text does not include the
                // answer.
                String auto = r.getString(R.string.my_app);
                StringBuilder body = new StringBuilder();
                body.append(r.questionText.getText()); body.append("\n[A] ");
                body.append(r.optionAView.getText()); body.append("\n[B] ");
                body.append(r.optionBView.getText()); body.append("\n[C] ");
                body.append(r.optionCView.getText()); body.append("\n[D] ");
                body.append(r.optionDView.getText());
                body.append("\n\n"); body.append(auto);
                intent.putExtra("android.intent.extra.TEXT", body.toString());
                r.startActivity(Intent.createChooser(intent, "Share It :--"));
                break;
            }
            // ── choose answer "a" ────────────────────────────────────────────
            case 5: {
                vividh_quiz r = activity;
                r.submitAnswer("a");
                break;
            }
            // ── choose answer "b" ────────────────────────────────────────────
            default: {
                vividh_quiz r = activity;
                r.submitAnswer("b");
                break;
            }
        }
    }
}
