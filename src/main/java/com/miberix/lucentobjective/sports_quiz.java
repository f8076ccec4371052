package com.miberix.lucentobjective;

import helpers.TextHelper;
import app.quiz.AdHelper;
import app.quiz.SportsQuizActionListener;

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

public class sports_quiz extends QuizScreen{
    public String[] questionTexts;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;
    public String[] correctAnswers;
    public String[] explanations;
    public String[] speechTexts;


    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView resultTextView;
    public TextView explanationView;
    public TextView scoreTextView;

    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button answerButton;

    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout feedbackLayout;

    public AdHelper adController;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;
    /**
     * These counters are static, so they are shared by every instance and outlive this screen;
     * resetProgress and onBackPressed put them back to zero, with round at 1.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    public static int activeQuestionIndex;
    public static int round = 1;

    public boolean[] checkedFlags;
    public boolean[] answeredFlags;
    public boolean answerRevealed = false;

    public TextToSpeech textToSpeech;

    public static void resetProgress(){
        answerSubmitted = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        round = 1;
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

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new SportsQuizActionListener( this, 5));
        optionBLayout.setOnClickListener(new SportsQuizActionListener( this, 6));
        optionCLayout.setOnClickListener(new SportsQuizActionListener( this, 0));
        optionDLayout.setOnClickListener(new SportsQuizActionListener( this, 1));
    }

    /**
     * Does nothing once activeQuestionIndex has passed the last question.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionATexts[activeQuestionIndex]);
            optionBTextView.setText(optionBTexts[activeQuestionIndex]);
            optionCTextView.setText(optionCTexts[activeQuestionIndex]);
            optionDTextView.setText(optionDTexts[activeQuestionIndex]);

            optionALayout.setBackgroundResource(R.drawable.btn_rounded);
            optionBLayout.setBackgroundResource(R.drawable.btn_rounded);
            optionCLayout.setBackgroundResource(R.drawable.btn_rounded);
            optionDLayout.setBackgroundResource(R.drawable.btn_rounded);

            // A non-empty speechTexts entry marks the question as already answered. Its choice is
            // highlighted, the options are locked, and the solution is shown. The early return
            // keeps the feedback area visible.
            if (speechTexts != null) {
                if (activeQuestionIndex >= 0 && activeQuestionIndex < speechTexts.length) {
                    String speechText = speechTexts[activeQuestionIndex];
                    if (!speechText.isEmpty()) {
                        highlightOptions(speechTexts[activeQuestionIndex]);
                        setOptionsEnabled(false);
                        showSolution(activeQuestionIndex);
                        return;
                    }
                }
            }
            // Only questions without an answer reach this point, so the options are enabled and
            // old feedback is hidden.
            setOptionsEnabled(true);
            feedbackLayout.setVisibility(View.INVISIBLE);
            resultTextView.setText("");
        }
    }

    /**
     * Returns a new Intent for RA that carries up to ten questions of the current block, with keys
     * numbered 1 to 10.
     */
    @Override
    public final Intent getIntent(){
        Intent intent = new Intent(this, RA.class);
        // first question index of the current block of ten
        int startIndex = TextHelper.roundStartIndex(activeQuestionIndex, 1, 10, 10);
        // If any array is null, RA is still returned, but with no question extras.
        if (questionTexts == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                optionDTexts == null || correctAnswers == null || explanations == null || speechTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // Stops at the first index past the end of any array, so a short last block sends fewer
        // than ten entries.
        for (int x = 1; x <= 10; x++) {
            if (startIndex < questionTexts.length && startIndex < optionATexts.length &&
                    startIndex < optionBTexts.length && startIndex < optionCTexts.length &&
                    startIndex < optionDTexts.length && startIndex < correctAnswers.length &&
                    startIndex < explanations.length && startIndex < speechTexts.length) {
                intent.putExtra("QUESTIONS" + x, questionTexts[startIndex]);
                intent.putExtra("OPTION_A" + x, optionATexts[startIndex]);
                intent.putExtra("OPTION_B" + x, optionBTexts[startIndex]);
                intent.putExtra("OPTION_C" + x, optionCTexts[startIndex]);
                intent.putExtra("OPTION_D" + x, optionDTexts[startIndex]);
                intent.putExtra("CORRECT_ANSWERS" + x, correctAnswers[startIndex]);
                intent.putExtra("DESCRIPTIONS" + x, explanations[startIndex]);
                // speechTexts entries go out under the USER_ANSWERS keys.
                intent.putExtra("USER_ANSWERS" + x, speechTexts[startIndex]);
                startIndex++;
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Progress is reset before leaving, so the next quiz starts at question 0.
        answerSubmitted = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        round = 1;
        if(textToSpeech != null){
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), sports_level.class));
        super.onBackPressed();
    }
}
