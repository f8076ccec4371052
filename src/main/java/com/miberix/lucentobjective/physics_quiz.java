/*
 * Runs one ten-question level of a physics chapter. onCreate loads the chapter's question columns
 * from QuestionBank, places currentQuestion at the level's first question, and wires each button
 * to listener objects that call back into this activity's public members. showQuestion fills the
 * four option rows, and when selectedAnswers already holds a letter for the current question it
 * restores the highlight, locks the rows and shows the solution. submitAnswer records the first
 * answer to a question behind the static answerLocked gate, and plays sound and speaks the
 * explanation when those preferences are on. getIntent packs up to ten questions with the user's
 * answers as ResultActivity extras, while speech, sounds and the banner follow the lifecycle.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.PhysicsQuizClickListener;
import app.quiz.PhysicsQuizNextListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.SoundPlayRunnable;
import settings.Preferences;
import share.AppShareHelper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

/**
 * Physics quiz screen, written like its siblings (chemistry_one_quiz, chemistry_two_quiz) with the
 * member names that PhysicsQuizClickListener, PhysicsQuizNextListener, QuizNavListener (quizType
 * 19), SoundPlayRunnable (19) and TtsInitListener2 (20) use. The progress fields are static, so
 * they outlive the activity until resetProgress or onBackPressed sets them back.
 */
public class physics_quiz extends AppCompatActivity {

    /**
     * These are static progress fields. currentQuestion indexes the chapter arrays, onCreate sets
     * wrongCount to currentQuestion + 9, and answerLocked stays 0 until the current question is
     * answered; for example, level 2 gives currentQuestion 20 and wrongCount 29.
     */
    public static int answerLocked, wrongCount, currentQuestion, questionSetNumber = 1;

    /**
     * These are parallel columns from QuestionBank, all indexed by the same question number.
     * getOptionText and highlightAnswer compare each correctAnswers entry against the letters "a"
     * to "d".
     */
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, explanations;
    /**
     * One slot per question, pre-filled with "" so showQuestion can call isEmpty on any slot. A
     * non-empty slot holds the letter the user picked.
     */
    public String[] selectedAnswers;
    public boolean[] answered, answeredFlags;

    /**
     * correctAnswerView is the fourth option's text view, and showQuestion fills it from optionD.
     */
    public TextView questionTextView, optionATextView, optionBTextView, optionCTextView, correctAnswerView;
    public TextView explanationTextView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    /**
     * By the ids they are bound to, optionBButton is the previous-question button, optionButtonC
     * the bookmark button, and nextButton the skip button.
     */
    public Button optionBButton, optionButtonC, nextButton;

