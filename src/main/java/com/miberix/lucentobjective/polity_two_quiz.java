/*
 * Runs one ten-question level of the polity_two quiz. onCreate loads the section's question
 * columns, points the static currentQuestion at the first question of the chosen level, and wires
 * the option rows, navigation buttons, speech engine and sound players. A tap on an option leads
 * to submitAnswer, which stores the chosen letter in speechText, colors the rows through
 * highlightOption, shows the explanation, and can play a sound and speak the result. showQuestion
 * redraws whatever index currentQuestion holds and restores any stored choice. Static counters are
 * shared with the listeners and cleared on back navigation, and getIntent packs the block's
 * questions and answers for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.PolityTwoQuizActions;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import settings.Preferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;
import app.quiz.PolityTwoNavListener;

public class polity_two_quiz extends AppCompatActivity {
    /**
     * Is 0 until an answer is recorded. submitAnswer records only while it is 0 and then sets it
     * to 1, so a second tap on the same question only shows the explanation again. onCreate,
     * resetProgress and onBackPressed set it back to 0.
     */
    public static int answerSubmitted;
    /**
     * onCreate sets this to the last index of the level, for example 29 for level 2. resetProgress
     * and onBackPressed set it to 0.
     */
    public static int answeredCount;
    /**
     * An absolute index into the column arrays, not a position within the level. showQuestion,
     * submitAnswer, highlightOption and getIntent all read it.
     */
    public static int currentQuestion;
    /**
     * Every write to this in this class sets it to 1.
     */
    public static int currentLevel = 1;
    public boolean[] answer;
    public boolean[] correct1;
    /**
     * These are parallel columns of the loaded set: the same index in questions, the four option
     * arrays, correctAnswers and explanations describes one question.
     */
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    /**
     * submitAnswer sets the entry for a question to true when it records an answer, whether or not
     * the answer is correct.
     */
    public boolean[] correctFlags;
    // Skip flags, written by PolityTwoNavListener when a question is skipped.
    public boolean[] answeredFlags;
    /**
     * Holds the correct option as a letter "a" to "d", compared exactly with the selected letter.
     * Any other value matches no option, so getOptionText returns "" and highlightOption marks no
     * row as correct.
     */
    public String[] correctAnswers;
    /**
     * An entry that is null or "_" means there is no explanation; showExplanation then shows the
     * correct option's text instead.
     */
    public String[] explanations;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public Button optionAButton;
    /**
     * By view id, onCreate binds optionBButton to quiz_prev, optionCButton to quiz_bookmark and
     * nextButton to quiz_skip.
     */
    public Button optionBButton;
    public Button optionCButton;
    public Button nextButton;
    public TextView questionView;
    public TextView score;
    public TextView explanationView;
    public TextView coins;
    /**
     * correctAnimation animates the explanation panel in, and wrongAnimation slides the question
     * in when the screen opens.
     */
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer mediaPlayer;
    public MediaPlayer wrongSound;
    public MediaPlayer correctSound;
    /**
     * Holds the letter the user chose for each question, or "" if unanswered. A non-empty entry
     * makes showQuestion lock that question, and getIntent sends the entry as the user's answer.
     */
    public String[] speechText;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    public TextToSpeech speech;
    public AdHelper adController;
    /**
     * Set to true by submitAnswer. Once it is true, onResume speaks the explanation text instead
     * of the question.
     */
    public boolean answered = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The section and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "polity_two", polity_two_main.sectionIndex));
        int level = polity_two_level.selectedLevel;
        // If QuestionBank.missingLevel reports that the level is absent, onCreate stops here,
        // before any view is found or any listener is set.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filling with "" lets showQuestion treat isEmpty as unanswered, and lets getIntent pass
        // an empty answer rather than null.
        speechText = new String[questions.length];
        Arrays.fill(speechText, "");
        correctFlags = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // Level k is questions 10k..10k+9; answeredCount is the last index of the level.
        currentQuestion = level * 10;
        answeredCount = currentQuestion + 9;
        answerSubmitted = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
            // The title always starts at the first of the level's ten questions.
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
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        optionCButton.setOnClickListener(new PolityTwoQuizActions(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new PolityTwoQuizActions(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new PolityTwoQuizActions(this, 4));
        // quiz_next and quiz_skip share PolityTwoNavListener and are told apart by the last
        // argument, 0 or 1. quiz_prev instead gets QuizNavListener, which is also given the level.
        findViewById(R.id.quiz_next).setOnClickListener(new PolityTwoNavListener(this, actionBar, 0));
        nextButton.setOnClickListener(new PolityTwoNavListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 22));
        // The first question of the level has no previous one.
        optionBButton.setEnabled(false);

        // TextToSpeech starts up asynchronously and reports readiness to the listener passed here.
        speech = new TextToSpeech(this, new TtsInitListener2(this, 23));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        // The players are created either way, because the sound setting only chooses a volume of 1
        // or 0. onOptionsItemSelected later changes that volume on the same players.
        // MediaPlayer.create returns null on failure, which is why every use is null-checked.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (wrongSound != null) wrongSound.setVolume(volume, volume);

        adController = new AdHelper(this, findViewById(R.id.ad_container));

        // This must come after the findViewById calls, since showQuestion writes to those views.
        showQuestion();
        questionView.startAnimation(wrongAnimation);
    }

    /**
     * These counters are static, so they outlive this activity. Clearing them lets the next quiz
     * start from zero, just as onBackPressed does.
     */
    public static void resetProgress() {
        answerSubmitted = 0;
        answeredCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
    }

    public final void setOptionsEnabled(boolean val) {
        // The null checks let this run even if the rows were never found.
        if (optionALayout != null)
            optionALayout.setEnabled(val);
        if (optionBLayout != null)
            optionBLayout.setEnabled(val);
        if (optionCLayout != null)
            optionCLayout.setEnabled(val);
        if (optionDLayout != null)
            optionDLayout.setEnabled(val);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new PolityTwoQuizActions(this, 5));
        optionBLayout.setOnClickListener(new PolityTwoQuizActions(this, 6));
        optionCLayout.setOnClickListener(new PolityTwoQuizActions(this, 0));
        optionDLayout.setOnClickListener(new PolityTwoQuizActions(this, 1));
    }

    public final void showQuestion() {
        // An index at or beyond the number of questions leaves the screen unchanged.
        if (currentQuestion < questions.length) {
            questionView.setText(questions[currentQuestion]);
            optionAView.setText(optionA[currentQuestion]);
            optionBView.setText(optionB[currentQuestion]);
            optionCView.setText(optionC[currentQuestion]);
            optionDView.setText(optionD[currentQuestion]);
            // Every row is reset to the neutral border first, so colors from the question shown
            // before do not carry over. highlightOption may then recolor the rows.
            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // A question that already has an answer is shown as answered and locked
            if (this.speechText != null &&
                    currentQuestion >= 0 &&
                    currentQuestion < this.speechText.length &&
                    !this.speechText[currentQuestion].isEmpty()) {
                highlightOption(this.speechText[currentQuestion]);
                setOptionsEnabled(false);
                showExplanation(currentQuestion);
            } else {
                // The question is unanswered, so the rows are enabled and the explanation panel is
                // hidden and emptied.
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    /**
     * This override replaces the launching intent, so any getIntent() call in this activity gets
     * this ResultActivity intent instead.
     */
    @Override
    public final Intent getIntent() {
        Intent result = new Intent(this, ResultActivity.class);
        int curQues = currentQuestion;
        // ei, computed by TextHelper.startIndex from currentQuestion, is the index of the first
        // question packed. It goes up by one on each pass, so passes 1 to 10 cover ten consecutive
        // indices.
        int ei = TextHelper.startIndex(curQues, 1, 10, 10);
        if (questions != null &&
                optionA != null &&
                optionB != null &&
                optionC != null &&
                optionD != null &&
                correctAnswers != null &&
                explanations != null &&
                speechText != null) {
            // Passes the ten questions of the current set, with the user's answers, as extras
            for (int l = 1; l <= 10; l++) {
                // If any column is too short, the intent is returned with only the questions
                // packed so far. For example, with 25 questions and ei starting at 20, indices 20
                // to 24 are packed and the return happens on pass 6.
                if (ei >= questions.length ||
                        ei >= optionA.length ||
                        ei >= optionB.length ||
                        ei >= optionC.length ||
                        ei >= optionD.length ||
                        ei >= correctAnswers.length ||
                        ei >= explanations.length ||
                        ei >= speechText.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return result;
                }

                // Each question's eight values go in this order: question, options A to D, correct
                // answer, explanation, and user answer. Each putAndNextKey call gets the value for
                // the current key and the name of the next field, and returns the key the
                // following line uses. The last value is put directly.
                String key = TextHelper.keyFor(l, "QUESTIONS");
                key = TextHelper.putAndNextKey(result, key, questions[ei], "OPTION_A", l);
                key = TextHelper.putAndNextKey(result, key, optionA[ei], "OPTION_B", l);
                key = TextHelper.putAndNextKey(result, key, optionB[ei], "OPTION_C", l);
                key = TextHelper.putAndNextKey(result, key, optionC[ei], "OPTION_D", l);
                key = TextHelper.putAndNextKey(result, key, optionD[ei], "CORRECT_ANSWERS", l);
                key = TextHelper.putAndNextKey(result, key, correctAnswers[ei], "DESCRIPTIONS", l);
                key = TextHelper.putAndNextKey(result, key, explanations[ei], "USER_ANSWERS", l);
                result.putExtra(key, speechText[ei]);
                ei++;
            }
            return result;
        } else {
            // With any array null, the ResultActivity intent carries no question extras.
            Log.e("getIntent", "One or more arrays are null.");
        }

        return result;
    }

    @Override
    public final void onBackPressed() {
        // The same static reset as resetProgress, so the next quiz starts from zero.
        answerSubmitted = 0;
        answeredCount = 0;
        currentQuestion = 0;
        currentLevel = 1;
        if (speech != null) {
            speech.stop();
            // This rebuilds the menu through onCreateOptionsMenu, which sets the icons again from
            // the stored preferences.
            invalidateOptionsMenu();
        }
        // The level list is opened first, and then the default back handling closes this screen.
        startActivity(new Intent(getApplicationContext(), polity_two_level.class));
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Limits the shared quiz menu to the about, speech, sound and share items.
        MenuItems.showOnly(menu, R.id.about, R.id.sound, R.id.quiz_sound, R.id.nav_share);

        MenuItem soundItem = menu.findItem(R.id.sound);
        if (soundItem != null) {
            // The speech icon shows the stored speech preference, not whether speech is playing
            // right now.
            int icon = Preferences.isSpeechEnabled(this)
                    ? R.drawable.ads_ventilation
                    : R.drawable.ads_ventilation_off;
            soundItem.setIcon(icon);
        }

        MenuItem quizSoundItem = menu.findItem(R.id.quiz_sound);
        if (quizSoundItem != null) {
            int quizIcon = Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_audio_on
                    : R.drawable.ic_audio_off;
            quizSoundItem.setIcon(quizIcon);
        }

        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
            startActivity(intent);
            return true;
        } else if (id == R.id.sound) {
            // Toggles reading aloud. Turning it on reads the current question at once, and turning
            // it off stops any speech in progress.
            boolean enabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !enabled);

            if (!enabled) {
                speakQuestion();
            } else if (speech != null) {
                speech.stop();
                invalidateOptionsMenu();
            }

            // The icon is read back from the preference that was just written, so it matches the
            // new state.
            item.setIcon(Preferences.isSpeechEnabled(this)
            ? R.drawable.ads_ventilation
            : R.drawable.ads_ventilation_off);
            return true;
        } else if (id == R.id.quiz_sound) {
            // Toggles the answer sounds by changing the volume of the existing players, so they
            // are never recreated.
            boolean enabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, enabled);

            if (enabled) {
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (wrongSound != null) wrongSound.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (wrongSound != null) wrongSound.setVolume(0f, 0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_audio_on
                    : R.drawable.ic_audio_off);
            return true;
        } else if (id == R.id.nav_share) {
            AppShareHelper.shareApp(this);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow clears progress and leaves exactly like the back button.
        onBackPressed();
        return true;
    }
    public final void showExplanation(int questionIndex) {
        // Guard against invalid index
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // Fetch explanation for the given question
        String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";

        // Guard against null layout or views
        if (explanationLayout != null && explanationView != null) {
            // For example, if explanations[i] is null and correctAnswers[i] is "c", the panel
            // shows "Correct Answer:-" followed by optionC[i], with no animation. Only a real
            // explanation gets correctAnimation.
            if (explanation.equals("_")) {
                String correctAnswerText = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationView.setText(correctAnswerText);
            } else {
                String explanationText = "Explanation:-\n" + explanation;
                explanationView.setText(explanationText);
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }

            explanationLayout.setVisibility(RelativeLayout.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }
    public final String buildSpeechText() {
        StringBuilder sb = new StringBuilder();

        // replaceAll treats the two string resources as regular expressions. The question text has
        // them removed before it is read aloud.
        String qText = questionView
                .getText()
                .toString()
                .replaceAll(getString(R.string.aria_label), "")
                .replaceAll(getString(R.string.open_to_answer), "")
                .trim();

        sb.append(qText).append(". Option A: ");
        sb.append(optionAView.getText()).append(". Option B: ");
        sb.append(optionBView.getText()).append(". Option C: ");
        sb.append(optionCView.getText()).append(". Option D: ");
        sb.append(optionDView.getText()).append(".");

        // Underscores become spaces. "-III" is replaced before "-I", so it becomes "Three" rather
        // than "OneII". A standalone "II" becomes "Two"; for example, "Part-II" is read as
        // "Part-Two".
        return sb
                .toString()
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }
    public final String getOptionText(int questionIndex) {
        // Maps the correct letter to its option text, and returns "" for any other letter.
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default: return "";
        }
    }


    public final void submitAnswer(String selectedOption) {

        int i = currentQuestion;
        // An out-of-range index returns here, before speech is stopped or the explanation is
        // shown.
        if (i < 0 || i >= explanations.length || i >= speechText.length || i >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return; // Avoid proceeding with invalid index
        }
        // Any question still being read aloud is cut off before the result is handled.
        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }
        // This runs on every tap, so tapping again on an answered question still shows the
        // explanation.
        showExplanation(currentQuestion);
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            // Remember the option chosen for this question
            speechText[currentQuestion] = selectedOption;
            // The comparison is exact and case-sensitive, so "A" does not match "a".
            boolean isCorrect = correctAnswers[currentQuestion].equals(selectedOption);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    Runnable soundRunnable = new SoundPlayRunnable(polity_two_quiz.this, true, 22);
                    // runOnUiThread runs the runnable immediately when the caller is already on
                    // the UI thread.
                    runOnUiThread(soundRunnable);
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    Runnable soundRunnable = new SoundPlayRunnable(polity_two_quiz.this, false, 22);
                    runOnUiThread(soundRunnable);
                }
            }
            correctFlags[currentQuestion] = true;
            highlightOption(selectedOption);
            // Disable options
            setOptionsEnabled(false);
            answered = true;
            // The skip button is disabled once the question has an answer.
            nextButton.setEnabled(false);
            String explanation = explanations[currentQuestion] != null ? explanations[currentQuestion] : "_";

            if (Preferences.isSpeechEnabled(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String toSpeak = explanation.equals("_")
                        ? prefix + "Explanation Not Available"
                        : prefix + "Explanation: " + explanation;
                // Longer forms are replaced first, so "-III" does not turn into "OneII". Here
                // "Part-II" becomes "PartTwo", with no hyphen, unlike in buildSpeechText.
                toSpeak = toSpeak.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued, so only the result is spoken.
                speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }


        }
    }
    /**
     * Called when speech is switched on from the menu.
     */
    public final void speakQuestion() {
        if (speech != null) {
            String speakText = buildSpeechText();
            speech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }
    public final void highlightOption(String selectedOption) {
        // First every row is set to unselected, then the chosen row turns green or red. For
        // example, if "b" is chosen and "d" is correct, B is marked incorrect, D correct, and A
        // and C stay unselected. The result always refers to the question at currentQuestion.
        optionALayout.setBackgroundResource(R.drawable.unselected_bg);
        optionBLayout.setBackgroundResource(R.drawable.unselected_bg);
        optionCLayout.setBackgroundResource(R.drawable.unselected_bg);
        optionDLayout.setBackgroundResource(R.drawable.unselected_bg);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
        }

        // On a wrong answer, also mark the correct option
        if (!selectedOption.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is released and then set to null, so the null checks elsewhere skip it
        // afterwards.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }

        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adController != null) adController.destroyBanner();
        // shutdown frees the speech engine, so it cannot be used after this point.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops speech and pauses any sound that is playing.
        if (speech != null && speech.isSpeaking()) {
            speech.stop();
        }

        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adController != null) adController.pauseBanner();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so with speech on, the first question is sent
        // to be spoken when the screen opens.
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && speech != null) {
            String speakText = answered ? explanationView.getText().toString() : buildSpeechText();
             speech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
        }


    }
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Pauses the sounds and the banner just as onPause does, but leaves speech alone.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adController != null) adController.pauseBanner();
    }
}
