/*
 * Runs one ten-question multiple-choice set for the English set picked on english_main. onCreate
 * loads the set's columns through QuestionBank and sizes the per-question state to them. It then
 * binds the views and hands this activity to the click and navigation listeners, which work
 * through its public members. showQuestion draws the question at the static currentQuestionIndex
 * and restores a saved pick. checkAnswer records the first pick, marks the rows, shows the
 * explanation and plays sound or speech. getIntent packs the block's questions and picks as extras
 * for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.EnglishQuizClickListener;
import app.quiz.SoundPlayRunnable;
import settings.Preferences;
import share.AppShareHelper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.EnglishQuizNavListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

/**
 * English quiz screen, written like its siblings with the member names that
 * EnglishQuizClickListener, EnglishQuizNavListener, QuizNavListener (quizType 10),
 * SoundPlayRunnable (10) and TtsInitListener2 (11) use. There is no level list: a set picked on
 * english_main opens this screen on that set's questions. The progress fields are static, so they
 * outlive the activity until resetProgress or onBackPressed sets them back.
 */
public class english_quiz extends AppCompatActivity {

    /**
     * Only displayedQuestionNumber has an initializer; the other three start at 0. answerLocked
     * works as a 0/1 flag, and lastQuestionIndex is the block's last index, first + 9.
     */
    public static int answerLocked, lastQuestionIndex, currentQuestionIndex, displayedQuestionNumber = 1;

    // Option C's texts are exerciseItems; answerKey is the key and answerKeys the user's picks.
    public String[] questions, optionATexts, optionBTexts, exerciseItems, optionDTexts, answerKey, explanations;
    /**
     * Holds the user's pick per question as "a" to "d"; an empty string means not yet answered.
     */
    public String[] answerKeys;
    /**
     * answered is set to true by checkAnswer on the first pick of a question.
     */
    public boolean[] answered, answeredFlags;

    // optionLabelA shows the question, feedbackView option D and optionLabelC the explanation.
    public TextView optionLabelA, optionAView, optionBView, optionCView, feedbackView, optionLabelC;
    // feedbackLayout is the row of option D; solutionLayout holds the explanation.
    public RelativeLayout optionARow, optionBRow, optionCRow, feedbackLayout, solutionLayout;
    // navigationButton goes back, optionButtonC bookmarks and optionButtonD skips.
    public Button navigationButton, optionButtonC, optionButtonD;

    /**
     * questionAnimation plays on the question text when the screen opens. solutionAnimation plays
     * only when a real explanation is shown.
     */
    public Animation questionAnimation, solutionAnimation;
    public TextToSpeech textToSpeech;
    public MediaPlayer correctSound, wrongSound;
    public AdHelper adManager;
    /**
     * Becomes true after a pick; onResume then reads the explanation aloud instead of the
     * question.
     */
    public boolean answerShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // No level list: the set chosen on english_main is the chapter, and its level 0 is shown.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "english", english_main.selectedIndex));
        int level = 0;
        // When the level is missing, onCreate stops here. No views, listeners, media or ads are
        // set up, and every array field stays null.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // The columns are in this order: question, options A to D, the correct key, then the
        // explanation.
        questions = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        exerciseItems = c[3];
        optionDTexts = c[4];
        answerKey = c[5];
        explanations = c[6];
        answerKeys = new String[questions.length];
        // Filling with "" lets showQuestion use isEmpty to tell answered from unanswered without
        // null checks.
        Arrays.fill(answerKeys, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // With level 0 the block runs over indices 0 to 9 (lastQuestionIndex 9). The static
        // progress is set here, so values left by an earlier run do not carry over.
        currentQuestionIndex = level * 10;
        lastQuestionIndex = currentQuestionIndex + 9;
        answerLocked = 0;
        displayedQuestionNumber = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Matches displayedQuestionNumber = 1 for the first question.
            actionBar.setTitle("1/10");
        }

