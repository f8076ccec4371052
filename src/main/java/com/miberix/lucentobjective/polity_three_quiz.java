/*
 * Runs one ten-question level of a multiple-choice quiz. onCreate loads seven parallel columns
 * from the question bank: the question, four options, a correct letter and an explanation. It then
 * points the static position at the level's first question, wires the rows and buttons to action
 * and navigation listeners, and shows that question. An answer goes through submitAnswer, which
 * records the choice once, marks the rows through highlightAnswer, plays a sound and reveals the
 * solution; showQuestion redraws whichever question currentIndex names and replays that state for
 * questions already answered. Speech, sounds and the banner follow the lifecycle callbacks, and
 * getIntent packs the level's ten questions with the user's answers for the results screen.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.PolityThreeQuizActions;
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
import settings.Preferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import text.TextBuilder;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import java.util.Arrays;
import app.quiz.QuizNavigationListener;

public class polity_three_quiz extends AppCompatActivity {

    /**
     * Holds 0 until the first submission on the current question and 1 after it; submitAnswer
     * records a choice only while it is 0, and onCreate, resetQuizState and onBackPressed put it
     * back to 0.
     */
    public static int answerSubmitted;
    public static int wrongCount;
    /**
     * An absolute index into every column array, not a position within the level; being static, it
     * outlives this activity instance until something resets it.
     */
    public static int currentIndex;
    public static int currentLevel = 1;
    /**
     * submitAnswer sets this to true for any submitted answer, right or wrong, so it marks that a
     * question was answered rather than that it was answered correctly.
     */
    public boolean[] correctFlags;
    public boolean[] answered;
    public String[] questionTexts;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionAText;
    public TextView optionBText;
    public TextView optionCText;
    public TextView optionDText;
    public Button optionAButton;
    public Button optionBButton;
    public Button optionCButton;
    public Button optionDButton;
    public TextView questionText;
    public TextView headerText;
    public TextView explanationView;
    public TextView footerText;
    public Animation fadeAnimation;
    public Animation secondaryAnimation;
    public Animation shakeAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer secondaryPlayer;
    /**
     * The letter chosen for each question; the empty string means unanswered, which is what
     * showQuestion tests with isEmpty.
     */
    public String[] selectedAnswers;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public TextToSpeech textToSpeech;
    public AdHelper helper;
    /**
     * Becomes true on the first submission; onResume then reads the explanation aloud instead of
     * the question.
     */
    public boolean answerShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The section and level come from the statics that the two lists set on a click.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "polity_three", polity_three_main.sectionIndex));
        int level = polity_three_level.selectedLevel;
        // When the level is missing, onCreate stops right after setContentView, so none of the
        // arrays, views or listeners below are set.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questionTexts = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // All three per-question arrays are sized to the whole bank rather than to one level, so
        // currentIndex can index them directly.
        selectedAnswers = new String[questionTexts.length];
        Arrays.fill(selectedAnswers, "");
        correctFlags = new boolean[questionTexts.length];
        answered = new boolean[questionTexts.length];
        // Level k is questions 10k..10k+9; wrongCount is the last index of the level.
        currentIndex = level * 10;
        wrongCount = currentIndex + 9;
        answerSubmitted = 0;
        currentLevel = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
            // The title starts at the first of ten, matching currentIndex being placed on the
            // level's first question.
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
        explanationView = findViewById(R.id.quiz_explanation);
        // These three button fields are bound to the previous, bookmark and skip views, whatever
        // their names suggest.
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        optionDButton = findViewById(R.id.quiz_skip);
        // fadeAnimation plays on the question text at the end of onCreate, and shakeAnimation
        // plays on the explanation box in showSolution.
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        optionCButton.setOnClickListener(new PolityThreeQuizActions(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new PolityThreeQuizActions(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new PolityThreeQuizActions(this, 4));
        // Next and skip share one listener class, told apart by the codes 0 and 1; the previous
        // button's listener also receives the level.
        findViewById(R.id.quiz_next).setOnClickListener(new QuizNavigationListener(this, actionBar, 0));
        optionDButton.setOnClickListener(new QuizNavigationListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 21));
        // The first question of the level has no previous one.
        optionBButton.setEnabled(false);

        // TextToSpeech starts up asynchronously and reports to this listener, so speak calls made
        // before it is ready have no engine to run on.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 22));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        secondaryPlayer = MediaPlayer.create(this, R.raw.wrong);
        // Muted players are still created with volume 0, so the sound toggle only has to change
        // the volume later, never rebuild them.
        float volume = Preferences.isSoundEnabled(this) ? 1.0f : 0.0f;
        if (correctSound != null) correctSound.setVolume(volume, volume);
        if (secondaryPlayer != null) secondaryPlayer.setVolume(volume, volume);

        helper = new AdHelper(this, findViewById(R.id.ad_container));

        // The first question is drawn before its text is animated in.
        showQuestion();
        questionText.startAnimation(fadeAnimation);
    }

    /**
     * Puts the four statics back to the same values onBackPressed uses, without touching any
     * instance.
     */
    public static void resetQuizState() {
        answerSubmitted = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
    }

    /**
     * The null checks let this run even before the rows have been found.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) {
            optionALayout.setEnabled(enabled);
        }
        if (optionBLayout != null) {
            optionBLayout.setEnabled(enabled);
        }
        if (optionCLayout != null) {
            optionCLayout.setEnabled(enabled);
        }
        if (optionDLayout != null) {
            optionDLayout.setEnabled(enabled);
        }
    }

    /**
     * Each row gets its own action code (A 5, B 6, C 0, D 1), and the shared action class picks
     * its behaviour from that code.
     */
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new PolityThreeQuizActions(this, 5));
        optionBLayout.setOnClickListener(new PolityThreeQuizActions(this, 6));
        optionCLayout.setOnClickListener(new PolityThreeQuizActions(this, 0));
        optionDLayout.setOnClickListener(new PolityThreeQuizActions(this, 1));
    }

    public final void showQuestion() {

        // An index past the end of the bank leaves the previous question's content on screen.
        if (currentIndex < questionTexts.length) {
            questionText.setText(questionTexts[currentIndex]);

            optionAText.setText(optionA[currentIndex]);
            optionBText.setText(optionB[currentIndex]);
            optionCText.setText(optionC[currentIndex]);
            optionDText.setText(optionD[currentIndex]);

            // Reset option backgrounds
            optionALayout.setBackgroundResource(R.drawable.checkbox_default);
            optionBLayout.setBackgroundResource(R.drawable.checkbox_default);
            optionCLayout.setBackgroundResource(R.drawable.checkbox_default);
            optionDLayout.setBackgroundResource(R.drawable.checkbox_default);

            // A question answered earlier is shown locked, with its saved choice marked and its
            // solution open; highlightAnswer replaces the default backgrounds set just above.
            if (selectedAnswers != null && currentIndex >= 0 && currentIndex < selectedAnswers.length && !selectedAnswers[currentIndex].isEmpty()) {
                highlightAnswer(selectedAnswers[currentIndex]);
                setOptionsEnabled(false);
                showSolution(currentIndex);

            } else {
                // An unanswered question reopens the rows and hides and clears any solution left
                // from the previous question.
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Overriding getIntent means every caller, including the framework, gets a newly built
        // intent for the results screen rather than the one that started this activity.
        Intent intent = new Intent(polity_three_quiz.this, ResultActivity.class);
        int i = 1;
        // The starting index for the ten copied questions comes from the helper, given
        // currentIndex and the values 1, 10 and 10.
        int index = TextHelper.computeStartIndex(currentIndex, 1, 10, 10);

        // If any column is null, the intent goes back with no extras at all.
        if (questionTexts != null && optionA != null && optionB != null && optionC != null && optionD != null && correctAnswers != null && explanations != null && selectedAnswers != null) {
            for (; i <= 10; i++) {
                // A column shorter than expected ends the loop early, so the results screen
                // receives only the questions copied so far.
                if (index >= questionTexts.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length
                        || index >= correctAnswers.length || index >= explanations.length || index >= selectedAnswers.length) {
                    Log.w("getIntent", "Array lengths are not as expected.");
                    return intent;
                }
                // Each helper call stores a value under the current key and returns the next numbered key
                intent.putExtra(TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.putExtraAndNextKey(intent, TextHelper.indexedKey(i, "QUESTIONS"), questionTexts[index], "OPTION_A", i), optionA[index], "OPTION_B", i), optionB[index], "OPTION_C", i), optionC[index], "OPTION_D", i), optionD[index], "CORRECT_ANSWERS", i), correctAnswers[index], "DESCRIPTIONS", i), explanations[index], "USER_ANSWERS", i), selectedAnswers[index]);
                // index walks ten consecutive questions while i counts from 1 to 10 for the keys.
                index++;
            }
            return intent;
        }

        Log.e("getIntent", "One or more arrays are null.");
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // These are the same resets as resetQuizState, so the next level opened starts from
        // cleared statics.
        answerSubmitted = 0;
        wrongCount = 0;
        currentIndex = 0;
        currentLevel = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The level list is started before super finishes this activity, so back always returns to
        // that list.
        startActivity(new Intent(getApplicationContext(), polity_three_level.class));
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // Only the diagram, speech, sound and share items stay visible from the shared quiz menu.
        MenuItems.showOnly(menu, R.id.menu_view_diagram, R.id.menu_speech_toggle, R.id.menu_sound_toggle, R.id.menu_share);
        MenuItem speechToggle = menu.findItem(R.id.menu_speech_toggle);
        if (speechToggle != null) {
            // Both icons are chosen from the stored preferences each time the menu is built, so
            // invalidateOptionsMenu keeps them in step.
            speechToggle.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        }
        MenuItem soundToggle = menu.findItem(R.id.menu_sound_toggle);
        if (soundToggle != null) {
            soundToggle.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.baseline_sound_on_white : R.drawable.baseline_sound_off_white);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_view_diagram) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The diagram is a URI kept in a string resource and opened by whichever app handles
            // ACTION_VIEW for it.
            intent.setData(Uri.parse(getString(R.string.quiz_image)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_speech_toggle) {
            // The old value is read first and its negation stored; when speech was on it is
            // silenced, and when it was off the current question is read out.
            boolean isSpeechEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isSpeechEnabled);
            if (isSpeechEnabled) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            // The icon is taken from the stored value after the write, so it shows the new state.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_volume : R.drawable.ic_volume_off);
            return true;
        } else if (id == R.id.menu_sound_toggle) {
            // Here the new value is computed before it is stored, the reverse of the speech
            // branch, so the if below tests the new state.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);
            // The volume change alone mutes or unmutes; submitAnswer also checks the preference
            // before it plays anything.
            if (isSoundEnabled) {
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(0.0f, 0.0f);
                }
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.baseline_sound_on_white : R.drawable.baseline_sound_off_white);
            return true;
        } else if (id == R.id.menu_share) {
            // Sharing goes through the app-wide helper with this activity as context.
            AppShareHelper.shareApp(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow runs the same reset and navigation as the back button.
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        // An index outside the explanations array is logged and nothing is shown.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            TextHelper.logInvalidIndex(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }
        String explanation = explanations[questionIndex];
        // A null explanation is treated like the "_" marker, which means no explanation is stored.
        if (explanation == null) explanation = "_";

        if (explanationLayout != null && explanationView != null) {
            // With no explanation, the text of the correct option is shown instead, under its own
            // prefix.
            if (explanation.equals("_")) {
                String correctOptionText = getCorrectOptionText(questionIndex);
                String correctOptionPrefix = "Correct Answer:-\n";
                TextHelper.setSolutionText(correctOptionPrefix, correctOptionText, explanationView);
            } else {
                String correctOptionPrefix = "Explanation:-\n";
                explanationView.setText(correctOptionPrefix + explanation);
                if (shakeAnimation != null) {
                    // The animation runs only in the explanation branch, not for the
                    // correct-answer fallback.
                    explanationLayout.startAnimation(shakeAnimation);
                }
            }
            // The box becomes visible in either branch once the text is set.
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionText() {
        // replaceAll reads the two resource strings as regular expressions, so any regex
        // metacharacters in them are not matched literally.
        String question = questionText.getText().toString()
                .replaceAll(getString(R.string.button_next), "")
                .replaceAll(getString(R.string.kbc_game), "")
                .trim();

        String baseInfo = ". Option A: ";
        String optionBPrefix = ". Option B: ";
        String optionCPrefix = ". Option C: ";
        String optionDPrefix = ". Option D: ";

        // The prefixes go in one step behind the options, so each append adds an option's text
        // followed by the label of the next one.
        StringBuilder questionBuilder = TextBuilder.create(question, baseInfo);
        TextHelper.appendOption(optionAText, questionBuilder, optionBPrefix);
        TextHelper.appendOption(optionBText, questionBuilder, optionCPrefix);
        TextHelper.appendOption(optionCText, questionBuilder, optionDPrefix);
        String updatedQuestion = TextHelper.appendText(
                optionDText,
                questionBuilder,
                ".",
                " "
        );
        // The order matters: "-III" must go before "-I", or "-III" would turn into "OneII";
        // "\\bII\\b" replaces only a standalone II.
        return updatedQuestion
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectOptionText(int questionIndex) {
        // The stored code must be a lowercase single letter; any other value returns the empty
        // string, and a null code makes the String switch throw a NullPointerException.
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionA[questionIndex];
            case "b":
                return optionB[questionIndex];
            case "c":
                return optionC[questionIndex];
            case "d":
                return optionD[questionIndex];
            default:
                return "";
        }
    }

    public final void submitAnswer(String answer) {
        // The index is checked against every array submitAnswer reads, so a stale static index is
        // only logged.
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= selectedAnswers.length || currentIndex >= correctAnswers.length) {
            TextHelper.logIndexError(new StringBuilder("Invalid activeQuestionIndex: "), currentIndex, "QuizApp");
            return;
        }
        // Speech is stopped before the result is announced so the question reading does not run on
        // over it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        // The solution is shown before the guard, so taps after the first redisplay it without
        // changing the recorded answer.
        showSolution(currentIndex);
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            selectedAnswers[currentIndex] = answer;
            // Correctness is an exact string match between the chosen letter and the stored one.
            boolean correct = correctAnswers[currentIndex].equals(answer);

            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    // The sound is played on the UI thread through a runnable that is told whether
                    // the answer was right.
                    runOnUiThread(new SoundPlayRunnable(this, true, 21));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 21));
                }
            }

            correctFlags[currentIndex] = true;
            highlightAnswer(answer);
            setOptionsEnabled(false);
            answerShown = true;
            // The skip button is turned off once the question is answered.
            optionDButton.setEnabled(false);
            String explanationText = explanations[currentIndex];

            if (Preferences.isSpeechEnabled(this)) {
                String result = correct ? "Correct answer. " : "Wrong answer. ";

                String speechText;
                // No explanation, whether null or "_", is spoken as a fixed phrase after the
                // verdict.
                if (explanationText == null || explanationText.equals("_")) {
                    speechText = result + "Explanation Not Available";
                } else {
                    String expPrefix = "Explanation: ";
                    String oneSpaceBefore = "-III";
                    String twoSpaceBefore = "Three";
                    // After the helper handles "-III", "-II" is replaced before "-I" for the same
                    // reason as in buildQuestionText: "-II" would otherwise become "OneI".
                    speechText = TextHelper.buildExplanation(result, expPrefix, explanationText, oneSpaceBefore, twoSpaceBefore)
                            .replace("-II", "Two")
                            .replace("-I", "One");
                }
                // QUEUE_FLUSH drops anything still queued, so the verdict replaces any reading in
                // progress.
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    /**
     * Every row first gets the neutral answered background, then at most two rows are marked: the
     * choice, and the correct one if they differ.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.button_background);
        optionBLayout.setBackgroundResource(R.drawable.button_background);
        optionCLayout.setBackgroundResource(R.drawable.button_background);
        optionDLayout.setBackgroundResource(R.drawable.button_background);

        // For example, a choice of "b" with "d" correct marks B as incorrect here, and the block
        // below marks D as correct.
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[currentIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "b":
                if (correctAnswers[currentIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "c":
                if (correctAnswers[currentIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "d":
                if (correctAnswers[currentIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
        }
        // A choice outside a to d marks no chosen row, but the correct row is still marked.
        if (!selectedAnswer.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            // The spoken text is rebuilt from the views on screen, so it matches whatever
            // showQuestion last drew.
            String textToSpeak = buildQuestionText();
            textToSpeech.speak(
                    textToSpeak,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
            );
            // Rebuilding the menu keeps the speech icon in step with the stored preference.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released players are set to null so the null checks in later callbacks skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
        if (helper != null) {
            helper.destroyBanner();
        }
        // stop ends current speech and shutdown frees the engine; the field keeps its reference
        // afterwards.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped only while speaking, and paused players can be resumed by a later
        // play.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }
        if (helper != null) {
            helper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (helper != null) {
            // The banner is loaded again on every resume before it is resumed.
            helper.loadBanner();
            helper.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String currentTextToSpeak;

            // Once an answer is shown, the explanation box text is read back as displayed, prefix
            // included.
            if (answerShown) {
                currentTextToSpeak = explanationView.getText().toString();
            } else {
                currentTextToSpeak = buildQuestionText();
            }
            textToSpeech.speak(
                    currentTextToSpeak,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
            );
        }
    }

    @Override
    public final void onStart() {
        // No work is needed at start beyond the framework's own.
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping pauses the players and banner again; speech was already stopped in onPause.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }
        if (helper != null) {
            helper.pauseBanner();
        }
    }


}
