package com.miberix.lucentobjective;

import A.TextHelper;

import J0.Preferences;

import N0.SoundPlayRunnable;
import N0.AdHelper;

import a.AppShareHelper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import f.q_2;
import s.TextBuilder;

/**
 * This is a quiz screen whose String arrays are parallel and indexed by question number, with
 * activeQuestionIndex naming the current one.
 */
public class in_geo_two_quiz extends q_2 {
    public static int activeQuestionIndex;
    public static int answerSubmitted;

    /**
     * correctAnswers holds "a", "b", "c" or "d", matching the option letters passed to
     * submitAnswer. A description of "_" means no explanation is available.
     */
    public String[] questionTexts,optionA,optionB,optionC,optionD,correctAnswers,descriptions;
    public TextView questionTextView, explanationView, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout,explanationLayout;
    public Animation correctAnimation;
    public Button fourthButton;
    public boolean answerRevealed=false;
    public MediaPlayer correctSound, effectPlayer;
    public AdHelper playbackController;
    public TextToSpeech speechEngine;
    // Arrays to track questions and results
    public String[] userAnswers;
    /**
     * An entry is set to true when an answer for that question is recorded in submitAnswer.
     */
    public boolean[] answered2;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu_quiz, menu);

        // Update sound and voice icons
        MenuItem micItem = menu.findItem(R.id.action_mic);
        if (micItem != null) {
            micItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_mic_on: R.drawable.ic_mic_off);
        }
        MenuItem soundEffectItem = menu.findItem(R.id.action_sound_effect);
        if (soundEffectItem != null) {
            soundEffectItem.setIcon(Preferences.isSoundEffectsEnabled(this) ? R.drawable.ic_sound_effects_on:R.drawable.ic_sound_effects_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int selected = item.getItemId(); // Get the ID of the selected menu item

        if (selected == R.id.action_visit_playstore) {
            // Open Play Store to rate the app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.rate_by_playstore_icon)));
            startActivity(intent);
            return true;
        }

        else if (selected == R.id.action_mic) {
            // Toggle text-to-speech (TTS)
            boolean isTTSEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isTTSEnabled);

            // isTTSEnabled holds the value from before the toggle, so true here means speech has
            // just been turned off.
            if (isTTSEnabled) {
                // Stop TTS if it is currently speaking
                if (speechEngine != null) {
                    speechEngine.stop();
                    // Rebuilding the menu makes onCreateOptionsMenu re-read the preferences for
                    // the icons.
                    invalidateOptionsMenu(); // Refresh the menu items
                }
            } else {
                // Speak the current question aloud
                speakQuestion();
            }

            // Update the mic icon
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_mic_on: R.drawable.ic_mic_off);
            return true;

        } else if (selected == R.id.action_sound_effect) {
            // Toggle sound effects
            boolean isSoundEffectsEnabled = !Preferences.isSoundEffectsEnabled(this);
            Preferences.setSoundEffectsEnabled(this, isSoundEffectsEnabled);

            // Set volume dynamically based on the sound effect setting
            if (isSoundEffectsEnabled) {
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f); // Enable volume
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f); // Enable volume
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f); // Mute volume
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0.0f, 0.0f); // Mute volume
                }
            }

            // Update the sound effect icon
            item.setIcon(Preferences.isSoundEffectsEnabled(this) ? R.drawable.ic_sound_effects_on :R.drawable.ic_sound_effects_off);
            return true;

        } else if (selected == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        // Call the parent class method if no custom action is performed
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean s() {
        onBackPressed();
        return true;
    }

    public final void showExplanation(int questionNumber) {
        // For an index out of range, this only logs and shows nothing.
        if (questionNumber < 0 || questionNumber >= descriptions.length) {
            TextHelper.logWithNumber(questionNumber, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        String explanation = descriptions[questionNumber] != null ? descriptions[questionNumber] : "_";
        if (explanationLayout != null && explanationView != null) {
            // A null description is treated the same as "_", which means no explanation. In that
            // case the correct option's text is shown instead, with no animation.
            if (explanation.equals("_")) {

                TextHelper.setPrefixedText("Correct Answer:-\n", getOptionText(questionNumber), explanationView);
            } else {
                explanationView.setText ("Explanation:-\n".concat(explanation));
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        // The bookmark and correct-answer markers are removed with resource regexes, so only the
        // bare question is spoken.
        StringBuilder questionText = TextBuilder.builderOf(questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_bookmarked_regex), "")
                .replaceAll(getString(R.string.correctAnswer_regex), "")
                .trim(), ". Option A: ");
        TextHelper.appendViewText(optionATextView, questionText, ". Option B: ");
        TextHelper.appendViewText(optionBTextView, questionText, ". Option C: ");
        TextHelper.appendViewText(optionCTextView, questionText, ". Option D: ");
        // "II" is replaced before "-I", so "Part-II" is read as "Part-Two". In the other order it
        // would become "PartOneI".
        return TextHelper.finishWithViewText(optionDTextView, questionText, ".", " ")
                .replace("_", " ")    // Replace underscore with space
                .replace("II", "Two")   // Replace "II" with "Two"
                .replace("-I", "One");  // Replace "-I" with "One"
    }
    public final String getOptionText(int questionNumber) {
        // This returns "" for any key other than "a" to "d". The index is not checked here, so
        // callers must pass a valid one.
        switch (correctAnswers[questionNumber]) {
            case "a":
                return optionA[questionNumber];
            case "b":
                return optionB[questionNumber];
            case "c":
                return optionC[questionNumber];
            case "d":
                return optionD[questionNumber];
            default:
                return "";
        }
    }
    public final void submitAnswer(String userChoice) {
        // This checks the index against the arrays indexed below, before anything is stopped,
        // shown or recorded.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length ||
                activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            TextHelper.appendNumberAndLog(new StringBuilder("Invalid activeQuestionIndex: "), activeQuestionIndex, "QuizApp");
            return;
        }
        // Stop TTS if it is currently speaking
        if (speechEngine != null) {
            speechEngine.stop();
            invalidateOptionsMenu(); // Refresh the menu items
        }
        // Show the explanation
        showExplanation(activeQuestionIndex);

        // answerSubmitted is static, so it is shared by every instance of this class. Only the
        // first submission while it is 0 records the answer, plays a sound and highlights options.
        // Later calls still stop speech and show the explanation, because both happen before this
        // check.
        if (answerSubmitted==0) {
            answerSubmitted=1;

            userAnswers[activeQuestionIndex] = userChoice;
            boolean correct = correctAnswers[activeQuestionIndex].equals(userChoice);
            // For sound effects
            if (correct) {
                if(Preferences.isSoundEffectsEnabled(this)){
                    runOnUiThread(new SoundPlayRunnable(this, true, 15));
                }

            } else {
                if(Preferences.isSoundEffectsEnabled(this)){
                    runOnUiThread(new SoundPlayRunnable(this, false, 15));
                }
            }
            // This is recorded alongside userAnswers, so both arrays agree on which questions were
            // answered.
            answered2[activeQuestionIndex] = true;

            //highliting the selected button
            highlightChoice(userChoice);

            // Disable all option buttons
            setOptionsEnabled(false);
            // With this set, onResume speaks the explanation instead of the question.
            answerRevealed=true;
            fourthButton.setEnabled(false);

            // Provide feedback using TTS
            String description = descriptions[activeQuestionIndex];
            if (Preferences.isSpeechEnabled(this)) {
                String currentAnswerFeedback = correct ? "Correct answer. " : "Wrong answer. ";

                // "_" marks a question without an explanation
                if (description.equals("_")) {
                    currentAnswerFeedback = currentAnswerFeedback.concat("Explanation Not Available");
                } else {
                    // Append the explanation and spell out "-III", "-II", "-I"
                    currentAnswerFeedback = TextHelper.concatAndReplace(currentAnswerFeedback, "Explanation: ", description, "-III", "Three")
                            .replace("-II", "Two")   // Replace "-II" with "Two"
                            .replace("-I", "One");    // Replace "-I" with "One"

                }

                // Speak the feedback
                speechEngine.speak(currentAnswerFeedback, TextToSpeech.QUEUE_FLUSH, null, null);
            }

        }
    }

    public final void highlightChoice(String choice) {
        // Reset backgrounds to default
        optionALayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionBLayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionCLayout.setBackgroundResource(R.drawable.quiz_options_box);
        optionDLayout.setBackgroundResource(R.drawable.quiz_options_box);

        switch (choice) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_option);
                }
                break;
        }
        // Highlight the correct answer if the selection is incorrect
        if (!choice.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_option);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (speechEngine != null) {
            String textToSpeak = buildQuestionSpeech();
            speechEngine.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released players are set to null, so the null checks in the other methods skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (playbackController != null) {
            playbackController.destroy();
        }
        if (speechEngine != null) {
            speechEngine.stop();
            // stop() ends any current utterance before shutdown() frees the engine.
            speechEngine.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause TTS
        if (speechEngine != null && speechEngine.isSpeaking()) {
            speechEngine.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (playbackController != null) {
            playbackController.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (playbackController != null) {
            playbackController.resume();
            playbackController.refresh();
        }
        // Resume TTS
        if ( Preferences.isSpeechEnabled(this) && speechEngine != null) {
            // After a pause, speech restarts from the question, or from the shown explanation once
            // an answer is revealed. QUEUE_FLUSH drops anything still queued.
            String textToSpeak = answerRevealed ? explanationView.getText().toString() : buildQuestionSpeech();
            speechEngine.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * onStop pauses the same players as onPause, for the case where they were started again in
     * between. Speech is not stopped here; onPause already stops it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Pause to release resources when the activity is not visible
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (playbackController != null) {
            playbackController.pause();
        }
    }
}
