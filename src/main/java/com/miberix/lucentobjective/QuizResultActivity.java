/*
 * Shows the outcome of a finished quiz and lets the user page through every question with its
 * answers marked. onCreate rebuilds the question list from numbered Intent extras and shows the
 * correct, incorrect and unattempted counts. It adds those counts to running totals kept in
 * SharedPreferences, picks a badge from the score percentage and schedules a DeferredScreenTask
 * for three seconds later. Paging keeps currentIndex inside the list: the previous and next
 * handlers move it one step, showQuestion redraws the texts, answer marks and option backgrounds,
 * and updateNavButtons enables or disables the two buttons. The banner and the pending delayed
 * task are released in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.PagerButtonListener;
import app.quiz.ScoreDialogFragment;

import share.AppShareHelper;

import settings.Preferences;

import app.tasks.DeferredScreenTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class QuizResultActivity extends AppCompatActivity {

    /**
     * Index of the question on screen; the navigation handlers keep it between 0 and
     * questions.size() - 1.
     */
    public int currentIndex = 0;

    public Button previousButton, nextButton;
    public TextView questionText, optionAText, optionBText, optionCText, optionDText, explanationText;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    /**
     * Filled once in onCreate from the Intent, in extra-index order; the code here only adds to it
     * there.
     */
    public ArrayList<Question> questions;
    public ImageView resultBadge;
    public AdHelper adManager;
    /**
     * Created without a looper argument, so it posts to the thread that constructs the activity.
     * It is cleared in onDestroy so the delayed task does not run after the screen is gone.
     */
    private final Handler deferredHandler = new Handler();

    public static final int DEFAULT_POSITION = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_result);

        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) TextHelper.enableHomeAsUp(ab, true);

        FrameLayout adContainer = findViewById(R.id.ad_container);

        adManager = new AdHelper(this, adContainer);

        // Initialize views
        questionText = findViewById(R.id.qu1);
        optionAText = findViewById(R.id.textOption1);
        optionBText = findViewById(R.id.textOption2);
        optionCText = findViewById(R.id.textOption3);
        optionDText = findViewById(R.id.textOption4);
        TextView scoreView = findViewById(R.id.textScore);
        TextView incorrectView = findViewById(R.id.textIncorrect);
        TextView unattemptedView = findViewById(R.id.textUnattempted);
        explanationText = findViewById(R.id.explanation);
        previousButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);

        optionALayout = findViewById(R.id.option1);
        optionBLayout = findViewById(R.id.option2);
        optionCLayout = findViewById(R.id.option3);
        optionDLayout = findViewById(R.id.option4);

        // One font size from preferences is applied, in sp, to the question, all four options and
        // the explanation.
        float textSize = Preferences.getFontSize(this);
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionAText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionBText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionCText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionDText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        explanationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        resultBadge = findViewById(R.id.result_badge);

        // Retrieve data from the intent
        questions = new ArrayList<>();

        Intent intent = getIntent();
        // Counts default to 0 when absent; the correct count also serves as the score for the
        // badge below.
        int score = intent.getIntExtra(getString(R.string.correct), 0);
        int incorrect = intent.getIntExtra(getString(R.string.incorrect), 0);
        int unattempted = intent.getIntExtra(getString(R.string.unattempted), 0);
        // Questions are read as numbered extras (question key plus 0, 1, 2 and so on) until the
        // first index with no question text. A gap therefore ends the list, and an Intent without
        // index 0 gives an empty list.
        int i = 0;
        while (intent.getStringExtra(getString(R.string.question) + i) != null) {
            String questionStr = intent.getStringExtra(getString(R.string.question) + i);
            String optionA = intent.getStringExtra(getString(R.string.optionA) + i);
            String optionB = intent.getStringExtra(getString(R.string.optionB) + i);
            String optionC = intent.getStringExtra(getString(R.string.optionC) + i);
            String optionD = intent.getStringExtra(getString(R.string.optionD) + i);
            String correctAnswer = intent.getStringExtra(getString(R.string.correct) + i);
            String disc = intent.getStringExtra(getString(R.string.disc) + i);
            String userAnswer = intent.getStringExtra(getString(R.string.user) + i);

            // Each missing field gets a placeholder string resource, including a default correct
            // answer, so no null is passed to the Question constructor.
            if (questionStr == null) questionStr = getString(R.string.unknown_question);
            if (optionA == null) optionA = getString(R.string.unknown_option_a);
            if (optionB == null) optionB = getString(R.string.unknown_option_b);
            if (optionC == null) optionC = getString(R.string.unknown_option_c);
            if (optionD == null) optionD = getString(R.string.unknown_option_d);
            if (correctAnswer == null) correctAnswer = getString(R.string.option_a_correct);
            if (disc == null) disc = getString(R.string.no_explanation);
            if (userAnswer == null) userAnswer = getString(R.string.not_answered);

            // Create a Question object and add it to the list
            Question question = new Question(questionStr, optionA, optionB, optionC, optionD, correctAnswer, userAnswer, disc);
            questions.add(question);

            i++;
        }

        // Set the text in the TextViews
        scoreView.setText(getString(R.string.score_message) + score);
        incorrectView.setText(getString(R.string.incorrect_message) + incorrect);
        unattemptedView.setText(getString(R.string.unattempted_message) + unattempted);

        // Add this quiz's counts to the stored totals
        if (savedInstanceState == null) {
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.performance_data), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            int correctTotal = sharedPreferences.getInt(getString(R.string.total_correct), 0) + score;
            int incorrectTotal = sharedPreferences.getInt(getString(R.string.total_incorrect), 0) + incorrect;
            int unattemptedTotal = sharedPreferences.getInt(getString(R.string.total_unattempted), 0) + unattempted;
            editor.putInt(getString(R.string.total_correct), correctTotal);
            editor.putInt(getString(R.string.total_incorrect), incorrectTotal);
            editor.putInt(getString(R.string.total_unattempted), unattemptedTotal);

            // apply writes the three totals together in the background without blocking the UI
            // thread.
            editor.apply();
        }

        // Initialize the current index and show the first question
        currentIndex = 0;
        // The first question is drawn and the buttons set before the listeners attach; with a
        // single question, both buttons end up disabled.
        showQuestion(currentIndex);
        updateNavButtons();

        // Set button listeners
        previousButton.setOnClickListener(new PagerButtonListener(this, 0));
        nextButton.setOnClickListener(new PagerButtonListener(this, 1));

        // The badge depends on correct answers as a share of all questions read. For example, 8 of
        // 10 gives 80.0 and the top badge, 7 of 10 gives 70.0 and silver, and 5 of 10 gives 50.0
        // and bronze.
        double percentage = (score * 100.0) / questions.size();
        int badgeResId;
        if (percentage >= 80) {
            badgeResId = R.mipmap.marker;
        } else if (percentage >= 60) {
            badgeResId = R.mipmap.ic_badge_silver;
        } else {
            badgeResId = R.mipmap.ic_badge_bronze;
        }
        resultBadge.setBackgroundResource(badgeResId);
        // The badge is made visible before the pulse animation starts on it.
        resultBadge.setVisibility(View.VISIBLE);
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
        resultBadge.startAnimation(pulse);
        // The task runs 3000 ms later on deferredHandler with this activity and 1; onDestroy
        // removes it if the screen closes first.
        deferredHandler.postDelayed(new DeferredScreenTask(this, 1), 3000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the rate, share and chart items are kept, and the start-quiz item is then also
        // hidden by id.
        MenuItems.showOnly(menu, R.id.action_rate_us, R.id.action_share, R.id.chart);

        // Hide the "Start Quiz" item for the result screen
        MenuItem startQuizItem = menu.findItem(R.id.action_start_quiz);
        startQuizItem.setVisible(false);

        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Runs the back action and then finish, so the up arrow closes this screen.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handled ids return true to consume the click; any other id goes to the superclass.
        if (id == R.id.action_rate_us) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.chart) {
            ScoreDialogFragment dialog = new ScoreDialogFragment();
            dialog.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Display the question at the given index
    public final void showQuestion(int index) {
        // Out-of-range indexes are ignored and leave the screen as it was.
        if (index >= 0 && index < questions.size()) {
            Question currentQuestion = questions.get(index);

            // Set question text
            questionText.setText(currentQuestion.question);

            // Set option texts
            optionAText.setText(currentQuestion.optionA);
            optionBText.setText(currentQuestion.optionB);
            optionCText.setText(currentQuestion.optionC);
            optionDText.setText(currentQuestion.optionD);

            // Set explanation text
            explanationText.setText(currentQuestion.explanation);

            // Reset option backgrounds
            resetOptionBackground("a");
            resetOptionBackground("b");
            resetOptionBackground("c");
            resetOptionBackground("d");

            // Extract data from the question object
            String question = currentQuestion.question;
            String optionA = currentQuestion.optionA;
            String optionB = currentQuestion.optionB;
            String optionC = currentQuestion.optionC;
            String optionD = currentQuestion.optionD;
            String correctAnswer = currentQuestion.correctAnswer;
            String userAnswer = currentQuestion.selectedAnswer;
            String explanationStr = currentQuestion.explanation;

            // Set text and colors based on user's answer and correct answer
            if (question != null) questionText.setText(question);

            // Each option's text is set again right before markOptions appends its suffix, so
            // suffixes never pile up when the user pages back to a question.
            if (optionA != null) {
                optionAText.setText(optionA);
                markOptions(optionAText, userAnswer, correctAnswer, "a");
            }
            if (optionB != null) {
                optionBText.setText(optionB);
                markOptions(optionBText, userAnswer, correctAnswer, "b");
            }
            if (optionC != null) {
                optionCText.setText(optionC);
                markOptions(optionCText, userAnswer, correctAnswer, "c");
            }
            if (optionD != null) {
                optionDText.setText(optionD);
                markOptions(optionDText, userAnswer, correctAnswer, "d");
            }

            // Underscores in the explanation are replaced by the correct option's text, taken from
            // the question fields rather than the TextViews so the appended marks stay out. For
            // example, "The capital is _" with correct answer "b" and option B "Paris" becomes
            // "The capital is Paris". A correct answer other than a to d leaves the replacement
            // empty, so every underscore is removed.
            if (explanationStr != null) {
                String correctAnswerText = "";

                // Determine the correct answer to replace the underscore
                switch (correctAnswer) {
                    case "a":
                        correctAnswerText = optionA;
                        break;
                    case "b":
                        correctAnswerText = optionB;
                        break;
                    case "c":
                        correctAnswerText = optionC;
                        break;
                    case "d":
                        correctAnswerText = optionD;
                        break;
                }

                // Replace underscore in explanation with the correct answer
                String updatedExplanation = explanationStr.replace("_", correctAnswerText);

                // TextHelper puts the "Explanation:" heading before the updated text in
                // explanationText.
                TextHelper.setPrefixedText("Explanation:\n",updatedExplanation, explanationText);
            }
        }
    }

    // Helper method to mark options based on user answer
    public final void markOptions(TextView optionText, String userAnswer, String correctAnswer, String option) {
        // Options are matched as the lowercase letters a to d; a stored answer in any other form
        // matches no option and leaves it unmarked.
        boolean isUserAnswer = option.equals(userAnswer);
        boolean isCorrectAnswer = option.equals(correctAnswer);

        // Three outcomes get a suffix: picked and correct gets a tick, picked and wrong gets
        // "(Your Answer)" and a cross, and an unpicked correct option still gets a tick so the
        // right answer is visible.
        if (isUserAnswer && isCorrectAnswer) {
            // User's answer is correct
            optionText.setText(optionText.getText() + " ✔");
        } else if (isUserAnswer) {
            // User's answer is wrong
            optionText.setText(optionText.getText() + " (Your Answer) ✘");
        } else if (isCorrectAnswer) {
            // Correctly mark the correct answer
            optionText.setText(optionText.getText() + " ✔");
        }

        // Set background based on correctness
        int backgroundResId;
        // The background follows the same cases: the correct background for the correct option
        // whether picked or not, the incorrect one for a wrong pick, and the neutral one for all
        // others.
        if (isUserAnswer && isCorrectAnswer) {
            backgroundResId = R.drawable.correct_answer_background;
        } else if (isUserAnswer) {
            backgroundResId = R.drawable.incorrect_answer_background;
        } else if (isCorrectAnswer) {
            backgroundResId = R.drawable.correct_answer_background;
        } else {
            backgroundResId = R.drawable.custom_alert_dialog_background;
        }

        // Apply background resource to the corresponding option layout
        switch (option) {
            case "a":
                optionALayout.setBackgroundResource(backgroundResId);
                break;
            case "b":
                optionBLayout.setBackgroundResource(backgroundResId);
                break;
            case "c":
                optionCLayout.setBackgroundResource(backgroundResId);
                break;
            case "d":
                optionDLayout.setBackgroundResource(backgroundResId);
                break;
        }
    }

    // Reset option backgrounds
    public final void resetOptionBackground(String option) {
        // An unknown letter is ignored and leaves every row as it is.
        switch (option) {
            case "a":
                optionALayout.setBackgroundResource(R.drawable.custom_alert_dialog_background);
                break;
            case "b":
                optionBLayout.setBackgroundResource(R.drawable.custom_alert_dialog_background);
                break;
            case "c":
                optionCLayout.setBackgroundResource(R.drawable.custom_alert_dialog_background);
                break;
            case "d":
                optionDLayout.setBackgroundResource(R.drawable.custom_alert_dialog_background);
                break;
        }
    }

    // Update navigation buttons
    public final void updateNavButtons() {
        // Previous is disabled on the first question and next on the last; for example, with 5
        // questions and currentIndex 4, next is off.
        previousButton.setEnabled(currentIndex != 0);
        nextButton.setEnabled(currentIndex != questions.size() - 1);
    }

    // Button click event handlers
    public void onPreviousButtonClicked(View view) {
        // The bounds checks keep currentIndex inside the list even if the handler is reached while
        // a button is disabled; the index moves before showQuestion draws it.
        if (currentIndex > 0) {
            showQuestion(--currentIndex);
            updateNavButtons();
        }
    }

    public void onNextButtonClicked(View view) {
        if (currentIndex < questions.size() - 1) {
            showQuestion(++currentIndex);
            updateNavButtons();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending delayed callbacks are dropped before the banner is destroyed and before the
        // superclass runs.
        deferredHandler.removeCallbacksAndMessages(null);
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is loaded and resumed each time the screen returns.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before the superclass pause, in the same order onDestroy uses for
        // its cleanup.
        if (adManager != null) {
            adManager.pauseBanner();
        }
        super.onPause();
    }
}
