package com.miberix.lucentobjective;

import helper.TextHelper;

import app.quiz.AdHelper;
import app.quiz.PolityTwoQuizActions;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import f.q_2;

public class polity_two_quiz extends q_2 {
    public static int answerSubmitted;
    public static int answeredCount;
    public static int currentQuestion;
    public static int currentLevel = 1;
    public boolean[] answer;
    public boolean[] correct1;
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button nextButton;
    public TextView question;
    public TextView score;
    public TextView explanationTextView;
    public TextView coins;
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer mediaPlayer;
    public MediaPlayer wrongSound;
    public String[] speechText;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextToSpeech speech;
    public AdHelper adController;
    public boolean answered = false;

    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    public final void setOptionsEnabled(boolean val) {
        if (optionALayout != null)
            optionALayout.setEnabled(val);
        if (optionBLayout != null)
            optionBLayout.setEnabled(val);
        if (optionCLayout != null)
            optionCLayout.setEnabled(val);
        if (optionDLayout != null)
            optionDLayout.setEnabled(val);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new PolityTwoQuizActions(this, 5));
        optionBLayout.setOnClickListener(new PolityTwoQuizActions(this, 6));
        optionCLayout.setOnClickListener(new PolityTwoQuizActions(this, 0));
        optionDLayout.setOnClickListener(new PolityTwoQuizActions(this, 1));
    }

    /**
     * Does nothing once currentQuestion reaches questions.length, so the last question stays on
     * screen.
     */
    public final void showQuestion() {
        if (currentQuestion < questions.length) {
            question.setText(questions[currentQuestion]);
            optionATextView.setText(optionA[currentQuestion]);
            optionBTextView.setText(optionB[currentQuestion]);
            optionCTextView.setText(optionC[currentQuestion]);
            optionDTextView.setText(optionD[currentQuestion]);
            // All four options get the same background first, so a highlight from the previous
            // question never carries over.
            optionALayout.setBackgroundResource(2131165470);
            optionBLayout.setBackgroundResource(2131165470);
            optionCLayout.setBackgroundResource(2131165470);
            optionDLayout.setBackgroundResource(2131165470);
            // A question that already has an answer is shown as answered and locked
            if (this.speechText != null &&
                    currentQuestion >= 0 &&
                    currentQuestion < this.speechText.length &&
                    !this.speechText[currentQuestion].isEmpty()) {
                highlightOption(this.speechText[currentQuestion]);
                setOptionsEnabled(false);
                showExplanation(currentQuestion);
            } else {
                // An empty entry in speechText marks the question as unanswered; the explanation
                // is hidden (4 is View.INVISIBLE) and cleared.
                setOptionsEnabled(true);
                explanationLayout.setVisibility(4);
                explanationTextView.setText("");
            }
        }
    }

    /**
     * This override replaces the launching intent, so any getIntent() call in this activity gets
     * this RA intent instead.
     */
    @Override
    public final Intent getIntent() {
        Intent result = new Intent(this, RA.class);
        int curQues = currentQuestion;
        int ei = TextHelper.startIndex(curQues, 1, 10, 10);
        if (questions != null &&
                optionA != null &&
                optionB != null &&
                optionC != null &&
                optionD != null &&
                correctAnswers != null &&
                explanations != null &&
                speechText != null) {
            // Passes the ten questions of the current set, with the user's answers, as extras
            for (int l = 1; l <= 10; l++) {
                // If any array is too short, the intent is returned with only the questions
                // already added.
                if (ei >= questions.length ||
                        ei >= optionA.length ||
                        ei >= optionB.length ||
                        ei >= optionC.length ||
                        ei >= optionD.length ||
                        ei >= correctAnswers.length ||
                        ei >= explanations.length ||
                        ei >= speechText.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return result;
                }

                // Each putAndNextKey call returns the key the next value is stored under, so
                // reordering these lines moves values onto other keys.
                String key = TextHelper.keyFor(l, "QUESTIONS");
                key = TextHelper.putAndNextKey(result, key, questions[ei], "OPTION_A", l);
                key = TextHelper.putAndNextKey(result, key, optionA[ei], "OPTION_B", l);
                key = TextHelper.putAndNextKey(result, key, optionB[ei], "OPTION_C", l);
                key = TextHelper.putAndNextKey(result, key, optionC[ei], "OPTION_D", l);
                key = TextHelper.putAndNextKey(result, key, optionD[ei], "CORRECT_ANSWERS", l);
                key = TextHelper.putAndNextKey(result, key, correctAnswers[ei], "DESCRIPTIONS", l);
                key = TextHelper.putAndNextKey(result, key, explanations[ei], "USER_ANSWERS", l);
                result.putExtra(key, speechText[ei]);
                ei++;
            }
            return result;
        } else {
            // With any array null, the RA intent carries no question extras.
            Log.e("getIntent", "One or more arrays are null.");
        }

        return result;
    }

    @Override
    public final void onBackPressed() {
        // Progress is held in static fields, so it survives this activity and must be reset here,
        // the same as resetProgress.
        answerSubmitted = 0;
        answeredCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }
        // The level screen is started before super.onBackPressed(), so going back opens
        // polity_two_level instead of just closing this screen.
        startActivity(new Intent(getApplicationContext(), polity_two_level.class));
        super.onBackPressed();
    }
}
