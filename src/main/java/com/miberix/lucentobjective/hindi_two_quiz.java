/*
 * Runs one ten-question level of a multiple-choice quiz built from the "hindi_two" question set.
 * onCreate loads the selected chapter's columns through QuestionBank, moves currentQuestion to the
 * level's first index, binds the views and attaches app.quiz click listeners that each receive
 * this activity and a numeric code. showQuestion renders the question at currentQuestion, and
 * whichbuttonClick records and grades a tap, then shows and optionally speaks the solution. The
 * progress fields are public statics, so they outlive any one instance and are reset in onCreate
 * and on back. getIntent is overridden to pack the level for ResultActivity, and the lifecycle
 * methods pause, resume and release the sound players, speech engine and ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.HindiQuizActionListener;
import app.quiz.MenuItems;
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
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.QuizNavigationListener2;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

public class hindi_two_quiz extends AppCompatActivity {

    // --- Coordinator fields ---
    public TextView questionView, descriptionView, explanationView, scoreView;
    /**
     * Go by the bindings, not the names: nextbutton is the quiz_bookmark view and nextButton is
     * the quiz_skip view.
     */
    public Button checkButton, previousButton, nextButton, nextbutton;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    public Animation correctAnimation, wrongAnimation;
    /**
     * correctSound plays R.raw.corect and effectPlayer plays R.raw.wrong; either is null if
     * MediaPlayer.create fails, and both become null after onDestroy.
     */
    public MediaPlayer correctSound, effectPlayer;
    public TextToSpeech tts;
    public AdHelper adHelper;

    // --- State Fields ---
    public static int answerLock;
    /**
     * Set by onCreate to the last index of the level and reset to 0 by onBackPressed and
     * resetProgress.
     */
    public static int wrongCount;
    /**
     * Set true on the first graded tap; onResume reads it to choose between speaking the
     * explanation text and the question with its options.
     */
    public boolean answerShown = false;
    public static int currentQuestion;
    public boolean[] answered;
    /**
     * Indexed like the question arrays; whichbuttonClick sets an entry true once that question is
     * graded, whether the answer was right or wrong.
     */
    public boolean[] correctFlags;
    public boolean[] isAttempt;

    // --- Per-question learning data ---
    public String[] optionLabels, optionATexts, optionBTexts, optionCTexts, correctAnswers, correctAnswers2, explanations, selectedAnswers;

    // --- Static Configuration ---
    public static int currentLevel = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "hindi_two", hindi_two_main.selectedIndex));
        int level = hindi_two_level.levelSelection;
        // When QuestionBank reports the level as missing, setup stops here, before any array or
        // view field is assigned.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // On this screen correctAnswers holds option D's texts and correctAnswers2 the key.
        optionLabels = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        correctAnswers = c[4];
        correctAnswers2 = c[5];
        explanations = c[6];
        selectedAnswers = new String[optionLabels.length];
        // An empty string marks an unanswered question; showQuestion tests isEmpty on these
        // entries, so they must never be null.
        Arrays.fill(selectedAnswers, "");
        correctFlags = new boolean[optionLabels.length];
        isAttempt = new boolean[optionLabels.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        currentQuestion = level * 10;
        // For level 3, currentQuestion starts at 30 and wrongCount is 39.
        wrongCount = currentQuestion + 9;
        // answerLock at 0 lets the first tap on this level be graded by whichbuttonClick.
        answerLock = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title counts from 1 within the level, so the first question shows "1/10".
            actionBar.setTitle("1/10");
        }

        questionView = findViewById(R.id.quiz_question);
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
        previousButton = findViewById(R.id.quiz_prev);
        nextbutton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setClickListeners();
        // The codes 2, 3 and 4 select what each HindiQuizActionListener does for the bookmark,
        // report and share views; the option rows use codes 5, 6, 0 and 1.
        nextbutton.setOnClickListener(new HindiQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new HindiQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new HindiQuizActionListener(this, 4));
        // quiz_next and the skip view share one listener class, told apart by codes 0 and 1;
        // previousButton also receives the level and code 13.
        findViewById(R.id.quiz_next).setOnClickListener(new QuizNavigationListener2(this, actionBar, 0));
        nextButton.setOnClickListener(new QuizNavigationListener2(this, actionBar, 1));
        previousButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 13));
        // The first question of the level has no previous one.
        previousButton.setEnabled(false);

        tts = new TextToSpeech(this, new TtsInitListener2(this, 14));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        // Sound is muted by setting volume to 0 rather than by skipping playback, so the speaker
        // toggle only has to change the volume.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (effectPlayer != null) effectPlayer.setVolume(volume, volume);

        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        showQuestion();
        // The question slides in with the slide_left animation held in wrongAnimation.
        questionView.startAnimation(wrongAnimation);
    }

    /**
     * Resets the game progress to the initial state.
     */
    public static void resetProgress() {
        // Only the static progress fields are reset, to the same values onBackPressed uses; the
        // per-question arrays and views keep their contents.
        answerLock = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    /**
     * Enables or disables user interaction with all option layouts.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // Each layout is null-checked, so the call does nothing for a layout that has not been
        // bound.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    // Registers the click listeners of the four option layouts
    public final void setClickListeners() {
        optionALayout.setOnClickListener(new HindiQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new HindiQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new HindiQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new HindiQuizActionListener(this, 1));
    }

    /**
     * Displays the current question and options, restoring state if necessary.
     */
    public final void showQuestion() {
        // An index past the end of the question texts leaves the screen showing whatever it showed
        // before.
        if (currentQuestion < optionLabels.length) {
            questionView.setText(optionLabels[currentQuestion]);
            optionAView.setText(optionATexts[currentQuestion]);
            optionBView.setText(optionBTexts[currentQuestion]);
            optionCView.setText(optionCTexts[currentQuestion]);
            // Option D's text comes from correctAnswers, which holds that column on this screen.
            optionDView.setText(correctAnswers[currentQuestion]);

            // The borders are reset first because the same four rows are reused for every question
            // and may still carry the previous question's colours.
            optionALayout.setBackgroundResource(R.drawable.answer_option_border);
            optionBLayout.setBackgroundResource(R.drawable.answer_option_border);
            optionCLayout.setBackgroundResource(R.drawable.answer_option_border);
            optionDLayout.setBackgroundResource(R.drawable.answer_option_border);

            // A question that already has a stored answer is shown locked, with its colours and
            // solution restored, so moving back and forth cannot let it be answered twice.
            if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
                highlightOptions(selectedAnswers[currentQuestion]);
                setOptionsEnabled(false);
                showSolution(currentQuestion);
            } else {
                // An unanswered question unlocks the rows and hides the feedback; INVISIBLE keeps
                // the space the feedback layout takes.
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }


    @Override
    public final Intent getIntent() {
        // Because this overrides Activity.getIntent, any caller asking this activity for its
        // intent receives a new ResultActivity intent instead of the one that launched the screen.
        Intent intent = new Intent(this, ResultActivity.class);
        // The first index to pack is computed by TextHelper from currentQuestion with the
        // arguments 1, 10 and 10.
        int startIndex = TextHelper.firstIndex(currentQuestion, 1, 10, 10);

        if (optionLabels == null || optionATexts == null || optionBTexts == null || optionCTexts == null
                || correctAnswers == null || correctAnswers2 == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        int currentIndex = startIndex;
        // questionNumber runs from 1 to 10 and numbers the extras' keys, while currentIndex walks
        // the ten array entries beginning at startIndex.
        for (int questionNumber = 1; questionNumber <= 10; questionNumber++) {
            // The first index past the end of any array stops packing, so earlier questions stay
            // in the intent; with 25 entries and startIndex 20, questions 1 to 5 are packed and
            // the loop returns at question 6.
            if (currentIndex >= optionLabels.length || currentIndex >= optionATexts.length || currentIndex >= optionBTexts.length || currentIndex >= optionCTexts.length
                    || currentIndex >= correctAnswers.length || currentIndex >= correctAnswers2.length || currentIndex >= explanations.length || currentIndex >= selectedAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
            // Each call puts the value under the given key and returns the next numbered key
            String key = TextHelper.numberedKey(questionNumber, "QUESTIONS");
            // Traced through the chain, each value lands under its own name: the question text
            // under QUESTIONS, options A to D under OPTION_A to OPTION_D, the key letter under
            // CORRECT_ANSWERS and the explanation under DESCRIPTIONS.
            key = TextHelper.putExtraThenKey(intent, key, optionLabels[currentIndex], "OPTION_A", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionATexts[currentIndex], "OPTION_B", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionBTexts[currentIndex], "OPTION_C", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, optionCTexts[currentIndex], "OPTION_D", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, correctAnswers[currentIndex], "CORRECT_ANSWERS", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, correctAnswers2[currentIndex], "DESCRIPTIONS", questionNumber);
            key = TextHelper.putExtraThenKey(intent, key, explanations[currentIndex], "USER_ANSWERS", questionNumber);
            // The last key returned is the USER_ANSWERS one, which receives the tapped letter, or
            // "" if the question was never answered.
            intent.putExtra(key, selectedAnswers[currentIndex]);
            currentIndex++;
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Reset all relevant state fields to their default values
        answerLock = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
        if (tts != null) { // Check if tts is not null before using it
            tts.stop();
            // invalidateOptionsMenu makes Android call onCreateOptionsMenu again, so the menu
            // icons are rebuilt from the stored preferences.
            invalidateOptionsMenu();
        }
        // The level screen is started before super.onBackPressed finishes this activity, so going
        // back returns to the level list.
        Intent intent1 = new Intent(getApplicationContext(), hindi_two_level.class);
        startActivity(intent1);
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the rate, speaker, speech and share actions are passed to MenuItems.showOnly.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_speaker, R.id.action_hindi, R.id.action_share);

        MenuItem guj = menu.findItem(R.id.action_hindi);
        if (guj != null) {
            // Both icons are read from Preferences each time the menu is built, so they match the
            // settings after any invalidateOptionsMenu call.
            guj.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.normal_speak_icon : R.drawable.speak_off_icon);
        }

        MenuItem speaker = menu.findItem(R.id.action_speaker);
        if (speaker != null) {
            speaker.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.speaker_icon : R.drawable.speaker_off);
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
        }
        else if (id == R.id.action_speaker) {
            // The setting is read before it is flipped, so !current means sound was off and is now
            // turned on.
            boolean current = Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, !current);

            if (!current) {
                // Turning ON

                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f);
                }

            } else {
                // Turning OFF

                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0.0f, 0.0f);
                }
            }

            // The icon is taken from the preference just written, not from current, so it shows
            // the new state.
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.speaker_icon : R.drawable.speaker_off);

            return true;
        }
        else if (id == R.id.action_hindi) {

            boolean current = Preferences.isSpeechEnabled(this);

            Preferences.setSpeechEnabled(this, !current);

            // current being true means speech was on and has just been turned off; turning it on
            // reads the current question aloud at once.
            if (current) {
                // Stop speaking if currently speaking
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                // Start speaking if not speaking
                speakQuestion();
            }

            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.normal_speak_icon : R.drawable.speak_off_icon);

            return true;

        }
        else if (id == R.id.action_share) {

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

        // Only the length of explanations is checked, so the other arrays must be at least as long
        // for getOptionText to index them.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A missing explanation is treated like "_" (not available)
        String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";

        if (feedbackLayout != null && explanationView != null) {
            // An explanation of "_" means none is available, so the text of the correct option is
            // shown instead; for key "c" the panel reads "Correct Answer:-" followed by option C's
            // text, with no animation.
            if (explanation.equals("_")) {
                explanationView.setText(
                        "Correct Answer:-\n" + getOptionText(questionIndex) // show correct answer text
                );
            } else {
                explanationView.setText("Explanation:-\n" + explanation);

                // Animate only if there is an explanation
                if (correctAnimation != null) {
                    feedbackLayout.startAnimation(correctAnimation);
                }
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }

    }

    public final String getOptionText(int questionIndex) {

        // The key must be one of the lowercase letters a to d; any other value, such as "A",
        // yields an empty string, and a null key throws, because a switch on a null String throws
        // NullPointerException.
        String correctOption = correctAnswers2[questionIndex];

        switch (correctOption) {
            case "a":
                return optionATexts[questionIndex]; // Option A text
            case "b":
                return optionBTexts[questionIndex]; // Option B text
            case "c":
                return optionCTexts[questionIndex]; // Option C text
            case "d":
                return correctAnswers[questionIndex]; // Option D text
            default:
                return "";
        }
    }


    public final void whichbuttonClick(String selectedOption) {

        // Bounds are checked before any array is touched, since currentQuestion is a static that
        // other code can set.
        if (currentQuestion < 0 || currentQuestion >= explanations.length ||
                currentQuestion >= selectedAnswers.length || currentQuestion >= correctAnswers2.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }

        // Stop any ongoing speech
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }

        // Show feedback layout immediately
        showSolution(currentQuestion);

        // answerLock gates grading: once this sets it to 1, later taps still show the solution but
        // store and grade nothing until something sets answerLock back to 0.
        if (answerLock == 0) {
            answerLock = 1;
            selectedAnswers[currentQuestion] = selectedOption;

            // The comparison is an exact, case-sensitive string match, so "A" against key "a"
            // counts as wrong.
            boolean isCorrect = correctAnswers2[currentQuestion].equals(selectedOption);

            // Play feedback sound
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    // Playback is posted to the UI thread as a SoundPlayRunnable, with true for a
                    // right answer and false for a wrong one, both with the code 13.
                    runOnUiThread(new SoundPlayRunnable(this, true, 13));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 13));
                }
            }

            // Mark question as attempted
            correctFlags[currentQuestion] = true;

            // Highlight the selected/correct options
            highlightOptions(selectedOption);

            // Disable all options
            setOptionsEnabled(false);

            // Mark answer shown
            answerShown = true;
            // The skip button is disabled once the question is answered.
            nextButton.setEnabled(false);

            // Speak feedback
            String message = explanations[currentQuestion] != null ? explanations[currentQuestion] : "_";

            if (Preferences.isSpeechEnabled(this)) {

                String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                if (message.equals("_")) {
                    speakText += "Explanation Not Available";
                } else {
                    speakText += "Explanation: " + message;

                    // The longest numeral is replaced first, so "-III" is not cut short by the
                    // "-I" rule; these rules drop the dash, turning "Part-II" into "PartTwo".
                    speakText = speakText
                            .replace("-III", "Three")
                            .replace("-II", "Two")
                            .replace("-I", "One");
                }

                // QUEUE_FLUSH drops any pending speech, so only the feedback for this answer is
                // heard.
                tts.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }

    }


    public final void highlightOptions(String selected) {
        // All four rows are reset to the default background first, so only the chosen row, and the
        // correct one, carry a result colour.
        optionALayout.setBackgroundResource(R.drawable.option_background_default);
        optionBLayout.setBackgroundResource(R.drawable.option_background_default);
        optionCLayout.setBackgroundResource(R.drawable.option_background_default);
        optionDLayout.setBackgroundResource(R.drawable.option_background_default);

        // A selection outside a to d colours no row here; the block below then still marks the
        // correct one.
        switch (selected) {
            case "a":
                optionALayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("a")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "b":
                optionBLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("b")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "c":
                optionCLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("c")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "d":
                optionDLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("d")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
        }

        // Highlight correct answer if selected was wrong
        if (!selected.equals(correctAnswers2[currentQuestion])) {
            switch (correctAnswers2[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
            }
        }
    }

    // Build complete text for speaking
    public final String buildQuestionSpeech() {

        // The two speaker strings from resources are passed to replaceAll, so they are treated as
        // regular expressions, not as plain text.
        String question = questionView.getText().toString()
                .replaceAll(getString(R.string.speaker_by), "")
                .replaceAll(getString(R.string.speaker_end), "")
                .trim();

        StringBuilder speech = new StringBuilder();

        // Speak question
        speech.append(question).append(". ");

        // Read A, B, C, D options
        speech.append("Option A: ").append(optionAView.getText()).append(". ");
        speech.append("Option B: ").append(optionBView.getText()).append(". ");
        speech.append("Option C: ").append(optionCView.getText()).append(". ");
        speech.append("Option D: ").append(optionDView.getText()).append(".");

        // Replace underscores with spaces
        String result = speech.toString().replace("_", " ");

        // The longest numeral is replaced first so that "Part-III" reads "Part-Three" and "Part-II"
        // reads "Part-Two" rather than "PartOneI". "II" is replaced only as a whole word.
        result = result.replace("-III", "-Three");
        // The word-boundary match also catches a bare "II" with no dash, and it keeps the dash, so
        // "Part-II" becomes "Part-Two".
        result = result.replaceAll("\\bII\\b", "Two");
        // This rule removes the dash, so "Part-I" becomes "PartOne"; it runs after the "-III"
        // rule, so a "-III" is already gone by then.
        result = result.replace("-I", "One");

        return result;
    }

    public final void speakQuestion() {

        // Nothing is spoken when tts is null; the text is read from the views, so it matches what
        // showQuestion last displayed.
        if (tts != null) {
            String speechText = buildQuestionSpeech();
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            // The menu is rebuilt after speech starts so that the icons are refreshed from
            // Preferences.
            invalidateOptionsMenu();
        }

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (correctSound != null) {
            // Each player is set to null after release, so the null checks in the other lifecycle
            // methods skip it.
            correctSound.release();
            correctSound = null;
        }

        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }

        if (adHelper != null) adHelper.destroyBanner();

        if (tts != null) {
            tts.stop();
            // stop comes before shutdown, so any ongoing speech ends before the engine's resources
            // are freed.
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stop TTS
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }

        // Pause correctSound
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        // Pause effectPlayer
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }

        if (adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            // The banner is resumed first and then a new banner is requested each time the screen
            // returns to the foreground.
            adHelper.resumeBanner();
            adHelper.loadBanner();
        }

        // Resume TTS
        if (Preferences.isSpeechEnabled(this) && tts != null) {

            // Build the text depending on state
            String textToSpeak;

            // After an answer the feedback text is spoken as shown, including its "Explanation:-"
            // or "Correct Answer:-" heading; before an answer the question and options are read.
            if (answerShown) {
                // Speak solution
                textToSpeak = explanationView.getText().toString();
            } else {
                // Speak question + options
                textToSpeak = buildQuestionSpeech();
            }

            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);

        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    @Override
    public final void onStop() {
        super.onStop();

        // Pause correctSound
        if (correctSound != null && correctSound.isPlaying()) {
            // Speech is not stopped here, because onPause, which always runs before onStop, has
            // already stopped it.
            correctSound.pause();
        }

        // Pause effectPlayer
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }

        if (adHelper != null) adHelper.pauseBanner();
    }

}
