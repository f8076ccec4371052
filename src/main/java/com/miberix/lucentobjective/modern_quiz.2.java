package com.miberix.lucentobjective;

import app.quiz.SoundPlayRunnable;
import app.quiz.AdHelper;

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
import f.q_2;
import settings.Preferences;

public class modern_quiz extends q_2 {
    public TextView questionText, optionATextView, optionBTextView, optionCTextView, optionDTextView, explanationTextView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, descriptionLayout;
    public Button optionButtonD;
    public TextToSpeech textToSpeech;
    public Animation correctAnimation;
    public AdHelper adController;
    public MediaPlayer backgroundMusicPlayer, effectsPlayer;

    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions;
    public String[] userAnswers;
    public boolean[] answered;

    /**
     * Being static, the index is shared by every instance of this class.
     */
    public static int activeQuestionIndex;
    public boolean answerLocked = false;
    // 0 until an answer has been given for the current question
    public static int answerLocked2;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);

        MenuItem speakerItem = menu.findItem(R.id.action_speak);
        if (speakerItem != null) speakerItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

        MenuItem soundItem = menu.findItem(R.id.action_sound_toggle);
        if (soundItem != null) soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_baseline_volume_up : R.drawable.ic_baseline_volume_off);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_audio) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.audio_link)));
            startActivity(intent);
            return true;

        } else if (id == R.id.action_speak) {
            boolean enable = !Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, enable);
            // Enabling speech reads the current question at once. Disabling it cuts off any speech
            // in progress.
            if (enable) speakQuestion();
            else if (textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();
            }
            // The icon is taken from the stored preference, so it always matches what was just
            // saved.
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
            return true;

        } else if (id == R.id.action_sound_toggle) {
            boolean soundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, soundEnabled);
            // Sound is muted by volume only. The players keep running and keep their position.
            if (soundEnabled) {
                if (backgroundMusicPlayer != null) backgroundMusicPlayer.setVolume(1.0f, 1.0f);
                if (effectsPlayer != null) effectsPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (backgroundMusicPlayer != null) backgroundMusicPlayer.setVolume(0.0f, 0.0f);
                if (effectsPlayer != null) effectsPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_baseline_volume_up : R.drawable.ic_baseline_volume_off);
            return true;

        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
            return true;

        }
        else return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean s() {
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        // An out-of-range index is logged and ignored rather than thrown.
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is treated like the "_" marker, which means no explanation. In that
        // case the correct option's text is shown instead and no animation plays.
        String description = descriptions[questionIndex] != null ? descriptions[questionIndex] : "_";

        if (descriptionLayout != null && explanationTextView != null) {
            if (description.equals("_")) {
                explanationTextView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationTextView.setText("Explanation:-\n" + description);
                if (correctAnimation != null) descriptionLayout.startAnimation(correctAnimation);
            }
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildSpeechText() {
        // replaceAll reads the two string resources as regular expressions, so any metacharacters
        // in them act as patterns. Underscores become spaces, then "II" becomes "Two" before "-I"
        // becomes "One", so "Part-II" gives "Part-Two".
        return (questionText.getText().toString().replaceAll(getString(R.string.quiz_question), "").replaceAll(getString(R.string.quiz_question2), "").trim()
                + ". Option A: " + optionATextView.getText().toString()
                + ". Option B: " + optionBTextView.getText().toString()
                + ". Option C: " + optionCTextView.getText().toString()
                + ". Option D: " + optionDTextView.getText().toString()
                + "." + " ").replace("_", " ").replace("II", "Two").replace("-I", "One");
    }

    public final String getOptionText(int productSelected) {
        // correctAnswers holds lowercase "a" to "d". Any other value yields an empty string, and a
        // null entry throws NullPointerException in the switch.
        switch (correctAnswers[productSelected]) {
            case "a":
                return optionA[productSelected];
            case "b":
                return optionB[productSelected];
            case "c":
                return optionC[productSelected];
            case "d":
                return optionD[productSelected];
            default:
                return "";
        }
    }

    public final void onAnswerSelected(String selectedOption) {
        // activeQuestionIndex is static, so it is range-checked against the arrays before use. An
        // invalid index is only logged.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length || activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // This runs before the lock check, so the solution appears on every tap, even after the
        // answer is locked.
        showSolution(activeQuestionIndex);

        // Only the first selection while answerLocked2 is 0 is recorded, scored and announced.
        // Later taps only re-show the solution.
        if (answerLocked2 == 0) {
            answerLocked2 = 1;
            userAnswers[activeQuestionIndex] = selectedOption;
            boolean correct = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 18));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 18));
                }
            }

            answered[activeQuestionIndex] = true;
            highlightAnswer(selectedOption);
            lockOptions(false);
            answerLocked = true;
            optionButtonD.setEnabled(false);

            String description = descriptions[activeQuestionIndex];
            if (Preferences.isSpeechEnabled(this)) {
                String speechText = correct ? "Correct answer. " : "Wrong answer. ";
                if (description.equals("_")) {
                    speechText += "Explanation Not Available";
                } else {
                    speechText += "Explanation: " + description;
                    // The longest suffix is replaced first. With "-I" first, "Part-III" would
                    // become "PartOneII" instead of "PartThree".
                    speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                }
                // QUEUE_FLUSH cuts off the question still being read and speaks the verdict at
                // once.
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightAnswer(String selectedOption) {
        // All four backgrounds are reset first so colours from an earlier question do not carry
        // over.
        optionALayout.setBackgroundResource(R.drawable.option_background);
        optionBLayout.setBackgroundResource(R.drawable.option_background);
        optionCLayout.setBackgroundResource(R.drawable.option_background);
        optionDLayout.setBackgroundResource(R.drawable.option_background);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionALayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionBLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionCLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
                else optionDLayout.setBackgroundResource(R.drawable.incorrect_option_background);
                break;
        }

        // On a wrong pick the correct option is also marked, so both the chosen and the right
        // option are highlighted.
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_option_background);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and set to null so the null checks in the other callbacks skip them
        // afterwards.
        if (backgroundMusicPlayer != null) {
            backgroundMusicPlayer.release();
            backgroundMusicPlayer = null;
        }
        if (effectsPlayer != null) {
            effectsPlayer.release();
            effectsPlayer = null;
        }
        if (adController != null) adController.destroyBanner();
        // stop() before shutdown() ends any speech still queued.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
        if (backgroundMusicPlayer != null && backgroundMusicPlayer.isPlaying()) backgroundMusicPlayer.pause();
        if (effectsPlayer != null && effectsPlayer.isPlaying()) effectsPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // onPause stops speech, so on return this reads the explanation again if the question
            // is answered, and the question otherwise.
            String text = answerLocked ? explanationTextView.getText().toString() : buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Each player is paused only while playing, so an idle or already paused player is left as
        // it is.
        if (backgroundMusicPlayer != null && backgroundMusicPlayer.isPlaying()) backgroundMusicPlayer.pause();
        if (effectsPlayer != null && effectsPlayer.isPlaying()) effectsPlayer.pause();
        if (adController != null) adController.pauseBanner();
    }
}
