/*
 * Runs one reasoning set on a single screen. onCreate loads the set's columns from QuestionBank
 * into seven parallel arrays (question, four options, correct letter, explanation) and sizes the
 * per-question answer arrays to match. The click listeners drive the screen through showQuestion,
 * onAnswerSelected, highlightAnswer and showSolution, with the static currentIndex and
 * answerLocked as the shared cursor. Speech and sound follow the Preferences toggles, which are
 * read in onCreate, onResume and the menu handlers. getIntent is overridden to pack one
 * ten-question block for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.ReasoningQuizClickListener;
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
import app.quiz.ReasoningQuizClickListener2;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

/**
 * Reasoning quiz screen, written like its siblings with the member names that
 * ReasoningQuizClickListener, ReasoningQuizClickListener2, QuizNavListener (quizType 23),
 * SoundPlayRunnable (23) and TtsInitListener2 (25) use. There is no level list: a set picked on
 * reasoning_main opens this screen on that set's questions. The progress fields are static, so
 * they outlive the activity until resetProgress or onBackPressed sets them back.
 */
public class reasoning_quiz extends AppCompatActivity {

    /**
     * Only pageStep gets the initializer 1; the other three start at 0. answerLocked is 0 until
     * the first pick on a question and then 1, currentIndex indexes every parallel array, and
     * pageEnd is the last index of the current ten-question page.
     */
    public static int answerLocked, pageEnd, currentIndex, pageStep = 1;

    // Options A to D are reasoningQuizChoices, choices, quizItems and quizChoices.
    public String[] questions, reasoningQuizChoices, choices, quizItems, quizChoices, correctAnswers, explanations;
    /**
     * Holds the picked letter for each question, or "" while the question is unanswered;
     * showQuestion and the result extras depend on that empty value.
     */
    public String[] userAnswers;
    /**
     * answered[i] becomes true on the first recorded pick for question i.
     */
    public boolean[] answered, revealed;

    public TextView questionText, optionAText, optionBText, optionCText, optionDText, explanationText;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    // nextButton goes back, previousButton bookmarks and listenButton skips.
    public Button nextButton, previousButton, listenButton;

