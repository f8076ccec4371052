package com.miberix.lucentobjective;

import helper.TextHelper;

import app.quiz.PolityQuizClickListener;
import app.quiz.AdHelper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import base.QuizScreen;

public class polity_one_quiz extends QuizScreen {

    /**
     * These counters are static, so they are shared by every instance and outlive the activity;
     * resetProgress and onBackPressed must clear the same four fields.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    public static int currentQuestion;
    public static int questionSetNumber = 1;

    public boolean[] answered;
    public boolean[] answeredFlags;

    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;

    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;

    public Button optionButtonA, optionButtonB, optionButtonC, nextButton;

    public TextView questionTextView, progressView, explanationTextView, statusView;

    public Animation fadeInAnimation, fadeOutAnimation;
    public MediaPlayer correctSound, effectPlayer;

    public String[] selectedAnswers;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;

    public TextToSpeech textToSpeech;
    public AdHelper adManager;

    public boolean answerRevealed = false;

    public static void resetProgress() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        questionSetNumber = 1;
    }

    /**
     * The null checks let this run before the option layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setupClickListeners() {
        // Has no null checks, so it must run only after all four layouts are assigned. Each layout
        // gets its own listener and code.
        optionALayout.setOnClickListener(new PolityQuizClickListener(this , 5));
        optionBLayout.setOnClickListener(new PolityQuizClickListener(this , 6));
        optionCLayout.setOnClickListener(new PolityQuizClickListener(this , 0));
        optionDLayout.setOnClickListener(new PolityQuizClickListener(this, 1));
    }

    public final void showQuestion() {
        // Past the last question the screen is left as it is.
        if (currentQuestion >= questions.length) return;

        questionTextView.setText(questions[currentQuestion]);
        optionATextView.setText(optionA[currentQuestion]);
        optionBTextView.setText(optionB[currentQuestion]);
        optionCTextView.setText(optionC[currentQuestion]);
        optionDTextView.setText(optionD[currentQuestion]);

        optionALayout.setBackgroundResource(R.drawable.default_option_shape);
        optionBLayout.setBackgroundResource(R.drawable.default_option_shape);
        optionCLayout.setBackgroundResource(R.drawable.default_option_shape);
        optionDLayout.setBackgroundResource(R.drawable.default_option_shape);

        // A non-empty entry marks an answered question. Entries must not be null, because isEmpty
        // is called on them.
        if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
            // Answer has been given for this question before
            highlightAnswer(selectedAnswers[currentQuestion]);
            setOptionsEnabled(false);
            showExplanation(currentQuestion);
        } else {
            setOptionsEnabled(true); // Enable clicks

            // Hide explanation for unanswered question
            explanationLayout.setVisibility(View.INVISIBLE);
            explanationTextView.setText("");
        }
    }
    /**
     * This overrides Activity.getIntent, so callers get a new RA intent instead of the one that
     * launched this screen.
     */
    @Override
    public final Intent getIntent(){
        // Create an Intent to start RA
        Intent intent = new Intent(polity_one_quiz.this, RA.class);

        // Pass arrays to RA
        int startIndex = TextHelper.blockStart(currentQuestion, 1, 10, 10);
        // Extras are numbered 1 to 10 by position in the block, not by array index.
        int subQuestionLength = 10;

        if (questions != null && optionA != null && optionB != null && optionC != null &&
                optionD != null && correctAnswers != null && explanations != null && selectedAnswers != null) {
            // Loop over sub-arrays and put them into the Intent
            for (int i = 1; i <= subQuestionLength; i++) {
                int index = startIndex + i - 1;
                // Check if the indices are within the array bounds
                if (index < questions.length && index < optionA.length &&
                        index < optionB.length && index < optionC.length &&
                        index < optionD.length && index < correctAnswers.length &&
                        index < explanations.length && index < selectedAnswers.length) {

                    // Each helper call stores one extra and yields the key for the next one
                    String key = TextHelper.indexedKey(i, "QUESTIONS");
                    // The order matters: each value is stored under the key from the previous
                    // call. The next prefix in the chain names where the following array's value
                    // goes.
                    key = TextHelper.putExtraNextKey(intent, key, questions[index], "OPTION_A", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionA[index], "OPTION_B", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionB[index], "OPTION_C", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionC[index], "OPTION_D", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionD[index], "CORRECT_ANSWERS", i);
                    key = TextHelper.putExtraNextKey(intent, key, correctAnswers[index], "DESCRIPTIONS", i);
                    key = TextHelper.putExtraNextKey(intent, key, explanations[index], "USER_ANSWERS", i);
                    // The last key returned in the chain, built from USER_ANSWERS, holds the
                    // chosen answer.
                    intent.putExtra(key, selectedAnswers[index]);
                } else {
                    // Handle the case when array lengths are not as expected
                    Log.w("getIntent", "Array lengths are not as expected.");
                    // A short final block stops here, so RA gets fewer than 10 numbered entries.
                    break; // Exit the loop
                }
            }
        } else {
            // Handle the case when one or more arrays are null
            Log.e("getIntent", "One or more arrays are null.");
        }

        // If any array is null, the intent carries no question extras.
        return intent;

    }
    @Override
    public final void onBackPressed() {
        // Reset quiz state
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        questionSetNumber = 1;

        // Stop TTS if active
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Go to polity_one_level page
        Intent intent = new Intent(getApplicationContext(), polity_one_level.class);
        // The level screen is started before super.onBackPressed runs.
        startActivity(intent);

        // Call parent method
        super.onBackPressed();
    }
}
