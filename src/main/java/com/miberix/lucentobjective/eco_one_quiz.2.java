package com.miberix.lucentobjective;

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
import androidx.appcompat.app.AppCompatActivity;

public class eco_one_quiz extends AppCompatActivity {
    // spokenTexts holds the option chosen for each question
    public String[] questions, optionATexts, optionBTexts, optionCTexts, optionDTexts,
            correctAnswers, explanations, spokenTexts;
    public TextView optionAText, optionBText, optionCText, optionDText, descriptionText;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    public TextToSpeech speech;
    public boolean[] correctFlags;
    public Button skipButton;
    /**
     * These are static, so every instance of this activity shares them, and they keep their values
     * when the activity is recreated.
     */
    public static int currentQuestion = 0, answerSubmitted = 0;
    public MediaPlayer correctSound, secondSoundPlayer;
    public AdHelper adController;
    public boolean hasAnswered = false;
    public Animation correctAnimation;
    public TextView questionText;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItem audioItem = menu.findItem(R.id.action_audio);
        if (audioItem != null)
            audioItem.setIcon(J0.Preferences.G(this)?R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null)
            soundItem.setIcon(J0.Preferences.F(this)?R.drawable.ic_volume_up
                    : R.drawable.ic_volume_off);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_audio) {
            boolean currentMode = J0.Preferences.G(this);
            boolean newMode = !currentMode;
            // The stored value is flipped first. The icon below is then read back from storage
            // rather than from newMode.
            J0.Preferences.Q(this, newMode);
            if (!newMode) {
                if (speech != null) {
                    speech.stop();
                    // This rebuilds the menu, so onCreateOptionsMenu sets the icons again from the
                    // stored values.
                    invalidateOptionsMenu();
                }
            } else {
                // Turning speech on reads the current question aloud at once.
                speakQuestion();
            }
            item.setIcon(J0.Preferences.G(this) ? R.drawable.ic_sound_on
                    : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_sound) {
            boolean newMode = !J0.Preferences.F(this);
            J0.Preferences.P(this, newMode);
            if (newMode) {
                // Muting sets the volume to zero instead of stopping, so any playback keeps its
                // position.
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (secondSoundPlayer != null) secondSoundPlayer.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (secondSoundPlayer != null) secondSoundPlayer.setVolume(0f, 0f);
            }
            item.setIcon(J0.Preferences.F(this) ? R.drawable.ic_volume_up
                    : R.drawable.ic_volume_off);
            return true;
        } else if (id == R.id.action_rate){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.J(this);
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

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is treated like "_", which means no explanation. In that case the
        // correct option's text is shown instead, without the animation.
        String description = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
        if (feedbackLayout != null && descriptionText != null) {
            if (description.equals("_")) {
                String correctOptionText = getCorrectOptionText(questionIndex);
                descriptionText.setText("Correct Answer:-\n".concat(correctOptionText));
            } else {
                descriptionText.setText("Explanation:-\n".concat(description));
                if (correctAnimation != null)
                    feedbackLayout.startAnimation(correctAnimation);
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        // "II" must be replaced before "-I". "Part-II" becomes "Part-Two", but the reverse order
        // would give "PartOneI". Underscores are read as spaces.
        return new StringBuilder(questionText.getText().toString()
                .replaceAll(getString(R.string.questions_span), "")
                .replaceAll(getString(R.string.question_heading), "")
                .trim())
                .append(". Option A: ")
                .append(optionAText.getText().toString())
                .append(". Option B: ")
                .append(optionBText.getText().toString())
                .append(". Option C: ")
                .append(optionCText.getText().toString())
                .append(". Option D: ")
                .append(optionDText.getText().toString())
                .append(".")
                .toString().replace("_", " ").replace("II", "Two").replace("-I", "One");
    }

    public final String getCorrectOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionATexts[questionIndex];
            case "b":
                return optionBTexts[questionIndex];
            case "c":
                return optionCTexts[questionIndex];
            case "d":
                return optionDTexts[questionIndex];
            default:
                // An unrecognised key yields an empty string, so the solution shows only the
                // "Correct Answer:-" heading.
                return "";
        }
    }

    public final void submitAnswer(String selectedAnswer) {
        // correctAnswers, explanations and spokenTexts are all indexed by currentQuestion below,
        // so it must be within every one of them.
        if (currentQuestion < 0 || (currentQuestion >= explanations.length)
                || currentQuestion >= spokenTexts.length
                || currentQuestion >= correctAnswers.length
        ) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }

        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }

        showSolution(currentQuestion);

        // Only the first submission counts while answerSubmitted is 0. This method sets it to 1
        // and never clears it, so later calls only show the solution again and stop speech.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            spokenTexts[currentQuestion] = selectedAnswer;
            // Answers are compared as exact strings, so keys must match the lowercase "a" to "d"
            // that highlightOptions also expects.
            boolean isCorrect = correctAnswers[currentQuestion].equals(selectedAnswer);
            if (isCorrect) {
                if (J0.Preferences.F(this)) {
                    runOnUiThread(new SoundPlayRunnable(this,true,8));
                }
            } else {
                if (J0.Preferences.F(this)) {
                    runOnUiThread(new SoundPlayRunnable(this,false,8));
                }
            }
            // This is set for every answered question, whether the pick was right or wrong.
            correctFlags[currentQuestion] = true;
            highlightOptions(selectedAnswer);
            setOptionsEnabled(false);
            hasAnswered = true;
            skipButton.setEnabled(false);

            String explanation = explanations[currentQuestion];
            if (J0.Preferences.G(this)) {
                String speechText = "";
                speechText += isCorrect ? "Correct answer. " : "Wrong answer. ";
                speechText += explanation.equals("_") ? "Explanation Not Available" : "Explanation: ".concat(explanation);
                // Longest suffix first. "Class-III" becomes "ClassThree". In the reverse order,
                // "-I" would match first and give "ClassOneII".
                speechText = speechText.replace("-III", "Three");
                speechText = speechText.replace("-II", "Two");
                speechText = speechText.replace("-I", "One");
                speech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightOptions(String selectedAnswer) {
        // Reset all four options first so no highlight from a previous question remains. If
        // selectedAnswer is not "a" to "d", the first switch changes nothing and only the correct
        // option is marked below.
        optionALayout.setBackgroundResource(R.drawable.option_default_border);
        optionBLayout.setBackgroundResource(R.drawable.option_default_border);
        optionCLayout.setBackgroundResource(R.drawable.option_default_border);
        optionDLayout.setBackgroundResource(R.drawable.option_default_border);
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a"))
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionALayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b"))
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionBLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c"))
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionCLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d"))
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                else optionDLayout.setBackgroundResource(R.drawable.wrong_answer_feedback);
                break;
        }
        // On a wrong pick, also mark the right option
        if (!selectedAnswer.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_feedback);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (speech != null) {
            String questionSpeech = buildQuestionSpeech();
            speech.speak(questionSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            // Each player is set to null after release, so the null checks in onPause and onStop
            // skip it afterwards.
            correctSound.release();
            correctSound = null;
        }
        if (secondSoundPlayer != null) {
            secondSoundPlayer.release();
            secondSoundPlayer = null;
        }
        if (adController != null) adController.b();
        if (speech != null) {
            // Playback is stopped before shutdown.
            speech.stop();
            speech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (speech != null && speech.isSpeaking()) speech.stop();
        // A player is paused only while it is playing. A stopped or completed player is left as it
        // is.
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (secondSoundPlayer != null && secondSoundPlayer.isPlaying()) secondSoundPlayer.pause();
        if (adController != null) adController.d();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.c();
            adController.e();
        }
        if (J0.Preferences.G(this) && speech != null) {
            // After an answer, the displayed solution text is spoken again instead of the
            // question. QUEUE_FLUSH drops anything still queued.
            String textToSpeak = hasAnswered ? descriptionText.getText().toString()
                    : buildQuestionSpeech();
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
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (secondSoundPlayer != null && secondSoundPlayer.isPlaying()) secondSoundPlayer.pause();
        if (adController != null) adController.d();
    }
}