    public Animation questionAnimation, explanationAnimation;
    public TextToSpeech tts;
    public MediaPlayer musicPlayer, effectPlayer;
    public AdHelper adManager;
    /**
     * Set after a pick, so onResume reads the explanation aloud instead of the question.
     */
    public boolean answerShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // No level list: the set chosen on reasoning_main is the chapter, and its level 0 is shown.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "reasoning", reasoning_main.selectedIndex));
        int level = 0;
        // When missingLevel reports true, onCreate stops here: no views, listeners, players or ads
        // are set up.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        reasoningQuizChoices = c[1];
        choices = c[2];
        quizItems = c[3];
        quizChoices = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        userAnswers = new String[questions.length];
        // Filling with "" instead of leaving nulls lets the isEmpty checks in showQuestion run on
        // every index.
        Arrays.fill(userAnswers, "");
        answered = new boolean[questions.length];
        revealed = new boolean[questions.length];
        // For level 0 the page is indices 0 to 9: currentIndex 0, pageEnd 9.
        currentIndex = level * 10;
        pageEnd = currentIndex + 9;
        // The counters are static and may still hold another session's values, so they are set
        // back here.
        answerLocked = 0;
        pageStep = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The first question is shown as number one of ten.
            actionBar.setTitle("1/10");
        }

        questionText = findViewById(R.id.quiz_question);
        optionAText = findViewById(R.id.quiz_option_a);
        optionBText = findViewById(R.id.quiz_option_b);
        optionCText = findViewById(R.id.quiz_option_c);
        optionDText = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationText = findViewById(R.id.quiz_explanation);
        nextButton = findViewById(R.id.quiz_prev);
        previousButton = findViewById(R.id.quiz_bookmark);
        listenButton = findViewById(R.id.quiz_skip);
        questionAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        explanationAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // ReasoningQuizClickListener takes a kind number: 5, 6, 0 and 1 go to option rows A to D,
        // 2 to the bookmark button, 3 to report and 4 to share.
        setOptionClickListeners();
        previousButton.setOnClickListener(new ReasoningQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new ReasoningQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new ReasoningQuizClickListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new ReasoningQuizClickListener2(this, actionBar, 0));
        listenButton.setOnClickListener(new ReasoningQuizClickListener2(this, actionBar, 1));
        // QuizNavListener gets the level and the action bar, so it can move within the level's
        // block and update the title.
        nextButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 23));
        // The first question of the set has no previous one.
        nextButton.setEnabled(false);

        // TextToSpeech starts up asynchronously and reports back through the listener.
        tts = new TextToSpeech(this, new TtsInitListener2(this, 25));
        musicPlayer = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        // Muting sets the volume to 0 instead of skipping the players, so the sound toggle only
        // has to change the volume. MediaPlayer.create returns null on failure, hence the checks.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (musicPlayer != null) musicPlayer.setVolume(volume, volume);
        if (effectPlayer != null) effectPlayer.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        showQuestion();
        questionText.startAnimation(questionAnimation);
    }

    /**
     * Leaves the cursor at the first question with no lock: currentIndex and pageEnd 0,
     * answerLocked 0, pageStep 1.
     */
    public static void resetProgress() {
        answerLocked = pageEnd = currentIndex = 0;
        pageStep = 1;
    }

    /**
     * A disabled row does not receive taps, which is how an answered question stays locked.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new ReasoningQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new ReasoningQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new ReasoningQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new ReasoningQuizClickListener(this, 1));
    }

    public final void showQuestion() {
        // An index past the end changes nothing, and the screen keeps showing the previous
        // question.
        if (currentIndex < questions.length) {
            questionText.setText(questions[currentIndex]);
            optionAText.setText(reasoningQuizChoices[currentIndex]);
            optionBText.setText(choices[currentIndex]);
            optionCText.setText(quizItems[currentIndex]);
            optionDText.setText(quizChoices[currentIndex]);

            // The rows are reused for every question, so the marks from the last one are cleared
            // first.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // A non-empty saved pick means the question was answered: it is shown marked and locked.
            if (userAnswers != null && currentIndex >= 0 && currentIndex < userAnswers.length && !userAnswers[currentIndex].isEmpty()) {
                highlightAnswer(userAnswers[currentIndex]);
                setOptionsEnabled(false);
                showSolution(currentIndex);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE keeps the explanation's space in the layout, so the rows do not shift
                // when it appears.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationText.setText("");
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // The navigation listener starts this intent at the end of the set: the results of the
        // ten questions of the block go to ResultActivity.
        Intent intent = new Intent(this, ResultActivity.class);
        int startIndex = TextHelper.blockStartIndex(currentIndex, 1, 10, 10);
        // If any array is null, the intent goes back without extras.
        if (questions == null || reasoningQuizChoices == null || choices == null || quizItems == null || quizChoices == null
                || correctAnswers == null || explanations == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // Extras are numbered 1 to 10 from startIndex: with startIndex 10, QUESTIONS1 carries
        // questions[10] and QUESTIONS10 carries questions[19].
        for (int i = startIndex, j = 1; j <= 10; i++, j++) {
            if (i < questions.length && i < reasoningQuizChoices.length && i < choices.length && i < quizItems.length
                    && i < quizChoices.length && i < correctAnswers.length && i < explanations.length && i < userAnswers.length) {
                intent.putExtra("QUESTIONS" + j, questions[i]);
                intent.putExtra("OPTION_A" + j, reasoningQuizChoices[i]);
                intent.putExtra("OPTION_B" + j, choices[i]);
                intent.putExtra("OPTION_C" + j, quizItems[i]);
                intent.putExtra("OPTION_D" + j, quizChoices[i]);
                intent.putExtra("CORRECT_ANSWERS" + j, correctAnswers[i]);
                intent.putExtra("DESCRIPTIONS" + j, explanations[i]);
                intent.putExtra("USER_ANSWERS" + j, userAnswers[i]);
            } else {
                // A block that runs past an array's end stops there: a 15-question set with
                // startIndex 10 fills extras 1 to 5 and logs once.
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Clearing the static cursor first means the next set opens at its first question.
        resetProgress();
        if (tts != null) {
            tts.stop();
            // Rebuilding the menu makes onCreateOptionsMenu set the speaker icon again.
            invalidateOptionsMenu();
        }
        // No level list: back returns to the list of sets.
        startActivity(new Intent(getApplicationContext(), reasoning_main.class));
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
            // The icons show the stored toggles, so every menu rebuild picks up changes made
            // elsewhere.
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
            // speechOn is the value before the toggle. Turning speech off stops any speech in
            // progress, and turning it on reads the current question at once.
            boolean speechOn = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !speechOn);
            if (speechOn) {
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on : R.drawable.app_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            // soundOn is the new value. The players are not stopped, only muted or unmuted.
            boolean soundOn = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundOn);
            float volume = soundOn ? 1.0f : 0.0f;
            if (musicPlayer != null) musicPlayer.setVolume(volume, volume);
            if (effectPlayer != null) effectPlayer.setVolume(volume, volume);
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.app_volume_on : R.drawable.app_volume_off);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        // "_" marks a question without an explanation: the correct option is shown instead.
        String solution = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
        if (explanationLayout != null && explanationText != null) {
            if (solution.equals("_")) {
                explanationText.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
            } else {
                explanationText.setText("Explanation:-\n" + solution);
                // Only a real explanation is animated; the correct-answer fallback just appears.
                if (explanationAnimation != null) {
                    explanationLayout.startAnimation(explanationAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String getCorrectOptionText(int questionIndex) {
        // Expects lowercase "a" to "d"; any other letter gives "", leaving the fallback text
        // empty. A null entry throws NullPointerException, because switch on a null String does.
        switch (correctAnswers[questionIndex]) {
            case "a": return reasoningQuizChoices[questionIndex];
            case "b": return choices[questionIndex];
            case "c": return quizItems[questionIndex];
            case "d": return quizChoices[questionIndex];
            default: return "";
        }
    }

    public final void onAnswerSelected(String selectedAnswer) {
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= userAnswers.length || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid currentIndex: " + currentIndex);
            return;
        }
        // Any question reading in progress is cut off before the answer feedback.
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        // The solution is shown on every call, even when the lock turns the pick away.
        showSolution(currentIndex);
        // Only the first pick of a question is recorded; the next question clears the lock.
        if (answerLocked == 0) {
            answerLocked = 1;
            userAnswers[currentIndex] = selectedAnswer;
            // The comparison is exact and case-sensitive against the stored letter.
            boolean isCorrect = correctAnswers[currentIndex].equals(selectedAnswer);
            if (Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, isCorrect, 23));
            }
            answered[currentIndex] = true;
            highlightAnswer(selectedAnswer);
            setOptionsEnabled(false);
            answerShown = true;
            // listenButton is the skip button, so skipping is off once the question is answered.
            listenButton.setEnabled(false);
            String solution = explanations[currentIndex] != null ? explanations[currentIndex] : "_";
            if (Preferences.isSpeechEnabled(this) && tts != null) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String textToSpeak = solution.equals("_") ? prefix + "Explanation Not Available"
                        : (prefix + "Explanation: " + solution).replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Picked "b" with correct "d": row B gets background_one, then row D gets correct_answer. A
     * right pick leaves only that row marked.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
        String correct = correctAnswers[currentIndex];
        switch (selectedAnswer) {
            case "a": optionALayout.setBackgroundResource(correct.equals("a") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "b": optionBLayout.setBackgroundResource(correct.equals("b") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "c": optionCLayout.setBackgroundResource(correct.equals("c") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "d": optionDLayout.setBackgroundResource(correct.equals("d") ? R.drawable.correct_answer : R.drawable.background_one); break;
        }
        // On a wrong pick the correct row is marked as well.
        if (!selectedAnswer.equals(correct)) {
            switch (correct) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correct_answer); break;
            }
        }
    }

    /**
     * "_" blanks are read as pauses. "II" is matched only as a whole word, so "Part-III" becomes
     * "PartThree" while "Part-II" becomes "Part-Two"; "III" on its own is left unchanged.
     */
    public final String buildQuestionSpeech() {
        return (questionText.getText().toString().trim()
                + ". Option A: " + optionAText.getText()
                + ". Option B: " + optionBText.getText()
                + ". Option C: " + optionCText.getText()
                + ". Option D: " + optionDText.getText() + ".")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final void speakQuestion() {
        if (tts != null) {
            tts.speak(buildQuestionSpeech(), TextToSpeech.QUEUE_FLUSH, null, null);
            // Refreshes the speaker icon through onCreateOptionsMenu.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The players are released and set to null so that later null checks skip them; shutdown
        // frees the speech engine.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech and sound are stopped only if they are running, so nothing plays while the screen
        // is hidden.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (musicPlayer != null && musicPlayer.isPlaying()) musicPlayer.pause();
        if (effectPlayer != null && effectPlayer.isPlaying()) effectPlayer.pause();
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
        if (Preferences.isSpeechEnabled(this) && tts != null) {
            // After an answer, the explanation text is read with its "Explanation:-" or "Correct
            // Answer:-" heading; otherwise the question and its four options are read.
            String textToSpeak = answerShown ? explanationText.getText().toString() : buildQuestionSpeech();
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the players again when the screen is no longer visible, as onPause does.
        if (musicPlayer != null && musicPlayer.isPlaying()) musicPlayer.pause();
        if (effectPlayer != null && effectPlayer.isPlaying()) effectPlayer.pause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
