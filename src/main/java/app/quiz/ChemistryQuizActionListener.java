/*
 * Routes clicks on the chemistry quiz screen to one of six behaviours, picked by an action id
 * fixed at construction. Ids 0, 1 and 5, and any other value, submit answers c, d, a and b through
 * the activity's selectAnswer. Id 2 saves the shown question to shared preferences, and ids 3 and
 * 4 build SEND intents to report or share it. Every case reads the shown question from the static
 * chemistry_two_quiz.currentQuestion, so that index must match the screen when the click arrives.
 * Each button gets its own instance, and nothing is kept between clicks.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.chemistry_two_level;
import com.miberix.lucentobjective.chemistry_two_main;
import com.miberix.lucentobjective.chemistry_two_quiz;

/**
 * Click handlers for {@link chemistry_two_quiz}; the action id picks the handler.
 */
public final class ChemistryQuizActionListener implements View.OnClickListener {

    /**
     * Ids outside 0 to 5, including negative ones, fall to the default case and answer "b".
     */
    public final int action;
    public final chemistry_two_quiz quiz;

    public ChemistryQuizActionListener(chemistry_two_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        chemistry_two_quiz activity = this.quiz;
        // A switch on the fixed id means one listener class serves every button.
        switch (this.action) {
            // ── choose answer "c" ───────────────────────────────────────────
            case 0: {
                chemistry_two_quiz r = activity;
                r.selectAnswer("c");
                break;
            }
            // ── choose answer "d" ───────────────────────────────────────────
            case 1: {
                chemistry_two_quiz r = activity;
                r.selectAnswer("d");
                break;
            }
            // ── bookmark current question ───────────────────────────────────
            case 2: {
                chemistry_two_quiz r = activity;
                // The preferences file name comes from a string resource, so all bookmarks from
                // this quiz go to one file.
                String prefsName = r.getString(R.string.science);
                SharedPreferences prefs = r.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The base key is the bookmark prefix plus the current millisecond time, which
                // keeps bookmarks apart; two saves in the same millisecond would share keys, and
                // the later one would overwrite the earlier.
                String key = r.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                // each part is stored under the key plus its own suffix
                editor.putString(key, r.questionTexts[chemistry_two_quiz.currentQuestion]);
                // Each option goes under the base key plus its own resource suffix, so all seven
                // entries of one bookmark can be found from the base key.
                editor.putString(key + r.getString(R.string.bookmarkOptionA), r.optionA[chemistry_two_quiz.currentQuestion]);
                editor.putString(key + r.getString(R.string.bookmarkOptionB), r.optionB[chemistry_two_quiz.currentQuestion]);
                editor.putString(key + r.getString(R.string.bookmarkOptionC), r.optionC[chemistry_two_quiz.currentQuestion]);
                editor.putString(key + r.getString(R.string.bookmarkOptionD), r.optionD[chemistry_two_quiz.currentQuestion]);
                // Stores the text returned by getOptionText for the current index, not the answer
                // letter held in correctAnswers.
                editor.putString(key + r.getString(R.string.bookmarkCorrectAnswer), r.getOptionText(chemistry_two_quiz.currentQuestion));
                editor.putString(key + r.getString(R.string.bookmarkExplanation),
                        r.explanations[chemistry_two_quiz.currentQuestion]);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block.
                editor.apply();
                Toast.makeText(r, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling answerButtonC and relabelling it stops a second bookmark of the same
                // question; ChemistryQuizNavListener re-enables it and restores its label on next
                // or skip.
                r.answerButtonC.setEnabled(false);
                r.answerButtonC.setText(r.getString(R.string.bookmarked));
                break;
            }
            // ── report the current question by email ───────────────────────
            case 3: {
                chemistry_two_quiz r = activity;
                // The message/rfc822 type narrows the chooser to apps that handle email.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL",
                        new String[] { r.getString(R.string.my_mail) });
                StringBuilder body = new StringBuilder();
                // The body is read from the displayed views rather than the arrays, so the report
                // matches what the user sees; only the answer letter comes from correctAnswers.
                body.append(r.questionView.getText()); body.append("\n[A] ");
                body.append(r.optionAView.getText()); body.append("\n[B] ");
                body.append(r.optionBView.getText()); body.append("\n[C] ");
                body.append(r.optionCView.getText()); body.append("\n[D] ");
                body.append(r.optionDView.getText()); body.append("\nAns:- ");
                body.append(r.correctAnswers[chemistry_two_quiz.currentQuestion]);
                String bodyStr = body.toString();
                intent.putExtra("android.intent.extra.SUBJECT", r.getString(R.string.check_out_this_app));
                StringBuilder extra = new StringBuilder();
                // A fixed subject label comes first, then the chapter and level titles, picked by
                // the static indexes on the chapter and level screens, which must still hold the
                // current selection.
                extra.append("रसायन विज्ञान ");
                extra.append(chemistry_two_main.chapterTitles[chemistry_two_main.chapterIndex]).append(" ");
                extra.append(chemistry_two_level.levelTitles[chemistry_two_level.levelIndex]);
                extra.append("\n").append(bodyStr);
                extra.append("\n\nExplain About Error:\n");
                intent.putExtra("android.intent.extra.TEXT", extra.toString());
                // createChooser always shows the app picker, even when a default email app is set.
                r.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            // ── share the current question ──────────────────────────────────
            case 4: {
                chemistry_two_quiz r = activity;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", r.getString(R.string.check_out_this_app));
                // The app text is appended after a blank line, below the four options; the answer
                // is left out of shared text.
                String auto = r.getString(R.string.my_app);
                StringBuilder body = new StringBuilder();
                body.append(r.questionView.getText()); body.append("\n[A] ");
                body.append(r.optionAView.getText()); body.append("\n[B] ");
                body.append(r.optionBView.getText()); body.append("\n[C] ");
                body.append(r.optionCView.getText()); body.append("\n[D] ");
                body.append(r.optionDView.getText());
                body.append("\n\n"); body.append(auto);
                intent.putExtra("android.intent.extra.TEXT", body.toString());
                r.startActivity(Intent.createChooser(intent, "Share It :--"));
                break;
            }
            // ── choose answer "a" ───────────────────────────────────────────
            case 5: {
                chemistry_two_quiz r = activity;
                r.selectAnswer("a");
                break;
            }
            // ── choose answer "b" ───────────────────────────────────────────
            default: {
                chemistry_two_quiz r = activity;
                r.selectAnswer("b");
                break;
            }
        }
    }
}
