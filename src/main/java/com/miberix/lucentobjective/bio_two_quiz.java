package com.miberix.lucentobjective;

import A.TextHelper;
import N0.AdHelper;
import N0.BioQuizActionListener;
import f.QuizScreen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class bio_two_quiz extends QuizScreen {
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public static int answerLock;
    public static int wrongCount;
    public static int currentIndex;
    public static int quizSet = 1;
    public String[] descriptions;
    public String[] answerKeys;
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] userAnswers;
    public boolean[] answered;
    public boolean[] answered2;
    public Button answerButton;
    public Button nextButton;
    public Button backButton;
    public Button previousButton;
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView scoreView;
    public TextView explanationTextView;
    public TextView progressView;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public MediaPlayer correctSound;
    public MediaPlayer soundPlayer;
    public AdHelper adHelper;
    public boolean answerGiven = false;
    public TextToSpeech tts;
    /**
     * Progress lives in static fields, so it outlives this activity instance and must be cleared
     * before a new round starts.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        currentIndex = 0;
        quizSet = 1;
    }

    /**
     * Each layout is null-checked, so this can run before every option view is bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) {
            optionALayout.setEnabled(enabled);
        }
        if (optionBLayout != null) {
            optionBLayout.setEnabled(enabled);
        }
        if (optionCLayout != null) {
            optionCLayout.setEnabled(enabled);
        }
        if (optionDLayout != null) {
            optionDLayout.setEnabled(enabled);
        }
    }


    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new BioQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new BioQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new BioQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new BioQuizActionListener(this, 1));
    }

    public final void showQuestion() {
        // Past the last question nothing is redrawn, and the previous question stays on screen.
        if (currentIndex < questions.length) {
            questionTextView.setText(questions[currentIndex]);
            optionATextView.setText(optionA[currentIndex]);
            optionBTextView.setText(optionB[currentIndex]);
            optionCTextView.setText(optionC[currentIndex]);
            optionDTextView.setText(optionD[currentIndex]);

            // Reset answer buttons' backgrounds
            optionALayout.setBackgroundResource(R.drawable.option_buttom);
            optionBLayout.setBackgroundResource(R.drawable.option_buttom);
            optionCLayout.setBackgroundResource(R.drawable.option_buttom);
            optionDLayout.setBackgroundResource(R.drawable.option_buttom);

            // Check if the question has already been answered
            if (userAnswers != null && currentIndex >= 0 && currentIndex < userAnswers.length && !userAnswers[currentIndex].isEmpty()) {
                // Question has been answered, highlight the selected answer and disable buttons
                highlightAnswer(userAnswers[currentIndex]);
                // An empty string in userAnswers marks an unanswered question; answered ones are
                // locked so the choice cannot change on revisiting.
                setOptionsEnabled(false);
                showExplanation(currentIndex);
            } else {
                // Enable buttons and hide explanation layout for unanswered questions
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                // Clearing the text keeps the previous question's explanation from reappearing
                // when the layout is shown again.
                explanationTextView.setText("");
            }
        }
    }

    /**
     * This overrides Activity.getIntent, so inside this activity it returns a new Intent for RA
     * carrying the current block, never the Intent that launched the screen.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(bio_two_quiz.this, RA.class);

        // First index of the current block of ten questions
        int startIndex = TextHelper.blockStart(currentIndex, 1, 10, 10);

        // If any array is null, the Intent is returned with no question extras at all.
        if (questions == null || optionA == null || optionB == null ||
                optionC == null || optionD == null || answerKeys == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Extras are numbered 1 to 10 within the block, not by global index; with startIndex 20,
        // questions[25] is sent as "QUESTIONS6".
        for (int i = startIndex, j = 1; j <= 10; i++, j++) {
            if (i < questions.length && i < optionA.length && i < optionB.length &&
                    i < optionC.length && i < optionD.length && i < answerKeys.length && i < descriptions.length && i < userAnswers.length) {
                intent.putExtra("QUESTIONS" + j, questions[i]);
                intent.putExtra("OPTION_A" + j, optionA[i]);
                intent.putExtra("OPTION_B" + j, optionB[i]);
                intent.putExtra("OPTION_C" + j, optionC[i]);
                intent.putExtra("OPTION_D" + j, optionD[i]);
                intent.putExtra("CORRECT_ANSWERS" + j, answerKeys[i]);
                intent.putExtra("DESCRIPTIONS" + j, descriptions[i]);
                intent.putExtra("USER_ANSWERS" + j, userAnswers[i]);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                // The loop stops at the first index missing from any array, so a short last block
                // sends fewer than ten numbered sets.
                break;
            }
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // This is the same reset as resetProgress, so reopening the quiz starts at the first
        // question of set 1.
        answerLock = 0;
        wrongCount = 0;
        currentIndex = 0;
        quizSet = 1;
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        Intent intent = new Intent(getApplicationContext(), bio_two_level.class);
        startActivity(intent);
    }
}
