/*
 * Runs one ten-question level of a geography quiz. onCreate loads parallel question, option,
 * answer and explanation arrays from QuestionBank for the chapter picked in basic_geo_main and the
 * level picked in basic_geo_level, binds the views, and renders the question at the static
 * activeQuestionIndex through showQuestion. Option taps go through QuizActionClickListener2 into
 * onAnswerSelected, which records the choice, plays a sound, colours the rows, shows the solution
 * and may speak it. The navigation listeners receive this activity and the action bar, and
 * getIntent packs ten questions with their answers for ResultActivity. Media players, speech and
 * the ad banner are paused, stopped or released along the activity lifecycle.
 */
package com.miberix.lucentobjective;

import app.quiz.QuizActionClickListener2;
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
import settings.Preferences;
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.quiz.QuestionBank;
import app.quiz.QuizNavClickListener;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;

/**
 * Quiz screen whose static counters outlive any single instance, so a new instance sees whatever
 * values the last one, or any other class, left in them.
 */
public class basic_geo_quiz extends AppCompatActivity {

    // Start from the first question.
    public static int activeQuestionIndex = 0;
    /**
     * Questions, options, correct keys, explanations and user answers are parallel arrays; one
     * index selects the same question in each, so they must all be the same length.
     */
    public String[] questionTexts;
    /**
     * Text of options A to D, filled from columns 1 to 4 of the loaded question table.
     */
    public String[] optionA, optionB, optionC, optionD;

    // Counters reset whenever the quiz restarts.
    public static int answerLock = 0, wrongCount = 0;

    // Level counter, starts at 1.
    public static int level = 1;

    /**
     * Each entry is expected to be one of the keys "a", "b", "c" or "d", which highlightAnswer and
     * getOptionText compare against.
     */
    public String[] correctAnswers;
    public String[] explanations;
    /**
     * An empty string means unanswered; showQuestion depends on every entry being non-null, which
     * the fill in onCreate ensures.
     */
    public String[] userAnswers;

    /**
     * Puts the shared counters back to their starting values; onBackPressed repeats these same
     * four assignments inline.
     */
    public static void resetProgress() {
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        level = 1;
    }

    public RelativeLayout optionDLayout, explanationLayout;
    public TextView optionATextView, optionBTextView, optionCTextView;
    public TextView optionDTextView;
    public Animation wrongAnimation, correctAnimation;
    public MediaPlayer soundPlayerTwo;
    public MediaPlayer correctSound;
    public TextView explanationView;

    public Button nextButton;
    public TextToSpeech textToSpeech;
    public TextView scoreTextView,  progressTextView, questionTextView;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout;
    public Button optionAButton, optionBButton, optionCButton;
    public boolean[] answered;
    /**
     * Set to true for a question when its first answer is recorded in onAnswerSelected.
     */
    public boolean[] answeredQuestions;
    public AdHelper lifecycleHelper;

    /**
     * Once set by onAnswerSelected, onResume reads the explanation aloud instead of the question.
     */
    public boolean hasAnswered = false;

    /**
     * Each row is checked for null, so this can run before the layouts are bound without throwing.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Attaches click handlers to the four option layouts.
     */
    public final void setListeners() {
        // Rows A to D pass codes 5, 6, 0 and 1 to QuizActionClickListener2; the bookmark, report
        // and share buttons in onCreate use codes 2, 3 and 4 of the same class. The layouts must
        // already be found, or these calls throw.
        optionALayout.setOnClickListener(new QuizActionClickListener2(this, 5));
        optionBLayout.setOnClickListener(new QuizActionClickListener2(this, 6));
        optionCLayout.setOnClickListener(new QuizActionClickListener2(this, 0));
        optionDLayout.setOnClickListener(new QuizActionClickListener2(this,1));
    }

