/*
 * Runs one ten-question level of a medieval history chapter: it loads the chapter's question
 * columns, shows one question at a time and records, highlights and explains the first answer
 * given to each. onCreate fills the parallel arrays from QuestionBank, sets the static position so
 * activeQuestionIndex starts at the level's first question, binds the views and hands each button
 * to a listener object. showQuestion, submitAnswer, highlightAnswer and showSolution share that
 * index and the per-question arrays, so a revisited question is redrawn from selectedAnswers.
 * Speech, sounds and the banner follow the lifecycle callbacks, and getIntent packs the current
 * block for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MedievalQuizClickListener;
import app.quiz.MenuItems;
import app.quiz.SoundPlayRunnable;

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

import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.MedievalQuizNextListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;

/**
 * Quiz screen of medieval history, written like its sibling modern_quiz. Its listeners are
 * MedievalQuizClickListener (options 5/6/0/1, bookmark 2, report 3, share 4),
 * MedievalQuizNextListener (next 0, skip any other) and QuizNavListener type 17 (previous).
 */
public class medieval_quiz extends AppCompatActivity {

    /**
     * These statics outlive the screen instance. resetProgress and onBackPressed put them back to
     * the same starting values.
     */
    // 0 until an answer has been given for the current question
    public static int answerLocked = 0;
    /**
     * Last index of the level's block: for level 1 onCreate sets activeQuestionIndex to 10 and
     * this to 19.
     */
    public static int totalQuestions = 0;
    /**
     * Absolute index into the question arrays, not a position within the level.
     */
    public static int activeQuestionIndex = 0;
    public static int currentLevel = 1;

