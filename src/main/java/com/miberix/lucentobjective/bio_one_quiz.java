/*
 * Runs one ten-question level of a multiple-choice quiz as an Android screen. onCreate loads the
 * question columns for the chosen chapter, points activeQuestionIndex at the level's first row,
 * and hands the option and navigation views to listener objects built with this activity.
 * Answering records the letter in userAnswers and locks further answers through the static
 * answerLocked flag. It then colours the options, shows the explanation, and can play a clip and
 * speak the result. getIntent packs ten rows of questions, options, keys and user answers into
 * extras for ResultActivity, while the lifecycle callbacks pause, resume and release the clips,
 * speech engine and banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.BioOneQuizClickListener;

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
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.QuestionBank;
import app.quiz.BioOneQuizNavListener;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;

/**
 * All fields are public and four counters are static, so that state outlives any one instance; a
 * new instance sees the previous values until onCreate resets them.
 */
public class bio_one_quiz extends AppCompatActivity {

    /**
     * Set in onCreate to the index of the level's last row rather than a count; for example, level
     * 2 gives 20 + 9 = 29.
     */
    public static int questionCount;
    /**
     * One-based position within the level, matching the "1/10" toolbar title set in onCreate; it
     * is reset to 1 whenever the level restarts.
     */
    public static int questionNumber = 1;

    public boolean[] isSkipped;
    public boolean[] isAnswered;
    public boolean[] answeredFlags;
    /**
     * Slide-in animation loaded in onCreate and started on the question text once the first
     * question is drawn.
     */
    public Animation questionAnimation;

    public Button bookmarkButton, previousButton, exitButton, btnOptimizeScore;
    public TextView displayQuestionCounter, displayOptimizeScore;
    public Animation enlarge;
    public Animation fadeOut;

    public MediaPlayer yupee;
    public MediaPlayer nopee;


    /**
     * Puts the four static counters back to their start values, the same reset onBackPressed
     * performs inline. activeQuestionIndex goes to 0, not to a level's first row, so onCreate must
     * run again to point it at a level.
     */
    public static void reinitializeVariables() {
        answerLocked = 0;
        questionCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
    }

