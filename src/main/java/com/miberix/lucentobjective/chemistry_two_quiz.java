package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.ChemistryQuizActionListener;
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

public class chemistry_two_quiz extends q_2 {

    public TextView questionView, progressView, hintView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public boolean hasAnswered = false;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public Button answerButtonA, answerButtonB, answerButtonC, answerButtonD;
    public String[] questionTexts, optionA, optionB, optionC, optionD, correctAnswers, explanations;
    public boolean[] answered, answeredFlags;
    
    /**
     * Static, so these values are shared by every instance and outlive the activity; only
     * roundNumber starts at 1, the rest at 0.
     */
    public static int answerLocked, wrongCount, currentQuestion, roundNumber = 1;

    public TextToSpeech textToSpeech;
    public AdHelper adController;
    public MediaPlayer backgroundPlayer, effectPlayer;

    public Animation shakeAnimation, fadeAnimation;
    public String[] selectedAnswers; 
    public TextView explanationView;
    public RelativeLayout feedbackLayout;

    /**
     * Puts the static progress back to its starting values, so the next session starts at question
     * 0 of round 1.
     */
    public static void resetProgress() {
        answerLocked = wrongCount = currentQuestion = 0;
        roundNumber = 1;
    }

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
     * Each option hands the shared listener its own code; the codes do not follow A–D order.
     */
    public final void setupClickListeners() {
        optionALayout.setOnClickListener(new ChemistryQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new ChemistryQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new ChemistryQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new ChemistryQuizActionListener(this, 1));
    }

    /**
     * An index past the last question changes nothing, so the previous question stays on screen.
     */
    public final void showQuestion() {
        if (currentQuestion < questionTexts.length) {
            questionView.setText(questionTexts[currentQuestion]);
            optionAView.setText(optionA[currentQuestion]);
            optionBView.setText(optionB[currentQuestion]);
            optionCView.setText(optionC[currentQuestion]);
            optionDView.setText(optionD[currentQuestion]);

            // Backgrounds are reset first so a highlight from the previous question does not carry
            // over.
            optionALayout.setBackgroundResource(R.drawable.ic_option_body);
            optionBLayout.setBackgroundResource(R.drawable.ic_option_body);
            optionCLayout.setBackgroundResource(R.drawable.ic_option_body);
            optionDLayout.setBackgroundResource(R.drawable.ic_option_body);

            // An already answered question is shown with its answer and solution, locked.
            if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
                highlightAnswer(selectedAnswers[currentQuestion]);
                setOptionsEnabled(false);
                showSolution(currentQuestion);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE rather than GONE keeps the feedback area's space in the layout.
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");

            }
        }
    }



    // Packs the ten questions of the current round, with the user's answers, into extras for the result screen.
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        // Keys are numbered 1 to 10 while startIndex walks the arrays from this offset.
        int startIndex = TextHelper.offset(currentQuestion, 1, 10, 10);
        // With any array null, the intent goes out with no question extras.
        if(questionTexts==null||optionA==null||optionB==null||optionC==null||optionD==null||correctAnswers==null||explanations==null||selectedAnswers==null){Log.e("getIntent","One or more arrays are null.");return intent;}
        for (int i = 1; i <= 10; i++) {
            // Short arrays end the loop early, so fewer than ten questions are sent.
            if(startIndex>=questionTexts.length||startIndex>=optionA.length||startIndex>=optionB.length||startIndex>=optionC.length||startIndex>=optionD.length||startIndex>=correctAnswers.length||startIndex>=explanations.length||startIndex>=selectedAnswers.length){Log.w("getIntent","Array lengths are not as expected.");break;}
            intent.putExtra(TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.indexedKey(i, "QUESTIONS"),questionTexts[startIndex],"OPTION_A",i),optionA[startIndex],"OPTION_B",i),optionB[startIndex],"OPTION_C",i),optionC[startIndex],"OPTION_D",i),optionD[startIndex],"CORRECT_ANSWERS",i),correctAnswers[startIndex],"DESCRIPTIONS",i),explanations[startIndex],"USER_ANSWERS",i),selectedAnswers[startIndex]);
            startIndex++;
        }
        return intent;
    }



    @Override
    public final void onBackPressed() {
        // The static progress is cleared before the level screen opens, so a later visit starts
        // from the beginning.
        resetProgress();
        if (textToSpeech != null) {textToSpeech.stop();invalidateOptionsMenu();}
        startActivity(new Intent(getApplicationContext(), chemistry_two_level.class));
    }

}
