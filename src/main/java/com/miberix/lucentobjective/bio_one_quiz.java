package com.miberix.lucentobjective;

import helper.TextHelper;
import app.quiz.AdHelper;
import app.quiz.BioOneQuizClickListener;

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

public class bio_one_quiz extends q_2 {

    public static int seconds;
    public static int correctCount;
    public static int counter; // index of the current question
    public static int nextQuestion = 1;

    public boolean[] isSkipped;
    public boolean[] isAnswered;

    public String[] questions;
    public String[] optionA_Choice;
    public String[] optionB_Choice;
    public String[] optionC_Choice;
    public String[] optionD_Choice;
    public String[] answers;
    public String[] answersDisplay;

    public TextView optionA, optionB, optionC, optionD;
    public Button nextButton, previousButton, exitButton, btnOptimizeScore;
    public TextView q, displayQuestionCounter, description, displayOptimizeScore;
    public Animation enlarge;
    public Animation fadeOut;

    public MediaPlayer yupee;
    public MediaPlayer nopee;

    public String[] userAnswers;
    public RelativeLayout optionARel, optionBRel, optionCRel, optionDRel;
    public RelativeLayout descriptionLayout;
    public TextToSpeech mTTS;
    public AdHelper adHelper;
    public boolean answerShown = false;

    /**
     * These fields are static, so they outlive the activity and must be reset before a new quiz.
     * onBackPressed repeats the same resets inline, and the two lists must stay in sync.
     */
    public static void reinitializeVariables() {
        seconds = 0;
        correctCount = 0;
        counter = 0;
        nextQuestion = 1;
    }

    /**
     * The null checks let this run before the option layouts are bound.
     */
    public final void toggleOptionsEnabled(boolean enabled) {
        if (optionARel != null) optionARel.setEnabled(enabled);
        if (optionBRel != null) optionBRel.setEnabled(enabled);
        if (optionCRel != null) optionCRel.setEnabled(enabled);
        if (optionDRel != null) optionDRel.setEnabled(enabled);
    }
    public final void setOptionTouchListeners() {
        optionARel.setOnClickListener(new BioOneQuizClickListener(this, 5));
        optionBRel.setOnClickListener(new BioOneQuizClickListener(this, 6));
        optionCRel.setOnClickListener(new BioOneQuizClickListener(this, 0));
        optionDRel.setOnClickListener(new BioOneQuizClickListener(this, 1));
    }
    public final void displayCurrentQuestion() {
        // When the counter is past the last question, the screen is left unchanged.
        if (counter < questions.length) {
            q.setText(questions[counter]);
            optionA.setText(optionA_Choice[counter]);
            optionB.setText(optionB_Choice[counter]);
            optionC.setText(optionC_Choice[counter]);
            optionD.setText(optionD_Choice[counter]);

            // All four backgrounds are reset first so a highlight from the previous question does
            // not carry over.
            optionARel.setBackgroundResource(2131165470);
            optionBRel.setBackgroundResource(2131165470);
            optionCRel.setBackgroundResource(2131165470);
            optionDRel.setBackgroundResource(2131165470);

            // A non-empty stored answer marks the question as answered. Its choice is highlighted
            // again, the options are locked so it can't be answered twice, and the explanation is
            // shown.
            if (userAnswers != null && counter >= 0 && counter < userAnswers.length && !userAnswers[counter].isEmpty()) {
                highlightOptions(userAnswers[counter]);
                toggleOptionsEnabled(false);
                showExplanation(counter);
            } else {
                toggleOptionsEnabled(true);
                // Hide description content if no answer is selected
                descriptionLayout.setVisibility(View.INVISIBLE);
                description.setText("");
            }
        }
    }
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, RA.class);
        int index = TextHelper.computeStartIndex(counter, 1, 10, 10);

        // If any array is missing, the intent is returned with no quiz extras at all.
        if (questions == null || optionA_Choice == null || optionB_Choice == null || optionC_Choice == null
                || optionD_Choice == null || answers == null || answersDisplay == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // Writes ten numbered sets of eight extras, numbered 1 to 10, from consecutive array
        // positions. If any array runs short, the intent is returned holding only the sets already
        // written.
        for (int i = 1; i <= 10; i++) {
            if (index >= questions.length ||
                    index >= optionA_Choice.length ||
                    index >= optionB_Choice.length ||
                    index >= optionC_Choice.length ||
                    index >= optionD_Choice.length ||
                    index >= answers.length ||
                    index >= answersDisplay.length ||
                    index >= userAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
            // Each call stores the given extra and returns the next indexed key
            String key = TextHelper.indexedKey(i, "QUESTIONS");
            key = TextHelper.putExtraAndNextKey(intent, key, questions[index], "OPTION_A", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionA_Choice[index], "OPTION_B", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionB_Choice[index], "OPTION_C", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionC_Choice[index], "OPTION_D", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionD_Choice[index], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, answers[index], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, answersDisplay[index], "USER_ANSWERS", i);
            // The last key returned by the chain is the user-answer key, so the eighth extra is
            // stored directly instead of asking for another key.
            intent.putExtra(key, userAnswers[index]);
            index++;
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        seconds = 0;
        correctCount = 0;
        counter = 0;
        nextQuestion = 1;

        // Speech is stopped before leaving so it does not continue over the next screen.
        if (mTTS != null) {
            mTTS.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(),  bio_one_level.class));
    }
}
