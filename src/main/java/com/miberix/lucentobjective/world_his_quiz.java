/*
 * Runs one ten-question level of a multiple-choice quiz as an Android activity. onCreate loads a
 * section's question columns, jumps to the level's first question and wires listener objects that
 * call back into the public methods here. checkAnswer records a pick, highlights the rows, shows
 * the explanation and can speak feedback, while showQuestion redraws the current question and
 * restores an earlier answer. Progress lives in static fields shared by every instance, so
 * onCreate and the back path reset them. getIntent packs ten questions and the user's picks for
 * ResultActivity, and the lifecycle methods pause, resume and release speech, sound players and
 * the ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.WorldHisQuizActionListener;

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
import text.TextBuilder;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.DeferredTask;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener;
import app.quiz.WorldHisQuizNavListener;

/**
 * All fields are public, so classes in other packages, such as the listeners and runnables handed
 * this activity, can reach them directly.
 */
public class world_his_quiz extends AppCompatActivity {

    // --- UI Component Declarations ---
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView resultTextView;
    public TextView explanationView;
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextView scoreTextView;
    public TextToSpeech textToSpeech;

    // --- Quiz Data ---
    public boolean[] answeredFlags;
    /**
     * Set true in checkAnswer for the question just answered; sized like questions in onCreate.
     */
    public boolean[] answered;
    public String[] selectedAnswers; // The user's selected answer for each question; empty if not answered.
    public String[] descriptions;  // Explanations for each question's answer.
    public String[] correctAnswers; // Correct answer for each question.
    /**
     * questions and optionA to optionD are parallel columns, so index i in each holds question i
     * and its four option texts.
     */
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public boolean stateFlag = false;

    // --- Game State & Progress ---
    /** Index of the question currently being displayed (0-based). */
    public static int activeQuestionIndex = 0; // Static, global progress
    /**
     * 0 means the current question can still be answered; checkAnswer sets it to 1 when it records
     * a pick.
     */
    public static int answerLocked = 0;
    /**
     * onCreate sets it to the index of the level's last question (level 2 gives 29); the resets
     * set it to 0.
     */
    public static int wrongCount = 0;
    public static int currentLevel = 1;

    // --- Animations & Sounds ---
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;

    // --- Options Locking ---
    /**
     * Enables or disables all option layouts.
     * @param enabled True to enable options, false to disable.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run even when onCreate returned early and no view was bound.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Sets click listeners for each option layout.
     */
    public final void setOptionClickListeners() {
        // Each listener keeps this activity and an action code; the same class also gets codes 2,
        // 3 and 4 for the bookmark, report and share views in onCreate.
        optionALayout.setOnClickListener(new WorldHisQuizActionListener(this, 5)); // 5 for Option A
        optionBLayout.setOnClickListener(new WorldHisQuizActionListener(this, 6)); // 6 for Option B
        optionCLayout.setOnClickListener(new WorldHisQuizActionListener(this, 0)); // 0 for Option C
        optionDLayout.setOnClickListener(new WorldHisQuizActionListener(this, 1)); // 1 for Option D
    }

    /**
     * Updates the UI to display the current question, its options,
     * highlights previously selected answers, and shows the explanation if the question was already answered.
     */
    public final void showQuestion() {
        // Ensure there are more questions to show.
        if (activeQuestionIndex < questions.length) { // Basic check

            // Only questions.length is checked, so every option column must be at least as long as
            // questions or these reads throw.
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Reset background of all options.
            optionALayout.setBackgroundResource(R.drawable.option_button_selected);
            optionBLayout.setBackgroundResource(R.drawable.option_button_selected);
            optionCLayout.setBackgroundResource(R.drawable.option_button_selected);
            optionDLayout.setBackgroundResource(R.drawable.option_button_selected);

            // If this question has been previously answered (i.e., user selected an option),
            // highlight their choice and prevent further changes to the options.
            if (selectedAnswers != null &&
                    activeQuestionIndex >= 0 && activeQuestionIndex < selectedAnswers.length &&
                    !selectedAnswers[activeQuestionIndex].isEmpty()) {

                highlightAnswers(selectedAnswers[activeQuestionIndex]);
                setOptionsEnabled(false); // Disable options as it's already answered.
                showSolution(activeQuestionIndex); // Show the explanation.
            } else {
                // If not previously answered, ensure options are enabled for selection.
                setOptionsEnabled(true);
                // Hiding and clearing the explanation keeps the previous question's text from
                // showing under an unanswered one.
                explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation.
                explanationView.setText("");
            }
        }
    }

