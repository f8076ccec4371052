/*
 * Runs one ten-question level of a four-option quiz: onCreate loads the chosen chapter's question
 * columns through QuestionBank, binds the screen and gives each button a listener object built
 * with a mode number. Answers are stored per absolute question index in userAnswers and answered,
 * while the static fields activeQuestionIndex, answerLocked, wrongCount and questionNumber hold
 * position and lock state outside any one instance. submitAnswer records the choice, colours the
 * rows, shows the explanation, plays a sound and may speak the result. getIntent packs the level's
 * ten questions with their answers for ResultActivity, and the lifecycle methods pause or release
 * speech, media players and the ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.WorldGeoOneQuizActionListener;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.WorldGeoOneQuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.DeferredTask;
import settings.Preferences;
import text.TextBuilder;

public class world_geo_one_quiz extends AppCompatActivity {

    /**
     * Static, so it outlives the activity; onCreate sets it to the index of the level's last
     * question, for example 29 for level 2, and resetProgress and onBackPressed set it back to 0.
     */
    public static int wrongCount;
    /**
     * Static 1-based counter; onCreate, resetProgress and onBackPressed all set it to 1.
     */
    public static int questionNumber = 1;
    public boolean[] questionAnswered;
    public boolean[] questionCorrect;
    public String[] questions;
    public String[] correctAnswers;
    public Button nextButton;
    public Button prevButton;
    public Button speakButton;
    public Button finishButton;
    public Button backButton;
    public TextView questionText;
    public TextView scoreText;
    public TextView progressText;
    public Animation shakeAnimation;
    public Animation blinkAnimation;
    public Animation wrongAnimation;
    public MediaPlayer wrongSound;
    public MediaPlayer correctSound;
    // the option letter chosen for each question
    public String[] userAnswers;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public AdHelper adController;

    /**
     * Static fields survive the activity instance, so this restores the four shared values to
     * their start state, doing the same assignments as onBackPressed.
     */
    public static void resetProgress() {
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
    }

    /**
     * Disabled rows deliver no clicks; the null checks let this run even when the rows were never
     * bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Each row gets its own listener whose mode number (5, 6, 0, 1 for rows A to D) selects its
     * behaviour; this must run after the rows are bound, since they are used without null checks.
     */
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new WorldGeoOneQuizActionListener(this, 1));
    }

    /**
     * Loads the level chosen on the level list from the chapter chosen on the chapter list, binds the
     * views and listeners, and shows the level's first question.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // Column positions follow the assignments below: 0 questions, 1 to 4 options A to D, 5 the
        // correct letter, 6 the explanation, each array indexed by absolute question number within
        // the chapter chosen on the chapter list.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "world_geo_one", world_geo_one_main.selectedIndex));
        int selected = world_geo_one_level.levelIndex;
        // When the level is reported missing, onCreate stops here, before any view is bound or
        // listener set.
        if (QuestionBank.missingLevel(this, c, selected)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filling with empty strings matters because showQuestion calls isEmpty on these entries,
        // which would throw on null.
        userAnswers = new String[questions.length];
        java.util.Arrays.fill(userAnswers, "");
        answered = new boolean[questions.length];
        questionAnswered = new boolean[questions.length];
        // The level's ten questions are 10 * level .. 10 * level + 9.
        activeQuestionIndex = selected * 10;
        // For level 2 this gives 20 + 9 = 29, the index of the level's last question.
        wrongCount = activeQuestionIndex + 9;
        answerLocked = 0;
        questionNumber = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title starts at the first of ten questions.
            actionBar.setTitle("1/10");
        }

        questionText = findViewById(R.id.quiz_question);
        optionATextView = findViewById(R.id.quiz_option_a);
        optionBTextView = findViewById(R.id.quiz_option_b);
        optionCTextView = findViewById(R.id.quiz_option_c);
        optionDTextView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationText = findViewById(R.id.quiz_explanation);
        backButton = findViewById(R.id.quiz_prev);
        speakButton = findViewById(R.id.quiz_bookmark);
        finishButton = findViewById(R.id.quiz_skip);
        Button next = findViewById(R.id.quiz_next);
        Button share = findViewById(R.id.quiz_share);
        Button report = findViewById(R.id.quiz_report);
        // wrongAnimation slides the question text in at the end of onCreate; correctAnimation is
        // run on the explanation panel by showSolution.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        // Speak, report and share reuse the option listener class with modes 2, 3 and 4; next and
        // finish get the navigation listener with the action bar, and back gets QuizNavListener
        // with the level index.
        speakButton.setOnClickListener(new WorldGeoOneQuizActionListener(this, 2));
        report.setOnClickListener(new WorldGeoOneQuizActionListener(this, 3));
        share.setOnClickListener(new WorldGeoOneQuizActionListener(this, 4));
        next.setOnClickListener(new WorldGeoOneQuizNavListener(this, actionBar, 0));
        finishButton.setOnClickListener(new WorldGeoOneQuizNavListener(this, actionBar, 1));
        backButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 26));
        // The first question of the level has nothing before it.
        backButton.setEnabled(false);

        // Any code past the listed ones is the world_geo_one case of TtsInitListener2.
        tts = new TextToSpeech(this, new TtsInitListener2(this, 28));
        // onCreate runs on the UI thread, so runOnUiThread executes this task at once rather than
        // queuing it.
        runOnUiThread(new DeferredTask(this, 3));
        FrameLayout adContainer = findViewById(R.id.ad_container);
        // The banner is loaded and resumed in onResume, paused in onPause and onStop, and
        // destroyed in onDestroy.
        adController = new AdHelper(this, adContainer);

        showQuestion();
        questionText.startAnimation(wrongAnimation);
    }

    /**
     * Does nothing once the index is past the last question; otherwise fills the texts and either
     * restores an answered question or reopens the rows for a new answer.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questions.length) {
            questionText.setText(questions[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);
            // highlightOption paints these rows, so resetting them first keeps the previous
            // question's colours from carrying over.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // An already answered question shows its result instead of accepting a new answer
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length
                    && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightOption(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
                return;
            }
            setOptionsEnabled(true);
            // INVISIBLE rather than GONE keeps the panel's space so the layout does not shift when
            // an answer reveals it.
            explanationLayout.setVisibility(View.INVISIBLE);
            explanationText.setText("");
        }
    }

    // Passes the current block of ten questions with their answers to the result screen
    @Override
    public final Intent getIntent() {
        // Because this overrides Activity.getIntent, every caller asking for this activity's
        // intent receives a newly built result intent, not the one that started the activity.
        Intent intent = new Intent(this, ResultActivity.class);
        int i = 1;
        int index = TextHelper.computeStartIndex(activeQuestionIndex, 1, 10, 10);
        if (questions != null && optionA != null && optionB != null && optionC != null && optionD != null
                && correctAnswers != null && explanations != null && userAnswers != null) {
            // Extras are numbered 1 to 10, one set per question of the block starting at index.
            for (; i <= 10; i++) {
                // The first out-of-range index ends the loop early, and the intent is returned
                // with only the entries added so far.
                if (index >= questions.length || index >= optionA.length || index >= optionB.length
                        || index >= optionC.length || index >= optionD.length
                        || index >= correctAnswers.length || index >= explanations.length
                        || index >= userAnswers.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return intent;
                }
                // Each nested putAndNextKey call takes the key returned by the call inside it,
                // that column's value, and the next column name with i; the outermost putExtra
                // stores userAnswers[index] under the last returned key, so the order is
                // QUESTIONS, OPTION_A to D, CORRECT_ANSWERS, DESCRIPTIONS, USER_ANSWERS.
                intent.putExtra(TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent,
                        TextHelper.putAndNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"),
                        questions[index], "OPTION_A", i), optionA[index], "OPTION_B", i),
                        optionB[index], "OPTION_C", i), optionC[index], "OPTION_D", i),
                        optionD[index], "CORRECT_ANSWERS", i), correctAnswers[index],
                        "DESCRIPTIONS", i), explanations[index], "USER_ANSWERS", i), userAnswers[index]);
                index++;
            }
            return intent;
        }
        Log.e("getIntent", "One or more arrays are null.");
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Resets the shared static state before leaving, so the next level opened starts from
        // clean values.
        answerLocked = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        questionNumber = 1;
        if (tts != null) {
            tts.stop();
            // Rebuilding the menu makes onCreateOptionsMenu run again and refresh the icons from
            // the stored preferences.
            invalidateOptionsMenu();
        }
        // Opens the level list, then super.onBackPressed finishes this screen.
        startActivity(new Intent(getApplicationContext(), world_geo_one_level.class));
        super.onBackPressed();
    }

    /**
     * Parallel to questions: entry i of each array belongs to question i.
     */
    public String[] optionA, optionB, optionC, optionD;
    public String[] explanations;

    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public RelativeLayout explanationLayout;
    public TextView explanationText;

    public Animation correctAnimation;
    public MediaPlayer effectPlayer;

    // 1 once the current question has been answered
    public static int answerLocked = 0;
    /**
     * Absolute index into the chapter arrays, not a position within the level; shared statically
     * with the listeners that receive this activity.
     */
    public static int activeQuestionIndex = 0;
    public boolean[] answered;

    public TextToSpeech tts;
    /**
     * Set by submitAnswer; onResume reads it to choose between speaking the explanation and the
     * question.
     */
    public boolean answerSubmitted = false;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Icons are taken from the stored preferences each time the menu is built, so they stay in
        // step after invalidateOptionsMenu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.finishquiz_menu, menu);

        MenuItem ttsItem = menu.findItem(R.id.action_tts);
        if (ttsItem != null) {
            boolean ttsOn = Preferences.isTtsEnabled(this);
            ttsItem.setIcon(ttsOn ? R.drawable.ic_tts_1 : R.drawable.ic_tts_0);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            boolean soundOn = Preferences.isSoundEnabled(this);
            soundItem.setIcon(soundOn ? R.drawable.ic_sound_1 : R.drawable.ic_sound_0);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_app) {
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setData(Uri.parse(getString(R.string.share_link)));
            startActivity(shareIntent);
            return true;
        }

        if (id == R.id.action_tts) {
            // The old value decides the action: if speech was on it is stopped, otherwise the
            // current question is read out straight away.
            boolean ttsEnabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !ttsEnabled);

            if (ttsEnabled) {
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            // The icon is taken from the re-read preference rather than the local value.
            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_tts_1 : R.drawable.ic_tts_0);
            return true;
        }

        if (id == R.id.action_sound) {
            boolean soundEnabled = Preferences.isSoundEnabled(this);
            // Muting sets volume to zero rather than stopping, so a sound already playing
            // continues silently.
            soundEnabled = !soundEnabled;

            Preferences.setSoundEnabled(this, soundEnabled);

            if (soundEnabled) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_1 : R.drawable.ic_sound_0);
            return true;
        }

        // Rating is handed entirely to AppShareHelper.
        if (id == R.id.action_rate_app) {
            AppShareHelper.launch(this);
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
     * An explanation of "_" or null means none is available, and the correct option's text is
     * shown instead, without animation; any other explanation is shown under a heading with
     * correctAnimation.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        if (explanation == null) {
            explanation = "_";
        }
        if (explanationLayout != null && explanationText != null) {
            if (explanation.equals("_")) {
                TextHelper.setJoinedText("Correct Answer:-\n", getOptionText(questionIndex), explanationText);
            } else {
                String solutionText = "Explanation:-\n" + explanation;
                explanationText.setText(solutionText);
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionText() {
        // Patterns from the q_regex and ques_regex string resources are stripped from the
        // displayed question before it is read.
        String qText = questionText.getText().toString()
                .replaceAll(getString(R.string.q_regex), "")
                .replaceAll(getString(R.string.ques_regex), "")
                .trim();

        StringBuilder stringBuilder = TextBuilder.create(qText, ". Option A: ");

        TextHelper.appendText(optionATextView, stringBuilder, ". Option B: ");
        TextHelper.appendText(optionBTextView, stringBuilder, ". Option C: ");
        TextHelper.appendText(optionCTextView, stringBuilder, ". Option D: ");

        // Replacement order matters: "-III" is handled before "-I", so "Stage-III" becomes
        // "StageThree" rather than "StageOneII"; a standalone "II" becomes "Two" through the word
        // boundary, and "War-I" becomes "WarOne".
        return TextHelper.appendAndBuild(optionDTextView, stringBuilder, ".", " ")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /**
     * Maps the stored lowercase letter to that option's text; any other value yields an empty
     * string.
     */
    public final String getOptionText(int questionIndex) {
        return switch (correctAnswers[questionIndex]) {
            case "a" -> optionA[questionIndex];
            case "b" -> optionB[questionIndex];
            case "c" -> optionC[questionIndex];
            case "d" -> optionD[questionIndex];
            default -> "";
        };
    }

    public final void submitAnswer(String selectedAnswer) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        // Speech is cut off and the explanation shown even when the answer is already locked, so a
        // repeat click only re-shows the solution.
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        showSolution(activeQuestionIndex);

        // answerLocked is static and set to 1 here; while it stays 1, later calls end at this
        // check, and only code that sets it back to 0 reopens answering.
        if (answerLocked != 0) return;
        answerLocked = 1;

        userAnswers[activeQuestionIndex] = selectedAnswer;

        // Exact, case-sensitive match of the chosen letter against the stored letter.
        boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedAnswer);

        if (isCorrect) {
            if (Preferences.isSoundEnabled(this)) {
                // The boolean tells the sound task whether the answer was right; no sound task is
                // posted when sound is off.
                SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, true, 26);
                runOnUiThread(soundPlayRunnable);
            }
        } else {
            if (Preferences.isSoundEnabled(this)) {
                SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, false, 26);
                runOnUiThread(soundPlayRunnable);
            }
        }

        answered[activeQuestionIndex] = true;
        highlightOption(selectedAnswer);
        setOptionsEnabled(false);
        answerSubmitted = true;
        // Answering disables the finish button.
        finishButton.setEnabled(false);

        // A missing explanation is treated like the "_" marker, matching showSolution.
        String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";

        if (Preferences.isTtsEnabled(this)) {
            String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
            String speakText;

            if (explanation.equals("_")) {
                speakText = prefix + "Explanation Not Available";
            } else {
                speakText = prefix + "Explanation: " + explanation;
                // The same longest-first order as buildQuestionText keeps "-III" from turning into
                // "OneII".
                speakText = speakText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
            }

            // QUEUE_FLUSH drops anything still being spoken, such as the question text.
            tts.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * Marks the choice against the current question, so activeQuestionIndex must still point to
     * that question when this is called.
     */
    public final void highlightOption(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.edit_text_background);
        optionBLayout.setBackgroundResource(R.drawable.edit_text_background);
        optionCLayout.setBackgroundResource(R.drawable.edit_text_background);
        optionDLayout.setBackgroundResource(R.drawable.edit_text_background);

        // Example: choosing "b" when "d" is correct paints B as incorrect here and D as correct
        // below, leaving A and C neutral.
        switch (selectedAnswer) {
            case "a" -> {
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_option_background);
                }
            }
            case "b" -> {
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                }
            }
            case "c" -> {
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                }
            }
            case "d" -> {
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                }
            }
        }

        // On a wrong choice the correct row is also painted, so the right answer is always
        // visible; an unknown letter colours only the correct row.
        if (!selectedAnswer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a" -> optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                case "b" -> optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                case "c" -> optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                case "d" -> optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
            }
        }
    }

    /**
     * QUEUE_FLUSH replaces any speech in progress with the freshly built question and options.
     */
    public final void speakQuestion() {
        if (tts != null) {
            String text = buildQuestionText();
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adController != null) {
            adController.destroyBanner();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adController != null) {
            adController.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        // The banner is loaded again on each resume before it is resumed.
        super.onResume();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        if (Preferences.isTtsEnabled(this) && tts != null) {
            // After an answer the explanation panel's text is read again; before one, the question
            // with its options.
            String textToSpeak = answerSubmitted ? explanationText.getText().toString() : buildQuestionText();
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
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adController != null) {
            adController.pauseBanner();
        }
    }
}
