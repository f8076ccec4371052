/*
 * Runs one ten-question level of a multiple-choice quiz. onCreate loads a chapter's question
 * columns from QuestionBank, keeps the ten entries from 10 * level onward, wires the option rows
 * and buttons to listener objects, and shows the first question. The listeners call back into
 * submitAnswer, showQuestion, speakQuestion and getIntent, all of which read the static
 * currentIndex as the global position in the chapter. submitAnswer stores a choice, colours the
 * rows, shows the solution and, if enabled, plays a sound and speaks the outcome. The static
 * fields outlive the activity, so onCreate and onBackPressed reset them, and the lifecycle methods
 * pause or release the speech engine, sound players and ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.QuizButtonListener;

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
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import settings.Preferences;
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
import app.quiz.QuizNavListener3;
import app.quiz.TtsInitListener2;

public class env_quiz extends AppCompatActivity {
    /**
     * Not a count but the chapter index of the level's last question, set to 10 * level + 9 by
     * onCreate; as a static field it keeps its value after the activity ends until resetState or
     * onBackPressed zeroes it.
     */
    public static int totalQuestions;
    public static int answeredCount = 1;

    /**
     * Sized to the whole chapter and indexed by the global question index, not by position within
     * the level.
     */
    public boolean[] answered;
    public boolean[] answeredCorrectly;
    public boolean[] skipped;

    /**
     * Parallel arrays: entry i of each belongs to question i of the chapter, and correctAnswers
     * holds the lowercase letters a to d that submitAnswer, getOptionText and highlightChoice
     * compare against.
     */
    public String[] questions;
    public String[] optionsA;
    public String[] optionsB;
    public String[] optionsC;
    public String[] optionsD;
    public String[] correctAnswers;
    public String[] explanations;

    public TextView textOptionA;
    public TextView textOptionB;
    public TextView textOptionC;
    public TextView textOptionD;
    public Button buttonNext;
    public Button buttonPrevious;
    public Button buttonFinish;
    public Button buttonSpeak;
    public Button backButton;
    public Button bookmarkButton;
    public TextView textQuestion;
    public TextView textCounter;
    public TextView textSolution;
    public TextView textHint;
    public Animation slideAnimation;
    public Animation fadeAnimation;
    public Animation questionAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    /**
     * Every entry starts as the empty string, which showQuestion reads as unanswered; once
     * answered it holds the chosen letter.
     */
    public String[] userAnswers;
    public RelativeLayout layoutOptionA;
    public RelativeLayout layoutOptionB;
    public RelativeLayout layoutOptionC;
    public RelativeLayout layoutOptionD;
    public RelativeLayout layoutSolution;
    public TextToSpeech textToSpeech;
    public boolean ttsReady = false;

    /**
     * Puts the four static values back to their start state, the same ones onBackPressed resets;
     * without this a new quiz would inherit the last one's index and lock.
     */
    public static void resetState() {
        answerLocked = 0;
        totalQuestions = 0;
        currentIndex = 0;
        answeredCount = 1;
    }

    /**
     * Each row is null-checked, so calling this before the rows are bound does nothing instead of
     * throwing.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (layoutOptionA != null) layoutOptionA.setEnabled(enabled);
        if (layoutOptionB != null) layoutOptionB.setEnabled(enabled);
        if (layoutOptionC != null) layoutOptionC.setEnabled(enabled);
        if (layoutOptionD != null) layoutOptionD.setEnabled(enabled);
    }

    /**
     * Each row gets its own QuizButtonListener, told apart only by the numeric code passed here.
     */
    public final void bindOptionClicks() {
        layoutOptionA.setOnClickListener(new QuizButtonListener(this, 5));
        layoutOptionB.setOnClickListener(new QuizButtonListener(this, 6));
        layoutOptionC.setOnClickListener(new QuizButtonListener(this, 0));
        layoutOptionD.setOnClickListener(new QuizButtonListener(this, 1));
    }

    /**
     * Loads the level chosen on the level list from the chapter chosen on the chapter list, binds the
     * views and listeners, and shows the level's first question.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter comes from the selection on env_main; c holds seven columns in the order
        // question, options A to D, correct letter, explanation.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "env", env_main.selectedIndex));
        int selected = env_level.selectedIndex;
        // When missingLevel reports true, onCreate returns before any array, view or listener is
        // set up.
        if (QuestionBank.missingLevel(this, c, selected)) return;
        questions = c[0];
        optionsA = c[1];
        optionsB = c[2];
        optionsC = c[3];
        optionsD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filling with empty strings lets showQuestion call isEmpty on any entry without a null
        // check.
        userAnswers = new String[questions.length];
        java.util.Arrays.fill(userAnswers, "");
        answered = new boolean[questions.length];
        skipped = new boolean[questions.length];
        // The level's ten questions are 10 * level .. 10 * level + 9.
        currentIndex = selected * 10;
        // Worked example: level 2 gives currentIndex 20 and totalQuestions 29, so questions 20 to
        // 29 make up the level.
        totalQuestions = currentIndex + 9;
        // Cleared so the first tap in this level is accepted even if an earlier quiz left the lock
        // set.
        answerLocked = 0;
        answeredCount = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title starts at 1/10 because the level opens on its first question.
            actionBar.setTitle("1/10");
        }

        textQuestion = findViewById(R.id.quiz_question);
        textOptionA = findViewById(R.id.quiz_option_a);
        textOptionB = findViewById(R.id.quiz_option_b);
        textOptionC = findViewById(R.id.quiz_option_c);
        textOptionD = findViewById(R.id.quiz_option_d);
        layoutOptionA = findViewById(R.id.quiz_option_a_row);
        layoutOptionB = findViewById(R.id.quiz_option_b_row);
        layoutOptionC = findViewById(R.id.quiz_option_c_row);
        layoutOptionD = findViewById(R.id.quiz_option_d_row);
        layoutSolution = findViewById(R.id.quiz_explanation_layout);
        textSolution = findViewById(R.id.quiz_explanation);
        backButton = findViewById(R.id.quiz_prev);
        bookmarkButton = findViewById(R.id.quiz_bookmark);
        buttonNext = findViewById(R.id.quiz_skip);
        // The skip view is kept in the buttonNext field while the next view stays local;
        // submitAnswer later disables buttonNext, which is the skip button.
        Button next = findViewById(R.id.quiz_next);
        Button share = findViewById(R.id.quiz_share);
        Button report = findViewById(R.id.quiz_report);
        questionAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        bindOptionClicks();
        bookmarkButton.setOnClickListener(new QuizButtonListener(this, 2));
        report.setOnClickListener(new QuizButtonListener(this, 3));
        share.setOnClickListener(new QuizButtonListener(this, 4));
        // Both forward buttons share QuizNavListener3 and differ only by the last code; the back
        // button's listener also gets the level index.
        next.setOnClickListener(new QuizNavListener3(this, actionBar, 0));
        buttonNext.setOnClickListener(new QuizNavListener3(this, actionBar, 1));
        backButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 11));
        // The first question of the level has nothing before it.
        backButton.setEnabled(false);

        // TextToSpeech starts its engine asynchronously and reports readiness to the listener
        // given here.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 12));
        // MediaPlayer.create returns null when it cannot build a player, which is why every later
        // use of these players checks for null.
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        FrameLayout adContainer = findViewById(R.id.ad_container);
        redirector = new AdHelper(this, adContainer);

        // Runs only after every view is bound, because showQuestion writes to all of them.
        showQuestion();
        textQuestion.startAnimation(questionAnimation);
    }

    /**
     * Shows the question at currentIndex and does nothing when the index is past the end. A
     * question that already has a stored answer comes back locked, with its colouring and
     * solution, so moving back and forth cannot change an answer.
     */
    public final void showQuestion() {
        if (currentIndex < questions.length) {
            textQuestion.setText(questions[currentIndex]);
            textOptionA.setText(optionsA[currentIndex]);
            textOptionB.setText(optionsB[currentIndex]);
            textOptionC.setText(optionsC[currentIndex]);
            textOptionD.setText(optionsD[currentIndex]);

            // Default option background drawable
            layoutOptionA.setBackgroundResource(R.drawable.options_rounded_border);
            layoutOptionB.setBackgroundResource(R.drawable.options_rounded_border);
            layoutOptionC.setBackgroundResource(R.drawable.options_rounded_border);
            layoutOptionD.setBackgroundResource(R.drawable.options_rounded_border);

            if (
                    userAnswers != null
                            && currentIndex >= 0
                            && currentIndex < userAnswers.length
                            && !userAnswers[currentIndex].isEmpty()
            ) {
                // Question already answered: show the stored choice and its solution
                String previousAnswer = userAnswers[currentIndex];
                highlightChoice(previousAnswer);
                setOptionsEnabled(false);
                showSolution(currentIndex);
            } else {
                // INVISIBLE rather than GONE keeps the solution area's space, so the layout does
                // not shift between answered and unanswered questions.
                setOptionsEnabled(true);
                layoutSolution.setVisibility(View.INVISIBLE);
                textSolution.setText("");
            }
        }
    }

    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        // These locals shadow the static fields of the same names; the static index is read
        // explicitly as env_quiz.currentIndex.
        int totalQuestions = 10;
        // The start index comes from TextHelper.clampIndex applied to the static index; the loop
        // then walks ten consecutive entries from it.
        int currentIndex = TextHelper.clampIndex(env_quiz.currentIndex, 1, totalQuestions, totalQuestions);

        if (questions == null || optionsA == null || optionsB == null || optionsC == null || optionsD == null
                || correctAnswers == null || explanations == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1; i <= totalQuestions; i++, currentIndex++) {

            // If any column is too short, the intent returns with only the questions already
            // stored, so the result screen may receive fewer than ten.
            if (!(currentIndex < questions.length)
                    || !(currentIndex < optionsA.length)
                    || !(currentIndex < optionsB.length)
                    || !(currentIndex < optionsC.length)
                    || !(currentIndex < optionsD.length)
                    || !(currentIndex < correctAnswers.length)
                    || !(currentIndex < explanations.length)
                    || !(currentIndex < userAnswers.length)) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }

            // Each helper call stores one extra and returns the key for the next one
            String key = TextHelper.key(i, "QUESTIONS");
            key = TextHelper.putKeyed(intent, key, questions[currentIndex], "OPTION_A", i);
            key = TextHelper.putKeyed(intent, key, optionsA[currentIndex], "OPTION_B", i);
            key = TextHelper.putKeyed(intent, key, optionsB[currentIndex], "OPTION_C", i);
            key = TextHelper.putKeyed(intent, key, optionsC[currentIndex], "OPTION_D", i);
            key = TextHelper.putKeyed(intent, key, optionsD[currentIndex], "CORRECT_ANSWERS", i);
            key = TextHelper.putKeyed(intent, key, correctAnswers[currentIndex], "DESCRIPTIONS", i);
            key = TextHelper.putKeyed(intent, key, explanations[currentIndex], "USER_ANSWERS", i);
            intent.putExtra(key, userAnswers[currentIndex]);
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Same reset as resetState, done before leaving so the next quiz starts clean.
        answerLocked = 0;
        totalQuestions = 0;
        currentIndex = 0;
        answeredCount = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // Opens the level list before super finishes this activity.
        startActivity(new Intent(getApplicationContext(), env_level.class));
        super.onBackPressed();
    }

    public static int currentIndex;
    public static int answerLocked;
    public boolean hasAnswered = false;
    public AdHelper redirector;
    // ── menu ────────────────────────────────────────────────────
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Only the four listed items are shown from the inflated menu.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_sound, R.id.action_speech, R.id.action_share);

        // The action_sound item's icon follows the speech setting and the action_speech item's
        // icon follows the sound-effect setting; onOptionsItemSelected toggles them the same way.
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(
                    Preferences.isSpeechEnabled(this) ?
                            R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }

        MenuItem speechItem = menu.findItem(R.id.action_speech);
        if (speechItem != null) {
            speechItem.setIcon(
                    Preferences.isSoundEnabled(this) ?
                            R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store or page address comes from the my_app string resource.
            intent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_sound) {
            // Flips the speech setting; turning it off stops any speech, turning it on reads the
            // current question at once.
            boolean currentSound = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !currentSound);

            if (currentSound) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            item.setIcon(
                    Preferences.isSpeechEnabled(this) ?
                            R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        } else if (id == R.id.action_speech) {
            // Flips the sound-effect setting and mutes or restores both players through their
            // volume, so a sound already playing changes too.
            boolean newMode = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newMode);

            if (newMode) {
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (wrongSound   != null) wrongSound.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (wrongSound   != null) wrongSound.setVolume(0f, 0f);
            }

            item.setIcon(
                    Preferences.isSoundEnabled(this) ?
                            R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;

        } else if (id == R.id.action_share) {
            AppShareHelper.share(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through onBackPressed, so it gets the same state reset and
        // navigation.
        onBackPressed();
        return true;
    }

    // ── showSolution ─────────────────────────────────────────────

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String solution = explanations[questionIndex];
        if (solution == null) solution = "_";

        if (layoutSolution != null && textSolution != null) {
            if (solution.equals("_")) {
                String originalText = "Correct Answer:-\n" + getOptionText(questionIndex);
                textSolution.setText(originalText);
            } else {
                textSolution.setText("Explanation:-\n" + solution);
                // Only a real explanation is animated; the correct-answer fallback appears without
                // animation.
                if (slideAnimation != null) layoutSolution.startAnimation(slideAnimation);
            }
            layoutSolution.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    // ── buildSpeechText ──────────────────────────────────────────

    public final String buildSpeechText() {
        // Both resource strings are used as regular expressions, not literal text.
        String questionText = textQuestion.getText().toString()
                .replaceAll(getString(R.string.explanationhindi), "")
                .replaceAll(getString(R.string.correctAnswer_regex), "")
                .trim();

        // The replacements run in a fixed order so the longer forms win: "Phase-III" becomes
        // "PhaseThree" before the "-I" rule could turn it into "PhaseOneII", and "Phase-II"
        // becomes "Phase-Two" through the word-bounded II rule.
        return (questionText +
                ". Option A: " + textOptionA.getText().toString() +
                ". Option B: " + textOptionB.getText().toString() +
                ". Option C: " + textOptionC.getText().toString() +
                ". Option D: " + textOptionD.getText().toString() +
                ".")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One"); // For TTS Engine
    }

    /**
     * Maps the stored correct letter to that option's text; any other value, including uppercase
     * letters, gives the empty string.
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionsA[questionIndex];
            case "b": return optionsB[questionIndex];
            case "c": return optionsC[questionIndex];
            case "d": return optionsD[questionIndex];
            default:  return "";
        }
    }

    // ── submitAnswer ─────────────────────────────────────────────

    public final void submitAnswer(String answer) {
        // Rejects an index outside any of the arrays it reads, before anything is changed.
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= userAnswers.length
                || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Shown before the lock check, so a repeated tap still displays the solution.
        showSolution(currentIndex);

        // answerLocked is static and stays 1 here; onCreate, resetState and onBackPressed put it
        // back to 0.
        if (answerLocked == 0) {
            answerLocked = 1;
            userAnswers[currentIndex] = answer;

            // Exact, case-sensitive string match against the stored letter.
            boolean isCorrect =
                    correctAnswers[currentIndex].equals(answer);

            if (isCorrect) {
                // The player is started from a runnable posted to the UI thread, and only when
                // sound effects are enabled.
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, true, 11));
            } else {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, false, 11));
            }

            answered[currentIndex] = true;
            highlightChoice(answer);
            setOptionsEnabled(false);
            hasAnswered = true;
            // Disables the skip button once the question is answered.
            buttonNext.setEnabled(false);
            String solution = explanations[currentIndex];
            if (solution == null) solution = "_";
            if (Preferences.isSpeechEnabled(this)) {
                // The number replacements apply only to the explanation branch, so "Correct
                // answer." and "Explanation Not Available" are spoken unchanged.
                String ttsText =
                        (isCorrect ? "Correct answer. " : "Wrong answer. ") +
                                (solution.equals("_")
                                        ? "Explanation Not Available"
                                        : ("Explanation: " + solution)
                                                .replace("-III", "Three")
                                                .replace("-II", "Two")
                                                .replace("-I", "One")); // For TTS Engine
                textToSpeech.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    // ── highlightChoice ──────────────────────────────────────────

    public final void highlightChoice(String answer) {
        // reset all
        layoutOptionA.setBackgroundResource(
                R.drawable.options_rounded_border);
        layoutOptionB.setBackgroundResource(
                R.drawable.options_rounded_border);
        layoutOptionC.setBackgroundResource(
                R.drawable.options_rounded_border);
        layoutOptionD.setBackgroundResource(
                R.drawable.options_rounded_border);

        switch (answer) {
            case "a":
                if (correctAnswers[currentIndex].equals("a"))
                    layoutOptionA.setBackgroundResource(
                            R.drawable.correct_answer);
                else {
                    layoutOptionA.setBackgroundResource(
                            R.drawable.background_one);
                }
                break;
            case "b":
                if (correctAnswers[currentIndex].equals("b"))
                    layoutOptionB.setBackgroundResource(
                            R.drawable.correct_answer);
                else  {
                    layoutOptionB.setBackgroundResource(
                            R.drawable.background_one);
                 }
                break;
            case "c":
                if (correctAnswers[currentIndex].equals("c"))
                    layoutOptionC.setBackgroundResource(
                            R.drawable.correct_answer);
                else  {
                    layoutOptionC.setBackgroundResource(
                            R.drawable.background_one);
                 }
                break;
            case "d":
                if (correctAnswers[currentIndex].equals("d"))
                    layoutOptionD.setBackgroundResource(
                            R.drawable.correct_answer);
                else  {
                    layoutOptionD.setBackgroundResource(
                            R.drawable.background_one);
                }
                break;
        }

        // Runs after the chosen row is painted so the right row is marked even when a wrong one
        // was picked.
        if (!answer.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a":
                    layoutOptionA.setBackgroundResource(
                            R.drawable.correct_answer);
                    break;
                case "b":
                    layoutOptionB.setBackgroundResource(
                            R.drawable.correct_answer);
                    break;
                case "c":
                    layoutOptionC.setBackgroundResource(
                            R.drawable.correct_answer);
                    break;
                case "d":
                    layoutOptionD.setBackgroundResource(
                            R.drawable.correct_answer);
                    break;
            }
        }
    }

    // ── speakQuestion ────────────────────────────────────────────

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    // ── lifecycle ────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Players are released and set to null so later null-checks skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        if (redirector != null) redirector.destroyBanner();

        // stop then shutdown frees the speech engine; it is not used again after this.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking())
            textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();

        if (redirector != null) redirector.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(redirector != null) {
            redirector.resumeBanner();
            redirector.loadBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String textToSpeak = hasAnswered ? textSolution.getText().toString() : buildSpeechText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();
        if (redirector != null) redirector.pauseBanner();
    }

}
