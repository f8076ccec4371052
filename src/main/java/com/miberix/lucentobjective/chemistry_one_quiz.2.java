package com.miberix.lucentobjective;

import app.quiz.AdHelper;
import app.quiz.SoundPlayRunnable;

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
import androidx.appcompat.app.AppCompatActivity;
import prefs.Preferences;

/**
 * The index and the submit flag are static, so every instance of this screen shares them and their
 * values outlive the activity.
 */
public class chemistry_one_quiz extends AppCompatActivity {

    // --- Static Members ---
    public static int currentQuestionIndex = 0;
    /**
     * Holds 0 until the first answer for the current question is accepted, then 1. Only code
     * outside this class returns it to 0.
     */
    public static int answerSubmitted = 0;

    // --- Instance Members ---
    public boolean[] answeredFlags;
    public String[] questions;
    public String[] optionA, optionB, optionC, optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public String[] spokenTexts;
    public TextView questionView;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public TextView explanationView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public Button answerButtonD;
    public TextToSpeech speech;
    public boolean explanationShown = false;
    public Animation correctAnimation;
    public AdHelper adHelper;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);

        // Each icon reflects the stored preference. invalidateOptionsMenu calls rebuild the menu
        // through this method.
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

        if (id == R.id.action_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.link_to_feedback_form)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_speech) {
            // This is the state before the toggle. If speech was on it is stopped, and if it was
            // off the question is read aloud.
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

            // The icon is read back from the stored preference, so it matches what was saved.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            boolean newSoundState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newSoundState);

            // Sound is muted through volume rather than by stopping playback, so the players stay
            // prepared. submitAnswer also checks the preference before it plays anything.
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

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is handled the same way as the "_" marker.
        String solutionText = explanations[questionIndex];
        if (solutionText == null) {
            solutionText = "_";
        }

        if (explanationLayout != null && explanationView != null) {
            // With no explanation, the text of the correct option is shown instead, and it is not
            // animated.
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

    public final String buildQuestionSpeech() {
        String questionWithNumber = questionView.getText().toString();
        String prefix = getString(R.string.question_prefix_template);
        // replaceAll treats both resource strings as regular expressions, so any regex
        // metacharacters in them change what gets stripped.
        String cleanedQuestion = questionWithNumber.replaceAll(prefix, "").replaceAll(getString(R.string.question_title_prefix), "").trim();

        StringBuilder speechBuilder = new StringBuilder(cleanedQuestion)
                .append(". ").append("Option A: ").append(optionAView.getText().toString())
                .append(". ").append("Option B: ").append(optionBView.getText().toString())
                .append(". ").append("Option C: ").append(optionCView.getText().toString())
                .append(". ").append("Option D: ").append(optionDView.getText().toString()).append(".");
        // "II" is replaced before "-I", so "-II" is read as "-Two" and only a lone "-I" becomes
        // "One". For example, "Fe-II" becomes "Fe-Two", but if the order were swapped it would
        // become "FeOneI".
        return speechBuilder.toString().replace("_", " ").replace("II", "Two").replace("-I", "One");
    }

    /**
     * Expects a lowercase "a" to "d" in correctAnswers. Any other letter gives an empty string.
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

    public final void submitAnswer(String selectedOption) {
        if (currentQuestionIndex < 0 || currentQuestionIndex >= explanations.length || currentQuestionIndex >= spokenTexts.length || currentQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestionIndex);
            return;
        }

        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }

        // The solution is shown before the submit gate, so tapping again after answering still
        // reveals it, but the tap is not scored a second time.
        showSolution(currentQuestionIndex);

        // Only the first answer per question plays a sound, gets marked, is highlighted and is
        // spoken.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            // Records the letter the user picked for this question.
            spokenTexts[currentQuestionIndex] = selectedOption;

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

            String solution = explanations[currentQuestionIndex];
            if (Preferences.isSpeechEnabled(this)) {
                String explanationPrefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // "_" marks a question that has no written explanation.
                String textToSpeak = solution.equals("_") ? explanationPrefix + "Explanation Not Available" : explanationPrefix + "Explanation: " + solution;
                // Longest suffix first. For example, "Fe-III" becomes "FeThree", but replacing
                // "-I" first would give "FeOneII".
                textToSpeak = textToSpeak.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Marks the chosen option green if it is correct and red if it is wrong. On a wrong answer,
     * the correct option is also turned green.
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

        // This also runs when selectedOption is not one of "a" to "d". In that case only the
        // correct option turns green.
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

    public final void speakQuestion() {
        if (speech != null) {
            String textToSpeak = buildQuestionSpeech();
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (correctSound != null) {
            correctSound.release();
            // Setting the field to null makes the null checks in onPause and onStop skip players
            // that have been released.
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        if (adHelper != null) {
            adHelper.destroy();
        }
        if (speech != null) {
            speech.stop();
            // Speech is stopped before shutdown so that no queued speech is still playing when the
            // engine is closed.
            speech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped here instead of paused, which is why onResume speaks the whole text
        // again.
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
            adHelper.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            adHelper.resume();
            adHelper.refresh();
        }

        if (Preferences.isSpeechEnabled(this) && speech != null) {
            // QUEUE_FLUSH restarts the text from the beginning after a pause. If the answer has
            // been shown, the explanation is read again; otherwise the question is.
            String textToSpeak = explanationShown ? explanationView.getText().toString() : buildQuestionSpeech();
            speech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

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
            adHelper.pause();
        }
    }
}