    /**
     * The null checks let this run before the option rows are bound. Disabling the rows is how an
     * answered question refuses further taps, in both showQuestion and onAnswerSelected.
     */
    public final void toggleOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
    /**
     * The integer codes are passed to the listener as they stand, and the listener decides what
     * each code means, so changing a code here changes what that row does.
     */
    public final void setOptionTouchListeners() {
        optionALayout.setOnClickListener(new BioOneQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new BioOneQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new BioOneQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new BioOneQuizClickListener(this, 1));
    }
    /**
     * Fills the screen from the parallel arrays at activeQuestionIndex and restores that
     * question's answered state; an index at or beyond questions.length leaves the screen
     * unchanged.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questions.length) {
            questionView.setText(questions[activeQuestionIndex]);
            optionAView.setText(optionATexts[activeQuestionIndex]);
            optionBView.setText(optionBTexts[activeQuestionIndex]);
            optionCView.setText(optionCTexts[activeQuestionIndex]);
            optionDView.setText(optionDTexts[activeQuestionIndex]);

            // Resets every row to the plain border first, so colours from the previously shown
            // question do not carry over.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // onCreate fills userAnswers with "", so a non-empty entry means this row was answered
            // earlier, for example before moving back to it. In that case its colours and
            // explanation are replayed and taps stay blocked.
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightOptions(userAnswers[activeQuestionIndex]);
                toggleOptionsEnabled(false);
                showExplanation(activeQuestionIndex);
            } else {
                // Unanswered rows accept taps again, even if the previous question had disabled
                // them.
                toggleOptionsEnabled(true);
                // Hide description content if no answer is selected
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }
    /**
     * Overrides the activity's own getIntent, so every call to getIntent on this activity returns
     * a newly built ResultActivity intent instead of the one that started the screen.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        // The start row comes from TextHelper.computeStartIndex applied to the current index, and
        // the loop below walks ten consecutive rows from it.
        int index = TextHelper.computeStartIndex(activeQuestionIndex, 1, 10, 10);

        // If any array is missing, the intent is returned with no question extras at all.
        if (questions == null || optionATexts == null || optionBTexts == null || optionCTexts == null
                || optionDTexts == null || correctAnswers == null || explanations == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // Keys are numbered 1 to 10 while index advances one row per pass, so key number i
        // describes row start + i - 1.
        for (int i = 1; i <= 10; i++) {
            // A row past the end of any array stops the loop early, and the extras already written
            // for earlier rows stay in the returned intent.
            if (index >= questions.length ||
                    index >= optionATexts.length ||
                    index >= optionBTexts.length ||
                    index >= optionCTexts.length ||
                    index >= optionDTexts.length ||
                    index >= correctAnswers.length ||
                    index >= explanations.length ||
                    index >= userAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
            // Each call stores the given extra and returns the next indexed key
            String key = TextHelper.indexedKey(i, "QUESTIONS");
            // Each value is stored under the key returned by the previous call, so the call order
            // fixes the pairing. The question goes under QUESTIONS and option A under OPTION_A,
            // continuing through the key letter under CORRECT_ANSWERS and the explanation under
            // DESCRIPTIONS.
            key = TextHelper.putExtraAndNextKey(intent, key, questions[index], "OPTION_A", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionATexts[index], "OPTION_B", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionBTexts[index], "OPTION_C", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionCTexts[index], "OPTION_D", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionDTexts[index], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, correctAnswers[index], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, explanations[index], "USER_ANSWERS", i);
            // The USER_ANSWERS key is the last one in the chain, so it is written directly with no
            // further key requested.
            intent.putExtra(key, userAnswers[index]);
            index++;
        }

        return intent;
    }

    /**
     * Resets the shared counters before leaving so the next quiz screen starts from clean values.
     * It then stops speech, opens the level list and finishes this screen.
     */
    @Override
    public final void onBackPressed() {
        answerLocked = 0;
        questionCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            // Rebuilding the menu makes onCreateOptionsMenu reapply the speech and sound icons
            // from Preferences.
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(),  bio_one_level.class));
        finish();
    }
    /**
     * Absolute row into the question arrays, not a position within the level; level k starts at
     * row 10k.
     */
    public static int activeQuestionIndex;
    /**
     * While this is 0, onAnswerSelected records a choice and sets it to 1, so later taps only
     * re-show the explanation. It is reset to 0 in onCreate, onBackPressed and
     * reinitializeVariables.
     */
    public static int answerLocked;
    public TextView questionView;
    public TextView explanationView;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public RelativeLayout explanationLayout;
    public Animation explanationAnimation;
    public TextToSpeech textToSpeech;
    /**
     * Set once an answer is recorded; onResume then reads out the explanation text instead of the
     * question.
     */
    public boolean answerShown = false;
    /**
     * Bound to the quiz_skip view in onCreate and disabled once an answer is recorded; the
     * separate quiz_next view gets its own listener.
     */
    public Button nextButton;
    /**
     * These are parallel arrays in which entry i of each belongs to question row i, so the index
     * checks elsewhere compare against each array's length.
     */
    public String[] questions, optionATexts, optionBTexts, optionCTexts, optionDTexts;
    /**
     * Each correctAnswers entry is compared against the lowercase letters a to d. An explanation
     * that is null or "_" means none is available, and the correct option's text is shown instead.
     */
    public String[] correctAnswers, explanations;
    public String[] userAnswers; // Stores the user's answers
    public boolean[] questionAnswered; // Tracks whether a question has been answered
    /**
     * Built over the ad_container view; its banner is paused, resumed, reloaded and destroyed
     * along with the activity lifecycle.
     */
    public AdHelper audioHelper;
    /**
     * Created from the corect and wrong raw clips. Their volume follows the mute menu item, and
     * onAnswerSelected picks between them.
     */
    public MediaPlayer soundPlayer;
    public MediaPlayer extraSoundPlayer;

    /**
     * The order of steps matters: data and the start index are set first, then views and listeners
     * are bound, and only then is the first question shown, because showQuestion reads both the
     * arrays and the views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in bio_one_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "bio_one", bio_one_main.selectedLevel));
        int level = bio_one_level.chapterIndex;
        // Returning here leaves the arrays, views and listeners below unassigned.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        optionDTexts = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Gives each question one empty-string slot, so showQuestion's isEmpty test never meets
        // null.
        userAnswers = new String[questions.length];
        Arrays.fill(userAnswers, "");
        questionAnswered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // For example, level 3 gives index 30 and questionCount 39, which is that level's tenth
        // row.
        activeQuestionIndex = level * 10;
        questionCount = activeQuestionIndex + 9;
        answerLocked = 0;
        questionNumber = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is routed to onSupportNavigateUp, which reuses onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("1/10");

        questionView = findViewById(R.id.quiz_question);
        optionAView = findViewById(R.id.quiz_option_a);
        optionBView = findViewById(R.id.quiz_option_b);
        optionCView = findViewById(R.id.quiz_option_c);
        optionDView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        previousButton = findViewById(R.id.quiz_prev);
        bookmarkButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        questionAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        explanationAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionTouchListeners();
        bookmarkButton.setOnClickListener(new BioOneQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new BioOneQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new BioOneQuizClickListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new BioOneQuizNavListener(this, actionBar, 0));
        nextButton.setOnClickListener(new BioOneQuizNavListener(this, actionBar, 1));
        previousButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 2));
        // The first question of the level has nothing before it.
        previousButton.setEnabled(false);

        // TextToSpeech initialises asynchronously through TtsInitListener2, and a speak call made
        // before initialisation finishes produces no speech.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 3));
        soundPlayer = MediaPlayer.create(this, R.raw.corect);
        extraSoundPlayer = MediaPlayer.create(this, R.raw.wrong);
        audioHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // Draws the level's first row; previousButton was disabled above because nothing precedes
        // it.
        showQuestion();
        questionView.startAnimation(questionAnimation);
    }

    /**
     * Shows only four entries of the quiz menu and sets the speech and sound icons from stored
     * preferences, so each invalidateOptionsMenu call redraws them to match.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, R.id.action_rate_app, R.id.action_toggle_speech, R.id.action_mute_unmute, R.id.action_share_app);
        MenuItem speechItem = menu.findItem(R.id.action_toggle_speech);
        if (speechItem != null) {
            speechItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker : R.drawable.ic_silent);
        }
        MenuItem soundItem = menu.findItem(R.id.action_mute_unmute);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    /**
     * The speech and sound items each flip a stored preference and then set their icon from the
     * new value; the rate item opens the link held in a string resource.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate_app) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.play_store_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_toggle_speech) {
            // isSpeechOn holds the state before toggling. Turning speech off stops current speech,
            // while turning it on reads the current question and options aloud at once.
            boolean isSpeechOn = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isSpeechOn);

            if (isSpeechOn) {
                if (textToSpeech != null) {
                    textToSpeech.stop(); // Stop speech
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion(); // Call speech function
            }

            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker : R.drawable.ic_silent);
            return true;
        } else if (id == R.id.action_mute_unmute) {
            // Unlike the speech branch, isSoundOn already holds the new state. Muting zeroes both
            // players' volume, and onAnswerSelected also checks the preference and skips the sound
            // runnable.
            boolean isSoundOn = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundOn);

            // Adjust volume accordingly (0.0 = mute, 1.0 = full volume)
            if (isSoundOn) {
                if (soundPlayer != null) soundPlayer.setVolume(1.0f, 1.0f);
                if (extraSoundPlayer != null) extraSoundPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (soundPlayer != null) soundPlayer.setVolume(0.0f, 0.0f);
                if (extraSoundPlayer != null) extraSoundPlayer.setVolume(0.0f, 0.0f);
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

    /**
     * A null or "_" explanation falls back to the correct option's text and skips the grow
     * animation, while any other explanation is shown animated. In both cases the panel becomes
     * visible, and a bad index or unbound views only produce a log entry.
     */
    public final void showExplanation(int questionIndex) {
        if (questionIndex >= 0 && questionIndex < explanations.length) {
            String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
            if (explanationLayout != null && explanationView != null) {
                if (explanation.equals("_")) {
                    String correctAnswer = "Correct Answer:-\n" + getCorrectOptionText(questionIndex);
                    explanationView.setText(correctAnswer);
                } else {
                    String formattedExplanation = "Explanation:-\n" + explanation;
                    explanationView.setText(formattedExplanation);
                    if (explanationAnimation != null) {
                        explanationLayout.startAnimation(explanationAnimation);
                    }
                }
                explanationLayout.setVisibility(View.VISIBLE);
            } else {
                Log.e("QuizApp", "Solution layout or text view is null.");
            }
        } else {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
        }
    }

    /**
     * Colours the rows for the question at activeQuestionIndex rather than a passed index, so it
     * must be called while that index is current. For example, selecting "b" with key "d" marks B
     * wrong and D correct, while selecting "d" marks only D.
     */
    public final void highlightOptions(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.option_background);
        optionBLayout.setBackgroundResource(R.drawable.option_background);
        optionCLayout.setBackgroundResource(R.drawable.option_background);
        optionDLayout.setBackgroundResource(R.drawable.option_background);

        switch (selectedAnswer) {
            case "a": optionALayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("a") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "b": optionBLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("b") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "c": optionCLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("c") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "d": optionDLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("d") ? R.drawable.correctselector : R.drawable.wrongselector); break;
        }

        // A letter outside a to d marks no row as chosen, but because it differs from the key the
        // correct row is still shown.
        if (!selectedAnswer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correctselector); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correctselector); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correctselector); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correctselector); break;
            }
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so the question replaces it.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String questionText = buildQuestionSpeech();
            textToSpeech.speak(questionText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Reads the displayed text rather than the arrays, so it speaks whatever showQuestion last
     * set. The two note strings are applied as regular expressions, and the '.' separators added
     * here also become spaces. "-III" is replaced before "-I" so it is not read as One followed by
     * II, and "Type-II" becomes "Type-Two" through the word-bounded II rule.
     */
    public final String buildQuestionSpeech() {
        // Spoken form: punctuation and underscores become pauses, roman numerals become words
        return (questionView.getText().toString()
                .replaceAll(getString(R.string.note1), "")
                .replaceAll(getString(R.string.note), "")
                .trim() + ". Option A: " + optionAView.getText() +
                ". Option B: " + optionBView.getText() +
                ". Option C: " + optionCView.getText() +
                ". Option D: " + optionDView.getText() + ".")
                .replace(".", " ")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /**
     * Returns "" for any key other than a to d, and showExplanation then shows only the heading.
     */
    public final String getCorrectOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionATexts[questionIndex];
            case "b": return optionBTexts[questionIndex];
            case "c": return optionCTexts[questionIndex];
            case "d": return optionDTexts[questionIndex];
            default: return "";
        }
    }

    /**
     * Handles a tap on an option with its letter, after checking the index against three arrays.
     * Speech is stopped and the explanation shown even when an answer is already locked, so repeat
     * taps only re-show it.
     */
    public final void onAnswerSelected(String selectedAnswer) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        showExplanation(activeQuestionIndex);

        // Runs for the first answer only. It records the letter, plays the matching clip if sound
        // is on, colours the options, blocks further taps and disables skip.
        if (answerLocked == 0) {
            answerLocked = 1;
            userAnswers[activeQuestionIndex] = selectedAnswer;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedAnswer);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, true, 2));
            } else {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, false, 2));
            }
            questionAnswered[activeQuestionIndex] = true;
            highlightOptions(selectedAnswer);
            toggleOptionsEnabled(false);
            answerShown = true;
            nextButton.setEnabled(false);
            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String prefixMessage = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // The order -III, -II, -I keeps longer numerals from being cut by shorter ones;
                // for example, "Type-II" becomes "TypeTwo".
                String spokenExplanation = explanation.equals("_") ? prefixMessage + "Explanation Not Available" :
                        (prefixMessage + "Explanation: " + explanation)
                                .replace("-III", "Three")
                                .replace("-II", "Two")
                                .replace("-I", "One");
                textToSpeech.speak(spokenExplanation, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Releases the players and sets them to null so later null checks skip them, then stops and
     * shuts down the speech engine created in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        if (extraSoundPlayer != null) {
            extraSoundPlayer.release();
            extraSoundPlayer = null;
        }
        if (audioHelper != null) {
            audioHelper.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Stops speech and pauses the clips and banner when the screen loses focus; onResume restarts
     * speech from the beginning instead of continuing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (extraSoundPlayer != null && extraSoundPlayer.isPlaying()) {
            extraSoundPlayer.pause();
        }
        if (audioHelper != null) {
            audioHelper.pauseBanner();
        }
    }

    /**
     * Also runs right after onCreate, so with speech on the first question is read when the screen
     * opens. Once an answer is shown, the visible explanation text is read instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (audioHelper != null) {
            audioHelper.resumeBanner();
            audioHelper.loadBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String textToSpeak = answerShown ? explanationView.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Repeats the pauses from onPause, which runs first; the isPlaying checks skip clips that are
     * already paused.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Pause media if playing
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (extraSoundPlayer != null && extraSoundPlayer.isPlaying()) {
            extraSoundPlayer.pause();
        }

        if (audioHelper != null) {
            audioHelper.pauseBanner();
        }
    }
}
