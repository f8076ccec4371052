/*
 * Runs one ten-question level of a four-option quiz. onCreate loads the chosen chapter's columns
 * into parallel arrays, points activeQuestionIndex at the level's first question, and showQuestion
 * fills the question text and the four option rows from that index. Taps go to listener objects
 * built with this activity and a numeric code. submitAnswer records only the first answer given
 * for the current question, colours the rows through highlightOptions, reveals the explanation,
 * and may play a sound or read the result aloud. Progress lives in static fields that onCreate,
 * onBackPressed and resetProgress set back to their start values. getIntent packs the current page
 * for the result screen, and the lifecycle methods pause, resume or release speech, sound players
 * and the banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.WorldGeoTwoQuizClickListener;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import app.quiz.WorldGeoTwoQuizNavListener;
import app.quiz.TtsInitListener;
import app.quiz.DeferredTask;
import settings.Preferences;

public class world_geo_two_quiz extends AppCompatActivity {
    /**
     * These four counters are static, so every instance shares them and other classes can read or
     * change them without a reference to the activity.
     */
    public static int currentStage = 1;
    /**
     * Acts as a 0/1 gate: submitAnswer records an answer only while this is 0 and sets it to 1
     * straight away.
     */
    public static int answerSubmitted = 0;
    /**
     * onCreate sets this to the last question index of the chosen level, for example 29 for level
     * 2.
     */
    public static int answeredCount = 0;
    /**
     * Index into every column array at once; all per-question reads in this class go through it.
     */
    public static int activeQuestionIndex = 0;
    /**
     * questions through descriptions are parallel arrays taken from columns 0 to 6 of the loaded
     * bank, so one index selects a question, its four options, its answer letter and its
     * explanation.
     */
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    /**
     * Holds the lowercase letters "a" to "d"; getCorrectOptionText and highlightOptions compare
     * against exactly these.
     */
    public String[] correctAnswers;
    public String[] descriptions;
    /**
     * An empty string means the question is unanswered; showQuestion uses isEmpty on it to decide
     * whether to restore a past answer.
     */
    public String[] userAnswers;
    public AdHelper adController;
    public TextView questionTextView;
    public boolean[] answeredFlags;
    /**
     * submitAnswer sets the entry for a question to true whether the answer was right or wrong.
     */
    public boolean[] correctFlags;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    /**
     * Decides in onResume whether the explanation text or the question is read aloud again.
     */
    public boolean answerRevealed = false;
    /**
     * Sets the same start values that onBackPressed sets inline.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
    }
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextView explanationView;
    public TextView progressTextView;
    public Button skipButton;
    public TextView scoreTextView;
    public Button speakButton;
    public Button backButton;
    public Button hintButton;
    public TextToSpeech textToSpeech;
    /**
     * Each row is null-checked, so this can run before the rows are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
    /**
     * Each row gets its own listener code; what a code does is decided inside
     * WorldGeoTwoQuizClickListener. Must run after the rows are found, since it dereferences them
     * without checks.
     */
    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 1));
    }
    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;

    /**
     * Loads the level chosen on the level list from the chapter chosen on the chapter list, binds the
     * views and listeners, and shows the level's first question.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter comes from world_geo_two_main and the level from world_geo_two_level; both
        // are static selections made on the earlier screens.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "world_geo_two", world_geo_two_main.selectedIndex));
        int selected = world_geo_two_level.levelIndex;
        // On a missing level this returns before any view, listener, speech engine or ad helper
        // exists; the lifecycle methods below check those fields for null, so they still run
        // without failing.
        if (QuestionBank.missingLevel(this, c, selected)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        userAnswers = new String[questions.length];
        // Filling with empty strings instead of leaving nulls lets showQuestion call isEmpty on
        // any entry.
        java.util.Arrays.fill(userAnswers, "");
        correctFlags = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // The level's ten questions are 10 * level .. 10 * level + 9.
        activeQuestionIndex = selected * 10;
        // For level 2 this gives activeQuestionIndex 20 and answeredCount 29.
        answeredCount = activeQuestionIndex + 9;
        // Opens the answer gate so the first tap on this level is recorded.
        answerSubmitted = 0;
        currentStage = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The navigation listeners receive this action bar, so they can update the counter
            // shown in the title.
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
        hintButton = findViewById(R.id.quiz_prev);
        speakButton = findViewById(R.id.quiz_bookmark);
        skipButton = findViewById(R.id.quiz_skip);
        Button next = findViewById(R.id.quiz_next);
        Button share = findViewById(R.id.quiz_share);
        Button report = findViewById(R.id.quiz_report);
        // wrongAnimation is also used below to slide the first question in.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionListeners();
        speakButton.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 2));
        report.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 3));
        share.setOnClickListener(new WorldGeoTwoQuizClickListener(this, 4));
        next.setOnClickListener(new WorldGeoTwoQuizNavListener(this, actionBar, 0));
        skipButton.setOnClickListener(new WorldGeoTwoQuizNavListener(this, actionBar, 1));
        // Gets the chosen level index and code 27, the same code passed to SoundPlayRunnable in
        // submitAnswer.
        hintButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 27));
        // The first question of the level has nothing before it.
        hintButton.setEnabled(false);

        // Any code other than 0 is the world_geo_two case of TtsInitListener.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, 1));
        // runOnUiThread called from the UI thread runs the task at once, so DeferredTask finishes
        // before the ad helper is created.
        runOnUiThread(new DeferredTask(this, 4));
        FrameLayout adContainer = findViewById(R.id.ad_container);
        adController = new AdHelper(this, adContainer);

        showQuestion();
        questionTextView.startAnimation(wrongAnimation);
    }

    /**
     * Does nothing when the index is past the end of the bank. Backgrounds are reset first so
     * colours from the previous question never carry over.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questions.length) {
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);
            optionALayout.setBackgroundResource(R.drawable.outer_layout);
            optionBLayout.setBackgroundResource(R.drawable.outer_layout);
            optionCLayout.setBackgroundResource(R.drawable.outer_layout);
            optionDLayout.setBackgroundResource(R.drawable.outer_layout);
            // A question answered earlier shows its coloured rows and explanation again and stays
            // locked, so it cannot be answered twice.
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightOptions(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showExplanation(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE keeps the explanation's space in the layout, so the rows do not shift
                // between questions.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    // Packs the current page of ten questions into the result screen's intent.
    @Override
    public final Intent getIntent() {
        // Overriding Activity.getIntent means every call to getIntent on this activity builds a
        // fresh ResultActivity intent instead of returning the one that started it.
        Intent intent = new Intent(this, ResultActivity.class);
        // i walks the bank from the page start given by TextHelper.pageStart, while resultIndex
        // numbers the result slots from 1 to 10.
        int startQuestionIndex = TextHelper.pageStart(activeQuestionIndex, 1, 10, 10);
        if (questions != null && optionA != null && optionB != null && optionC != null && optionD != null &&
                correctAnswers != null && descriptions != null && userAnswers != null) {
            for (int i = startQuestionIndex, resultIndex = 1; resultIndex <= 10; i++, resultIndex++) {
                if (i < questions.length && i < optionA.length && i < optionB.length && i < optionC.length
                        && i < optionD.length && i < correctAnswers.length && i < descriptions.length && i < userAnswers.length) {
                    // Read from the innermost call outward: indexedKey builds the QUESTIONS key
                    // for questions[i], and each putAndNextKey call receives the next name
                    // (OPTION_A, then OPTION_B and so on) with the same slot number. The last key,
                    // USER_ANSWERS, is paired with userAnswers[i] by the outer putExtra.
                    intent.putExtra(TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent,
                            TextHelper.putAndNextKey(intent, TextHelper.putAndNextKey(intent, TextHelper.indexedKey(resultIndex, "QUESTIONS"), questions[i], "OPTION_A", resultIndex),
                                    optionA[i], "OPTION_B", resultIndex), optionB[i], "OPTION_C", resultIndex),
                            optionC[i], "OPTION_D", resultIndex), optionD[i], "CORRECT_ANSWERS", resultIndex),
                            correctAnswers[i], "DESCRIPTIONS", resultIndex), descriptions[i], "USER_ANSWERS", resultIndex), userAnswers[i]);
                } else {
                    // Returns as soon as any array runs short, so the intent carries only the
                    // slots filled before that point.
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return intent;
                }
            }
        } else {
            // In this case the intent still targets ResultActivity but has no question extras.
            Log.e("getIntent", "One or more arrays are null.");
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Clears the shared progress before leaving, so the next quiz screen starts from its
        // defaults.
        answerSubmitted = 0;
        answeredCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu icons are
            // rebuilt from the current preferences.
            invalidateOptionsMenu();
        }
        // Opens the level list and then lets the default back handling finish this screen.
        Intent intent = new Intent(getApplicationContext(), world_geo_two_level.class);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_quiz_activity, menu);
        MenuItem ttsItem = menu.findItem(R.id.menu_toggle_tts);
        if (ttsItem != null) {
            // Icons are rebuilt from Preferences on each call, which keeps them in step after
            // invalidateOptionsMenu.
            ttsItem.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }
        MenuItem soundItem = menu.findItem(R.id.menu_toggle_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_privacy_policy) {
            // Open the linked page in a browser
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The page address comes from the pp string resource.
            intent.setData(Uri.parse(getString(R.string.pp)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_toggle_tts) {
            // current holds the setting before the flip: turning speech off stops it, turning it
            // on reads the question at once.
            boolean current = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !current);
            if (current) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.menu_toggle_sound) {
            // Unlike the speech branch, current here already holds the new setting after the
            // negation.
            boolean current = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, current);
            if (current) {
                // MediaPlayer volume is a 0.0 to 1.0 scale per channel, so sound is muted without
                // releasing either player.
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.menu_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        // Any other item, including the home arrow, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow takes the same path as back, so it also clears progress and reopens the
        // level list.
        onBackPressed();

        return true;
    }

    /**
     * Returns without effect on an index outside descriptions or when the explanation views are
     * missing. Otherwise it always ends with the section visible.
     */
    public final void showExplanation(int questionIndex) {
        // Check for invalid question index
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // Get the explanation, or the "_" marker if it's null
        String solution = descriptions[questionIndex];
        // A null explanation is treated like the "_" marker, so both show the correct option
        // instead.
        if (solution == null) {
            solution = "_";
        }

        // Check for null layout or text view
        if (explanationLayout == null || explanationView == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
            return;
        }

        // For answer letter "b" this shows "Correct Answer:-" followed by optionB's text. Only a
        // real explanation gets the grow animation.
        if (solution.equals("_")) {
            explanationView.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
        } else {
            explanationView.setText("Explanation:-\n" + solution);
            if (correctAnimation != null) explanationLayout.startAnimation(correctAnimation);
        }

        // Show explanation section
        explanationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the spoken text from what the views show, not from the arrays. replaceAll treats the
     * two string resources as regular expressions when removing them from the question.
     */
    public final String getSpeechText() {
        StringBuilder speech = new StringBuilder();
        speech.append(
                        questionTextView.getText().toString()
                                .replaceAll(getString(R.string.questions_start), "")
                                .replaceAll(getString(R.string.quiz_start), "")
                                .trim())
                .append(". Option A: ")
                .append(optionATextView.getText().toString())
                .append(". Option B: ")
                .append(optionBTextView.getText().toString())
                .append(". Option C: ")
                .append(optionCTextView.getText().toString())
                .append(". Option D: ")
                .append(optionDTextView.getText().toString())
                .append(".");
        // The order matters: "Plan-III" becomes "PlanThree", while replacing "-I" first would
        // leave "PlanOneII". The word-bounded "II" rule turns "War-II" into "War-Two".
        return speech.toString().replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I","One");
    }

    /**
     * Any value other than lowercase "a" to "d", including "A", yields an empty string.
     */
    public final String getCorrectOptionText(int position) {
        return switch (correctAnswers[position]) {
            case "a" -> optionA[position];
            case "b" -> optionB[position];
            case "c" -> optionC[position];
            case "d" -> optionD[position];
            default -> "";
        };
    }

    public final void submitAnswer(String selectedOption) {
        // Checks the shared index against each array it reads, since other classes can change the
        // static value.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length || activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }
        if (textToSpeech != null) {
            // Stops any speech in progress before a new result is spoken.
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The explanation is shown on every call, even when the gate below is already closed.
        showExplanation(activeQuestionIndex);
        // Only the first call per question records anything; later taps leave the stored answer
        // and colours unchanged until answerSubmitted is set back to 0.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            userAnswers[activeQuestionIndex] = selectedOption;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    // Passes true for a correct answer and false for a wrong one, along with code
                    // 27.
                    runOnUiThread(new SoundPlayRunnable(this, true, 27));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 27));
                }
            }
            correctFlags[activeQuestionIndex] = true;
            highlightOptions(selectedOption);
            setOptionsEnabled(false);
            answerRevealed = true;
            // Once an answer is recorded, the skip button is disabled for this question.
            skipButton.setEnabled(false);
            String solution = descriptions[activeQuestionIndex];
            if (Preferences.isTtsEnabled(this)) {
                String ttsText = (isCorrect ? "Correct answer. " : "Wrong answer. ");
                if (solution == null || solution.equals("_")) {
                    ttsText += "Explanation Not Available";
                } else {
                    ttsText += "Explanation: " + solution;
                }
                // "-III" is replaced before "-II" and "-I", so "Stage-III" becomes "StageThree"
                // rather than "StageTwoI".
                ttsText = ttsText.replace("-III","Three").replace("-II","Two").replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued, so only this result is spoken.
                textToSpeech.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Example: selected "b" with answer "d" gives B red, D green, and A and C the neutral
     * bg_button2. Every row is reset first, so an earlier highlight never survives.
     */
    public final void highlightOptions(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.bg_button2);
        optionBLayout.setBackgroundResource(R.drawable.bg_button2);
        optionCLayout.setBackgroundResource(R.drawable.bg_button2);
        optionDLayout.setBackgroundResource(R.drawable.bg_button2);
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
        }
        // An unexpected selected value matches no case above, but the correct row is still marked
        // green here.
        if (!selectedAnswer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
            }
        }
    }

    /**
     * invalidateOptionsMenu rebuilds the menu so its speaker icon follows the current setting.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speechText = getSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Setting the players to null after release makes the null checks in onPause and onStop skip
     * them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adController != null) {
            adController.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            // After shutdown the engine cannot speak again, so this instance does no further
            // speech.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech and sounds are paused when the screen leaves the foreground.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }

        if (adController != null) adController.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resumeBanner();
            adController.loadBanner();
        }
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // Once an answer is revealed, the explanation view's full text is read, including its
            // "Explanation:-" or "Correct Answer:-" label.
            String textToSpeak = answerRevealed ? explanationView.getText().toString() : getSpeechText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Pauses the players again in case they started after onPause, and pauses the banner.
        super.onStop();
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adController != null) {
            adController.pauseBanner();
        }
    }
}
