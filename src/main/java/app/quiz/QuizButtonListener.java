package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.env_level;
import com.miberix.lucentobjective.env_main;
import com.miberix.lucentobjective.env_quiz;

import util.TextHelper;

/**
 * QuizButtonListener is an implementation of View.OnClickListener
 * used to handle click events for various views within env_quiz
 * 
 * This listener is instantiated with a specific index to identify which button
 * has been clicked
 */
public final class QuizButtonListener implements View.OnClickListener {

    public final env_quiz quiz;// Reference to env_quiz
    public final int index; // The index indicating which button was clicked (options, bookmark, report, share)
    
    /**
     *QuizButtonListener()
     * Constructor to initialize the QuizButtonListener with a specific action index and a reference to the parent env_quiz.
     * The action index determines what action to perform when a button is clicked, and the reference to the parent env_quiz
     * allows access to its methods and properties.
     * @param quiz (env_quiz): The context that provides access to the quiz-related methods and properties.
     * @param index (int): An integer that indicates the specific action to be performed when a button is clicked
     */
    public QuizButtonListener(env_quiz quiz, int index) {// Initialize the index from the constructor parameter
        this. index = index; // Store the reference to the env_quiz instance
        this.quiz = quiz;
    }
    /**
     * onClick(View v)
     * Handles the button click event based on the index of the button
     * It differentiates between the various types of clicks (submit, bookmark etc.)
     * allowing each button to perform specific actions
     * @param v (View): The View (button) that was clicked to trigger the action
     */
    @Override
    public void onClick(View v) {
        // The index order is not alphabetical. 5 submits a, any value of 6 or more submits b, 0
        // submits c and 1 submits d. 2 bookmarks, 3 emails a report and 4 shares.
        switch (index) {
            case 0: //submit option c
                int locked = env_quiz.answerLocked;
                quiz.submitAnswer("c"); // Handle submit for option 'c'
                break;
            case 1: // submit option d
                 locked = env_quiz.answerLocked;
                quiz.submitAnswer("d"); // Handle submit for option 'd'
                break;
            case 2: // bookmark
                locked = env_quiz.answerLocked;
                // Saves the current question and its options in shared preferences for later review
                SharedPreferences sharedPreferences = quiz.getSharedPreferences(quiz.getString(R.string.quiz_preferences), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Store the current question, its options and the answer under keys built from the base key
                String questionKey = quiz.getString(R.string.qbp) + System.currentTimeMillis();
                // Each putAndStartKey stores one value and returns a builder seeded with
                // questionKey. The next suffix is appended to that builder to form the following
                // key. The writes run from the inside out: the question under questionKey, then
                // options A, B, C and D under their suffixes, and finally the option text under
                // the answer suffix.
                editor.putString(TextHelper.putAndStartKey(editor,
                        TextHelper.putAndStartKey(editor,
                        TextHelper.putAndStartKey(editor,
                        TextHelper.putAndStartKey(editor,
                        TextHelper.putAndStartKey(editor, questionKey, quiz.questions[env_quiz.currentIndex], questionKey)
                                .append(quiz.getString(R.string.optA)).toString(),
                                quiz.optionsA[env_quiz.currentIndex], questionKey).append(quiz.getString(R.string.optB)).toString(),
                                quiz.optionsB[env_quiz.currentIndex], questionKey).append(quiz.getString(R.string.optC)).toString(),
                                quiz.optionsC[env_quiz.currentIndex], questionKey).append(quiz.getString(R.string.optD)).toString(),
                                quiz.optionsD[env_quiz.currentIndex], questionKey).append(quiz.getString(R.string.answer)).toString(),
                        quiz.getOptionText(env_quiz.currentIndex));
                
                // Save the question's description
                editor.putString(questionKey + quiz.getString(R.string.qbd), quiz.explanations[env_quiz.currentIndex]);
                // apply() writes to disk in the background, while the edits are visible to
                // in-memory reads at once.
                editor.apply(); // Save changes
                // Notify the user that the question has been bookmarked
                Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();
                // The button is disabled so the same question is not saved again under a new
                // timestamp. Both navigation paths re-enable it when the question changes.
                quiz.bookmarkButton.setEnabled(false);
                quiz.bookmarkButton.setText(quiz.getString(R.string.bookmarked));
                break;
            case 3: // email report
                locked = env_quiz.answerLocked;
                // Create an intent to send an email with the current question and options for potential error reporting
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // message/rfc822 narrows the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString(R.string.report_email)});
                // Create a message body that includes the question and possible answers
                StringBuilder message = new StringBuilder();
                // Each call appends the view's text and then the label for the next view, which
                // gives "question\n[A] optA\n[B] optB\n[C] optC\n[D] optD\nAns:- " followed by the
                // correct answer.
                TextHelper.appendTextWith(quiz.textQuestion, message, "\n[A] ");
                TextHelper.appendTextWith(quiz.textOptionA, message, "\n[B] ");
                TextHelper.appendTextWith(quiz.textOptionB, message, "\n[C] ");
                TextHelper.appendTextWith(quiz.textOptionC, message, "\n[D] ");
                TextHelper.appendTextWith(quiz.textOptionD, message, "\nAns:- ");
                String mess = message.append(quiz.correctAnswers[env_quiz.currentIndex]).toString();
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.eps)); // Subject
                // The body is a fixed prefix, the topic title, a space, the level title, a
                // newline, the question block, and finally a prompt for the user's note.
                emailIntent.putExtra(Intent.EXTRA_TEXT, TextHelper.appendAllToString(
                        new StringBuilder("\u092d\u094c\u0924\u093f\u0915 \u0935\u093f\u091c\u094d\u091e\u093e\u0928 ")
                        .append(env_main.topicTitles[env_main.selectedIndex]).append(" "),
                        env_level.levelTitles[env_level.selectedIndex], "\n", mess,
                        "\n\nExplain About Error:\n")); // Email body
                quiz.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :")); // Launch email application
                break;
            case 4: // Share the question
                locked = env_quiz.answerLocked;
                // Create an intent to share the current question and options
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain"); // Set the type to plain text
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString(R.string.eps)); // Subject
                String share = quiz.getString(R.string.play_store);
                StringBuilder text = new StringBuilder();
                TextHelper.appendTextWith(quiz.textQuestion, text, "\n[A] ");
                TextHelper.appendTextWith(quiz.textOptionA, text, "\n[B] ");
                TextHelper.appendTextWith(quiz.textOptionB, text, "\n[C] ");
                TextHelper.appendTextWith(quiz.textOptionC, text, "\n[D] ");
                // Append the last option and the share text, then put it as the shared text
                TextHelper.putExtraJoined(TextHelper.appendText(quiz.textOptionD, text), "\n\n", share, sendIntent, Intent.EXTRA_TEXT);
                quiz.startActivity(Intent.createChooser(sendIntent, "Share It :--")); // Open the share chooser
                break;
            case 5: // submit option a
                locked = env_quiz.answerLocked;
                quiz.submitAnswer("a"); // Handle submit for option 'a'
                break;
            default: // submit option b
                locked = env_quiz.answerLocked;
                quiz.submitAnswer("b"); // Handle submit for option 'b'
                break;
        }
    }
}
