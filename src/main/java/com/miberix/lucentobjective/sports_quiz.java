/*
 * Runs one ten-question level of the sports quiz. onCreate loads the section's question columns,
 * sets activeQuestionIndex to the level's first question, wires the option rows and buttons to
 * listener objects, and shows the question. onAnswerSelected takes a chosen option letter, stores
 * it in speechTexts, plays a sound, marks the rows and shows the solution; showQuestion rebuilds
 * that state when an answered question is shown again. Progress lives in static fields, so it
 * outlives this instance and is reset in onCreate, resetProgress and onBackPressed. getIntent
 * packages the current block of ten, with the user's answers, for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.SportsQuizActionListener;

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
import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.DeferredTask;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.SportsQuizNavListener;
import app.quiz.TtsInitListener2;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public class sports_quiz extends AppCompatActivity{
    /**
     * Parallel arrays filled in onCreate from QuestionBank columns 0 to 6; one index picks the
     * same question in every one of them.
     */
    public String[] questionTexts;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;
    public String[] correctAnswers;
    public String[] explanations;
    /**
     * Holds the option letter chosen for each question, indexed like questionTexts; an empty
     * string means not yet answered. showQuestion reads it to restore an answered question, and
     * getIntent sends it as USER_ANSWERS.
     */
    public String[] speechTexts;


    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView resultTextView;
    public TextView explanationView;
    public TextView scoreTextView;

    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button answerButton;

    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout feedbackLayout;

    public AdHelper adController;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;
    /**
     * Set to 1 by the first answer to the current question; while it is 1, onAnswerSelected only
     * shows the solution and records nothing.
     */
    public static int answerSubmitted;
    /**
     * onCreate sets this to the last index of the level, so level 3 gives 39; resetProgress and
     * onBackPressed set it to 0.
     */
    public static int wrongCount;
    /**
     * Absolute index into the question arrays, not 0 to 9 within the level; level 3 starts at 30.
     */
    public static int activeQuestionIndex;
    public static int round = 1;

    /**
     * checkedFlags[i] becomes true when question i receives its first answer.
     */
    public boolean[] checkedFlags;
    public boolean[] answeredFlags;
    /**
     * Once true, onResume speaks the explanation view's text instead of the question.
     */
    public boolean answerRevealed = false;

    public TextToSpeech textToSpeech;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The section picked in sports_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "sports", sports_main.selectedLevel));
        int level = sports_level.levelIndex;
        // When QuestionBank.missingLevel reports true, onCreate returns before any array, view or
        // listener is set up.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questionTexts = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        optionDTexts = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // Filling with empty strings rather than leaving nulls lets showQuestion call isEmpty on
        // every entry.
        speechTexts = new String[questionTexts.length];
        Arrays.fill(speechTexts, "");
        checkedFlags = new boolean[questionTexts.length];
        answeredFlags = new boolean[questionTexts.length];
        // Example: level 2 covers questions 20 to 29, so wrongCount becomes 29.
        activeQuestionIndex = level * 10;
        wrongCount = activeQuestionIndex + 9;
        // The answer gate and round are static, so values left by an earlier quiz screen would
        // otherwise carry over.
        answerSubmitted = 0;
        round = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title counts within the level, so it starts at 1/10 whatever the absolute index is.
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
        explanationView = findViewById(R.id.quiz_explanation);
        // Field names do not match the view ids: optionBButton is the previous-question button,
        // optionCButton the bookmark button and answerButton the skip button.
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        answerButton = findViewById(R.id.quiz_skip);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        optionCButton.setOnClickListener(new SportsQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new SportsQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new SportsQuizActionListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new SportsQuizNavListener(this, actionBar, 0));
        answerButton.setOnClickListener(new SportsQuizNavListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 24));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        // TextToSpeech initialises asynchronously and reports to TtsInitListener2 when ready.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 26));
        // DeferredTask kind 1 creates correctSound and effectPlayer.
        runOnUiThread(new DeferredTask(this, 1));
        adController = new AdHelper(this, findViewById(R.id.ad_container));

        // showQuestion runs only after every view is found, since it writes to all four option
        // rows and the feedback layout.
        showQuestion();
        questionTextView.startAnimation(fadeOutAnimation);
    }

    /**
     * Sets the same static values as onBackPressed; wrongCount becomes 0 here, while onCreate
     * recomputes it from the level.
     */
    public static void resetProgress(){
        answerSubmitted = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        round = 1;
    }

    public final void setOptionsEnabled(boolean enabled) {
        // The null checks let this run even when the views were never looked up.
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new SportsQuizActionListener( this, 5));
        optionBLayout.setOnClickListener(new SportsQuizActionListener( this, 6));
        optionCLayout.setOnClickListener(new SportsQuizActionListener( this, 0));
        optionDLayout.setOnClickListener(new SportsQuizActionListener( this, 1));
    }

    /**
     * Shows the question at activeQuestionIndex and does nothing once the index is past the end. A
     * question with a stored answer comes back answered, with rows marked, options disabled and
     * the solution visible; otherwise options are enabled and feedback is hidden.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionATexts[activeQuestionIndex]);
            optionBTextView.setText(optionBTexts[activeQuestionIndex]);
            optionCTextView.setText(optionCTexts[activeQuestionIndex]);
            optionDTextView.setText(optionDTexts[activeQuestionIndex]);

            // Backgrounds are reset first because highlightOptions leaves coloured rows from the
            // previous question.
            optionALayout.setBackgroundResource(R.drawable.btn_rounded);
            optionBLayout.setBackgroundResource(R.drawable.btn_rounded);
            optionCLayout.setBackgroundResource(R.drawable.btn_rounded);
            optionDLayout.setBackgroundResource(R.drawable.btn_rounded);

            if (speechTexts != null) {
                if (activeQuestionIndex >= 0 && activeQuestionIndex < speechTexts.length) {
                    String speechText = speechTexts[activeQuestionIndex];
                    if (!speechText.isEmpty()) {
                        // Example: if speechTexts[23] is "b", showing question 23 again re-marks B
                        // and the correct row as after the original answer, with no sound or
                        // speech, since onAnswerSelected is not called.
                        highlightOptions(speechTexts[activeQuestionIndex]);
                        setOptionsEnabled(false);
                        showSolution(activeQuestionIndex);
                        return;
                    }
                }
            }
            setOptionsEnabled(true);
            feedbackLayout.setVisibility(View.INVISIBLE);
            explanationView.setText("");
        }
    }

    /**
     * Returns a new Intent for ResultActivity that carries up to ten questions of the current
     * block, with keys numbered 1 to 10.
     */
    @Override
    public final Intent getIntent(){
        // Overriding getIntent means any caller of getIntent() on this activity gets this
        // ResultActivity intent, not the intent that started the activity.
        Intent intent = new Intent(this, ResultActivity.class);
        // first question index of the current block of ten
        int startIndex = TextHelper.roundStartIndex(activeQuestionIndex, 1, 10, 10);
        // If any array is null, the intent is still returned, but with no question extras.
        if (questionTexts == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                optionDTexts == null || correctAnswers == null || explanations == null || speechTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        // Example: with startIndex 20 and 25 questions, keys 1 to 5 carry questions 20 to 24, then
        // the length check fails, a warning is logged and keys 6 to 10 are absent.
        for (int x = 1; x <= 10; x++) {
            if (startIndex < questionTexts.length && startIndex < optionATexts.length &&
                    startIndex < optionBTexts.length && startIndex < optionCTexts.length &&
                    startIndex < optionDTexts.length && startIndex < correctAnswers.length &&
                    startIndex < explanations.length && startIndex < speechTexts.length) {
                intent.putExtra("QUESTIONS" + x, questionTexts[startIndex]);
                intent.putExtra("OPTION_A" + x, optionATexts[startIndex]);
                intent.putExtra("OPTION_B" + x, optionBTexts[startIndex]);
                intent.putExtra("OPTION_C" + x, optionCTexts[startIndex]);
                intent.putExtra("OPTION_D" + x, optionDTexts[startIndex]);
                intent.putExtra("CORRECT_ANSWERS" + x, correctAnswers[startIndex]);
                intent.putExtra("DESCRIPTIONS" + x, explanations[startIndex]);
                // USER_ANSWERS is the chosen letter, or an empty string for an unanswered
                // question.
                intent.putExtra("USER_ANSWERS" + x, speechTexts[startIndex]);
                startIndex++;
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Clears the shared progress, then opens the level list before the default back handling
        // closes this screen.
        answerSubmitted = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        round = 1;
        if(textToSpeech != null){
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), sports_level.class));
        super.onBackPressed();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared menu resource is narrowed to the four items that onOptionsItemSelected
        // handles.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_tts, R.id.action_sound, R.id.action_share);


        MenuItem ttsItem = menu.findItem(R.id.action_tts);
        if (ttsItem != null) {

            // Icons follow the stored preferences each time the menu is built, which is why
            // methods that change speech call invalidateOptionsMenu.
            ttsItem.setIcon(Preferences.isTtsEnabled(this) ? R.mipmap.ic_tts : R.mipmap.ic_tts_off);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {

            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.mipmap.ic_audio : R.mipmap.ic_audio_off);
        }
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.more_apps_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_tts) {

            // currentStatus is the value before the toggle: turning speech off stops any
            // utterance, and turning it on reads the current question straight away.
            boolean currentStatus = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !currentStatus);

            if (currentStatus) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }


            item.setIcon(Preferences.isTtsEnabled(this) ? R.mipmap.ic_tts : R.mipmap.ic_tts_off);
            return true;
        } else if (id == R.id.action_sound) {
            // Volumes change on the existing players, so muting also covers a player already
            // created; onAnswerSelected checks the same preference before posting a sound.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);


            if (isSoundEnabled) {

                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f);
                }
            } else {

                if (correctSound != null) {
                    correctSound.setVolume(0f, 0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0f, 0f);
                }
            }


            item.setIcon(Preferences.isSoundEnabled(this) ? R.mipmap.ic_audio : R.mipmap.ic_audio_off);
            return true;
        } else if (id == R.id.action_share) {

            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as back, including the progress reset.
        onBackPressed();
        return true;
    }


    public final void showSolution(int questionIndex) {

        // Out-of-range indexes are logged and ignored.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        if (explanation == null) {
            // A null explanation is handled like the "_" marker.
            explanation = "_";
        }

        if (feedbackLayout != null && explanationView != null) {

            // "_" marks a question without an explanation
            if (explanation.equals("_")) {
                // With no explanation, the text of the correct option is shown instead; key "c"
                // shows optionCTexts[i]. This branch does not play the fade-in animation.
                String correctAnswerText = getCorrectAnswerText(questionIndex);
                explanationView.setText("Correct Answer:-\n" + correctAnswerText);
            } else {

                explanationView.setText("Explanation:-\n" + explanation);


                if (fadeInAnimation != null)
                    feedbackLayout.startAnimation(fadeInAnimation);
            }

            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }


    public final String buildSpeechText() {
        // Reads the displayed text rather than the arrays, so it speaks whatever the views show.
        // The two resource strings go to replaceAll and so act as regular expressions.
        String questionText = questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_number), "")
                .replaceAll(getString(R.string.sports_quiz), "")
                .trim();

        StringBuilder speechContent = new StringBuilder(questionText);
        speechContent.append(". Option A: ").append(optionATextView.getText().toString());
        speechContent.append(". Option B: ").append(optionBTextView.getText().toString());
        speechContent.append(". Option C: ").append(optionCTextView.getText().toString());
        speechContent.append(". Option D: ").append(optionDTextView.getText().toString()).append(".");

        // Order matters: "-III" is replaced before "-I", otherwise "Henry-III" would become
        // "HenryOneII". Traced: "Henry-III" gives "Henry-Three", "Rocky II" gives "Rocky Two"
        // through the word-boundary pattern, and "Part-I" gives "PartOne".
        return speechContent.toString().replace("_", " ").replace("-III", "-Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    public final String getCorrectAnswerText(int questionIndex) {
        // Keys match as lowercase a to d only; any other key returns an empty string, so
        // showSolution then shows "Correct Answer:-" with nothing after it.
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


    public final void onAnswerSelected(String selectedOption) {

        // Returns with no effect when activeQuestionIndex lies outside any array this method reads
        // or writes.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length
                || activeQuestionIndex >= speechTexts.length
                || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }


        // Any reading of the question is cut off before feedback starts.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }


        // The solution is shown on every call, including taps after the first answer, but only the
        // first answer is recorded below.
        showSolution(activeQuestionIndex);


        // Only the first answer given to a question is taken
        if (answerSubmitted == 0) {

            answerSubmitted = 1;

            // Storing the letter lets showQuestion restore this state and getIntent report it. The
            // comparison with the key is exact, so "A" would not match "a".
            speechTexts[activeQuestionIndex] = selectedOption;
            boolean isSubmittedAnswerCorrect = correctAnswers[activeQuestionIndex].equals(selectedOption);


            if (isSubmittedAnswerCorrect) {

                // The sound preference is checked here, so with sound off no runnable is posted at
                // all.
                if (Preferences.isSoundEnabled(this)) {


                    runOnUiThread(new SoundPlayRunnable(this, true, 24));
                }
            }

            else {
                if (Preferences.isSoundEnabled(this)) {


                    runOnUiThread(new SoundPlayRunnable(this, false, 24));
                }
            }


            checkedFlags[activeQuestionIndex] = true;


            highlightOptions(selectedOption);


            setOptionsEnabled(false);

            answerRevealed = true;


            answerButton.setEnabled(false);


            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
            if (Preferences.isTtsEnabled(this)) {


                // Example: a right answer whose explanation is "Won in Rome-II" is spoken as
                // "Correct answer. Explanation: Won in RomeTwo"; "-III" is replaced before "-II"
                // and "-II" before "-I" so the longer numerals stay whole.
                String speechText = isSubmittedAnswerCorrect ? "Correct answer. " : "Wrong answer. ";
                if (explanation.equals("_")) {

                    speechText += "Explanation Not Available";
                } else {
                    speechText += "Explanation: " + explanation;


                    // Roman numerals are spelled out for the speech engine
                    speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                }

                // QUEUE_FLUSH drops anything still queued, so this replaces any earlier utterance.
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    /**
     * Looks up the key through activeQuestionIndex, so it must run while that index points at the
     * question the letter belongs to; showQuestion and onAnswerSelected both call it that way.
     */
    public final void highlightOptions(String selectedOption) {

        // Every row is blanked first so only the selected and correct rows carry a mark.
        optionALayout.setBackgroundResource(R.mipmap.blankbackground);
        optionBLayout.setBackgroundResource(R.mipmap.blankbackground);
        optionCLayout.setBackgroundResource(R.mipmap.blankbackground);
        optionDLayout.setBackgroundResource(R.mipmap.blankbackground);


        View selectedLayout;
        switch (selectedOption) {
            case "a":
                selectedLayout = optionALayout;
                break;
            case "b":
                selectedLayout = optionBLayout;
                break;
            case "c":
                selectedLayout = optionCLayout;
                break;
            case "d":
                selectedLayout = optionDLayout;
                break;
            default:
                selectedLayout = null;
        }

        if (selectedLayout != null) {

            // A right choice gets the drawable named incorrect and a wrong choice the one named
            // wrongness; the correct row below also gets incorrect, so the correct option looks
            // the same in both cases.
            if (correctAnswers[activeQuestionIndex].equals(selectedOption)) {
                selectedLayout.setBackgroundResource(R.mipmap.incorrect);
            } else {
                selectedLayout.setBackgroundResource(R.mipmap.wrongness);
            }
        }


        // On a wrong answer, also mark the correct option
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            View correctLayout;
            // An unrecognised key leaves the correct row unmarked.
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    correctLayout = optionALayout;
                    break;
                case "b":
                    correctLayout = optionBLayout;
                    break;
                case "c":
                    correctLayout = optionCLayout;
                    break;
                case "d":
                    correctLayout = optionDLayout;
                    break;
                default:
                    correctLayout = null;
            }
            if (correctLayout != null) {
                correctLayout.setBackgroundResource(R.mipmap.incorrect);
            }
        }
    }


    /**
     * Does nothing when the engine was never created; otherwise the question and its four options
     * replace any current utterance.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speechText = buildSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);

            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Players are released and nulled so the null checks in onPause, onStop and the sound
        // toggle skip them afterwards.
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

        if (textToSpeech != null) {
            // stop ends the current utterance before shutdown frees the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();


        // Speech, sounds and the banner are paused here; onResume starts speech over from the
        // beginning instead of continuing it.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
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
        super.onResume();


        if (adController != null) {
            // The banner is loaded again on every resume before it is resumed.
            adController.loadBanner();
            adController.resumeBanner();
        }


        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // After an answer, the explanation view's text is read, including its "Explanation:-"
            // or "Correct Answer:-" prefix; before an answer, the question and options are read.
            String speechText = answerRevealed ?
                    explanationView.getText().toString() :
                    buildSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();


        // Speech is not stopped here because onPause, which runs before onStop, has already done
        // so.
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
