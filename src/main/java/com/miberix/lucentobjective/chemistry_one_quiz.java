package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.QuizActionListener;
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
 * Progress fields below are static, so they are shared by every instance and outlive a recreated
 * screen until resetProgress or onBackPressed sets them back.
 */
public class chemistry_one_quiz extends QuizScreen {
    public MediaPlayer correctSound, wrongSound; // Sounds for correct and wrong answers

    public boolean explanationShown = false; // Prevent multiple clicks
    public static int quizLevel = 1; //level of quiz ,user answered question at
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public TextView questionView, infoView, explanationView, statusView;
    public Button firstButton, secondButton, thirdButton, fourthButton;

    public TextToSpeech speech; // Text-to-Speech instance
    public Animation correctAnimation;
    public Animation wrongAnimation;

    //declare array
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, explanations, spokenTexts;
    public boolean[] answered,answeredFlags;
    public AdHelper adHelper;

    /**
     * Shared quiz position and counters; both resetProgress and onBackPressed return them to zero.
     */
    public static int answerSubmitted,attempts,currentQuestionIndex;

    public static void resetProgress() {
       answerSubmitted=0;
        attempts = 0;
        currentQuestionIndex=0;
        quizLevel = 1;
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
   /**
    * Each option gets its own listener code, and the codes are not in A to D order, so keep each
    * code paired with its layout.
    */
   public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new QuizActionListener(this, 5)); // Option A
        optionBLayout.setOnClickListener(new QuizActionListener(this, 6)); // Option B
        optionCLayout.setOnClickListener(new QuizActionListener(this, 0)); // Option C
        optionDLayout.setOnClickListener(new QuizActionListener(this, 1)); // Option D
    }
    public final void showCurrentQuestion() {

        // Past the last question nothing is redrawn, and a negative index would throw on the array
        // access.
        if (currentQuestionIndex < questions.length) {


            // Show the current question
            questionView.setText(questions[currentQuestionIndex]);
            optionAView.setText(optionA[currentQuestionIndex]);
            optionBView.setText(optionB[currentQuestionIndex]);
            optionCView.setText(optionC[currentQuestionIndex]);
            optionDView.setText(optionD[currentQuestionIndex]);

            // Set default background resources for option layouts
            int defaultBackground = R.drawable.mcq_option_bg;
            // Backgrounds are reset before any highlight so a highlight from the previous question
            // never carries over.
            optionALayout.setBackgroundResource(defaultBackground);
            optionBLayout.setBackgroundResource(defaultBackground);
            optionCLayout.setBackgroundResource(defaultBackground);
            optionDLayout.setBackgroundResource(defaultBackground);

            // Check if the current question has been answered before (i.e., has a valid spoken text)
            if (spokenTexts != null && currentQuestionIndex >= 0 && currentQuestionIndex < spokenTexts.length && !spokenTexts[currentQuestionIndex].isEmpty()) {
                // If a spoken text exists, it means the question was previously answered
                String spokenText = spokenTexts[currentQuestionIndex];
                highlightOption(spokenText);
                // Disable option clicks to prevent re-answering
                setOptionsEnabled(false);
                // If the user previously selected, automatically show the solution
                showSolution(currentQuestionIndex);
            } else {
                // If it's a new question (no spoken text yet), enable options for selection
                setOptionsEnabled(true);
                // Hide the explanation from the previous question
                explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation if previously visible
                explanationView.setText(""); // Clear previous explanation

            }
        }
    }

   @Override
   public final Intent getIntent() {
       Intent intent = new Intent(this, RA.class);

       // Calculate the starting index to gather the arrays of size 10
       int startIndex = TextHelper.offsetIndex(currentQuestionIndex, 1, 10, 10);

       if (questions != null && optionA != null && optionB != null && optionC != null && optionD != null && correctAnswers != null && explanations != null && spokenTexts != null) {
           // Keys are numbered from 1, so with startIndex 20, QUESTIONS1 through QUESTIONS10 hold
           // indices 20 to 29.
           for (int i = 1; i <= 10; i++) { // Ensure we get 10 results
               // Calculate the index correctly, ensuring we start from startIndex
               int index = startIndex + (i - 1);

               // Check if the index is within the bounds of the arrays
               if (index < questions.length && index < optionA.length && index < optionB.length && index < optionC.length && index < optionD.length && index < correctAnswers.length && index < explanations.length && index < spokenTexts.length) {
                   // Add each question, option, correct answer, and user answer to the intent
                   intent.putExtra("QUESTIONS" + i, questions[index]);
                   intent.putExtra("OPTION_A" + i, optionA[index]);
                   intent.putExtra("OPTION_B" + i, optionB[index]);
                   intent.putExtra("OPTION_C" + i, optionC[index]);
                   intent.putExtra("OPTION_D" + i, optionD[index]);
                   intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[index]);
                   intent.putExtra("DESCRIPTIONS" + i, explanations[index]); // Put explanation data into Intent separately
                   intent.putExtra("USER_ANSWERS" + i, spokenTexts[index]); // Get the spoken text (user's answer) by fetching explicitly from the spokenTexts array
               } else {
                   Log.w("getIntent", "Array lengths are not as expected.");
                   // Stopping at the first short array leaves the later numbered keys absent from
                   // the intent.
                   break; // Exit the loop to avoid out-of-bounds access
               }
           }
       } else {
           Log.e("getIntent", "One or more arrays are null.");
       }
          return intent;
    }
    // Override the onBackPressed() method to reset answerSubmitted to 0 when the back button is pressed
    @Override
    public final void onBackPressed() {
        // Reset variables to their values before the quiz starts

        quizLevel = 1;
        answerSubmitted = 0;
        attempts = 0;
        currentQuestionIndex = 0;

        if (speech != null) {
            speech.stop();   // Stop TTS if it's currently speaking
            // The options menu is only refreshed when a TextToSpeech instance exists.
            invalidateOptionsMenu();
        }
        // Go back to the level screen
        Intent intent = new Intent(getApplicationContext(), chemistry_one_level.class);
        startActivity(intent);
    }
}
