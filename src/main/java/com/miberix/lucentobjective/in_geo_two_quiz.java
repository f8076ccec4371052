package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.TwoQuizActionListener;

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

/**
 * Quiz screen whose question, option, answer and description arrays are parallel and indexed by
 * activeQuestionIndex. The progress counters are static, so they outlive this activity and must be
 * reset before a new run.
 */
public class in_geo_two_quiz extends QuizScreen {
    public static int answerSubmitted;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public static int answeredCount;
    public static int activeQuestionIndex;
    public TextToSpeech speechEngine;
    public AdHelper playbackController;

    public static int questionNumber = 1;


    public boolean[] answered;

    public TextView questionTextView;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public TextView counterTextView;
    public TextView scoreTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView explanationView;

    public boolean[] answered2;
    public boolean answerRevealed = false;

    public String[] questionTexts;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] descriptions;
    public String[] userAnswers;

    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer effectPlayer;
    public MediaPlayer correctSound;

    /**
     * Clears the same four counters that onBackPressed clears, so the two must be kept in step.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
    }

    /**
     * Options left null are skipped, so this can run before every layout is bound.
     */
    public final void setOptionsEnabled(boolean z) {
        View layoutA = this.optionALayout;
        if (layoutA != null) {
            layoutA.setEnabled(z);
        }
        View layoutB = this.optionBLayout;
        if (layoutB != null) {
            layoutB.setEnabled(z);
        }
        View layoutC = this.optionCLayout;
        if (layoutC != null) {
            layoutC.setEnabled(z);
        }
        View layoutD = this.optionDLayout;
        if (layoutD != null) {
            layoutD.setEnabled(z);
        }
    }

    /**
     * Each layout passes its own code to TwoQuizActionListener, so keep the layout-to-code pairing
     * when editing.
     */
    public final void bindOptionClicks() {
        optionALayout.setOnClickListener(new TwoQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new TwoQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new TwoQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new TwoQuizActionListener(this, 1));
    }

    /**
     * An index past questionTexts does nothing. The option arrays must be at least that long, and
     * userAnswers entries must be non-null, with an empty string meaning unanswered.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < this.questionTexts.length) {
            this.questionTextView.setText(this.questionTexts[activeQuestionIndex]);
            this.optionATextView.setText(this.optionA[activeQuestionIndex]);
            this.optionBTextView.setText(this.optionB[activeQuestionIndex]);
            this.optionCTextView.setText(this.optionC[activeQuestionIndex]);
            this.optionDTextView.setText(this.optionD[activeQuestionIndex]);

            // Reset option backgrounds
            this.optionALayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionBLayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionCLayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionDLayout.setBackgroundResource(R.drawable.button_gradient_4);

            // Restore user answer state
            if (this.userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < this.userAnswers.length
                    && !this.userAnswers[activeQuestionIndex].isEmpty()) {
                // User has already selected an answer for this question, so highlight it
                highlightChoice(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);  // Disable clicking, because the answer is already selected
                // Show the explanation
                showExplanation(activeQuestionIndex);
                // Returning here keeps the explanation visible for an answered question.
                return;
            }
            // No answer selected for this question yet, so enable the buttons
            setOptionsEnabled(true);
            // Hides any explanation left over from the previous question.
            explanationLayout.setVisibility(View.INVISIBLE);
            explanationView.setText("");
        }
    }

    /**
     * Overrides Activity.getIntent, so callers get a fresh intent for RA instead of the launch
     * intent.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int start_index = TextHelper.offset(activeQuestionIndex, 1, 10, 10);
        // If any array is null, the intent goes out with no quiz extras.
        if (questionTexts == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
        } else {
            // Keys are numbered 1 to 10. The loop stops at the first index past any array, so
            // fewer than ten entries can be sent.
            for (int i = 1; i <= 10; i++) {
                if (start_index >= this.questionTexts.length || start_index >= this.optionA.length || start_index >= this.optionB.length || start_index >= this.optionC.length || start_index >= this.optionD.length || start_index >= this.correctAnswers.length || start_index >= this.descriptions.length || start_index >= this.userAnswers.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    break;
                }
                // Each call stores one extra and returns the key for the next one
                intent.putExtra(TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), this.questionTexts[start_index], "OPTION_A", i), this.optionA[start_index], "OPTION_B", i), this.optionB[start_index], "OPTION_C", i), this.optionC[start_index], "OPTION_D", i), this.optionD[start_index], "CORRECT_ANSWERS", i), this.correctAnswers[start_index], "DESCRIPTIONS", i), this.descriptions[start_index], "USER_ANSWERS", i), this.userAnswers[start_index]);
                start_index++;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
        TextToSpeech textToSpeech = this.speechEngine;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }


        // Opens the level screen before super.onBackPressed finishes this one.
        Intent intent = new Intent(getApplicationContext(), in_geo_two_level.class);

        startActivity(intent);
        super.onBackPressed();
    }
}
