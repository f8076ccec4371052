/*
 * Runs one ten-question level of a four-option quiz on an Android screen. onCreate loads the
 * topic's columns of question, option, answer and explanation strings and points the static
 * currentQuestion at the level's first index. It then wires each button to listener objects that
 * get this activity, and shows the first question. A chosen option goes through submitAnswer,
 * which records the choice once, colours the rows, reveals the explanation and may play a sound
 * and speak the result; showQuestion redraws any index and replays a stored answer. getIntent
 * packs the level's questions and the user's answers for ResultActivity, and the static counters
 * are cleared on leaving.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.EcoOneQuizClickListener;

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
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;
import app.quiz.EcoOneQuizClickListener2;

public class eco_one_quiz extends AppCompatActivity {

    /**
     * Gate of 0 or 1: submitAnswer records a choice only while it is 0 and then sets it to 1, and
     * onCreate, resetProgress and onBackPressed put it back to 0. Being public static, it is
     * shared by every instance and any other class.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    public static int currentQuestion;    // index of the question currently displayed
    /**
     * Every assignment in this class sets it to 1.
     */
    public static int currentLevel = 1;
    public boolean[] answeredFlags;
    public boolean[] resultFlags;
    /**
     * submitAnswer sets the slot to true for every recorded answer, whatever the result.
     */
    public boolean[] correctFlags;
    public AdHelper adController;
    public Button skipButton;
    public Button backButton;
    public Button submitButton;
    public Button nextButton;
    public String[] questions;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;

    public String[] correctAnswers;
    public String[] explanations;
    public String[] spokenTexts;          // the user's chosen answer for each question (empty when unanswered)
    public TextView questionText;
    public TextView progressText;
    public TextView optionAText, optionBText, optionCText, optionDText;
    public TextView descriptionText;
    public TextView correctText;
    public Animation correctAnimation;
    public Animation wrongAnimation;
    /**
     * Set by submitAnswer and not cleared in this class; onResume uses it to choose between
     * speaking the panel text and the question.
     */
    public boolean hasAnswered = false;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public RelativeLayout feedbackLayout;
    public MediaPlayer correctSound;
    public MediaPlayer secondSoundPlayer;

    public TextToSpeech speech;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The topic and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "eco_one", eco_one_main.selectedTopic));
        int level = eco_one_level.levelIndex;
        // If missingLevel reports true, onCreate returns before any column is read or any view or
        // listener is bound.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // Columns are used by position: 0 the question, 1 to 4 options A to D, 5 the correct
        // letter, 6 the explanation; all indexing below uses the same index across them.
        questions = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        optionDTexts = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filling with empty strings lets showQuestion call isEmpty() on any slot and read "" as
        // not yet answered.
        spokenTexts = new String[questions.length];
        Arrays.fill(spokenTexts, "");
        correctFlags = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        currentQuestion = level * 10;
        // For levelIndex 2 this gives a start of 20 and a last index of 29.
        wrongCount = currentQuestion + 9;
        answerSubmitted = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
            // The same action bar is passed to the navigation listeners below.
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
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        descriptionText = findViewById(R.id.quiz_explanation);
        // nextButton is the prev-role button (QuizNavListener disables it at the level start).
        nextButton = findViewById(R.id.quiz_prev);
        backButton = findViewById(R.id.quiz_bookmark);
        skipButton = findViewById(R.id.quiz_skip);
        // wrongAnimation slides the question text in at the end of onCreate; correctAnimation
        // plays on the feedback panel in showSolution when an explanation exists.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // The option rows must be bound above before their listeners are attached here.
        setOptionListeners();
        backButton.setOnClickListener(new EcoOneQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new EcoOneQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new EcoOneQuizClickListener(this, 4));
        // The next and skip buttons share EcoOneQuizClickListener2 with numbers 0 and 1, and both
        // also get the action bar.
        findViewById(R.id.quiz_next).setOnClickListener(new EcoOneQuizClickListener2(this, actionBar, 0));
        skipButton.setOnClickListener(new EcoOneQuizClickListener2(this, actionBar, 1));
        nextButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 8));
        // The first question of the level has no previous one.
        nextButton.setEnabled(false);

        // The engine initialises asynchronously and reports to TtsInitListener2; speak calls made
        // before it is ready are not heard.
        speech = new TextToSpeech(this, new TtsInitListener2(this, 9));
        // MediaPlayer.create returns null when the player cannot be built, hence the null checks
        // wherever these players are used.
        correctSound = MediaPlayer.create(this, R.raw.corect);
        secondSoundPlayer = MediaPlayer.create(this, R.raw.wrong);
        // The stored sound preference sets the starting volume; onOptionsItemSelected later
        // switches the same two players between 1 and 0 instead of recreating them.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (secondSoundPlayer != null) secondSoundPlayer.setVolume(volume, volume);

        // The banner is paused, resumed, loaded and destroyed from the lifecycle methods below.
        adController = new AdHelper(this, findViewById(R.id.ad_container));

        // The question is drawn before the animation starts, so the slide carries the new text.
        showQuestion();
        questionText.startAnimation(wrongAnimation);
    }

    /**
     * Clears the same four statics as onBackPressed without touching any instance state.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    // enable or disable the four option containers as a group
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    // attach the per-option click handlers
    public final void setOptionListeners() {
        // The rows for A, B, C and D get the numbers 5, 6, 0 and 1.
        optionALayout.setOnClickListener(new EcoOneQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new EcoOneQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new EcoOneQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new EcoOneQuizClickListener(this, 1));
    }

    /**
     * Redraws the question at currentQuestion; an index at or past the end of questions leaves the
     * screen unchanged.
     */
    public final void showQuestion() {
        if (currentQuestion < questions.length) {
            questionText.setText(questions[currentQuestion]);
            optionAText.setText(optionATexts[currentQuestion]);
            optionBText.setText(optionBTexts[currentQuestion]);
            optionCText.setText(optionCTexts[currentQuestion]);
            optionDText.setText(optionDTexts[currentQuestion]);

            // Reset the option background
            optionALayout.setBackgroundResource(R.drawable.option_background);
            optionBLayout.setBackgroundResource(R.drawable.option_background);
            optionCLayout.setBackgroundResource(R.drawable.option_background);
            optionDLayout.setBackgroundResource(R.drawable.option_background);

            // Show the solution only if the question was already answered
            if (spokenTexts != null && currentQuestion >= 0 && currentQuestion < spokenTexts.length &&
                    !spokenTexts[currentQuestion].isEmpty()) {

                // Highlight the answer
                highlightOptions(spokenTexts[currentQuestion]);

                // Disable the options
                setOptionsEnabled(false);

                // Show the solution
                showSolution(currentQuestion);
                return;
            }
            // Enable the options and hide the feedback
            setOptionsEnabled(true);
            feedbackLayout.setVisibility(View.INVISIBLE);
            descriptionText.setText("");
        }
    }


    /**
     * Any call to getIntent() on this activity gets this result intent, so the extras of the
     * intent that started the screen are not reachable through it.
     */
    @Override
    public final Intent getIntent() {
        // Each call builds a new Intent aimed at ResultActivity instead of returning the intent
        // that started this activity.
        Intent intent = new Intent(this, ResultActivity.class);

        // first question of the current block of ten
        int levelStartQuestion = TextHelper.clamp(currentQuestion, 1, 10, 10);

        // Check the arrays
        if (questions == null || optionATexts == null || optionBTexts == null ||
                optionCTexts == null || optionDTexts == null || correctAnswers == null ||
                explanations == null || spokenTexts == null) {
            // With any array missing, ResultActivity gets an intent with no question extras.
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Ten rounds: round i writes the extras numbered i for the question at levelStartQuestion,
        // which then moves up by one. If it starts at 20, round 1 covers index 20 and round 10
        // covers index 29.
        for (int i = 1; i <= 10; i++) {
            // Check that levelStartQuestion stays inside the array bounds
            if (levelStartQuestion >= questions.length ||
                    levelStartQuestion >= optionATexts.length ||
                    levelStartQuestion >= optionBTexts.length ||
                    levelStartQuestion >= optionCTexts.length ||
                    levelStartQuestion >= optionDTexts.length ||
                    levelStartQuestion >= correctAnswers.length ||
                    levelStartQuestion >= explanations.length ||
                    levelStartQuestion >= spokenTexts.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            // each call stores one extra and returns the key for the next one
            String key = TextHelper.keyFor(i, "QUESTIONS");
            // The value stored belongs to the key passed in, and the name given is for the next
            // key. So the question goes under QUESTIONS, option A under OPTION_A, and so on to the
            // explanation under DESCRIPTIONS; the key returned for USER_ANSWERS takes the chosen
            // answer.
            key = TextHelper.putExtraAndNextKey(intent, key, questions[levelStartQuestion], "OPTION_A", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionATexts[levelStartQuestion], "OPTION_B", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionBTexts[levelStartQuestion], "OPTION_C", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionCTexts[levelStartQuestion], "OPTION_D", i);
            key = TextHelper.putExtraAndNextKey(intent, key, optionDTexts[levelStartQuestion], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, correctAnswers[levelStartQuestion], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndNextKey(intent, key, explanations[levelStartQuestion], "USER_ANSWERS", i);
            intent.putExtra(key, spokenTexts[levelStartQuestion]);

            levelStartQuestion++;
        }
        return intent;
    }

    // Leaving the quiz resets its progress and returns to the level-select screen
    @Override
    public final void onBackPressed() {
        // Reset the static quiz progress so the next visit starts from the first question
        answerSubmitted = 0;
        wrongCount = 0;
        currentQuestion = 0;
        currentLevel = 1;

        // Speech is stopped so it does not run on after the screen is left, and the menu is
        // rebuilt.
        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }

        // Send the user back to the level-select screen
        Intent intent = new Intent(getApplicationContext(), eco_one_level.class);
        startActivity(intent);

        // super.onBackPressed finishes this screen after the level screen has been started.
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItems.showOnly(menu, R.id.action_audio, R.id.action_sound, R.id.action_rate, R.id.action_share);
        MenuItem audioItem = menu.findItem(R.id.action_audio);
        if (audioItem != null)
            audioItem.setIcon(Preferences.isSpeechEnabled(this)?R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null)
            soundItem.setIcon(Preferences.isSoundEnabled(this)?R.drawable.ic_volume_up
                    : R.drawable.ic_volume_off);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The audio item flips the speech preference: turning it off stops current speech, and
        // turning it on reads the shown question aloud at once.
        if (id == R.id.action_audio) {
            boolean currentMode = Preferences.isSpeechEnabled(this);
            boolean newMode = !currentMode;
            Preferences.setSpeechEnabled(this, newMode);
            if (!newMode) {
                if (speech != null) {
                    speech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_sound) {
            boolean newMode = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newMode);
            if (newMode) {
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (secondSoundPlayer != null) secondSoundPlayer.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (secondSoundPlayer != null) secondSoundPlayer.setVolume(0f, 0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_volume_up
                    : R.drawable.ic_volume_off);
            return true;
        } else if (id == R.id.action_rate){
            // Opens the address held in the rate_url string resource with a view intent.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_share) {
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
     * Fills and shows the feedback panel for any valid index, answered or not; submitAnswer and
     * showQuestion both call it.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is handled like "_", the marker for no explanation. Then the panel
        // shows the correct option's text instead, for example optionCTexts at that index for
        // letter "c", and no animation plays.
        String description = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
        if (feedbackLayout != null && descriptionText != null) {
            if (description.equals("_")) {
                String correctOptionText = getCorrectOptionText(questionIndex);
                descriptionText.setText("Correct Answer:-\n".concat(correctOptionText));
            } else {
                descriptionText.setText("Explanation:-\n".concat(description));
                if (correctAnimation != null)
                    feedbackLayout.startAnimation(correctAnimation);
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Reads the text now in the views, not the arrays, so it speaks what showQuestion last drew.
     * replaceAll treats both string resources as regular expressions. The replacements run in
     * order: "_" becomes a space, "-III" becomes "Three" before "-I" can match inside it, and a
     * standalone "II" becomes "Two"; for example "Part-III" becomes "PartThree".
     */
    public final String buildQuestionSpeech() {
        return new StringBuilder(questionText.getText().toString()
                .replaceAll(getString(R.string.questions_span), "")
                .replaceAll(getString(R.string.question_heading), "")
                .trim())
                .append(". Option A: ")
                .append(optionAText.getText().toString())
                .append(". Option B: ")
                .append(optionBText.getText().toString())
                .append(". Option C: ")
                .append(optionCText.getText().toString())
                .append(". Option D: ")
                .append(optionDText.getText().toString())
                .append(".")
                .toString().replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    /**
     * Maps the stored lower-case letter to that option's text; any other value, upper case
     * included, gives an empty string.
     */
    public final String getCorrectOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionATexts[questionIndex];
            case "b":
                return optionBTexts[questionIndex];
            case "c":
                return optionCTexts[questionIndex];
            case "d":
                return optionDTexts[questionIndex];
            default:
                return "";
        }
    }

    /**
     * Rejects an index outside the explanation, correct-answer or chosen-answer arrays.
     * showSolution runs on every call, but the answer is recorded, scored and voiced only while
     * answerSubmitted is 0, so a second tap on the same question only redraws the panel.
     */
    public final void submitAnswer(String selectedAnswer) {
        if (currentQuestion < 0 || (currentQuestion >= explanations.length)
                || currentQuestion >= spokenTexts.length
                || currentQuestion >= correctAnswers.length
        ) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }

        // Any reading of the question is cut off before the feedback.
        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }

        showSolution(currentQuestion);

        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            spokenTexts[currentQuestion] = selectedAnswer;
            // The match is exact and case-sensitive against the stored letter.
            boolean isCorrect = correctAnswers[currentQuestion].equals(selectedAnswer);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    // The sound plays on the UI thread through SoundPlayRunnable, with true for a
                    // right answer and false for a wrong one.
                    runOnUiThread(new SoundPlayRunnable(this,true,8));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this,false,8));
                }
            }
            correctFlags[currentQuestion] = true;
            highlightOptions(selectedAnswer);
            setOptionsEnabled(false);
            hasAnswered = true;
            // Skipping is blocked once the question has an answer.
            skipButton.setEnabled(false);

            // Uses the same "_" marker for a missing explanation as showSolution.
            String explanation = explanations[currentQuestion] != null ? explanations[currentQuestion] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String speechText = "";
                speechText += isCorrect ? "Correct answer. " : "Wrong answer. ";
                speechText += explanation.equals("_") ? "Explanation Not Available" : "Explanation: ".concat(explanation);
                // Replacements go from longest to shortest so "-III" is not first turned into
                // "OneII"; for example "Class-II" becomes "ClassTwo".
                speechText = speechText.replace("-III", "Three");
                speechText = speechText.replace("-II", "Two");
                speechText = speechText.replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued or being spoken.
                speech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Judges rows against correctAnswers at currentQuestion, not at a passed index, so
     * currentQuestion must already point at the question shown. Every row first gets the plain
     * border, then the chosen row gets the correct or wrong style. For example, choosing "b" when
     * the answer is "d" leaves A and C plain, B wrong and D correct.
     */
    public final void highlightOptions(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.option_default_border);
        optionBLayout.setBackgroundResource(R.drawable.option_default_border);
        optionCLayout.setBackgroundResource(R.drawable.option_default_border);
        optionDLayout.setBackgroundResource(R.drawable.option_default_border);
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a"))
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionALayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b"))
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionBLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c"))
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionCLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d"))
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionDLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
        }
        // On a wrong pick, also mark the right option
        if (!selectedAnswer.equals(correctAnswers[currentQuestion])) {
            // A choice outside a to d leaves every row plain except the correct one.
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
            }
        }
    }

    /**
     * Does nothing while the engine object is null; QUEUE_FLUSH replaces anything being spoken,
     * and the menu is rebuilt afterwards.
     */
    public final void speakQuestion() {
        if (speech != null) {
            String questionSpeech = buildQuestionSpeech();
            speech.speak(questionSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and set to null so the null checks elsewhere skip them; the speech
        // engine is stopped and shut down.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (secondSoundPlayer != null) {
            secondSoundPlayer.release();
            secondSoundPlayer = null;
        }
        if (adController != null) adController.destroyBanner();
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped rather than paused, so onResume starts it again from the beginning.
        if (speech != null && speech.isSpeaking()) speech.stop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (secondSoundPlayer != null && secondSoundPlayer.isPlaying()) secondSoundPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resumeBanner();
            adController.loadBanner();
        }
        // Speech restarts only when enabled: after an answer it reads the panel text, which begins
        // with the "Correct Answer" or "Explanation" heading; otherwise it reads the rebuilt
        // question. This also runs at first start, when the engine may not be ready yet.
        if (Preferences.isSpeechEnabled(this) && speech != null) {
            String textToSpeak = hasAnswered ? descriptionText.getText().toString()
                    : buildQuestionSpeech();
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the effect players and the banner as onPause does but leaves speech alone, since
        // onPause runs before onStop and has already stopped it.
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (secondSoundPlayer != null && secondSoundPlayer.isPlaying()) secondSoundPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }
}
