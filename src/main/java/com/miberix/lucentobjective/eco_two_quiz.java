/*
 * Runs one ten-question level of the "eco_two" quiz: it loads the selected topic's question
 * columns, shows one question with four options, records the first pick for each question, and
 * marks the right and wrong options. Position and the one-answer gate live in public static
 * fields, which the click and navigation listeners share with this activity. Each pick flows
 * through submitAnswer to highlightAnswer and showSolution, and speech and sound follow the saved
 * preferences. The overridden getIntent packs the level's questions and the user's picks into
 * extras for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.EcoTwoQuizClickListener;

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
import app.quiz.EcoTwoQuizClickListener2;

public class eco_two_quiz extends AppCompatActivity {

    /**
     * Gate for the current question: 0 lets submitAnswer record a pick and anything else ignores
     * further picks; onCreate, onBackPressed and resetQuizState put it back to 0.
     */
    public static int answerSubmitted = 0;
    /**
     * Set in onCreate to the last question index of the level, nine past the first.
     */
    public static int attempts = 0;
    /**
     * Index of the shown question across the whole topic, not within the level; every array below
     * is read at this index.
     */
    public static int activeQuestionIndex = 0;
    public static int currentLevel = 1; // Start at Level 1
    public boolean[] answered;
    public boolean[] answered2;
    /**
     * showQuestion puts the entries of this column in the question view.
     */
    public String[] hints;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    /**
     * showQuestion shows the entries of this column as option D, and getOptionText returns them
     * for the letter "d".
     */
    public String[] correctAnswers;
    /**
     * Holds the correct option's letter, "a" to "d", which is compared with the letter passed to
     * submitAnswer.
     */
    public String[] correctAnswers2;
    public String[] explanations;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public Button hintButton;
    public Button nextButton;
    public Button previousButton;
    public Button solutionButton;
    public TextView questionView;
    public TextView progressView;
    public TextView explanationView;
    public TextView counterView;
    public Animation correctAnimation;
    public Animation wrongAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;
    /**
     * The letter picked for each question, or "" while it is unanswered; showQuestion uses a
     * non-empty entry to restore an answered question.
     */
    public String[] answerNotes;
    public RelativeLayout optionAContainer;
    public RelativeLayout optionBContainer;
    public RelativeLayout optionCContainer;
    public RelativeLayout optionDContainer;
    public RelativeLayout feedbackLayout;
    public TextToSpeech textToSpeech;
    public AdHelper adManager;
    /**
     * Becomes true once an answer is submitted, and makes onResume speak the explanation text
     * instead of the question.
     */
    public boolean solutionShown = false;

    /**
     * Builds the screen for the level chosen earlier. The data must be loaded and the views bound
     * before listeners are attached, and showQuestion runs last because it reads both.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The topic and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "eco_two", eco_two_main.selectedTopic));
        int level = eco_two_level.levelIndex;
        // When the level has no data, onCreate stops here, so every field below stays unset.
        if (QuestionBank.missingLevel(this, c, level)) return;
        hints = c[0];
        optionATexts = c[1];
        optionBTexts = c[2];
        optionCTexts = c[3];
        correctAnswers = c[4];
        correctAnswers2 = c[5];
        explanations = c[6];
        // Filling with "" marks all questions as unanswered; showQuestion relies on isEmpty
        // instead of a null test.
        answerNotes = new String[hints.length];
        Arrays.fill(answerNotes, "");
        answered2 = new boolean[hints.length];
        answered = new boolean[hints.length];
        // Level k is questions 10k..10k+9; attempts is the last index of the level.
        activeQuestionIndex = level * 10;
        // For example, level 2 starts at index 20 with attempts 29.
        attempts = activeQuestionIndex + 9;
        // Clears any gate left over from an earlier screen, since the statics outlive the
        // activity.
        answerSubmitted = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
            // The title counts within the level, so the first question is always shown as 1 of 10.
            actionBar.setTitle("1/10");
        }

        questionView = findViewById(R.id.quiz_question);
        optionAView = findViewById(R.id.quiz_option_a);
        optionBView = findViewById(R.id.quiz_option_b);
        optionCView = findViewById(R.id.quiz_option_c);
        optionDView = findViewById(R.id.quiz_option_d);
        optionAContainer = findViewById(R.id.quiz_option_a_row);
        optionBContainer = findViewById(R.id.quiz_option_b_row);
        optionCContainer = findViewById(R.id.quiz_option_c_row);
        optionDContainer = findViewById(R.id.quiz_option_d_row);
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        previousButton = findViewById(R.id.quiz_prev);
        hintButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        // The slide animation plays on the question when the screen opens, and the grow animation
        // plays on the feedback box in showSolution.
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        hintButton.setOnClickListener(new EcoTwoQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new EcoTwoQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new EcoTwoQuizClickListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new EcoTwoQuizClickListener2(this, actionBar, 0));
        nextButton.setOnClickListener(new EcoTwoQuizClickListener2(this, actionBar, 1));
        previousButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 9));
        // The first question of the level has no previous one.
        previousButton.setEnabled(false);

        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 10));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        // A muted state sets the volume to zero instead of skipping creation, so the sound toggle
        // can later raise the volume on the same players.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (effectPlayer != null) effectPlayer.setVolume(volume, volume);

        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        showQuestion();
        questionView.startAnimation(wrongAnimation);
    }

    /**
     * Resets the shared statics to their starting values, the same four assignments onBackPressed
     * makes.
     */
    public static void resetQuizState() {
        answerSubmitted = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        currentLevel = 1; // Start again at level 1
    }

    /**
     * Each container is checked for null, so this can be called before the views are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionAContainer != null) optionAContainer.setEnabled(enabled);
        if (optionBContainer != null) optionBContainer.setEnabled(enabled);
        if (optionCContainer != null) optionCContainer.setEnabled(enabled);
        if (optionDContainer != null) optionDContainer.setEnabled(enabled);
    }
    /**
     * Each option row gets its own code, which the listener uses to tell the four rows apart.
     */
    public final void setOptionClickListeners() {
        optionAContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 5));
        optionBContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 6));
        optionCContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 0));
        optionDContainer.setOnClickListener(new EcoTwoQuizClickListener(this, 1));
    }
    /**
     * Fills the views for activeQuestionIndex and does nothing when the index is past the last
     * question. Backgrounds are reset first, so highlighting from the previous question does not
     * carry over.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < hints.length) {
            questionView.setText(hints[activeQuestionIndex]);
            optionAView.setText(optionATexts[activeQuestionIndex]);
            optionBView.setText(optionBTexts[activeQuestionIndex]);
            optionCView.setText(optionCTexts[activeQuestionIndex]);
            optionDView.setText(correctAnswers[activeQuestionIndex]);

            optionAContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionBContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionCContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);
            optionDContainer.setBackgroundResource(R.drawable.rectangle_option_drawable);

            // A stored pick means this question was answered on an earlier visit, so its marking
            // and solution are restored and the options stay locked.
            if (answerNotes != null && activeQuestionIndex >= 0 && activeQuestionIndex < answerNotes.length && !answerNotes[activeQuestionIndex].isEmpty()) {
                highlightAnswer(answerNotes[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE keeps the feedback box's space in the layout, so the options do not
                // shift when it appears.
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }
    /**
     * Builds a fresh Intent for ResultActivity from the level's data. If any array is null, the
     * Intent is returned with no extras.
     */
    @Override
    public final Intent getIntent() {
        // Overrides getIntent so that it builds a fresh Intent for ResultActivity rather than
        // returning the one that started this activity.
        Intent intent = new Intent(this, ResultActivity.class);
        int startIndex = TextHelper.firstIndex(activeQuestionIndex, 1, 10, 10);

        if (hints == null || optionATexts == null || optionBTexts == null || optionCTexts == null ||
                correctAnswers == null || correctAnswers2 == null || explanations == null || answerNotes == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Copies up to ten questions, i being the 1-based slot and j the topic index; the loop
        // stops early if any array runs out, so only the slots before that point get extras.
        for (int i = 1, j = startIndex; i <= 10; i++, j++) {
            if (j >= hints.length || j >= optionATexts.length || j >= optionBTexts.length ||
                    j >= optionCTexts.length || j >= correctAnswers.length || j >= correctAnswers2.length ||
                    j >= explanations.length || j >= answerNotes.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                break; // Exit loop if array lengths are insufficient
            }

            // Each call stores one extra and returns the key for the next one
            String key = TextHelper.indexedKey(i, "QUESTIONS");
            // Following the key chain, each value lands one label ahead of the one named on its
            // line: hints goes under QUESTIONS, optionATexts under OPTION_A, correctAnswers under
            // OPTION_D, correctAnswers2 under CORRECT_ANSWERS, and explanations under
            // DESCRIPTIONS.
            key = TextHelper.putExtraAndKey(intent, key, hints[j], "OPTION_A", i);
            key = TextHelper.putExtraAndKey(intent, key, optionATexts[j], "OPTION_B", i);
            key = TextHelper.putExtraAndKey(intent, key, optionBTexts[j], "OPTION_C", i);
            key = TextHelper.putExtraAndKey(intent, key, optionCTexts[j], "OPTION_D", i);
            key = TextHelper.putExtraAndKey(intent, key, correctAnswers[j], "CORRECT_ANSWERS", i);
            key = TextHelper.putExtraAndKey(intent, key, correctAnswers2[j], "DESCRIPTIONS", i);
            key = TextHelper.putExtraAndKey(intent, key, explanations[j], "USER_ANSWERS", i);
            // The last key returned is the USER_ANSWERS one, so the pick, or "" for an unanswered
            // question, is stored there.
            intent.putExtra(key, answerNotes[j]);
        }
        return intent;
    }


    /**
     * Clears the shared quiz state so the next quiz screen starts fresh, then opens the level list
     * before the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        answerSubmitted = 0;
        attempts = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), eco_two_level.class));
        super.onBackPressed();
    }

    /**
     * Leaves only feedback, speech, sound and share visible, and sets the speech and sound icons
     * from the saved preferences.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_speech, R.id.action_sound, R.id.action_share);
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
        }
        MenuItem headphonesItem = menu.findItem(R.id.action_speech);
        if (headphonesItem != null) {
            headphonesItem.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.ic_speaker_on
                    : R.drawable.ic_speaker_off);
        }
        return true;
    }

    /**
     * Feedback opens the URI from the my_app string; speech and sound flip their saved flag, apply
     * it at once and swap the icon; share hands off to AppShareHelper.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;
        } else if (itemId == R.id.action_speech) {
            // The new speech state is the opposite of the saved one; turning it on reads the
            // current question aloud at once, and turning it off stops any speech in progress.
            boolean isFty = !Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, isFty);
            if (isFty) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.ic_speaker_on
                    : R.drawable.ic_speaker_off);
            return true;
        } else if (itemId == R.id.action_sound) {
            // Only the volume changes here; submitAnswer also checks the preference before playing
            // a sound.
            boolean newState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newState);

            if (newState) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
            return true;
        }
    else if (itemId == R.id.action_share){
        AppShareHelper.shareApp(this);
        return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The toolbar's up arrow goes through the same reset and navigation as the back button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }




    /**
     * Shows the feedback box for a question; an index outside explanations is logged and ignored.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        // A missing explanation is treated like "_", the value that means no explanation is
        // available.
        if (explanation == null) {
            explanation = "_";
        }

        if (feedbackLayout != null && explanationView != null) {
            // With no explanation, the text of the correct option is shown instead, and the grow
            // animation plays only when a real explanation is shown.
            if (explanation.equals("_")) {
                String optionText = getOptionText(questionIndex);
                explanationView.setText("Correct Answer:-\n"+optionText);
            } else {
                explanationView.setText("Explanation:-\n" + explanation);
                if (correctAnimation != null) {
                    feedbackLayout.startAnimation(correctAnimation);
                }
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }
    /**
     * Builds the text read aloud for the current question from what the views show, so it matches
     * the screen.
     */
    public final String buildSpeechText() {
        String questionText = questionView.getText().toString();
        // Both patterns come from string resources and are removed with replaceAll, so they are
        // treated as regular expressions.
        questionText = questionText.replaceAll(getString(R.string.explanationhindi), "");
        questionText = questionText.replaceAll(getString(R.string.correctAnswer_regex), "");
        StringBuilder speechText = new StringBuilder(questionText.trim());

        speechText.append(". Option A: ").append(optionAView.getText());
        speechText.append(". Option B: ").append(optionBView.getText());
        speechText.append(". Option C: ").append(optionCView.getText());
        speechText.append(". Option D: ").append(optionDView.getText()).append(".");

        String speechStringBefore = speechText.toString().replace(" ", " ").trim();
        // Order matters: "-III" must be replaced before "-I", or "Part-III" would become
        // "PartOneII" instead of "PartThree"; a standalone "II" becomes "Two".
        String speechString = speechStringBefore
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
        return speechString;
    }

    /**
     * Maps the stored letter for a question to that option's text, and returns "" for any other
     * value. The entry must not be null, since a switch on a null String throws.
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers2[questionIndex]) {
            case "a":
                return optionATexts[questionIndex];
            case "b":
                return optionBTexts[questionIndex];
            case "c":
                return optionCTexts[questionIndex];
            case "d":
                 // Option D's text sits in the correctAnswers column.
                 return correctAnswers[questionIndex];
            default:
                return "";
        }
    }

    /**
     * Handles a tap on an option, passed as a letter "a" to "d". The solution is shown on every
     * tap, but the pick, sound, highlight and spoken feedback happen only while answerSubmitted is
     * 0.
     */
    public final void submitAnswer(String selectedAnswer) {
                                            if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= answerNotes.length || activeQuestionIndex >= correctAnswers2.length) {
                                                Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
                                                return;
                                            }

                                            boolean isCorrect;
                                            if (textToSpeech != null) {
                                                textToSpeech.stop();
                                                invalidateOptionsMenu();
                                            }
                                            // This runs before the gate, so a repeated tap still
                                            // brings the solution back up without changing the
                                            // recorded answer.
                                            showSolution(activeQuestionIndex);
                                             if (answerSubmitted == 0){
                                                 answerSubmitted = 1;
                                                 answerNotes[activeQuestionIndex] = selectedAnswer;
                                                 // This is an exact string match, so a letter in a
                                                 // different case counts as wrong.
                                                 isCorrect = correctAnswers2[activeQuestionIndex].equals(selectedAnswer);

                                                 if (isCorrect) {
                                                     if (Preferences.isSoundEnabled(this)) {
                                                         // The sound plays on the UI thread only when sound
                                                         // is enabled.
                                                         SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, true,9);
                                                         runOnUiThread(soundPlayRunnable);
                                                     }

                                                 } else {
                                                     if (Preferences.isSoundEnabled(this)) {
                                                         SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, false,9);
                                                         runOnUiThread(soundPlayRunnable);
                                                     }
                                                 }
                                                 // Locking the options and disabling the skip button
                                                 // keeps the first pick as the only recorded one for
                                                 // this question.
                                                 answered2[activeQuestionIndex] = true;
                                                 highlightAnswer(selectedAnswer);
                                                 setOptionsEnabled(false);
                                                 solutionShown = true;
                                                 nextButton.setEnabled(false);

                                                 // A null explanation is treated as "_", as in
                                                 // showSolution.
                                                 String currentExplanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
                                                 if (Preferences.isSpeechEnabled(this)) {
                                                     String speechText;
                                                     if (isCorrect)
                                                         speechText = "Correct answer. ";
                                                     else {
                                                         speechText = "Wrong answer. ";
                                                     }
                                                     // "-III" is replaced before "-II" and "-I" for the
                                                     // same reason as in buildSpeechText. For example,
                                                     // "Correct answer. Explanation: Act-II" is spoken as
                                                     // "...ActTwo".
                                                     if(!currentExplanation.equals("_")){
                                                         speechText = speechText.concat(
                                                                         "Explanation: " + currentExplanation
                                                                 )
                                                                 .replace("-III", "Three")
                                                                 .replace("-II", "Two")
                                                                 .replace("-I", "One");
                                                     }else{
                                                         speechText = speechText.concat("Explanation Not Available");
                                                     }

                                                     textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
                                                 }
                                             }

    }

    /**
     * Clears every option to the plain border, then colours the picked one and the correct one. It
     * reads the correct letter at activeQuestionIndex, so it must be called while that index
     * points at the question being marked. For example, a pick of "b" when "d" is correct paints B
     * with background_one and D with correct_answer.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionAContainer.setBackgroundResource(R.drawable.options_rounded_border);
        optionBContainer.setBackgroundResource(R.drawable.options_rounded_border);
        optionCContainer.setBackgroundResource(R.drawable.options_rounded_border);
        optionDContainer.setBackgroundResource(R.drawable.options_rounded_border);

        // Highlight selected answer
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers2[activeQuestionIndex].equals("a")) {
                    optionAContainer.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionAContainer.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "b":
                if (correctAnswers2[activeQuestionIndex].equals("b")) {
                    optionBContainer.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionBContainer.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "c":
                if (correctAnswers2[activeQuestionIndex].equals("c")) {
                    optionCContainer.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionCContainer.setBackgroundResource(R.drawable.background_one);
                }
                break;
            case "d":
                if (correctAnswers2[activeQuestionIndex].equals("d")) {
                    optionDContainer.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionDContainer.setBackgroundResource(R.drawable.background_one);
                }
                break;
        }

        // Also mark the correct option when a wrong one was picked
        if (!selectedAnswer.equals(correctAnswers2[activeQuestionIndex])) {
            switch (correctAnswers2[activeQuestionIndex]) {
                case "a":
                    optionAContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    optionBContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    optionCContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    optionDContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
        }

    }

    /**
     * Flushes any queued speech and reads the current question and options.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speechText = buildSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }



    /**
     * Releases both players and nulls them, so later null checks skip them, and shuts down the
     * speech engine. After this the activity cannot make sound.
     */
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
        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Stops speech and pauses any sound that is playing, so nothing carries on while the screen is
     * hidden; the banner is paused as well.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * Reloads the banner and, with speech on, reads either the shown explanation or the current
     * question. This also runs right after onCreate, so the first question is read aloud when
     * speech is enabled.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resumeBanner();
            adManager.loadBanner();
        }
        if (Preferences.isSpeechEnabled(this)) {
            if (textToSpeech != null) {
                String speechText;
                if (solutionShown) {
                    speechText = explanationView.getText().toString();
                } else {
                    speechText = buildSpeechText();
                }
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Nothing beyond the default start work is done here.
     */
    @Override
    public final void onStart() {
        super.onStart();

    }

    /**
     * Pauses the players and the banner again, since onPause only pauses a player that is playing
     * at that moment.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }


}
