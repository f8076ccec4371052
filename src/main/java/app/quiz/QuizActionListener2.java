/*
 * One click-listener class serves several buttons on the `hindi_one_quiz` screen, and `kind` picks
 * the action. Four kinds pass an answer letter to `selectAnswer`, one bookmarks the current
 * question into SharedPreferences, one builds an error-report email, and one shares the question
 * as plain text. The current question is found through the static `hindi_one_quiz.currentIndex`,
 * which the quiz's per-question arrays share.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.hindi_one_level;
import com.miberix.lucentobjective.hindi_one_main;
import com.miberix.lucentobjective.hindi_one_quiz;

/**
 * A separate instance is made for each button, and each is bound to the same quiz activity.
 */
public final class QuizActionListener2 implements View.OnClickListener {
    /**
     * Selects the action: 0 gives "c", 1 gives "d", 5 gives "a" and any unlisted value gives "b".
     * Kind 2 bookmarks, 3 emails an error report and 4 shares.
     */
    public final int kind;
    public final hindi_one_quiz quiz;

    public QuizActionListener2(hindi_one_quiz quiz, int kind) {
        this.kind = kind;
        this.quiz = quiz;
    }


    @Override
    public final void onClick(View view) {
        final hindi_one_quiz quiz = this.quiz;

          // Every case returns directly, so the listener never falls through from one action into
          // another.
          switch (kind) {
                // Answer buttons only forward a letter, and scoring is left to `selectAnswer`.
                case 0: {
                    int correctCount = hindi_one_quiz.correctCount;
                    quiz.selectAnswer("c");
                    return;
                }
                case 1: {
                    int correctCount = hindi_one_quiz.correctCount;
                    quiz.selectAnswer("d");
                    return;
                }
                case 2: {
                    int correctCount = hindi_one_quiz.correctCount;

                    // The preferences file name and the key prefix both come from string
                    // resources. The reading side must use the same resources to find the saved
                    // bookmarks.
                    String bookmarkPrefKey = quiz.getString( R.string.bookmark_prefs );
                    String questionIdKey = quiz.getString( R.string.question_id_key );
                    SharedPreferences bookmarkPrefs = quiz.getSharedPreferences(bookmarkPrefKey, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = bookmarkPrefs.edit();

                    // Each bookmark is stored under a time-based id, with suffixed keys for its parts
                    String questionId = questionIdKey + System.currentTimeMillis();

                    // The question, the four option arrays and the explanations are all read at
                    // the same `currentIndex`. That index must be within range for every one of
                    // these arrays.
                    String question = quiz.questions[hindi_one_quiz.currentIndex];
                    editor.putString( questionId, question );
                    editor.putString( questionId + quiz.getString( R.string.option_a_suffix ), quiz.optionATexts[hindi_one_quiz.currentIndex] );
                    editor.putString( questionId + quiz.getString( R.string.option_b_suffix ), quiz.optionBTexts[hindi_one_quiz.currentIndex] );
                    editor.putString( questionId + quiz.getString( R.string.option_c_suffix ), quiz.optionCTexts[hindi_one_quiz.currentIndex] );
                    editor.putString( questionId + quiz.getString( R.string.option_d_suffix), quiz.optionDTexts[hindi_one_quiz.currentIndex]);

                    // The stored answer comes from `getOptionText`, not from `correctAnswers` as
                    // in the email report.
                    String optionText = quiz.getOptionText( hindi_one_quiz.currentIndex );
                    editor.putString( questionId + quiz.getString( R.string.answer_suffix ), optionText );

                    String explanationSuffix = quiz.getString( R.string.explanation_suffix);
                    String explanation = quiz.explanations[hindi_one_quiz.currentIndex];
                    editor.putString(questionId + explanationSuffix, explanation);

                    // `apply` updates the in-memory preferences at once and writes them to disk in
                    // the background, so the click handler does not wait on storage.
                    editor.apply();
                    Toast.makeText(quiz, "Bookmarked!", Toast.LENGTH_SHORT).show();

                    // Each tap creates a new time-based id, so a second tap would save a second
                    // copy. Disabling the button and changing its label stops that for this
                    // question.
                    quiz.actionButton.setEnabled(false);
                    quiz.actionButton.setText(quiz.getString(R.string.bookmarked));
                    return;
                }
                case 3: {
                    int correctCount = hindi_one_quiz.correctCount;

                    // The "message/rfc822" type asks the chooser for email-capable apps. The
                    // recipient address comes from a string resource.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{quiz.getString( R.string.info )});

                    StringBuilder questionText = new StringBuilder();
                    // The question and options are read from the TextViews as displayed, while the
                    // answer line uses `correctAnswers` at `currentIndex`.
                    questionText.append(quiz.questionTextView.getText());
                    questionText.append("\n[A] ");
                    questionText.append(quiz.optionATextView.getText());
                    questionText.append("\n[B] ");
                    questionText.append(quiz.optionBTextView.getText());
                    questionText.append("\n[C] ");
                    questionText.append(quiz.optionCTextView.getText());
                    questionText.append("\n[D] ");
                    questionText.append(quiz.optionDTextView.getText());
                    questionText.append("\nAns:- ");
                    String content = questionText.append(quiz.correctAnswers[hindi_one_quiz.currentIndex]).toString();

                    intent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString( R.string.support ));

                    // The body starts with a fixed prefix, then the chapter title and level title.
                    // These are looked up through the static selections of `hindi_one_main` and
                    // `hindi_one_level`, which must still index into their title arrays.
                    StringBuilder messageBody = new StringBuilder("\u0939\u093f\u0928\u094d\u0926\u0940 \u0935\u094d\u092f\u093e\u0915\u0930\u0923 ");
                    messageBody.append(hindi_one_main.mainTitles[hindi_one_main.selectedIndex]);
                    messageBody.append(" ");
                    messageBody.append(hindi_one_level.levelTitles[hindi_one_level.levelSelection]);
                    messageBody.append("\n");
                    messageBody.append(content);
                    // The body ends with a prompt, leaving space for the user to describe the
                    // error.
                    messageBody.append("\n\nExplain About Error:\n");
                    intent.putExtra(Intent.EXTRA_TEXT, messageBody.toString());

                    quiz.startActivity( Intent.createChooser( intent, "Choose an Email client :"));
                    return;
                }
                case 4: {
                    int correctCount = hindi_one_quiz.correctCount;

                    // Shares the same four-option layout as the report, but without the answer,
                    // and appends the `share_text` resource after a blank line.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, quiz.getString( R.string.support ));
                    String shareText = quiz.getString( R.string.share_text );

                    StringBuilder questionText = new StringBuilder();
                    questionText.append(quiz.questionTextView.getText());
                    questionText.append("\n[A] ");
                    questionText.append(quiz.optionATextView.getText());
                    questionText.append("\n[B] ");
                    questionText.append(quiz.optionBTextView.getText());
                    questionText.append("\n[C] ");
                    questionText.append(quiz.optionCTextView.getText());
                    questionText.append("\n[D] ");
                    questionText.append(quiz.optionDTextView.getText());
                    questionText.append("\n\n");
                    questionText.append(shareText);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, questionText.toString());

                    // A chooser is shown, so the user picks the app even if a default handler
                    // exists.
                    quiz.startActivity( Intent.createChooser( shareIntent, "Share It :--" ) );
                    return;
                }
                case 5: {
                    int correctCount = hindi_one_quiz.correctCount;
                    quiz.selectAnswer( "a" );
                    return;
                }
                default: {
                    int correctCount = hindi_one_quiz.correctCount;
                    quiz.selectAnswer( "b");
                    return;
                }
            }
        }
    }
