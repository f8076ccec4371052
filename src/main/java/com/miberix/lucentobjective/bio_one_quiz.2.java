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
import prefs.Preferences;

public class bio_one_quiz extends q_2 {
    /**
     * Static, so these values are shared by every instance of this class and outlive any single
     * activity.
     */
    public static int activeQuestionIndex;
    public static int answerLocked;
    public TextView questionView;
    public TextView explanationView;
    public TextView optionAView, optionBView, optionCView, optionDView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public RelativeLayout explanationLayout;
    public Animation explanationAnimation;
    public TextToSpeech textToSpeech;
    public boolean answerShown = false;
    public Button nextButton;
    public String[] questions, optionATexts, optionBTexts, optionCTexts, optionDTexts;
    public String[] correctAnswers, explanations;
    public String[] userAnswers; // Stores the user's answers
    public boolean[] questionAnswered; // Tracks whether a question has been answered
    public AdHelper audioHelper;
    public MediaPlayer soundPlayer;
    public MediaPlayer extraSoundPlayer;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItem speechItem = menu.findItem(R.id.action_toggle_speech);
        if (speechItem != null) {
            speechItem.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker : R.drawable.ic_silent);
        }
        MenuItem soundItem = menu.findItem(R.id.action_mute_unmute);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate_app) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.play_store_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_toggle_speech) {
            // This reads the state before the flip. If speech was on it is stopped; otherwise the
            // current question is read aloud at once.
            boolean isSpeechOn = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isSpeechOn);

            if (isSpeechOn) {
                if (textToSpeech != null) {
                    textToSpeech.stop(); // Stop speech
                    // Rebuilds the menu so onCreateOptionsMenu re-reads the preferences for the
                    // icons.
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion(); // Call speech function
            }

            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_speaker : R.drawable.ic_silent);
            return true;
        } else if (id == R.id.action_mute_unmute) {
            // Holds the new state, already inverted from the stored preference.
            boolean isSoundOn = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundOn);

            // Adjust volume accordingly (0.0 = mute, 1.0 = full volume)
            if (isSoundOn) {
                // Only players that already exist are adjusted.
                if (soundPlayer != null) soundPlayer.setVolume(1.0f, 1.0f);
                if (extraSoundPlayer != null) extraSoundPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (soundPlayer != null) soundPlayer.setVolume(0.0f, 0.0f);
                if (extraSoundPlayer != null) extraSoundPlayer.setVolume(0.0f, 0.0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_share_app) {
        AppShareHelper.shareApp(this);
        return true;
    }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean s() {
        onBackPressed();
        return true;
    }

    public final void showExplanation(int questionIndex) {
        if (questionIndex >= 0 && questionIndex < explanations.length) {
            // A null explanation is treated like the "_" marker.
            String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";
            if (explanationLayout != null && explanationView != null) {
                // Without an explanation, the correct option's text is shown instead, and the
                // entrance animation is skipped.
                if (explanation.equals("_")) {
                    String correctAnswer = "Correct Answer:-\n" + getCorrectOptionText(questionIndex);
                    explanationView.setText(correctAnswer);
                } else {
                    String formattedExplanation = "Explanation:-\n" + explanation;
                    explanationView.setText(formattedExplanation);
                    if (explanationAnimation != null) {
                        explanationLayout.startAnimation(explanationAnimation);
                    }
                }
                explanationLayout.setVisibility(View.VISIBLE);
            } else {
                Log.e("QuizApp", "Solution layout or text view is null.");
            }
        } else {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
        }
    }

    /**
     * All four options are reset first so that highlights from a previous question do not remain.
     * selectedAnswer must be non-null because a String switch throws on null.
     */
    public final void highlightOptions(String selectedAnswer) {
        optionALayout.setBackgroundResource(R.drawable.option_background);
        optionBLayout.setBackgroundResource(R.drawable.option_background);
        optionCLayout.setBackgroundResource(R.drawable.option_background);
        optionDLayout.setBackgroundResource(R.drawable.option_background);

        switch (selectedAnswer) {
            case "a": optionALayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("a") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "b": optionBLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("b") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "c": optionCLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("c") ? R.drawable.correctselector : R.drawable.wrongselector); break;
            case "d": optionDLayout.setBackgroundResource(correctAnswers[activeQuestionIndex].equals("d") ? R.drawable.correctselector : R.drawable.wrongselector); break;
        }

        // On a wrong pick, the correct option is also marked, so both the wrong and the right
        // choice show. A value outside "a" to "d" marks only the correct option.
        if (!selectedAnswer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correctselector); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correctselector); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correctselector); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correctselector); break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String questionText = buildQuestionSpeech();
            // QUEUE_FLUSH drops any speech still queued, so only the current question is heard.
            textToSpeech.speak(questionText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Both note strings are used as regular-expression patterns, not literal text. "II" is
     * replaced before "-I", so "-II" becomes "-Two" and is not also hit by the "-I" rule. Every
     * "." becomes a space, including those in the ". Option A:" joins.
     */
    public final String buildQuestionSpeech() {
        // Spoken form: punctuation and underscores become pauses, roman numerals become words
        return (questionView.getText().toString()
                .replaceAll(getString(R.string.note1), "")
                .replaceAll(getString(R.string.note), "")
                .trim() + ". Option A: " + optionAView.getText() +
                ". Option B: " + optionBView.getText() +
                ". Option C: " + optionCView.getText() +
                ". Option D: " + optionDView.getText() + ".")
                .replace(".", " ")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionATexts[questionIndex];
            case "b": return optionBTexts[questionIndex];
            case "c": return optionCTexts[questionIndex];
            case "d": return optionDTexts[questionIndex];
            // Any key other than "a" to "d" yields an empty string, so the shown text is just the
            // heading.
            default: return "";
        }
    }

    public final void onAnswerSelected(String selectedAnswer) {
        // Index must fit every per-question array that is touched below. An out-of-range index is
        // logged and ignored rather than throwing.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        showExplanation(activeQuestionIndex);

        // Only the first selection per question is recorded, scored and played. Later taps still
        // reach showExplanation above but change nothing else while answerLocked stays 1.
        if (answerLocked == 0) {
            answerLocked = 1;
            userAnswers[activeQuestionIndex] = selectedAnswer;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedAnswer);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, true, 2));
            } else {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, false, 2));
            }
            questionAnswered[activeQuestionIndex] = true;
            highlightOptions(selectedAnswer);
            setOptionsEnabled(false);
            answerShown = true;
            nextButton.setEnabled(false);
            String explanation = explanations[activeQuestionIndex];
            if (Preferences.isSpeechEnabled(this)) {
                String prefixMessage = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // Order matters: "-III" and "-II" must be replaced before "-I", or "Type-III"
                // would become "TypeOneII" instead of "TypeThree". A "_" explanation is spoken as
                // "Explanation Not Available" and skips these replacements.
                String spokenExplanation = explanation.equals("_") ? prefixMessage + "Explanation Not Available" :
                        (prefixMessage + "Explanation: " + explanation)
                                .replace("-III", "Three")
                                .replace("-II", "Two")
                                .replace("-I", "One");
                textToSpeech.speak(spokenExplanation, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are nulled after release so the null checks elsewhere skip them instead of
        // touching released players.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        if (extraSoundPlayer != null) {
            extraSoundPlayer.release();
            extraSoundPlayer = null;
        }
        if (audioHelper != null) {
            audioHelper.release();
        }
        if (textToSpeech != null) {
            // Speech is stopped before shutdown.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (extraSoundPlayer != null && extraSoundPlayer.isPlaying()) {
            extraSoundPlayer.pause();
        }
        if (audioHelper != null) {
            audioHelper.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (audioHelper != null) {
            audioHelper.resume();
            audioHelper.reload();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // After an answer, the shown explanation or correct-answer text is repeated; before
            // it, the question and options are.
            String textToSpeak = answerShown ? explanationView.getText().toString() : buildQuestionSpeech();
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
        // Pause media if playing
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (extraSoundPlayer != null && extraSoundPlayer.isPlaying()) {
            extraSoundPlayer.pause();
        }

        if (audioHelper != null) {
            audioHelper.pause();
        }
    }
}
