/*
 * Runs one ten-question level of a multiple-choice quiz. onCreate loads the chapter's question
 * columns into parallel arrays, sets activeQuestionIndex to the level's first row and hands button
 * clicks to listener objects that receive this activity. showQuestion draws the row at
 * activeQuestionIndex and restores a recorded answer if there is one; submitAnswer records the
 * first choice, colours the rows through highlightChoice, shows the explanation and plays sound or
 * speech according to stored preferences. The static counters are shared with those listeners and
 * outlive the activity, so they are reset on creation, in resetProgress and on back or up.
 * getIntent packs the level's questions and answers into an intent for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.TwoQuizActionListener;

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
import settings.Preferences;
import app.quiz.SoundPlayRunnable;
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
import app.quiz.TwoQuizNavListener;
import app.quiz.TtsInitListener2;
import text.TextBuilder;

public class in_geo_two_quiz extends AppCompatActivity {
    /**
     * submitAnswer sets this to 1 once a choice is recorded, and while it is not 0 later calls
     * only show the explanation. Within this class only onCreate, resetProgress and onBackPressed
     * set it back to 0.
     */
    public static int answerSubmitted;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    /**
     * Holds the level's last question index, 10 * level + 9, set in onCreate; for level 2 that is
     * 29.
     */
    public static int answeredCount;
    /**
     * Row index into every question array. showQuestion, submitAnswer, highlightChoice and
     * showExplanation all read it, so it must point at the current question before any of them
     * runs.
     */
    public static int activeQuestionIndex;
    public TextToSpeech speechEngine;
    public AdHelper playbackController;

    /**
     * Starts at 1, in step with the "1/10" action bar title set in onCreate.
     */
    public static int questionNumber = 1;


    public boolean[] answered;

    public TextView questionTextView;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public TextView counterTextView;
    public TextView scoreTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView explanationView;

    public boolean[] answered2;
    /**
     * Set by submitAnswer. onResume uses it to choose between reading out the explanation text and
     * reading out the question.
     */
    public boolean answerRevealed = false;

    /**
     * These seven arrays are parallel columns of the question bank: index i of each describes the
     * same question.
     */
    public String[] questionTexts;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    /**
     * Lowercase letters a to d. getOptionText and highlightChoice match only these letters, and
     * any other value selects no option.
     */
    public String[] correctAnswers;
    /**
     * An entry of "_" or null means the question has no explanation, and the correct option's text
     * is shown instead.
     */
    public String[] descriptions;
    /**
     * Holds the chosen letter per question, or "" while it is unanswered. showQuestion calls
     * isEmpty on the entry, so it must never be null.
     */
    public String[] userAnswers;

    /**
     * correctAnimation plays on the explanation panel when an explanation is shown; wrongAnimation
     * plays once on the question text at start-up.
     */
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer effectPlayer;
    /**
     * Both players are created in onCreate, muted or unmuted by the sound-effect menu item, and
     * released in onDestroy.
     */
    public MediaPlayer correctSound;

    /**
     * The statics persist for the whole process, so this restores the same starting values that
     * onBackPressed sets before another level begins.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
    }

    /**
     * Each row is null-checked, so calling this before the rows are looked up in onCreate does
     * nothing instead of throwing.
     */
    public final void setOptionsEnabled(boolean z) {
        View layoutA = this.optionALayout;
        if (layoutA != null) {
            layoutA.setEnabled(z);
        }
        View layoutB = this.optionBLayout;
        if (layoutB != null) {
            layoutB.setEnabled(z);
        }
        View layoutC = this.optionCLayout;
        if (layoutC != null) {
            layoutC.setEnabled(z);
        }
        View layoutD = this.optionDLayout;
        if (layoutD != null) {
            layoutD.setEnabled(z);
        }
    }

    /**
     * The number tells TwoQuizActionListener which action to run. A to D use 5, 6, 0 and 1, while
     * onCreate gives 2, 3 and 4 to bookmark, report and share.
     */
    public final void bindOptionClicks() {
        optionALayout.setOnClickListener(new TwoQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new TwoQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new TwoQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new TwoQuizActionListener(this, 1));
    }

    /**
     * Loads the level chosen on the level list from the chapter chosen on the chapter list, binds the
     * views and listeners, and shows the level's first question.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // Columns 0 to 6 hold question, options A to D, correct letter and explanation for the
        // chapter index stored in in_geo_two_main.geoSelectedIndex.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "in_geo_two", in_geo_two_main.geoSelectedIndex));
        int selected = in_geo_two_level.selectedLevel;
        // When the level is missing, onCreate returns here, before any array, view or listener is
        // set up.
        if (QuestionBank.missingLevel(this, c, selected)) return;
        questionTexts = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        userAnswers = new String[questionTexts.length];
        // Filling with "" marks every question as unanswered for the isEmpty check in
        // showQuestion.
        java.util.Arrays.fill(userAnswers, "");
        answered2 = new boolean[questionTexts.length];
        answered = new boolean[questionTexts.length];
        // The level's ten questions are 10 * level .. 10 * level + 9.
        activeQuestionIndex = selected * 10;
        // For level 2 the first index is 20 and this becomes 29, the last index of the level.
        answeredCount = activeQuestionIndex + 9;
        answerSubmitted = 0;
        questionNumber = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("1/10");
        }

        questionTextView = findViewById(R.id.quiz_question);
        optionATextView = findViewById(R.id.quiz_option_a);
        optionBTextView = findViewById(R.id.quiz_option_b);
        optionCTextView = findViewById(R.id.quiz_option_c);
        optionDTextView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        secondButton = findViewById(R.id.quiz_prev);
        fourthButton = findViewById(R.id.quiz_bookmark);
        firstButton = findViewById(R.id.quiz_skip);
        Button next = findViewById(R.id.quiz_next);
        Button share = findViewById(R.id.quiz_share);
        Button report = findViewById(R.id.quiz_report);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        bindOptionClicks();
        fourthButton.setOnClickListener(new TwoQuizActionListener(this, 2));
        report.setOnClickListener(new TwoQuizActionListener(this, 3));
        share.setOnClickListener(new TwoQuizActionListener(this, 4));
        next.setOnClickListener(new TwoQuizNavListener(this, actionBar, 0));
        firstButton.setOnClickListener(new TwoQuizNavListener(this, actionBar, 1));
        // Unlike the other navigation listeners, the previous-question listener also receives the
        // level number.
        secondButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 15));
        // The first question of the level has nothing before it.
        secondButton.setEnabled(false);

        // TtsInitListener2 is called when the engine finishes starting up, which happens after
        // onCreate returns.
        speechEngine = new TextToSpeech(this, new TtsInitListener2(this, 16));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        FrameLayout adContainer = findViewById(R.id.ad_container);
        playbackController = new AdHelper(this, adContainer);

        showQuestion();
        questionTextView.startAnimation(wrongAnimation);
    }

    public final void showQuestion() {
        // When the index is past the end of the bank, nothing changes and the previous question
        // stays on screen.
        if (activeQuestionIndex < this.questionTexts.length) {
            this.questionTextView.setText(this.questionTexts[activeQuestionIndex]);
            this.optionATextView.setText(this.optionA[activeQuestionIndex]);
            this.optionBTextView.setText(this.optionB[activeQuestionIndex]);
            this.optionCTextView.setText(this.optionC[activeQuestionIndex]);
            this.optionDTextView.setText(this.optionD[activeQuestionIndex]);

            // Reset option backgrounds
            this.optionALayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionBLayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionCLayout.setBackgroundResource(R.drawable.button_gradient_4);
            this.optionDLayout.setBackgroundResource(R.drawable.button_gradient_4);

            // Restore user answer state
            if (this.userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < this.userAnswers.length
                    && !this.userAnswers[activeQuestionIndex].isEmpty()) {
                // User has already selected an answer for this question, so highlight it
                highlightChoice(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);  // Disable clicking, because the answer is already selected
                // Show the explanation
                showExplanation(activeQuestionIndex);
                return;
            }
            // No answer selected for this question yet, so enable the buttons
            setOptionsEnabled(true);
            // Hides and clears any explanation left over from the previously shown question.
            explanationLayout.setVisibility(View.INVISIBLE);
            explanationView.setText("");
        }
    }

    /**
     * Overrides Activity.getIntent, so callers get a fresh intent for ResultActivity instead of the launch
     * intent.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        // The first bank row to export is computed by TextHelper.offset from the current index,
        // and the loop then walks forward from it one row per question.
        int start_index = TextHelper.offset(activeQuestionIndex, 1, 10, 10);
        // If any array is null, the intent is returned with no extras.
        if (questionTexts == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
        } else {
            // Extra keys are numbered 1 to 10, one set of eight keys per question of the level.
            for (int i = 1; i <= 10; i++) {
                // When the bank ends before ten rows, the loop stops, so the intent carries fewer
                // than ten question sets.
                if (start_index >= this.questionTexts.length || start_index >= this.optionA.length || start_index >= this.optionB.length || start_index >= this.optionC.length || start_index >= this.optionD.length || start_index >= this.correctAnswers.length || start_index >= this.descriptions.length || start_index >= this.userAnswers.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    break;
                }
                // Each call stores one extra and returns the key for the next one
                intent.putExtra(TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.putExtraNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), this.questionTexts[start_index], "OPTION_A", i), this.optionA[start_index], "OPTION_B", i), this.optionB[start_index], "OPTION_C", i), this.optionC[start_index], "OPTION_D", i), this.optionD[start_index], "CORRECT_ANSWERS", i), this.correctAnswers[start_index], "DESCRIPTIONS", i), this.descriptions[start_index], "USER_ANSWERS", i), this.userAnswers[start_index]);
                start_index++;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // These are the same resets as resetProgress, so the level screen starts the next level
        // from question 1.
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
        TextToSpeech textToSpeech = this.speechEngine;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }


        // Opens the level list, and super.onBackPressed then finishes this quiz screen.
        Intent intent = new Intent(getApplicationContext(), in_geo_two_level.class);

        startActivity(intent);
        super.onBackPressed();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The icons are taken from the stored preferences, so they stay right after
        // invalidateOptionsMenu rebuilds the menu.
        getMenuInflater().inflate(R.menu.options_menu_quiz, menu);

        // Update sound and voice icons
        MenuItem micItem = menu.findItem(R.id.action_mic);
        if (micItem != null) {
            micItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_mic_on: R.drawable.ic_mic_off);
        }
        MenuItem soundEffectItem = menu.findItem(R.id.action_sound_effect);
        if (soundEffectItem != null) {
            soundEffectItem.setIcon(Preferences.isSoundEffectsEnabled(this) ? R.drawable.ic_sound_effects_on:R.drawable.ic_sound_effects_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int selected = item.getItemId(); // Get the ID of the selected menu item

        if (selected == R.id.action_visit_playstore) {
            // Open Play Store to rate the app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store address comes from a string resource.
            intent.setData(Uri.parse(getString(R.string.rate_by_playstore_icon)));
            startActivity(intent);
            return true;
        }

        else if (selected == R.id.action_mic) {
            // Toggle text-to-speech (TTS)
            boolean isTTSEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isTTSEnabled);

            if (isTTSEnabled) {
                // Stop TTS if it is currently speaking
                if (speechEngine != null) {
                    speechEngine.stop();
                    invalidateOptionsMenu(); // Refresh the menu items
                }
            } else {
                // Speak the current question aloud
                speakQuestion();
            }

            // Update the mic icon
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_mic_on: R.drawable.ic_mic_off);
            return true;

        } else if (selected == R.id.action_sound_effect) {
            // Toggle sound effects
            boolean isSoundEffectsEnabled = !Preferences.isSoundEffectsEnabled(this);
            Preferences.setSoundEffectsEnabled(this, isSoundEffectsEnabled);

            // Set volume dynamically based on the sound effect setting
            if (isSoundEffectsEnabled) {
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f); // Enable volume
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f); // Enable volume
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f); // Mute volume
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0.0f, 0.0f); // Mute volume
                }
            }

            // Update the sound effect icon
            item.setIcon(Preferences.isSoundEffectsEnabled(this) ? R.drawable.ic_sound_effects_on :R.drawable.ic_sound_effects_off);
            return true;

        } else if (selected == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        // Call the parent class method if no custom action is performed
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as back, so it also resets the statics and
        // opens the level list.
        onBackPressed();
        return true;
    }

    /**
     * The parameter hides the static questionNumber field; inside this method it is an array
     * index.
     */
    public final void showExplanation(int questionNumber) {
        if (questionNumber < 0 || questionNumber >= descriptions.length) {
            TextHelper.logWithNumber(questionNumber, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        // A null explanation is treated as "_", so both cases show the correct option instead of
        // an explanation.
        String explanation = descriptions[questionNumber] != null ? descriptions[questionNumber] : "_";
        if (explanationLayout != null && explanationView != null) {
            if (explanation.equals("_")) {

                // This branch shows the correct option's text without playing correctAnimation.
                TextHelper.setPrefixedText("Correct Answer:-\n", getOptionText(questionNumber), explanationView);
            } else {
                explanationView.setText ("Explanation:-\n".concat(explanation));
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
        // Bookmark and correct-answer markers, matched by regexes held in string resources, are
        // removed from the question text before the options are joined as ". Option A: " and so
        // on.
        StringBuilder questionText = TextBuilder.builderOf(questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_bookmarked_regex), "")
                .replaceAll(getString(R.string.correctAnswer_regex), "")
                .trim(), ". Option A: ");
        TextHelper.appendViewText(optionATextView, questionText, ". Option B: ");
        TextHelper.appendViewText(optionBTextView, questionText, ". Option C: ");
        TextHelper.appendViewText(optionCTextView, questionText, ". Option D: ");
        // Order matters: "-III" becomes "Three" before the lone "II" and "-I" rules run, so
        // "Class-III" is read as "ClassThree" and not as "ClassOneII". "Phase II" becomes "Phase
        // Two".
        return TextHelper.finishWithViewText(optionDTextView, questionText, ".", " ")
                .replace("_", " ")    // Replace underscore with space
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")   // Replace "II" with "Two"
                .replace("-I", "One");  // Replace "-I" with "One"
    }
    /**
     * Gives the text of the correct option for a bank row, or "" when the stored letter is not a
     * to d.
     */
    public final String getOptionText(int questionNumber) {
        switch (correctAnswers[questionNumber]) {
            case "a":
                return optionA[questionNumber];
            case "b":
                return optionB[questionNumber];
            case "c":
                return optionC[questionNumber];
            case "d":
                return optionD[questionNumber];
            default:
                return "";
        }
    }
    public final void submitAnswer(String userChoice) {
        // The index is checked against each array it reads, so a bad index only logs and returns.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length ||
                activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            TextHelper.appendNumberAndLog(new StringBuilder("Invalid activeQuestionIndex: "), activeQuestionIndex, "QuizApp");
            return;
        }
        // Stop TTS if it is currently speaking
        if (speechEngine != null) {
            speechEngine.stop();
            invalidateOptionsMenu(); // Refresh the menu items
        }
        // Show the explanation
        showExplanation(activeQuestionIndex);

        if (answerSubmitted==0) {
            answerSubmitted=1;

            userAnswers[activeQuestionIndex] = userChoice;
            // Compares the tapped letter with the stored letter; "b" against "b" counts as
            // correct.
            boolean correct = correctAnswers[activeQuestionIndex].equals(userChoice);
            // For sound effects
            if (correct) {
                if(Preferences.isSoundEffectsEnabled(this)){
                    // The flag passed to SoundPlayRunnable tells it whether the answer was
                    // correct, and it is posted to the UI thread.
                    runOnUiThread(new SoundPlayRunnable(this, true, 15));
                }

            } else {
                if(Preferences.isSoundEffectsEnabled(this)){
                    runOnUiThread(new SoundPlayRunnable(this, false, 15));
                }
            }
            answered2[activeQuestionIndex] = true;

            //highliting the selected button
            highlightChoice(userChoice);

            // Disable all option buttons
            setOptionsEnabled(false);
            answerRevealed=true;
            // The skip button is turned off once the question is answered.
            firstButton.setEnabled(false);

            // Provide feedback using TTS
            String description = descriptions[activeQuestionIndex] != null ? descriptions[activeQuestionIndex] : "_";
            // The spoken feedback starts with the verdict, then either a notice that no
            // explanation exists or the explanation itself.
            if (Preferences.isSpeechEnabled(this)) {
                String currentAnswerFeedback = correct ? "Correct answer. " : "Wrong answer. ";

                // "_" marks a question without an explanation
                if (description.equals("_")) {
                    currentAnswerFeedback = currentAnswerFeedback.concat("Explanation Not Available");
                } else {
                    // Append the explanation and spell out "-III", "-II", "-I"
                    currentAnswerFeedback = TextHelper.concatAndReplace(currentAnswerFeedback, "Explanation: ", description, "-III", "Three")
                            .replace("-II", "Two")   // Replace "-II" with "Two"
                            .replace("-I", "One");    // Replace "-I" with "One"

                }

                // Speak the feedback
                speechEngine.speak(currentAnswerFeedback, TextToSpeech.QUEUE_FLUSH, null, null);
            }

        }
    }

    /**
     * Answered questions use quiz_options_box as the plain background, while unanswered ones in
     * showQuestion use button_gradient_4.
     */
    public final void highlightChoice(String choice) {
        // Reset backgrounds to default
        optionALayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionBLayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionCLayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionDLayout.setBackgroundResource(R.drawable.quiz_options_box);

        // The chosen row turns green when it matches the correct letter and red when it does not.
        switch (choice) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
        }
        // Highlight the correct answer if the selection is incorrect
        if (!choice.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
            }
        }
    }

    /**
     * Reads the question and its four options from the text views, so it speaks what is on screen,
     * not what is in the arrays.
     */
    public final void speakQuestion() {
        if (speechEngine != null) {
            String textToSpeak = buildQuestionSpeech();
            speechEngine.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }


    /**
     * Releasing a player and setting it to null makes the later null checks in onPause, onStop and
     * the menu skip it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (playbackController != null) {
            playbackController.destroyBanner();
        }
        if (speechEngine != null) {
            speechEngine.stop();
            // The engine is stopped and then shut down so it releases its resources with the
            // activity.
            speechEngine.shutdown();
        }
    }

    @Override
    public final void onPause() {
        // Speech is stopped, not paused, so onResume reads the text again from the beginning.
        super.onPause();
        // Pause TTS
        if (speechEngine != null && speechEngine.isSpeaking()) {
            speechEngine.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (playbackController != null) {
            playbackController.pauseBanner();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The banner is resumed and then asked to load again each time the screen comes back.
        if (playbackController != null) {
            playbackController.resumeBanner();
            playbackController.loadBanner();
        }
        // Resume TTS
        if ( Preferences.isSpeechEnabled(this) && speechEngine != null) {
            // After an answer, the explanation panel's text is read out again; before one, the
            // question and its options are.
            String textToSpeak = answerRevealed ? explanationView.getText().toString() : buildQuestionSpeech();
            speechEngine.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // The players are paused again here because onStop can follow without them having been
        // paused earlier.
        super.onStop();
        // Pause to release resources when the activity is not visible
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (playbackController != null) {
            playbackController.pauseBanner();
        }
    }
}