    /**
     * Loads the level chosen in basic_geo_level from the chapter chosen in basic_geo_main, binds
     * the views and listeners, and shows the level's first question.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // Column order from QuestionBank.columns is question, options A to D, correct key,
        // explanation, as the assignments below read it.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "basic_geo", basic_geo_main.selectedTopicIndex));
        int selected = basic_geo_level.selectedLevel;
        // When the level is missing, onCreate stops before any view or array is set, so later
        // lifecycle methods see null fields; onPause, onResume, onStop and onDestroy null-check
        // the helper, speech engine and players.
        if (QuestionBank.missingLevel(this, c, selected)) return;
        questionTexts = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        userAnswers = new String[questionTexts.length];
        // Without this fill every entry would be null and the isEmpty check in showQuestion would
        // throw.
        java.util.Arrays.fill(userAnswers, "");
        answeredQuestions = new boolean[questionTexts.length];
        answered = new boolean[questionTexts.length];
        // The level's ten questions are 10 * level .. 10 * level + 9.
        activeQuestionIndex = selected * 10;
        // wrongCount ends up as the index of the level's last question: for selected level 2,
        // activeQuestionIndex is 20 and wrongCount is 29.
        wrongCount = activeQuestionIndex + 9;
        answerLock = 0;
        level = 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title always starts at the first of ten, matching activeQuestionIndex at the
            // start of the block.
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
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        // optionBButton is bound to the previous button and optionCButton to the bookmark button,
        // whatever their names suggest.
        optionBButton = findViewById(R.id.quiz_prev);
        optionCButton = findViewById(R.id.quiz_bookmark);
        nextButton = findViewById(R.id.quiz_skip);
        Button next = findViewById(R.id.quiz_next);
        Button share = findViewById(R.id.quiz_share);
        Button report = findViewById(R.id.quiz_report);
        wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        correctAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setListeners();
        optionCButton.setOnClickListener(new QuizActionClickListener2(this, 2));
        report.setOnClickListener(new QuizActionClickListener2(this, 3));
        share.setOnClickListener(new QuizActionClickListener2(this, 4));
        // The next and skip buttons share QuizNavClickListener with modes 0 and 1; the previous
        // button gets the selected level so its listener knows the level's block.
        next.setOnClickListener(new QuizNavClickListener(this, actionBar, 0));
        nextButton.setOnClickListener(new QuizNavClickListener(this, actionBar, 1));
        optionBButton.setOnClickListener(new QuizNavListener(this, selected, actionBar, 1));
        // The first question of the level has nothing before it.
        optionBButton.setEnabled(false);

        // Speech is set up asynchronously; TtsInitListener2 gets this activity once the engine is
        // ready.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 2));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        soundPlayerTwo = MediaPlayer.create(this, R.raw.wrong);
        FrameLayout adContainer = findViewById(R.id.ad_container);
        lifecycleHelper = new AdHelper(this, adContainer);

        showQuestion();
        // The question slides in with the animation stored as wrongAnimation, which is loaded from
        // slide_left.
        questionTextView.startAnimation(wrongAnimation);
    }

    // Loads and renders the current question, or a solution if already answered.
    public final void showQuestion() {

        // Only the upper bound is checked; an index past the end leaves the previous question on
        // screen.
        if (activeQuestionIndex < questionTexts.length) {
            questionTextView.setText(questionTexts[activeQuestionIndex]);
            optionATextView.setText(optionA[activeQuestionIndex]);
            optionBTextView.setText(optionB[activeQuestionIndex]);
            optionCTextView.setText(optionC[activeQuestionIndex]);
            optionDTextView.setText(optionD[activeQuestionIndex]);

            // Rows are reset to the neutral background first so colours from the previous question
            // do not carry over.
            optionALayout.setBackgroundResource(R.drawable.option_bg);
            optionBLayout.setBackgroundResource(R.drawable.option_bg);
            optionCLayout.setBackgroundResource(R.drawable.option_bg);
            optionDLayout.setBackgroundResource(R.drawable.option_bg);

            // A stored answer means the question was already answered, so it is shown locked with
            // its colours and solution instead of reopening the options.
            if (userAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < userAnswers.length && !userAnswers[activeQuestionIndex].isEmpty()) {
                highlightAnswer(userAnswers[activeQuestionIndex]);
                setOptionsEnabled(false);
                showSolution(activeQuestionIndex);
            } else {
                setOptionsEnabled(true);
                explanationLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");
            }
        }
    }

    // Builds the result-screen intent holding the last ten questions and answers.
    @Override
    public final Intent getIntent() {
        // Because this overrides getIntent, every call on this activity builds a new result intent
        // rather than returning the launching one.
        Intent intent = new Intent(basic_geo_quiz.this, ResultActivity.class);

        // The window ends at the current question: with activeQuestionIndex 29, startIndex is 20
        // and extras 1 to 10 hold questions 20 to 29.
        int startIndex = activeQuestionIndex - 10 + 1, numQuestions = 10;

        for (int i = 1; i <= numQuestions; i++) {
            int currentIndex = startIndex + (i - 1);

            // Any null array or index past an array's end stops filling; extras already added stay
            // and later numbers are simply absent.
            if (questionTexts == null || currentIndex >= questionTexts.length ||
                    optionA == null || currentIndex >= optionA.length ||
                    optionB == null || currentIndex >= optionB.length ||
                    optionC == null || currentIndex >= optionC.length ||
                    optionD == null || currentIndex >= optionD.length ||
                    correctAnswers == null || currentIndex >= correctAnswers.length ||
                    explanations == null || currentIndex >= explanations.length ||
                    userAnswers == null || currentIndex >= userAnswers.length) {

                if (questionTexts == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || userAnswers == null) {
                    Log.e("getIntent", "One or more arrays are null.");
                } else {
                    Log.w("getIntent", "Array lengths are not as expected.");
                }
                break;
            }

            // Extra keys are the field name followed by 1 to 10, such as QUESTIONS1 or
            // USER_ANSWERS10, which the result screen must read by the same names.
            intent.putExtra("QUESTIONS" + i, questionTexts[currentIndex]);
            intent.putExtra("OPTION_A" + i, optionA[currentIndex]);
            intent.putExtra("OPTION_B" + i, optionB[currentIndex]);
            intent.putExtra("OPTION_C" + i, optionC[currentIndex]);
            intent.putExtra("OPTION_D" + i, optionD[currentIndex]);
            intent.putExtra("CORRECT_ANSWERS" + i, correctAnswers[currentIndex]);
            intent.putExtra("DESCRIPTIONS" + i, explanations[currentIndex]);
            intent.putExtra("USER_ANSWERS" + i, userAnswers[currentIndex]);
        }
        return intent;
    }

    // Resets progress, stops speech and returns to the level list.
    @Override
    public final void onBackPressed() {
        answerLock = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        level = 1;

        // Rebuilding the menu after stopping speech lets onCreateOptionsMenu re-read the stored
        // preferences for the icons.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // super is not called; the activity finishes itself after opening the level list.
        startActivity(new Intent(getApplicationContext(), basic_geo_level.class));
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Icons reflect the stored speech and sound preferences each time the menu is built.
        getMenuInflater().inflate(R.menu.quiz_activity_menu, menu);
        MenuItem speakerItem = menu.findItem(R.id.action_toggle_read);
        if (speakerItem != null) {
            boolean isTtsEnabled = Preferences.isSpeechEnabled(this);
            speakerItem.setIcon(isTtsEnabled ? R.drawable.advoice : R.drawable.dvoice);
        }
        MenuItem soundItem = menu.findItem(R.id.action_toggle_sound);
        if (soundItem != null) {
            boolean isSoundEnabled = Preferences.isSoundEnabled(this);
            soundItem.setIcon(isSoundEnabled ? R.drawable.action_sound : R.drawable.dsound);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_help) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefered_browser)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_toggle_read) {
            // The old value decides the action: if speech was off it is now on and the current
            // question is read at once, otherwise ongoing speech stops.
            boolean isTtsEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isTtsEnabled);
            if (!isTtsEnabled) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.advoice : R.drawable.dvoice);
            return true;
        } else if (id == R.id.action_toggle_sound) {
            // Turning sound off mutes both players rather than stopping them; onAnswerSelected
            // also checks the preference before playing.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);
            if (isSoundEnabled) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (soundPlayerTwo != null) soundPlayerTwo.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (soundPlayerTwo != null) soundPlayerTwo.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.action_sound : R.drawable.dsound);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Treated the same as a back press
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Shows the explanation for the given question, or the correct option's text when there is
     * none; the index is checked only against the explanations array.
     */
    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is treated like the "_" marker, which means no explanation is
        // available.
        String explanationText = explanations[questionIndex] != null ? explanations[questionIndex] : "_";


