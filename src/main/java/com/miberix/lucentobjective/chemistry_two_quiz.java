package com.miberix.lucentobjective;

import util.TextHelper;
import app.quiz.ChemistryQuizActionListener;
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
import app.quiz.MenuItems;
import app.quiz.SoundPlayRunnable;
import settings.Preferences;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;
import app.quiz.ChemistryQuizNavListener;

public class chemistry_two_quiz extends AppCompatActivity {

    public TextView questionView, progressView, hintView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public boolean hasAnswered = false;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public Button answerButtonA, answerButtonB, answerButtonC, answerButtonD;
    public String[] questionTexts, optionA, optionB, optionC, optionD, correctAnswers, explanations;
    public boolean[] answered, answeredFlags;
    
    /**
     * Static, so these values are shared by every instance and outlive the activity; only
     * roundNumber starts at 1, the rest at 0.
     */
    public static int answerLocked, wrongCount, currentQuestion, roundNumber = 1;

    public TextToSpeech textToSpeech;
    public AdHelper adController;
    public MediaPlayer backgroundPlayer, effectPlayer;

    public Animation shakeAnimation, fadeAnimation;
    public String[] selectedAnswers; 
    public TextView explanationView;
    public RelativeLayout feedbackLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in chemistry_two_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "chemistry_two", chemistry_two_main.chapterIndex));
        int level = chemistry_two_level.levelIndex;
        if (QuestionBank.missingLevel(this, c, level)) return;
        questionTexts = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        selectedAnswers = new String[questionTexts.length];
        Arrays.fill(selectedAnswers, "");
        answered = new boolean[questionTexts.length];
        answeredFlags = new boolean[questionTexts.length];
        currentQuestion = level * 10;
        wrongCount = currentQuestion + 9;
        answerLocked = 0;
        roundNumber = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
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
        feedbackLayout = findViewById(R.id.quiz_explanation_layout);
        explanationView = findViewById(R.id.quiz_explanation);
        answerButtonB = findViewById(R.id.quiz_prev);
        answerButtonC = findViewById(R.id.quiz_bookmark);
        answerButtonD = findViewById(R.id.quiz_skip);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        setupClickListeners();
        answerButtonC.setOnClickListener(new ChemistryQuizActionListener(this, 2));
        findViewById(R.id.quiz_report).setOnClickListener(new ChemistryQuizActionListener(this, 3));
        findViewById(R.id.quiz_share).setOnClickListener(new ChemistryQuizActionListener(this, 4));
        findViewById(R.id.quiz_next).setOnClickListener(new ChemistryQuizNavListener(this, actionBar, 0));
        answerButtonD.setOnClickListener(new ChemistryQuizNavListener(this, actionBar, 1));
        answerButtonB.setOnClickListener(new QuizNavListener(this, level, actionBar, 5));
        // The first question of the level has nothing before it.
        answerButtonB.setEnabled(false);

        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 6));
        backgroundPlayer = MediaPlayer.create(this, R.raw.corect);
        effectPlayer = MediaPlayer.create(this, R.raw.wrong);
        adController = new AdHelper(this, findViewById(R.id.ad_container));

        showQuestion();
        questionView.startAnimation(fadeAnimation);
    }

    /**
     * Puts the static progress back to its starting values, so the next session starts at question
     * 0 of round 1.
     */
    public static void resetProgress() {
        answerLocked = wrongCount = currentQuestion = 0;
        roundNumber = 1;
    }

    /**
     * Null checks let this run before the option layouts are bound.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionALayout != null) optionALayout.setEnabled(enabled);
        if (optionBLayout != null) optionBLayout.setEnabled(enabled);
        if (optionCLayout != null) optionCLayout.setEnabled(enabled);
        if (optionDLayout != null) optionDLayout.setEnabled(enabled);
    }



    /**
     * Each option hands the shared listener its own code; the codes do not follow A–D order.
     */
    public final void setupClickListeners() {
        optionALayout.setOnClickListener(new ChemistryQuizActionListener(this, 5));
        optionBLayout.setOnClickListener(new ChemistryQuizActionListener(this, 6));
        optionCLayout.setOnClickListener(new ChemistryQuizActionListener(this, 0));
        optionDLayout.setOnClickListener(new ChemistryQuizActionListener(this, 1));
    }

    /**
     * An index past the last question changes nothing, so the previous question stays on screen.
     */
    public final void showQuestion() {
        if (currentQuestion < questionTexts.length) {
            questionView.setText(questionTexts[currentQuestion]);
            optionAView.setText(optionA[currentQuestion]);
            optionBView.setText(optionB[currentQuestion]);
            optionCView.setText(optionC[currentQuestion]);
            optionDView.setText(optionD[currentQuestion]);

            // Backgrounds are reset first so a highlight from the previous question does not carry
            // over.
            optionALayout.setBackgroundResource(R.drawable.ic_option_body);
            optionBLayout.setBackgroundResource(R.drawable.ic_option_body);
            optionCLayout.setBackgroundResource(R.drawable.ic_option_body);
            optionDLayout.setBackgroundResource(R.drawable.ic_option_body);

            // An already answered question is shown with its answer and solution, locked.
            if (selectedAnswers != null && currentQuestion >= 0 && currentQuestion < selectedAnswers.length && !selectedAnswers[currentQuestion].isEmpty()) {
                highlightAnswer(selectedAnswers[currentQuestion]);
                setOptionsEnabled(false);
                showSolution(currentQuestion);
            } else {
                setOptionsEnabled(true);
                // INVISIBLE rather than GONE keeps the feedback area's space in the layout.
                feedbackLayout.setVisibility(View.INVISIBLE);
                explanationView.setText("");

            }
        }
    }



    // Packs the ten questions of the current round, with the user's answers, into extras for the result screen.
    @Override
    public final Intent getIntent() {
        Intent intent = new Intent(this, ResultActivity.class);
        // Keys are numbered 1 to 10 while startIndex walks the arrays from this offset.
        int startIndex = TextHelper.offset(currentQuestion, 1, 10, 10);
        // With any array null, the intent goes out with no question extras.
        if(questionTexts==null||optionA==null||optionB==null||optionC==null||optionD==null||correctAnswers==null||explanations==null||selectedAnswers==null){Log.e("getIntent","One or more arrays are null.");return intent;}
        for (int i = 1; i <= 10; i++) {
            // Short arrays end the loop early, so fewer than ten questions are sent.
            if(startIndex>=questionTexts.length||startIndex>=optionA.length||startIndex>=optionB.length||startIndex>=optionC.length||startIndex>=optionD.length||startIndex>=correctAnswers.length||startIndex>=explanations.length||startIndex>=selectedAnswers.length){Log.w("getIntent","Array lengths are not as expected.");break;}
            intent.putExtra(TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.putAndNextKey(intent,TextHelper.indexedKey(i, "QUESTIONS"),questionTexts[startIndex],"OPTION_A",i),optionA[startIndex],"OPTION_B",i),optionB[startIndex],"OPTION_C",i),optionC[startIndex],"OPTION_D",i),optionD[startIndex],"CORRECT_ANSWERS",i),correctAnswers[startIndex],"DESCRIPTIONS",i),explanations[startIndex],"USER_ANSWERS",i),selectedAnswers[startIndex]);
            startIndex++;
        }
        return intent;
    }



    @Override
    public final void onBackPressed() {
        // The static progress is cleared before the level screen opens, so a later visit starts
        // from the beginning.
        resetProgress();
        if (textToSpeech != null) {textToSpeech.stop();invalidateOptionsMenu();}
        startActivity(new Intent(getApplicationContext(), chemistry_two_level.class));
        finish();
    }

    // Options
    private static final int MENU_FEEDBACK = R.id.action_feedback;
    /**
     * These ids must equal the item ids in the menu resource inflated below. An id that doesn't
     * match falls through to super.onOptionsItemSelected.
     */
    private static final int MENU_SPEECH = R.id.action_speech;
    private static final int MENU_SHARE = R.id.action_share;
    private static final int MENU_SOUND = R.id.action_sound;
    /**
     * The toolbar up arrow behaves exactly like the back button. Returning true marks the event as
     * handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Any invalidateOptionsMenu call re-runs this method, so the icons below are re-picked
        // from the saved preferences each time.
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItems.showOnly(menu, MENU_FEEDBACK, MENU_SPEECH, MENU_SOUND, MENU_SHARE);
        MenuItem item1 = menu.findItem(MENU_SPEECH);
        MenuItem item4 = menu.findItem(MENU_SOUND);

        // The null checks let the menu resource omit either item without a crash.
        if (item1 != null) item1.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        if (item4 != null) item4.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off); // Set initial sound icon


        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == MENU_FEEDBACK) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;

        } else if (itemId == MENU_SPEECH) {
            // The old value decides the action: speech that was on gets stopped, and speech that
            // was off starts reading the current question at once.
            boolean isSpeechEnabled = Preferences.isSpeechEnabled(this);
            // Toggle the speech state
            Preferences.setSpeechEnabled(this, !isSpeechEnabled);
            if (isSpeechEnabled) {
                // Stop speech if it is currently active
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    // The menu is refreshed only when an engine exists. speakQuestion refreshes it
                    // as well.
                    invalidateOptionsMenu(); // Update the menu UI
                }
            } else {
                // Speak the current question
                speakQuestion();
            }
            // Update the menu icon
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

            return true;


        } else if (itemId == MENU_SOUND) {
            // Toggle sound preference
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this); // Toggle current state
            // Only the players that already exist are adjusted. Muting sets volume to 0, so the
            // players keep running silently and resume audibly when sound is turned back on.
            Preferences.setSoundEnabled(this, isSoundEnabled); // Save new state

            // Adjust sound levels for the existing MediaPlayers
            if (isSoundEnabled) {
                // Enable sound
                if (backgroundPlayer != null) backgroundPlayer.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
              } else {
                // Mute sound
                if (backgroundPlayer != null) backgroundPlayer.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
             }

            // The icon is read back from the preference just saved, not from the local flag.
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off); // Update icon
            return true;

        } else if (itemId == MENU_SHARE) {
            // Sharing is handled by AppShareHelper
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /*
 This method handles the display of a solution or explanation for a specific question.
 It ensures that the appropriate solution is displayed in the designated TextView,
 and it handles cases where the explanation is available or not.
  Key Features:
   Dynamically updates the UI with the explanation if available.
   If no explanation is present (default value is "_"), it shows the correct answer instead.
   Logs invalid question indexes and null views instead of crashing.

    Variables:
   questionIndex: Index of the question for which the solution is displayed.
   explanations: Array containing explanations corresponding to each question.
   correctAnswers: Array containing the correct answer options corresponding to each question.
   explanationView: TextView used to display the solution or explanation.
   feedbackLayout: RelativeLayout containing the TextView for showing feedback to the user.
*/
    public final void showSolution(int questionIndex) {
        // Validate the input question index
        if (questionIndex >= 0 && questionIndex < explanations.length) {
            // Retrieve the explanation for the current question
            String explanation = explanations[questionIndex];
            // A null entry is treated the same as the "_" marker for a missing explanation. The
            // range check above covers only explanations. getOptionText indexes correctAnswers and
            // the option arrays with the same index, so those must be at least as long.
            if (explanation == null) {
                explanation = "_"; // Default explanation if not provided
            }

            // Check if the feedbackLayout and explanationView are not null to avoid crashes
            if (feedbackLayout != null && explanationView != null) {

                // Check if there's no valid explanation provided
                if (explanation.equals("_")) {
                    // If no explanation is available, show the correct answer as feedback
                    explanationView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
                } else {
                    // If an explanation is available, format and display it
                    String cleanedExplanation = "Explanation:-\n" + explanation;
                    explanationView.setText(cleanedExplanation);
                    // Apply the animation to highlight the feedback for a question
                    if (shakeAnimation != null) {
                        // The shake runs only for a real explanation, not for the fallback
                        // correct-answer text.
                        feedbackLayout.startAnimation(shakeAnimation);
                    }
                }

                // Make the feedback layout visible to show the feedback on the screen
                feedbackLayout.setVisibility(View.VISIBLE);

            } else {
                // If the feedbackLayout or explanationView is null, log an error message
                Log.e("QuizApp", "Solution layout or text view is null.");
            }
        } else {
            // If the question index is invalid, log an error
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
        }
    }




    /*
 This method constructs a complete text string for the question, including the question itself
 and all options, formatted for text-to-speech (TTS) playback.
   Extracts the question text and options from the TextViews.
   Removes the text of two string resources from the question.
   Formats the options as "Option A: [Text]", "Option B: [Text]", etc.
   Replaces "II" with "Two" and "-I" with "One" for speech.
    Variables:
   optionAView, optionBView, optionCView, optionDView: TextViews containing options A, B, C, and D.
   questionView: TextView containing the question text.
 */

    public final String buildSpeechText() {
        // Initialize a StringBuilder for efficient string concatenation
        StringBuilder builder = new StringBuilder();
        // replaceAll treats each resource text as a regular expression. Characters such as "." or
        // "(" in those strings therefore match as regex syntax, not literally.
        String questionText = questionView.getText().toString()
                // Remove the text of the first string resource
                .replaceAll( getString(R.string.explanationhindi), "")
                // Remove the text of the second string resource
                .replaceAll(getString(R.string.correctAnswer_regex), "")
                .trim(); // Remove any extra spaces
        // Each option is read after a spoken label, e.g. "Q. Option A: x. Option B: y." and so on.
        builder.append(questionText).append(". Option A: ");

        // Add each option's text
        builder.append(optionAView.getText()).append(". Option B: ");
        builder.append(optionBView.getText()).append(". Option C: ");
        builder.append(optionCView.getText()).append(". Option D: ");
        // The replacements after assembly apply to the whole text, options included. "_" becomes a
        // space, "Period-II" becomes "Period-Two", and "Group-I" becomes "GroupOne". "II" is
        // replaced first, so the "-I" pass no longer matches "-II".
        builder.append(optionDView.getText()).append(".");

        // Convert the final string to a plain text string
        return builder.toString()
                .replace("_", " ") // Replace underscores with a space for better speech synthesis
                .replace("-III", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replace("-I", "One");
    }

    /*
 This method retrieves the text of the correct answer for a given question index.
 It determines which option (A, B, C, or D) is the correct answer and fetches
 the corresponding text from the relevant array based on the answer.
 Parameters:
   questionIndex: The index of the current question, which is used to fetch
                  the correct answer corresponding to the question.
 */

    public final String getOptionText(int questionIndex) {
        // Retrieve the correct answer ("a", "b", "c", "d") for the given question index
        String correctAnswer = correctAnswers[questionIndex];

        // Switch statement to determine which option's text to return
        switch (correctAnswer) {
            // Switching on a null answer code throws NullPointerException. Codes other than
            // exactly "a" to "d" reach the default.
            case "a":
                // Return the text of option A
                return optionA[questionIndex];

            case "b":
                // Return the text of option B
                return optionB[questionIndex];

            case "c":
                // Return the text of option C
                return optionC[questionIndex];

            case "d":
                // Return the text of option D
                return optionD[questionIndex];

            // An empty result makes showSolution display "Correct Answer:-" followed by nothing.
            default:
                // If the answer is not recognized (or invalid), return an empty string
                return "";
        }
    }




    /*
    This method handles the user's answer selection. It ensures that the active question is valid,
    triggers appropriate actions like playing sound or showing solutions, and updates the UI accordingly.

    Key Features:
    Checks if the current question index is valid before proceeding.
    Verifies whether an answer has already been taken, preventing re-answering.
    Compares the selected answer with the correct answer for the current question.
    Handles speech synthesis (TTS) to read out explanations or answers if enabled by the user.
    Updates the UI by highlighting answers, disabling options and the button, and displaying solutions.

    Variables:
    selectedAnswer: The user's selected answer, typically represented as "a", "b", etc.
    isCorrect: A boolean flag indicating whether the selected answer is correct.
    solutionText: The explanation of the current question.
    explanations: Array storing explanations for each question (if available).
    correctAnswers: Array containing the correct answers for each question.
    selectedAnswers: Array to store the user's selected answers.
    textToSpeech: Text-to-Speech engine used for auditory feedback.
    hasAnswered: Boolean to track whether the user has answered the current question.
     */

    public final void selectAnswer(String selectedAnswer) {
        // Validate that the questionIndex is within bounds to avoid array index exceptions
        int activeQuestionIndex = currentQuestion;

        // Check if the activeQuestionIndex is valid and part within the range of the questions
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= selectedAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            // An out-of-range index does nothing beyond logging. No solution is shown, no sound
            // plays, and nothing is locked.
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return; // Exit the method to avoid errors
        }

        // Stop TTS (Text-to-Speech) if it's already speaking from a previous answer
        if (textToSpeech != null) {
            // QUEUE_FLUSH elsewhere would also cut speech off. Stopping here ensures the question
            // reading ends as soon as any option is tapped, even when the answer is already
            // locked.
            textToSpeech.stop();
            invalidateOptionsMenu(); // Refresh the menu to reflect the TTS state
        }

        // Show the solution for the active question
        showSolution(activeQuestionIndex);

        // Check if the answer has already been selected to avoid re-triggering behavior
        if (answerLocked == 0) {
            // Only the first selection while unlocked gets past this point. The speech stop and
            // showSolution above run on every call, so later taps re-show the solution but don't
            // change the stored answer, sound or highlight.
            answerLocked  = 1; // Mark the answer as selected so further selections won't be processed
            // The user's choice is stored even when it is wrong, so selectedAnswers holds the real
            // selection, not the correct code.
            selectedAnswers[activeQuestionIndex] = selectedAnswer; // Store the user's selected answer

            // Compare the selected answer with the correct answer
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedAnswer);

            // Play sound based on whether the answer is correct or incorrect
            if (isCorrect) {
                // If answer is correct and sound is enabled, play correct sound
                if (Preferences.isSoundEnabled(this)) {
                    // runOnUiThread runs the runnable at once when already on the UI thread and
                    // posts it otherwise. The boolean matches isCorrect.
                    runOnUiThread(new SoundPlayRunnable(this, true, 5));
                }
            } else {
                // If answer is wrong and sound is enabled, play wrong sound
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 5));
                }
            }

            // Mark the question as answered  to prevent re-selection
            answered[activeQuestionIndex] = true;
            // Highlight the selected answer visually
            highlightAnswer(selectedAnswer);

            // Disable other answer options so user cannot change their answer
            setOptionsEnabled(false);

            // Mark that the question has been answered
            hasAnswered = true;

            // The answer button is disabled together with the options. Nothing in this class
            // re-enables it.
            answerButtonD.setEnabled(false);
            // Get the explanation or solution text for the current question
            String solutionText = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";

            // If TTS is enabled, speak the feedback and solution
            if (Preferences.isSpeechEnabled(this)) {
                // Prepare feedback text (either for correct or wrong answer)
                String feedbackText = isCorrect ? "Correct answer. " : "Wrong answer. ";

                // If there is no explanation available, provide a default message
                if (solutionText.equals("_")) {
                    // A "_" explanation is spoken as a fixed message. Otherwise dashed Roman
                    // numerals are replaced longest first, because applying "-I" first would turn
                    // "-III" into "OneII".
                    feedbackText += "Explanation Not Available";
                } else {
                    // Otherwise, append the explanation text for audio feedback
                    feedbackText += "Explanation: " + solutionText;
                    // Replace Roman numerals with words for clearer speech synthesis
                    feedbackText = feedbackText.replace("-III", "Three")
                            .replace("-II", "Two")
                            .replace("-I", "One");
                }

                // Use TextToSpeech (TTS) to read out the feedback
                textToSpeech.speak(feedbackText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }
    /*
    This method is responsible for highlighting the selected answer.
    It ensures that the background of each option is set properly based on whether the answer is correct or incorrect.

    Key Features:
    It resets all options (A, B, C, D), then updates the background of the selected one.
    If the selected answer is correct, it gets the correct-answer background.
    If the selected answer is wrong, it gets the wrong-answer background and the correct one gets the correct-answer background.

    Variables:
    selectedAnswer: The user's selected answer, typically represented as "a", "b", etc.
    correctAnswers: Array containing the correct answers for each question.
    optionALayout, optionBLayout, optionCLayout, optionDLayout: Layout elements for each option.
      */

    public final void highlightAnswer(String selectedAnswer) {
        // Set all options' backgrounds to default (no special highlighting)
        optionALayout.setBackgroundResource(R.drawable.options_rounded_border); // Reset Option A's background
        // All four options are reset first so a highlight left from an earlier question is
        // cleared. The method reads currentQuestion directly, not a passed index.
        optionBLayout.setBackgroundResource(R.drawable.options_rounded_border); // Reset Option B's background
        optionCLayout.setBackgroundResource(R.drawable.options_rounded_border); // Reset Option C's background
        optionDLayout.setBackgroundResource(R.drawable.options_rounded_border); // Reset Option D's background

        // Highlight the selected option based on user input
        switch (selectedAnswer) {
            // On a wrong answer the selected option gets the wrong background here, and the switch
            // below then marks the correct option. A code outside "a" to "d" highlights only the
            // correct option.
            case "a" -> {
                // If selected option is A
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer); // Correct answer
                } else {
                    optionALayout.setBackgroundResource(R.drawable.background_one); // Wrong answer
                }
            }
            case "b" -> {
                // If selected option is B
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer); // Correct answer
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.background_one); // Wrong answer
                }
            }
            case "c" -> {
                // If selected option is C
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer); // Correct answer
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.background_one); // Wrong answer
                }
            }
            case "d" -> {
                // If selected option is D
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer); // Correct answer
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.background_one); // Wrong answer
                }
            }
        }

        // If the user selected a wrong option, highlight the correct answer
        if (!selectedAnswer.equals(correctAnswers[currentQuestion])) {
            // Highlight the correct answer
            switch (correctAnswers[currentQuestion]) {
                // This runs only when the selection differs from the correct code, so a correct
                // answer is never painted twice.
                case "a" -> {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer); // Highlight Option A as correct
                }
                case "b" -> {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer); // Highlight Option B as correct
                }
                case "c" -> {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer); // Highlight Option C as correct
                }
                case "d" -> {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer); // Highlight Option D as correct
                }
            }
        }
    }

    /*
This method triggers the text-to-speech (TTS) functionality to read out the question and its options aloud.
It first checks if a TTS engine is available, then builds the speech text from the question and options,
and uses the TTS engine to speak the content. Finally, it updates the options menu.

Key Features:
Retrieves the speech text from the buildSpeechText() method.
Speaks the text using the TextToSpeech (TTS) engine.
Ensures that the TTS engine is not null to avoid unnecessary processing.
Refreshes the UI by calling invalidateOptionsMenu().
*/
    public final void speakQuestion() {
        // Check if the TextToSpeech engine is initialized and available
        if (textToSpeech != null) {
            // Build the text that should be spoken by the TTS engine
            String  s = buildSpeechText(); // Build the speech text with question and options
            // Use the TTS engine to speak the built text
            textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);  // QUEUE_FLUSH clears any ongoing speech
            // The menu is refreshed after speaking starts, which re-runs onCreateOptionsMenu.
            invalidateOptionsMenu(); // Force the options menu to be updated, if needed
        }
    }


    /*
This method is responsible for cleaning up resources when the activity is destroyed.
It ensures that media playback, TTS (Text-to-Speech), and the ad controller are properly stopped and released.

Key Features:
Releases background and effect media players.
Cleans up the ad controller.
Stops and shuts down the TTS engine.
*/

    @Override
    public final void onDestroy() {
        // Fields are set to null after release, so the null checks elsewhere skip players that are
        // already released.
        super.onDestroy();
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adController != null) {
            // Clean up ad resources when the activity is destroyed
            adController.destroyBanner();
        }        // Stop and shut down the TextToSpeech engine if it is present
        if (textToSpeech != null) {
            // stop comes before shutdown so pending utterances are dropped before the engine is
            // released.
            textToSpeech.stop();      // Stop any ongoing speech
            textToSpeech.shutdown();  // Release the TTS engine resources
        }
    }
    /*
This method is called when the activity is paused, often because the user has switched to another app or navigated away.
It stops any ongoing media, speech, or ads to ensure the app does not continue running processes unnecessarily.

Key Features:
Stops TTS (Text-to-Speech) engine if it is speaking.
Pauses background music and effect media if they are playing.
Pauses the ad controller.
Calls the parent class's onPause() to ensure any base functionality is preserved.
*/
    @Override
    public final void onPause() {
        super.onPause();
        // Check if TextToSpeech engine is active, and if so, stop it
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            // Speech is stopped only when it is actually speaking. onResume restarts the reading
            // from the beginning, not from where it stopped.
            textToSpeech.stop(); // Stop any ongoing text-to-speech output
        }
        // Check if background music is playing, and if so, pause it
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
             backgroundPlayer.pause(); // Pause the background music
        }
        // Check if any effect sound is playing, and if so, pause it
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause(); // Pause the effect sound
        }
        if (adController != null) {
            // Pause ads when the activity is paused
            adController.pauseBanner();
        }
    }

    /*
This method is called when the activity is resumed, which occurs when the user returns to the app after it was paused.
It resumes the ad controller and manages text-to-speech for the current question.

Key Features:
Resumes the ad controller.
If TTS is enabled, reads the explanation when the question has been answered, otherwise reads the current question.
*/
    @Override
    public final void onResume() {
        // adController is paused in both onPause and onStop, so it is resumed and refreshed here
        // on every return.
        super.onResume();
        // Resume the ad controller
        if (adController != null) {
            adController.resumeBanner();
            adController.loadBanner();
        }
        // Text-to-Speech for the current question:
        // If the question has been answered, its explanation is voiced out.
        // Otherwise, the question and its options are voiced out.
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // The answered case reads back whatever explanationView shows, including the "Correct
            // Answer:-" fallback. QUEUE_FLUSH replaces any speech still queued.
            String text = hasAnswered
                    ? explanationView.getText().toString()  // Read the explanation text if already answered
                    : buildSpeechText();  // Read the question if not answered
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }

    }

    /**
     * No work is done here beyond the superclass call.
     */
    @Override
    public final void onStart() {
        super.onStart();

    }
    /*
This method is called when the activity is no longer visible to the user.
It ensures that all media (background and effect sounds) and the ad controller are paused
to free up system resources when the app is in the background or not in use.

Key Features:
Pauses background music if it is playing.
Pauses any sound effects if they are playing.
Pauses the ad controller when the activity is not visible.
*/


    @Override
    public final void onStop() {
        super.onStop();

        // After onPause has already paused the players, these isPlaying checks are false and the
        // calls do nothing.
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
        // Check if any effect sound is playing, and if so, pause it
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        // On a normal move to the background this is the second pause call, after onPause.
        if (adController != null) {
            // Pause ads when the activity is stopped
            adController.pauseBanner();
        }
    }
}
