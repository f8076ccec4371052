package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MathThreeQuizActionListener;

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

public class math_three_quiz extends QuizScreen {

    public Button answerButton, hintButton, nextButton, backButton;
    public TextView questionTextView, scoreTextView, feedbackTextView, descriptionTextView;

    public boolean hasAnswered = false;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    /**
     * These statics outlive the activity, so progress carries over between screens until it is
     * reset.
     */
    public static int answerLock;
    public static int wrongCount;
    public static int activeQuestionIndex;
    /**
     * Layouts that are still null are skipped.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
    public MediaPlayer correctSound, secondaryPlayer;
    public Animation correctAnimation, wrongAnimation;
    public TextToSpeech textToSpeech;
    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public AdHelper adManager;
    public String[] questionTexts;
    public String[] optionA, optionB, optionC, optionD, correctAnswers, explanations, spokenTexts;
    public static int currentStage = 1;
    public boolean[] answerChecked;
    public boolean[] answerCorrect;

    public final void setOptionClickListeners() {

        // The second argument tells the listener which action to take. The values are not in
        // option order, so keep each one paired with its own layout.
        optionALayout.setOnClickListener(new MathThreeQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new MathThreeQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new MathThreeQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new MathThreeQuizActionListener(this, 1));
    }

    public final void showCurrentQuestion() {
        // An index past the last question leaves the screen unchanged.
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);
            optionALayout.setBackgroundResource(R.drawable.option_background);
            optionBLayout.setBackgroundResource(R.drawable.option_background);
            optionCLayout.setBackgroundResource(R.drawable.option_background);
            optionDLayout.setBackgroundResource(R.drawable.option_background);
            // A non-empty spoken text marks the question as already answered. Its answer is shown
            // again and the options stay locked.
            if (spokenTexts != null && activeQuestionIndex >= 0 && activeQuestionIndex < spokenTexts.length && !spokenTexts[activeQuestionIndex].isEmpty()) {
                String matchedAnswer = spokenTexts[activeQuestionIndex];
                highlightAnswer(matchedAnswer);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                feedbackTextView.setText("");
            }
        }
    }
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
    }
    @Override
    public final Intent getIntent() {
        // Each call builds a new Intent to RA and copies up to ten questions, starting at
        // startIndex, into its extras.
        Intent intent = new Intent(this, RA.class);
        int startIndex = TextHelper.blockStartIndex(activeQuestionIndex, 1, 10, 10);

        // If any array is null, the Intent goes back with no question extras at all.
        if (questionTexts == null || optionA == null || optionB == null || optionC == null ||
                optionD == null || correctAnswers == null || explanations == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // i is the 1-based slot used in the keys, while questionIndex is the position in the
        // arrays; both advance together.
        for (int i = 1, questionIndex = startIndex; i <= 10; i++, questionIndex++) {
            // A block can hold fewer than ten questions: copying stops at the first index that is
            // past the end of any one of the arrays.
            if (questionIndex < questionTexts.length &&
                    questionIndex < optionA.length &&
                    questionIndex < optionB.length &&
                    questionIndex < optionC.length &&
                    questionIndex < optionD.length &&
                    questionIndex < correctAnswers.length &&
                    questionIndex < explanations.length &&
                    questionIndex < spokenTexts.length) {

                String questionNumber = TextHelper.indexedKey(i, "QUESTIONS");
                String question = questionTexts[questionIndex];
                String optionD1 = optionA[questionIndex];
                String optionD2 = optionB[questionIndex];
                String optionD3 = optionC[questionIndex];
                String optionD4 = optionD[questionIndex];
                String correctAnswer = correctAnswers[questionIndex];
                String description = explanations[questionIndex];
                String userAnswer = spokenTexts[questionIndex];
                // The innermost call runs first, so values go in as question, A, B, C, D, correct
                // answer, description and finally the user answer.
                intent.putExtra(TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent, questionNumber, question, "OPTION_A", i),
                        optionD1, "OPTION_B", i),
                        optionD2, "OPTION_C", i),
                        optionD3, "OPTION_D", i),
                        optionD4, "CORRECT_ANSWERS", i),
                        correctAnswer, "DESCRIPTIONS", i),
                        description, "USER_ANSWERS", i), userAnswer);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break; // Exit the loop if array lengths are not as expected
            }
        }
        return intent;
    }
    @Override
    public final void onBackPressed() {
        // This clears the same state as resetProgress before going back to the level screen.
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        Intent intent = new Intent(getApplicationContext(), math_three_level.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
