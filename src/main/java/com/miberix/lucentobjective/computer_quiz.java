/*
 * Runs one level of the computer quiz. onCreate loads the chosen topic's question columns, points
 * the shared static index at the level's first question, and wires the option rows and buttons to
 * listener objects that call back into this activity. An option click leads to submitAnswer, which
 * records the letter, colours the rows through highlightAnswer, shows the explanation and may play
 * a sound or speak. showQuestion redraws from activeQuestionIndex and restores a stored answer.
 * getIntent packs the current block of ten for ResultActivity, while lifecycle callbacks pause,
 * resume and release speech, sound and the ad banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.AdHelper;
import app.quiz.ComputerQuizActionListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.quiz.MenuItems;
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
import app.quiz.ComputerQuizNavListener;

// Computer quiz screen: static progress state, option setup, question display
// and the intent that passes a block of results on.
public class computer_quiz extends AppCompatActivity {

    /**
     * Located in onCreate. Their click listeners, enabled state and background drawables are
     * changed by setOptionClickListeners, setOptionsEnabled, showQuestion and highlightAnswer.
     */
    public RelativeLayout
            optionALayout, optionBLayout, optionCLayout, optionDLayout;
    /**
     * Holds one entry per question, filled with "" in onCreate. An empty entry means unanswered,
     * which showQuestion checks; submitAnswer stores the chosen letter here.
     */
    public String[] selectedAnswers;
    public boolean[] questionCorrect;
    /**
     * Set to true by submitAnswer for the question just answered.
     */
    public boolean[] questionAnswered;
    public boolean[] answered;
    public Button backButton, nextButton;
    public Animation fadeOutAnimation;
    public Button hintButton, skipButton, repeatButton, submitButton;
    public TextView levelView, questionView;
    /**
     * These are static, so any class can reach them by class name and they outlive a single
     * activity instance. While answerLocked is 0, submitAnswer records an answer and then sets it
     * to 1. onCreate, onBackPressed and resetProgress set it back to 0.
     */
    public static int
            answerLocked,
            correctCount,
            activeQuestionIndex;
    public TextView
            optionAView, optionBView, optionCView, optionDView, explanationView, statusView;
    public String[]
            questions,
            optionA,
            optionB,
            optionC,
            optionD,
            correctAnswers;
    public String[] explanations;
    /**
     * Set by submitAnswer. When it is true, onResume speaks the explanation text instead of the
     * question.
     */
    public boolean hasAnswered = false;
    /**
     * Created from R.raw.corect and never started here. The sound menu item changes its volume,
     * and onDestroy releases it.
     */
    public MediaPlayer musicPlayer;
    /**
     * Created from R.raw.wrong and handled the same way as musicPlayer.
     */
    public MediaPlayer effectPlayer;
    public Animation solutionAnimation, shakeAnimation;
    public RelativeLayout
            solutionLayout;
    public TextToSpeech tts;
    public static int currentLevel = 1;

    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The topic picked in computer_quiz_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "computer", computer_quiz_main.selectedIndex));
        int level = computer_quiz_level.levelIndex;
        // When the level is missing from the loaded columns, onCreate stops here. The arrays,
        // views and listeners are then left unassigned.
        if (QuestionBank.missingLevel(this, c, level)) return;
        // The columns are read by position: 0 is the question text, 1 to 4 are the option texts, 5
        // is the correct letter ("a" to "d") and 6 is the explanation.
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        selectedAnswers = new String[questions.length];
        Arrays.fill(selectedAnswers, "");
        questionAnswered = new boolean[questions.length];
        answered = new boolean[questions.length];
        // Example: level 2 starts at index 20.
        activeQuestionIndex = level * 10;
        // Holds the level's last index, for example 29 for level 2.
        correctCount = activeQuestionIndex + 9;
        answerLocked = 0;
        currentLevel = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title shows position 1 of 10 for the opening question.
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
        solutionLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        backButton = findViewById(R.id.quiz_prev);
        nextButton = findViewById(R.id.quiz_bookmark);
        submitButton = findViewById(R.id.quiz_skip);
        // Played on the question view once the first question is shown.
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        solutionAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setOptionClickListeners();
        // Each listener receives this activity and a number that selects its action.
        nextButton.setOnClickListener(new ComputerQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new ComputerQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new ComputerQuizActionListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new ComputerQuizNavListener(this, actionBar, 0));
        submitButton.setOnClickListener(new ComputerQuizNavListener(this, actionBar, 1));
        // Unlike the others, this listener also receives the level index.
        backButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 6));
        // The first question of the level has nothing before it.
        backButton.setEnabled(false);

        // TextToSpeech initialises asynchronously, and the listener receives the result.
        tts = new TextToSpeech(this, new TtsInitListener2(this, 7));
        musicPlayer = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        adHelper = new AdHelper(this, findViewById(R.id.ad_container));

        // Shows the question at level*10, for example index 20 for level 2.
        showQuestion();
        questionView.startAnimation(fadeOutAnimation);
    }

    /**
     * Puts the shared static state back to the same values onBackPressed uses, so the next screen
     * starts from index 0 and level 1.
     */
    public static void resetProgress() {
        answerLocked = 0;
        correctCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;
    }

    /**
     * The null checks let this run even when the rows were never found.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }

    /**
     * Rows A, B, C and D map to action codes 5, 6, 0 and 1.
     */
    public final void setOptionClickListeners() {
        optionALayout.setOnClickListener(new ComputerQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new ComputerQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new ComputerQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new ComputerQuizActionListener(this, 1));
    }
    // Create a method to initialize the question
    public final void showQuestion() {
        // Make sure the question index is within bounds
        if (activeQuestionIndex < questions.length) {
            // Update your TextViews and options with the current question and options
            questionView.setText(questions[activeQuestionIndex]);
            optionAView.setText(optionA[activeQuestionIndex]);
            optionBView.setText(optionB[activeQuestionIndex]);
            optionCView.setText(optionC[activeQuestionIndex]);
            optionDView.setText(optionD[activeQuestionIndex]);
            // Each row first gets the plain background. For an answered question, highlightAnswer
            // then replaces it.
            optionALayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionBLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionCLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);
            optionDLayout.setBackgroundResource(R.drawable.computer_quiz_relative_layout_bg);

            // A non-empty stored letter makes the question read-only: the answer is coloured, the
            // options are locked and the explanation is shown. The guard skips this when the index
            // is outside the array.
            if (selectedAnswers != null && activeQuestionIndex >= 0 && activeQuestionIndex < selectedAnswers.length && !selectedAnswers[activeQuestionIndex].isEmpty()) {
                String userAnswer = selectedAnswers[activeQuestionIndex];
                highlightAnswer(userAnswer); // This highlights the user's previous answer
                setOptionsEnabled(false);
                showExplanation(activeQuestionIndex); // Show explanation for the current question
            } else {
                // If the question has not been answered, reset the state of the options
                setOptionsEnabled(true);
                // INVISIBLE keeps the explanation area's space in the layout, so the rows do not
                // move.
                solutionLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");

            }
        }
    }



    @Override
    public final Intent getIntent() {
        // The override returns a new intent for ResultActivity rather than the one that launched
        // this activity. Every getIntent call on this activity receives it.
        Intent intent = new Intent(this, ResultActivity.class);

        // A block always covers ten questions.
        final int TOTAL_QUESTIONS = 10;
        // First index of the block of questions passed on to the result screen
        final int START_INDEX = TextHelper.blockStart(activeQuestionIndex, 1, 10, 10);

        // Check arrays for null and length
        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || selectedAnswers == null) {
            // With any array null, the caller still gets a valid intent, so ResultActivity opens
            // without data.
            Log.e("getIntent", "One or more arrays are null.");
            // With any array null, the intent still goes to ResultActivity but carries no extras.
            return intent;
        }


        // count runs from 1 to 10 and names the extras, while index walks the arrays. For example,
        // START_INDEX 20 puts questions[20] under QUESTIONS1 and questions[29] under QUESTIONS10.
        for (int count = 1, index = START_INDEX; count <= TOTAL_QUESTIONS; count++, index++) {
            // Check if index is within array bounds for all arrays
            if (index >= questions.length || index >= optionA.length || index >= optionB.length || index >= optionC.length || index >= optionD.length || index >= correctAnswers.length || index >= explanations.length || index >= selectedAnswers.length) {
                Log.w("getIntent", "Array lengths are not as expected.");
                // If an array is too short, the loop stops early and the intent carries fewer than
                // ten numbered entries.
                break;
            }
            intent.putExtra("QUESTIONS" + count, questions[index]);
            intent.putExtra("OPTION_A" + count, optionA[index]);
            intent.putExtra("OPTION_B" + count, optionB[index]);
            intent.putExtra("OPTION_C" + count, optionC[index]);
            intent.putExtra("OPTION_D" + count, optionD[index]);
            intent.putExtra("CORRECT_ANSWERS" + count, correctAnswers[index]);
            intent.putExtra("DESCRIPTIONS" + count, explanations[index]);
            intent.putExtra("USER_ANSWERS" + count, selectedAnswers[index]);
        }

        return intent;
    }


    @Override
    public final void onBackPressed() {
        // Zeroes the shared static state, then opens the level screen and lets the base class
        // finish this one.
        answerLocked = 0;
        correctCount = 0;
        activeQuestionIndex = 0;
        currentLevel = 1;

        if (tts != null) {
            tts.stop();
            // Rebuilding the menu reruns onCreateOptionsMenu, which resets the icons from the
            // stored preferences.
            invalidateOptionsMenu();
        }
        Intent intent = new Intent(this.getApplicationContext(), computer_quiz_level.class);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        // Only feedback, speech, sound and share stay visible.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_toggle_speech, R.id.action_toggle_sound, R.id.action_share);

        MenuItem soundItem = menu.findItem(R.id.action_toggle_sound);
        if (soundItem != null) {
            // Icons reflect the stored preference, not the players' current volume.
            soundItem.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.volume_up_24px
                    : R.drawable.volume_off_24px);
        }

        MenuItem speechItem = menu.findItem(R.id.action_toggle_speech);
        if (speechItem != null) {
            speechItem.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.record_voice_over_24px
                    : R.drawable.voice_over_off_24px);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_feedback) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the store link held in a string resource with ACTION_VIEW.
            rateIntent.setData(Uri.parse(getString(R.string.playstore_url)));
            startActivity(rateIntent);
            return true;

        } else if (id == R.id.action_toggle_speech) {
            // currentState is the value before the flip, so true means speech was on and has just
            // been turned off.
            boolean currentState = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !currentState);

            if (currentState) {
                // Stop speaking immediately when disabling
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                // Start speaking current content when enabling
                speakQuestion();
            }

            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.record_voice_over_24px
                    : R.drawable.voice_over_off_24px);
            return true;

        } else if (id == R.id.action_toggle_sound) {
            // In this branch currentState already holds the new value, which is the opposite of
            // the speech branch.
            boolean currentState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, currentState);

            if (currentState) {
                // Only the volume of the existing players changes. submitAnswer separately checks
                // the preference before posting a SoundPlayRunnable.
                if (musicPlayer != null) musicPlayer.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (musicPlayer != null) musicPlayer.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.volume_up_24px
                    : R.drawable.volume_off_24px);
            return true;

        } else if (id == R.id.action_share) {
            AppShareHelper.share(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * A null explanation is treated as "_", the marker for none, and the correct option's text is
     * shown in its place. The animation plays only for a real explanation, while the layout
     * becomes visible in both cases.
     */
    public final void  showExplanation(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        if (explanation == null) explanation = "_";

        if (solutionLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                explanationView.setText("Correct Answer:-\n" + getCorrectAnswerText(questionIndex));

            } else {
                explanationView.setText("Explanation:-\n" + explanation);

                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }

            solutionLayout.setVisibility(View.VISIBLE);

        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String describeQuestion() {
        String question = questionView.getText().toString()
                .replaceAll(getString(R.string.bullet1), "")
                .replaceAll(getString(R.string.bullet2), "")
                .trim();

        // Built from the on-screen text, so it reads whatever is displayed. Order matters:
        // "Part-III" becomes "PartThree" before "-I" is replaced, otherwise it would become
        // "PartOneII". A standalone "II" becomes "Two", and "Part-I" becomes "PartOne".
        // Underscores become spaces.
        return (question +
                ". Option A: " + optionAView.getText() +
                ". Option B: " + optionBView.getText() +
                ". Option C: " + optionCView.getText() +
                ". Option D: " + optionDView.getText() + ".")
                .replace("_", " ")
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /**
     * Maps the stored letter to its option text. Any value other than "a" to "d" yields "".
     */
    public final String getCorrectAnswerText(int questionIndex) {
        String answer = correctAnswers[questionIndex];
        return switch (answer) {
            case "a" -> optionA[questionIndex];
            case "b" -> optionB[questionIndex];
            case "c" -> optionC[questionIndex];
            case "d" -> optionD[questionIndex];
            default -> "";
        };
    }

    public final void submitAnswer(String answer) {
        // Invalid indices are logged and ignored, so nothing is recorded.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= selectedAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        // Stop speech immediately when an answer is chosen
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }

        // The explanation is shown before the lock check, so it appears even when answerLocked is
        // already 1.
        showExplanation(activeQuestionIndex);

        if (answerLocked == 0) {
            answerLocked = 1;

            selectedAnswers[activeQuestionIndex] = answer;
            // Correctness is an exact string match against the stored letter.
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(answer);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    // The flag tells the runnable whether the answer was correct. The runnable is
                    // posted through runOnUiThread only when sound is enabled.
                    runOnUiThread(new SoundPlayRunnable(this, true, 6));
                }

            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 6));
                }
            }

            questionAnswered[activeQuestionIndex] = true;
            highlightAnswer(answer);
            setOptionsEnabled(false);
            hasAnswered = true;
            submitButton.setEnabled(false);

            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
            if (Preferences.isSpeechEnabled(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String fullText = explanation.equals("_")
                        ? prefix + "Explanation Not Available"
                        : prefix + "Explanation: " + explanation;

                // Replacements run longest first, so "Type-III" is read as "TypeThree" and not
                // "TypeOneII".
                fullText = fullText.replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");
                // QUEUE_FLUSH drops anything still queued, including a question being read.
                tts.speak(fullText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All four rows are set to option_box first. Then the chosen row turns green or red, and if
     * the choice was wrong the correct row turns green. Example: answer "b" with correct "d"
     * leaves B red and D green. An unknown answer colours no chosen row, but the correct row is
     * still marked. An unknown correct letter returns with only the chosen row marked red.
     */
    public final void highlightAnswer(String answer) {
        optionALayout.setBackgroundResource(R.drawable.option_box);
        optionBLayout.setBackgroundResource(R.drawable.option_box);
        optionCLayout.setBackgroundResource(R.drawable.option_box);
        optionDLayout.setBackgroundResource(R.drawable.option_box);

        switch (answer) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            default:
                break;
        }

        if (!answer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                default:
                    return;
            }
        }
    }

    /**
     * Speaks the on-screen question and options, flushing the queue.
     */
    public final void speakQuestion() {
        if (tts != null) {
            String textToSpeak = describeQuestion();
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        // The players are set to null after release, so the null checks in onPause and onStop skip
        // them.
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }

        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }

        if (adHelper != null) adHelper.destroyBanner();
        if (tts != null) {
            tts.stop();
            // Calls stop before shutdown so speech in progress is cut off before the engine is
            // released.
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only things that are actually playing are paused. The players are not rewound.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (musicPlayer !=null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resumeBanner();
            // The banner is resumed and then loaded again on every resume.
            adHelper.loadBanner();
        }
        if (Preferences.isSpeechEnabled(this) && tts != null) {
            // Runs on every resume while speech is enabled. hasAnswered decides between reading
            // the shown explanation and the question.
            String textToSpeak = hasAnswered
                    ? explanationView.getText().toString()
                    : describeQuestion();
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Pauses the players and the banner as onPause does, but leaves speech alone.
        super.onStop();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adHelper != null) adHelper.pauseBanner();
    }
}
