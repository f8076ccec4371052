package com.miberix.lucentobjective;

import util.TextHelper;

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
import settings.Preferences;
import text.TextBuilder;
import f.q_2;

// Quiz activity: menu handling, answer checking, solution and highlight display,
// speech output, and the lifecycle methods that pause, resume and release media and ads.
public class culture_quiz extends q_2 {
    // ── Static state ────────────────────────────────────────────────────────
    public static int answerLocked    = 0; // 0 = unlocked, 1 = locked
    /**
     * This index is static, so all instances share the current question position.
     */
    public static int activeQuestionIndex;

    // ── Instance state ───────────────────────────────────────────────────────

    public String[] correctAnswers, userAnswers;
    public String[] questions, optionA, optionB, optionC, optionD, descriptions;
    public boolean[] answeredQuestions;


    public Animation fadeInAnimation;

    // ── Views ────────────────────────────────────────────────────────────────
    public TextView questionTextView, optionATextView, optionBTextView;
    public TextView optionCTextView, optionDTextView, feedbackTextView;
    public Button   nextButton;
    public RelativeLayout optionALayout, optionBLayout;
    public RelativeLayout optionCLayout, optionDLayout, feedbackLayout;

    // ── Audio / TTS ─────────────────────────────────────────────────────────
    public MediaPlayer correctSound, effectPlayer;
    public TextToSpeech textToSpeech;

    // ── Ads ──────────────────────────────────────────────────────────────────
    public AdHelper adManager;

    public boolean hasAnswered = false;

