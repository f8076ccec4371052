/*
 * Builds a quiz result screen from up to ten questions passed as intent extras, tallies correct,
 * incorrect and skipped answers, adds those counts to stored all-time totals, and picks a badge
 * from the score. onCreate fills the questions list and sets currentIndex to 0; showQuestion,
 * markOptions, resetOptionBackground and setOptionHighlight then render one question at a time
 * with its options marked. The previous and next handlers move currentIndex within the list bounds
 * and call updateNavButtons to enable or disable the buttons. The banner helper follows the
 * activity lifecycle, and a task posted to deferredHandler three seconds after creation is
 * cancelled in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.NavigationClickListener;
import app.quiz.ScoreDialogFragment;

import share.AppShareHelper;

import app.tasks.DeferredScreenTask;

import settings.Preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity
{
    public TextView explanationView;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public RelativeLayout optionAContainer;
    public RelativeLayout optionBContainer;
    public RelativeLayout optionCContainer;
    public RelativeLayout optionDContainer;
    public TextView questionView;
    /**
     * Holds Question objects in display order; onCreate always adds exactly ten, so indexes run
     * from 0 to 9.
     */
    public ArrayList questions;
    /**
     * Index into questions of the question on screen; kept between 0 and questions.size() - 1 by
     * the navigation handlers.
     */
    public int currentIndex;
    public ImageView resultIcon;
    public Button nextButton;
    public Button previousButton;
    public AdHelper lifecycleHelper;
    /**
     * Carries the delayed task posted at the end of onCreate; onDestroy clears it so the task
     * cannot run after the activity is gone.
     */
    private final Handler deferredHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            TextHelper.setHomeAsUpEnabled(supportActionBar, true);
        }
        this.lifecycleHelper = new AdHelper(this, findViewById(R.id.adContainerView));

        this.questionView = findViewById(R.id.questionView);
        this.optionAView = findViewById(R.id.optionA);
        this.optionBView = findViewById(R.id.optionB);
        this.optionCView = findViewById(R.id.optionC);
        this.optionDView = findViewById(R.id.optionD);
        TextView correctTextView = findViewById(R.id.correctTextView);
        TextView incorrectTextView = findViewById(R.id.incorrectTextView);
        TextView skippedTextView = findViewById(R.id.skippedTextView);
        this.explanationView = findViewById(R.id.explanationView);
        this.previousButton = findViewById(R.id.previousButton);
        this.nextButton = findViewById(R.id.nextButton);
        this.optionAContainer = findViewById(R.id.optionAContainer);
        this.optionBContainer = findViewById(R.id.optionBContainer);
        this.optionCContainer = findViewById(R.id.optionCContainer);
        this.optionDContainer = findViewById(R.id.optionDContainer);

        // Apply the stored text size preference
        float textSize = Preferences.getTextSize(this);
        this.questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.optionAView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.optionBView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.optionCView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.optionDView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.explanationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        this.resultIcon = findViewById(R.id.resultIcon);
        this.questions = new ArrayList();
        // Both reads and writes of the all-time totals go through this preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.button_states_key), MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        int alltimeCorrect = sharedPreferences.getInt(getString(R.string.correct_answers_key), 0);
        int alltimeIncorrect = sharedPreferences.getInt(getString(R.string.incorrect_answers_key), 0);
        int alltimeSkipped = sharedPreferences.getInt(getString(R.string.skipped_questions_key), 0);
        int sessionCorrect = 0;
        int sessionIncorrect = 0;
        int sessionSkipped = 0;
        // Extra keys are a string resource followed by the question number 1 to 10, for example
        // the question text key with "3" appended for the third question.
        for (i = 1; i <= 10; i++) {
            String string = getIntent().getStringExtra(getString(R.string.question_text_key) + i);
            String string2 = getIntent().getStringExtra(getString(R.string.option_a_key) + i);
            String string3 = getIntent().getStringExtra(getString(R.string.option_b_key) + i);
            String string4 = getIntent().getStringExtra(getString(R.string.option_c_key) + i);
            String string5 = getIntent().getStringExtra(getString(R.string.option_d_key) + i);
            String string6 = getIntent().getStringExtra(getString(R.string.correct_answer_key) + i);
            String string7 = getIntent().getStringExtra(getString(R.string.explanation_text_key) + i);
            String string8 = getIntent().getStringExtra(getString(R.string.selected_answer_key) + i);
            // Each missing extra is replaced with a resource default, so no Question field built
            // here is null.
            if (string == null) {
                string = getString(R.string.default_question_text);
            }
            if (string2 == null) {
                string2 = getString(R.string.default_option_a);
            }
            if (string3 == null) {
                string3 = getString(R.string.default_option_b);
            }
            if (string4 == null) {
                string4 = getString(R.string.default_option_c);
            }
            if (string5 == null) {
                string5 = getString(R.string.default_option_d);
            }
            if (string6 == null) {
                string6 = getString(R.string.default_correct_answer);
            }
            if (string7 == null) {
                string7 = getString(R.string.default_explanation_text);
            }
            if (string8 == null) {
                string8 = getString(R.string.default_selected_answer);
            }
            // The Question is built before the empty check below, so it keeps an empty selected
            // answer as received; the replacement only affects the tally.
            this.questions.add(new Question(string, string2, string3, string4, string5, string6, string8, string7));
            if (string8.isEmpty()) {
                string8 = getString(R.string.default_selected_answer);
            }
            // A skip is detected by this exact text, an answer matches by string equality with the
            // correct answer, and anything else counts as incorrect, including a default selected
            // answer that is neither.
            if (string8.equals("No answer provided")) {
                sessionSkipped++;
                Log.d("QuizApp", "Skipped Question: " + i);
            } else if (string8.equals(string6)) {
                sessionCorrect++;
                Log.d("QuizApp", "Correct Question: " + i);
            } else {
                sessionIncorrect++;
                Log.d("QuizApp", "Incorrect Question: " + i);
            }
        }
        // Totals are only updated on a fresh creation; on a recreation with saved state the
        // session would otherwise be added to the all-time counts a second time.
        if (savedInstanceState == null) {
            edit.putInt("correctAnswers", alltimeCorrect + sessionCorrect);
            edit.putInt("incorrectAnswers", alltimeIncorrect + sessionIncorrect);
            edit.putInt("skippedQuestions", alltimeSkipped + sessionSkipped);
            edit.apply();
        }
        correctTextView.setText("Correct: " + sessionCorrect);
        incorrectTextView.setText("Incorrect: " + sessionIncorrect);
        skippedTextView.setText("Skipped: " + sessionSkipped);
        // Starting at 0 leaves the previous button disabled after updateNavButtons.
        this.currentIndex = 0;
        showQuestion(this.currentIndex);
        updateNavButtons();
        this.previousButton.setOnClickListener(new NavigationClickListener(this, 0));
        this.nextButton.setOnClickListener(new NavigationClickListener(this, 1));
        // The divisor is the list size, ten here; for example 7 correct gives 70.0, which falls in
        // the silver range below.
        double correctPecentage = ((double) sessionCorrect * 100.0d) / ((double) this.questions.size());
        // Pick the result icon by score
        if (correctPecentage >= 80.0d) {
            this.resultIcon.setBackgroundResource(R.mipmap.marker);
        } else if (correctPecentage >= 60.0d) {
            this.resultIcon.setBackgroundResource(R.mipmap.ic_badge_silver);
        } else {
            this.resultIcon.setBackgroundResource(R.mipmap.ic_badge_bronze);
        }
        this.resultIcon.setVisibility(View.VISIBLE);
        this.resultIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.triptoright));
        // Runs three seconds after creation unless onDestroy removes it first.
        deferredHandler.postDelayed(new DeferredScreenTask(this, 2), 3000L);
    }

    public final void showQuestion(int index) {
        Question question = (Question) this.questions.get(index);
        String questionText = question.questionText;
        String optionA = question.optionA;
        String optionB = question.optionB;
        String optionC = question.optionC;
        String optionD = question.optionD;
        String correctAnswer = question.correctAnswer;
        String selectedAnswer = question.selectedAnswer;
        String explanationText = question.explanation;
        // Text is set here and again below, which resets each option before markOptions appends
        // its suffix, so revisiting a question never stacks a second mark.
        this.questionView.setText(questionText);
        this.optionAView.setText(optionA);
        this.optionBView.setText(optionB);
        this.optionCView.setText(optionC);
        this.optionDView.setText(optionD);
        this.explanationView.setText(explanationText);
        // All four containers go back to the default background first, so highlights from the
        // previously shown question do not remain.
        resetOptionBackground("a");
        resetOptionBackground("b");
        resetOptionBackground("c");
        resetOptionBackground("d");
        if (questionText != null) {
            this.questionView.setText(questionText);
        }
        if (optionA != null) {
            this.optionAView.setText(optionA);
            markOptions(this.optionAView, selectedAnswer, correctAnswer, "a");
        }
        if (optionB != null) {
            this.optionBView.setText(optionB);
            markOptions(this.optionBView, selectedAnswer, correctAnswer, "b");
        }
        if (optionC != null) {
            this.optionCView.setText(optionC);
            markOptions(this.optionCView, selectedAnswer, correctAnswer, "c");
        }
        if (optionD != null) {
            this.optionDView.setText(optionD);
            markOptions(this.optionDView, selectedAnswer, correctAnswer, "d");
        }
        // Underscores in the explanation are filled in with the text of the correct option.
        if (explanationText != null) {
            // The plain option text from the question is used, without any suffix appended by
            // markOptions, such as " ✔".
            String correctAnswerText = "";
            // The correct answer is matched as a letter from "a" to "d"; any other value leaves
            // the replacement text empty.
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
            TextHelper.setPrefixedText("Explanation:\n", explanationText.replace("_", correctAnswerText), this.explanationView);
        }
    }

    /**
     * Appends a mark to the option text and sets its container background. For example, with
     * selected "b" and correct "c", option b gets "(Your Answer) ✘" and a wrong border, option c
     * gets " ✔" and a correct border, and a and d keep the default.
     */
    public final void markOptions(TextView optionView, String selectedAnswer, String correctAnswer, String optionAlphabet) {
        boolean isSelected = optionAlphabet.equals(selectedAnswer);
        boolean isCorrect = optionAlphabet.equals(correctAnswer);
        if (isSelected && isCorrect) {
            optionView.setText(optionView.getText() + " ✔"); // Selected and correct
        } else if (isSelected) {
            optionView.setText(optionView.getText() + " (Your Answer) ✘"); // Selected but wrong
        } else if (isCorrect) {
            optionView.setText(optionView.getText() + " ✔"); // Correct answer
        }

        // Update the background color
        if (!isSelected && !isCorrect) {
            // Neither selected nor correct, mark default.
            resetOptionBackground(optionAlphabet);
        } else {
            // Correct answers get the correct border, a wrong selection the wrong border
            setOptionHighlight(optionAlphabet, isCorrect);
        }
    }

    /**
     * Maps a letter from "a" to "d" to its container and sets the plain background; any other
     * letter changes nothing.
     */
    public final void resetOptionBackground(String optionAlphabet) {
        RelativeLayout container;
        switch (optionAlphabet) {
            case "a":
                container = this.optionAContainer;
                break;
            case "b":
                container = this.optionBContainer;
                break;
            case "c":
                container = this.optionCContainer;
                break;
            case "d":
                container = this.optionDContainer;
                break;
            default:
                return;
        }
        container.setBackgroundResource(R.drawable.option_background);
    }

    /**
     * Uses the same letter-to-container mapping as resetOptionBackground, choosing the correct or
     * wrong border from isCorrect.
     */
    public final void setOptionHighlight(String optionAlphabet, boolean isCorrect) {
        int backgroundResId = isCorrect ? R.drawable.correct_border_background : R.drawable.wrong_border_background;
        RelativeLayout container;
        switch (optionAlphabet) {
            case "a":
                container = this.optionAContainer;
                break;
            case "b":
                container = this.optionBContainer;
                break;
            case "c":
                container = this.optionCContainer;
                break;
            case "d":
                container = this.optionDContainer;
                break;
            default:
                return;
        }
        container.setBackgroundResource(backgroundResId);
    }

    public final void updateNavButtons() {
        // With ten questions, previous is disabled at index 0 and next at index 9; a single
        // question would disable both.
        this.previousButton.setEnabled(this.currentIndex != 0);
        this.nextButton.setEnabled(this.currentIndex != this.questions.size() - 1);
    }

    public void onPreviousButtonClicked(View v) {
        // The bound is checked here as well as by the button state, so a call at the first
        // question does nothing.
        if (this.currentIndex > 0) {
            this.currentIndex--;
            showQuestion(this.currentIndex);
            updateNavButtons();
        }
    }

    public void onNextButtonClicked(View v) {
        // At the last index the call returns without changing currentIndex or redrawing.
        if (this.currentIndex < this.questions.size() - 1) {
            this.currentIndex++;
            showQuestion(this.currentIndex);
            updateNavButtons();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result_ativity_menu, menu);
        // The submit item from the shared menu has no use on this screen, so it is hidden.
        menu.findItem(R.id.action_submit_answers).setVisible(false);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about_app) {
            // Opens whatever URI the about-app string resource holds with a view intent.
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setData(Uri.parse(getString(R.string.about_app_intent)));
            startActivity(shareIntent);
            return true;
        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id != R.id.action_show_chart) {
            return super.onOptionsItemSelected(item);
        } else {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
    }

    @Override
    public final void onPause() {
        if (this.lifecycleHelper != null) {
            // The banner is paused before the activity itself pauses.
            this.lifecycleHelper.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.lifecycleHelper != null) {
            // The banner is loaded and resumed after super.onResume, each time the activity comes
            // back to the foreground.
            this.lifecycleHelper.loadBanner();
            this.lifecycleHelper.resumeBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.destroyBanner();
        }
        // Passing null removes every pending callback and message on this handler, including the
        // deferred screen task.
        deferredHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }
}
