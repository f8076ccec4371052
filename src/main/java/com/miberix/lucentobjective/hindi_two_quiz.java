package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.HindiQuizActionListener;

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

public class hindi_two_quiz extends q_2 {

    // --- Coordinator fields ---
    public TextView questionView, descriptionView, explanationView, scoreView;
    public Button checkButton, previousButton, nextButton, hintButton;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    public Animation correctAnimation, wrongAnimation;
    public MediaPlayer correctSound, effectPlayer;
    public TextToSpeech tts;
    public AdHelper adHelper;

    // --- State Fields ---
    public static int answerLock;
    /**
     * These are static, so they are shared by all instances and persist until resetProgress or a
     * back press clears them.
     */
    public static int wrongCount;
    public boolean answerShown = false;
    public static int currentQuestion;
    public boolean[] answered;
    public boolean[] correctFlags;

    // --- Per-question learning data ---
    public String[] optionLabels, optionATexts, optionBTexts, optionCTexts, correctAnswers, correctAnswers2, explanations, selectedAnswers;

    // --- Static Configuration ---
    public static int currentLevel = 1;

    /**
     * Resets the game progress to the initial state.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    /**
     * Enables or disables user interaction with all option layouts.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run before the layouts are bound.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    // Registers the click listeners of the four option layouts
    public final void setClickListeners() {
        optionALayout.setOnClickListener(new HindiQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new HindiQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new HindiQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new HindiQuizActionListener(this, 1));
    }

    /**
     * Displays the current question and options, restoring state if necessary.
     */
    public final void showQuestion() {
        // An index past the last question leaves the screen unchanged.
        if (currentQuestion < optionLabels.length) {
            questionView.setText(optionLabels[currentQuestion]);
            optionAView.setText(optionATexts[currentQuestion]);
            optionBView.setText(optionBTexts[currentQuestion]);
            optionCView.setText(optionCTexts[currentQuestion]);
            optionDView.setText(correctAnswers[currentQuestion]);

            // Every border is reset first so a highlight from the previously shown question does
            // not carry over.
            optionALayout.setBackgroundResource(R.drawable.answer_option_border);
            optionBLayout.setBackgroundResource(R.drawable.answer_option_border);
            optionCLayout.setBackgroundResource(R.drawable.answer_option_border);
            optionDLayout.setBackgroundResource(R.drawable.answer_option_border);

            // A non-empty saved answer marks the question as already answered, so its choice is
            // highlighted, the options are locked and the solution is shown again; an empty string
            // leaves it open for input.
            if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
                highlightOptions(selectedAnswers[currentQuestion]);
                setOptionsEnabled(false);
                showSolution(currentQuestion);
            } else {
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }


    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int startIndex = TextHelper.firstIndex(currentQuestion, 1, 10, 10);

        // If any array is null, the intent is returned without question extras.
        if (optionLabels == null || optionATexts == null || optionBTexts == null || optionCTexts == null
                || correctAnswers == null || correctAnswers2 == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        int currentIndex = startIndex;
        // Ten consecutive questions from startIndex are packed, numbered 1 to 10 in the extras.
        for (int questionNumber = 1; questionNumber <= 10; questionNumber++) {
            // The loop stops at the first index any array cannot reach, so the intent keeps the
            // questions already added and may carry fewer than ten.
            if (currentIndex >= optionLabels.length || currentIndex >= optionATexts.length || currentIndex >= optionBTexts.length || currentIndex >= optionCTexts.length
                    || currentIndex >= correctAnswers.length || currentIndex >= correctAnswers2.length || currentIndex >= explanations.length || currentIndex >= selectedAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
            // Each call puts the value under the given key and returns the next numbered key
            String key = TextHelper.numberedKey(questionNumber, "QUESTIONS");
            key = TextHelper.putExtraThenKey(intent, key, optionLabels[currentIndex], "OPTION_A", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionATexts[currentIndex], "OPTION_B", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionBTexts[currentIndex], "OPTION_C", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionCTexts[currentIndex], "OPTION_D", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, correctAnswers[currentIndex], "CORRECT_ANSWERS", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, correctAnswers2[currentIndex], "DESCRIPTIONS", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, explanations[currentIndex], "USER_ANSWERS", questionNumber);
            // The last key returned by the chain receives the selected answer, so the calls above
            // must stay in this order.
            intent.putExtra(key, selectedAnswers[currentIndex]);
            currentIndex++;
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Reset all relevant state fields to their default values
        answerLock = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
        // Speech is stopped before leaving so it does not continue over the level screen.
        if (tts != null) { // Check if tts is not null before using it
            tts.stop();
            invalidateOptionsMenu();
        }
        // The level screen is started before super finishes this activity.
        Intent intent1 = new Intent(getApplicationContext(), hindi_two_level.class);
        startActivity(intent1);
        super.onBackPressed();
    }
}
