package com.miberix.lucentobjective;

import helpers.TextHelper;
import app.quiz.CultureQuizActionListener;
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
import f.q_2;

/**
 * Quiz screen whose progress fields are static, so they are shared by every instance and keep
 * their values after this screen is gone.
 */
public class culture_quiz extends q_2 {

    public static int answerLocked;
    public static int attempts;
    public static int currentQuestionIndex;
    public static int level = 1;

    /**
     * Restores the same defaults that onBackPressed sets, so a new run starts at level 1 on
     * question 0.
     */
    public static void resetProgress() {
        answerLocked = 0;
        attempts = 0;
        currentQuestionIndex = 0;
        level = 1;
    }

    public TextView questionTextView, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public TextView feedbackTextView, descriptionTextView, statusTextView;
    public Button optionAButton, optionBButton, optionCButton, nextButton;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;

    public Animation fadeIn, fadeOut;
    public boolean[] answered;
    public String[] userAnswers;
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions;

    public TextToSpeech textToSpeech;
    public MediaPlayer correctSound;

    public boolean[] answeredQuestions;
    
    public MediaPlayer effectPlayer;
    public boolean hasAnswered = false;

    public AdHelper adManager;

    /**
     * The null checks let this run before the option layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new CultureQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new CultureQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new CultureQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new CultureQuizActionListener(this, 1));
    }

    public final void showQuestion() {
        // An index past the last question leaves the views showing what they showed before.
        if (currentQuestionIndex < questions.length) {
            questionTextView.setText(questions[currentQuestionIndex]);
            optionATextView.setText(optionA[currentQuestionIndex]);
            optionBTextView.setText(optionB[currentQuestionIndex]);
            optionCTextView.setText(optionC[currentQuestionIndex]);
            optionDTextView.setText(optionD[currentQuestionIndex]);

            // All four options get the same background first, so a highlight from the previous
            // question does not carry over.
            optionALayout.setBackgroundResource(2131165470);
            optionBLayout.setBackgroundResource(2131165470);
            optionCLayout.setBackgroundResource(2131165470);
            optionDLayout.setBackgroundResource(2131165470);

            // An already answered question is shown with its answer and locked options
            if (userAnswers != null && currentQuestionIndex >= 0 && currentQuestionIndex < userAnswers.length && !userAnswers[currentQuestionIndex].isEmpty()) {
                highlightAnswer(userAnswers[currentQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(currentQuestionIndex);
            } else {
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                feedbackTextView.setText("");
            }
        }
    }

    // Passes a block of ten questions with the user's answers to the result screen
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int totalQuestions = 10;

        // Extras cover the ten indexes from startIndex up; for example, a start of 20 sends
        // indexes 20 to 29 under the numbers 1 to 10.
        int startIndex = TextHelper.blockStart(currentQuestionIndex, 1, 10, 10);

        // If any array is null, the intent goes out with no question extras.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1; i <= totalQuestions; i++) {
            int index = startIndex + i - 1;

            // Stops at the first index past the end of any array, so fewer than ten entries may be
            // sent, and the ones already added stay.
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length ||
                    index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length || index >= userAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            // Each key is the field name plus its 1-based position, for example "QUESTIONS1".
            intent.putExtra("QUESTIONS".concat(String.valueOf(i)), questions[index]);
            intent.putExtra("OPTION_A".concat(String.valueOf(i)), optionA[index]);
            intent.putExtra("OPTION_B".concat(String.valueOf(i)), optionB[index]);
            intent.putExtra("OPTION_C".concat(String.valueOf(i)), optionC[index]);
            intent.putExtra("OPTION_D".concat(String.valueOf(i)), optionD[index]);
            intent.putExtra("CORRECT_ANSWERS".concat(String.valueOf(i)), correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS".concat(String.valueOf(i)), descriptions[index]);
            intent.putExtra("USER_ANSWERS".concat(String.valueOf(i)), userAnswers[index]);
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        answerLocked = 0;
        attempts = 0;
        currentQuestionIndex = 0;
        level = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // The level screen is started before super.onBackPressed closes this one.
        Intent intent = new Intent(getApplicationContext(), culture_level.class);
        startActivity(intent);

        super.onBackPressed();
    }
}
