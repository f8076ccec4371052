package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.WorldHisQuizActionListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import f.q_2;

public class world_his_quiz extends q_2 {

    // --- UI Component Declarations ---
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView resultTextView;
    public TextView explanationView;
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public AdHelper adManager;
    public TextView scoreTextView;
    public TextToSpeech textToSpeech;

    // --- Quiz Data ---
    public boolean[] answeredFlags;
    public boolean[] answered;
    public String[] selectedAnswers; // The user's selected answer for each question; empty if not answered.
    public String[] descriptions;  // Explanations for each question's answer.
    public String[] correctAnswers; // Correct answer for each question.
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public boolean stateFlag = false;

    // --- Game State & Progress ---
    /** Index of the question currently being displayed (0-based). */
    public static int activeQuestionIndex = 0; // Static, global progress
    /**
     * These counters are static, so they are shared by every instance and outlive the activity
     * until reset.
     */
    public static int answerLocked = 0;
    public static int wrongCount = 0;
    public static int currentLevel = 1;

    // --- Animations & Sounds ---
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;

    // --- Options Locking ---
    /**
     * Enables or disables all option layouts.
     * @param enabled True to enable options, false to disable.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run before the layouts are bound.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Sets click listeners for each option layout.
     */
    public final void setOptionClickListeners() {
        // Unlike setOptionsEnabled, this has no null checks, so the four layouts must be assigned
        // before it is called. The numbers are what tell the listeners apart and do not follow
        // option order.
        optionALayout.setOnClickListener(new WorldHisQuizActionListener(this, 5)); // 5 for Option A
        optionBLayout.setOnClickListener(new WorldHisQuizActionListener(this, 6)); // 6 for Option B
        optionCLayout.setOnClickListener(new WorldHisQuizActionListener(this, 0)); // 0 for Option C
        optionDLayout.setOnClickListener(new WorldHisQuizActionListener(this, 1)); // 1 for Option D
    }

    /**
     * Updates the UI to display the current question, its options,
     * highlights previously selected answers, and shows the explanation if the question was already answered.
     */
    public final void showQuestion() {
        // Ensure there are more questions to show.
        if (activeQuestionIndex < questions.length) { // Basic check

            // The option arrays must be at least as long as questions, or indexing them throws.
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Reset background of all options.
            optionALayout.setBackgroundResource(R.drawable.option_button_selected);
            optionBLayout.setBackgroundResource(R.drawable.option_button_selected);
            optionCLayout.setBackgroundResource(R.drawable.option_button_selected);
            optionDLayout.setBackgroundResource(R.drawable.option_button_selected);

            // If this question has been previously answered (i.e., user selected an option),
            // highlight their choice and prevent further changes to the options.
            if (selectedAnswers != null &&
                    activeQuestionIndex >= 0 && activeQuestionIndex < selectedAnswers.length &&
                    !selectedAnswers[activeQuestionIndex].isEmpty()) {

                highlightOptions(selectedAnswers[activeQuestionIndex]);
                setOptionsEnabled(false); // Disable options as it's already answered.
                showSolution(activeQuestionIndex); // Show the explanation.
            } else {
                // If not previously answered, ensure options are enabled for selection.
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation.
                scoreTextView.setText("");
            }
        }
    }

    /**
     * Resets the static quiz progress.
     */
    public static void resetProgress() {
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

    }

    /**
     * Packs the questions, options, correct answers, descriptions and the user's
     * selections of the current set of ten questions into an intent for {@link RA}.
     * @return The Intent with quiz data, or a basic Intent if data is missing.
     */
    @Override
    public final Intent getIntent() {
        // Overriding getIntent means any call to getIntent() in this activity or its base class
        // gets this freshly built intent, not the one that launched the activity.
        Intent intent = new Intent(this, RA.class);
        // The loop below reads ten consecutive indexes from this start. If it returned 20,
        // questions 20 to 29 are stored under keys numbered 1 to 10.
        int questionIndex = TextHelper.pageStart(activeQuestionIndex, 1, 10, 10);
        // --- Data Integrity Check ---
        // Ensure all necessary data arrays are initialized before proceeding.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null ||
                correctAnswers == null || descriptions == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            // The intent returned here carries no quiz extras at all.
            return intent; // Return basic intent to avoid crashing
        }

        // Package the data of ten questions, numbered 1 to 10 in the extras' keys.
        for (int i = 1; i <= 10; i++) {
            // Check if the current question index is within the bounds of all relevant arrays.
            if (questionIndex >= questions.length || questionIndex >= optionA.length || questionIndex >= optionB.length ||
                    questionIndex >= optionC.length || questionIndex >= optionD.length || questionIndex >= correctAnswers.length ||
                    questionIndex >= descriptions.length || questionIndex >= selectedAnswers.length) {
                // Extras already added for earlier keys stay in the intent. With 25 questions and
                // a start of 20, keys 1 to 5 are filled and keys 6 to 10 are absent.
                Log.w("getIntent", "Array lengths are not as expected."); // Warning if data is inconsistent
                return intent;
            }
            // Put data for the current question into the intent.
            intent.putExtra(TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), questions[questionIndex], "OPTION_A", i),
                    optionA[questionIndex], "OPTION_B", i),
                    optionB[questionIndex], "OPTION_C", i),
                    optionC[questionIndex], "OPTION_D", i),
                    optionD[questionIndex], "CORRECT_ANSWERS", i),
                    correctAnswers[questionIndex], "DESCRIPTIONS", i),
                    descriptions[questionIndex], "USER_ANSWERS", i), selectedAnswers[questionIndex]);
            questionIndex++;
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Reset static game progress variables for a fresh start next time.
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        // Stop Text-To-Speech if it's active to prevent it from continuing in the background.
        if (textToSpeech != null) {
            textToSpeech.stop();
            // The menu is refreshed only when a TextToSpeech instance exists.
            this.invalidateOptionsMenu();
        }

        // Navigate back to the level selection screen.
        Intent p = new Intent(getApplicationContext(), world_his_level.class);
        startActivity(p);

        // The level screen is started first, and then the default back handling runs.
        super.onBackPressed(); // Perform default back behavior.
    }
}
