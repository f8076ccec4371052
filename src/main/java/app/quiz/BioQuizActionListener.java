/*
 * Turns clicks on the biology quiz screen into actions on the bio_two_quiz activity. The action
 * code fixed at construction picks the branch. Codes 5, 0, 1 and any code not handled elsewhere
 * submit options a, c, d and b through checkAnswer. Code 2 saves the current question as a
 * bookmark in shared preferences, code 3 opens an e-mail chooser with an error report, and code 4
 * shares the question as plain text. The bookmark and report branches read the static
 * bio_two_quiz.currentIndex, so the activity's arrays must hold an entry at that index when the
 * click arrives.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.bio_two_level;
import com.miberix.lucentobjective.bio_two_main;
import com.miberix.lucentobjective.bio_two_quiz;

import util.TextHelper;

// Click handler of the biology quiz: answer options, bookmark, error report by e-mail and share
public final class BioQuizActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 5 and any value other than 0 to 5 answer c, d, a and b;
     * 2 bookmarks, 3 reports and 4 shares.
     */
    public final int action;
    /**
     * The activity whose arrays, views and checkAnswer the branches use; the listener keeps it for
     * its whole lifetime.
     */
    public final bio_two_quiz quiz;

    public BioQuizActionListener(bio_two_quiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        bio_two_quiz bioQuizActivity = this.quiz;
        switch (this.action) {
            case 0: {
                int locked = bio_two_quiz.answerLock;
                bioQuizActivity.checkAnswer("c");
                return;
            }
            case 1: {
                int locked = bio_two_quiz.answerLock;
                bioQuizActivity.checkAnswer("d");
                return;
            }
            case 2: {
                int locked = bio_two_quiz.answerLock;
                // Bookmarks go to the private preferences file named by the R.string.Bookmark
                // resource. All entries of one bookmark go through this single editor and are
                // written together by apply below.
                SharedPreferences.Editor edit = bioQuizActivity.getSharedPreferences(bioQuizActivity.getString(R.string.Bookmark), Context.MODE_PRIVATE).edit();
                // The bookmark key is the app name plus the current time in milliseconds, so each
                // bookmark gets its own prefix; two bookmarks made in the same millisecond would
                // share keys.
                String key = bioQuizActivity.getString(R.string.name) + System.currentTimeMillis();
                // Each call stores one value and starts the key of the next one from the bookmark key
                String keyA = TextHelper.putAndPrefix(edit, key, bioQuizActivity.questions[bio_two_quiz.currentIndex], key)
                        .append(bioQuizActivity.getString(R.string.bookmarkOptionA)).toString();
                String keyB = TextHelper.putAndPrefix(edit, keyA, bioQuizActivity.optionA[bio_two_quiz.currentIndex], key)
                        .append(bioQuizActivity.getString(R.string.bookmarkOptionB)).toString();
                String keyC = TextHelper.putAndPrefix(edit, keyB, bioQuizActivity.optionB[bio_two_quiz.currentIndex], key)
                        .append(bioQuizActivity.getString(R.string.bookmarkOptionC)).toString();
                String keyD = TextHelper.putAndPrefix(edit, keyC, bioQuizActivity.optionC[bio_two_quiz.currentIndex], key)
                        .append(bioQuizActivity.getString(R.string.bookmarkOptionD)).toString();
                String answerKey = TextHelper.putAndPrefix(edit, keyD, bioQuizActivity.optionD[bio_two_quiz.currentIndex], key)
                        .append(bioQuizActivity.getString(R.string.bookmarkCorrectAnswer)).toString();
                // The last key from the chain holds the correct answer. The explanation key is
                // built straight from the bookmark key and not from that chain.
                edit.putString(answerKey, bioQuizActivity.getCorrectAnswerText(bio_two_quiz.currentIndex));
                edit.putString(key + bioQuizActivity.getString(R.string.bookmarkExplanation), bioQuizActivity.descriptions[bio_two_quiz.currentIndex]);

                // apply writes the whole batch asynchronously, so the toast shows before the data
                // reaches storage.
                edit.apply();
                Toast.makeText(bioQuizActivity, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // After bookmarking, the back button is disabled and relabelled.
                // BioQuizAnswerListener enables it again, with the previous label, when the user
                // moves to another question.
                bioQuizActivity.backButton.setEnabled(false);
                bioQuizActivity.backButton.setText(bioQuizActivity.getString(R.string.back));
                return;
            }
            case 3: {
                int locked = bio_two_quiz.answerLock;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle e-mail.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{bioQuizActivity.getString(R.string.email)});
                StringBuilder message = new StringBuilder();
                // Each label passed with a view introduces the next part. The report therefore
                // reads: the question, [A] to [D] with the option texts, then Ans:- and the
                // answerKeys entry for the current index.
                TextHelper.appendText(bioQuizActivity.questionTextView, message, "\n[A] ");
                TextHelper.appendText(bioQuizActivity.optionATextView, message, "\n[B] ");
                TextHelper.appendText(bioQuizActivity.optionBTextView, message, "\n[C] ");
                TextHelper.appendText(bioQuizActivity.optionCTextView, message, "\n[D] ");
                TextHelper.appendText(bioQuizActivity.optionDTextView, message, "\nAns:- ");
                String details = message.append(bioQuizActivity.answerKeys[bio_two_quiz.currentIndex]).toString();
                intent.putExtra(Intent.EXTRA_SUBJECT, bioQuizActivity.getString(R.string.error));
                // The body starts with a fixed label, then the chapter title chosen by
                // bio_two_main.selectedIndex and the level title chosen by
                // bio_two_level.levelIndex. The question details and a prompt for the user's own
                // description follow.
                StringBuilder body = new StringBuilder("जीव विज्ञान ");
                body.append(bio_two_main.chapterTitles[bio_two_main.selectedIndex]);
                body.append(" ");
                intent.putExtra(Intent.EXTRA_TEXT, TextHelper.appendAll(body, bio_two_level.levelTitles[bio_two_level.levelIndex], "\n", details, "\n\nExplain About Error:\n"));
                bioQuizActivity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                return;
            }
            case 4: {
                int locked = bio_two_quiz.answerLock;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The share uses plain text and, unlike the error report, leaves out the answer
                // key. The by-line from R.string.by_lucent_objective follows the options after a
                // blank line.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, bioQuizActivity.getString(R.string.error));
                String string = bioQuizActivity.getString(R.string.by_lucent_objective);
                StringBuilder shareText = new StringBuilder();
                TextHelper.appendText(bioQuizActivity.questionTextView, shareText, "\n[A] ");
                TextHelper.appendText(bioQuizActivity.optionATextView, shareText, "\n[B] ");
                TextHelper.appendText(bioQuizActivity.optionBTextView, shareText, "\n[C] ");
                TextHelper.appendText(bioQuizActivity.optionCTextView, shareText, "\n[D] ");

                TextHelper.putJoinedExtra(TextHelper.appendViewText(bioQuizActivity.optionDTextView, shareText), "\n\n", string, shareIntent, Intent.EXTRA_TEXT);
                bioQuizActivity.startActivity(Intent.createChooser(shareIntent, "Share It :--"));
                return;
            }
            case 5: {
                int locked = bio_two_quiz.answerLock;
                bioQuizActivity.checkAnswer("a");
                return;
            }
            default: {
                int locked = bio_two_quiz.answerLock;
                bioQuizActivity.checkAnswer("b");
                return;
            }
        }
    }
}
