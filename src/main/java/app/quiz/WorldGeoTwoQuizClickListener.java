/*
 * Turns a click on one of the quiz screen's buttons into either an answer passed to
 * world_geo_two_quiz.submitAnswer or an action on the question now shown. Each click reads the
 * static world_geo_two_quiz.activeQuestionIndex again, so every array lookup follows the question
 * the navigation listener last moved to. Bookmarking writes the question, its options, the correct
 * option's text and the explanation into the geography preferences file, all under one time-based
 * key. Reporting and sharing build send intents from the text the views currently display, through
 * questionBlock.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.world_geo_two_level;
import com.miberix.lucentobjective.world_geo_two_main;
import com.miberix.lucentobjective.world_geo_two_quiz;

/**
 * Listener of world_geo_two_quiz, with the codes of its sibling WorldGeoOneQuizActionListener:
 * 5 submits "a", 0 "c", 1 "d" and any other code "b"; 2 bookmarks the question, 3 reports an
 * error by e-mail and 4 shares the question.
 */
public final class WorldGeoTwoQuizClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. onClick switches on it, so a listener keeps one role for its whole
     * life.
     */
    public final int action;
    public final world_geo_two_quiz quiz;

    public WorldGeoTwoQuizClickListener(world_geo_two_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        // Read on each click, not stored, so every lookup below uses the question shown at the
        // moment of the tap.
        int index = world_geo_two_quiz.activeQuestionIndex;
        switch (this.action) {
            case 0:
                quiz.submitAnswer("c");
                break;
            case 1:
                quiz.submitAnswer("d");
                break;
            case 2: {
                // Same file and keys as the other geography quizzes, so the bookmark lists under
                // geography.
                SharedPreferences.Editor editor = quiz.getSharedPreferences(quiz.getString(R.string.geography), Context.MODE_PRIVATE).edit();
                // The question entry's key is the bookmarkQuestion string followed by the click
                // time in ms. Each of the other six entries appends its own suffix to that key, so
                // all seven entries of one bookmark share that prefix.
                String key = quiz.getString(R.string.bookmarkQuestion) + System.currentTimeMillis();
                editor.putString(key, quiz.questions[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionA), quiz.optionA[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionB), quiz.optionB[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionC), quiz.optionC[index]);
                editor.putString(key + quiz.getString(R.string.bookmarkOptionD), quiz.optionD[index]);
                // Stores the correct option's text from getCorrectOptionText, while the error
                // report below sends correctAnswers[index] as it is.
                editor.putString(key + quiz.getString(R.string.bookmarkCorrectAnswer), quiz.getCorrectOptionText(index));
                editor.putString(key + quiz.getString(R.string.bookmarkExplanation), quiz.descriptions[index]);
                // apply writes in the background, so the toast and the button change below do not
                // wait for the file.
                editor.apply();
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // Disabling and relabelling speakButton marks the question as bookmarked.
                // WorldGeoTwoQuizNavListener.moveOn enables it again and restores its text3 label
                // for the next question.
                quiz.speakButton.setEnabled(false);
                quiz.speakButton.setText(quiz.getString(R.string.bookmarked));
                break;
            }
            case 3: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The rfc822 type makes the chooser offer e-mail clients.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.my_mail)});
                String report = questionBlock() + "\nAns:- " + quiz.correctAnswers[index];
                intent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                // The body names the chapter and the level through the static indexes of
                // world_geo_two_main and world_geo_two_level, so those must still point at this
                // quiz's chapter and level. It ends with a heading under which the user describes
                // the error.
                intent.putExtra(Intent.EXTRA_TEXT, "विश्व भूगोल " + world_geo_two_main.geoTitles[world_geo_two_main.selectedIndex]
                        + " " + world_geo_two_level.levelTitles[world_geo_two_level.levelIndex] + "\n" + report
                        + "\n\nExplain About Error:\n");
                quiz.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                break;
            }
            case 4: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.check_out_this_app));
                intent.putExtra(Intent.EXTRA_TEXT, questionBlock() + "\n\n" + quiz.getString(R.string.my_app));
                quiz.startActivity(Intent.createChooser(intent, "Share It :--"));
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

    /** The question and its four options as shown on screen. */
    private String questionBlock() {
        // Reads the views, not the arrays, so the text matches what the user sees. String
        // concatenation turns each CharSequence from getText into text.
        return quiz.questionTextView.getText() + "\n[A] " + quiz.optionATextView.getText()
                + "\n[B] " + quiz.optionBTextView.getText() + "\n[C] " + quiz.optionCTextView.getText()
                + "\n[D] " + quiz.optionDTextView.getText();
    }
}
