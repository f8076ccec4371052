package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.EcoOneQuizClickListener;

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

public class eco_one_quiz extends QuizScreen {

    /**
     * These counters are static, so they outlive this activity and are shared by every instance;
     * resetProgress and onBackPressed must both put them back to the same start values.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    public static int currentQuestion;    // index of the question currently displayed
    /**
     * Levels count from 1 while the other counters start at 0.
     */
    public static int currentLevel = 1;
    public boolean[] answeredFlags;
    public boolean[] resultFlags;
    public AdHelper adController;
    public Button skipButton;
    public Button backButton;
    public Button submitButton;
    public Button nextButton;
    public String[] questions;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;

    public String[] correctAnswers;
    public String[] explanations;
    public String[] spokenTexts;          // the user's chosen answer for each question (empty when unanswered)
    public TextView questionText;
    public TextView progressText;
    public TextView optionAText, optionBText, optionCText, optionDText;
    public TextView descriptionText;
    public TextView correctText;
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public boolean hasAnswered = false;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public RelativeLayout feedbackLayout;
    public MediaPlayer correctSound;
    public MediaPlayer secondSoundPlayer;

    public TextToSpeech speech;

    public static void resetProgress() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    // enable or disable the four option containers as a group
    public final void setOptionsEnabled(boolean enabled) {
        // Each layout is null-checked, so this can run before the views are bound; a missing
        // layout is just skipped.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    // attach the per-option click handlers
    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new EcoOneQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new EcoOneQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new EcoOneQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new EcoOneQuizClickListener(this, 1));
    }

    public final void showQuestion() {
        // Past the last question nothing is redrawn, so the views keep showing the previous
        // question.
        if (currentQuestion < questions.length) {
            questionText.setText(questions[currentQuestion]);
            optionAText.setText(optionATexts[currentQuestion]);
            optionBText.setText(optionBTexts[currentQuestion]);
            optionCText.setText(optionCTexts[currentQuestion]);
            optionDText.setText(optionDTexts[currentQuestion]);

            // Reset the option background
            optionALayout.setBackgroundResource(R.drawable.option_background);
            optionBLayout.setBackgroundResource(R.drawable.option_background);
            optionCLayout.setBackgroundResource(R.drawable.option_background);
            optionDLayout.setBackgroundResource(R.drawable.option_background);

            // Show the solution only if the question was already answered
            if (spokenTexts != null && currentQuestion >= 0 && currentQuestion < spokenTexts.length &&
                    !spokenTexts[currentQuestion].isEmpty()) {

                // Highlight the answer
                highlightOptions(spokenTexts[currentQuestion]);

                // Disable the options
                setOptionsEnabled(false);

                // Show the solution
                showSolution(currentQuestion);
                // Returning here keeps the options disabled and leaves the feedback that
                // showSolution set up.
                return;
            }
            // Enable the options and hide the feedback
            setOptionsEnabled(true);
            // INVISIBLE hides the feedback but keeps its space, so the layout does not shift
            // between questions.
            feedbackLayout.setVisibility(View.INVISIBLE);
            descriptionText.setText("");
        }
    }


    @Override
    public final Intent getIntent() {
        // Each call builds a new Intent aimed at RA instead of returning the intent that started
        // this activity.
        Intent intent = new Intent(this, RA.class);

        // first question of the current block of ten
        int levelStartQuestion = TextHelper.clamp(currentQuestion, 1, 10, 10);

        // Check the arrays
        if (questions == null || optionATexts == null || optionBTexts == null ||
                optionCTexts == null || optionDTexts == null || correctAnswers == null ||
                explanations == null || spokenTexts == null) {
            // With any array missing, RA gets an intent with no question extras.
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Sends up to ten questions, keyed 1 to 10; the loop stops at the first index past any
        // array, so a short last block sends fewer.
        for (int i = 1; i <= 10; i++) {
            // Check that levelStartQuestion stays inside the array bounds
            if (levelStartQuestion >= questions.length ||
                    levelStartQuestion >= optionATexts.length ||
                    levelStartQuestion >= optionBTexts.length ||
                    levelStartQuestion >= optionCTexts.length ||
                    levelStartQuestion >= optionDTexts.length ||
                    levelStartQuestion >= correctAnswers.length ||
                    levelStartQuestion >= explanations.length ||
                    levelStartQuestion >= spokenTexts.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            // each call stores one extra and returns the key for the next one
            String key = TextHelper.keyFor(i, "QUESTIONS");
            key = TextHelper.putExtraAndNextKey(intent, key, questions[levelStartQuestion], "OPTION_A", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionATexts[levelStartQuestion], "OPTION_B", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionBTexts[levelStartQuestion], "OPTION_C", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionCTexts[levelStartQuestion], "OPTION_D", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionDTexts[levelStartQuestion], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, correctAnswers[levelStartQuestion], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, explanations[levelStartQuestion], "USER_ANSWERS", i);
            // The user answer is the last extra for this question, so it has no next key to
            // return.
            intent.putExtra(key, spokenTexts[levelStartQuestion]);

            // Moves to the next consecutive question while i moves to the next extra slot.
            levelStartQuestion++;
        }
        return intent;
    }

    // Leaving the quiz resets its progress and returns to the level-select screen
    @Override
    public final void onBackPressed() {
        // Reset the static quiz progress so the next visit starts from the first question
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;

        if (speech != null) {
            speech.stop();
            // The options menu is only refreshed when a speech engine exists.
            invalidateOptionsMenu();
        }

        // Send the user back to the level-select screen
        Intent intent = new Intent(getApplicationContext(), eco_one_level.class);
        // The level screen is started before super.onBackPressed closes this one.
        startActivity(intent);

        super.onBackPressed();
    }

}
