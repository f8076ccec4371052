package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.QuizActionClickListener;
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

/**
 * Progress counters are static, so they outlive this screen and are shared by every instance until
 * reset.
 */
public class ancient_quiz extends q_2 {
    public static int answered2;
    public static int wrongCount;
    public static int activeQuestionIndex;
    public static int currentSet = 1;
    public boolean[] answeredFlags;
    public boolean[] resultFlags;
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionALabel;
    public TextView optionBLabel;
    public TextView optionCLabel;
    public TextView optionDLabel;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public TextView questionText;
    public TextView statusText;
    public TextView explanationText;
    public TextView infoText;
    public Animation showAnimation;
    public Animation hideAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public String[] spokenTexts;
    public RelativeLayout optionARow;
    public RelativeLayout optionBRow;
    public RelativeLayout optionCRow;
    public RelativeLayout optionDRow;
    public RelativeLayout explanationLayout;
    public TextToSpeech textToSpeech;
    public AdHelper adBannerManager;
    public boolean answerRevealed = false;


    /**
     * Returns the static progress to its starting values: set 1, first question, no answered or
     * wrong count.
     */
    public static void resetProgress() {
        answered2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentSet = 1;
    }

    /**
     * Rows may still be null before the layout is bound; only the bound ones change.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionARow != null) optionARow.setEnabled(enabled);
        if (optionBRow != null) optionBRow.setEnabled(enabled);
        if (optionCRow != null) optionCRow.setEnabled(enabled);
        if (optionDRow != null) optionDRow.setEnabled(enabled);
    }

    /**
     * Action codes 2 to 5 stand for options A to D. All four rows must be bound before this runs.
     */
    public final void setOptionClickListeners() {
        optionARow.setOnClickListener(new QuizActionClickListener(this, 2));
        optionBRow.setOnClickListener(new QuizActionClickListener(this, 3));
        optionCRow.setOnClickListener(new QuizActionClickListener(this, 4));
        optionDRow.setOnClickListener(new QuizActionClickListener(this, 5));
    }

    /**
     * An index at or past the end of questions leaves the screen as it was.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questions.length) {
            questionText.setText(questions[activeQuestionIndex]);
            optionALabel.setText(optionA[activeQuestionIndex]);
            optionBLabel.setText(optionB[activeQuestionIndex]);
            optionCLabel.setText(optionC[activeQuestionIndex]);
            optionDLabel.setText(optionD[activeQuestionIndex]);

            // All four rows get the same background first so a highlight from the previous
            // question does not carry over.
            optionARow.setBackgroundResource(2131165470);
            optionBRow.setBackgroundResource(2131165470);
            optionCRow.setBackgroundResource(2131165470);
            optionDRow.setBackgroundResource(2131165470);

            // An already answered question shows its answer and explanation with the options locked
            if (spokenTexts != null && activeQuestionIndex >= 0 && activeQuestionIndex < spokenTexts.length && !spokenTexts[activeQuestionIndex].isEmpty()) {
                highlightAnswer(spokenTexts[activeQuestionIndex]);
                setOptionsEnabled(false);
                // An explanation of "_" means there is none, so the correct option's text is shown
                // in its place, without the animation.
                if (explanations[activeQuestionIndex].equals("_")) {

                    TextHelper.setJoinedText("सही उत्तर :-\n", getCorrectOptionText(activeQuestionIndex), explanationText);

                    explanationLayout.setVisibility(View.VISIBLE);

                } else {

                    explanationText.setText("व्याख्या :-\n" + explanations[activeQuestionIndex]);
                    explanationLayout.setVisibility(View.VISIBLE);
                    explanationLayout.startAnimation(showAnimation);
                }

            } else {

                    // An unanswered question unlocks the options and clears any explanation left
                    // from the last one.
                    setOptionsEnabled(true);
                    explanationLayout.setVisibility(View.INVISIBLE);
                    explanationText.setText("");

            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Holds up to ten questions for RA, with keys numbered 1 to 10.
        Intent intent = new Intent(this, RA.class);
        // First question index of the current set of ten
        int index = TextHelper.setStartIndex(activeQuestionIndex, 1, 10, 10);

        // If any array is null, the intent goes out with no question extras.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1; i <= 10; i++) {
            if (index < questions.length && index < optionA.length && index < optionB.length && index < optionC.length && index < optionD.length && index < correctAnswers.length && index < explanations.length && index < spokenTexts.length) {
                String key = TextHelper.numberedKey(i, "QUESTIONS");
                // Each call stores the value under the current key and returns the next field's
                // key with the same number.
                key = TextHelper.putExtraAndNextKey(intent, key, questions[index], "OPTION_A", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionA[index], "OPTION_B", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionB[index], "OPTION_C", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionC[index], "OPTION_D", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionD[index], "CORRECT_ANSWERS", i);
                key = TextHelper.putExtraAndNextKey(intent, key, correctAnswers[index], "DESCRIPTIONS", i);
                key = TextHelper.putExtraAndNextKey(intent, key, explanations[index], "USER_ANSWERS", i);
                // The USER_ANSWERS slot is filled from spokenTexts.
                intent.putExtra(key, spokenTexts[index]);
                index++;

            } else {
                // Questions already added stay in the intent; the rest of the set is left out.
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        answered2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentSet = 1;

        // Speech is stopped before leaving so it does not keep playing over the level screen.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        Intent intent = new Intent(getApplicationContext(), ancient_level.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
