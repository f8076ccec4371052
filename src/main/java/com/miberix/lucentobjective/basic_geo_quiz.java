package com.miberix.lucentobjective;

import app.quiz.QuizActionClickListener2;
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
import f.q_2;

public class basic_geo_quiz extends q_2 {

    // Start from the first question.
    public static int activeQuestionIndex = 0;
    public String[] questionTexts;
    public String[] optionA, optionB, optionC, optionD;

    // Counters reset whenever the quiz restarts.
    public static int answerLock = 0, wrongCount = 0;

    // Level counter, starts at 1.
    public static int level = 1;

    public String[] correctAnswers;
    public String[] explanations;
    public String[] userAnswers;

    /**
     * These are static, so they outlive the activity and must be reset before a new run.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        level = 1;
    }

    public RelativeLayout optionDLayout, explanationLayout;
    public TextView optionATextView, optionBTextView, optionCTextView;
    public TextView optionDTextView;
    public Animation wrongAnimation, correctAnimation;
    public MediaPlayer soundPlayerTwo;
    public MediaPlayer correctSound;
    public TextView explanationView;

    public Button nextButton;
    public TextToSpeech textToSpeech;
    public TextView scoreTextView,  progressTextView, questionTextView;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout;
    public Button optionAButton, optionBButton, optionCButton;
    public boolean[] answered;
    public boolean[] answeredQuestions;
    public AdHelper lifecycleHelper;

    public boolean hasAnswered = false;

    /**
     * Null checks let this run before the layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Attaches click handlers to the four option layouts.
     */
    public final void setListeners() {
        // Each layout passes its own code to the shared listener class.
        optionALayout.setOnClickListener(new QuizActionClickListener2(this, 5));
        optionBLayout.setOnClickListener(new QuizActionClickListener2(this, 6));
        optionCLayout.setOnClickListener(new QuizActionClickListener2(this, 0));
        optionDLayout.setOnClickListener(new QuizActionClickListener2(this,1));
    }

    // Loads and renders the current question, or a solution if already answered.
    public final void showQuestion() {

        // Does nothing once the index is past the last question, leaving the previous screen as
        // is.
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Every background is reset first so a highlight from the prior question does not
            // carry over.
            optionALayout.setBackgroundResource(R.drawable.option_bg);
            optionBLayout.setBackgroundResource(R.drawable.option_bg);
            optionCLayout.setBackgroundResource(R.drawable.option_bg);
            optionDLayout.setBackgroundResource(R.drawable.option_bg);

            // An empty stored answer means unanswered; any other value restores the highlight,
            // locks the options and shows the solution.
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightAnswer(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    // Builds the result-screen intent holding the last ten questions and answers.
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(basic_geo_quiz.this, RA.class);

        // Window of ten ending at the current question, e.g. index 9 gives start 0 and questions 0
        // to 9 under keys 1 to 10.
        int startIndex = activeQuestionIndex - 10 + 1, numQuestions = 10;

        for (int i = 1; i <= numQuestions; i++) {
            int currentIndex = startIndex + (i - 1);

            // Stops at the first index past any array's end, so later numbered keys are simply
            // absent from the intent.
            if (questionTexts == null || currentIndex >= questionTexts.length ||
                    optionA == null || currentIndex >= optionA.length ||
                    optionB == null || currentIndex >= optionB.length ||
                    optionC == null || currentIndex >= optionC.length ||
                    optionD == null || currentIndex >= optionD.length ||
                    correctAnswers == null || currentIndex >= correctAnswers.length ||
                    explanations == null || currentIndex >= explanations.length ||
                    userAnswers == null || currentIndex >= userAnswers.length) {

                // Logs whether the stop came from a null array or a length shortfall.
                if (questionTexts == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || userAnswers == null) {
                    Log.e("getIntent", "One or more arrays are null.");
                } else {
                    Log.w("getIntent", "Array lengths are not as expected.");
                }
                break;
            }

            // Keys carry the 1-based slot number, e.g. "QUESTIONS1" to "QUESTIONS10".
            intent.putExtra("QUESTIONS" + i, questionTexts[currentIndex]);
            intent.putExtra("OPTION_A" + i, optionA[currentIndex]);
            intent.putExtra("OPTION_B" + i, optionB[currentIndex]);
            intent.putExtra("OPTION_C" + i, optionC[currentIndex]);
            intent.putExtra("OPTION_D" + i, optionD[currentIndex]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[currentIndex]);
            intent.putExtra("DESCRIPTIONS" + i, explanations[currentIndex]);
            intent.putExtra("USER_ANSWERS" + i, userAnswers[currentIndex]);
        }
        return intent;
    }

    // Resets progress, stops speech and returns to the level list.
    @Override
    public final void onBackPressed() {
        // Same reset as resetProgress, done inline.
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        level = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // super is not called, so this method itself does not finish the activity.
        startActivity(new Intent(getApplicationContext(), basic_geo_level.class));
    }
}
