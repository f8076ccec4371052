/*
 * Runs one level of a ten-question multiple-choice quiz for a chapter of the "bio_two" question
 * bank. onCreate loads seven parallel column arrays, starts at question level*10, binds the option
 * rows and buttons to listener objects and shows the first question. A tap on an answer leads to
 * checkAnswer, which records the choice in userAnswers, colors the rows through highlightAnswer,
 * reveals the explanation and may play a sound or speak. The position and the answer lock are kept
 * in static fields that onCreate, onBackPressed and resetProgress reset. getIntent packs the
 * current block of ten into extras for ResultActivity, while TTS, two MediaPlayers and an ad
 * banner follow the activity lifecycle.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.BioQuizActionListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import settings.Preferences;
import app.quiz.MenuItems;
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import text.TextBuilder;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.BioQuizAnswerListener;

public class bio_two_quiz extends AppCompatActivity {
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    /**
     * Static; onCreate sets it to the last absolute index of the level, so for level 2 it is 20 +
     * 9 = 29, and every reset sets it to 0.
     */
    public static int wrongCount;
    /**
     * Absolute index into the chapter-wide arrays, not a position within the level; it is static,
     * so its value outlives this instance until onCreate or a reset overwrites it.
     */
    public static int currentIndex;
    public static int quizSet = 1;
    /**
     * The seven String arrays are parallel columns: one index gives one question's text, its four
     * options, its answer letter and its explanation.
     */
    public String[] descriptions;
    /**
     * Holds the letters "a" to "d", matched exactly and case-sensitively against the user's choice
     * and in getCorrectAnswerText and highlightAnswer.
     */
    public String[] answerKeys;
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    /**
     * An empty string marks an unanswered question; onCreate fills every slot with "" so that the
     * isEmpty call in showQuestion has a value to check.
     */
    public String[] userAnswers;
    public boolean[] answered;
    /**
     * Set to true for a question when checkAnswer records its first answer.
     */
    public boolean[] answered2;
    public Button answerButton;
    public Button nextButton;
    public Button backButton;
    public Button previousButton;
    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public TextView scoreView;
    public TextView explanationTextView;
    public TextView progressView;
    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout explanationLayout;
    public MediaPlayer correctSound;
    public MediaPlayer soundPlayer;
    /**
     * Set by checkAnswer; onResume uses it to choose between speaking the explanation text and
     * speaking the question.
     */
    public boolean answerGiven = false;
    /**
     * Clears the same four statics that onBackPressed clears, which returns to index 0 and reopens
     * the answer lock.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        currentIndex = 0;
        quizSet = 1;
    }

    /**
     * The null checks let this run even when the option rows have not been bound by onCreate.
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
     * Each row gets a BioQuizActionListener with its own integer code; what each code does is
     * decided inside that class.
     */
    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new BioQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new BioQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new BioQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new BioQuizActionListener(this, 1));
    }

    /**
     * Does nothing once currentIndex reaches questions.length. An answered question is shown again
     * with its highlight and explanation and with its rows locked, while an unanswered one is
     * shown plain and can be clicked.
     */
    public final void showQuestion() {
        if (currentIndex < questions.length) {
            questionTextView.setText(questions[currentIndex]);
            optionATextView.setText(optionA[currentIndex]);
            optionBTextView.setText(optionB[currentIndex]);
            optionCTextView.setText(optionC[currentIndex]);
            optionDTextView.setText(optionD[currentIndex]);

            // Reset answer buttons' backgrounds
            optionALayout.setBackgroundResource(R.drawable.option_buttom);
            // The rows are reset to the plain drawable so colors from the previous question do not
            // carry over; highlightAnswer then replaces them with bordered ones for answered
            // questions.
            optionBLayout.setBackgroundResource(R.drawable.option_buttom);
            optionCLayout.setBackgroundResource(R.drawable.option_buttom);
            optionDLayout.setBackgroundResource(R.drawable.option_buttom);

            // Check if the question has already been answered
            if (userAnswers != null && currentIndex >= 0 && currentIndex < userAnswers.length && !userAnswers[currentIndex].isEmpty()) {
                // Question has been answered, highlight the selected answer and disable buttons
                highlightAnswer(userAnswers[currentIndex]);
                // Disabling the rows keeps a saved answer from being changed when the user comes
                // back to the question.
                setOptionsEnabled(false);
                showExplanation(currentIndex);
            } else {
                // Enable buttons and hide explanation layout for unanswered questions
                setOptionsEnabled(true);
                // INVISIBLE keeps the layout's space reserved, and clearing the text stops an old
                // explanation from flashing before the next one is set.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationTextView.setText("");
            }
        }
    }

    /**
     * This overrides Activity.getIntent, so inside this activity it returns a new Intent for ResultActivity
     * carrying the current block, never the Intent that launched the screen.
     */
    @Override
    public final Intent getIntent() {
        // An explicit component Intent; callers get a fresh object on every call.
        Intent intent = new Intent(bio_two_quiz.this, ResultActivity.class);

        // First index of the current block of ten questions
        int startIndex = TextHelper.blockStart(currentIndex, 1, 10, 10);

        // If any column is null, the Intent goes back with no extras at all.
        if (questions == null || optionA == null || optionB == null ||
                optionC == null || optionD == null || answerKeys == null || descriptions == null || userAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // i walks the chapter arrays from the block start while j numbers the extras from 1 to 10.
        // With a start of 20, QUESTIONS1 holds questions[20] and QUESTIONS10 holds questions[29];
        // the loop stops at the first index past any array, so the later keys are left out.
        for (int i = startIndex, j = 1; j <= 10; i++, j++) {
            if (i < questions.length && i < optionA.length && i < optionB.length &&
                    i < optionC.length && i < optionD.length && i < answerKeys.length && i < descriptions.length && i < userAnswers.length) {
                intent.putExtra("QUESTIONS" + j, questions[i]);
                intent.putExtra("OPTION_A" + j, optionA[i]);
                intent.putExtra("OPTION_B" + j, optionB[i]);
                intent.putExtra("OPTION_C" + j, optionC[i]);
                intent.putExtra("OPTION_D" + j, optionD[i]);
                intent.putExtra("CORRECT_ANSWERS" + j, answerKeys[i]);
                intent.putExtra("DESCRIPTIONS" + j, descriptions[i]);
                intent.putExtra("USER_ANSWERS" + j, userAnswers[i]);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Same reset as resetProgress, so the next launch of this screen starts clean.
        answerLock = 0;
        wrongCount = 0;
        currentIndex = 0;
        quizSet = 1;
        if (textToSpeech != null) {
            textToSpeech.stop();
            // Rebuilding the menu makes onCreateOptionsMenu redraw the icons from the stored
            // preferences.
            invalidateOptionsMenu();
        }
        // Goes explicitly to the level list instead of calling super.onBackPressed, and finish
        // removes this screen from the back stack.
        Intent intent = new Intent(getApplicationContext(), bio_two_level.class);
        startActivity(intent);
        finish();
    }

    public static int answerLock = 0;
    public TextToSpeech textToSpeech;
    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in bio_two_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "bio_two", bio_two_main.selectedIndex));
        int level = bio_two_level.levelIndex;
        // When missingLevel returns true, onCreate stops after setContentView, so no views,
        // listeners, TTS, players or ad helper are set up and the arrays stay null.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        answerKeys = c[5];
        descriptions = c[6];
        // These arrays are sized to the whole chapter and indexed by absolute question number, not
        // by position within the level.
        userAnswers = new String[questions.length];
        Arrays.fill(userAnswers, "");
        answered = new boolean[questions.length];
        answered2 = new boolean[questions.length];
        // Level 3 starts at question 30, and wrongCount becomes 39.
        currentIndex = level * 10;
        wrongCount = currentIndex + 9;
        // Opens the lock so checkAnswer will record the first answer.
        answerLock = 0;
        quizSet = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title starts at the first of ten; the answer and navigation listeners are given
        // actionBar, presumably so they can change the title later.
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
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationTextView = findViewById(R.id.quiz_explanation);
        // Field names do not match the view ids: nextButton holds quiz_prev, backButton holds
        // quiz_bookmark and answerButton holds quiz_skip, so read the listener wiring below by
        // view id.
        nextButton = findViewById(R.id.quiz_prev);
        backButton = findViewById(R.id.quiz_bookmark);
        answerButton = findViewById(R.id.quiz_skip);
        // slideOutAnimation plays on the question text at startup, and slideInAnimation plays on
        // the explanation layout when an explanation is shown.
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionListeners();
        backButton.setOnClickListener(new BioQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new BioQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new BioQuizActionListener(this, 4));
        // The two BioQuizAnswerListener instances differ only in their code: 0 for the quiz_next
        // view and 1 for the quiz_skip view held in answerButton.
        findViewById(R.id.quiz_next).setOnClickListener(new BioQuizAnswerListener(this, actionBar, 0));
        answerButton.setOnClickListener(new BioQuizAnswerListener(this, actionBar, 1));
        // QuizNavListener also receives the level, so it can work with the level's own range of
        // questions.
        nextButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 3));
        // The first question of the level has nothing before it.
        nextButton.setEnabled(false);

        // TextToSpeech starts asynchronously and reports to TtsInitListener2, which is given the
        // code 4.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 4));
        // MediaPlayer.create returns null when it cannot prepare the resource, which is why every
        // later use of both players checks for null.
        correctSound = MediaPlayer.create(this, R.raw.corect);
        soundPlayer = MediaPlayer.create(this, R.raw.wrong);
        adManager = new AdHelper(this, findViewById(R.id.ad_container));

        // The first question is drawn before the slide animation starts on its text.
        showQuestion();
        questionTextView.startAnimation(slideOutAnimation);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        // showOnly is given the four items this screen uses: privacy, TTS, sound and share.
        MenuItems.showOnly(menu, R.id.menu_privacy, R.id.menu_tts, R.id.menu_sound, R.id.menu_share);

        // Find the menu item and set the correct icon
        MenuItem ttsMenuItem = menu.findItem(R.id.menu_tts);
        int icon;
        if (ttsMenuItem != null) {
            // The icons show the stored preference, not whether the engine or player is active at
            // that moment.
            icon = Preferences.isTtsOn(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off;
            ttsMenuItem.setIcon(icon);
        }

        MenuItem soundMenuItem = menu.findItem(R.id.menu_sound);
        int icon2;
        if (soundMenuItem != null) {
            icon2 = Preferences.isSoundOn(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
            soundMenuItem.setIcon(icon2);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_privacy) {
            // Open Privacy Policy
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the URL kept in the my_app string resource in whatever app handles
            // ACTION_VIEW.
            intent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_tts) {
            // Toggle pronunciation (TTS) on or off
            boolean isTtsOn = Preferences.isTtsOn(this);
            // isTtsOn still holds the value from before the toggle, so the branch below speaks
            // when TTS has just been turned on.
            Preferences.setTtsOn(this, !isTtsOn);

            if (!isTtsOn) {
                // Trigger speaking for the current question and options
                speakQuestion();
            } else {
                // Stop TTS if turning off
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            // The preference is read again, so the icon shows the value just saved.
            item.setIcon(Preferences.isTtsOn(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.menu_sound) {
            // Toggle sound on or off
            boolean isSoundOn = !Preferences.isSoundOn(this);
            Preferences.setSoundOn(this, isSoundOn);

            if (isSoundOn) {
                if (correctSound != null) {
                    // Volume changes mute or unmute without stopping playback; checkAnswer also
                    // checks the preference before it starts a sound.
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (soundPlayer != null) {
                    soundPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0, 0);
                }
                if (soundPlayer != null) {
                    soundPlayer.setVolume(0, 0);
                }
            }
            item.setIcon(Preferences.isSoundOn(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.menu_share) {
                // Share the app with friends
                AppShareHelper.shareApp(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow gets the same reset and navigation as the back key.
        onBackPressed(); // Calls the overridden onBackPressed method
        return true; // Indicates that the navigation has been handled
    }

    public final void showExplanation(int questionIndex) {
        // An index outside descriptions is logged and nothing is shown.
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            TextHelper.logInvalidIndex(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        String explanationText = descriptions[questionIndex];
        // A null explanation is treated like "_", the bank's marker for no explanation.
        if (explanationText == null) explanationText = "_";

        if (explanationLayout != null && explanationTextView != null) {
            if (explanationText.equals("_")) {
                // With no explanation, the correct option's text is shown instead and no animation
                // plays; for a key of "c" that is optionC at that index.
                TextHelper.setPrefixedText("Correct Answer:-\n", getCorrectAnswerText(questionIndex), explanationTextView);
            } else {
                explanationTextView.setText("Explanation:-\n" + explanationText);
                if (slideInAnimation != null) {
                    explanationLayout.startAnimation(slideInAnimation);
                }
            }
            // The layout is made visible on both paths once the text is set.
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        // The two string resources are used as regular expressions, and any match is removed from
        // the displayed question before it is spoken.
        String cleanQuestion = questionTextView.getText().toString()
                .replaceAll(getString(R.string.explanationhindi), "")
                .replaceAll(getString(R.string.correctAnswer_regex), "").trim();

        // The speech is built from the cleaned question and the four option views, with the
        // separators given in each call placed between the parts.
        StringBuilder speech = TextBuilder.start(cleanQuestion, ". Option A: ");
        TextHelper.appendOption(optionATextView, speech, ". Option B: ");
        TextHelper.appendOption(optionBTextView, speech, ". Option C: ");
        TextHelper.appendOption(optionCTextView, speech, ". Option D: ");
        // "II" is replaced before "-I" for the same reason. "Type-II" becomes "Type-Two" and then
        // no longer matches "-I". "II" is replaced only as a whole word, after "-III".
        return TextHelper.finishOption(optionDTextView, speech, ".", " ")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectAnswerText(int index) {
        // Any key other than "a" to "d" returns "", which leaves only the "Correct Answer:-"
        // prefix in showExplanation.
        switch (answerKeys[index]) {
            case "a": return optionA[index];
            case "b": return optionB[index];
            case "c": return optionC[index];
            case "d": return optionD[index];
            default: return "";
        }
    }


    public final void checkAnswer(String userAnswer) {
        // An index outside descriptions, userAnswers or answerKeys is logged, and nothing is
        // recorded.
        if (currentIndex < 0 || currentIndex >= descriptions.length
                || currentIndex >= userAnswers.length || currentIndex >= answerKeys.length) {
            TextHelper.logIndexError(new StringBuilder("Invalid activeQuestionIndex: "), currentIndex, "QuizApp");
            return;
        }

        // Stops TTS and updates the UI
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // The explanation is shown before the lock check, so a second tap shows it again but does
        // not record another answer.
        showExplanation(currentIndex);

        // answerLock is static; 0 allows recording, and it is set to 1 right away so only the
        // first choice for this question is stored and scored.
        if (answerLock == 0) {
            answerLock = 1;  // Lock the answerKeys
            userAnswers[currentIndex] = userAnswer;
            boolean isCorrect = answerKeys[currentIndex].equals(userAnswer);

            if (Preferences.isSoundOn(this)) {
                // The sound is posted to the UI thread with the result, so SoundPlayRunnable can
                // tell a right answer from a wrong one.
                runOnUiThread(new SoundPlayRunnable(this, isCorrect, 3));
            }
            answered2[currentIndex] = true;
            highlightAnswer(userAnswer);
            setOptionsEnabled(false);
            answerGiven = true;
            // Answering also disables the quiz_skip view that answerButton holds.
            answerButton.setEnabled(false);
            String solution = descriptions[currentIndex] != null ? descriptions[currentIndex] : "_";
            if (Preferences.isTtsOn(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // With no explanation, the speech is the prefix plus "Explanation Not Available".
                // Otherwise "-II" is replaced before "-I", so "Type-II" becomes "TypeTwo" instead
                // of "TypeOneI".
                String textToSpeak = (solution.equals("_")) ? prefix + "Explanation Not Available" : TextHelper.joinParts(prefix, "Explanation: ", solution, "-III", "Three").replace("-II", "Two").replace("-I", "One");
                // QUEUE_FLUSH drops any speech still queued, such as the question.
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    /**
     * Works on the answer key at currentIndex, not on a passed index, so it must be called while
     * the question is current. Choosing "b" when the key is "d" gives B background_one and D
     * correct_answer; choosing the key gives only that row correct_answer.
     */
    public final void highlightAnswer(String userChoice) {
        // Reset all backgrounds
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

        // Highlight user's choice
        switch (userChoice) {
            case "a":
                optionALayout.setBackgroundResource(answerKeys[currentIndex].equals("a") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "b":
                optionBLayout.setBackgroundResource(answerKeys[currentIndex].equals("b") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "c":
                optionCLayout.setBackgroundResource(answerKeys[currentIndex].equals("c") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
            case "d":
                optionDLayout.setBackgroundResource(answerKeys[currentIndex].equals("d") ? R.drawable.correct_answer : R.drawable.background_one);
                break;
        }

        // If the user got it wrong, highlight the correct answer
        if (!userChoice.equals(answerKeys[currentIndex])) {
            switch (answerKeys[currentIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String congratulationsText = buildQuestionSpeech();
            // QUEUE_FLUSH cuts off any speech in progress, so the question replaces it.
            textToSpeech.speak(congratulationsText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is released and then set to null, so the null checks elsewhere skip players
        // that are gone.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        if (adManager != null) {
            adManager.destroyBanner();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            // shutdown frees the engine; the instance cannot speak after this.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only work that is running is paused; the TTS stop here is not followed by a menu
        // refresh.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The banner is loaded again on every resume, and then resumed.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        if (Preferences.isTtsOn(this) && textToSpeech != null) {
            // After an answer, the displayed explanation is spoken, including its "Explanation:-"
            // or "Correct Answer:-" prefix; before an answer, the question and options are spoken.
            String textToSpeak = answerGiven ? explanationTextView.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The players are paused here, as in onPause, but they are only released in onDestroy.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
