package com.miberix.lucentobjective;

import quiz.IntentRedirector;
import app.quiz.SoundPlayRunnable;

import share.AppShareHelper;

import prefs.Preferences;

import f.q_2;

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

/**
 * Quiz screen that shows one question with four option cards and accepts one answer. It highlights
 * the right and wrong choices and can read text aloud with TextToSpeech.
 */
public class env_quiz
        extends q_2 {

    // ── card views ──────────────────────────────────────────────
    public RelativeLayout layoutOptionA, layoutOptionB,
            layoutOptionC, layoutOptionD,
            layoutSolution;

    // ── text views ──────────────────────────────────────────────
    public TextView textOptionA, textOptionB,
            textOptionC, textOptionD,
            textQuestion, textSolution;

    // ── question data ────────────────────────────────────────────
    public String[] questions, optionsA, optionsB,
            optionsC, optionsD;
    /**
     * Holds "a" to "d" for each question, matched by index with the question and option arrays.
     */
    public String[] correctAnswers;
    public String[] explanations;

    // ── quiz state ──────────────────────────────────────────────
    public boolean[] answered;
    /**
     * Static, so this position is shared by every instance of this class.
     */
    public static int currentIndex;
    public String[] userAnswers;
    /**
     * Only 0 lets submitAnswer record an answer. submitAnswer sets it to 1 and never clears it, so
     * later taps only show the solution again.
     */
    public static int answerLocked;

    // ── misc ────────────────────────────────────────────────────
    public Animation slideAnimation;
    public boolean hasAnswered = false;
    public MediaPlayer correctSound, wrongSound;

    // ── TTS ─────────────────────────────────────────────────────
    public TextToSpeech textToSpeech;

    // ── buttons ──────────────────────────────────────────────────
    public Button      buttonNext;

    public IntentRedirector redirector;

    // ── menu ────────────────────────────────────────────────────
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);

        // The action_sound item shows and toggles the speech preference, while action_speech shows
        // and toggles the sound-effect preference. The icon pairs in onOptionsItemSelected must
        // follow the same mapping.
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(
                    Preferences.isSpeechEnabled(this) ?
                            2131165390 : 2131165391);
        }

        MenuItem speechItem = menu.findItem(R.id.action_speech);
        if (speechItem != null) {
            speechItem.setIcon(
                    Preferences.isSoundEnabled(this) ?
                            2131165386 : 2131165387);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(2131886427)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_sound) {
            boolean currentSound = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !currentSound);

            // currentSound is the value before toggling. True means speech was just turned off, so
            // any ongoing speech is cut. False means it was just turned on, so the question is
            // read at once.
            if (currentSound) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            item.setIcon(
                    Preferences.isSpeechEnabled(this) ?
                            2131165390 : 2131165391);
            return true;

        } else if (id == R.id.action_speech) {
            boolean newMode = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newMode);

            // Muting only sets the volume to 0 and keeps the players, so turning sound back on
            // needs no new player.
            if (newMode) {
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (wrongSound   != null) wrongSound.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (wrongSound   != null) wrongSound.setVolume(0f, 0f);
            }

            item.setIcon(
                    Preferences.isSoundEnabled(this) ?
                            2131165386 : 2131165387);
            return true;

        } else if (id == R.id.action_share) {
            AppShareHelper.share(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean s() {
        onBackPressed();
        return true;
    }

    // ── showSolution ─────────────────────────────────────────────

    public final void showSolution(int questionIndex) {
        // Only explanations is bounds-checked, but getOptionText uses the same index on
        // correctAnswers and the option arrays, so all these arrays must have the same length.
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String solution = explanations[questionIndex];
        // A null explanation is treated like the "_" marker for no explanation. The correct option
        // text is shown instead, and the slide animation is skipped.
        if (solution == null) solution = "_";

        if (layoutSolution != null && textSolution != null) {
            if (solution.equals("_")) {
                String originalText = "Correct Answer:-\n" + getOptionText(questionIndex);
                textSolution.setText(originalText);
            } else {
                textSolution.setText("Explanation:-\n" + solution);
                if (slideAnimation != null) layoutSolution.startAnimation(slideAnimation);
            }
            layoutSolution.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    // ── buildSpeechText ──────────────────────────────────────────

    public final String buildSpeechText() {
        // replaceAll treats each resource string as a regular expression, so any metacharacters in
        // them change what gets removed.
        String questionText = textQuestion.getText().toString()
                .replaceAll(getString(2131886373), "")
                .replaceAll(getString(2131886185), "")
                .trim();

        // "II" is replaced before "-I" so that "Part-II" reads "Part-Two"; in the other order it
        // would read "PartOneI". A lone "-I" loses its hyphen, so "Part-I" becomes "PartOne".
        return (questionText +
                ". Option A: " + textOptionA.getText().toString() +
                ". Option B: " + textOptionB.getText().toString() +
                ". Option C: " + textOptionC.getText().toString() +
                ". Option D: " + textOptionD.getText().toString() +
                ".")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One"); // For TTS Engine
    }

    public final String getOptionText(int questionIndex) {
        // Answer keys are lowercase "a" to "d". Any other key returns an empty string, and a null
        // key makes the switch throw.
        switch (correctAnswers[questionIndex]) {
            case "a": return optionsA[questionIndex];
            case "b": return optionsB[questionIndex];
            case "c": return optionsC[questionIndex];
            case "d": return optionsD[questionIndex];
            default:  return "";
        }
    }

    // ── submitAnswer ─────────────────────────────────────────────

    public final void submitAnswer(String answer) {
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= userAnswers.length
                || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // The solution is shown before the lock check, so repeated taps keep it visible without
        // scoring the answer again.
        showSolution(currentIndex);

        if (answerLocked == 0) {
            answerLocked = 1;
            userAnswers[currentIndex] = answer;

            boolean isCorrect =
                    correctAnswers[currentIndex].equals(answer);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, true, 11));
            } else {
                if (Preferences.isSoundEnabled(this))
                    runOnUiThread(new SoundPlayRunnable(this, false, 11));
            }

            answered[currentIndex] = true;
            highlightChoice(answer);
            setOptionsEnabled(false);
            hasAnswered = true;
            buttonNext.setEnabled(false);
            String solution = explanations[currentIndex];
            if (Preferences.isSpeechEnabled(this)) {
                // Suffixes are replaced longest first: "Class-III" becomes "ClassThree", while
                // replacing "-I" first would give "ClassOneII". Only the explanation part is
                // rewritten; the verdict prefix is left as is.
                String ttsText =
                        (isCorrect ? "Correct answer. " : "Wrong answer. ") +
                                (solution.equals("_")
                                        ? "Explanation Not Available"
                                        : ("Explanation: " + solution)
                                                .replace("-III", "Three")
                                                .replace("-II", "Two")
                                                .replace("-I", "One")); // For TTS Engine
                // QUEUE_FLUSH drops any question speech still queued, so the verdict is heard at
                // once.
                textToSpeech.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    // ── highlightChoice ──────────────────────────────────────────

    public final void highlightChoice(String answer) {
        // reset all
        layoutOptionA.setBackgroundResource(
                2131165470);
        layoutOptionB.setBackgroundResource(
                2131165470);
        layoutOptionC.setBackgroundResource(
                2131165470);
        layoutOptionD.setBackgroundResource(
                2131165470);

        // The chosen card gets the correct or the wrong background. An answer outside "a" to "d"
        // highlights no card here.
        switch (answer) {
            case "a":
                if (correctAnswers[currentIndex].equals("a"))
                    layoutOptionA.setBackgroundResource(
                            2131165344);
                else {
                    layoutOptionA.setBackgroundResource(
                            2131165392);
                }
                break;
            case "b":
                if (correctAnswers[currentIndex].equals("b"))
                    layoutOptionB.setBackgroundResource(
                            2131165344);
                else  {
                    layoutOptionB.setBackgroundResource(
                            2131165392);
                 }
                break;
            case "c":
                if (correctAnswers[currentIndex].equals("c"))
                    layoutOptionC.setBackgroundResource(
                            2131165344);
                else  {
                    layoutOptionC.setBackgroundResource(
                            2131165392);
                 }
                break;
            case "d":
                if (correctAnswers[currentIndex].equals("d"))
                    layoutOptionD.setBackgroundResource(
                            2131165344);
                else  {
                    layoutOptionD.setBackgroundResource(
                            2131165392);
                }
                break;
        }

        // On a wrong pick the correct card is marked too, so both the choice and the right answer
        // are visible.
        if (!answer.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a":
                    layoutOptionA.setBackgroundResource(
                            2131165344);
                    break;
                case "b":
                    layoutOptionB.setBackgroundResource(
                            2131165344);
                    break;
                case "c":
                    layoutOptionC.setBackgroundResource(
                            2131165344);
                    break;
                case "d":
                    layoutOptionD.setBackgroundResource(
                            2131165344);
                    break;
            }
        }
    }

    // ── speakQuestion ────────────────────────────────────────────

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildSpeechText();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    // ── lifecycle ────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Players are released and set to null, so no later call touches a released player.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        if (redirector != null) redirector.destroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking())
            textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();

        if (redirector != null) redirector.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(redirector != null) {
            redirector.resume();
            redirector.refresh();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            // After an answer the solution text is read again instead of the question. QUEUE_FLUSH
            // replaces anything still queued.
            String textToSpeak = hasAnswered ? textSolution.getText().toString() : buildSpeechText();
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
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();
        if (redirector != null) redirector.pause();
    }

}
