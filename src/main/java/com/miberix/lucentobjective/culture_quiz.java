/*
 * Runs one ten-question block of a multiple-choice culture quiz. onCreate loads the chapter's
 * question columns, moves activeQuestionIndex to the first question of the chosen level, binds the
 * views and listeners, and shows that question. Picking an option goes through onAnswerSelected,
 * which records the letter in userAnswers, sets the static answerLocked flag, colours the options
 * through highlightAnswer, shows the explanation through showSolution, and can play a sound and
 * speak the result. Progress is kept in public static fields that outlive the activity instance
 * and are zeroed by resetProgress and the back path. getIntent is overridden to package the
 * current block and its answers for ResultActivity, and the lifecycle methods pause, resume and
 * release the audio players, text-to-speech engine and ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.CultureQuizActionListener;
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
import app.quiz.CultureQuizNavListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import text.TextBuilder;

public class culture_quiz extends AppCompatActivity {

    /**
     * Static, so the lock survives recreation of the activity; onCreate, resetProgress and
     * onBackPressed put it back to 0.
     */
    public static int answerLocked    = 0; // 0 = unlocked, 1 = locked
    /**
     * onCreate sets this to the last index of the level's block, for example 29 for level 2; the
     * reset paths set it to 0.
     */
    public static int attempts;
    /**
     * Separate from the level picked in culture_level: onCreate and the reset paths only ever set
     * it to 1.
     */
    public static int level = 1;

    /**
     * Zeroes the same four static fields that onBackPressed clears inline, so a new quiz never
     * starts from a leftover index or a set lock.
     */
    public static void resetProgress() {
        answerLocked = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        level = 1;
    }

    public TextView questionTextView, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public TextView feedbackTextView, descriptionTextView, statusTextView;
    /**
     * As bound in onCreate, optionBButton holds the quiz_prev button, optionCButton the bookmark
     * button and nextButton the skip button.
     */
    public Button optionAButton, optionBButton, optionCButton, nextButton;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;

    public Animation fadeIn, fadeOut;
    public boolean[] answered;
    /**
     * One entry per question: "" marks an unanswered question, otherwise the selected letter "a"
     * to "d", which is compared as a string with correctAnswers.
     */
    public String[] userAnswers;
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions;

    public TextToSpeech textToSpeech;
    public MediaPlayer correctSound;

    public boolean[] answeredQuestions;
    
    public MediaPlayer effectPlayer;
    /**
     * Chooses what onResume reads aloud: the feedback text once an answer was given, the question
     * otherwise.
     */
    public boolean hasAnswered = false;

    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in culture_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "culture", culture_main.selectedIndex));
        // The local level shadows the static field, which is why the reset below has to name
        // culture_quiz.level explicitly.
        int level = culture_level.selectedLevel;
        // When the level has no questions, onCreate returns before any arrays, views or listeners
        // are set up.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        userAnswers = new String[questions.length];
        // Filling with "" rather than leaving nulls lets showQuestion call isEmpty on any entry
        // without a null check.
        Arrays.fill(userAnswers, "");
        answeredQuestions = new boolean[questions.length];
        answered = new boolean[questions.length];
        // Jumps straight to the level's first question; for level 2 the index becomes 20 and
        // attempts becomes 29.
        activeQuestionIndex = level * 10;
        attempts = activeQuestionIndex + 9;
        answerLocked = 0;
        culture_quiz.level = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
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
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        feedbackTextView = findViewById(R.id.quiz_explanation);
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        optionCButton.setOnClickListener(new CultureQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new CultureQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new CultureQuizActionListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new CultureQuizNavListener(this, actionBar, 0));
        nextButton.setOnClickListener(new CultureQuizNavListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 7));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 8));
        // correctSound plays the correct-answer clip and effectPlayer the wrong-answer clip; the
        // sound toggle mutes both by setting their volume.
        correctSound = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // showQuestion runs only after every view is bound, because it writes into the text views
        // and option layouts.
        showQuestion();
        questionTextView.startAnimation(fadeOutAnimation);
    }

    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new CultureQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new CultureQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new CultureQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new CultureQuizActionListener(this, 1));
    }

    public final void showQuestion() {
        // An index past the end leaves the screen unchanged; there is no lower-bound check here,
        // so the index must already be non-negative.
        if (activeQuestionIndex < questions.length) {
            questionTextView.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Clears any green or red highlight left over from the previous question before
            // deciding how to show this one.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // An already answered question is shown with its answer and locked options
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                // Navigating back to an answered question restores its highlight and explanation
                // and keeps its options disabled, so the stored answer cannot be changed.
                highlightAnswer(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                // An unanswered question gets enabled options and a hidden, emptied explanation
                // box.
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                feedbackTextView.setText("");
            }
        }
    }

    // Passes a block of ten questions with the user's answers to the result screen
    @Override
    public final Intent getIntent() {
        // Because this overrides Activity.getIntent, every call to getIntent() on this activity
        // returns a newly built result-screen intent rather than the one that launched it.
        Intent intent = new Intent(this, ResultActivity.class);
        int totalQuestions = 10;

        int startIndex = TextHelper.blockStart(activeQuestionIndex, 1, 10, 10);

        // If any column is missing, the result screen gets an intent with no extras at all.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Extra keys are numbered 1 to 10: with startIndex 20, i = 1 reads index 20 into
        // "QUESTIONS1" and i = 10 reads index 29 into "QUESTIONS10".
        for (int i = 1; i <= totalQuestions; i++) {
            int index = startIndex + i - 1;

            // A column shorter than the block stops the loop, so questions already copied keep
            // their extras and the later numbered keys are simply absent.
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length ||
                    index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length || index >= userAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            intent.putExtra("QUESTIONS".concat(String.valueOf(i)), questions[index]);
            intent.putExtra("OPTION_A".concat(String.valueOf(i)), optionA[index]);
            intent.putExtra("OPTION_B".concat(String.valueOf(i)), optionB[index]);
            intent.putExtra("OPTION_C".concat(String.valueOf(i)), optionC[index]);
            intent.putExtra("OPTION_D".concat(String.valueOf(i)), optionD[index]);
            intent.putExtra("CORRECT_ANSWERS".concat(String.valueOf(i)), correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS".concat(String.valueOf(i)), descriptions[index]);
            intent.putExtra("USER_ANSWERS".concat(String.valueOf(i)), userAnswers[index]);
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Clears the static progress first so a later quiz does not inherit this block's index or
        // answer lock.
        answerLocked = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        level = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Opens the level list before super.onBackPressed finishes this activity, so back returns
        // to level selection.
        Intent intent = new Intent(getApplicationContext(), culture_level.class);
        startActivity(intent);

        super.onBackPressed();
    }

    // ── Static state ────────────────────────────────────────────────────────
    public static int activeQuestionIndex;

    // ── Instance state ───────────────────────────────────────────────────────

    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    // ── Menu ─────────────────────────────────────────────────────────────────

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Each icon reflects the stored preference, so after invalidateOptionsMenu the toolbar
        // shows the current speech and sound state.
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItems.showOnly(menu, R.id.action_ratings, R.id.action_speak, R.id.action_sound, R.id.action_share);

        MenuItem speak = menu.findItem(R.id.action_speak);
        if (speak != null) {
            speak.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.action_speech_on : R.drawable.action_speech_off);
        }

        MenuItem sound = menu.findItem(R.id.action_sound);
        if (sound != null) {
            sound.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.menu_button_sound_on : R.drawable.menu_button_sound_off);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_ratings) {
            // Opens the ratings address held in a string resource with whichever app handles
            // ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.ratings_link))));
            return true;
        }

        if (id == R.id.action_speak) {
            // The preference is written before acting, so speakQuestion and the icon update below
            // already see the new value.
            boolean current = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !current);

            // Turning speech off silences any ongoing speech at once; turning it on immediately
            // reads out the current question.
            if (current) { // was ON → turning OFF
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else { // was OFF → turning ON
                speakQuestion();
            }
            // ✅ Always update the icon after toggling
            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.action_speech_on : R.drawable.action_speech_off);
            return true;
        }

        if (id == R.id.action_sound) {
            // The new state is applied to both players' volume immediately, so a sound that is
            // already playing is muted or restored straight away.
            boolean currentlyOn = Preferences.isSoundEnabled(this);
            boolean newState = !currentlyOn;

            // Save the new state
            Preferences.setSoundEnabled(this, newState);

            // ✅ Apply the actual audio volume change immediately
            if (newState) {
                // Turning ON
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (effectPlayer  != null) effectPlayer.setVolume(1f, 1f);
            } else {
                // Turning OFF
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (effectPlayer  != null) effectPlayer.setVolume(0f, 0f);
            }

            // Update icon
            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.menu_button_sound_on : R.drawable.menu_button_sound_off);

            return true;
        }

            // Any item not handled above falls through to the superclass.
            if (id == R.id.action_share) {
                AppShareHelper.shareApp(this);
                return true;
            }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same reset-and-return path as the back button.
        onBackPressed();
        return true;
    }

    // ── Solution ─────────────────────────────────────────────────────────────

    public final void showSolution(int questionIndex) {
        // An out-of-range index is only logged, and the explanation box is left as it was.
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            TextHelper.logWithNumber(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        // "_" is the marker for a question with no explanation, and a null description is treated
        // the same way.
        String solution = descriptions[questionIndex] != null
                ? descriptions[questionIndex] : "_";

        if (feedbackLayout == null || feedbackTextView == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
        } else {

            // Without an explanation, the correct option's text is shown instead; the fade-in
            // animation plays only when an explanation is shown.
            if (solution.equals("_")) {
                String correctOption = getOptionText(questionIndex);
                TextHelper.setLabeledText("Correct Answer:-\n", correctOption, feedbackTextView);
            } else {
                feedbackTextView.setText("Explanation:-\n" + solution);
                if (fadeInAnimation != null) {
                    feedbackLayout.startAnimation(fadeInAnimation);
                }
            }

            // Made visible in both branches, which undoes the INVISIBLE set by showQuestion for
            // unanswered questions.
            feedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    public final String buildSpeechText() {
        // Strips the correct and incorrect label strings from the question text, then chains the
        // question and the four options into one utterance separated by "Option A:" to "Option
        // D:".
        String speak = questionTextView.getText().toString()
                .replaceAll(getString(R.string.incorrect), "")
                .replaceAll(getString(R.string.correct_label), "")
                .trim();
        StringBuilder sb = TextBuilder.builderOf(speak, ". Option A: ");
        TextHelper.appendWithSuffix(optionATextView, sb, ". Option B: ");
        TextHelper.appendWithSuffix(optionBTextView, sb, ". Option C: ");
        TextHelper.appendWithSuffix(optionCTextView, sb, ". Option D: ");

        // The order matters: "-III" has to be replaced before "-I", which is a prefix of it; for
        // example "Henry-II" becomes "Henry-Two" through the whole-word rule, and the later "-I"
        // rule no longer matches it.
        speak = TextHelper.appendAndBuild(optionDTextView, sb, ".", " ")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
        return speak;
    }

    /**
     * Maps the stored answer letter to that option's text; any value other than "a" to "d" yields
     * an empty string.
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default:  return "";
        }
    }

    public final void onAnswerSelected(String selected) {
        // Each array this method indexes is checked, so a stale static index from another chapter
        // is logged instead of thrown.
        if (activeQuestionIndex < 0
                || activeQuestionIndex >= descriptions.length
                || activeQuestionIndex >= userAnswers.length
                || activeQuestionIndex >= correctAnswers.length) {
            TextHelper.appendAndLog(new StringBuilder("Invalid activeQuestionIndex: "),
                    activeQuestionIndex, "QuizApp");
            return;
        }

        // Stop TTS immediately when an answer is selected
        if (textToSpeech != null) {
            // Stops the question still being read so the answer feedback can be spoken, and
            // refreshes the menu.
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Runs before the lock check, so tapping again after answering only shows the solution
        // again without changing the answer.
        showSolution(activeQuestionIndex);

        // answerLocked: prevent answering the same question twice
        if (answerLocked != 0) return;

        // Only the first tap on a question gets past this point; it records the answer and plays
        // the sound exactly once.
        answerLocked = 1;
        userAnswers[activeQuestionIndex] = selected;
        boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selected);

        if (isCorrect) {
            // Play correct sound only if sound toggle on
            if (Preferences.isSoundEnabled(this)) {
                // Sounds are posted to the UI thread and are skipped entirely when the sound
                // toggle is off, not just played at zero volume.
                runOnUiThread(new SoundPlayRunnable(
                        this,
                        /* isCorrect= */ true,
                        7
                ));
            }

        } else {
            // Play wrong sound only if sound toggle on
            if (Preferences.isSoundEnabled(this))
            runOnUiThread(new SoundPlayRunnable(
                    this,
                    /* isCorrect= */ false,
                    7
            ));
        }

        answeredQuestions[activeQuestionIndex] = true;

        // Colours the picked option and, for a wrong pick, the correct one too, then disables all
        // four so no further tap reaches this method.
        highlightAnswer(selected);
        setOptionsEnabled(false);
        hasAnswered = true;

        // Disable the Next button
        nextButton.setEnabled(false);

        // The spoken feedback uses the same "_" marker as showSolution to decide whether there is
        // an explanation to read.
        String description = descriptions[activeQuestionIndex];
        if (Preferences.isSpeechEnabled(this)) {
            String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";

            if (description == null || description.equals("_")) {
                speakText = speakText + "Explanation Not Available";
            } else {
                speakText = TextHelper.joinAndReplace(speakText, "Explanation: ",
                        description, "-III", "Three");
                // As in buildSpeechText, "-II" is replaced after "-III" and before "-I" so the
                // longer suffixes are not cut short by the shorter one.
                speakText = speakText.replace("-II", "Two");
                speakText = speakText.replace("-I",  "One");
            }
            // QUEUE_FLUSH drops anything still queued, so only the feedback is heard.
            textToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void highlightAnswer(String selected) {
        // Starts from the neutral answered style on all four options so only the rows set below
        // are coloured.
        optionALayout.setBackgroundResource(R.drawable.option_box_style);
        optionBLayout.setBackgroundResource(R.drawable.option_box_style);
        optionCLayout.setBackgroundResource(R.drawable.option_box_style);
        optionDLayout.setBackgroundResource(R.drawable.option_box_style);

        switch (selected) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
        }

        // On a wrong pick the correct option is also marked; for example selected "b" with correct
        // "d" leaves B red and D green.
        if (!selected.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correct_option_style); break;
            }
        }
    }

    // ── Speak ─────────────────────────────────────────────────────────────────

    public final void speakQuestion() {
        // Does nothing before the engine has been created.
        if (textToSpeech == null) return;

        String textToSpeak = buildSpeechText();
        textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        // Refreshes the menu after speaking starts.
        invalidateOptionsMenu();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The players are released and nulled so later null checks in onPause, onStop and the
        // sound toggle skip them.
        if (correctSound != null) { correctSound.release(); correctSound = null; }
        if (effectPlayer  != null) { effectPlayer.release();  effectPlayer  = null; }
        if (adManager != null) adManager.destroyBanner();
        // Stops and then shuts down the engine, freeing the connection opened in onCreate.
        if (textToSpeech != null) { textToSpeech.stop(); textToSpeech.shutdown(); }
    }

    @Override public final void onStart()  { super.onStart();  }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is cut off when the screen loses focus; onResume starts it again from the
        // beginning rather than continuing.
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (effectPlayer  != null && effectPlayer.isPlaying())  effectPlayer.pause();
        if (adManager != null) adManager.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
            if (adManager != null) {
                // The banner is loaded and then resumed each time the activity returns to the
                // foreground.
                adManager.loadBanner();
                adManager.resumeBanner();
            }

        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // After an answer, the shown explanation or correct answer is read again; before it,
            // the full question with its options.
            String textToSpeak = hasAnswered
                    ? feedbackTextView.getText().toString()
                    : buildSpeechText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only pauses the players; they are released in onDestroy.
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (effectPlayer  != null && effectPlayer.isPlaying())  effectPlayer.pause();
        if (adManager != null) adManager.pauseBanner();
    }
}
