/*
 * Runs one ten-question level of the "modern" quiz chapter. onCreate loads the chapter's question
 * columns, points the static activeQuestionIndex at the level's first question and wires listener
 * objects that call back into this activity's public methods and fields. showQuestion draws the
 * question at activeQuestionIndex and restores an earlier answer if one is stored.
 * onAnswerSelected records the first answer, plays a sound, highlights options, shows the
 * explanation and can speak the result. getIntent packs the level's ten questions and the user's
 * answers for ResultActivity, and the lifecycle methods pause, resume and release speech, media
 * and the banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.ModernQuizClickListener;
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
import java.util.Arrays;
import app.quiz.ModernQuizNextListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;

public class modern_quiz extends AppCompatActivity {

    /**
     * These statics outlive the screen instance. resetProgress and onBackPressed must reset them
     * to the same starting values.
     */
    // 0 until an answer has been given for the current question
    public static int answerLocked2 = 0;
    /**
     * Set in onCreate to the index of the level's last question, activeQuestionIndex + 9; for
     * level 3 that is 30 + 9 = 39.
     */
    public static int wrongCount = 0;
    /**
     * Index into the whole chapter's arrays, not a position within the level; level 2 starts at
     * 20.
     */
    public static int activeQuestionIndex = 0;
    /**
     * Set to 1 at each of the three reset points (onCreate, resetProgress, onBackPressed).
     */
    public static int currentLevel = 1;

    /**
     * Parallel columns that share one index per question. userAnswers holds the option string
     * passed to onAnswerSelected, or "" while unanswered.
     */
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions, userAnswers;
    /**
     * answered is set true for a question once its first answer is recorded; answeredFlags is only
     * allocated here.
     */
    public boolean[] answered, answeredFlags;
    public TextView questionText, explanationTextView, scoreText, descriptionText, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    /**
     * This class binds only optionButtonB, C and D, to the quiz_prev, quiz_bookmark and quiz_skip
     * views.
     */
    public Button optionButtonA, optionButtonB, optionButtonC, optionButtonD;
    /**
     * wrongAnimation slides the question text in on start; correctAnimation plays on the
     * explanation panel.
     */
    public Animation correctAnimation, wrongAnimation;
    /**
     * Set true after an answer; onResume reads it to choose between speaking the explanation and
     * speaking the question.
     */
    public boolean answerLocked = false;
    public AdHelper adController;
    /**
     * Released and nulled in onDestroy; the sound menu item only changes their volume.
     */
    public MediaPlayer effectsPlayer, backgroundMusicPlayer;
     public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, descriptionLayout;
     public TextToSpeech textToSpeech;

    /**
     * Builds the screen in a fixed order: load data and counters, bind views and listeners, create
     * speech, sound and ad helpers, then draw the first question. Listeners receive this activity
     * and read its public fields when clicked.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in modern_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "modern", modern_main.counter));
        int level = modern_level.selectedLevel;
        // When the level is missing, the method returns before any array, view field or listener
        // is set, so setOptionsEnabled's null checks are the only guard later calls find.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        descriptions = c[6];
        // Filling with "" rather than leaving nulls lets showQuestion treat an empty entry as
        // unanswered.
        userAnswers = new String[questions.length];
        Arrays.fill(userAnswers, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // Example: level 2 gives activeQuestionIndex 20 and wrongCount 29, the level's first and
        // last indexes.
        activeQuestionIndex = level * 10;
        wrongCount = activeQuestionIndex + 9;
        answerLocked2 = 0;
        currentLevel = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title starts at 1/10 because the index starts at the level's first question.
        actionBar.setTitle("1/10");

        questionText = findViewById(R.id.quiz_question);
        optionATextView = findViewById(R.id.quiz_option_a);
        optionBTextView = findViewById(R.id.quiz_option_b);
        optionCTextView = findViewById(R.id.quiz_option_c);
        optionDTextView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        descriptionLayout = findViewById(R.id.quiz_explanation_layout);
        explanationTextView = findViewById(R.id.quiz_explanation);
        optionButtonB = findViewById(R.id.quiz_prev);
        optionButtonC = findViewById(R.id.quiz_bookmark);
        optionButtonD = findViewById(R.id.quiz_skip);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionListeners();
        optionButtonC.setOnClickListener(new ModernQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new ModernQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new ModernQuizClickListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new ModernQuizNextListener(this, actionBar, 0));
        optionButtonD.setOnClickListener(new ModernQuizNextListener(this, actionBar, 1));
        optionButtonB.setOnClickListener(new QuizNavListener(this, level, actionBar, 18));
        // The first question of the level has nothing before it.
        optionButtonB.setEnabled(false);

        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 19));
        backgroundMusicPlayer = MediaPlayer.create(this, R.raw.corect);
        effectsPlayer = MediaPlayer.create(this, R.raw.wrong);
        adController = new AdHelper(this, findViewById(R.id.ad_container));

        // The data arrays and views must be set before showQuestion, which reads both.
        showQuestion();
        questionText.startAnimation(wrongAnimation);
    }

     /**
      * Puts the four statics back to their declared starting values; onCreate instead derives
      * activeQuestionIndex and wrongCount from the selected level.
      */
     public static void resetProgress() {
         answerLocked2 = 0;
         wrongCount = 0;
         activeQuestionIndex = 0;
         currentLevel = 1;
     }

     /**
      * Each null check lets this run even when onCreate returned early and no rows were bound.
      */
     public final void setOptionsEnabled(boolean enabled) {
         if (optionALayout != null) optionALayout.setEnabled(enabled);
         if (optionBLayout != null) optionBLayout.setEnabled(enabled);
         if (optionCLayout != null) optionCLayout.setEnabled(enabled);
         if (optionDLayout != null) optionDLayout.setEnabled(enabled);
     }

     /**
      * Rows A, B, C and D get click codes 5, 6, 0 and 1, which are not in letter order, so each
      * code must stay paired with its row.
      */
     public final void setOptionListeners() {
         optionALayout.setOnClickListener(new ModernQuizClickListener(this, 5));
         optionBLayout.setOnClickListener(new ModernQuizClickListener(this, 6));
         optionCLayout.setOnClickListener(new ModernQuizClickListener(this, 0));
         optionDLayout.setOnClickListener(new ModernQuizClickListener(this, 1));
     }

     /**
      * Shows the question at activeQuestionIndex. If a non-empty answer is stored, it replays the
      * highlight, locks the options and shows the solution; otherwise it unlocks the options and
      * hides and clears the explanation.
      */
     public final void showQuestion() {
         // An index past the end does nothing, so the previous question stays on screen.
         if (activeQuestionIndex < questions.length) {
             questionText.setText(questions[activeQuestionIndex]);
             optionATextView.setText(optionA[activeQuestionIndex]);
             optionBTextView.setText(optionB[activeQuestionIndex]);
             optionCTextView.setText(optionC[activeQuestionIndex]);
             optionDTextView.setText(optionD[activeQuestionIndex]);

             // Reset option backgrounds
             optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
             // The rounded border drawn here differs from the plain background highlightAnswer
             // sets on every row.
             optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
             optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
             optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

             // Highlight the correct and incorrect answers based on user's answer if available
             if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                 highlightAnswer(userAnswers[activeQuestionIndex]);
                 setOptionsEnabled(false);
                 showSolution(activeQuestionIndex); // Display solution for the selected answer
             } else {
                 setOptionsEnabled(true);
                 descriptionLayout.setVisibility(View.INVISIBLE);
                 explanationTextView.setText("");
             }
         }
     }


    /**
     * Resets the same four statics as resetProgress, stops any speech, opens modern_level, then
     * lets the superclass finish this screen.
     */
    @Override
    public final void onBackPressed() {
        answerLocked2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            // Rebuilds the options menu so its icons are redrawn from the stored preferences.
            invalidateOptionsMenu();
        }
        Intent intent = new Intent(getApplicationContext(), modern_level.class);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Overrides the platform method, so every getIntent call on this activity returns a new
     * ResultActivity intent, not the intent that launched it. If any column array is null, the
     * intent comes back with no extras.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        int startIndex = TextHelper.i(activeQuestionIndex, 1, 10, 10);

        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Keys are numbered 1 to 10. For example, a startIndex of 20 puts questions[20] under
        // QUESTIONS1 and questions[29] under QUESTIONS10.
        for (int i = 1; i <= 10; i++) {
            int index = startIndex + i - 1;
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length ||
                    index >= optionD.length || index >= correctAnswers.length || index >= descriptions.length ||
                    index >= userAnswers.length) {
                // Breaking at the first out-of-range index leaves that key number and all higher
                // ones unset.
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }

            intent.putExtra("QUESTIONS" + i, questions[index]);
            intent.putExtra("OPTION_A" + i, optionA[index]);
            intent.putExtra("OPTION_B" + i, optionB[index]);
            intent.putExtra("OPTION_C" + i, optionC[index]);
            intent.putExtra("OPTION_D" + i, optionD[index]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS" + i, descriptions[index]);
            intent.putExtra("USER_ANSWERS" + i, userAnswers[index]);
        }

        return intent;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Only these four menu items stay shown, and two of them get icons that match the current
        // speech and sound preferences.
        MenuItems.showOnly(menu, R.id.action_share_audio, R.id.action_speak, R.id.action_sound_toggle, R.id.action_share_app);

        MenuItem speakerItem = menu.findItem(R.id.action_speak);
        if (speakerItem != null) speakerItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

        MenuItem soundItem = menu.findItem(R.id.action_sound_toggle);
        if (soundItem != null) soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_baseline_volume_up : R.drawable.ic_baseline_volume_off);

        return true;
    }

    /**
     * Each handled item returns true so the superclass does not also handle it; any other id falls
     * through to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_audio) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.audio_link)));
            startActivity(intent);
            return true;

        } else if (id == R.id.action_speak) {
            // Flips the stored preference. Turning speech on speaks the current question at once,
            // and turning it off stops any speech in progress.
            boolean enable = !Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, enable);
            if (enable) speakQuestion();
            else if (textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();
            }
            // The icon is read back from the stored preference, not from the local flag.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        } else if (id == R.id.action_sound_toggle) {
            // Sound is muted by setting both players' volume to zero, so they keep their playback
            // state and the preference gates later sound effects.
            boolean soundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundEnabled);
            if (soundEnabled) {
                if (backgroundMusicPlayer != null) backgroundMusicPlayer.setVolume(1.0f, 1.0f);
                if (effectsPlayer != null) effectsPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (backgroundMusicPlayer != null) backgroundMusicPlayer.setVolume(0.0f, 0.0f);
                if (effectsPlayer != null) effectsPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_baseline_volume_up : R.drawable.ic_baseline_volume_off);
            return true;

        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
            return true;

        }
        else return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar up arrow takes the same path as the back button, including the static reset.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows the explanation panel for a question. A description of "_" or null means none is
     * stored, so the correct option's text is shown instead. The grow animation plays only for a
     * real explanation.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String description = descriptions[questionIndex] != null ? descriptions[questionIndex] : "_";

        if (descriptionLayout != null && explanationTextView != null) {
            if (description.equals("_")) {
                explanationTextView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationTextView.setText("Explanation:-\n" + description);
                if (correctAnimation != null) descriptionLayout.startAnimation(correctAnimation);
            }
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Used by speakQuestion and by onResume while no answer is locked.
     */
    public final String buildSpeechText() {
        // replaceAll reads the two string resources as regular expressions, so any metacharacters
        // in them act as patterns. Underscores become spaces, then "-III" becomes "-Three" and "II"
        // as a whole word becomes "Two" before "-I" becomes "One", so "Part-II" gives "Part-Two".
        return (questionText.getText().toString().replaceAll(getString(R.string.quiz_question), "").replaceAll(getString(R.string.quiz_question2), "").trim()
                + ". Option A: " + optionATextView.getText().toString()
                + ". Option B: " + optionBTextView.getText().toString()
                + ". Option C: " + optionCTextView.getText().toString()
                + ". Option D: " + optionDTextView.getText().toString()
                + "." + " ").replace("_", " ").replace("-III", "-Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    /**
     * Maps the stored answer letter to that option's text. For example, correctAnswers[i] = "c"
     * returns optionC[i]; any value other than lowercase "a" to "d" returns "".
     */
    public final String getOptionText(int productSelected) {
        switch (correctAnswers[productSelected]) {
            case "a":
                return optionA[productSelected];
            case "b":
                return optionB[productSelected];
            case "c":
                return optionC[productSelected];
            case "d":
                return optionD[productSelected];
            default:
                return "";
        }
    }

    /**
     * Handles a tap on an option. Only the first call per question records the answer, and the
     * static answerLocked2 gates this. Sound, highlighting, locking and spoken feedback all happen
     * inside that first call.
     */
    public final void onAnswerSelected(String selectedOption) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length || activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // This runs on every tap, even after the answer is locked, so the explanation is shown
        // again.
        showSolution(activeQuestionIndex);

        if (answerLocked2 == 0) {
            answerLocked2 = 1;
            userAnswers[activeQuestionIndex] = selectedOption;
            // The comparison is exact and case-sensitive against the stored letter.
            boolean correct = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 18));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 18));
                }
            }

            answered[activeQuestionIndex] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerLocked = true;
            // The quiz_skip button is disabled once an answer is recorded.
            optionButtonD.setEnabled(false);

            String description = descriptions[activeQuestionIndex] != null ? descriptions[activeQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String speechText = correct ? "Correct answer. " : "Wrong answer. ";
                if (description.equals("_")) {
                    speechText += "Explanation Not Available";
                } else {
                    speechText += "Explanation: " + description;
                    // The replacement order matters. "Article-III" becomes "ArticleThree", whereas
                    // replacing "-I" first would give "ArticleOneII". Unlike buildSpeechText, this
                    // leaves no hyphen or space before the number.
                    speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                }
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Resets all four rows, then marks the chosen row correct or incorrect. When the choice is
     * wrong, the correct row is also marked. For example, choosing "b" when the answer is "d"
     * marks B incorrect and D correct, and a value outside "a" to "d" marks only the correct row.
     */
    public final void highlightAnswer(String selectedOption) {
        optionALayout.setBackgroundResource(R.drawable.option_background);
        optionBLayout.setBackgroundResource(R.drawable.option_background);
        optionCLayout.setBackgroundResource(R.drawable.option_background);
        optionDLayout.setBackgroundResource(R.drawable.option_background);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionALayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionBLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionCLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionDLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
        }

        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
            }
        }
    }

    /**
     * QUEUE_FLUSH drops anything already queued, so the question replaces any speech in progress.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Releases both players and nulls them so later null checks skip them, destroys the banner,
     * and stops and shuts down speech.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (backgroundMusicPlayer != null) {
            backgroundMusicPlayer.release();
            backgroundMusicPlayer = null;
        }
        if (effectsPlayer != null) {
            effectsPlayer.release();
            effectsPlayer = null;
        }
        if (adController != null) adController.destroyBanner();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Stops speech and pauses both players and the banner while the screen is not in the
     * foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
        if (backgroundMusicPlayer != null && backgroundMusicPlayer.isPlaying()) backgroundMusicPlayer.pause();
        if (effectsPlayer != null && effectsPlayer.isPlaying()) effectsPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }

    /**
     * Loads and resumes the banner, then, if speech is enabled, speaks the shown explanation after
     * an answer or the rebuilt question text before one. This also runs right after onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String text = answerLocked ? explanationTextView.getText().toString() : buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Pauses the players and banner again on stop, which covers a pause that found nothing playing
     * at that moment.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (backgroundMusicPlayer != null && backgroundMusicPlayer.isPlaying()) backgroundMusicPlayer.pause();
        if (effectsPlayer != null && effectsPlayer.isPlaying()) effectsPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }
}
