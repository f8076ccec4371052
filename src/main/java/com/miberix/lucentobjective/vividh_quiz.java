package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.VividhQuizActionListener;
import f.q_2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class vividh_quiz extends q_2 {

    // Static fields for quiz state
    public static int correctCount;
    /**
     * These counters are static, so they outlive this activity instance; only resetProgress and
     * onBackPressed clear them.
     */
    public static int answerSubmitted;
    public static int currentIndex;
    public static int currentPage = 1;

    public boolean[] answeredFlags;
    public boolean[] correctFlags;

    // Quiz Data arrays
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] descriptions;

    // UI Views
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;

    // Button Views
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;

    public TextView questionText;
    public TextView scoreText;
    public TextView explanationView;
    public TextView progressText;

    // Animations for UI transitions
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public MediaPlayer correctAnswerPlayer;
    public MediaPlayer wrongAnswerPlayer;

    // Answers the user has given, one per question
    public String[] spokenTexts;

    // Layouts for the options
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout feedbackLayout;

    public TextToSpeech textToSpeech;
    public AdHelper adHelper;
    public boolean answerLocked = false;

    /**
     * Resets all static progress counters to their initial values.
     */
    public static void resetProgress() {
        correctCount = 0;
        answerSubmitted = 0;
        currentIndex = 0;
        currentPage = 1;
    }

    /**
     * Enables or disables all option clickable layouts.
     * @param enabled True to enable the options, false to disable them.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run before the layouts are bound.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Sets up click listeners for each of the four quiz options.
     * Each listener is assigned a unique ID to identify the selected option.
     */
    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new VividhQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new VividhQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new VividhQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new VividhQuizActionListener(this, 1));
    }

    /**
     * Displays the current question and its options on the screen,
     * resetting the option highlights. If the question was already answered,
     * the given answer and its explanation are shown and the options stay locked.
     */
    public final void showQuestion() {
        // An index at or past the end changes nothing, so the previous question stays on screen.
        if (currentIndex < questions.length) {
            // Set question and answer texts
            questionText.setText(questions[currentIndex]);
            optionAView.setText(optionA[currentIndex]);
            optionBView.setText(optionB[currentIndex]);
            optionCView.setText(optionC[currentIndex]);
            optionDView.setText(optionD[currentIndex]);

            // Reset all option layouts to their default background
            optionALayout.setBackgroundResource(R.drawable.quiz13);
            optionBLayout.setBackgroundResource(R.drawable.quiz13);
            optionCLayout.setBackgroundResource(R.drawable.quiz13);
            optionDLayout.setBackgroundResource(R.drawable.quiz13);

            // Check whether this question already has an answer
            boolean hasSpokenTexts = spokenTexts != null
                    && currentIndex >= 0
                    && currentIndex < spokenTexts.length
                    && !spokenTexts[currentIndex].isEmpty();

            // An empty string marks an unanswered question. Backgrounds are reset first, so
            // highlightOptions starts from the plain state and no highlight from the previous
            // question remains.
            if (hasSpokenTexts) {
                // Show the recorded answer and lock the options
                highlightOptions(spokenTexts[currentIndex]);
                setOptionsEnabled(false);
                showExplanation(currentIndex); // Show the explanation
            } else {
                // Not answered yet, enable options
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    /**
     * Creates an intent for RA carrying the ten questions of the current page
     * together with their options, answers and descriptions.
     * @return The prepared Intent.
     */
    @Override
    public final Intent getIntent() {
        // This overrides Activity.getIntent, so every getIntent() call on this activity returns a
        // newly built intent aimed at RA, not the one that launched it.
        Intent intent = new Intent(this, RA.class);
        // The clamped value is the first array index copied, and it advances once per key number.
        int index = TextHelper.clampIndex(currentIndex, 1, 10, 10);
        // If any array is null, the intent names only RA and carries no quiz extras.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Key numbers always run 1 to 10 whatever the page, so key i holds entry start + i - 1.
        // For example, a start of 20 puts entries 20 to 29 under keys 1 to 10.
        for (int i = 1; i <= 10; i++) {
            // This is checked before each write. If the arrays run short, the intent keeps the key
            // numbers already written and has nothing for the rest.
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length || index >= spokenTexts.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }

            // Each helper call stores a value under the current key and returns the next numbered key
            intent.putExtra(TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent, TextHelper.numberedKey(i, "QUESTIONS"), questions[index], "OPTION_A", i),
                    optionA[index], "OPTION_B", i),
                    optionB[index], "OPTION_C", i), optionC[index], "OPTION_D", i), optionD[index], "CORRECT_ANSWERS", i),
                    correctAnswers[index], "DESCRIPTIONS", i), descriptions[index], "USER_ANSWERS", i), spokenTexts[index]);
            index++;
        }
        return intent;
    }

    /**
     * Called when the user presses the back button.
     * It resets all quiz progress, stops any ongoing text-to-speech
     * and returns to the level screen.
     */
    @Override
    public final void onBackPressed() {
        // This is the same reset as resetProgress, so keep both in step.
        correctCount = 0;
        answerSubmitted = 0;
        currentIndex = 0;
        currentPage = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // super.onBackPressed() is not called, so this activity is not finished here; the level
        // screen is started on top of it.
        Intent i = new Intent(getApplicationContext(), vividh_level.class);
        startActivity(i);
    }
}
