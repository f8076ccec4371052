/*
 * Runs one ten-question multiple-choice level of a quiz screen. onCreate loads a topic's question
 * columns, shows the level's first question, and wires the option rows and buttons to listener
 * objects that call back into the public methods here. Progress lives in public static fields
 * (current index, level end, answer lock, stage), so it outlives an instance and is reset in
 * onCreate, onBackPressed and resetProgress. submitAnswer records the chosen letter, highlights
 * the rows, plays a sound and may speak feedback; showCurrentQuestion redraws a question and
 * restores that state if the question was already answered. getIntent is overridden to package the
 * block's questions and answers for ResultActivity, while text-to-speech, two sound players and a
 * banner follow the lifecycle callbacks.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MathThreeQuizActionListener;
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
import androidx.appcompat.widget.Toolbar;
import app.quiz.MathQuizClickListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

public class math_three_quiz extends AppCompatActivity {

    public Button answerButton, hintButton, nextButton, backButton;
    public TextView questionTextView, scoreTextView, feedbackTextView, descriptionTextView;

    /**
     * Set only in submitAnswer; onResume reads it to choose between speaking the feedback text and
     * speaking the question.
     */
    public boolean hasAnswered = false;  // Tracks if the user has answered

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    /**
     * Static, so every instance and any class that reads it share it; onCreate sets it to the last
     * index of the current level, and resetProgress and onBackPressed zero it.
     */
    public static int wrongCount;
    /**
     * Index into the question arrays of the question on screen, starting at level*10 in onCreate.
     * Because it is static it survives the activity and must be reset on leaving, as onBackPressed
     * does.
     */
    public static int activeQuestionIndex = 0;
    /**
     * 0 while the current question can still be answered; submitAnswer sets it to 1 on the first
     * answer, so later taps only re-show the solution without re-recording, re-scoring or
     * replaying a sound.
     */
    public static int answerLock = 0;
    /**
     * The null checks let this run even if a row was not found in the layout. Disabling the rows
     * blocks clicks, which keeps a recorded answer from being changed.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
    /**
     * correctSound plays the corect clip and secondaryPlayer the wrong clip; MediaPlayer.create
     * returns null on failure, so each use is null-checked.
     */
    public MediaPlayer correctSound, secondaryPlayer;
    /**
     * correctAnimation plays on the feedback panel when an explanation is shown; wrongAnimation
     * slides the question in once at start.
     */
    public Animation correctAnimation, wrongAnimation;
    public TextToSpeech textToSpeech;
    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public AdHelper adManager;
    /**
     * Parallel arrays built from the question bank columns: entry i of each belongs to question i.
     */
    public String[] questionTexts;
    /**
     * correctAnswers holds a letter a–d matched by getOptionText and highlightAnswer; an
     * explanation of "_" or null means none exists. spokenTexts holds the letter the user chose
     * for each question, "" until answered.
     */
    public String[] optionA, optionB, optionC, optionD, correctAnswers, explanations, spokenTexts;
    /**
     * Set to 1 on create, back and reset; nothing else in this class reads it.
     */
    public static int currentStage = 1;
    /**
     * Set true for each question answered in submitAnswer.
     */
    public boolean[] answerChecked;
    public boolean[] answeredFlags;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The topic and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "math_three", math_three_main.topicIndex));
        int level = math_three_level.levelIndex;
        // When the level is missing, onCreate returns after setting the layout but before any
        // field, view or listener is set, leaving the arrays null.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // Column order is fixed: 0 question, 1 to 4 options A to D, 5 correct letter, 6
        // explanation.
        questionTexts = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        spokenTexts = new String[questionTexts.length];
        // Filling with "" instead of leaving nulls lets showCurrentQuestion call isEmpty on any
        // entry to tell unanswered questions apart.
        Arrays.fill(spokenTexts, "");
        answerChecked = new boolean[questionTexts.length];
        answeredFlags = new boolean[questionTexts.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        activeQuestionIndex = level * 10;
        // For level 2 the questions are indices 20 to 29, so wrongCount is 29.
        wrongCount = activeQuestionIndex + 9;
        // These statics may still hold a previous session's values, so they are reset here.
        answerLock = 0;
        currentStage = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title starts at the first of ten; the same actionBar is handed to the navigation
            // listeners below.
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
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        feedbackTextView = findViewById(R.id.quiz_explanation);
        // On this screen nextButton goes back, backButton bookmarks and hintButton skips.
        nextButton = findViewById(R.id.quiz_prev);
        backButton = findViewById(R.id.quiz_bookmark);
        hintButton = findViewById(R.id.quiz_skip);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        // Each listener gets this activity and a distinct integer; the same class serves the
        // bookmark, report and share controls and the option rows.
        backButton.setOnClickListener(new MathThreeQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new MathThreeQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new MathThreeQuizActionListener(this, 4));
        // quiz_next and the skip button share MathQuizClickListener, told apart by 0 and 1, while
        // the previous button gets QuizNavListener with the level.
        findViewById(R.id.quiz_next).setOnClickListener(new MathQuizClickListener(this, actionBar, 0));
        hintButton.setOnClickListener(new MathQuizClickListener(this, actionBar, 1));
        nextButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 16));
        // The first question of the level has no previous one.
        nextButton.setEnabled(false);

        // The TTS engine initializes asynchronously and reports to TtsInitListener2.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 17));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        secondaryPlayer = MediaPlayer.create(this, R.raw.wrong);
        // Volume follows the stored sound preference, so a muted setting holds from the start;
        // onOptionsItemSelected changes it later.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (secondaryPlayer != null) secondaryPlayer.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // Arrays, views and animations must all be set before this first render, since
        // showCurrentQuestion and the animation call read them.
        showCurrentQuestion();
        questionTextView.startAnimation(wrongAnimation);
    }

    /**
     * Each row gets its own code: A 5, B 6, C 0, D 1.
     */
    public final void setOptionClickListeners() {

        optionALayout.setOnClickListener(new MathThreeQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new MathThreeQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new MathThreeQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new MathThreeQuizActionListener(this, 1));
    }

    /**
     * An index at or past the end of questionTexts leaves the screen unchanged. Backgrounds are
     * reset first so a previous question's highlight does not carry over.
     */
    public final void showCurrentQuestion() {
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);
            optionALayout.setBackgroundResource(R.drawable.option_background);
            optionBLayout.setBackgroundResource(R.drawable.option_background);
            optionCLayout.setBackgroundResource(R.drawable.option_background);
            optionDLayout.setBackgroundResource(R.drawable.option_background);
            // A non-empty entry means the question was answered earlier, for example before moving
            // back; its letter is reapplied, the options locked and the solution shown instead of
            // starting fresh.
            if (spokenTexts != null && activeQuestionIndex >= 0 && activeQuestionIndex < spokenTexts.length && !spokenTexts[activeQuestionIndex].isEmpty()) {
                String matchedAnswer = spokenTexts[activeQuestionIndex];
                highlightAnswer(matchedAnswer);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                // Unanswered: options open, and the feedback panel is cleared and made INVISIBLE,
                // which keeps its space in the layout.
                setOptionsEnabled(true);
                feedbackLayout.setVisibility(View.INVISIBLE);
                feedbackTextView.setText("");
            }
        }
    }
    /**
     * Static so it can be called without an instance; it clears the same statics as onBackPressed.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
    }
    /**
     * Because getIntent is overridden, every caller of getIntent on this activity receives this
     * result Intent rather than the one that launched it.
     */
    @Override
    public final Intent getIntent() {
        // Each call builds a new Intent to ResultActivity and copies up to ten questions,
        // starting at startIndex, into its extras.
        Intent intent = new Intent(this, ResultActivity.class);
        // The loop takes up to ten consecutive entries from startIndex, which
        // TextHelper.blockStartIndex derives from the current index.
        int startIndex = TextHelper.blockStartIndex(activeQuestionIndex, 1, 10, 10);

        // The arrays stay null when onCreate returned early; then an Intent with only its target
        // class is returned.
        if (questionTexts == null || optionA == null || optionB == null || optionC == null ||
                optionD == null || correctAnswers == null || explanations == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // i is the 1-based slot number used in the extra keys, while questionIndex walks the
        // arrays; for startIndex 20, slots 1 to 10 take indices 20 to 29.
        for (int i = 1, questionIndex = startIndex; i <= 10; i++, questionIndex++) {
            // The first index past the end of any array stops the loop, so a short final block
            // yields fewer than ten slots.
            if (questionIndex < questionTexts.length &&
                    questionIndex < optionA.length &&
                    questionIndex < optionB.length &&
                    questionIndex < optionC.length &&
                    questionIndex < optionD.length &&
                    questionIndex < correctAnswers.length &&
                    questionIndex < explanations.length &&
                    questionIndex < spokenTexts.length) {

                String questionNumber = TextHelper.indexedKey(i, "QUESTIONS");
                String question = questionTexts[questionIndex];
                // optionD1 to optionD4 carry the texts of options A to D, in that order.
                String optionD1 = optionA[questionIndex];
                String optionD2 = optionB[questionIndex];
                String optionD3 = optionC[questionIndex];
                String optionD4 = optionD[questionIndex];
                String correctAnswer = correctAnswers[questionIndex];
                String description = explanations[questionIndex];
                // The chosen letter, or "" for a question left unanswered.
                String userAnswer = spokenTexts[questionIndex];
                // The calls run innermost first: the first gets the key from indexedKey with the
                // question text, the name OPTION_A and slot i; each call's result is passed as the
                // key of the next, paired with the next value, and the outermost result is the key
                // for userAnswer. Reordering the names or values would shift every field by one.
                intent.putExtra(TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent,
                        TextHelper.putExtraAndNextKey(intent, questionNumber, question, "OPTION_A", i),
                        optionD1, "OPTION_B", i),
                        optionD2, "OPTION_C", i),
                        optionD3, "OPTION_D", i),
                        optionD4, "CORRECT_ANSWERS", i),
                        correctAnswer, "DESCRIPTIONS", i),
                        description, "USER_ANSWERS", i), userAnswer);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break; // Exit the loop if array lengths are not as expected
            }
        }
        return intent;
    }
    @Override
    public final void onBackPressed() {
        // Statics are cleared before leaving so the next quiz starts at index 0 rather than where
        // this one stopped.
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentStage = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            // invalidateOptionsMenu makes the menu rebuild through onCreateOptionsMenu, refreshing
            // the icons from stored preferences.
            invalidateOptionsMenu();
        }
        // Starts the level list explicitly, then super.onBackPressed finishes this activity.
        Intent intent = new Intent(getApplicationContext(), math_three_level.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Only these four items of the shared quiz menu stay visible.
        MenuItems.showOnly(menu, R.id.action_privacy, R.id.action_tts, R.id.action_sound, R.id.action_share);

        // Find the TTS menu item
        MenuItem ttsItem = menu.findItem(R.id.action_tts);
        // Icons are read from stored preferences each time the menu is built.
        if (ttsItem != null) ttsItem.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

        // Find the Sound menu item
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();

        if (id == R.id.action_privacy) {
            // Opens the URL held in the my_app string resource.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_app)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_tts) {
            // This holds the value before the toggle, so true here means speech was just turned
            // off.
            boolean isTtsEnabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !isTtsEnabled); // Toggle TTS setting

            if (isTtsEnabled) {
                if (textToSpeech != null) {
                    textToSpeech.stop();  // Stop TTS when the icon is toggled off
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();  // Speak question when toggling TTS on
            }

            // Update the TTS icon accordingly
            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;


        } else if (id == R.id.action_sound) {
            // Unlike the TTS branch, this variable holds the new value.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);  // Toggle sound
            Preferences.setSoundEnabled(this, isSoundEnabled);
            // Volume changes apply to the existing players without recreating them, using the same
            // 1.0 and 0.0 levels as onCreate.
            if (isSoundEnabled) {
                // Reset volume to full volume
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                // Mute the sound by setting volume to 0
                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(0.0f, 0.0f);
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
        // The toolbar up arrow takes the same path as the back key, including the static reset.
        onBackPressed(); // Handle back navigation
        return true;
    }

    /**
     * Shows the feedback panel for a question: its explanation, or when there is none, the correct
     * option's text.
     */
    public final void showSolution(int questionIndex) {
            // Ensure that the questionIndex is within the bounds of the array
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);  // Log invalid index for debugging
            return; // Exit if the index is invalid
        }
        String explanation = explanations[questionIndex];
        // A null explanation is treated like the "_" marker for no explanation.
        if (explanation == null) {
            explanation = "_";
        }

            // Ensure the solution layout and text view are properly initialized
            if (feedbackLayout != null && feedbackTextView != null) {
                // With no explanation the correct option's text is shown without the animation; a
                // correct letter "c" shows optionC of that question.
                if (explanation.equals("_")) {
                    feedbackTextView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
                } else {
                feedbackTextView.setText("Explanation:-\n" + explanation);
                // Apply animation only if correctAnimation is not null
                if (correctAnimation != null) {
                    feedbackLayout.startAnimation(correctAnimation);
                    }
                }
            // Make the solution layout visible
            feedbackLayout.setVisibility(View.VISIBLE);
            } else {
                Log.e("QuizApp", "Solution layout or text view is null.");
            }
    }


    /**
     * Builds the spoken form from what the views currently show, not from the arrays, so it reads
     * whatever question is on screen.
     */
    public final String buildQuestionText() {
        // Strip two instruction phrases (string resources) from the question text
        String questionText = questionTextView.getText().toString().replaceAll(getString(R.string.explanationhindi), "");
        questionText = questionText.replaceAll(getString(R.string.correctAnswer_regex), "").trim();

        StringBuilder questionBuilder = new StringBuilder(questionText);
        questionBuilder.append(". Option A: ").append(optionATextView.getText());
        questionBuilder.append(". Option B: ").append(optionBTextView.getText());
        questionBuilder.append(". Option C: ").append(optionCTextView.getText());
        questionBuilder.append(". Option D: ").append(optionDTextView.getText()).append(".");

        // In the replacements below, "-III" must go before "-I", or "Class-III" would become
        // "ClassOneII"; with this order it becomes "ClassThree". A standalone "II", as in
        // "Class-II", becomes "Class-Two" through the word-boundary rule.
        questionBuilder.append(" ");

        // Convert the string to TTS-readable form
        String readableText = questionBuilder.toString()
                .replace("_", " ") // Replace underscores with space
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two") // Convert Roman numeral II to Two
                .replace("-I", "One");  // Convert Roman numeral -I to One

        // Return the readable string
        return readableText;
    }

    public final void speakQuestion() {

        // Speak only if TTS is initialized
        if (textToSpeech != null) {
            String textToSpeak = buildQuestionText();
            // QUEUE_FLUSH drops speech in progress and anything queued, so the question replaces
            // it.
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    public final String getOptionText(int questionIndex) {
        // Maps the correct letter to its option text; any letter other than a to d yields "".
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default: return "";
        }
    }

    /**
     * Receives the tapped option's letter.
     */
    public final void submitAnswer(String answer) {
        // Ensuring that activeQuestionIndex is valid
        if (activeQuestionIndex >= 0 && activeQuestionIndex < explanations.length &&
                activeQuestionIndex < spokenTexts.length && activeQuestionIndex < correctAnswers.length) {

            // Stop TTS as soon as the user submits an answer to prevent further speaking
            if (textToSpeech != null) {
                textToSpeech.stop(); // Silence TTS immediately after answer submission
                invalidateOptionsMenu();
            }

            // This runs before the lock check, so a repeated tap while locked still re-shows the
            // solution.
            showSolution(activeQuestionIndex); // Dynamic explanation display
            // Only the first answer while unlocked is recorded; its letter goes in spokenTexts so
            // showCurrentQuestion can restore it later.
            if (answerLock == 0) {
                answerLock = 1;
                spokenTexts[activeQuestionIndex] = answer;

                // Exact string match against the stored letter, such as "b" against "b".
                if (correctAnswers[activeQuestionIndex].equals(answer)) {  // Dynamic correct answer check
                    // Play correct answer sound
                    if (Preferences.isSoundEnabled(this)) {
                        // SoundPlayRunnable is passed true here and false for a wrong answer
                        // below; runOnUiThread runs it at once when already on the UI thread.
                        runOnUiThread(new SoundPlayRunnable(this, true, 16));
                    }
                } else {
                    // Play wrong answer sound
                    if (Preferences.isSoundEnabled(this)) {
                        runOnUiThread(new SoundPlayRunnable(this, false, 16));
                    }
                }
                // Mark the question as answered
                answerChecked[activeQuestionIndex] = true;

                // Highlight the selected answer
                highlightAnswer(answer);

                // Disable the options to prevent further changes
                setOptionsEnabled(false);

                hasAnswered = true;  // Mark that the user has answered

                // hintButton is bound to the skip control, so skipping is blocked once the
                // question is answered.
                hintButton.setEnabled(false);  // Disable hint button

                // Dynamically fetch the explanation for the current question
                String explanationText = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";

                if (Preferences.isTtsEnabled(this)) {
                    String toSpeak = correctAnswers[activeQuestionIndex].equals(answer) ? "Correct answer. " : "Wrong answer. ";
                    if (explanationText.equals("_")){
                        toSpeak += "Explanation Not Available";
                    } else {
                        toSpeak += "Explanation: " + explanationText;
                        // "-III" is replaced before "-II" so it is not split: "Class-III" becomes
                        // "ClassThree", and an explanation "Class-II rule" is spoken as "ClassTwo
                        // rule".
                        toSpeak = toSpeak
                                .replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                    }
                    // Flushes so the feedback replaces any speech still queued.
                    textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        } else {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);  // Log invalid index
        }
    }

    /**
     * Reads the correct letter through activeQuestionIndex, so it must be called while the index
     * points at the question the answer belongs to.
     */
    public final void highlightAnswer(String answer) {
        // Reset all options' background to default
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

        // Highlight the selected option as correct or wrong
        switch (answer) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);  // Correct
                } else {
                    optionALayout.setBackgroundResource(R.drawable.background_one);  // Wrong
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

        // Also highlight the correct answer if the user selected a wrong one
        if (!answer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correct_answer); break;
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();  // Release the MediaPlayer resource
            // Setting the fields to null after release makes the null checks in onPause and onStop
            // skip the released players.
            correctSound = null;

        }
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
        if (adManager != null) {
            adManager.destroyBanner();
        }
        // Shutdown TTS when the activity is destroyed
        if (textToSpeech != null) {
            textToSpeech.stop();
            // stop halts current speech, then shutdown frees the engine.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players are paused rather than released, so they can play again after resume.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop(); // Stop TTS when the activity is paused
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        // Pause the secondary player as well
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();// Notify AdHelper
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The banner is resumed and then loaded again on every resume.
            adManager.resumeBanner();  // Notify AdHelper to handle resume
            adManager.loadBanner();
        }

        // Re-enable TTS when resuming, if it's enabled
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            String textToSpeak;
            // Once an answer is given, the feedback panel's text, which holds the solution last
            // shown, is spoken instead of the question.
            if (hasAnswered) {
                // If an answer has been selected, continue speaking the explanation
                textToSpeak = feedbackTextView.getText().toString(); // Get explanation
            } else {
                // If no answer has been selected, speak the question
                textToSpeak = buildQuestionText();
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
        // Pause the sound if the MediaPlayer is playing when the activity is stopped
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();  // Pause the sound when the activity goes out of focus
        }
        // Pause secondary sounds when going to background
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause(); // Pause secondary sounds
        }
        if (adManager != null) {
            adManager.pauseBanner();  // Notify AdHelper to pause
        }

    }
}
