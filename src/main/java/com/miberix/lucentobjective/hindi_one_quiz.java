/*
 * Runs one ten-question level of a multiple-choice quiz screen. onCreate loads a chapter's
 * question columns, fixes the level's index range in static counters, and binds the views,
 * listeners, text-to-speech and two sound players. showCurrentQuestion fills the question and four
 * options for currentIndex. selectAnswer handles a pick once: it records it in selectedAnswers,
 * colours the options through highlightAnswer and reveals the answer through showSolution. Option
 * taps, navigation and toolbar actions go to listener objects that receive this activity and work
 * on its public fields and methods. getIntent is overridden to package the level's questions and
 * the user's answers for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.QuizActionListener2;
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
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.HindiQuizClickListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;

public class hindi_one_quiz extends AppCompatActivity {
    public AdHelper adManager;
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView scoreTextView;
    public TextView progressTextView;
    public TextToSpeech tts;

    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;

    public RelativeLayout solutionLayout;
    public Button submitButton;

    public TextView explanationTextView;
    public Animation solutionAnimation;
    /**
     * Parallel arrays filled from QuestionBank columns 0 to 6, so entry j of each array belongs to
     * question j.
     */
    public String[] questions;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;
    /**
     * These counters are static, so their values outlive any one instance and are shared by all of
     * them. In this class correctCount works as a per-question answered flag (0 or 1), and
     * wrongCount holds the level's last question index rather than a count.
     */
    public static int correctCount = 0;
    public static int wrongCount = 0;
    /**
     * An absolute index into the question arrays, not a position within the level.
     */
    public static int currentIndex = 0;
    public static int currentLevel = 1;
    /**
     * Holds the letters "a" to "d", which selectAnswer, highlightAnswer and getOptionText compare
     * against the option codes.
     */
    public String[] correctAnswers;
    public String[] explanations;
    /**
     * An empty string means the question is unanswered. The array is pre-filled with "" so that
     * showCurrentQuestion can call isEmpty without a null check.
     */
    public String[] selectedAnswers;
    /**
     * Created in onCreate from the raw resources corect and wrong. MediaPlayer.create can return
     * null, which is why every use is null-checked.
     */
    public MediaPlayer firstMediaPlayer;
    public MediaPlayer secondMediaPlayer;
    public Button showAnswerButton;

    /**
     * Restores the same defaults that onBackPressed sets.
     */
    public static void reset() {
        correctCount = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
    }

    public boolean[] answerChecked;
    /**
     * Set to true in selectAnswer for each question that gets a pick.
     */
    public boolean[] questionAnswered;
    public boolean[] questionSeen;
    /**
     * Once true, onResume rereads the explanation text instead of the question.
     */
    public boolean answerShown = false;
    public Button backButton;
    public Button nextButton;
    public Button actionButton;
    public Animation shakeAnimation;
    public Animation questionSlideAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "hindi_one", hindi_one_main.selectedIndex));
        int level = hindi_one_level.levelSelection;
        // When the level is missing, onCreate returns before any array, view or player is set.
        // getIntent and the lifecycle methods null-check for that state.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        optionDTexts = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Sized to the whole chapter, not the level, because currentIndex is absolute.
        selectedAnswers = new String[questions.length];
        Arrays.fill(selectedAnswers, "");
        questionAnswered = new boolean[questions.length];
        questionSeen = new boolean[questions.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        currentIndex = level * 10;
        // For example, level 2 gives currentIndex 20 and wrongCount 29.
        wrongCount = currentIndex + 9;
        // Clearing the answered flag lets the level's first question accept a pick.
        correctCount = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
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
        solutionLayout = findViewById(R.id.quiz_explanation_layout);
        explanationTextView = findViewById(R.id.quiz_explanation);
        backButton = findViewById(R.id.quiz_prev);
        actionButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        questionSlideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        solutionAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        // Each listener receives this activity and a mode number. quiz_next and quiz_skip share
        // HindiQuizClickListener with modes 0 and 1.
        actionButton.setOnClickListener(new QuizActionListener2(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new QuizActionListener2(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new QuizActionListener2(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new HindiQuizClickListener(this, actionBar, 0));
        nextButton.setOnClickListener(new HindiQuizClickListener(this, actionBar, 1));
        backButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 12));
        // The first question of the level has no previous one.
        backButton.setEnabled(false);

        // The engine initializes asynchronously and reports to TtsInitListener2.
        tts = new TextToSpeech(this, new TtsInitListener2(this, 13));
        firstMediaPlayer = MediaPlayer.create(this, R.raw.corect);
        secondMediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        // With sound off the players are kept but muted, so the sound toggle can later raise the
        // volume without recreating them.
        float volume = settings.Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (firstMediaPlayer != null) firstMediaPlayer.setVolume(volume, volume);
        if (secondMediaPlayer != null) secondMediaPlayer.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // The first question is shown before its slide-in animation starts.
        showCurrentQuestion();
        questionTextView.startAnimation(questionSlideAnimation);
    }

    // Enables or disables the four option layouts
    public final void setOptionsEnabled(boolean isEnabled) {
        // The null checks let this run even if the layouts were never bound.
        if (optionALayout != null) optionALayout.setEnabled(isEnabled);
        if (optionBLayout != null) optionBLayout.setEnabled(isEnabled);
        if (optionCLayout != null) optionCLayout.setEnabled(isEnabled);
        if (optionDLayout != null) optionDLayout.setEnabled(isEnabled);
    }

    // The number selects which action the shared listener performs
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new QuizActionListener2(this, 5));
        optionBLayout.setOnClickListener(new QuizActionListener2(this, 6));
        optionCLayout.setOnClickListener(new QuizActionListener2(this, 0));
        optionDLayout.setOnClickListener(new QuizActionListener2(this, 1));
    }

    public final void showCurrentQuestion() {
        // Does nothing when currentIndex is past the end of the chapter.
        if (currentIndex < questions.length) {
            // Set question text and options
            questionTextView.setText(questions[currentIndex]);
            optionATextView.setText(optionATexts[currentIndex]);
            optionBTextView.setText(optionBTexts[currentIndex]);
            optionCTextView.setText(optionCTexts[currentIndex]);
            optionDTextView.setText(optionDTexts[currentIndex]);

            // Reset the background for all options
            optionALayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionBLayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionCLayout.setBackgroundResource(R.drawable.quiz_unselected);
            optionDLayout.setBackgroundResource(R.drawable.quiz_unselected);

            // Check if the current question was previously answered
            if (selectedAnswers != null && currentIndex >= 0 && currentIndex < selectedAnswers.length && !selectedAnswers[currentIndex].isEmpty()) {
                highlightAnswer(selectedAnswers[currentIndex]); // Highlight the selected answer
                setOptionsEnabled(false); // Disable further selection
                showSolution(currentIndex); // Show the solution for the answered question
            } else {
                // If not answered, enable options for interaction
                setOptionsEnabled(true);
                solutionLayout.setVisibility(View.INVISIBLE); // Hide solution layout
                explanationTextView.setText(""); // Clear explanation text
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Because this overrides getIntent, any caller of getIntent gets this freshly built
        // ResultActivity intent rather than the one that started the activity.
        Intent intent = new Intent(this, ResultActivity.class);
        // Result extras are numbered 1 to 10, while j walks the absolute question indices starting
        // at this block start.
        int start = TextHelper.blockStartIndex(currentIndex, 1, 10, 10);

        if (questions == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                optionDTexts == null || correctAnswers == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        for (int i = 1, j = start; i <= 10; i++, j++) {
            // If the block runs past the end of any array, the loop stops and the result gets
            // fewer than ten numbered entries.
            if (j >= questions.length || j >= optionATexts.length || j >= optionBTexts.length ||
                    j >= optionCTexts.length || j >= optionDTexts.length || j >= correctAnswers.length ||
                    j >= explanations.length || j >= selectedAnswers.length) {

                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            // For example, with start 20, QUESTIONS1 holds questions[20] and QUESTIONS10 holds
            // questions[29].
            intent.putExtra("QUESTIONS" + i, questions[j]);
            intent.putExtra("OPTION_A" + i, optionATexts[j]);
            intent.putExtra("OPTION_B" + i, optionBTexts[j]);
            intent.putExtra("OPTION_C" + i, optionCTexts[j]);
            intent.putExtra("OPTION_D" + i, optionDTexts[j]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[j]);
            intent.putExtra("DESCRIPTIONS" + i, explanations[j]);
            intent.putExtra("USER_ANSWERS" + i, selectedAnswers[j]);
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // These are the same resets as reset(), so the next quiz opened starts from the defaults.
        correctCount = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
        // Stop TTS if it's speaking
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        // Start another activity using an Intent
        Intent intent = new Intent(getApplicationContext(), hindi_one_level.class);
        startActivity(intent);

        // Call the superclass implementation of onBackPressed
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItems.showOnly(menu, R.id.action_app_maker, R.id.action_speech, R.id.action_sound, R.id.action_more_apps);

        MenuItem speechItem = menu.findItem(R.id.action_speech);
        // Icons mirror the stored preferences. Each invalidateOptionsMenu call elsewhere reruns
        // this method and refreshes them.
        if (speechItem != null) {
            speechItem.setIcon(settings.Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on
                    : R.drawable.app_speaker_off);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            boolean isSoundOn = settings.Preferences.isSoundEnabled(this);
            int soundIconRes = isSoundOn ? R.drawable.app_volume_on : R.drawable.app_volume_off;
            soundItem.setIcon(soundIconRes);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_app_maker) {
            // Opens the address held in the app_perc string resource in whatever app handles
            // ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_perc)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_speech) {
            // The old value is read and its inverse stored. Turning speech off stops current
            // speech, and turning it on reads the current question at once.
            boolean isSpeechOn = settings.Preferences.isSpeechEnabled(this);
            settings.Preferences.setSpeechEnabled(this, !isSpeechOn);

            if (isSpeechOn) {
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            item.setIcon(settings.Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on
                    : R.drawable.app_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            // isSoundOn is the new value. The volume change applies to the existing players, and
            // selectAnswer also checks the preference before playing.
            boolean isSoundOn = !settings.Preferences.isSoundEnabled(this);
            settings.Preferences.setSoundEnabled(this, isSoundOn);

            if (isSoundOn) {
                if (firstMediaPlayer != null) {
                    firstMediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (secondMediaPlayer != null) {
                    secondMediaPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (firstMediaPlayer != null) {
                    firstMediaPlayer.setVolume(0.0f, 0.0f);
                }
                if (secondMediaPlayer != null) {
                    secondMediaPlayer.setVolume(0.0f, 0.0f);
                }
            }

            item.setIcon(settings.Preferences.isSoundEnabled(this) ? R.drawable.app_volume_on
                    : R.drawable.app_volume_off);
            return true;
        } else if (id == R.id.action_more_apps) {
            AppShareHelper.openMoreApps(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showSolution(final int questionIndex) {
        // Bounds are checked against explanations only. getOptionText indexes the other arrays
        // with the same index.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String solution = explanations[questionIndex];
        // A null explanation is treated like the "_" marker.
        if (solution == null) {
            solution = "_";
        }

        if (solutionLayout != null && explanationTextView != null) {
            // With no explanation, the correct option's text is shown instead. For example, with
            // correctAnswers[j] "c" it shows "Correct Answer:-" and then optionCTexts[j]. Only a
            // real explanation gets the grow animation.
            if (solution.equals("_")) {
                String msg = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationTextView.setText(msg);
            } else {
                explanationTextView.setText("Explanation:-\n" + solution);
                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }
            solutionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        StringBuilder combinedText = new StringBuilder();
        // replaceAll treats the two resource strings as regular expressions, so any regex
        // metacharacters in them have special meaning.
        String questionText = questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_prefix), "")
                .replaceAll(getString(R.string._q1_placeholder), "").trim();
        combinedText.append(questionText).append(". ");
        combinedText.append("Option A: ").append(optionATextView.getText().toString()).append(". ");
        combinedText.append("Option B: ").append(optionBTextView.getText().toString()).append(". ");
        combinedText.append("Option C: ").append(optionCTextView.getText().toString()).append(". ");
        combinedText.append("Option D: ").append(optionDTextView.getText().toString()).append(".").append(" ");

        // Order matters: "-III" is replaced before "-I", otherwise "Part-III" would become
        // "PartOneII". "Part-III" gives "PartThree". For "Part-II" the word-boundary rule gives
        // "Part-Two", and the later "-I" replace no longer matches.
        return combinedText.toString().replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    public final String getOptionText(int questionIndex) {
        // Only lowercase "a" to "d" map to an option; any other value gives "".
        return switch (correctAnswers[questionIndex]) {
            case "a" -> optionATexts[questionIndex];
            case "b" -> optionBTexts[questionIndex];
            case "c" -> optionCTexts[questionIndex];
            case "d" -> optionDTexts[questionIndex];
            default -> "";
        };
    }

    public final void selectAnswer(String option) {
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= selectedAnswers.length
                || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid currentIndex: " + currentIndex);
            return;
        }

        // Stopping speech first keeps the reading of the question from running over the answer
        // feedback.
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        // The solution is shown before the guard below, so repeated taps only redisplay it.
        showSolution(currentIndex);

        // Scoring, sound, highlighting and speech run only while correctCount is 0; this method
        // sets it to 1 and never clears it.
        if (correctCount != 0) {
            return;
        }
        correctCount = 1;
        selectedAnswers[currentIndex] = option;
        // The pick is compared as a string with the stored letter, so "A" would count as wrong
        // against "a".
        boolean isCorrect = correctAnswers[currentIndex].equals(option);

        if (isCorrect) {
            if (settings.Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, true, 12));
            }
        } else {
            if (settings.Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, false, 12));
            }
        }

        // The flags and visuals below are set only on the first pick for a question.
        questionAnswered[currentIndex] = true;

        highlightAnswer(option);
        setOptionsEnabled(false);

        answerShown = true;
        // Once a pick is made, quiz_skip is disabled so the answered question cannot be skipped.
        nextButton.setEnabled(false);

        String explanation = explanations[currentIndex];
        if (settings.Preferences.isSpeechEnabled(this)) {
            String ttsText = isCorrect ? "Correct answer. " : "Wrong answer. ";
            // The same "_" or null marker used in showSolution selects the fallback phrase.
            if (explanation == null || explanation.equals("_")) {
                ttsText += "Explanation Not Available";
            } else {
                // The order here differs from buildQuestionSpeech. "-II" is replaced directly, so
                // "Part-II" becomes "PartTwo", whereas the question text gives "Part-Two".
                ttsText = (ttsText + "Explanation: " + explanation)
                        .replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
            }
            tts.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void highlightAnswer(String selectedOption) {
        // Starts from option_background, whereas showCurrentQuestion resets to quiz_unselected, so
        // answered questions keep a different base look.
        int defaultOption = R.drawable.option_background;

        optionALayout.setBackgroundResource(defaultOption);
        optionBLayout.setBackgroundResource(defaultOption);
        optionCLayout.setBackgroundResource(defaultOption);
        optionDLayout.setBackgroundResource(defaultOption);

        // For example, picking "b" when the answer is "d" marks B with incorrect_answer here, and
        // the block below marks D with correct_answer.
        switch (selectedOption) {
            case "a" -> {
                if (correctAnswers[currentIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "b" -> {
                if (correctAnswers[currentIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "c" -> {
                if (correctAnswers[currentIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "d" -> {
                if (correctAnswers[currentIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
        }

        // After a wrong pick, the correct option is also marked. This covers an unmatched pick
        // value too, since no case above applies to it.
        if (!selectedOption.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a" -> optionALayout.setBackgroundResource(R.drawable.correct_answer);
                case "b" -> optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                case "c" -> optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                case "d" -> optionDLayout.setBackgroundResource(R.drawable.correct_answer);
            }
        }
    }

    public final void speakQuestion() {
        if (tts != null) {
            String combinedText = buildQuestionSpeech();
            // QUEUE_FLUSH drops any speech still queued. Invalidating the menu reruns
            // onCreateOptionsMenu so the icons follow the preferences.
            tts.speak(combinedText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and set to null so later null checks skip them.
        if (firstMediaPlayer != null) {
            firstMediaPlayer.release();
            firstMediaPlayer = null;
        }
        if (secondMediaPlayer != null) {
            secondMediaPlayer.release();
            secondMediaPlayer = null;
        }

        if (adManager != null) {
            adManager.destroyBanner();
        }
        // shutdown frees the engine, after which this activity no longer uses tts.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech and playback stop while the screen is hidden. onResume speaks again from the
        // start.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (firstMediaPlayer != null && firstMediaPlayer.isPlaying()) {
            firstMediaPlayer.pause();
        }
        if (secondMediaPlayer != null && secondMediaPlayer.isPlaying()) {
            secondMediaPlayer.pause();
        }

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
        // This also runs right after onCreate, so with speech on the question is read when the
        // screen opens and again each time it returns.
        if (settings.Preferences.isSpeechEnabled(this) && tts != null) {
            // After an answer, the visible explanation text is read, including its "Explanation:-"
            // or "Correct Answer:-" heading.
            String textToRead = answerShown ?
                    explanationTextView.getText().toString() :
                    buildQuestionSpeech();
            tts.speak(textToRead, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Pauses the players and banner again. Speech was already stopped in onPause.
        super.onStop();
        if (firstMediaPlayer != null && firstMediaPlayer.isPlaying()) {
            firstMediaPlayer.pause();
        }
        if (secondMediaPlayer != null && secondMediaPlayer.isPlaying()) {
            secondMediaPlayer.pause();
        }

        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

}
