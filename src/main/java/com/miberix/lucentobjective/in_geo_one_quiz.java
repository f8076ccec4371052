/*
 * Runs one ten-question level of a multiple-choice quiz. onCreate loads the chapter's question
 * columns, moves to the level's first absolute index, and binds the option rows and buttons to
 * listener objects that call back into this activity. checkAnswer takes a chosen letter and
 * records it once per question. It then colours the rows through highlightAnswer, reveals the
 * explanation, and optionally plays a sound or speaks the result. showQuestion redraws the current
 * index and replays any stored answer, and getIntent packs the level's ten questions and answers
 * for ResultActivity. Position and lock state live in public static fields, so they outlive the
 * activity and are reset on back navigation.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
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
import androidx.appcompat.app.AppCompatActivity;
import app.quiz.MenuItems;
import app.quiz.SoundPlayRunnable;
import settings.Preferences;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.OneQuizNavListener;
import app.quiz.TtsInitListener2;

public class in_geo_one_quiz extends AppCompatActivity {
	//Exam Part
	//Questions Part
	public TextView questionText;
	public TextView optionAView;
	public TextView optionBView;
	public TextView optionCView;
	public TextView correctAnswerText;

    public String[] questionTexts;      // questions of the quiz

    public String[] optionATexts; // option A text of each question
    public String[] optionBTexts; // option B text of each question
    public String[] optionCTexts; // option C text of each question
    public String[] correctAnswers;      // option D text of each question
    public String[] correctAnswers2;     // Correct option(a, b, c, or d)
    public String[] explanations2;       // Options chosen by the user

    public String[] explanations;        // explanation of each question
	/**
	 * Set to true the first time checkAnswer records an answer for that absolute index, whether
	 * the answer was right or wrong.
	 */
	public boolean[] correctFlags;
	public boolean[] answeredFlags;
	public boolean[] skipped;
	/**
	 * 0 lets checkAnswer record an answer; checkAnswer sets it to 1 on the first answer. Within
	 * this class it returns to 0 only in onCreate, onBackPressed and resetProgress.
	 */
	public static int answerLockState = 0;

	//Navigation Controls
	public Button nextButton;
	public Button submitButton;
	public Button nextButton2;
	public Button previousButton;

	/**
	 * onCreate sets this to the absolute index of the level's last question, for example 29 for
	 * level 2.
	 */
	public static int attemptCount = 0;
	public static int currentPage = 1;
	/**
	 * Restores the same values as onBackPressed. Note that these differ from what onCreate sets:
	 * index 0 and attemptCount 0, not the level's first and last indices.
	 */
	public static void resetProgress() {
		answerLockState = 0;
		attemptCount = 0;
		activeQuestionIndex = 0;
		currentPage = 1;
	}

	/**
	 * An absolute index into every column array, not a position from 0 to 9 within the level.
	 * Because it is static, it survives the activity instance.
	 */
	public static int activeQuestionIndex = 0;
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

	/**
	 * Set by checkAnswer. onResume uses it to decide whether to read the explanation text or the
	 * question aloud.
	 */
	public boolean answerLocked = false;
	//Ads
	public AdHelper adController;

	/**
	 * The null checks let this run before onCreate has bound the option rows.
	 */
	public final void setOptionsEnabled(boolean isEnabled) {
		if (optionALayout != null) optionALayout.setEnabled(isEnabled);
		if (optionBLayout != null) optionBLayout.setEnabled(isEnabled);
		if (optionCLayout != null) optionCLayout.setEnabled(isEnabled);
		if (optionDLayout != null) optionDLayout.setEnabled(isEnabled);
	}

	/**
	 * Each option row gets its own InGeoQuizActionListener instance with a distinct code. The same
	 * class, with other codes, serves the bookmark, report and share buttons in onCreate.
	 */
	public final void setOptionListeners() {
		optionALayout.setOnClickListener(new InGeoQuizActionListener(this, 5));
		optionBLayout.setOnClickListener(new InGeoQuizActionListener(this, 6));
		optionCLayout.setOnClickListener(new InGeoQuizActionListener(this, 0));
		optionDLayout.setOnClickListener(new InGeoQuizActionListener(this, 1));
	}


	/**
	 * Loads the level chosen on the level list from the chapter chosen on the chapter list, binds the
	 * views and listeners, and shows the level's first question.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_screen);
		// The chapter comes from in_geo_one_main.selectedPart and the level from
		// in_geo_one_level.selectedPart, both read as static fields at creation time.
		String[][] c = QuestionBank.columns(QuestionBank.load(this, "in_geo_one", in_geo_one_main.selectedPart));
		int selected = in_geo_one_level.selectedPart;
		// When the bank lacks the chosen level, onCreate stops here, leaving every array and view
		// field unset.
		if (QuestionBank.missingLevel(this, c, selected)) return;
		questionTexts = c[0];
		optionATexts = c[1];
		optionBTexts = c[2];
		optionCTexts = c[3];
		// In this screen correctAnswers holds the option D texts and correctAnswers2 the letters.
		correctAnswers = c[4];
		correctAnswers2 = c[5];
		explanations = c[6];
		// Filled with "" so that an empty string means unanswered. showQuestion relies on this
		// when it calls isEmpty, which would throw on a null slot.
		explanations2 = new String[questionTexts.length];
		java.util.Arrays.fill(explanations2, "");
		correctFlags = new boolean[questionTexts.length];
		skipped = new boolean[questionTexts.length];
		// The level's ten questions are 10 * level .. 10 * level + 9.
		activeQuestionIndex = selected * 10;
		// Example: level 3 gives activeQuestionIndex 30 and attemptCount 39.
		attemptCount = activeQuestionIndex + 9;
		answerLockState = 0;
		currentPage = 1;

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The title shows the position within the level, starting at the first of ten.
			actionBar.setTitle("1/10");
		}

		questionText = findViewById(R.id.quiz_question);
		optionAView = findViewById(R.id.quiz_option_a);
		optionBView = findViewById(R.id.quiz_option_b);
		optionCView = findViewById(R.id.quiz_option_c);
		correctAnswerText = findViewById(R.id.quiz_option_d);
		optionALayout = findViewById(R.id.quiz_option_a_row);
		optionBLayout = findViewById(R.id.quiz_option_b_row);
		optionCLayout = findViewById(R.id.quiz_option_c_row);
		optionDLayout = findViewById(R.id.quiz_option_d_row);
		explanationLayout = findViewById(R.id.quiz_explanation_layout);
		explanationView = findViewById(R.id.quiz_explanation);
		// nextButton is bound to the quiz_prev view and nextButton2 to quiz_skip; both keep these
		// field names throughout the class.
		nextButton = findViewById(R.id.quiz_prev);
		submitButton = findViewById(R.id.quiz_bookmark);
		nextButton2 = findViewById(R.id.quiz_skip);
		Button next = findViewById(R.id.quiz_next);
		Button share = findViewById(R.id.quiz_share);
		Button report = findViewById(R.id.quiz_report);
		wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
		correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

		setOptionListeners();
		submitButton.setOnClickListener(new InGeoQuizActionListener(this, 2));
		report.setOnClickListener(new InGeoQuizActionListener(this, 3));
		share.setOnClickListener(new InGeoQuizActionListener(this, 4));
		// The next and skip buttons share OneQuizNavListener and differ only by the code passed
		// in.
		next.setOnClickListener(new OneQuizNavListener(this, actionBar, 0));
		nextButton2.setOnClickListener(new OneQuizNavListener(this, actionBar, 1));
		nextButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 14));
		// The first question of the level has nothing before it.
		nextButton.setEnabled(false);

		// TextToSpeech initialises asynchronously and reports to TtsInitListener2, so speech
		// requested before that callback may not play.
		textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 15));
		// MediaPlayer.create returns null when the resource cannot be prepared, which is why every
		// later use of both players checks for null.
		correctSound = MediaPlayer.create(this, R.raw.corect);
		effectPlayer = MediaPlayer.create(this, R.raw.wrong);
		FrameLayout adContainer = findViewById(R.id.ad_container);
		adController = new AdHelper(this, adContainer);

		// The question must be drawn before the animation runs, so the entry animation plays over
		// the new text.
		showQuestion();
		questionText.startAnimation(wrongAnimation);
	}

	/**
	 * If the index has run past the end of the arrays, nothing is redrawn and the previous
	 * question stays on screen.
	 */
	public final void showQuestion() {
		if (activeQuestionIndex < questionTexts.length) {
			questionText.setText(questionTexts[activeQuestionIndex]);
			optionAView.setText(optionATexts[activeQuestionIndex]);
			optionBView.setText(optionBTexts[activeQuestionIndex]);
			optionCView.setText(optionCTexts[activeQuestionIndex]);
			correctAnswerText.setText(correctAnswers[activeQuestionIndex]);
			optionALayout.setBackgroundResource(R.drawable.bg_option_default);
			optionBLayout.setBackgroundResource(R.drawable.bg_option_default);
			optionCLayout.setBackgroundResource(R.drawable.bg_option_default);
			optionDLayout.setBackgroundResource(R.drawable.bg_option_default);

			// A question that already has a stored letter is shown as answered: its highlight is
			// replayed, its options are locked and its solution is shown. answerLockState is not
			// changed here.
			if (explanations2 != null && activeQuestionIndex >= 0 && activeQuestionIndex < explanations2.length && !explanations2[activeQuestionIndex].isEmpty()) {
				// Highlight the stored answer and disable options
				highlightAnswer(explanations2[activeQuestionIndex]);
				setOptionsEnabled(false);

				// Show the solution for this question
				showSolution(activeQuestionIndex);
			} else {
				// Enable options and reset explanation layout if there is no stored answer
				setOptionsEnabled(true);
				// INVISIBLE rather than GONE keeps the explanation's space in the layout.
				explanationLayout.setVisibility(View.INVISIBLE);
				explanationView.setText("");
			}

		}
	}



	/**
	 * This overrides Activity.getIntent. Any call to getIntent on this activity returns a new
	 * ResultActivity intent, not the intent that launched the screen.
	 */
	@Override
	public final Intent getIntent() {
		Intent intent = new Intent(this, ResultActivity.class);
		// The starting absolute index comes from TextHelper.offset, computed from the current
		// index.
		int index = TextHelper.offset(activeQuestionIndex, 1, 10, 10);
		if (questionTexts != null && optionATexts != null && optionBTexts != null && optionCTexts != null
				&& correctAnswers != null && correctAnswers2 != null && explanations != null && explanations2 != null) {
			for (int i = 1; i <= 10; i++) {
				// If any array is too short, the intent is returned with only the extras already
				// stored for the earlier questions.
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
				// Trace for one question: the option D text goes under the OPTION_D key, the
				// answer letter under CORRECT_ANSWERS, the explanation under DESCRIPTIONS, and the
				// user's letter under USER_ANSWERS on the next line.
				String optionEKey = TextHelper.putExtraNextKey(intent, optionDKey, correctAnswers[index], "CORRECT_ANSWERS", i);
				String optionFKey = TextHelper.putExtraNextKey(intent, optionEKey, correctAnswers2[index], "DESCRIPTIONS", i);
				String userAnswerKey = TextHelper.putExtraNextKey(intent, optionFKey, explanations[index], "USER_ANSWERS", i);
				intent.putExtra(userAnswerKey, explanations2[index]);
				// Walks ten consecutive absolute indices while i numbers the keys from 1 to 10.
				index++;
			}
			return intent;
		}
		// Reached only when a column array is null; the result screen then gets an intent with no
		// question extras.
		Log.e("getIntent", "One or more arrays are null.");
		return intent;
	}

	/**
	 * The static reset must happen here because the fields outlive this instance and would
	 * otherwise carry the old position into the next quiz screen.
	 */
	@Override
	public final void onBackPressed() {
		// Reset static variables
		answerLockState = 0;
		attemptCount = 0;
		activeQuestionIndex = 0;
		currentPage = 1;

		// Stop text-to-speech if it's initialized
		if (textToSpeech != null) {
			textToSpeech.stop();
			invalidateOptionsMenu();
		}

		// Start level selection screen
		Intent levelSelectIntent = new Intent(getApplicationContext(), in_geo_one_level.class);
		// The level list is started before super.onBackPressed finishes this activity.
		startActivity(levelSelectIntent);

		// Call the superclass's onBackPressed method
		super.onBackPressed();
	}


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Of the inflated quiz menu, only the feedback, speak, speaker and share items stay
        // visible.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_speak, R.id.action_speaker, R.id.action_share);

        // Update speech icon
        MenuItem speakItem = menu.findItem(R.id.action_speak);
        if (speakItem != null) {
            speakItem.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }
        // Update speaker effects icon (for correct/wrong)
        MenuItem speakerItem = menu.findItem(R.id.action_speaker);
        if (speakerItem != null) {
            speakerItem.setIcon(Preferences.isEffectsEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_feedback) {
            // Open the feedback link in a browser
            Intent feedbackIntent = new Intent(Intent.ACTION_VIEW);
            feedbackIntent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(feedbackIntent);
            return true;

        } else if (itemId == R.id.action_speak) {
            // The old value is read before it is flipped, so turning speech on reads the current
            // question at once, and turning it off stops any speech in progress.
            boolean enabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !enabled);
            if (!enabled) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        } else if (itemId == R.id.action_speaker) {

             // ---- Effects control (e.g., buzzer / ding) ----
            boolean isEffectsEnabled = !Preferences.isEffectsEnabled(this);
             // Effects are silenced by setting volume to zero rather than by stopping the players,
             // so a sound already playing simply goes quiet.
             Preferences.setEffectsEnabled(this, isEffectsEnabled);


            if (isEffectsEnabled) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }

            // Set the icon based on effects state
            item.setIcon(Preferences.isEffectsEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;

        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same static reset and level-list launch as the
        // back button.
        onBackPressed();  // This will mimic the behavior of the physical back button
        return true;
    }

    /**
     * Precondition: explanations must be set, otherwise the bounds check itself dereferences null.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        // A null explanation is treated like the "_" marker, which means no explanation exists.
        String explanation = (explanations[questionIndex] != null) ? explanations[questionIndex] : "_";

           // No explanation provided, show correct option

        if (explanationLayout != null && explanationView != null) {
            // Without an explanation the correct option's text is shown instead. For example,
            // letter "c" shows optionCTexts at that index, and in that case no animation runs.
            if (explanation.equals("_")) {
                explanationView.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
            } else {
                explanationView.setText("Explanation:-\n" + explanation);
                if (correctAnimation != null) {
                explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        StringBuilder text = new StringBuilder();
        // Both patterns are read from string resources and removed from the displayed question
        // before it is spoken.
        text.append(questionText.getText().toString()
                .replaceAll(getString(R.string.explanationhindi), "")
                .replaceAll(getString(R.string.correctAnswer_regex), "")
                .trim());
        text.append(". Option A: ").append(optionAView.getText());
        text.append(". Option B: ").append(optionBView.getText());
        text.append(". Option C: ").append(optionCView.getText());
        text.append(". Option D: ").append(correctAnswerText.getText()).append(".");

        // Order matters because "-III" must be replaced before "-I". Trace: "Part-III" becomes
        // "PartThree", while "Part-II" matches the whole-word "II" and becomes "Part-Two", which
        // the "-I" step then leaves alone.
        return text.toString()
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }
    /**
     * userAnswer is expected as a lowercase letter from "a" to "d", because it is compared by
     * exact equality with the stored letters and by the switch in highlightAnswer.
     */
    public final void checkAnswer(String userAnswer) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= explanations2.length || activeQuestionIndex >= correctAnswers2.length) {
            // Invalid question index
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        // Any question speech is cut off first, so the result speech below does not queue behind
        // it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // This runs before the answerLockState check, so a repeated tap after locking still
        // re-shows the solution but records nothing.
        showSolution(activeQuestionIndex);  // Show solution

        if (answerLockState == 0) {
            answerLockState = 1;

            explanations2[activeQuestionIndex] = userAnswer;
            // The comparison is case-sensitive: "A" never matches a stored "a".
            boolean isCorrect = correctAnswers2[activeQuestionIndex].equals(userAnswer);

            if (isCorrect) {
                if (Preferences.isEffectsEnabled(this)) {
                    // The sound runs through runOnUiThread with SoundPlayRunnable; its boolean
                    // argument selects the right or wrong effect.
                    runOnUiThread(new SoundPlayRunnable(this, true, 14));
                } // Correct answer sound

            } else {

                if (Preferences.isEffectsEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 14));
                }// Wrong answer sound

            }

            // This flag is set for every first answer, so it marks the question as answered rather
            // than as answered correctly.
            correctFlags[activeQuestionIndex] = true;

            highlightAnswer(userAnswer);  // Highlight the selected option

            // Disable options and lock answer
            setOptionsEnabled(false);
            answerLocked = true;

            // Skip is disabled once an answer is recorded for the current question.
            nextButton2.setEnabled(false);

            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";

            if (Preferences.isTtsEnabled(this)) {
                String speechText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                speechText += explanation.equals("_") ? "Explanation Not Available" : "Explanation: " + explanation;

                // Here "-II" is replaced directly, unlike in buildQuestionSpeech. The "-III" step
                // still has to come first so that "-III" is not split up.
                speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");

                // Start speaking
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }

        }


    }

    /**
     * The stored letter must be non-null, since a switch on a null String throws
     * NullPointerException. Any letter other than "a" to "d" yields "".
     */
    public final String getCorrectOptionText(int questionIndex) {
        String correctOpt = correctAnswers2[questionIndex];
        switch (correctOpt) {
            case "a": return optionATexts[questionIndex];
            case "b": return optionBTexts[questionIndex];
            case "c": return optionCTexts[questionIndex];
            case "d": return correctAnswers[questionIndex];
        }
        return "";
    }

    /**
     * Every option is first reset so highlights from an earlier question do not remain. R.drawable.correct_answer
     * marks the correct option and R.drawable.background_one a wrong choice.
     */
    public final void highlightAnswer(String userAnswer) {
        // First, reset all options to the default background
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

        // Highlight the selected answer
        switch (userAnswer) {
            // The chosen row gets the correct background if its letter matches the stored letter,
            // and the wrong background otherwise.
            case "a":
                if (correctAnswers2[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "b":
                if (correctAnswers2[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "c":
                if (correctAnswers2[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "d":
                if (correctAnswers2[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
        }

// Highlight the correct answer (only if the selected answer is wrong)
        if (!userAnswer.equals(correctAnswers2[activeQuestionIndex])) {
            // Example: the user picks "b" and the stored letter is "d", so B gets background_one
            // and D gets correct_answer. An unknown letter colours no chosen row but still marks
            // the correct one.
            switch (correctAnswers2[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
        }
    }

    /**
     * QUEUE_FLUSH drops any pending speech, so only the current question is read.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String textToSpeak = buildQuestionSpeech();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The players are nulled after release, so the null checks in onPause and onStop skip them
        // if those run later.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adController != null) {
            adController.destroyBanner();
        }

        // shutdown frees the speech engine; stop alone would keep its resources bound.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped only if it is in progress; a later onResume starts it again from the
        // beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adController != null) {
            adController.pauseBanner();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        if (adController != null) {
            adController.resumeBanner();
            adController.loadBanner();
        }
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // Once an answer is locked, the on-screen explanation or correct-answer text is read
            // instead of the question. This also runs right after onCreate, when speech may still
            // be initialising.
            String speechText = answerLocked ? explanationView.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
        }

    }

    @Override
    public final void onStart() {
        // No extra work is done on start.
        super.onStart();

    }

    @Override
    public final void onStop() {
        // Stops the media players and the banner again for the case where the screen stops; speech
        // was already stopped in onPause.
        super.onStop();

        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adController != null) {
            adController.pauseBanner();
        }


    }



}
