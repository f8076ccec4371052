/*
 * Runs one ten-question level of a multiple-choice quiz. onCreate loads the category chosen on
 * vividh_main through QuestionBank and sets currentIndex to the first question of
 * vividh_level.levelIndex. It then wires the option rows and buttons to listener objects that
 * receive this activity, and shows the first question. A picked option reaches submitAnswer, which
 * records the letter in spokenTexts, colours the rows, reveals the explanation and may play a
 * sound and speak the result. Progress counters are static, so they outlive any one instance, and
 * the overridden getIntent packs ten questions with the user's answers as numbered extras for
 * ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.VividhQuizActionListener;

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
import settings.Preferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.DeferredTask;
import app.quiz.VividhQuizNavListener;

public class vividh_quiz extends AppCompatActivity {

    // Static fields for quiz state
    public static int correctCount;
    /**
     * answerSubmitted works as a gate: submitAnswer scores only while it is 0 and then sets it to
     * 1, so a second pick on the same question only shows the explanation again.
     */
    public static int answerSubmitted;
    /**
     * currentIndex is an absolute index into the question arrays, not a position within the level;
     * level k starts at index 10k.
     */
    public static int currentIndex;
    public static int currentPage = 1;

    public boolean[] answeredFlags;
    public boolean[] correctFlags;
    public boolean[] answered;

    // Quiz Data arrays
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] descriptions;

    // UI Views
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;

    // Button Views
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;

    public TextView questionText;
    public TextView scoreText;
    public TextView explanationView;
    public TextView progressText;

    // Animations for UI transitions
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public MediaPlayer correctAnswerPlayer;
    public MediaPlayer wrongAnswerPlayer;

    // Answers the user has given, one per question
    public String[] spokenTexts;

    // Layouts for the options
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout feedbackLayout;

    /**
     * This is created in onCreate only after the level data has been found, so a null value here
     * also means the views were never bound; onResume depends on that null check.
     */
    public TextToSpeech textToSpeech;
    public AdHelper adHelper;
    /**
     * Becomes true on the first scored answer and decides in onResume whether the explanation or
     * the question is read aloud.
     */
    public boolean answerLocked = false;

    /**
     * Resets all static progress counters to their initial values.
     */
    public static void resetProgress() {
        // onBackPressed writes these same starting values inline, while onCreate derives
        // currentIndex and correctCount from the level instead.
        correctCount = 0;
        answerSubmitted = 0;
        currentIndex = 0;
        currentPage = 1;
    }

    /**
     * Enables or disables all option clickable layouts.
     * @param enabled True to enable the options, false to disable them.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run before onCreate has bound the rows; a disabled row does not
        // deliver clicks to its listener.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Sets up click listeners for each of the four quiz options.
     * Each listener is assigned a unique ID to identify the selected option.
     */
    public final void setOptionListeners() {
        // The numbers are the action codes passed to VividhQuizActionListener; rows C and D use 0
        // and 1, and onCreate gives 2, 3 and 4 to the bookmark, report and share views.
        optionALayout.setOnClickListener(new VividhQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new VividhQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new VividhQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new VividhQuizActionListener(this, 1));
    }

    /**
     * Displays the current question and its options on the screen,
     * resetting the option highlights. If the question was already answered,
     * the given answer and its explanation are shown and the options stay locked.
     */
    public final void showQuestion() {
        // An index at or past the end of the questions leaves the screen unchanged.
        if (currentIndex < questions.length) {
            // Set question and answer texts
            questionText.setText(questions[currentIndex]);
            optionAView.setText(optionA[currentIndex]);
            optionBView.setText(optionB[currentIndex]);
            optionCView.setText(optionC[currentIndex]);
            optionDView.setText(optionD[currentIndex]);

            // Reset all option layouts to their default background
            optionALayout.setBackgroundResource(R.drawable.quiz13);
            optionBLayout.setBackgroundResource(R.drawable.quiz13);
            optionCLayout.setBackgroundResource(R.drawable.quiz13);
            optionDLayout.setBackgroundResource(R.drawable.quiz13);

            // Check whether this question already has an answer
            boolean hasSpokenTexts = spokenTexts != null
                    && currentIndex >= 0
                    && currentIndex < spokenTexts.length
                    && !spokenTexts[currentIndex].isEmpty();

            if (hasSpokenTexts) {
                // Show the recorded answer and lock the options
                highlightOptions(spokenTexts[currentIndex]);
                setOptionsEnabled(false);
                showExplanation(currentIndex); // Show the explanation
            } else {
                // Not answered yet, enable options
                setOptionsEnabled(true);
                // Hiding the panel and clearing its text undoes what showExplanation displayed for
                // an earlier question.
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    /**
     * Creates an intent for ResultActivity carrying the ten questions of the current page
     * together with their options, answers and descriptions.
     * @return The prepared Intent.
     */
    @Override
    public final Intent getIntent() {
        // This overrides Activity.getIntent, so every getIntent() call on this activity returns a
        // newly built intent aimed at ResultActivity, not the one that launched it.
        Intent intent = new Intent(this, ResultActivity.class);
        // The value clampIndex returns for these arguments is used as the first of ten consecutive
        // array positions copied below.
        int index = TextHelper.clampIndex(currentIndex, 1, 10, 10);
        // If any array is null, the intent names only ResultActivity and carries no quiz extras.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Copies positions index through index+9 and numbers their extras 1 to 10.
        for (int i = 1; i <= 10; i++) {
            // An array that is too short ends the copy early, but the extras already written stay
            // on the returned intent, so ResultActivity can receive fewer than ten sets.
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length || index >= spokenTexts.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }

            // Each helper call stores a value under the current key and returns the next numbered key
            intent.putExtra(TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent,
                    TextHelper.putExtraAndNextKey(intent, TextHelper.numberedKey(i, "QUESTIONS"), questions[index], "OPTION_A", i),
                    optionA[index], "OPTION_B", i),
                    optionB[index], "OPTION_C", i), optionC[index], "OPTION_D", i), optionD[index], "CORRECT_ANSWERS", i),
                    correctAnswers[index], "DESCRIPTIONS", i), descriptions[index], "USER_ANSWERS", i), spokenTexts[index]);
            // For each number the chain writes QUESTIONS, OPTION_A, OPTION_B, OPTION_C, OPTION_D,
            // CORRECT_ANSWERS and DESCRIPTIONS in that order, and the outer putExtra writes
            // USER_ANSWERS, which is the empty string for a question that was never answered.
            index++;
        }
        return intent;
    }

    /**
     * Called when the user presses the back button.
     * It resets all quiz progress, stops any ongoing text-to-speech
     * and returns to the level screen.
     */
    @Override
    public final void onBackPressed() {
        // Same reset as resetProgress, written out inline.
        correctCount = 0;
        answerSubmitted = 0;
        currentIndex = 0;
        currentPage = 1;
        // The menu is rebuilt only when there was a speech engine to stop.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // super.onBackPressed() is not called; the level screen is started and this activity
        // finishes itself.
        Intent i = new Intent(getApplicationContext(), vividh_level.class);
        startActivity(i);
        finish();
    }

    public boolean[] answered2;
    public MediaPlayer correctSound, wrongSound;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The category picked in vividh_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "vividh", vividh_main.selectedIndex));
        int level = vividh_level.levelIndex;
        // When the level has no data, onCreate stops here before binding views or creating speech,
        // sounds or ads, and the later lifecycle methods null-check each of those fields.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        // The empty strings are what showQuestion reads as unanswered and what getIntent sends as
        // the user's answer.
        spokenTexts = new String[questions.length];
        Arrays.fill(spokenTexts, "");
        answered2 = new boolean[questions.length];
        answered = new boolean[questions.length];
        // Example: level 2 gives currentIndex 20 and correctCount 29, which is the absolute index
        // of the level's last question.
        currentIndex = level * 10;
        correctCount = currentIndex + 9;
        answerSubmitted = 0;
        currentPage = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title 1/10 matches the first question of the level, which is shown at the end of
        // onCreate.
        actionBar.setTitle("1/10");

        questionText = findViewById(R.id.quiz_question);
        optionAView = findViewById(R.id.quiz_option_a);
        optionBView = findViewById(R.id.quiz_option_b);
        optionCView = findViewById(R.id.quiz_option_c);
        optionDView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        // optionBButton, optionCButton and optionDButton hold the previous, bookmark and skip
        // buttons respectively.
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        optionDButton = findViewById(R.id.quiz_skip);
        // fadeOutAnimation holds the slide played on the question text, and fadeInAnimation holds
        // the one played on the explanation panel.
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionListeners();
        optionCButton.setOnClickListener(new VividhQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new VividhQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new VividhQuizActionListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new VividhQuizNavListener(this, actionBar, 0));
        optionDButton.setOnClickListener(new VividhQuizNavListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 25));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        // The engine initialises asynchronously and reports to TtsInitListener2, so speech
        // requested before initialisation finishes can fail.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 27));
        // DeferredTask kind 2 creates correctSound and wrongSound.
        runOnUiThread(new DeferredTask(this, 2));
        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // Needs every view bound above; the level's first slot starts empty, so the options begin
        // enabled.
        showQuestion();
        questionText.startAnimation(fadeOutAnimation);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_options, menu);

        // Set initial icons for the menu items based on current preferences
        MenuItem playVoiceItem = menu.findItem(R.id.item_play_voice);
        if (playVoiceItem != null) {
            // The icons mirror the stored preferences, so each rebuild triggered by
            // invalidateOptionsMenu shows the current state.
            boolean isPlayTTS = Preferences.isPlayTtsEnabled(this);
            playVoiceItem.setIcon(isPlayTTS ? R.drawable.play_m : R.drawable.play_m_not);
        }
        MenuItem sfxItem = menu.findItem(R.id.item_sfx);
        if (sfxItem != null) {
            boolean sfxIconOn = Preferences.isSfxEnabled(this);
            sfxItem.setIcon(sfxIconOn ? R.drawable.sfx : R.drawable.sfx_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.item_telegram) {
            Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
            // The link comes from a string resource and opens in whatever app handles ACTION_VIEW
            // for it; if no app can handle it, startActivity throws ActivityNotFoundException.
            telegramIntent.setData(Uri.parse(getString(R.string.telegram_url)));
            startActivity(telegramIntent);
            return true;
        } else if (id == R.id.item_play_voice) {
            // The old value picks the branch: switching speech off stops it, and switching it on
            // reads the current question at once.
            boolean currentIsPlayTTSSetting = Preferences.isPlayTtsEnabled(this);
            Preferences.setPlayTtsEnabled(this, !currentIsPlayTTSSetting);

            if (currentIsPlayTTSSetting) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isPlayTtsEnabled(this) ? R.drawable.play_m : R.drawable.play_m_not);
            return true;
        } else if (id == R.id.item_sfx) {
            // Only correctSound and wrongSound have their volume changed; the preference is read
            // again below so the icon reflects what was stored.
            boolean sfxIsNowOn = !Preferences.isSfxEnabled(this);
            Preferences.setSfxEnabled(this, sfxIsNowOn);

            // This section explicitly sets the volume for your MediaPlayer instances.
            if (sfxIsNowOn) { // SFX is ON
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f); // MAX VOLUME for LEFT, RIGHT channels
                }
                if (wrongSound != null) {
                    wrongSound.setVolume(1.0f, 1.0f); // MAX VOLUME for LEFT, RIGHT channels
                }
            } else { // SFX is OFF
                if (correctSound != null) {
                    correctSound.setVolume(0f, 0f); // MIN VOLUME (effectively mute)
                }
                if (wrongSound != null) {
                    wrongSound.setVolume(0f, 0f); // MIN VOLUME (effectively mute)
                }
            }
            item.setIcon(Preferences.isSfxEnabled(this) ? R.drawable.sfx : R.drawable.sfx_off); // Update icon
            return true;
        } else if (id == R.id.item_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow shares the back logic, so it also resets progress and opens
        // vividh_level.
        onBackPressed();
        return true;
    }

    public final void showExplanation(int questionIndex) {
        // 1. Check questionIndex bounds
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // 2. Get explanation text safely
        String explanationText = descriptions[questionIndex] != null
                ? descriptions[questionIndex]
                : "_";

        // 3. Display feedback layout
        if (feedbackLayout != null && explanationView != null) {
            // A null description was turned into "_" above, so both a missing description and a
            // literal "_" show the correct option's text instead, and only a real explanation
            // plays the animation.
            if (explanationText.equals("_")) {
                String correctAnswerDetail = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationView.setText(correctAnswerDetail);
            } else {
                String fullExplanation = "Explanation:-\n" + explanationText;
                explanationView.setText(fullExplanation);
                if (fadeInAnimation != null) {
                    feedbackLayout.startAnimation(fadeInAnimation);
                }
            }
            // The panel is made visible in both branches.
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildSpeechText() {
        // The question is cleaned with replaceAll, so both resource strings act as regular
        // expressions rather than literal text.
        StringBuilder sb = new StringBuilder();

        // Question text without its label strings
        sb.append(questionText.getText().toString().replaceAll(getString(R.string.explanationhindi), "").replaceAll(getString(R.string.correctAnswer_regex), "").trim());

        sb.append(". Option A: ");
        sb.append(optionAView.getText());

        sb.append(". Option B: ");
        sb.append(optionBView.getText());

        sb.append(". Option C: ");
        sb.append(optionCView.getText());

        sb.append(". Option D: ");
        sb.append(optionDView.getText());

        sb.append(".");
        sb.append(" ");

        // Order matters: "-III" is replaced before "-I", otherwise "Part-III" would become
        // "PartOneII"; a standalone "II" becomes "Two", so "Part-II" ends up as "Part-Two".
        return sb.toString()
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final String getOptionText(int index) {
        String correctAnswer = correctAnswers[index];
        // A lower-case letter is expected; any other value, including upper case, gives an empty
        // string, and a null entry makes the string switch throw NullPointerException.
        switch (correctAnswer) {
            case "a": return optionA[index];
            case "b": return optionB[index];
            case "c": return optionC[index];
            case "d": return optionD[index];
            default:  return "";
        }
    }

    public final void submitAnswer(String selectedOption) {
        // The index is checked against every array that is read or written below, before any state
        // changes.
        if (currentIndex < 0
                || currentIndex >= descriptions.length
                || currentIndex >= spokenTexts.length
                || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentIndex);
            return;
        }

        // Stop any ongoing speech
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Display explanation
        showExplanation(currentIndex);

        // The explanation above is shown on every call, but scoring runs only for the first
        // submission, while answerSubmitted is still 0.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            boolean isCorrect;
            // The stored letter lets showQuestion restore this answer when the user navigates
            // back, and getIntent sends it to ResultActivity.
            spokenTexts[currentIndex] = selectedOption;

            // Check correctness & play sound
            if (correctAnswers[currentIndex].equals(selectedOption)) {
                isCorrect = true;
                if (Preferences.isSfxEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true,25));
                }
            } else {
                isCorrect = false;
                if (Preferences.isSfxEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false,25));
                }
            }

            // Mark as answered & disable options
            answered2[currentIndex] = true;
            highlightOptions(selectedOption);
            setOptionsEnabled(false);
            answerLocked = true ;
            // Once an answer is scored, the skip button is disabled as well.
            optionDButton.setEnabled(false);

            // Speak feedback + explanation
            String rawStem = descriptions[currentIndex] != null ? descriptions[currentIndex] : "_";
            if (Preferences.isPlayTtsEnabled(this)) {
                String resultPrefix = isCorrect
                        ? "Correct answer. "
                        : "Wrong answer. ";
                String explanationSpeech = rawStem.equals("_")
                        ? resultPrefix + "Explanation Not Available"
                        : resultPrefix + "Explanation: " + rawStem;
                // Unlike buildSpeechText, "-II" is replaced directly here, and the longest pattern
                // goes first so "-III" is not split by "-I".
                explanationSpeech = explanationSpeech
                        .replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");

                // QUEUE_FLUSH drops anything still queued, such as the question being read out.
                textToSpeech.speak(explanationSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightOptions(String selectedOption) {
        // All four rows first get the neutral answered background.
        optionALayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionBLayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionCLayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionDLayout.setBackgroundResource(R.drawable.option_layout_bg);

        // A letter that matches no case leaves every row neutral except the correct one, which the
        // check below marks.
        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "b":
                if (correctAnswers[currentIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "c":
                if (correctAnswers[currentIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "d":
                if (correctAnswers[currentIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;
        }

        // Example: if the pick is "b" and the answer is "d", row B received the wrong background
        // above and row D gets the correct one here, so both the mistake and the answer show.
        if (!selectedOption.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        // Nothing is spoken when the engine was never created; after each request the menu is
        // rebuilt.
        if (textToSpeech != null) {
            String stringBuilder = buildSpeechText();
            textToSpeech.speak(stringBuilder, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released players are set to null, so the null checks in onPause and onStop skip them
        // afterwards.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
        if (textToSpeech != null) {
            // Speech is stopped before shutdown frees the engine's resources.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped only while it is running; onStop leaves text-to-speech alone and
        // relies on this.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is reloaded on every resume, including the first one right after onCreate.
        if (adHelper != null) {
            adHelper.resumeBanner();
            adHelper.loadBanner();
        }
        // Speech starts on every resume, including the first one after onCreate and each return
        // from another screen.
        if (Preferences.isPlayTtsEnabled(this) && textToSpeech != null) {
            String speechText;
            if (answerLocked) {
                // Once answered, read the text shown in the explanation view again
                speechText = explanationView.getText().toString();
            } else {
                speechText = buildSpeechText();
            }

            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the sounds and the banner but not text-to-speech, which onPause already handled.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }
}
