package com.miberix.lucentobjective;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.AdHelper;
import app.quiz.SoundPlayRunnable;

import settings.Preferences;

import share.AppShareHelper;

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

public class hindi_two_quiz extends AppCompatActivity {

    public static int currentQuestion;
    public boolean answerShown = false;
    public Animation correctAnimation;
    public static int answerLock;

    public TextToSpeech tts;

    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;

    public TextView questionView, optionAView, optionBView, optionCView, optionDView, explanationView;
    public Button nextButton;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;

    public String[] questions;
    public String[] optionDTexts;
    public String[] correctAnswers2;
    public String[] explanations;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] selectedAnswers;
    public boolean[] correctFlags;

    public AdHelper adHelper;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // The icons come from saved preferences, so they stay right after invalidateOptionsMenu
        // rebuilds the menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem guj = menu.findItem(R.id.action_hindi);
        if (guj != null) {
            guj.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.normal_speak_icon : R.drawable.speak_off_icon);
        }

        MenuItem speaker = menu.findItem(R.id.action_speaker);
        if (speaker != null) {
            speaker.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.speaker_icon : R.drawable.speaker_off);
        }

        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.play_url)));
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_speaker) {
            // current holds the value before the toggle, so !current is the new state.
            boolean current = Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, !current);

            if (!current) {
                // Turning ON

                if (correctSound != null) {
                    // Players are muted or unmuted rather than stopped, so a sound that is playing
                    // goes on silently.
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f);
                }

            } else {
                // Turning OFF

                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0.0f, 0.0f);
                }
            }

            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.speaker_icon : R.drawable.speaker_off);

            return true;
        }
        else if (id == R.id.action_hindi) {

            boolean current = Preferences.isSpeechEnabled(this);

            Preferences.setSpeechEnabled(this, !current);

            if (current) {
                // Stop speaking if currently speaking
                if (tts != null) {
                    tts.stop();
                    // This rebuilds the menu through onCreateOptionsMenu, which redraws both icons
                    // from the saved preferences.
                    invalidateOptionsMenu();
                }
            } else {
                // Start speaking if not speaking
                speakQuestion();
            }

            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.normal_speak_icon : R.drawable.speak_off_icon);

            return true;

        }
        else if (id == R.id.action_share) {

            AppShareHelper.shareApp(this);

            return true;

        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar Up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }


    public final void showSolution(int questionIndex) {

        // Only the explanations array is checked here. The option arrays are assumed to be at
        // least as long.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A missing explanation is treated like "_" (not available)
        String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";

        if (feedbackLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                explanationView.setText(
                        "Correct Answer:-\n" + getOptionText(questionIndex) // show correct answer text
                );
            } else {
                explanationView.setText("Explanation:-\n" + explanation);

                // Animate only if there is an explanation
                if (correctAnimation != null) {
                    feedbackLayout.startAnimation(correctAnimation);
                }
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }

    }

    public final String getOptionText(int questionIndex) {

        // The key is expected to be lowercase "a" to "d". Any other value gives an empty string.
        String correctOption = correctAnswers2[questionIndex];

        switch (correctOption) {
            case "a":
                return optionATexts[questionIndex]; // Option A text
            case "b":
                return optionBTexts[questionIndex]; // Option B text
            case "c":
                return optionCTexts[questionIndex]; // Option C text
            case "d":
                return optionDTexts[questionIndex]; // Option D text
            default:
                return "";
        }
    }


    public final void onAnswerSelected(String selectedOption) {

        // The index is static and shared across instances, so it is checked against each array
        // used below.
        if (currentQuestion < 0 || currentQuestion >= explanations.length ||
                currentQuestion >= selectedAnswers.length || currentQuestion >= correctAnswers2.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }

        // Stop any ongoing speech
        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }

        // Show feedback layout immediately
        showSolution(currentQuestion);

        // answerLock is static, so it is shared by every instance of this screen. Only a call that
        // finds it at 0 records and scores an answer; later taps still re-show the solution above
        // but change nothing else.
        if (answerLock == 0) {
            answerLock = 1;
            selectedAnswers[currentQuestion] = selectedOption;

            boolean isCorrect = correctAnswers2[currentQuestion].equals(selectedOption);

            // Play feedback sound
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 13));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 13));
                }
            }

            // Mark question as attempted
            correctFlags[currentQuestion] = true;

            // Highlight the selected/correct options
            highlightOptions(selectedOption);

            // Disable all options
            setOptionsEnabled(false);

            // Mark answer shown
            answerShown = true;
            nextButton.setEnabled(false);

            // Speak feedback
            String message = explanations[currentQuestion];

            if (Preferences.isSpeechEnabled(this)) {

                String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                if (message.equals("_")) {
                    speakText += "Explanation Not Available";
                } else {
                    speakText += "Explanation: " + message;

                    // The longest numeral is replaced first: with "-I" first, "Part-III" would
                    // become "PartOneII" instead of "PartThree".
                    speakText = speakText
                            .replace("-III", "Three")
                            .replace("-II", "Two")
                            .replace("-I", "One");
                }

                // QUEUE_FLUSH drops any speech still queued, such as the question text.
                tts.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }

    }


    public final void highlightOptions(String selected) {
        // All four options are reset first so that highlights from the previous question do not
        // carry over.
        optionALayout.setBackgroundResource(R.drawable.option_background_default);
        optionBLayout.setBackgroundResource(R.drawable.option_background_default);
        optionCLayout.setBackgroundResource(R.drawable.option_background_default);
        optionDLayout.setBackgroundResource(R.drawable.option_background_default);

        switch (selected) {
            case "a":
                optionALayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("a")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "b":
                optionBLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("b")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "c":
                optionCLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("c")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
            case "d":
                optionDLayout.setBackgroundResource(
                        correctAnswers2[currentQuestion].equals("d")
                                ? R.drawable.option_background_correct
                                : R.drawable.option_background_wrong
                );
                break;
        }

        // Highlight correct answer if selected was wrong
        if (!selected.equals(correctAnswers2[currentQuestion])) {
            switch (correctAnswers2[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.option_background_correct);
                    break;
            }
        }
    }

    // Build complete text for speaking
    public final String buildQuestionSpeech() {

        // replaceAll reads each marker string as a regular expression, so regex metacharacters in
        // those resources act as patterns, not literal text.
        String question = questionView.getText().toString()
                .replaceAll(getString(R.string.speaker_by), "")
                .replaceAll(getString(R.string.speaker_end), "")
                .trim();

        StringBuilder speech = new StringBuilder();

        // Speak question
        speech.append(question).append(". ");

        // Read A, B, C, D options
        speech.append("Option A: ").append(optionAView.getText()).append(". ");
        speech.append("Option B: ").append(optionBView.getText()).append(". ");
        speech.append("Option C: ").append(optionCView.getText()).append(". ");
        speech.append("Option D: ").append(optionDView.getText()).append(".");

        // Replace underscores with spaces
        String result = speech.toString().replace("_", " ");

        // "II" is replaced before "-I" so that "Part-II" reads "Part-Two" rather than "PartOneI".
        result = result.replace("II", "Two");
        result = result.replace("-I", "One");

        return result;
    }

    public final void speakQuestion() {

        if (tts != null) {
            String speechText = buildQuestionSpeech();
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (correctSound != null) {
            // Each player is set to null after release, so the null checks elsewhere skip released
            // players.
            correctSound.release();
            correctSound = null;
        }

        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }

        if (adHelper != null) adHelper.release();

        if (tts != null) {
            // Speech is stopped before shutdown so that no utterance is left playing.
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stop TTS
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }

        // Pause correctSound
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        // Pause effectPlayer
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }

        if (adHelper != null) adHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            adHelper.resume();
            adHelper.refresh();
        }

        // Resume TTS
        if (Preferences.isSpeechEnabled(this) && tts != null) {

            // Build the text depending on state
            String textToSpeak;

            // After an answer, the solution text is re-read instead of the question.
            if (answerShown) {
                // Speak solution
                textToSpeak = explanationView.getText().toString();
            } else {
                // Speak question + options
                textToSpeak = buildQuestionSpeech();
            }

            // QUEUE_FLUSH replaces anything still queued, so speech is not repeated on resume.
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);

        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    @Override
    public final void onStop() {
        super.onStop();

        // Pause correctSound
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        // Pause effectPlayer
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }

        if (adHelper != null) adHelper.pause();
    }


}
