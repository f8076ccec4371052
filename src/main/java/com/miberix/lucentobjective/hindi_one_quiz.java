package com.miberix.lucentobjective;

import helpers.TextHelper;
import app.quiz.AdHelper;
import app.quiz.QuizActionListener2;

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

public class hindi_one_quiz extends q_2 {
    public AdHelper adManager;
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView scoreTextView;
    public TextView progressTextView;
    public TextToSpeech tts;

    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;

    public RelativeLayout solutionLayout;
    public Button submitButton;

    public TextView explanationTextView;
    public Animation solutionAnimation;
    public String[] questions;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;
    /**
     * These counters are static, so every instance shares them and they outlive a single activity;
     * reset() and onBackPressed put them back to their starting values.
     */
    public static int correctCount = 0;
    public static int wrongCount = 0;
    public static int currentIndex = 0;
    public static int levelNumber = 1;
    public String[] correctAnswers;
    public String[] explanations;
    public String[] selectedAnswers;
    public MediaPlayer firstMediaPlayer;
    public MediaPlayer secondMediaPlayer;
    public Button showAnswerButton;

    public static void reset() {
        correctCount = 0;
        wrongCount = 0;
        currentIndex = 0;
        levelNumber = 1;
    }

    public boolean[] answerChecked;
    public boolean[] questionAnswered;
    public boolean answerShown = false;
    public Button backButton;
    public Button nextButton;
    public Animation shakeAnimation;

    // Enables or disables the four option layouts
    public final void setOptionsEnabled(boolean isEnabled) {
        if (optionALayout != null) optionALayout.setEnabled(isEnabled);
        if (optionBLayout != null) optionBLayout.setEnabled(isEnabled);
        if (optionCLayout != null) optionCLayout.setEnabled(isEnabled);
        if (optionDLayout != null) optionDLayout.setEnabled(isEnabled);
    }

    // The number selects which action the shared listener performs
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new QuizActionListener2(this, 5));
        optionBLayout.setOnClickListener(new QuizActionListener2(this, 6));
        optionCLayout.setOnClickListener(new QuizActionListener2(this, 0));
        optionDLayout.setOnClickListener(new QuizActionListener2(this, 1));
    }

    public final void showCurrentQuestion() {
        // Once currentIndex reaches questions.length nothing is updated, and the screen keeps
        // showing the last question.
        if (currentIndex < questions.length) {
            // Set question text and options
            questionTextView.setText(questions[currentIndex]);
            optionATextView.setText(optionATexts[currentIndex]);
            optionBTextView.setText(optionBTexts[currentIndex]);
            optionCTextView.setText(optionCTexts[currentIndex]);
            optionDTextView.setText(optionDTexts[currentIndex]);

            // Reset the background for all options
            optionALayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionBLayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionCLayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionDLayout.setBackgroundResource(R.drawable.quiz_unselected);

            // Check if the current question was previously answered
            if (selectedAnswers != null && currentIndex >= 0 && currentIndex < selectedAnswers.length && !selectedAnswers[currentIndex].isEmpty()) {
                highlightAnswer(selectedAnswers[currentIndex]); // Highlight the selected answer
                setOptionsEnabled(false); // Disable further selection
                showSolution(currentIndex); // Show the solution for the answered question
            } else {
                // If not answered, enable options for interaction
                setOptionsEnabled(true);
                solutionLayout.setVisibility(View.INVISIBLE); // Hide solution layout
                explanationTextView.setText(""); // Clear explanation text
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Because this overrides getIntent, any caller of getIntent gets this freshly built RA
        // intent rather than the one that started the activity.
        Intent intent = new Intent(this, RA.class);
        // Index of the first question in the block of ten copied below.
        int start = TextHelper.blockStartIndex(currentIndex, 1, 10, 10);

        // If any array is missing, the intent goes out with no question extras at all.
        if (questions == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                optionDTexts == null || correctAnswers == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // The extra keys are numbered 1 to 10 (i), while j walks the arrays from start, so
        // "QUESTIONS1" holds questions[start].
        for (int i = 1, j = start; i <= 10; i++, j++) {
            // Copying stops at the first index past the end of any array, so a short last block
            // sends fewer than ten entries and the higher-numbered keys are absent.
            if (j >= questions.length || j >= optionATexts.length || j >= optionBTexts.length ||
                    j >= optionCTexts.length || j >= optionDTexts.length || j >= correctAnswers.length ||
                    j >= explanations.length || j >= selectedAnswers.length) {

                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            intent.putExtra("QUESTIONS" + i, questions[j]);
            intent.putExtra("OPTION_A" + i, optionATexts[j]);
            intent.putExtra("OPTION_B" + i, optionBTexts[j]);
            intent.putExtra("OPTION_C" + i, optionCTexts[j]);
            intent.putExtra("OPTION_D" + i, optionDTexts[j]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[j]);
            intent.putExtra("DESCRIPTIONS" + i, explanations[j]);
            intent.putExtra("USER_ANSWERS" + i, selectedAnswers[j]);
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Same values as reset().
        correctCount = 0;
        wrongCount = 0;
        currentIndex = 0;
        levelNumber = 1;
        // Stop TTS if it's speaking
        if (tts != null) {
            tts.stop();
            // The options menu is refreshed only when a TTS engine exists.
            invalidateOptionsMenu();
        }
        // Start another activity using an Intent
        Intent intent = new Intent(getApplicationContext(), hindi_one_level.class);
        // The level screen is started before super.onBackPressed, which then handles closing this
        // activity.
        startActivity(intent);

        // Call the superclass implementation of onBackPressed
        super.onBackPressed();
    }
}
