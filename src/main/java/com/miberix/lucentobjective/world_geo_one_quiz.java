package com.miberix.lucentobjective;

import util.QuizHelpers;
import app.quiz.AdHelper;
import app.quiz.WorldGeoOneQuizActionListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import ui.QuizScreen;

public class world_geo_one_quiz extends QuizScreen {

    /**
     * These counters are static, so they outlive this screen and are shared by every instance
     * until resetProgress or the back button clears them.
     */
    public static int correctCount;
    public static int wrongCount;
    public static int questionIndex;
    public static int questionNumber = 1;
    public boolean[] questionAnswered;
    public boolean[] questionCorrect;
    public String[] questions;
    public String[] optionsA;
    public String[] optionsB;
    public String[] optionsC;
    public String[] optionsD;
    public String[] correctAnswers;
    public String[] descriptions;
    public TextView optionAText;
    public TextView optionBText;
    public TextView optionCText;
    public TextView optionDText;
    public Button nextButton;
    public Button prevButton;
    public Button speakButton;
    public Button finishButton;
    public TextView questionText;
    public TextView scoreText;
    public TextView descriptionText;
    public TextView progressText;
    public Animation shakeAnimation;
    public Animation blinkAnimation;
    public MediaPlayer wrongSound;
    public MediaPlayer correctSound;
    public String[] userAnswers;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout descriptionLayout;
    public TextToSpeech textToSpeech;
    public AdHelper adController;
    public boolean answered = false;

    /**
     * Any new progress field must also be reset here and in onBackPressed, which repeats these
     * four assignments.
     */
    public static void resetProgress() {
        correctCount = 0;
        wrongCount = 0;
        questionIndex = 0;
        questionNumber = 1;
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
     * Each option gets its own listener bound to this screen. The integer codes differ per option
     * and are not in A to D order.
     */
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 1));
    }

    public final void showQuestion() {
        // If the index is past the last question, nothing changes and the previous question stays
        // on screen.
        if (questionIndex < questions.length) {
            questionText.setText(questions[questionIndex]);
            optionAText.setText(optionsA[questionIndex]);
            optionBText.setText(optionsB[questionIndex]);
            optionCText.setText(optionsC[questionIndex]);
            optionDText.setText(optionsD[questionIndex]);
            // All backgrounds are reset first, so a highlight from the previous question never
            // carries over.
            optionALayout.setBackgroundResource(2131165470);
            optionBLayout.setBackgroundResource(2131165470);
            optionCLayout.setBackgroundResource(2131165470);
            optionDLayout.setBackgroundResource(2131165470);

            // An already answered question shows its result instead of accepting a new answer
            if (userAnswers != null && questionIndex >= 0 && questionIndex < userAnswers.length
                    && !userAnswers[questionIndex].isEmpty()) {
                highlightOption(userAnswers[questionIndex]);
                setOptionsEnabled(false);
                showSolution(questionIndex);
                return;
            }
            // An unanswered question needs its options enabled again and the previous description
            // hidden.
            setOptionsEnabled(true);
            descriptionLayout.setVisibility(View.INVISIBLE);
            descriptionText.setText("");
        }
    }

    // Passes the current block of ten questions with their answers to the result screen
    @Override
    public final Intent getIntent() {
        // This override builds a fresh intent on each call rather than returning the one that
        // started the screen.
        Intent intent = new Intent(this, RA.class);
        int i = 1;
        int index = QuizHelpers.computeStartIndex(questionIndex, 1, 10, 10);
        if (questions != null && optionsA != null && optionsB != null && optionsC != null && optionsD != null
                && correctAnswers != null && descriptions != null && userAnswers != null) {
            // Positions i run from 1 to 10. Each gets eight extras keyed by name and i.
            for (; i <= 10; i++) {
                if (index >= questions.length || index >= optionsA.length || index >= optionsB.length
                        || index >= optionsC.length || index >= optionsD.length
                        || index >= correctAnswers.length || index >= descriptions.length
                        || index >= userAnswers.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    // A short array ends the loop early, so the intent carries only the questions
                    // added so far.
                    return intent;
                }
                intent.putExtra(QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent,
                        QuizHelpers.putAndNextKey(intent, QuizHelpers.indexedKey(i, "QUESTIONS"),
                        questions[index], "OPTION_A", i), optionsA[index], "OPTION_B", i),
                        optionsB[index], "OPTION_C", i), optionsC[index], "OPTION_D", i),
                        optionsD[index], "CORRECT_ANSWERS", i), correctAnswers[index],
                        "DESCRIPTIONS", i), descriptions[index], "USER_ANSWERS", i), userAnswers[index]);
                index++;
            }
            return intent;
        }
        // If any array is null, the intent carries no question extras at all.
        Log.e("getIntent", "One or more arrays are null.");
        return intent;
    }

    @Override
    public final void onBackPressed() {
        correctCount = 0;
        wrongCount = 0;
        questionIndex = 0;
        questionNumber = 1;
        // Speech is stopped so it does not keep playing after leaving the quiz.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), world_geo_one_level.class));
        super.onBackPressed();
    }
}