    /**
     * Parallel arrays indexed by question, so entry i in each describes the same question.
     */
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, explanations, selectedAnswers;
    /**
     * answered is sized like questions and set true when a question gets its first answer.
     */
    public boolean[] answered, answeredFlags;
    public TextView questionTextView, explanationView, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    /**
     * optionBButton is bound to the quiz_prev view and hintButton to quiz_skip, as onCreate's
     * lookups show.
     */
    public Button optionBButton, bookmarkButton, hintButton;
    public Animation correctAnimation, wrongAnimation;
    // Set once the current question is answered; onResume then rereads the explanation.
    public boolean answerShown = false;
    public AdHelper adManager;
    public MediaPlayer correctSound, wrongSound;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public TextToSpeech textToSpeech;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in medieval_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "medieval", medieval_main.counter));
        int level = medieval_level.selectedLevel;
        // When the level is missing the method stops here, before any array, view or listener is
        // set up.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filled with empty strings so showQuestion can call isEmpty on an unanswered slot without
        // a null check.
        selectedAnswers = new String[questions.length];
        Arrays.fill(selectedAnswers, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // Level k starts at index 10k; for level 0 the screen opens on question 0 and
        // totalQuestions is 9.
        activeQuestionIndex = level * 10;
        totalQuestions = activeQuestionIndex + 9;
        answerLocked = 0;
        currentLevel = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title counts within the level, so it starts at 1/10 whatever the absolute index.
        actionBar.setTitle("1/10");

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
        optionBButton = findViewById(R.id.quiz_prev);
        bookmarkButton = findViewById(R.id.quiz_bookmark);
        hintButton = findViewById(R.id.quiz_skip);
        // wrongAnimation slides the question in at the end of onCreate; correctAnimation is played
        // on the explanation in showSolution.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        bookmarkButton.setOnClickListener(new MedievalQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new MedievalQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new MedievalQuizClickListener(this, 4));
        // Next and skip share MedievalQuizNextListener, told apart by the last argument, and both
        // get the action bar whose title is set to 1/10 above.
        findViewById(R.id.quiz_next).setOnClickListener(new MedievalQuizNextListener(this, actionBar, 0));
        hintButton.setOnClickListener(new MedievalQuizNextListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 17));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        // TextToSpeech initialises asynchronously and reports to TtsInitListener2.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 18));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        // Same AdHelper as the level screens, here built on the quiz layout's ad container.
        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // The first question is drawn only after every view and array above is ready, since
        // showQuestion reads both.
        showQuestion();
        questionTextView.startAnimation(wrongAnimation);
    }

    /**
     * Static so it can be called without an instance; it leaves the instance arrays and recorded
     * answers alone.
     */
    public static void resetProgress() {
        answerLocked = 0;
        totalQuestions = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;
    }

    /**
     * The null checks let this run before the option layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        // Rows A to D get kinds 5, 6, 0 and 1, not in sequence, so a row's kind must be looked up
        // rather than counted.
        optionALayout.setOnClickListener(new MedievalQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new MedievalQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new MedievalQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new MedievalQuizClickListener(this, 1));
    }

    public final void showQuestion() {
        // An index past the last question leaves the screen unchanged.
        if (activeQuestionIndex < questions.length) {
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Every row is reset to the plain border before the answered check decides whether to
            // repaint it.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // An answered question shows its highlights and explanation with the options locked.
            if (selectedAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < selectedAnswers.length && !selectedAnswers[activeQuestionIndex].isEmpty()) {
                // Redrawing a revisited answer only repaints; unlike submitAnswer it plays no
                // sound and records nothing.
                highlightAnswer(selectedAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE rather than GONE keeps the explanation's space reserved in the layout.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        answerLocked = 0;
        totalQuestions = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            // invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu after speech is
            // stopped.
            invalidateOptionsMenu();
        }
        // The level screen is started before super.onBackPressed finishes this one.
        Intent intent = new Intent(getApplicationContext(), medieval_level.class);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Carries the current block of ten questions, with the user's answers, to ResultActivity
     * under the keys QUESTIONS1..10, OPTION_A1..10 and so on.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        // startIndex comes from TextHelper.blockStart given the current index; extras 1 to 10 then
        // map to indices startIndex to startIndex+9.
        int startIndex = TextHelper.blockStart(activeQuestionIndex, 1, 10, 10);

        // If any array is null, the intent goes out with no question extras at all.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1; i <= 10; i++) {
            int index = startIndex + i - 1;
            // A block that runs past any array ends the loop early, so extras already added for
            // earlier slots are kept and later ones are absent; with startIndex 5 and 12
            // questions, slots 1 to 7 are filled.
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length ||
                    index >= optionD.length || index >= correctAnswers.length || index >= explanations.length ||
                    index >= selectedAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            intent.putExtra("QUESTIONS" + i, questions[index]);
            intent.putExtra("OPTION_A" + i, optionA[index]);
            intent.putExtra("OPTION_B" + i, optionB[index]);
            intent.putExtra("OPTION_C" + i, optionC[index]);
            intent.putExtra("OPTION_D" + i, optionD[index]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS" + i, explanations[index]);
            // USER_ANSWERS is an empty string for a question left unanswered, from the fill in
            // onCreate.
            intent.putExtra("USER_ANSWERS" + i, selectedAnswers[index]);
        }

        return intent;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, R.id.action_share_audio, R.id.action_speak, R.id.action_sound_toggle, R.id.action_share_app);

        MenuItem speakerItem = menu.findItem(R.id.action_speak);
        // Icons are set from the stored preferences, so the menu shows the saved on or off state
        // on each rebuild.
        if (speakerItem != null) speakerItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

        MenuItem soundItem = menu.findItem(R.id.action_sound_toggle);
        if (soundItem != null) soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_audio) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens audio_link from the string resources in whatever app handles a view intent for
            // it.
            intent.setData(Uri.parse(getString(R.string.audio_link)));
            startActivity(intent);
            return true;

        } else if (id == R.id.action_speak) {
            // Inverting the stored flag means the menu icon and later submitAnswer calls both
            // follow the new value.
            boolean enable = !Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, enable);
            // Enabling speech reads the current question at once; disabling it stops any speech.
            if (enable) speakQuestion();
            else if (textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();
            }
            // The icon is read back from Preferences rather than from enable, so it shows what was
            // actually stored.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        } else if (id == R.id.action_sound_toggle) {
            // The stored flag is what submitAnswer checks before playing, while the volume change
            // also silences a sound already playing.
            boolean soundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundEnabled);
            // Sound is muted by volume only, so the players stay ready.
            if (soundEnabled) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;

        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        // Indices outside explanations are logged and ignored rather than thrown.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // "_" (or null) means there is no explanation: the correct option's text is shown instead
        // and no animation plays.
        String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";

        if (explanationLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                // The correct option comes from getOptionText, so a question with no explanation
                // still shows its answer text.
                explanationView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationView.setText("Explanation:-\n" + explanation);
                if (correctAnimation != null) explanationLayout.startAnimation(correctAnimation);
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildSpeechText() {
        // Joins the question and four options into one utterance for speakQuestion and onResume;
        // underscores become spaces and Roman numeral suffixes become words, with -III replaced
        // before -I so "Henry-III" reads "HenryThree" rather than "HenryOneII". A standalone "II"
        // becomes "Two", so "Louis-II" reads "Louis-Two".
        return (questionTextView.getText().toString().trim()
                + ". Option A: " + optionATextView.getText().toString()
                + ". Option B: " + optionBTextView.getText().toString()
                + ". Option C: " + optionCTextView.getText().toString()
                + ". Option D: " + optionDTextView.getText().toString()
                + "." + " ").replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    public final String getOptionText(int questionIndex) {
        // correctAnswers holds lowercase "a" to "d"; any other value yields an empty string.
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionA[questionIndex];
            case "b":
                return optionB[questionIndex];
            case "c":
                return optionC[questionIndex];
            case "d":
                return optionD[questionIndex];
            default:
                return "";
        }
    }

    public final void submitAnswer(String selectedOption) {
        // Checks the index against every array used below, so a short column is logged instead of
        // throwing.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= selectedAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Shown before the lock check, so a repeated tap after answering still displays the
        // solution without changing anything else.
        showSolution(activeQuestionIndex);

        // Only the first selection while answerLocked is 0 is recorded, sounded and spoken.
        if (answerLocked == 0) {
            // The lock is static and shared with onCreate, resetProgress and onBackPressed, which
            // set it back to 0.
            answerLocked = 1;
            selectedAnswers[activeQuestionIndex] = selectedOption;
            // Compared as plain strings, so the option passed in must use the same letters as
            // correctAnswers.
            boolean correct = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    // Both outcomes use SoundPlayRunnable with 17; only the boolean differs
                    // between them.
                    runOnUiThread(new SoundPlayRunnable(this, true, 17));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 17));
                }
            }

            answered[activeQuestionIndex] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerShown = true;
            // hintButton is disabled once answered, so the skip listener cannot fire on an
            // answered question.
            hintButton.setEnabled(false);

            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String speechText = correct ? "Correct answer. " : "Wrong answer. ";
                if (explanation.equals("_")) {
                    speechText += "Explanation Not Available";
                } else {
                    speechText += "Explanation: " + explanation;
                    // Replaced -III, then -II, then -I so longer suffixes win; "Louis-II" is
                    // spoken as "LouisTwo".
                    speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                }
                // QUEUE_FLUSH drops any speech still queued, such as the question being read.
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightAnswer(String selectedOption) {
        // All four rows are reset first so colours from an earlier question do not carry over.
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

        // Only the picked row is coloured here: correct_answer if it matches, background_one
        // otherwise.
        switch (selectedOption) {
            case "a":
                optionALayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("a") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "b":
                optionBLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("b") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "c":
                optionCLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("c") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "d":
                optionDLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("d") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
        }

        // On a wrong pick the correct option is marked too.
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            // With "b" picked and "d" correct, row B gets background_one and row D correct_answer;
            // an unknown correctAnswers value marks no row as correct.
            switch (correctAnswers[activeQuestionIndex]) {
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

    public final void speakQuestion() {
        // Speaks only when the engine exists; the menu is rebuilt afterwards like the other speech
        // calls.
        if (textToSpeech != null) {
            textToSpeech.speak(buildSpeechText(), TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is released and nulled so no later call reaches a released player.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adManager != null) adManager.destroyBanner();
        if (textToSpeech != null) {
            // shutdown releases the engine's resources after speech is stopped.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is only stopped here; onResume starts over from the text on screen rather than
        // where it left off.
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adManager != null) adManager.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        // After an answer the explanation view's text is spoken, for example "Explanation:-"
        // followed by the explanation; otherwise the whole question with its options.
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String text = answerShown ? explanationView.getText().toString() : buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop repeats onPause's pauses; each call checks isPlaying, so an idle player is not
        // paused twice.
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adManager != null) adManager.pauseBanner();
    }
}