        optionLabelA = findViewById(R.id.quiz_question);
        optionAView = findViewById(R.id.quiz_option_a);
        optionBView = findViewById(R.id.quiz_option_b);
        optionCView = findViewById(R.id.quiz_option_c);
        feedbackView = findViewById(R.id.quiz_option_d);
        optionARow = findViewById(R.id.quiz_option_a_row);
        optionBRow = findViewById(R.id.quiz_option_b_row);
        optionCRow = findViewById(R.id.quiz_option_c_row);
        feedbackLayout = findViewById(R.id.quiz_option_d_row);
        solutionLayout = findViewById(R.id.quiz_explanation_layout);
        optionLabelC = findViewById(R.id.quiz_explanation);
        navigationButton = findViewById(R.id.quiz_prev);
        optionButtonC = findViewById(R.id.quiz_bookmark);
        optionButtonD = findViewById(R.id.quiz_skip);
        questionAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        solutionAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // Each listener is told its role by the integer passed in; the option rows get 5, 6, 0 and
        // 1 for A to D.
        setOptionClickListeners();
        optionButtonC.setOnClickListener(new EnglishQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new EnglishQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new EnglishQuizClickListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new EnglishQuizNavListener(this, actionBar, 0));
        optionButtonD.setOnClickListener(new EnglishQuizNavListener(this, actionBar, 1));
        navigationButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 10));
        // The first question of the set has no previous one.
        navigationButton.setEnabled(false);

        // TextToSpeech starts asynchronously and reports to TtsInitListener2 once its engine is
        // ready.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 11));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        // Sound off is done with volume 0, not by skipping the players. MediaPlayer.create can
        // return null, so each use checks for it.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (wrongSound != null) wrongSound.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        showQuestion();
        optionLabelA.startAnimation(questionAnimation);
    }

    /**
     * Zeroes the index, the last index and the lock, and puts the shown number back at 1.
     */
    public static void resetProgress() {
        answerLocked = lastQuestionIndex = currentQuestionIndex = 0;
        displayedQuestionNumber = 1;
    }

    /**
     * A disabled row no longer reacts to taps; this is how an answered question is locked.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionARow != null) optionARow.setEnabled(enabled);
        if (optionBRow != null) optionBRow.setEnabled(enabled);
        if (optionCRow != null) optionCRow.setEnabled(enabled);
        if (feedbackLayout != null) feedbackLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionARow.setOnClickListener(new EnglishQuizClickListener(this, 5));
        optionBRow.setOnClickListener(new EnglishQuizClickListener(this, 6));
        optionCRow.setOnClickListener(new EnglishQuizClickListener(this, 0));
        feedbackLayout.setOnClickListener(new EnglishQuizClickListener(this, 1));
    }

    /**
     * An index at or beyond the number of questions leaves the screen unchanged.
     */
    public final void showQuestion() {
        if (currentQuestionIndex < questions.length) {
            optionLabelA.setText(questions[currentQuestionIndex]);
            optionAView.setText(optionATexts[currentQuestionIndex]);
            optionBView.setText(optionBTexts[currentQuestionIndex]);
            optionCView.setText(exerciseItems[currentQuestionIndex]);
            feedbackView.setText(optionDTexts[currentQuestionIndex]);

            // All four rows go back to the plain border, so marks from the previous question do
            // not carry over.
            optionARow.setBackgroundResource(R.drawable.options_rounded_border);
            optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
            optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
            feedbackLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // A non-empty saved pick means the question was answered: it is shown marked and locked.
            if (answerKeys != null && currentQuestionIndex >= 0 && currentQuestionIndex < answerKeys.length && !answerKeys[currentQuestionIndex].isEmpty()) {
                highlightAnswer(answerKeys[currentQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(currentQuestionIndex);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE hides the explanation but keeps its space, so the layout does not jump
                // when it appears.
                solutionLayout.setVisibility(View.INVISIBLE);
                optionLabelC.setText("");
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // The navigation listener starts this intent at the end of the set: the results of the
        // ten questions of the block go to ResultActivity.
        Intent intent = new Intent(this, ResultActivity.class);
        // The loop packs ten questions starting at the index that TextHelper.blockStartIndex
        // returns for currentQuestionIndex.
        int startIndex = TextHelper.blockStartIndex(currentQuestionIndex, 1, 10, 10);
        // If any array is null, the intent goes out with no question extras.
        if (questions == null || optionATexts == null || optionBTexts == null || exerciseItems == null || optionDTexts == null
                || answerKey == null || explanations == null || answerKeys == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // j numbers the extras from 1 to 10 and i walks the arrays. With startIndex 0, QUESTIONS1
        // is questions[0] and QUESTIONS10 is questions[9]. A set of 7 questions breaks at i = 7,
        // so keys 8 to 10 are absent.
        for (int i = startIndex, j = 1; j <= 10; i++, j++) {
            if (i < questions.length && i < optionATexts.length && i < optionBTexts.length && i < exerciseItems.length
                    && i < optionDTexts.length && i < answerKey.length && i < explanations.length && i < answerKeys.length) {
                intent.putExtra("QUESTIONS" + j, questions[i]);
                intent.putExtra("OPTION_A" + j, optionATexts[i]);
                intent.putExtra("OPTION_B" + j, optionBTexts[i]);
                intent.putExtra("OPTION_C" + j, exerciseItems[i]);
                intent.putExtra("OPTION_D" + j, optionDTexts[i]);
                intent.putExtra("CORRECT_ANSWERS" + j, answerKey[i]);
                intent.putExtra("DESCRIPTIONS" + j, explanations[i]);
                // An unanswered question is sent as an empty USER_ANSWERS value.
                intent.putExtra("USER_ANSWERS" + j, answerKeys[i]);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        resetProgress();
        if (textToSpeech != null) {
            textToSpeech.stop();
            // invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu reads the icons from
            // Preferences again.
            invalidateOptionsMenu();
        }
        // No level list: back returns to the list of sets.
        startActivity(new Intent(getApplicationContext(), english_main.class));
        // super runs after english_main is started and closes this screen.
        super.onBackPressed();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem speechItem = menu.findItem(R.id.action_tts);
        if (speechItem != null) {
            // Both icons follow the stored preferences each time the menu is built.
            speechItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on : R.drawable.app_speaker_off);
        }
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.app_volume_on : R.drawable.app_volume_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.play_url)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_tts) {
            // The stored flag is flipped. Turning speech off stops any reading, and turning it on
            // reads the current question at once. The icon is then taken from the new stored
            // value.
            boolean speechOn = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !speechOn);
            if (speechOn) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on : R.drawable.app_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            // soundOn already holds the new, flipped value; the volume and the icon follow it.
            boolean soundOn = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundOn);
            float volume = soundOn ? 1.0f : 0.0f;
            if (correctSound != null) correctSound.setVolume(volume, volume);
            if (wrongSound != null) wrongSound.setVolume(volume, volume);
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.app_volume_on : R.drawable.app_volume_off);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showSolution(int questionIndex) {
        // Only the explanations array is range-checked here; getSolutionText indexes the option
        // arrays with the same index.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        // "_" marks a question without an explanation: the correct option is shown instead.
        String solution = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
        if (solutionLayout != null && optionLabelC != null) {
            // With no explanation, the text of the correct option is shown without animation; a
            // real explanation is animated in.
            if (solution.equals("_")) {
                optionLabelC.setText("Correct Answer:-\n" + getSolutionText(questionIndex));
            } else {
                optionLabelC.setText("Explanation:-\n" + solution);
                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }
            solutionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Maps the lowercase key to its option text; for example "c" returns exerciseItems at that
     * index. Any other key, including uppercase, gives "". A null key throws, because a switch on
     * a String does.
     */
    public final String getSolutionText(int questionIndex) {
        switch (answerKey[questionIndex]) {
            case "a": return optionATexts[questionIndex];
            case "b": return optionBTexts[questionIndex];
            case "c": return exerciseItems[questionIndex];
            case "d": return optionDTexts[questionIndex];
            default: return "";
        }
    }

    public final void checkAnswer(String selectedAnswer) {
        if (currentQuestionIndex < 0 || currentQuestionIndex >= explanations.length
                || currentQuestionIndex >= answerKeys.length || currentQuestionIndex >= answerKey.length) {
            Log.e("QuizApp", "Invalid currentQuestionIndex: " + currentQuestionIndex);
            return;
        }
        // Reading of the question stops as soon as an option is tapped.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The solution is shown on every call, even when the lock is already set, but only the
        // first pick below is stored.
        showSolution(currentQuestionIndex);
        // Only the first pick of a question is recorded; the next question clears the lock.
        if (answerLocked == 0) {
            answerLocked = 1;
            answerKeys[currentQuestionIndex] = selectedAnswer;
            // Exact, case-sensitive comparison with the key, so "A" never matches "a".
            boolean isCorrect = answerKey[currentQuestionIndex].equals(selectedAnswer);
            if (Preferences.isSoundEnabled(this)) {
                // SoundPlayRunnable gets the result and the code 10 and runs on the UI thread.
                runOnUiThread(new SoundPlayRunnable(this, isCorrect, 10));
            }
            answered[currentQuestionIndex] = true;
            highlightAnswer(selectedAnswer);
            setOptionsEnabled(false);
            answerShown = true;
            // Skipping is turned off once the question has been answered.
            optionButtonD.setEnabled(false);
            String solution = explanations[currentQuestionIndex] != null ? explanations[currentQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String textToSpeak = solution.equals("_") ? prefix + "Explanation Not Available"
                        : (prefix + "Explanation: " + solution).replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued, such as the question being read, before
                // speaking the verdict.
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All four rows are cleared first. The picked row then turns correct_answer or background_one.
     * For a pick of "b" with key "d", B gets background_one and D gets correct_answer.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionARow.setBackgroundResource(R.drawable.options_rounded_border);
        optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
        optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
        feedbackLayout.setBackgroundResource(R.drawable.options_rounded_border);
        String correct = answerKey[currentQuestionIndex];
        switch (selectedAnswer) {
            case "a": optionARow.setBackgroundResource(correct.equals("a") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "b": optionBRow.setBackgroundResource(correct.equals("b") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "c": optionCRow.setBackgroundResource(correct.equals("c") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "d": feedbackLayout.setBackgroundResource(correct.equals("d") ? R.drawable.correct_answer : R.drawable.background_one); break;
        }
        // On a wrong pick the correct row is marked as well.
        if (!selectedAnswer.equals(correct)) {
            switch (correct) {
                case "a": optionARow.setBackgroundResource(R.drawable.correct_answer); break;
                case "b": optionBRow.setBackgroundResource(R.drawable.correct_answer); break;
                case "c": optionCRow.setBackgroundResource(R.drawable.correct_answer); break;
                case "d": feedbackLayout.setBackgroundResource(R.drawable.correct_answer); break;
            }
        }
    }

    /**
     * Builds one sentence with the question and the four labelled options. Underscores become
     * spaces, and Roman numerals become words. "Part II" matches the whole-word II and reads as
     * "Part Two"; "Part-I" becomes "PartOne".
     */
    public final String buildQuestionSpeech() {
        return (optionLabelA.getText().toString().trim()
                + ". Option A: " + optionAView.getText()
                + ". Option B: " + optionBView.getText()
                + ". Option C: " + optionCView.getText()
                + ". Option D: " + feedbackView.getText() + ".")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            // QUEUE_FLUSH cuts off any earlier speech, so repeated toggles never stack readings.
            textToSpeech.speak(buildQuestionSpeech(), TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * The players are released and set to null, so the null checks elsewhere skip them afterwards.
     * The speech engine is stopped and then shut down.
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
        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped only while it is speaking; the players are paused, not released, so
        // they can play again after onResume.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        // onResume also follows onCreate, so this reading covers a first showing as well as a
        // return. After a pick it reads the shown explanation, otherwise the question.
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String textToSpeak = answerShown ? optionLabelC.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        // Runs after onPause, so both the players and the banner get a second pause here.
        super.onStop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
