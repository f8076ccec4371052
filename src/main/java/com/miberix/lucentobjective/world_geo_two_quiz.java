package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.WorldGeoTwoQuizClickListener;
import base.QuizScreen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Quiz progress lives in static fields, so it is shared by every instance and outlives this screen
 * until reset.
 */
public class world_geo_two_quiz extends QuizScreen {
    public static int currentStage = 1;
    public static int answerSubmitted = 0;
    public static int answeredCount = 0;
    public static int activeQuestionIndex = 0;
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] descriptions;
    public String[] userAnswers;
    public AdHelper adController;
    public TextView questionTextView;
    public boolean[] answeredFlags;
    public boolean[] correctFlags;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public boolean answerRevealed = false;
    /**
     * Sets the same starting values as onBackPressed; keep the two in step.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
    }
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextView explanationView;
    public TextView progressTextView;
    public Button skipButton;
    public TextView scoreTextView;
    public Button speakButton;
    public Button backButton;
    public Button hintButton;
    public TextToSpeech textToSpeech;
    /**
     * Null checks let this run before the option layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
    /**
     * The codes are not in A-to-D order, so keep each paired with its layout rather than
     * renumbering by position.
     */
    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 1));
    }
    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;

    public final void showQuestion() {
        // An index past the last question leaves the previous question on screen.
        if (activeQuestionIndex < questions.length) {
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);
            // Clear any highlight left by the previous question before marking this one.
            optionALayout.setBackgroundResource(R.drawable.outer_layout);
            optionBLayout.setBackgroundResource(R.drawable.outer_layout);
            optionCLayout.setBackgroundResource(R.drawable.outer_layout);
            optionDLayout.setBackgroundResource(R.drawable.outer_layout);
            // A non-empty stored answer means this question was already answered, so its choice
            // and explanation are shown and the options are locked. An in-range entry that is null
            // throws here.
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightOptions(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showExplanation(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                // Hide the explanation and clear its text so the previous question's explanation
                // doesn't show.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    // Packs the current page of ten questions into the result screen's intent.
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int startQuestionIndex = TextHelper.pageStart(activeQuestionIndex, 1, 10, 10);
        if (questions != null && optionA != null && optionB != null && optionC != null && optionD != null &&
                correctAnswers != null && descriptions != null && userAnswers != null) {
            // Extra keys are numbered 1 to 10, while i indexes the source arrays from the page
            // start.
            for (int i = startQuestionIndex, resultIndex = 1; resultIndex <= 10; i++, resultIndex++) {
                if (i < questions.length && i < optionA.length && i < optionB.length && i < optionC.length
                        && i < optionD.length && i < correctAnswers.length && i < descriptions.length && i < userAnswers.length) {
                    intent.putExtra(TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent,
                            TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.indexedKey(resultIndex, "QUESTIONS"), questions[i], "OPTION_A", resultIndex),
                                    optionA[i], "OPTION_B", resultIndex), optionB[i], "OPTION_C", resultIndex),
                            optionC[i], "OPTION_D", resultIndex), optionD[i], "CORRECT_ANSWERS", resultIndex),
                            correctAnswers[i], "DESCRIPTIONS", resultIndex), descriptions[i], "USER_ANSWERS", resultIndex), userAnswers[i]);
                } else {
                    // Stops at the first index any array lacks, so entries already added stay and
                    // the last page can hold fewer than ten.
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return intent;
                }
            }
        } else {
            // The intent is still returned, with no question extras.
            Log.e("getIntent", "One or more arrays are null.");
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Same reset as resetProgress, so the next visit starts at stage 1, question 0.
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;

        // Stop speech so it doesn't keep playing after leaving.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        Intent intent = new Intent(getApplicationContext(), world_geo_two_level.class);
        startActivity(intent);
        super.onBackPressed();
    }

}
