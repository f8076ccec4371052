package com.miberix.lucentobjective;

import helper.TextHelper;
import app.quiz.AdHelper;
import app.quiz.EcoTwoQuizClickListener;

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

public class eco_two_quiz extends q_2 {

    /**
     * These fields are static, so their values outlive this activity and must be reset when the
     * quiz is left.
     */
    public static int answerSubmitted = 0;
    public static int attempts = 0;
    public static int activeQuestionIndex = 0;
    public static int currentLevel = 1; // Start at Level 1
    public boolean[] answered;
    public boolean[] answered2;
    public String[] hints;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] correctAnswers;
    public String[] correctAnswers2;
    public String[] explanations;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public Button hintButton;
    public Button nextButton;
    public Button previousButton;
    public Button solutionButton;
    public TextView questionView;
    public TextView progressView;
    public TextView explanationView;
    public TextView counterView;
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;
    public String[] answerNotes;
    public RelativeLayout optionAContainer;
    public RelativeLayout optionBContainer;
    public RelativeLayout optionCContainer;
    public RelativeLayout optionDContainer;
    public RelativeLayout feedbackLayout;
    public TextToSpeech textToSpeech;
    public AdHelper adManager;
    public boolean solutionShown = false;

    public static void resetQuizState() {
        answerSubmitted = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        currentLevel = 1; // Start again at level 1
    }

    public final void setOptionsEnabled(boolean enabled) {
        if (optionAContainer != null) optionAContainer.setEnabled(enabled);
        if (optionBContainer != null) optionBContainer.setEnabled(enabled);
        if (optionCContainer != null) optionCContainer.setEnabled(enabled);
        if (optionDContainer != null) optionDContainer.setEnabled(enabled);
    }
    /**
     * Needs all four containers to be set already. Unlike setOptionsEnabled, this method has no
     * null checks.
     */
    public final void setOptionClickListeners() {
        optionAContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 5));
        optionBContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 6));
        optionCContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 0));
        optionDContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 1));
    }
    public final void showQuestion() {
        // If the index is past the end, nothing is redrawn and the views keep the previous
        // question.
        if (activeQuestionIndex < hints.length) {
            questionView.setText(hints[activeQuestionIndex]);
            optionAView.setText(optionATexts[activeQuestionIndex]);
            optionBView.setText(optionBTexts[activeQuestionIndex]);
            optionCView.setText(optionCTexts[activeQuestionIndex]);
            // The fourth option's text is taken from correctAnswers.
            optionDView.setText(correctAnswers[activeQuestionIndex]);

            optionAContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionBContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionCContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionDContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);

            // A non-empty note marks the question as already answered, so it is shown locked with
            // its solution instead of being reopened.
            if (answerNotes != null && activeQuestionIndex >= 0 && activeQuestionIndex < answerNotes.length && !answerNotes[activeQuestionIndex].isEmpty()) {
                highlightAnswer(answerNotes[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }
    @Override
    public final Intent getIntent() {
        // Overrides getIntent so that it builds a fresh Intent for RA rather than returning the
        // one that started this activity.
        Intent intent = new Intent(this, RA.class);
        int startIndex = TextHelper.firstIndex(activeQuestionIndex, 1, 10, 10);

        // If any array is null, the intent goes out with no question extras.
        if (hints == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                correctAnswers == null || correctAnswers2 == null || explanations == null || answerNotes == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Packs at most 10 questions under slots 1 to 10, reading from startIndex onward. It stops
        // at the first index past any array, so fewer slots may be filled.
        for (int i = 1, j = startIndex; i <= 10; i++, j++) {
            if (j >= hints.length || j >= optionATexts.length || j >= optionBTexts.length ||
                    j >= optionCTexts.length || j >= correctAnswers.length || j >= correctAnswers2.length ||
                    j >= explanations.length || j >= answerNotes.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break; // Exit loop if array lengths are insufficient
            }

            // Each call stores one extra and returns the key for the next one
            String key = TextHelper.indexedKey(i, "QUESTIONS");
            // Each call stores a value under the current key and returns the key built from the
            // next label. Hints therefore land under QUESTIONS and answerNotes under USER_ANSWERS,
            // so the order of these calls must match the order of the labels.
            key = TextHelper.putExtraAndKey(intent, key, hints[j], "OPTION_A", i);
            key = TextHelper.putExtraAndKey(intent, key, optionATexts[j], "OPTION_B", i);
            key = TextHelper.putExtraAndKey(intent, key, optionBTexts[j], "OPTION_C", i);
            key = TextHelper.putExtraAndKey(intent, key, optionCTexts[j], "OPTION_D", i);
            key = TextHelper.putExtraAndKey(intent, key, correctAnswers[j], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndKey(intent, key, correctAnswers2[j], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndKey(intent, key, explanations[j], "USER_ANSWERS", i);
            intent.putExtra(key, answerNotes[j]);
        }
        return intent;
    }


    @Override
    public final void onBackPressed() {
        // Same reset as resetQuizState, so a later start begins at question 0 and level 1.
        answerSubmitted = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // Opens the level screen first, then lets super finish this activity.
        startActivity(new Intent(getApplicationContext(), eco_two_level.class));
        super.onBackPressed();
    }
}
