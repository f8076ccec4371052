/*
 * Runs one ten-question level of a multiple-choice quiz: onCreate loads the selected chapter's
 * question columns, positions currentQuestion at the level's first question, wires the views to
 * listener objects and shows that question. A tap on an option goes through submitAnswer, which
 * records the choice, colors the rows through highlightAnswer, reveals the explanation and can
 * play a sound and speak the result. showQuestion redraws everything from currentQuestion and
 * restores any earlier answer, so the navigation listeners only need to move that index and call
 * it. Progress counters are public statics reset on creation and on back, while the per-question
 * arrays are instance state indexed by currentQuestion. getIntent packages the current block of
 * ten for ResultActivity, and the options menu toggles the sound and speech settings kept in
 * Preferences.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.PolityQuizClickListener;
import app.quiz.AdHelper;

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
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.PolityQuizNextListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

public class polity_one_quiz extends AppCompatActivity {

    /**
     * Acts as a one-shot gate in submitAnswer: 0 lets the next tap record an answer, 1 blocks
     * further recording. Only onCreate, resetProgress and onBackPressed set it back to 0 here.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    /**
     * Index into every per-question array below, shared as a static, so all readers see the value
     * of the most recently created quiz screen.
     */
    public static int currentQuestion;
    public static int questionSetNumber = 1;

    /**
     * Both flag arrays are sized to the whole chapter, not to the level, so they are indexed
     * directly by currentQuestion.
     */
    public boolean[] answered;
    public boolean[] answeredFlags;

    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;

    public TextView optionATextView, optionBTextView, optionCTextView, correctAnswerView;

    public Button optionButtonA, optionButtonB, optionButtonC, nextButton;

    public TextView questionTextView, progressView, explanationTextView, statusView;

    public Animation fadeInAnimation, fadeOutAnimation;
    public MediaPlayer correctSound, effectPlayer;

    /**
     * One entry per question holding "a" to "d" once answered, or "" while unanswered;
     * showQuestion relies on the empty string to tell the two apart.
     */
    public String[] selectedAnswers;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;

    public TextToSpeech textToSpeech;
    public AdHelper adManager;

    /**
     * Set once an answer is submitted; onResume uses it to choose between re-reading the
     * explanation and re-reading the question.
     */
    public boolean answerRevealed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "polity_one", polity_one_main.selectedChapter));
        int level = polity_one_level.selectedLevel;
        // When this check reports true, onCreate stops here, after the layout is set but before
        // any array, view field or listener is assigned.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // The columns come back in a fixed order: question, options A to D, correct letter,
        // explanation, and each field below keeps that order.
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        selectedAnswers = new String[questions.length];
        // Filled with "" rather than left null because showQuestion calls isEmpty on the current
        // entry and a null would throw.
        Arrays.fill(selectedAnswers, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        currentQuestion = level * 10;
        // For example, level 2 gives currentQuestion 20 and wrongCount 29.
        wrongCount = currentQuestion + 9;
        answerSubmitted = 0;
        // The title below starts at "1/10" to match this reset of questionSetNumber.
        questionSetNumber = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
            actionBar.setTitle("1/10");
        }

        questionTextView = findViewById(R.id.quiz_question);
        optionATextView = findViewById(R.id.quiz_option_a);
        optionBTextView = findViewById(R.id.quiz_option_b);
        optionCTextView = findViewById(R.id.quiz_option_c);
        correctAnswerView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationTextView = findViewById(R.id.quiz_explanation);
        optionButtonB = findViewById(R.id.quiz_prev);
        optionButtonC = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // Option rows get their listeners first; each PolityQuizClickListener is told apart only
        // by the integer code passed with this activity.
        setupClickListeners();
        optionButtonC.setOnClickListener(new PolityQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new PolityQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new PolityQuizClickListener(this, 4));
        // The two next-style listeners share the action bar so they can update its title; they
        // differ only in their final code.
        findViewById(R.id.quiz_next).setOnClickListener(new PolityQuizNextListener(this, actionBar, 0));
        nextButton.setOnClickListener(new PolityQuizNextListener(this, actionBar, 1));
        // The previous-question listener also gets the level, so it can keep navigation inside the
        // level's block.
        optionButtonB.setOnClickListener(new QuizNavListener(this, level, actionBar, 20));
        // The first question of the level has no previous one.
        optionButtonB.setEnabled(false);

        // The engine starts asynchronously, so speak calls made before its init listener runs may
        // not be heard.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 21));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        // Sound is muted by volume rather than by skipping playback setup, so the menu toggle can
        // switch it back on without recreating the players.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        // MediaPlayer.create can return null, so every later use of both players is null-checked.
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (effectPlayer != null) effectPlayer.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // The first question is drawn before the slide animation starts, so the animation moves
        // the already-filled text.
        showQuestion();
        questionTextView.startAnimation(fadeOutAnimation);
    }

    /**
     * Puts the same values into the statics as onBackPressed does; being static, it can be called
     * without an activity instance.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        questionSetNumber = 1;
    }

    /**
     * Each row is null-checked, so this can run even if the view lookups in onCreate returned
     * nothing.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setupClickListeners() {
        optionALayout.setOnClickListener(new PolityQuizClickListener(this , 5));
        optionBLayout.setOnClickListener(new PolityQuizClickListener(this , 6));
        optionCLayout.setOnClickListener(new PolityQuizClickListener(this , 0));
        optionDLayout.setOnClickListener(new PolityQuizClickListener(this, 1));
    }

    /**
     * Everything shown is derived from currentQuestion, so callers move that index first and then
     * call this; past the last question it draws nothing and leaves the screen as it was.
     */
    public final void showQuestion() {
        if (currentQuestion >= questions.length) return;

        questionTextView.setText(questions[currentQuestion]);
        optionATextView.setText(optionA[currentQuestion]);
        optionBTextView.setText(optionB[currentQuestion]);
        optionCTextView.setText(optionC[currentQuestion]);
        correctAnswerView.setText(optionD[currentQuestion]);

        // Colors are cleared first so a previous question's highlight does not remain on the new
        // one.
        optionALayout.setBackgroundResource(R.drawable.default_option_shape);
        optionBLayout.setBackgroundResource(R.drawable.default_option_shape);
        optionCLayout.setBackgroundResource(R.drawable.default_option_shape);
        optionDLayout.setBackgroundResource(R.drawable.default_option_shape);

        if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
            // Answer has been given for this question before
            highlightAnswer(selectedAnswers[currentQuestion]);
            setOptionsEnabled(false);
            showExplanation(currentQuestion);
        } else {
            // Unanswered questions have their rows re-enabled, undoing the disable left by the
            // previous answered question.
            setOptionsEnabled(true); // Enable clicks

            // Hide explanation for unanswered question
            explanationLayout.setVisibility(View.INVISIBLE);
            explanationTextView.setText("");
        }
    }
    /**
     * This overrides Activity.getIntent, so callers get a new ResultActivity intent instead of the
     * one that launched this screen.
     */
    @Override
    public final Intent getIntent(){
        // Create an Intent to start ResultActivity
        Intent intent = new Intent(polity_one_quiz.this, ResultActivity.class);

        // Pass arrays to ResultActivity
        int startIndex = TextHelper.blockStart(currentQuestion, 1, 10, 10);
        // With startIndex 20, the loop below reads indices 20 to 29 and stores them under
        // positions 1 to 10.
        int subQuestionLength = 10;

        if (questions != null && optionA != null && optionB != null && optionC != null &&
                optionD != null && correctAnswers != null && explanations != null && selectedAnswers != null) {
            // Loop over sub-arrays and put them into the Intent
            for (int i = 1; i <= subQuestionLength; i++) {
                // Positions are 1-based for the extras, hence the minus one when converting back
                // to an array index.
                int index = startIndex + i - 1;
                // Check if the indices are within the array bounds
                if (index < questions.length && index < optionA.length &&
                        index < optionB.length && index < optionC.length &&
                        index < optionD.length && index < correctAnswers.length &&
                        index < explanations.length && index < selectedAnswers.length) {

                    // Each helper call stores one extra and yields the key for the next one
                    String key = TextHelper.indexedKey(i, "QUESTIONS");
                    // The key chain runs question, four options, correct letter, explanation, then
                    // the user's answer, with the last key consumed by the plain putExtra below.
                    key = TextHelper.putExtraNextKey(intent, key, questions[index], "OPTION_A", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionA[index], "OPTION_B", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionB[index], "OPTION_C", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionC[index], "OPTION_D", i);
                    key = TextHelper.putExtraNextKey(intent, key, optionD[index], "CORRECT_ANSWERS", i);
                    key = TextHelper.putExtraNextKey(intent, key, correctAnswers[index], "DESCRIPTIONS", i);
                    key = TextHelper.putExtraNextKey(intent, key, explanations[index], "USER_ANSWERS", i);
                    intent.putExtra(key, selectedAnswers[index]);
                } else {
                    // Handle the case when array lengths are not as expected
                    Log.w("getIntent", "Array lengths are not as expected.");
                    // A short final block ends here, so ResultActivity gets fewer than 10 entries.
                    break; // Exit the loop
                }
            }
        } else {
            // Handle the case when one or more arrays are null
            Log.e("getIntent", "One or more arrays are null.");
        }

        // The intent is returned even when arrays are null, in which case it carries no question
        // extras.
        return intent;

    }
    @Override
    public final void onBackPressed() {
        // Reset quiz state
        answerSubmitted = 0;
        // These statics are reset before leaving so the next quiz screen does not inherit this
        // level's position.
        wrongCount = 0;
        currentQuestion = 0;
        questionSetNumber = 1;

        // Stop TTS if active
        if (textToSpeech != null) {
            textToSpeech.stop();
            // The menu is rebuilt after stopping speech, as it also is after speaking elsewhere,
            // so its icons are redrawn.
            invalidateOptionsMenu();
        }

        // Go to polity_one_level page
        Intent intent = new Intent(getApplicationContext(), polity_one_level.class);
        // The level screen is started before the parent call finishes this activity, so the user
        // lands there rather than on whatever was below.
        startActivity(intent);

        // Call parent method
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared menu resource is trimmed to the four actions handled in
        // onOptionsItemSelected.
        MenuItems.showOnly(menu, R.id.action_send_feedback, R.id.action_speaker, R.id.action_sound, R.id.action_share);

        MenuItem speakerItem = menu.findItem(R.id.action_speaker);
        if (speakerItem != null) {
            // Icons are chosen from the stored settings each time the menu is built, so they match
            // after invalidateOptionsMenu.
            speakerItem.setIcon(Preferences.isSpeakerEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send_feedback) {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            // The address comes from a string resource; ACTION_VIEW with a mailto URI lets the
            // system choose a mail app.
            emailIntent.setData(Uri.parse("mailto:" + getString(R.string.email)));

            startActivity(emailIntent);
            return true;
        } else if (id == R.id.action_speaker) {
            // The stored setting is flipped first, and the icon below is read back from
            // Preferences so it shows the saved state.
            boolean enable = !Preferences.isSpeakerEnabled(this);
            Preferences.setSpeakerEnabled(this, enable);
            // Turning speech off stops it at once; turning it on reads the current question aloud
            // straight away.
            if (!enable && textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();

            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeakerEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            boolean enable = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, enable);
            // Volume changes apply to the existing players immediately, matching what onCreate
            // chose from the same setting.
            if (enable) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the back key, including the reset of the
        // statics.
        onBackPressed();
        return true;
    }

    /**
     * A null explanation is treated like "_", meaning none is available; in that case the correct
     * option's text is shown instead of an explanation.
     */
    public final void showExplanation(int questionIndex) {
        String explanation;
        if (questionIndex >= 0 && questionIndex < explanations.length) {
            explanation = explanations[questionIndex];
            if (explanation == null) {
                explanation = "_";
            }

        } else {
            // Out-of-range indices are logged and the explanation area is left unchanged.
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        if (explanationLayout != null && explanationTextView != null) {
            if (explanation.equals("_")) {
                String explanation2 = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationTextView.setText(explanation2);
            } else {
                String explanation2 = "Explanation:-\n" + explanation;
                explanationTextView.setText(explanation2);
                // Only a real explanation is animated in; the correct-answer fallback appears
                // without animation.
                if (fadeInAnimation != null) {
                    explanationLayout.startAnimation(fadeInAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * The question text is read back from the view, so this speaks what is currently displayed
     * rather than reading the arrays.
     */
    public final String buildQuestionSpeech() {
        StringBuilder speech = new StringBuilder();
        // Both resource strings are used as regular expressions by replaceAll, so any regex
        // characters in them take effect as patterns.
        String q = questionTextView.getText().toString()
                .replaceAll(getString(R.string.read_q), "")
                .replaceAll(getString(R.string.bank_question), "")
                .trim();
        speech.append(q).append(". Option A: ")
                .append(optionATextView.getText().toString()).append(". Option B: ")
                .append(optionBTextView.getText().toString()).append(". Option C: ")
                .append(optionCTextView.getText().toString()).append(". Option D: ")
                .append(correctAnswerView.getText().toString()).append(".");

        // "-III" is replaced before "-I"; in the other order "-III" would become "OneII". For
        // example, "Article-III" becomes "ArticleThree".
        return speech.toString()
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /**
     * Maps the stored correct letter to its option text; any letter other than "a" to "d" gives
     * "".
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionA[questionIndex];
            case "b":
                return optionB[questionIndex];
            case "c":
                return optionC[questionIndex];
            case "d":
                return optionD[questionIndex];
        }
        return "";
    }

    public final void submitAnswer(String selectedOption) {
        // Indices outside any of the three arrays are logged and the tap is ignored without
        // touching the screen.
        if (currentQuestion < 0 || currentQuestion >= explanations.length
                || currentQuestion >= selectedAnswers.length
                || currentQuestion >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }
        if (textToSpeech != null) {
            // Any question reading still in progress is cut off so it does not overlap the answer
            // feedback.
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // This runs before the gate below, so a repeated tap still shows the explanation even
        // though it records nothing.
        showExplanation(currentQuestion);

        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            selectedAnswers[currentQuestion] = selectedOption;
            // Comparison is exact string equality, so the correct-answer column must use the same
            // lowercase letters that the option listeners pass.
            boolean correct = correctAnswers[currentQuestion].equals(selectedOption);
            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    // Playback is posted to the UI thread through a runnable; the flag picks the
                    // correct or wrong sound.
                    runOnUiThread(new SoundPlayRunnable(this, true, 20));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 20));
                }
            }
            answered[currentQuestion] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerRevealed = true;
            // The next button is disabled after answering; re-enabling it is left to other code.
            nextButton.setEnabled(false);
            String explanation = explanations[currentQuestion];
            if (Preferences.isSpeakerEnabled(this)) {
                String answerPrefix = correct ? "Correct answer. " : "Wrong answer. ";
                String spokenText;
                // A missing explanation, null or "_", is spoken as not available rather than
                // reading the placeholder.
                if (explanation == null || explanation.equals("_")) {
                    spokenText = answerPrefix + "Explanation Not Available";
                } else {
                    spokenText = answerPrefix + "Explanation: "
                            + explanation;
                }
                // Numerals are replaced longest first, as in buildQuestionSpeech, so "-III" is not
                // partly matched by "-I".
                spokenText = spokenText
                        .replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued, so only this feedback is heard.
                textToSpeech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All rows are reset to the unselected background first, then the chosen row is marked. For
     * example, choosing "b" when "d" is correct gives B the wrong background and D the correct
     * one.
     */
    public final void highlightAnswer(String selectedOption) {
        optionALayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionBLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionCLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionDLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        // An option outside "a" to "d" matches no case, so no row is marked as chosen, though the
        // block below still marks the correct row.
        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
        }
        // The correct row is only marked here for wrong answers; a right answer has already been
        // colored in the switch above.
        if (!selectedOption.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
            }
        }
    }

    /**
     * Does nothing when the engine is null; otherwise it replaces any current speech with the
     * question and its four options.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speech = buildQuestionSpeech();
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is released and nulled so later null checks skip it.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            // stop comes before shutdown so an utterance in progress ends before the engine is
            // released.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players are paused rather than stopped, leaving them prepared for onCreate's volume
        // settings and later playback.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The banner is loaded again on every resume before being resumed.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        if (Preferences.isSpeakerEnabled(this) && textToSpeech != null) {
            // After an answer, the displayed explanation text, including its heading, is read;
            // otherwise the question and options are read again.
            String speech = answerRevealed ? explanationTextView.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Repeats onPause's pausing, so playback is held even if only one of the two callbacks
        // runs.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
