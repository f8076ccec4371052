package com.miberix.lucentobjective;

import app.quiz.SoundPlayRunnable;
import app.quiz.AdHelper;

import share.AppShareHelper;
import settings.Preferences;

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

public class polity_two_quiz extends q_2 {
    public String[] questionStems;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView questionView;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public TextView explanationView;
    public Button nextButton;
    public AdHelper adController;
    public Animation correctAnimation;
    public static int currentQuestion = 0;
    /**
     * Static, so this value and currentQuestion are shared by every instance of this class and
     * outlive a single activity. 0 means the current question has not been scored yet.
     */
    public static int answerSubmitted = 0;
    public boolean[] correctFlags;
    public TextToSpeech speech;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public String[] speechTexts;
    public boolean answered = false;
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);

        MenuItem soundItem = menu.findItem(R.id.sound);
        if (soundItem != null) {
            int icon = Preferences.isSpeechEnabled(this)
                    ? R.drawable.ads_ventilation
                    : R.drawable.ads_ventilation_off;
            soundItem.setIcon(icon);
        }

        MenuItem quizSoundItem = menu.findItem(R.id.quiz_sound);
        if (quizSoundItem != null) {
            int quizIcon = Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_audio_on
                    : R.drawable.ic_audio_off;
            quizSoundItem.setIcon(quizIcon);
        }

        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
            startActivity(intent);
            return true;
        } else if (id == R.id.sound) {
            boolean enabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !enabled);

            // enabled is the old value. Turning speech on reads the question at once, and turning
            // it off cuts off any current speech.
            if (!enabled) {
                speakQuestion();
            } else if (speech != null) {
                speech.stop();
                // Rebuilding the menu makes onCreateOptionsMenu set both icons from the stored
                // preferences.
                invalidateOptionsMenu();
            }

            item.setIcon(Preferences.isSpeechEnabled(this)
            ? R.drawable.ads_ventilation
            : R.drawable.ads_ventilation_off);
            return true;
        } else if (id == R.id.quiz_sound) {
            // Unlike the speech branch, enabled holds the new value here. Muting sets the volume
            // to 0 rather than stopping playback, so a sound already playing goes silent.
            boolean enabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, enabled);

            if (enabled) {
                if (correctSound != null) correctSound.setVolume(1f, 1f);
                if (wrongSound != null) wrongSound.setVolume(1f, 1f);
            } else {
                if (correctSound != null) correctSound.setVolume(0f, 0f);
                if (wrongSound != null) wrongSound.setVolume(0f, 0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.ic_audio_on
                    : R.drawable.ic_audio_off);
            return true;
        } else if (id == R.id.nav_share) {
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
        // Guard against invalid index
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // Fetch explanation for the given question
        String explanation = explanations[questionIndex] != null ? explanations[questionIndex] : "_";

        // Guard against null layout or views
        if (explanationLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                String correctAnswerText = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationView.setText(correctAnswerText);
            } else {
                String explanationText = "Explanation:-\n" + explanation;
                explanationView.setText(explanationText);
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }

            explanationLayout.setVisibility(RelativeLayout.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }
    public final String buildSpeechText() {
        StringBuilder sb = new StringBuilder();

        // Both resource strings are removed before speaking. replaceAll treats them as regular
        // expressions.
        String qText = questionView
                .getText()
                .toString()
                .replaceAll(getString(R.string.aria_label), "")
                .replaceAll(getString(R.string.open_to_answer), "")
                .trim();

        sb.append(qText).append(". Option A: ");
        sb.append(optionAView.getText()).append(". Option B: ");
        sb.append(optionBView.getText()).append(". Option C: ");
        sb.append(optionCView.getText()).append(". Option D: ");
        sb.append(optionDView.getText()).append(".");

        // "II" is replaced anywhere before "-I" is checked, so "Part-II" becomes "Part-Two" and
        // "Part-I" becomes "PartOne".
        return sb
                .toString()
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }
    /**
     * correctAnswers must hold lowercase "a" to "d". Any other value returns an empty string. The
     * index is not checked here and must fit all five arrays.
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a": return optionA[questionIndex];
            case "b": return optionB[questionIndex];
            case "c": return optionC[questionIndex];
            case "d": return optionD[questionIndex];
            default: return "";
        }
    }


    public final void submitAnswer(String selectedOption) {

        int i = currentQuestion;
        // The index must fit all three arrays, because each is read or written below.
        if (i < 0 || i >= explanations.length || i >= speechTexts.length || i >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return; // Avoid proceeding with invalid index
        }
        if (speech != null) {
            speech.stop();
            invalidateOptionsMenu();
        }
        // Runs before the answerSubmitted gate, so a repeat tap shows the explanation again
        // without scoring, sound or speech a second time.
        showExplanation(currentQuestion);
        // Only the first submission per question plays a sound, highlights options and speaks.
        // Later calls stop at this check until answerSubmitted is set back to 0.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            // Remember the option chosen for this question
            speechTexts[currentQuestion] = selectedOption;
            boolean isCorrect = correctAnswers[currentQuestion].equals(selectedOption);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    Runnable soundRunnable = new SoundPlayRunnable(polity_two_quiz.this, true, 22);
                    runOnUiThread(soundRunnable);
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    Runnable soundRunnable = new SoundPlayRunnable(polity_two_quiz.this, false, 22);
                    runOnUiThread(soundRunnable);
                }
            }
            // Set on every first submission, right or wrong, so it records that the question was
            // answered, not that it was right.
            correctFlags[currentQuestion] = true;
            highlightOption(selectedOption);
            // Disable options
            setOptionsEnabled(false);
            answered = true;
            nextButton.setEnabled(false);
            String explanation = explanations[currentQuestion];

            if (Preferences.isSpeechEnabled(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String toSpeak = explanation.equals("_")
                        ? prefix + "Explanation Not Available"
                        : prefix + "Explanation: " + explanation;
                // The longest pattern must go first. If "-I" ran first, "Art-III" would become
                // "ArtOneII". In this order it becomes "ArtThree".
                toSpeak = toSpeak.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }


        }
    }
    public final void speakQuestion() {
        if (speech != null) {
            String speakText = buildSpeechText();
            speech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }
    public final void highlightOption(String selectedOption) {
        // All four options are reset first so that a highlight from an earlier question does not
        // remain.
        optionALayout.setBackgroundResource(R.drawable.unselected_bg);
        optionBLayout.setBackgroundResource(R.drawable.unselected_bg);
        optionCLayout.setBackgroundResource(R.drawable.unselected_bg);
        optionDLayout.setBackgroundResource(R.drawable.unselected_bg);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_bg);
                }
                break;
        }

        // On a wrong answer, also mark the correct option
        if (!selectedOption.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_bg);
                    break;
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting each player to null after release makes the null checks in onPause and the menu
        // handler skip it.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }

        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adController != null) adController.destroyBanner();
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (speech != null && speech.isSpeaking()) {
            speech.stop();
        }

        // A player is paused only while playing, so an idle or finished player is left alone.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adController != null) adController.pauseBanner();
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        // Every resume speaks again. It reads the explanation once this instance has an answer,
        // and the question otherwise.
        if (Preferences.isSpeechEnabled(this) && speech != null) {
            String speakText = answered ? explanationView.getText().toString() : buildSpeechText();
             speech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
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
        if (adController != null) adController.pauseBanner();
    }
}