        if (explanationLayout != null && explanationView != null) {
            // Only the explanation branch animates; the fallback shows the correct option text
            // through getOptionText without animation.
            if (explanationText.equals("_")) {
                explanationView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationView.setText("Explanation:-\n" + explanationText);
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
     * Colours rows for the current question, using activeQuestionIndex rather than a parameter, so
     * it must only be called for the question on screen.
     */
    public final void highlightAnswer(String selectedOption) {
        // Reset all backgrounds
        optionALayout.setBackgroundResource(R.drawable.optis);
        optionBLayout.setBackgroundResource(R.drawable.optis);
        optionCLayout.setBackgroundResource(R.drawable.optis);
        optionDLayout.setBackgroundResource(R.drawable.optis);

        // Highlight selected option
        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
        }

        // Highlight correct answer if wrong was selected
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
            }
        }
    }

    /**
     * Maps the stored correct key to its option text; any key other than "a" to "d" gives an empty
     * string.
     */
    public final String getOptionText(int questionIndex) {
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


    public final void onAnswerSelected(String opti) {
        // The index must be valid for all three arrays used below before anything is shown or
        // stored.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop(); // Interrupt any ongoing speech
            invalidateOptionsMenu(); // Refresh menu
        }
        showSolution(activeQuestionIndex); // Display the solution immediately

        // Only the first answer per question is recorded; later taps just re-show the solution.
        // Within this class answerLock goes back to 0 only in onCreate, onBackPressed and
        // resetProgress.
        if (answerLock == 0) {
            answerLock = 1;
            // userAnswers stores the chosen option key for this question.
            userAnswers[activeQuestionIndex] = opti;
            // Plain string comparison, so the option key passed in must match the stored key
            // exactly, including case.
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(opti);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 1));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 1));
                }
            }

            answeredQuestions[activeQuestionIndex] = true;
            highlightAnswer(opti);
            setOptionsEnabled(false);
            hasAnswered = true;
            // The skip button is disabled once the current question has an answer.
            nextButton.setEnabled(false);

            String textToSpeak;
            // A null explanation falls back to the "_" marker, as in showSolution.
            String explanationText = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";

            if (Preferences.isSpeechEnabled(this)) {
                String assessment = isCorrect ? "Correct answer. " : "Wrong answer. ";
                if (explanationText.equals("_")) {
                    textToSpeak = assessment + "Explanation Not Available";
                } else {
                    // Longer suffixes are replaced first: "Part-III" becomes "PartThree", whereas
                    // replacing "-I" first would leave "PartOneII".
                    explanationText = explanationText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                    textToSpeak = assessment + "Explanation: " + explanationText;
                }
                // QUEUE_FLUSH drops any queued speech so the verdict is heard right after the tap.
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Reads the question currently on screen, if the speech engine exists.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String textToSpeak = buildQuestionText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu(); // Refresh menu to update icon
        }
    }

    public final String buildQuestionText() {
        // The two resource strings are passed to replaceAll, so they are matched as regular
        // expressions, not literal text.
        String questionData = questionTextView.getText().toString()
                .replaceAll(getString(R.string.cramk), "")
                .replaceAll(getString(R.string.mrm), "")
                .trim();
        StringBuilder speechBuilder = new StringBuilder();
        speechBuilder.append(questionData).append(". ");
        speechBuilder.append("Option A: ").append(optionATextView.getText().toString()).append(". ");
        speechBuilder.append("Option B: ").append(optionBTextView.getText().toString()).append(". ");
        speechBuilder.append("Option C: ").append(optionCTextView.getText().toString()).append(". ");
        speechBuilder.append("Option D: ").append(optionDTextView.getText().toString()).append(".");
        String combinedText = speechBuilder.toString();
        // "-III" is handled before the standalone "II" and before "-I"; for example "Article-II"
        // becomes "Article-Two" because a word boundary sits between the hyphen and the first I.
        combinedText = combinedText.replace("_", " ").replace("-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
        return combinedText;
    }

    @Override
    public final void onDestroy() {
        // Players are nulled after release so the null checks in onPause and onStop skip them if
        // those run later.
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (soundPlayerTwo != null) {
            soundPlayerTwo.release();
            soundPlayerTwo = null;
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.destroyBanner();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech stops on pause, and onResume starts reading again from the beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayerTwo != null && soundPlayerTwo.isPlaying()) {
            soundPlayerTwo.pause();
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.pauseBanner();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (lifecycleHelper != null) {
            lifecycleHelper.loadBanner();
            lifecycleHelper.resumeBanner();
        }
        // After an answer the explanation view's text is read, otherwise the question and its four
        // options.
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String textToSpeak = hasAnswered ? explanationView.getText().toString() : buildQuestionText();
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
        // Repeats the pause of both players and the banner from onPause.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayerTwo != null && soundPlayerTwo.isPlaying()) {
            soundPlayerTwo.pause();
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.pauseBanner();
        }

    }
}
