package com.miberix.lucentobjective;

import helper.TextHelper;
import app.quiz.AdHelper;
import app.quiz.QuizButtonListener;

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
 * Quiz screen; the counters, position and round are static, so they outlive this activity instance
 * and must be reset before a new quiz.
 */
public class env_quiz extends q_2 {
    public static int correctCount;
    public static int wrongCount;
    public static int questionIndex;
    public static int quizRound = 1;

    public boolean[] answered;
    public boolean[] answeredCorrectly;

    public String[] questions;
    public String[] optionsA;
    public String[] optionsB;
    public String[] optionsC;
    public String[] optionsD;
    public String[] correctAnswers;
    public String[] explanations;

    public TextView textOptionA;
    public TextView textOptionB;
    public TextView textOptionC;
    public TextView textOptionD;
    public Button buttonNext;
    public Button buttonPrevious;
    public Button buttonFinish;
    public Button buttonSpeak;
    public TextView textQuestion;
    public TextView textCounter;
    public TextView textSolution;
    public TextView textHint;
    public Animation slideAnimation;
    public Animation fadeAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public String[] userAnswers;
    public RelativeLayout layoutOptionA;
    public RelativeLayout layoutOptionB;
    public RelativeLayout layoutOptionC;
    public RelativeLayout layoutOptionD;
    public RelativeLayout layoutSolution;
    public TextToSpeech textToSpeech;
    public AdHelper adHelper;
    public boolean ttsReady = false;

    public static void resetState() {
        correctCount = 0;
        wrongCount = 0;
        questionIndex = 0;
        quizRound = 1;
    }

    /**
     * The null checks let this run before the layouts are bound. Disabling stops an answered
     * question from being answered again.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (layoutOptionA != null) layoutOptionA.setEnabled(enabled);
        if (layoutOptionB != null) layoutOptionB.setEnabled(enabled);
        if (layoutOptionC != null) layoutOptionC.setEnabled(enabled);
        if (layoutOptionD != null) layoutOptionD.setEnabled(enabled);
    }

    public final void bindOptionClicks() {
        layoutOptionA.setOnClickListener(new QuizButtonListener(this, 5));
        layoutOptionB.setOnClickListener(new QuizButtonListener(this, 6));
        layoutOptionC.setOnClickListener(new QuizButtonListener(this, 0));
        layoutOptionD.setOnClickListener(new QuizButtonListener(this, 1));
    }

    public final void showQuestion() {
        // An index at or past the end leaves the screen unchanged.
        if (questionIndex < questions.length) {
            textQuestion.setText(questions[questionIndex]);
            textOptionA.setText(optionsA[questionIndex]);
            textOptionB.setText(optionsB[questionIndex]);
            textOptionC.setText(optionsC[questionIndex]);
            textOptionD.setText(optionsD[questionIndex]);

            // Default option background drawable
            layoutOptionA.setBackgroundResource(2131165470);
            layoutOptionB.setBackgroundResource(2131165470);
            layoutOptionC.setBackgroundResource(2131165470);
            layoutOptionD.setBackgroundResource(2131165470);

            // A non-empty stored answer marks the question as answered, and an empty string means
            // not yet answered. The backgrounds are reset above first, so the previous question's
            // highlight never carries over.
            if (
                    userAnswers != null
                            && questionIndex >= 0
                            && questionIndex < userAnswers.length
                            && !userAnswers[questionIndex].isEmpty()
            ) {
                // Question already answered: show the stored choice and its solution
                String previousAnswer = userAnswers[questionIndex];
                highlightChoice(previousAnswer);
                setOptionsEnabled(false);
                showSolution(questionIndex);
            } else {
                setOptionsEnabled(true);
                layoutSolution.setVisibility(View.INVISIBLE);
                textSolution.setText("");
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Builds the result screen's extras for up to ten questions, numbered 1 to 10 in the keys
        // and read from consecutive array indexes.
        Intent intent = new Intent(this, RA.class);
        int totalQuestions = 10;
        int currentIndex = TextHelper.clampIndex(questionIndex, 1, totalQuestions, totalQuestions);

        // If any array is null, the intent is returned with no question extras.
        if (questions == null || optionsA == null || optionsB == null || optionsC == null || optionsD == null
                || correctAnswers == null || explanations == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1; i <= totalQuestions; i++, currentIndex++) {

            // Checked for every question. If the index runs past any array, the loop stops and the
            // extras already added for earlier questions stay in the intent.
            if (!(currentIndex < questions.length)
                    || !(currentIndex < optionsA.length)
                    || !(currentIndex < optionsB.length)
                    || !(currentIndex < optionsC.length)
                    || !(currentIndex < optionsD.length)
                    || !(currentIndex < correctAnswers.length)
                    || !(currentIndex < explanations.length)
                    || !(currentIndex < userAnswers.length)) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }

            // Each helper call stores one extra and returns the key for the next one
            String key = TextHelper.key(i, "QUESTIONS");
            // Each value is stored under the key returned by the previous call, so each array must
            // stay paired with the key name passed one call earlier; for example, optionsA lands
            // under the OPTION_A key.
            key = TextHelper.putKeyed(intent, key, questions[currentIndex], "OPTION_A", i);
            key = TextHelper.putKeyed(intent, key, optionsA[currentIndex], "OPTION_B", i);
            key = TextHelper.putKeyed(intent, key, optionsB[currentIndex], "OPTION_C", i);
            key = TextHelper.putKeyed(intent, key, optionsC[currentIndex], "OPTION_D", i);
            key = TextHelper.putKeyed(intent, key, optionsD[currentIndex], "CORRECT_ANSWERS", i);
            key = TextHelper.putKeyed(intent, key, correctAnswers[currentIndex], "DESCRIPTIONS", i);
            key = TextHelper.putKeyed(intent, key, explanations[currentIndex], "USER_ANSWERS", i);
            // The last value needs no following key, so it is stored directly.
            intent.putExtra(key, userAnswers[currentIndex]);
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Same reset as resetState, so the next quiz starts at the first question with zero
        // scores.
        correctCount = 0;
        wrongCount = 0;
        questionIndex = 0;
        quizRound = 1;

        // Stops speech so it does not carry on over the level screen.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), env_level.class));
        super.onBackPressed();
    }
}
