package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.ComputerQuizActionListener;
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

// Computer quiz screen: static progress state, option setup, question display
// and the intent that passes a block of results on.
public class computer_quiz extends QuizScreen {

    public RelativeLayout
            optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public String[] selectedAnswers;
    public boolean[] questionCorrect;
    public boolean[] questionAnswered;
    public Button hintButton, skipButton, repeatButton, submitButton;
    public TextView levelView, questionView;
    /**
     * These counters are static, so they outlive this screen and are shared by every instance;
     * resetProgress and onBackPressed both return them to their start values.
     */
    public static int
            answerLocked,
            correctCount,
            activeQuestionIndex;
    public TextView
            optionAView, optionBView, optionCView, optionDView, explanationView, statusView;
    public String[]
            questions,
            optionA,
            optionB,
            optionC,
            optionD,
            correctAnswers;
    public String[] explanations;
    public boolean hasAnswered = false;
    public MediaPlayer musicPlayer;
    public MediaPlayer effectPlayer;
    public Animation solutionAnimation, shakeAnimation;
    public RelativeLayout
            solutionLayout;
    public TextToSpeech tts;
    public static int currentLevel = 1;

    public AdHelper adHelper;

    public static void resetProgress() {
        answerLocked = 0;
        correctCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;
    }

    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        // Each layout hands its own code to the listener; the codes are not in A to D order.
        optionALayout.setOnClickListener(new ComputerQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new ComputerQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new ComputerQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new ComputerQuizActionListener(this, 1));
    }
    // Create a method to initialize the question
    public final void showQuestionAt() {
        // Make sure the question index is within bounds
        if (activeQuestionIndex < questions.length) {
            // Update your TextViews and options with the current question and options
            questionView.setText(questions[activeQuestionIndex]);
            optionAView.setText(optionA[activeQuestionIndex]);
            optionBView.setText(optionB[activeQuestionIndex]);
            optionCView.setText(optionC[activeQuestionIndex]);
            optionDView.setText(optionD[activeQuestionIndex]);
            // All four backgrounds are reset before any highlight, so a highlight from the
            // previous question doesn't carry over.
            optionALayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionBLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionCLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionDLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);

            // A non-null entry is needed here, since isEmpty is called on it. An empty entry takes
            // the unanswered branch, which re-enables the options.
            if (selectedAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < selectedAnswers.length && !selectedAnswers[activeQuestionIndex].isEmpty()) {
                String userAnswer = selectedAnswers[activeQuestionIndex];
                highlightAnswer(userAnswer); // This highlights the user's previous answer
                setOptionsEnabled(false);
                showExplanation(activeQuestionIndex); // Show explanation for the current question
            } else {
                // If the question has not been answered, reset the state of the options
                setOptionsEnabled(true);
                solutionLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");

            }
        }
    }



    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);

        final int TOTAL_QUESTIONS = 10;
        // First index of the block of questions passed on to the result screen
        final int START_INDEX = TextHelper.blockStart(activeQuestionIndex, 1, 10, 10);

        // Check arrays for null and length
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            // With any array null, the intent still goes to RA but carries no extras.
            return intent;
        }


        // Extras are numbered 1 to 10 by count, not by array index, so the result screen sees the
        // block as QUESTIONS1 to QUESTIONS10 whatever START_INDEX is. If any array runs out, the
        // loop stops and the remaining numbered keys are absent.
        for (int count = 1, index = START_INDEX; count <= TOTAL_QUESTIONS; count++, index++) {
            // Check if index is within array bounds for all arrays
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length || index >= correctAnswers.length || index >= explanations.length || index >= selectedAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
            intent.putExtra("QUESTIONS" + count, questions[index]);
            intent.putExtra("OPTION_A" + count, optionA[index]);
            intent.putExtra("OPTION_B" + count, optionB[index]);
            intent.putExtra("OPTION_C" + count, optionC[index]);
            intent.putExtra("OPTION_D" + count, optionD[index]);
            intent.putExtra("CORRECT_ANSWERS" + count, correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS" + count, explanations[index]);
            intent.putExtra("USER_ANSWERS" + count, selectedAnswers[index]);
        }

        return intent;
    }


    @Override
    public final void onBackPressed() {
        // These match resetProgress, so returning to the level screen starts the next quiz from
        // the first question of level 1.
        answerLocked = 0;
        correctCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        // Speech is stopped so it doesn't keep playing after this screen closes.
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        // The level screen is started before super.onBackPressed finishes this one.
        Intent intent = new Intent(this.getApplicationContext(), computer_quiz_level.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