    // ── Menu ─────────────────────────────────────────────────────────────────

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);

        MenuItem speak = menu.findItem(R.id.action_speak);
        if (speak != null) {
            speak.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.action_speech_on : R.drawable.action_speech_off);
        }

        MenuItem sound = menu.findItem(R.id.action_sound);
        if (sound != null) {
            sound.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.menu_button_sound_on : R.drawable.menu_button_sound_off);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_ratings) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.ratings_link))));
            return true;
        }

        if (id == R.id.action_speak) {
            // current holds the state before the toggle, so the branches below act on the old
            // value.
            boolean current = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !current);

            if (current) { // was ON → turning OFF
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else { // was OFF → turning ON
                // Turning speech on reads the question right away, even if it has already been
                // answered.
                speakQuestion();
            }
            // ✅ Always update the icon after toggling
            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.action_speech_on : R.drawable.action_speech_off);
            return true;
        }

        if (id == R.id.action_sound) {
            boolean currentlyOn = Preferences.isSoundEnabled(this);
            boolean newState = !currentlyOn;

            // Save the new state
            Preferences.setSoundEnabled(this, newState);

            // ✅ Apply the actual audio volume change immediately
            if (newState) {
                // Turning ON
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                // Volume 0 mutes players that already exist without stopping them. Whether new
                // sounds play is decided in onAnswerSelected.
                if (effectPlayer  != null) effectPlayer.setVolume(1f, 1f);
            } else {
                // Turning OFF
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (effectPlayer  != null) effectPlayer.setVolume(0f, 0f);
            }

            // Update icon
            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.menu_button_sound_on : R.drawable.menu_button_sound_off);

            return true;
        }

            if (id == R.id.action_share) {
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

    // ── Solution ─────────────────────────────────────────────────────────────

    public final void showSolution(int questionIndex) {
        // Only the descriptions length is checked. correctAnswers and the option arrays must be at
        // least as long for getOptionText to stay in range.
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            TextHelper.logWithNumber(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        // A null description is treated the same as the "_" placeholder. In that case the correct
        // option's text is shown instead of an explanation.
        String solution = descriptions[questionIndex] != null
                ? descriptions[questionIndex] : "_";

        if (feedbackLayout == null || feedbackTextView == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
        } else {

            // Only the explanation path fades in. The correct-answer text appears without
            // animation.
            if (solution.equals("_")) {
                String correctOption = getOptionText(questionIndex);
                TextHelper.setLabeledText("Correct Answer:-\n", correctOption, feedbackTextView);
            } else {
                feedbackTextView.setText("Explanation:-\n" + solution);
                if (fadeInAnimation != null) {
                    feedbackLayout.startAnimation(fadeInAnimation);
                }
            }

            feedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    public final String buildSpeechText() {
        // replaceAll treats both label strings as regular expressions, so any regex metacharacters
        // in those resources change what gets stripped. Removing the labels keeps speech to the
        // question text only.
        String speak = questionTextView.getText().toString()
                .replaceAll(getString(R.string.incorrect), "")
                .replaceAll(getString(R.string.correct_label), "")
                .trim();
        StringBuilder sb = TextBuilder.builderOf(speak, ". Option A: ");
        TextHelper.appendWithSuffix(optionATextView, sb, ". Option B: ");
        TextHelper.appendWithSuffix(optionBTextView, sb, ". Option C: ");
        TextHelper.appendWithSuffix(optionCTextView, sb, ". Option D: ");

        // "II" is replaced before "-I", so "Part-II" becomes "Part-Two" rather than "PartOneI".
        // Underscores become spaces so the placeholder is not read out.
        speak = TextHelper.appendAndBuild(optionDTextView, sb, ".", " ")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
        return speak;
    }

    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            // An unrecognised answer key yields an empty string, so the "Correct Answer" label is
            // shown with nothing after it.
            default:  return "";
        }
    }

    public final void onAnswerSelected(String selected) {
        if (activeQuestionIndex < 0
                || activeQuestionIndex >= descriptions.length
                || activeQuestionIndex >= userAnswers.length
                || activeQuestionIndex >= correctAnswers.length) {
            TextHelper.appendAndLog(new StringBuilder("Invalid activeQuestionIndex: "),
                    activeQuestionIndex, "QuizApp");
            return;
        }

        // Stop TTS immediately when an answer is selected
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // The solution is shown before the lock check, so tapping another option after answering
        // re-shows the solution but does not re-score, replay sound or change the highlights.
        showSolution(activeQuestionIndex);

        // answerLocked: prevent answering the same question twice
        if (answerLocked != 0) return;

        // answerLocked is static, so one lock is shared by every instance of this activity. Once
        // it is 1, later calls show the solution and return early until something resets it to 0.
        answerLocked = 1;
        userAnswers[activeQuestionIndex] = selected;
        // This is an exact string match, so a stored answer in any form other than lowercase "a"
        // to "d" counts as wrong here and is never highlighted as correct.
        boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selected);

        if (isCorrect) {
            // Play correct sound only if sound toggle on
            if (Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(
                        this,
                        /* isCorrect= */ true,
                        7
                ));
            }

        } else {
            // Play wrong sound only if sound toggle on
            if (Preferences.isSoundEnabled(this))
            runOnUiThread(new SoundPlayRunnable(
                    this,
                    /* isCorrect= */ false,
                    7
            ));
        }

        answeredQuestions[activeQuestionIndex] = true;

        highlightAnswer(selected);
        setOptionsEnabled(false);
        // hasAnswered decides whether onResume reads the feedback or the question.
        hasAnswered = true;

        // Disable the Next button
        nextButton.setEnabled(false);

        String description = descriptions[activeQuestionIndex];
        if (Preferences.isSpeechEnabled(this)) {
            String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";

            if (description.equals("_")) {
                speakText = speakText + "Explanation Not Available";
            } else {
                speakText = TextHelper.joinAndReplace(speakText, "Explanation: ",
                        description, "-III", "Three");
                // "-II" must be replaced before "-I", or "-II" would turn into "OneI". For
                // example, "Article-II" becomes "ArticleTwo", and the hyphen is dropped.
                speakText = speakText.replace("-II", "Two");
                speakText = speakText.replace("-I",  "One");
            }
            // QUEUE_FLUSH cuts off any question reading still in progress.
            textToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void highlightAnswer(String selected) {
        // All four options are reset first so highlights from the previous question do not carry
        // over.
        optionALayout.setBackgroundResource(R.drawable.option_box_style);
        optionBLayout.setBackgroundResource(R.drawable.option_box_style);
        optionCLayout.setBackgroundResource(R.drawable.option_box_style);
        optionDLayout.setBackgroundResource(R.drawable.option_box_style);

        switch (selected) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_option_style);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_option_style);
                }
                break;
        }

        // On a wrong pick the correct option is also marked, so one red and one green box show. On
        // a right pick only one box changes.
        if (!selected.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a": optionALayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "b": optionBLayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "c": optionCLayout.setBackgroundResource(R.drawable.correct_option_style); break;
                case "d": optionDLayout.setBackgroundResource(R.drawable.correct_option_style); break;
            }
        }
    }

    // ── Speak ─────────────────────────────────────────────────────────────────

    public final void speakQuestion() {
        if (textToSpeech == null) return;

        String textToSpeak = buildSpeechText();
        textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        invalidateOptionsMenu();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is set to null after release so the isPlaying checks in onPause and onStop
        // skip it.
        if (correctSound != null) { correctSound.release(); correctSound = null; }
        if (effectPlayer  != null) { effectPlayer.release();  effectPlayer  = null; }
        if (adManager != null) adManager.destroyBanner();
        if (textToSpeech != null) { textToSpeech.stop(); textToSpeech.shutdown(); }
    }

    @Override public final void onStart()  { super.onStart();  }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped, not paused. onResume starts the text again from the beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking()) textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (effectPlayer  != null && effectPlayer.isPlaying())  effectPlayer.pause();
        if (adManager != null) adManager.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
            if (adManager != null) {
                // A banner is loaded on every resume, not only the first.
                adManager.loadBanner();
                adManager.resumeBanner();
            }

        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // After an answer, resuming reads the feedback text again instead of the question.
            String textToSpeak = hasAnswered
                    ? feedbackTextView.getText().toString()
                    : buildSpeechText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (correctSound != null && correctSound.isPlaying()) correctSound.pause();
        if (effectPlayer  != null && effectPlayer.isPlaying())  effectPlayer.pause();
        if (adManager != null) adManager.pauseBanner();
    }
}