    public Animation fadeOutAnimation, fadeInAnimation;
    public TextToSpeech textToSpeech;
    public MediaPlayer correctSound, wrongSound;
    public AdHelper adHelper;
    /**
     * submitAnswer sets this to true, and onResume reads it to choose between speaking the
     * explanation and speaking the question again.
     */
    public boolean hasAnswered = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in physics_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "physics", physics_main.counter));
        int level = physics_level.selectedLevel;
        // When QuestionBank reports the level missing, onCreate returns before any array field,
        // view or listener is set, and the static counters keep their old values.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // The answer arrays are sized to the whole chapter, not to the level, so each answer is
        // stored at its chapter index.
        selectedAnswers = new String[questions.length];
        Arrays.fill(selectedAnswers, "");
        answered = new boolean[questions.length];
        answeredFlags = new boolean[questions.length];
        // For example, level 1 gives currentQuestion 10 and wrongCount 19. Clearing answerLocked
        // lets the first tap on question 10 be recorded.
        currentQuestion = level * 10;
        wrongCount = currentQuestion + 9;
        answerLocked = 0;
        questionSetNumber = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("1/10");

        questionTextView = findViewById(R.id.quiz_question);
        optionATextView = findViewById(R.id.quiz_option_a);
        optionBTextView = findViewById(R.id.quiz_option_b);
        optionCTextView = findViewById(R.id.quiz_option_c);
        correctAnswerView = findViewById(R.id.quiz_option_d);
        optionALayout = findViewById(R.id.quiz_option_a_row);
        optionBLayout = findViewById(R.id.quiz_option_b_row);
        optionCLayout = findViewById(R.id.quiz_option_c_row);
        optionDLayout = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationTextView = findViewById(R.id.quiz_explanation);
        optionBButton = findViewById(R.id.quiz_prev);
        optionButtonC = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // The option rows get listener kinds 5, 6, 0 and 1 for A to D. The same
        // PhysicsQuizClickListener class also takes the bookmark (2), report (3) and share (4)
        // buttons.
        setOptionListeners();
        optionButtonC.setOnClickListener(new PhysicsQuizClickListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new PhysicsQuizClickListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new PhysicsQuizClickListener(this, 4));
        // Next and skip share PhysicsQuizNextListener in modes 0 and 1, and both get the action
        // bar whose title was set to "1/10" above.
        findViewById(R.id.quiz_next).setOnClickListener(new PhysicsQuizNextListener(this, actionBar, 0));
        nextButton.setOnClickListener(new PhysicsQuizNextListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 19));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 20));
        // MediaPlayer.create returns null when it fails, which is why each later use of
        // correctSound and wrongSound checks for null first.
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // showQuestion runs only after every view is bound, because it writes to all four option
        // rows and the explanation panel.
        showQuestion();
        questionTextView.startAnimation(fadeOutAnimation);
    }

    /**
     * Zeroes the three counters and puts questionSetNumber back to 1, the same start value
     * onCreate uses.
     */
    public static void resetProgress() {
        answerLocked = wrongCount = currentQuestion = 0;
        questionSetNumber = 1;
    }

    /**
     * A disabled view receives no clicks, so turning the rows off is what keeps an answered
     * question from taking a second tap.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new PhysicsQuizClickListener(this, 5));
        optionBLayout.setOnClickListener(new PhysicsQuizClickListener(this, 6));
        optionCLayout.setOnClickListener(new PhysicsQuizClickListener(this, 0));
        optionDLayout.setOnClickListener(new PhysicsQuizClickListener(this, 1));
    }

    /**
     * When currentQuestion is past the end of the chapter arrays, nothing changes and the previous
     * question stays on screen. All four rows go back to the neutral border first, so a highlight
     * from the previous question does not carry over.
     */
    public final void showQuestion() {
        if (currentQuestion < questions.length) {
            questionTextView.setText(questions[currentQuestion]);
            optionATextView.setText(optionA[currentQuestion]);
            optionBTextView.setText(optionB[currentQuestion]);
            optionCTextView.setText(optionC[currentQuestion]);
            correctAnswerView.setText(optionD[currentQuestion]);

            optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);

            // A stored letter means this question was answered before, so its highlight, lock and
            // solution are restored instead of taking a new answer.
            if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
                highlightAnswer(selectedAnswers[currentQuestion]);
                setOptionsEnabled(false);
                showSolution(currentQuestion);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE, unlike GONE, keeps the panel's space in the layout, so the option
                // rows do not shift.
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationTextView.setText("");
            }
        }
    }

    /**
     * Overrides Activity.getIntent, so every getIntent() call on this activity returns a new
     * ResultActivity intent built from the current state instead of the launching intent. Extras
     * are numbered 1 to 10 from the index that TextHelper.blockStart derives from currentQuestion.
     */
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        int startIndex = TextHelper.blockStart(currentQuestion, 1, 10, 10);
        // If any column is null, the intent is returned with no question extras at all.
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null
                || correctAnswers == null || explanations == null || selectedAnswers == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }
        for (int i = startIndex, j = 1; j <= 10; i++, j++) {
            // The loop stops at the first index beyond any array, so a short chapter gives fewer
            // entries; for example, 25 questions starting at 20 fill keys 1 to 5 only.
            if (i < questions.length && i < optionA.length && i < optionB.length && i < optionC.length
                    && i < optionD.length && i < correctAnswers.length && i < explanations.length && i < selectedAnswers.length) {
                intent.putExtra("QUESTIONS" + j, questions[i]);
                intent.putExtra("OPTION_A" + j, optionA[i]);
                intent.putExtra("OPTION_B" + j, optionB[i]);
                intent.putExtra("OPTION_C" + j, optionC[i]);
                intent.putExtra("OPTION_D" + j, optionD[i]);
                intent.putExtra("CORRECT_ANSWERS" + j, correctAnswers[i]);
                intent.putExtra("DESCRIPTIONS" + j, explanations[i]);
                intent.putExtra("USER_ANSWERS" + j, selectedAnswers[i]);
            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                break;
            }
        }
        return intent;
    }

    /**
     * Does not call super. It clears the static progress, stops speech, opens physics_level and
     * finishes this screen.
     */
    @Override
    public final void onBackPressed() {
        resetProgress();
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        startActivity(new Intent(getApplicationContext(), physics_level.class));
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_speech, R.id.action_sound, R.id.action_share);
        MenuItem speechItem = menu.findItem(R.id.action_speech);
        if (speechItem != null) {
            speechItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        }
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.link_to_feedback_form)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_speech) {
            // speechOn is the state before the toggle. Turning speech off stops what is playing,
            // and turning it on reads the current question aloud at once.
            boolean speechOn = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !speechOn);
            if (speechOn) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            // soundOn is the new state. Volume 0 mutes both players without releasing them, and
            // submitAnswer also skips playback while sound is off.
            boolean soundOn = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundOn);
            float volume = soundOn ? 1.0f : 0.0f;
            if (correctSound != null) correctSound.setVolume(volume, volume);
            if (wrongSound != null) wrongSound.setVolume(volume, volume);
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An out-of-range index is logged and ignored. A null explanation counts as "_", which means
     * there is none: the panel then shows the correct option's text without the fade-in that a
     * real explanation gets.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        String solutionText = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
        if (explanationLayout != null && explanationTextView != null) {
            if (solutionText.equals("_")) {
                explanationTextView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationTextView.setText("Explanation:-\n" + solutionText);
                if (fadeInAnimation != null) {
                    explanationLayout.startAnimation(fadeInAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Reads the texts back from the views, so it speaks whatever showQuestion last put on screen.
     * "-III" is replaced before "-I"; otherwise "Case-III" would become "CaseOneII". With this
     * order "Statement-III" becomes "StatementThree", a standalone "II" becomes "Two", and
     * underscores become spaces.
     */
    public final String buildSpeechText() {
        return (questionTextView.getText().toString().trim()
                + ". Option A: " + optionATextView.getText()
                + ". Option B: " + optionBTextView.getText()
                + ". Option C: " + optionCTextView.getText()
                + ". Option D: " + correctAnswerView.getText() + ".")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /**
     * Maps the stored letter to its option text. Any other value, including "", gives "".
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default: return "";
        }
    }

    /**
     * An invalid index is logged and the method returns. Speech is stopped and the solution shown
     * on every tap, but only a tap made while answerLocked is 0 records the answer, plays the
     * sound, highlights and locks the rows; later taps only show the solution again.
     */
    public final void submitAnswer(String selectedAnswer) {
        if (currentQuestion < 0 || currentQuestion >= explanations.length
                || currentQuestion >= selectedAnswers.length || currentQuestion >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid currentQuestion: " + currentQuestion);
            return;
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showSolution(currentQuestion);
        if (answerLocked == 0) {
            answerLocked = 1;
            selectedAnswers[currentQuestion] = selectedAnswer;
            boolean isCorrect = correctAnswers[currentQuestion].equals(selectedAnswer);
            if (Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, isCorrect, 19));
            }
            answered[currentQuestion] = true;
            highlightAnswer(selectedAnswer);
            setOptionsEnabled(false);
            hasAnswered = true;
            nextButton.setEnabled(false);
            String solution = explanations[currentQuestion] != null ? explanations[currentQuestion] : "_";
            if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // The explanation's "-III", "-II" and "-I" are replaced in that order, so
                // "Part-II" is spoken as "PartTwo". A missing explanation is announced as
                // "Explanation Not Available".
                String textToSpeak = solution.equals("_") ? prefix + "Explanation Not Available"
                        : (prefix + "Explanation: " + solution).replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All rows are reset first. The tapped row then turns correct_answer if right or
     * background_one if wrong, and when it is wrong the correct row is marked as well; for
     * example, a tap on "b" when "d" is correct gives B background_one and D correct_answer.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
        String correct = correctAnswers[currentQuestion];
        switch (selectedAnswer) {
            case "a": optionALayout.setBackgroundResource(correct.equals("a") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "b": optionBLayout.setBackgroundResource(correct.equals("b") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "c": optionCLayout.setBackgroundResource(correct.equals("c") ? R.drawable.correct_answer : R.drawable.background_one); break;
            case "d": optionDLayout.setBackgroundResource(correct.equals("d") ? R.drawable.correct_answer : R.drawable.background_one); break;
        }
        if (!selectedAnswer.equals(correct)) {
            switch (correct) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correct_answer); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correct_answer); break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops any speech in progress before the question is read.
            textToSpeech.speak(buildSpeechText(), TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both players are released and set to null, so the null checks elsewhere skip them
        // afterwards. Speech is stopped before shutdown releases the engine.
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
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is cut only while it is playing. onResume speaks again if speech is still
        // enabled.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // After an answer, the explanation panel's text is spoken again; before one, the
            // question and its four options are.
            String textToSpeak = hasAnswered ? explanationTextView.getText().toString() : buildSpeechText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Repeats onPause's sound and banner pausing but leaves speech alone.
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying()) wrongSound.pause();
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }
}
