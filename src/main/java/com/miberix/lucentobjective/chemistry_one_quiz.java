/*
 * Runs one ten-question level of a multiple-choice chemistry quiz. onCreate loads the chosen
 * chapter's columns from QuestionBank, points currentQuestionIndex at the level's first question,
 * wires the option rows and buttons to listener objects, and shows that question. Picking an
 * option goes through onAnswerSelected, which stores the letter in spokenTexts, colours the rows
 * with highlightOption, reveals the explanation with showSolution, and may play a sound and speak.
 * The quiz position and the one-answer guard are static fields, so they keep their values across
 * instances until onCreate, resetProgress or onBackPressed sets them back. getIntent packs the
 * level's questions and the user's answers as extras for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.QuizActionListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.QuizNavListener2;

public class chemistry_one_quiz extends AppCompatActivity {
    /**
     * Both players are created in onCreate, then released and set to null in onDestroy.
     */
    public MediaPlayer correctSound, wrongSound; // Sounds for correct and wrong answers

    /**
     * Set to true once an answer is recorded. onResume reads it to decide whether to re-speak the
     * explanation text or the question.
     */
    public boolean explanationShown = false; // Prevent multiple clicks
    public static int quizLevel = 1; //level of quiz ,user answered question at
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public TextView questionView, infoView, explanationView, statusView;
    public Button firstButton, secondButton, thirdButton, fourthButton;

    public TextToSpeech speech; // Text-to-Speech instance
    public Animation correctAnimation;
    public Animation wrongAnimation;

    //declare array
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, explanations, spokenTexts;
    public boolean[] answered,answeredFlags;
    public boolean[] skipped;
    public Button answerButtonB, bookmarkButton;
    public AdHelper adHelper;

    /**
     * Static, so these values outlive a single instance. onCreate sets currentQuestionIndex to the
     * level's first question and lastQuestionIndex to nine past it. answerSubmitted is 0 while the
     * current question can still take an answer, and 1 after onAnswerSelected records one.
     */
    public static int answerSubmitted,lastQuestionIndex,currentQuestionIndex;

    /**
     * Puts the static quiz state back to its start values, the same four assignments that
     * onBackPressed makes.
     */
    public static void resetProgress() {
       answerSubmitted=0;
        lastQuestionIndex = 0;
        currentQuestionIndex=0;
        quizLevel = 1;
    }
    /**
     * The null checks let this run even if a row was not found in the layout. Disabling the rows
     * stops a tap from re-answering a question that is already recorded.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }
   /**
    * Must run after onCreate has looked up the four rows, because they are dereferenced here
    * without null checks. Each row hands a different integer code to its own QuizActionListener.
    */
   public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new QuizActionListener(this, 5)); // Option A
        optionBLayout.setOnClickListener(new QuizActionListener(this, 6)); // Option B
        optionCLayout.setOnClickListener(new QuizActionListener(this, 0)); // Option C
        optionDLayout.setOnClickListener(new QuizActionListener(this, 1)); // Option D
    }
    /**
     * Does nothing once currentQuestionIndex has run past the loaded questions. A question counts
     * as answered when its spokenTexts entry is non-empty, which is why onCreate fills that array
     * with empty strings instead of leaving nulls.
     */
    public final void showCurrentQuestion() {

        if (currentQuestionIndex < questions.length) {


            // Show the current question
            questionView.setText(questions[currentQuestionIndex]);
            optionAView.setText(optionA[currentQuestionIndex]);
            optionBView.setText(optionB[currentQuestionIndex]);
            optionCView.setText(optionC[currentQuestionIndex]);
            optionDView.setText(optionD[currentQuestionIndex]);

            // Set default background resources for option layouts
            int defaultBackground = R.drawable.mcq_option_bg;
            optionALayout.setBackgroundResource(defaultBackground);
            optionBLayout.setBackgroundResource(defaultBackground);
            optionCLayout.setBackgroundResource(defaultBackground);
            optionDLayout.setBackgroundResource(defaultBackground);

            // Check if the current question has been answered before (i.e., has a valid spoken text)
            if (spokenTexts != null && currentQuestionIndex >= 0 && currentQuestionIndex < spokenTexts.length && !spokenTexts[currentQuestionIndex].isEmpty()) {
                // If a spoken text exists, it means the question was previously answered
                String spokenText = spokenTexts[currentQuestionIndex];
                // Replays the stored letter, so revisiting an answered question shows the same red
                // and green rows and its explanation, with the rows locked.
                highlightOption(spokenText);
                // Disable option clicks to prevent re-answering
                setOptionsEnabled(false);
                // If the user previously selected, automatically show the solution
                showSolution(currentQuestionIndex);
            } else {
                // If it's a new question (no spoken text yet), enable options for selection
                setOptionsEnabled(true);
                // Hide the explanation from the previous question
                explanationLayout.setVisibility(View.INVISIBLE); // Hide explanation if previously visible
                explanationView.setText(""); // Clear previous explanation

            }
        }
    }

   /**
    * Returns a new Intent to ResultActivity, not the one that started this activity. It is filled
    * with keys QUESTIONS1 to QUESTIONS10 and the matching option, answer, explanation and
    * user-answer keys. The start index comes from TextHelper.offsetIndex; if that returned 20,
    * slots 1 to 10 would hold questions 20 to 29. The loop stops at the first index past any
    * array's end, so a short chapter yields fewer numbered slots. If any array is null, the Intent
    * has no extras.
    */
   @Override
   public final Intent getIntent() {
       Intent intent = new Intent(this, ResultActivity.class);

       // Calculate the starting index to gather the arrays of size 10
       int startIndex = TextHelper.offsetIndex(currentQuestionIndex, 1, 10, 10);

       if (questions != null && optionA != null && optionB != null && optionC != null && optionD != null && correctAnswers != null && explanations != null && spokenTexts != null) {
           for (int i = 1; i <= 10; i++) { // Ensure we get 10 results
               // Calculate the index correctly, ensuring we start from startIndex
               int index = startIndex + (i - 1);

               // Check if the index is within the bounds of the arrays
               if (index < questions.length && index < optionA.length && index < optionB.length && index < optionC.length && index < optionD.length && index < correctAnswers.length && index < explanations.length && index < spokenTexts.length) {
                   // Add each question, option, correct answer, and user answer to the intent
                   intent.putExtra("QUESTIONS" + i, questions[index]);
                   intent.putExtra("OPTION_A" + i, optionA[index]);
                   intent.putExtra("OPTION_B" + i, optionB[index]);
                   intent.putExtra("OPTION_C" + i, optionC[index]);
                   intent.putExtra("OPTION_D" + i, optionD[index]);
                   intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[index]);
                   intent.putExtra("DESCRIPTIONS" + i, explanations[index]); // Put explanation data into Intent separately
                   // These are the letters stored by onAnswerSelected, or empty strings for
                   // questions left unanswered.
                   intent.putExtra("USER_ANSWERS" + i, spokenTexts[index]); // Get the spoken text (user's answer) by fetching explicitly from the spokenTexts array
               } else {
                   Log.w("getIntent", "Array lengths are not as expected.");
                   break; // Exit the loop to avoid out-of-bounds access
               }
           }
       } else {
           Log.e("getIntent", "One or more arrays are null.");
       }
          return intent;
    }
    // Override the onBackPressed() method to reset answerSubmitted to 0 when the back button is pressed
    @Override
    public final void onBackPressed() {
        // Reset variables to their values before the quiz starts

        quizLevel = 1;
        // Clears the static position so the next quiz starts from a fresh state.
        answerSubmitted = 0;
        lastQuestionIndex = 0;
        currentQuestionIndex = 0;

        // invalidateOptionsMenu rebuilds the menu, and onCreateOptionsMenu re-reads the icons from
        // Preferences.
        if (speech != null) {
            speech.stop();   // Stop TTS if it's currently speaking
            invalidateOptionsMenu();
        }
        // Go back to the level screen
        Intent intent = new Intent(getApplicationContext(), chemistry_one_level.class);
        // Opens the level list. finish() then removes this quiz, so pressing back from the list
        // does not return to it.
        startActivity(intent);
        finish();
    }

    // --- Instance Members ---
    public Button answerButtonD;

    /**
     * Order matters here. The question arrays and the static position must be set before
     * showCurrentQuestion and the listeners use them, and the views must be looked up before
     * setOptionClickListeners runs. If QuestionBank.missingLevel reports the level absent, the
     * method returns before any view or listener is set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in chemistry_one_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "chemistry_one", chemistry_one_main.chapterIndex));
        int level = chemistry_one_level.levelIndex;
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // spokenTexts doubles as the record of answers: an empty string marks a question not yet
        // answered, and onAnswerSelected stores the chosen letter there.
        spokenTexts = new String[questions.length];
        Arrays.fill(spokenTexts, "");
        answeredFlags = new boolean[questions.length];
        skipped = new boolean[questions.length];
        // Level k covers questions 10k through 10k+9. For level 2 that is indices 20 to 29, so
        // lastQuestionIndex becomes 29.
        currentQuestionIndex = level * 10;
        lastQuestionIndex = currentQuestionIndex + 9;
        // Resetting answerSubmitted lets the first question accept an answer even if an earlier
        // quiz left the static value at 1.
        answerSubmitted = 0;
        quizLevel = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title counts questions within the level, starting at one of ten.
        actionBar.setTitle("1/10");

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
        answerButtonB = findViewById(R.id.quiz_prev);
        bookmarkButton = findViewById(R.id.quiz_bookmark);
        answerButtonD = findViewById(R.id.quiz_skip);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        bookmarkButton.setOnClickListener(new QuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new QuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new QuizActionListener(this, 4));
        // Next and skip share QuizNavListener2 with codes 0 and 1, while the previous button uses
        // QuizNavListener and is also given the level number.
        findViewById(R.id.quiz_next).setOnClickListener(new QuizNavListener2(this, actionBar, 0));
        answerButtonD.setOnClickListener(new QuizNavListener2(this, actionBar, 1));
        answerButtonB.setOnClickListener(new QuizNavListener(this, level, actionBar, 4));
        // The first question of the level has nothing before it.
        answerButtonB.setEnabled(false);

        // TextToSpeech starts up asynchronously and reports to the listener passed here when it is
        // ready.
        speech = new TextToSpeech(this, new TtsInitListener2(this, 5));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // Showing the question last ensures every view and array it touches already exists.
        showCurrentQuestion();
        questionView.startAnimation(wrongAnimation);
    }

    /**
     * Each time the menu is built, the speech and sound icons are set from the stored preferences.
     * This is why other methods call invalidateOptionsMenu after changing speech state.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_speech, R.id.action_sound, R.id.action_share);

        MenuItem speechItem = menu.findItem(R.id.action_speech);
        if (speechItem != null) {
            boolean ttsOn = Preferences.isSpeechEnabled(this);
            speechItem.setIcon(ttsOn ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            boolean soundOn = Preferences.isSoundEnabled(this);
            soundItem.setIcon(soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the feedback link from string resources in whatever app handles ACTION_VIEW.
        if (id == R.id.action_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.link_to_feedback_form)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_speech) {
            // The old state is read first. Turning speech off stops any current speech, while
            // turning it on reads the current question aloud straight away.
            boolean currentSpeechState = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !currentSpeechState);

            if (currentSpeechState) {
                if (speech != null) {
                    speech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            // The icon comes from the stored value rather than the local flag, so it matches what
            // Preferences now holds.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            boolean newSoundState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newSoundState);

            // Sound is muted through volume rather than by stopping playback, so the players stay
            // prepared. onAnswerSelected also checks the preference before it plays anything.
            if (newSoundState) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }

            boolean soundOn = Preferences.isSoundEnabled(this);
            item.setIcon(soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        }else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Up in the toolbar behaves exactly like back, including the reset of the static quiz state.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * An explanation of null or a single underscore means none is available; the panel then shows
     * the correct option's text instead. Only a real explanation gets the grow-in animation. An
     * out-of-range index is logged and ignored, and the panel is left unchanged.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String solutionText = explanations[questionIndex];
        if (solutionText == null) {
            solutionText = "_";
        }

        if (explanationLayout != null && explanationView != null) {
            if (solutionText.equals("_")) {
                String correctAnswerText = getOptionText(questionIndex);
                explanationView.setText("Correct Answer:-\n" + correctAnswerText);
            } else {
                explanationView.setText("Explanation:-\n" + solutionText);
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Builds the read-aloud text from what the views currently show, not from the arrays, so it
     * speaks whatever showCurrentQuestion last displayed. The two string resources are used as
     * regular expressions to strip question prefixes before the options are appended.
     */
    public final String buildQuestionSpeech() {
        String questionWithNumber = questionView.getText().toString();
        String prefix = getString(R.string.question_prefix_template);
        String cleanedQuestion = questionWithNumber.replaceAll(prefix, "").replaceAll(getString(R.string.question_title_prefix), "").trim();

        StringBuilder speechBuilder = new StringBuilder(cleanedQuestion)
                .append(". ").append("Option A: ").append(optionAView.getText().toString())
                .append(". ").append("Option B: ").append(optionBView.getText().toString())
                .append(". ").append("Option C: ").append(optionCView.getText().toString())
                .append(". ").append("Option D: ").append(optionDView.getText().toString()).append(".");
        // Replacements run longest first. Because '-III' is handled before '-I', 'Group-III'
        // becomes 'GroupThree'; the reverse order would give 'GroupOneII'. The hyphen counts as a
        // word boundary, so 'Group-II' becomes 'Group-Two'. Underscores become spaces.
        return speechBuilder.toString().replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    /**
     * Maps the lowercase letter in correctAnswers to that option's text. Any other value gives an
     * empty string, which showSolution would then print as the correct answer.
     */
    public final String getOptionText(int questionIndex) {
        String correctOption = correctAnswers[questionIndex];
        switch (correctOption) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default: return "";
        }
    }

    /**
     * Every call stops speech and shows the solution. Only the first call while answerSubmitted is
     * 0 records an answer, plays a sound, colours the rows and speaks; later taps do nothing more
     * until answerSubmitted is set back to 0.
     */
    public final void onAnswerSelected(String selectedOption) {
        if (currentQuestionIndex < 0 || currentQuestionIndex >= explanations.length || currentQuestionIndex >= spokenTexts.length || currentQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestionIndex);
            return;
        }

        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }

        showSolution(currentQuestionIndex);

        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            spokenTexts[currentQuestionIndex] = selectedOption;

            // The comparison is exact, so the letter passed in must match the case and spelling
            // stored in correctAnswers, for example 'c' against 'c'.
            boolean isCorrect = correctAnswers[currentQuestionIndex].equals(selectedOption);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    SoundPlayRunnable playSoundRunnable = new SoundPlayRunnable(this, true, 4);
                    runOnUiThread(playSoundRunnable);
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    SoundPlayRunnable playSoundRunnable = new SoundPlayRunnable(this, false, 4);
                    runOnUiThread(playSoundRunnable);
                }
            }

            answeredFlags[currentQuestionIndex] = true;

            // Highlight the selected and correct options
            highlightOption(selectedOption);
            setOptionsEnabled(false);

            explanationShown = true;
            answerButtonD.setEnabled(false);

            // Uses the same underscore convention as showSolution, so a missing explanation is
            // spoken as not available.
            String solution = explanations[currentQuestionIndex] != null ? explanations[currentQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String explanationPrefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String textToSpeak = solution.equals("_") ? explanationPrefix + "Explanation Not Available" : explanationPrefix + "Explanation: " + solution;
                // Replacements go longest first, so '-III' becomes 'Three' before '-I' could match
                // inside it. Unlike buildQuestionSpeech, '-II' is matched here together with its
                // hyphen.
                textToSpeak = textToSpeak.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                // QUEUE_FLUSH drops any speech still queued, such as the question being read
                // aloud.
                speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All rows are first reset to white, so colours from an earlier question do not remain. The
     * picked row turns green if correct and red if not; on a wrong pick, the correct row also
     * turns green. For a pick of 'b' when 'd' is correct, B ends red and D green. The method reads
     * correctAnswers at the static currentQuestionIndex, so that index must already point at the
     * shown question.
     */
    public final void highlightOption(String selectedOption) {
        // First, reset all option backgrounds to the default unselected state
        optionALayout.setBackgroundResource(R.drawable.rounded_rectangle_white);
        optionBLayout.setBackgroundResource(R.drawable.rounded_rectangle_white);
        optionCLayout.setBackgroundResource(R.drawable.rounded_rectangle_white);
        optionDLayout.setBackgroundResource(R.drawable.rounded_rectangle_white);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.rounded_rectangle_green);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.rounded_rectangle_red);
                }
                break;
            case "b":
                if (correctAnswers[currentQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.rounded_rectangle_green);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.rounded_rectangle_red);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.rounded_rectangle_green);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.rounded_rectangle_red);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.rounded_rectangle_green);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.rounded_rectangle_red);
                }
                break;
        }

        if (!selectedOption.equals(correctAnswers[currentQuestionIndex])) {
            String correctOption = correctAnswers[currentQuestionIndex];
            switch (correctOption) {
                case "a": optionALayout.setBackgroundResource(R.drawable.rounded_rectangle_green); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.rounded_rectangle_green); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.rounded_rectangle_green); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.rounded_rectangle_green); break;
            }
        }
    }

    /**
     * Does nothing until onCreate has created the speech engine. The menu is rebuilt after speech
     * starts.
     */
    public final void speakQuestion() {
        if (speech != null) {
            String textToSpeak = buildQuestionSpeech();
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Players are set to null after release, so the null checks in onPause, onStop and the sound
     * toggle skip them. TTS is stopped and then shut down to free the engine.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        if (adHelper != null) {
            adHelper.destroyBanner();
        }
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }

    /**
     * Only speech in progress is stopped. The sounds are paused rather than released, so the same
     * players remain usable when the activity returns.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (speech != null && speech.isSpeaking()) {
            speech.stop();
        }

        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }

        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }

    /**
     * Whenever speech is on, this re-speaks on every return: the explanation panel's text if an
     * answer has been recorded, otherwise the question and options. The banner is resumed and a
     * new one is requested.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            adHelper.resumeBanner();
            adHelper.loadBanner();
        }

        if (Preferences.isSpeechEnabled(this) && speech != null) {
            String textToSpeak = explanationShown ? explanationView.getText().toString() : buildQuestionSpeech();
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Repeats the pauses from onPause. The isPlaying checks skip any player that is no longer
     * playing.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }

        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }
}