    /**
     * Resets the static quiz progress.
     */
    public static void resetProgress() {
        // Static, so it can be called without an instance; the values match those onBackPressed
        // and onCreate assign.
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

    }

    /**
     * Packs the questions, options, correct answers, descriptions and the user's
     * selections of the current set of ten questions into an intent for {@link ResultActivity}.
     * @return The Intent with quiz data, or a basic Intent if data is missing.
     */
    @Override
    public final Intent getIntent() {
        // Overrides Activity.getIntent, so any caller of getIntent on this activity receives this
        // new result intent instead of the one that started it.
        Intent intent = new Intent(this, ResultActivity.class);
        // pageStart gets the current index, 1 and 10 twice; the ten questions packed below come
        // from consecutive indices starting at the value it returns.
        int questionIndex = TextHelper.pageStart(activeQuestionIndex, 1, 10, 10);
        // --- Data Integrity Check ---
        // Ensure all necessary data arrays are initialized before proceeding.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null ||
                correctAnswers == null || descriptions == null || selectedAnswers == null) {
            // Returning the bare intent means ResultActivity receives no question extras at all.
            Log.e("getIntent", "One or more arrays are null.");
            return intent; // Return basic intent to avoid crashing
        }

        // Package the data of ten questions, numbered 1 to 10 in the extras' keys.
        for (int i = 1; i <= 10; i++) {
            // Check if the current question index is within the bounds of all relevant arrays.
            if (questionIndex >= questions.length || questionIndex >= optionA.length || questionIndex >= optionB.length ||
                    questionIndex >= optionC.length || questionIndex >= optionD.length || questionIndex >= correctAnswers.length ||
                    questionIndex >= descriptions.length || questionIndex >= selectedAnswers.length) {
                // Leaving mid-loop returns the questions packed so far; with 35 questions and a
                // start of 30, indices 30 to 34 go in under keys 1 to 5 before index 35 ends the
                // loop.
                Log.w("getIntent", "Array lengths are not as expected."); // Warning if data is inconsistent
                return intent;
            }
            // Put data for the current question into the intent.
            intent.putExtra(TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent,
                    TextHelper.putAndNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), questions[questionIndex], "OPTION_A", i),
                    optionA[questionIndex], "OPTION_B", i),
                    optionB[questionIndex], "OPTION_C", i),
                    optionC[questionIndex], "OPTION_D", i),
                    optionD[questionIndex], "CORRECT_ANSWERS", i),
                    correctAnswers[questionIndex], "DESCRIPTIONS", i),
                    descriptions[questionIndex], "USER_ANSWERS", i), selectedAnswers[questionIndex]);
            // The nested calls above run innermost first and each takes the return of the call
            // inside it, so the order is question, options A to D, correct answer, description,
            // and the outer putExtra stores the user's answer; the increment moves to the next
            // index for key i+1.
            questionIndex++;
        }
        return intent;
    }

    /**
     * Clears static progress with the same values as resetProgress, opens the level screen, then
     * lets the default back handling finish this activity.
     */
    @Override
    public final void onBackPressed() {
        // Reset static game progress variables for a fresh start next time.
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        // Stop Text-To-Speech if it's active to prevent it from continuing in the background.
        if (textToSpeech != null) {
            textToSpeech.stop();
            // invalidateOptionsMenu makes onCreateOptionsMenu run again so the icons are rebuilt.
            this.invalidateOptionsMenu();
        }

        // Navigate back to the level selection screen.
        Intent p = new Intent(getApplicationContext(), world_his_level.class);
        startActivity(p);

        // Called after startActivity, so the level screen is already launched when this activity
        // closes.
        super.onBackPressed(); // Perform default back behavior.
    }



    /**
     * Loaded in onCreate; showSolution plays it only when a written explanation is shown.
     */
    public Animation solutionAnimation;

    /**
     * Set by checkAnswer and read by onResume to choose between speaking the explanation and
     * speaking the question.
     */
    public boolean answerShown = false;

    /**
     * Created in onCreate around the ad container; the lifecycle methods pause, resume, load and
     * destroy its banner after a null check.
     */
    public AdHelper adHelper;
    /**
     * Nulled after release in onDestroy, which the null checks in onPause, onStop and the sound
     * menu item depend on.
     */
    public MediaPlayer mediaPlayer;
    public MediaPlayer mediaPlayer2;
    // The wrong-answer player as DeferredTask kind 5 and SoundPlayRunnable name it.
    public MediaPlayer musicPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The section picked in world_his_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "world_his", world_his_main.selectedLevel));
        // Level number from the level screen; level 0 starts at index 0 and level 2 at index 20.
        int level = world_his_level.selectedLevel;
        // When missingLevel is true onCreate stops here, leaving every array and view field null,
        // so later calls must cope with null fields.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        // Empty strings mark unanswered questions; showQuestion and checkAnswer need every element
        // to be non-null.
        selectedAnswers = new String[questions.length];
        Arrays.fill(selectedAnswers, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // For level 3 this sets activeQuestionIndex to 30 and wrongCount to 39, the first and last
        // indices of the level.
        activeQuestionIndex = level * 10;
        wrongCount = activeQuestionIndex + 9;
        // Unlocks answering for the level's first question.
        answerLocked = 0;
        currentLevel = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The up arrow leads to onSupportNavigateUp, which reuses onBackPressed and its progress
        // reset.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title starts at 1/10 because the level opens at its first question.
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
        // The button fields keep option names but hold the previous, bookmark and skip views;
        // checkAnswer disables optionDButton, the skip view.
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        optionDButton = findViewById(R.id.quiz_skip);
        // wrongAnimation holds slide_left and is played on the question text at the end of
        // onCreate.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        solutionAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        optionCButton.setOnClickListener(new WorldHisQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new WorldHisQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new WorldHisQuizActionListener(this, 4));
        // The next and skip views share one listener class, told apart by codes 0 and 1, and both
        // listeners also hold actionBar.
        findViewById(R.id.quiz_next).setOnClickListener(new WorldHisQuizNavListener(this, actionBar, 0));
        optionDButton.setOnClickListener(new WorldHisQuizNavListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 28));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        // The engine initialises asynchronously and reports back to TtsInitListener, which is
        // given this activity.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, 0));
        // DeferredTask kind 5 creates correctSound and musicPlayer; the menu and the lifecycle
        // methods hold the same players as mediaPlayer and mediaPlayer2.
        runOnUiThread(new DeferredTask(this, 5));
        // runOnUiThread runs the task at once when called on the UI thread, as onCreate is, so
        // correctSound and musicPlayer are already set here; placing these copies before that call
        // would store null.
        mediaPlayer = correctSound;
        mediaPlayer2 = musicPlayer;
        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // Draws the level's first question now that every view and array is set.
        showQuestion();
        questionTextView.startAnimation(wrongAnimation);
    }
    // Menu Creation
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // showOnly is given exactly the four item ids that onOptionsItemSelected acts on.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_speech, R.id.action_sound, R.id.action_share);

        // Update the icon based on current preference
        MenuItem voiceToggle = menu.findItem(R.id.action_speech);
        // The icons mirror stored preferences each time the menu is built, including rebuilds
        // caused by invalidateOptionsMenu calls.
        if (voiceToggle != null) {
            boolean voiceReadingEnabled = Preferences.isVoiceReadingEnabled(this);
            voiceToggle.setIcon(voiceReadingEnabled ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }

        MenuItem voiceToggle1 = menu.findItem(R.id.action_sound);
        if (voiceToggle1 != null) {
            boolean voiceReadingEnabled = Preferences.isSoundEnabled(this);
            voiceToggle1.setIcon(voiceReadingEnabled ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_feedback) {
            // Opens the URI stored in the my_app string resource with an app that handles
            // ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;

        } else if (id == R.id.action_speech) {
            // The preference is flipped first so the icon line at the end of this branch reads the
            // new state.
            boolean currentState = Preferences.isVoiceReadingEnabled(this);
            boolean newState = !currentState;
            Preferences.setVoiceReadingEnabled(this, newState);

            // Branches on the old value: turning speech off stops it, turning it on reads the
            // current question at once.
            if (currentState) {
                // Was ON, now turning OFF
                if (textToSpeech != null) {
                    textToSpeech.stop(); // Immediately stop any ongoing speech
                    invalidateOptionsMenu();
                }

            } else {
                // Was OFF, now turning ON
                speakQuestion();
            }

            item.setIcon(Preferences.isVoiceReadingEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        }else if (id == R.id.action_sound) {
            boolean currentState1 = Preferences.isSoundEnabled(this);
            boolean newState1 = !currentState1;
            Preferences.setSoundEnabled(this, newState1);

            // Sound is muted by setting volume to zero rather than stopping the players;
            // checkAnswer also checks this preference before starting a sound.
            if (newState1) {
                // Was OFF, now turning ON
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setVolume(1.0f, 1.0f);
                }


            } else {
                // Was ON, now turning OFF
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                }
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setVolume(0.0f, 0.0f);
                }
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
        // Up behaves exactly like back, including the static progress reset and the jump to the
        // level screen.
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        // Out-of-range indices are only logged, leaving the explanation area as it was.
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            TextHelper.logWithNumber(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        String solution = descriptions[questionIndex];
        String defaultText = "_";
        // A null description is treated like the "_" marker, which means no written explanation
        // exists.
        String displayTextSource = (solution == null) ? defaultText : solution;

        if (explanationLayout != null && explanationView != null) {
            // Example: key c with a null or "_" description shows the Correct Answer heading with
            // option C's text; a real description follows the Explanation heading and plays the
            // animation.
            if (displayTextSource.equals("_")) {
                String correctAnswer = getCorrectAnswer(questionIndex);
                TextHelper.setConcatenatedText("Correct Answer:-\n", correctAnswer, explanationView);
            } else {
                String formattedText = "Explanation:-\n".concat(displayTextSource);
                explanationView.setText(formattedText);

                if (solutionAnimation != null) {
                    explanationLayout.startAnimation(solutionAnimation);
                }
            }
            // Made visible in both branches; only missing views skip it.
            explanationLayout.setVisibility(View.VISIBLE);

        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildSpeechText() {
        // Text matching the explanationhindi and correctAnswer_regex string resources, used as
        // regular expressions, is removed from the question before the options are appended with
        // spoken labels.
        StringBuilder builder = TextBuilder.startWith(questionTextView.getText().toString().replaceAll(getString(R.string.explanationhindi), "").replaceAll(getString(R.string.correctAnswer_regex), "").trim(), ". Option A: ");
        TextHelper.appendText(optionATextView, builder, ". Option B: ");
        TextHelper.appendText(optionBTextView, builder, ". Option C: ");
        TextHelper.appendText(optionCTextView, builder, ". Option D: ");
        // Replacements run in order, so -III becomes Three before the shorter -I pattern can match
        // its start; a standalone II becomes Two and underscores become spaces.
        return TextHelper.finishText(optionDTextView, builder, ".", " ")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectAnswer(int questionIndex) {
        // Keys are lowercase a to d; any other key yields an empty string, which showSolution then
        // displays after its heading.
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

    public final void checkAnswer(String s) {
        // All four arrays must hold the current index; otherwise the index is only logged.
        if (activeQuestionIndex >= 0 && activeQuestionIndex < descriptions.length && activeQuestionIndex < selectedAnswers.length && activeQuestionIndex < correctAnswers.length) {
            // Any speech in progress is cut off before feedback, and the menu is rebuilt so its
            // icons refresh.
            if (textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();
            }
            // The solution is shown on every call, even when the question is already locked.
            showSolution(activeQuestionIndex);

            // Only the first pick is recorded; later calls only re-show the solution until
            // answerLocked is set back to 0.
            if (answerLocked == 0) {
                answerLocked = 1;
                selectedAnswers[activeQuestionIndex] = s;
                boolean correct = correctAnswers[activeQuestionIndex].equals(s);

                if (correct) {
                    if (Preferences.isSoundEnabled(this)) {
                        // The boolean given to SoundPlayRunnable is the result of the comparison
                        // above; nothing plays when the sound preference is off.
                        runOnUiThread(new SoundPlayRunnable(this, true, 28));
                    }
                } else {
                    if (Preferences.isSoundEnabled(this)) {
                        runOnUiThread(new SoundPlayRunnable(this, false, 28));
                    }
                }

                answered[activeQuestionIndex] = true;
                highlightAnswers(s);

                // Options and the skip view are disabled so the answered question cannot be
                // changed or skipped; answerShown makes onResume speak the explanation text.
                setOptionsEnabled(false);
                answerShown = true;

                optionDButton.setEnabled(false);

                // A null description is read as "_", the same no-explanation marker showSolution
                // uses.
                String erText = descriptions[activeQuestionIndex] != null ? descriptions[activeQuestionIndex] : "_";
                if (Preferences.isVoiceReadingEnabled(this)) {
                    String speechText;
                    if (correct) {
                        speechText = "Correct answer. ";
                    } else {
                        speechText = "Wrong answer. ";
                    }

                    if (erText.equals("_")) {
                        speechText += "Explanation Not Available";
                    } else {
                        // For a real description, concatAndReplace gets the verdict, the
                        // Explanation label, the text and the -III to Three pair; -II and -I are
                        // then spelled as Two and One, longest pattern first.
                        speechText = TextHelper.concatAndReplace(speechText, "Explanation: ", erText, "-III", "Three")
                                .replace("-II", "Two")
                                .replace("-I", "One");
                    }

                    // QUEUE_FLUSH drops anything still queued so only this feedback is heard.
                    textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        } else {
            TextHelper.appendAndLog(new StringBuilder("Invalid activeQuestionIndex: "), activeQuestionIndex, "QuizApp");
        }
    }

    public final void highlightAnswers(String s) {
        // Every row first gets the plain border so only the rows painted below stand out.
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

        // An s outside a to d paints no picked row; the block below still marks the correct one
        // because s cannot equal the key.
        switch (s) {

            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.background_one);
                }
                break;

            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.background_one);
                }
                break;
        }

        // On a wrong pick, also mark the correct option
        if (!s.equals(correctAnswers[activeQuestionIndex])) {
            // Example: pick b with key d paints B with background_one and then D with
            // correct_answer; a correct pick skips this block.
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
        if (textToSpeech != null) {
            // Does not read the voice preference itself; the speech menu item calls it right after
            // turning reading on.
            textToSpeech.speak(buildSpeechText(), TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
        if (textToSpeech != null) {
            // Stopping before shutdown ends any speech still playing before the engine is
            // released.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Speech is stopped rather than paused, so onResume starts it again from the beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        // Players are paused, not released, so they can play again after resume; isPlaying keeps
        // pause from being called on an idle player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }

        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();

        }
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The banner is resumed and reloaded on every resume, including the first one after
        // onCreate.
        if (adHelper != null) {
            adHelper.resumeBanner();
            adHelper.loadBanner();
        }

        // After an answer the explanation view's current text is read aloud; otherwise the
        // question and options are rebuilt and read.
        if (Preferences.isVoiceReadingEnabled(this) && textToSpeech != null) {
            String textToSpeak;
            if (answerShown) {
                textToSpeak = explanationView.getText().toString();
            } else {
                textToSpeak = buildSpeechText();
            }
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

        // Same pause checks as onPause, applied again when the activity stops.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }
}
