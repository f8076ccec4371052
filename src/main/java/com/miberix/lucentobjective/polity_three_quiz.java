package com.miberix.lucentobjective;

import helpers.TextHelper;

import app.quiz.PolityThreeQuizActions;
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

public class polity_three_quiz extends q_2 {

    /**
     * These counters are static, so they outlive this activity and are shared by every instance.
     * They must be reset whenever the quiz is left.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    public static int currentIndex;
    public static int currentLevel = 1;
    public boolean[] correctFlags;
    public boolean[] answered;
    public String[] questionTexts;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionAText;
    public TextView optionBText;
    public TextView optionCText;
    public TextView optionDText;
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;
    public TextView questionText;
    public TextView headerText;
    public TextView scoreText;
    public TextView footerText;
    public Animation fadeAnimation;
    public Animation secondaryAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer secondaryPlayer;
    public String[] selectedAnswers;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextToSpeech textToSpeech;
    public AdHelper helper;
    public boolean answerShown = false;

    public static void resetQuizState() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
    }

    /**
     * The null checks let this run before the layouts are assigned.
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

    public final void setOptionClickListeners() {
        // The action codes are not in option order, so each code must stay paired with its layout.
        optionALayout.setOnClickListener(new PolityThreeQuizActions(this, 5));
        optionBLayout.setOnClickListener(new PolityThreeQuizActions(this, 6));
        optionCLayout.setOnClickListener(new PolityThreeQuizActions(this, 0));
        optionDLayout.setOnClickListener(new PolityThreeQuizActions(this, 1));
    }

    public final void showQuestion() {

        // Once the index passes the last question, nothing is redrawn and the previous question
        // stays on screen.
        if (currentIndex < questionTexts.length) {
            questionText.setText(questionTexts[currentIndex]);

            optionAText.setText(optionA[currentIndex]);
            optionBText.setText(optionB[currentIndex]);
            optionCText.setText(optionC[currentIndex]);
            optionDText.setText(optionD[currentIndex]);

            // Reset option backgrounds
            optionALayout.setBackgroundResource(R.drawable.checkbox_default);
            optionBLayout.setBackgroundResource(R.drawable.checkbox_default);
            optionCLayout.setBackgroundResource(R.drawable.checkbox_default);
            optionDLayout.setBackgroundResource(R.drawable.checkbox_default);

            // An empty entry in selectedAnswers marks an unanswered question. Answered questions
            // are shown locked, with their answer highlighted and the solution visible.
            if (selectedAnswers != null && currentIndex >= 0 && currentIndex < selectedAnswers.length && !selectedAnswers[currentIndex].isEmpty()) {
                highlightAnswer(selectedAnswers[currentIndex]);
                setOptionsEnabled(false);
                showSolution(currentIndex);

            } else {
                // For an unanswered question, reopen the options and clear the explanation and
                // score left over from the previous question.
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                scoreText.setText("");
            }
        }
    }

    /**
     * Overrides Activity.getIntent, so any caller gets this newly built intent rather than the
     * intent that launched the activity.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(polity_three_quiz.this, RA.class);
        // Extra keys are numbered 1 to 10, one set of eight values per question.
        int i = 1;
        int index = TextHelper.computeStartIndex(currentIndex, 1, 10, 10);

        // If any array is null, the intent is returned with no question extras.
        if (questionTexts != null && optionA != null && optionB != null && optionC != null && optionD != null && correctAnswers != null && explanations != null && selectedAnswers != null) {
            for (; i <= 10; i++) {
                if (index >= questionTexts.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length
                        || index >= correctAnswers.length || index >= explanations.length || index >= selectedAnswers.length) {
                    // A short array stops the copy early, so extras exist only for the questions
                    // already copied.
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return intent;
                }
                // Each helper call stores a value under the current key and returns the next numbered key
                intent.putExtra(TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), questionTexts[index], "OPTION_A", i), optionA[index], "OPTION_B", i), optionB[index], "OPTION_C", i), optionC[index], "OPTION_D", i), optionD[index], "CORRECT_ANSWERS", i), correctAnswers[index], "DESCRIPTIONS", i), explanations[index], "USER_ANSWERS", i), selectedAnswers[index]);
                index++;
            }
            return intent;
        }

        Log.e("getIntent", "One or more arrays are null.");
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // This is the same reset that resetQuizState performs.
        answerSubmitted = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The level screen is started before super finishes this activity.
        startActivity(new Intent(getApplicationContext(), polity_three_level.class));
        super.onBackPressed();
    }
}
