package com.miberix.lucentobjective;

import helper.TextHelper;
import app.quiz.AdHelper;
import app.quiz.InGeoQuizActionListener;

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
 * Quiz screen whose position and lock state live in static fields, so they outlive this activity
 * and must be reset before another run starts.
 */
public class in_geo_one_quiz extends q_2 {
	//Exam Part
	//Questions Part
	public TextView questionText;
	public TextView optionAView;
	public TextView optionBView;
	public TextView optionCView;
	public TextView correctAnswerText;

	public String[] questionTexts;
	public String[] optionATexts;
	public String[] optionBTexts;
	public String[] optionCTexts;
	public String[] correctAnswers;
	public String[] correctAnswers2;
	public String[] explanations;
	public boolean[] correctFlags;
	public String[] explanations2;
	public boolean[] answeredFlags;
	public static int answerLockState = 0;

	//Navigation Controls
	public Button nextButton;
	public Button submitButton;
	public Button nextButton2;
	public Button previousButton;

	public static int attemptCount = 0;
	public static int currentPage = 1;
	/**
	 * Clears the same static fields that onBackPressed resets; keep the two lists in step.
	 */
	public static void resetProgress() {
		answerLockState = 0;
		attemptCount = 0;
		currentQuestionNumber = 0;
		currentPage = 1;
	}

	public static int currentQuestionNumber = 0;
	public RelativeLayout optionALayout;
	public RelativeLayout optionBLayout;
	public RelativeLayout optionCLayout;
	public RelativeLayout optionDLayout;

	public TextView counterText;
	public TextView progressText;
	public MediaPlayer effectPlayer;
	//Explanation Section
	public TextView explanationView;
	public RelativeLayout explanationLayout;

	//Effects
	public Animation correctAnimation;
	public Animation wrongAnimation;
	public MediaPlayer correctSound;

	//Text to Speech
	public TextToSpeech textToSpeech;

	public boolean answerLocked = false;
	//Ads
	public AdHelper adController;

	/**
	 * Null checks let this run before the option layouts have been bound.
	 */
	public final void setOptionsEnabled(boolean isEnabled) {
		if (optionALayout != null) optionALayout.setEnabled(isEnabled);
		if (optionBLayout != null) optionBLayout.setEnabled(isEnabled);
		if (optionCLayout != null) optionCLayout.setEnabled(isEnabled);
		if (optionDLayout != null) optionDLayout.setEnabled(isEnabled);
	}

	public final void setOptionListeners() {
		optionALayout.setOnClickListener(new InGeoQuizActionListener(this, 5));
		optionBLayout.setOnClickListener(new InGeoQuizActionListener(this, 6));
		optionCLayout.setOnClickListener(new InGeoQuizActionListener(this, 0));
		optionDLayout.setOnClickListener(new InGeoQuizActionListener(this, 1));
	}


	/**
	 * Past the last question nothing is redrawn. Only questionTexts is bounds-checked, so the
	 * other arrays must be at least as long.
	 */
	public final void showQuestion() {
		if (currentQuestionNumber < questionTexts.length) {
			questionText.setText(questionTexts[currentQuestionNumber]);
			optionAView.setText(optionATexts[currentQuestionNumber]);
			optionBView.setText(optionBTexts[currentQuestionNumber]);
			optionCView.setText(optionCTexts[currentQuestionNumber]);
			correctAnswerText.setText(correctAnswers[currentQuestionNumber]);
			// Backgrounds are reset every time so a highlight from the previous question does not
			// carry over.
			optionALayout.setBackgroundResource(R.drawable.bg_option_default);
			optionBLayout.setBackgroundResource(R.drawable.bg_option_default);
			optionCLayout.setBackgroundResource(R.drawable.bg_option_default);
			optionDLayout.setBackgroundResource(R.drawable.bg_option_default);

			// A question counts as answered when its explanations2 entry is non-empty; it is then
			// shown locked, with its solution.
			if (explanations2 != null && currentQuestionNumber >= 0 && currentQuestionNumber < explanations2.length && !explanations2[currentQuestionNumber].isEmpty()) {
				// Highlight the stored answer and disable options
				highlightAnswer(explanations2[currentQuestionNumber]);
				setOptionsEnabled(false);

				// Show the solution for this question
				showSolution(currentQuestionNumber);
			} else {
				// Enable options and reset explanation layout if there is no stored answer
				setOptionsEnabled(true);
				// Clears the explanation so the previous question's solution is not left showing.
				explanationLayout.setVisibility(View.INVISIBLE);
				explanationView.setText("");
			}

		}
	}



	@Override
	public final Intent getIntent() {
		Intent intent = new Intent(this, RA.class);
		// Copies ten consecutive entries starting here, numbered 1 to 10 in the extras.
		int index = TextHelper.offset(currentQuestionNumber, 1, 10, 10);
		if (questionTexts != null && optionATexts != null && optionBTexts != null && optionCTexts != null
				&& correctAnswers != null && correctAnswers2 != null && explanations != null && explanations2 != null) {
			for (int i = 1; i <= 10; i++) {
				// If any array runs out before ten entries, the intent is returned with only the
				// entries added so far.
				if (index >= questionTexts.length || index >= optionATexts.length || index >= optionBTexts.length
						|| index >= optionCTexts.length || index >= correctAnswers.length || index >= correctAnswers2.length
						|| index >= explanations.length || index >= explanations2.length) {
					// Handle the case where array lengths are not as expected
					Log.w("getIntent", "Array lengths are not as expected.");
					return intent;
				}
				// Each helper call stores one extra and yields the key for the next one
				String questionKey = TextHelper.numberedKey(i, "QUESTIONS");
				String optionAKey = TextHelper.putExtraNextKey(intent, questionKey, questionTexts[index], "OPTION_A", i);
				String optionBKey = TextHelper.putExtraNextKey(intent, optionAKey, optionATexts[index], "OPTION_B", i);
				String optionCKey = TextHelper.putExtraNextKey(intent, optionBKey, optionBTexts[index], "OPTION_C", i);
				String optionDKey = TextHelper.putExtraNextKey(intent, optionCKey, optionCTexts[index], "OPTION_D", i);
				String optionEKey = TextHelper.putExtraNextKey(intent, optionDKey, correctAnswers[index], "CORRECT_ANSWERS", i);
				String optionFKey = TextHelper.putExtraNextKey(intent, optionEKey, correctAnswers2[index], "DESCRIPTIONS", i);
				String userAnswerKey = TextHelper.putExtraNextKey(intent, optionFKey, explanations[index], "USER_ANSWERS", i);
				intent.putExtra(userAnswerKey, explanations2[index]);
				index++;
			}
			return intent;
		}
		// With any array null, the intent carries no question extras at all.
		Log.e("getIntent", "One or more arrays are null.");
		return intent;
	}

	@Override
	public final void onBackPressed() {
		// Reset static variables
		answerLockState = 0;
		attemptCount = 0;
		currentQuestionNumber = 0;
		currentPage = 1;

		// Stop text-to-speech if it's initialized
		if (textToSpeech != null) {
			textToSpeech.stop();
			invalidateOptionsMenu();
		}

		// Start level selection screen
		Intent levelSelectIntent = new Intent(getApplicationContext(), in_geo_one_level.class);
		startActivity(levelSelectIntent);

		// Call the superclass's onBackPressed method
		super.onBackPressed();
	}


}
