package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.ModernQuizClickListener;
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

public class modern_quiz extends QuizScreen {

    /**
     * These statics outlive the screen instance. resetProgress and onBackPressed must reset them
     * to the same starting values.
     */
    public static int answerLocked2 = 0;
    public static int wrongCount = 0;
    public static int activeQuestionIndex = 0;
    public static int currentLevel = 1;

    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions, userAnswers;
    public boolean[] answered, answeredFlags;
    public TextView questionText, explanationTextView, scoreText, descriptionText, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public Button optionButtonA, optionButtonB, optionButtonC, optionButtonD;
    public Animation correctAnimation, wrongAnimation;
    public boolean answerLocked = false;
    public AdHelper adController;
    public MediaPlayer effectsPlayer, backgroundMusicPlayer;
     public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, descriptionLayout;
     public TextToSpeech textToSpeech;

     public static void resetProgress() {
         answerLocked2 = 0;
         wrongCount = 0;
         activeQuestionIndex = 0;
         currentLevel = 1;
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

     public final void setOptionListeners() {
         // Unlike setOptionsEnabled, this requires all four option layouts to be bound.
         optionALayout.setOnClickListener(new ModernQuizClickListener(this, 5));
         optionBLayout.setOnClickListener(new ModernQuizClickListener(this, 6));
         optionCLayout.setOnClickListener(new ModernQuizClickListener(this, 0));
         optionDLayout.setOnClickListener(new ModernQuizClickListener(this, 1));
     }

     public final void showQuestion() {
         // An index past the last question leaves the screen unchanged.
         if (activeQuestionIndex < questions.length) {
             questionText.setText(questions[activeQuestionIndex]);
             optionATextView.setText(optionA[activeQuestionIndex]);
             optionBTextView.setText(optionB[activeQuestionIndex]);
             optionCTextView.setText(optionC[activeQuestionIndex]);
             optionDTextView.setText(optionD[activeQuestionIndex]);

             // Reset option backgrounds
             optionALayout.setBackgroundResource(2131165470);
             optionBLayout.setBackgroundResource(2131165470);
             optionCLayout.setBackgroundResource(2131165470);
             optionDLayout.setBackgroundResource(2131165470);

             // Highlight the correct and incorrect answers based on user's answer if available
             if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                 highlightAnswer(userAnswers[activeQuestionIndex]);
                 setOptionsEnabled(false);
                 showSolution(activeQuestionIndex); // Display solution for the selected answer
             } else {
                 setOptionsEnabled(true);
                 descriptionLayout.setVisibility(View.INVISIBLE);
                 scoreText.setText("");
             }
         }
     }


    @Override
    public final void onBackPressed() {
        answerLocked2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The level screen is started before super.onBackPressed finishes this one.
        Intent intent = new Intent(getApplicationContext(), modern_level.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int startIndex = TextHelper.i(activeQuestionIndex, 1, 10, 10);

        // If any array is null, the intent goes out with no question extras at all.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Copies up to ten questions into extras keyed 1 to 10; with startIndex 20 the keys map to
        // indexes 20 through 29. The loop stops at the first index past the end of any array, so
        // the later keys are simply absent.
        for (int i = 1; i <= 10; i++) {
            int index = startIndex + i - 1;
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length ||
                    index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length ||
                    index >= userAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            intent.putExtra("QUESTIONS" + i, questions[index]);
            intent.putExtra("OPTION_A" + i, optionA[index]);
            intent.putExtra("OPTION_B" + i, optionB[index]);
            intent.putExtra("OPTION_C" + i, optionC[index]);
            intent.putExtra("OPTION_D" + i, optionD[index]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS" + i, descriptions[index]);
            intent.putExtra("USER_ANSWERS" + i, userAnswers[index]);
        }

        return intent;
    }
}
