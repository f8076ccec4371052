package com.miberix.lucentobjective;

import app.quiz.AdHelper;
import app.quiz.SoundPlayRunnable;

import util.AppShareHelper;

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
import ui.QuizScreen;

/**
 * Quiz screen for one question set: it shows a question with four options, marks the chosen
 * answer, reveals the solution, and can read the question and result aloud with text-to-speech.
 */
public class hindi_one_quiz extends QuizScreen {

    public TextView questionTextView;
    public TextView optionATextView;
    public TextView optionBTextView;
    public TextView optionCTextView;
    public TextView optionDTextView;
    public Button nextButton;

    public RelativeLayout optionALayout;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;
    public RelativeLayout optionDLayout;
    public RelativeLayout solutionLayout;

    /**
     * Static, so this index and answerLocked are shared by every instance of this screen and
     * outlive any one of them.
     */
    public static int activeQuestionIndex;

    // Data Arrays
    public String[] questions;
    public String[] optionATexts;
    public String[] optionBTexts;
    public String[] optionCTexts;
    public String[] optionDTexts;
    public String[] correctAnswers;
    public String[] explanations;

    public boolean[] questionAnswered;

    public String[] selectedAnswers;

    public TextView explanationTextView;
    public Animation solutionAnimation;

    public TextToSpeech tts;

    public MediaPlayer firstMediaPlayer;
    public MediaPlayer secondMediaPlayer;

    public AdHelper adManager;
    public boolean answerShown = false;
    public static int answerLocked;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);

        MenuItem speechItem = menu.findItem(R.id.action_speech);
        if (speechItem != null) {
            speechItem.setIcon(settings.Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on
                    : R.drawable.app_speaker_off);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            boolean isSoundOn = settings.Preferences.isSoundEnabled(this);
            int soundIconRes = isSoundOn ? R.drawable.app_volume_on : R.drawable.app_volume_off;
            soundItem.setIcon(soundIconRes);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_app_maker) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_perc)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_speech) {
            // isSpeechOn holds the value before the toggle, so true here means speech is being
            // switched off.
            boolean isSpeechOn = settings.Preferences.isSpeechEnabled(this);
            settings.Preferences.setSpeechEnabled(this, !isSpeechOn);

            if (isSpeechOn) {
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }

            item.setIcon(settings.Preferences.isSpeechEnabled(this) ? R.drawable.app_speaker_on
                    : R.drawable.app_speaker_off);
            return true;
        } else if (id == R.id.action_sound) {
            // Unlike the speech branch, isSoundOn holds the new value after the toggle.
            boolean isSoundOn = !settings.Preferences.isSoundEnabled(this);
            settings.Preferences.setSoundEnabled(this, isSoundOn);

            if (isSoundOn) {
                if (firstMediaPlayer != null) {
                    firstMediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (secondMediaPlayer != null) {
                    secondMediaPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (firstMediaPlayer != null) {
                    firstMediaPlayer.setVolume(0.0f, 0.0f);
                }
                if (secondMediaPlayer != null) {
                    secondMediaPlayer.setVolume(0.0f, 0.0f);
                }
            }

            item.setIcon(settings.Preferences.isSoundEnabled(this) ? R.drawable.app_volume_on
                    : R.drawable.app_volume_off);
            return true;
        } else if (id == R.id.action_more_apps) {
            AppShareHelper.openMoreApps(this);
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

    public final void showSolution(final int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String solution = explanations[questionIndex];
        // A null explanation is treated like "_", the marker for no explanation, so the correct
        // option's text is shown instead and no animation runs.
        if (solution == null) {
            solution = "_";
        }

        if (solutionLayout != null && explanationTextView != null) {
            if (solution.equals("_")) {
                String msg = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationTextView.setText(msg);
            } else {
                explanationTextView.setText("Explanation:-\n" + solution);
                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }
            solutionLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        StringBuilder combinedText = new StringBuilder();
        // replaceAll treats both string resources as regular expressions, so any regex
        // metacharacters in them act as patterns, not literal text.
        String questionText = questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_prefix), "")
                .replaceAll(getString(R.string._q1_placeholder), "").trim();
        combinedText.append(questionText).append(". ");
        combinedText.append("Option A: ").append(optionATextView.getText().toString()).append(". ");
        combinedText.append("Option B: ").append(optionBTextView.getText().toString()).append(". ");
        combinedText.append("Option C: ").append(optionCTextView.getText().toString()).append(". ");
        combinedText.append("Option D: ").append(optionDTextView.getText().toString()).append(".").append(" ");

        // "II" is replaced before "-I", so "-II" is read as "-Two" and not "OneI". Underscores
        // become spaces so blanks are not passed to speech as underscores.
        return combinedText.toString().replace("_", " ").replace("II", "Two").replace("-I", "One");
    }

    /**
     * correctAnswers holds lowercase "a" to "d"; any other value gives an empty string.
     */
    public final String getOptionText(int questionIndex) {
        return switch (correctAnswers[questionIndex]) {
            case "a" -> optionATexts[questionIndex];
            case "b" -> optionBTexts[questionIndex];
            case "c" -> optionCTexts[questionIndex];
            case "d" -> optionDTexts[questionIndex];
            default -> "";
        };
    }

    public final void selectAnswer(String option) {
        // An out-of-range index logs and returns before speech is stopped or a solution is shown.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length
                || activeQuestionIndex >= selectedAnswers.length
                || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (tts != null) {
            tts.stop();
            invalidateOptionsMenu();
        }
        // The solution is shown on every tap, including taps after the answer is locked.
        showSolution(activeQuestionIndex);

        // Scoring, sound, highlighting and speech run only while answerLocked is 0; this method
        // sets it to 1 and never clears it.
        if (answerLocked != 0) {
            return;
        }
        answerLocked = 1;
        selectedAnswers[activeQuestionIndex] = option;
        boolean isCorrect = correctAnswers[activeQuestionIndex].equals(option);

        if (isCorrect) {
            if (settings.Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, true, 12));
            }
        } else {
            if (settings.Preferences.isSoundEnabled(this)) {
                runOnUiThread(new SoundPlayRunnable(this, false, 12));
            }
        }

        questionAnswered[activeQuestionIndex] = true;

        highlightAnswer(option);
        setOptionsEnabled(false);

        answerShown = true;
        nextButton.setEnabled(false);

        String explanation = explanations[activeQuestionIndex];
        if (settings.Preferences.isSpeechEnabled(this)) {
            String ttsText = isCorrect ? "Correct answer. " : "Wrong answer. ";
            // "_" means no explanation is stored for this question.
            if (explanation.equals("_")) {
                ttsText += "Explanation Not Available";
            } else {
                // Longer suffixes are replaced first because "-I" is a prefix of "-II" and "-III".
                // For example, "Part-III" would become "PartOneII" if "-I" ran first.
                ttsText = (ttsText + "Explanation: " + explanation)
                        .replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
            }
            tts.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void highlightAnswer(String selectedOption) {
        int defaultOption = R.drawable.option_background;

        // All four are reset first so marks from an earlier question do not remain.
        optionALayout.setBackgroundResource(defaultOption);
        optionBLayout.setBackgroundResource(defaultOption);
        optionCLayout.setBackgroundResource(defaultOption);
        optionDLayout.setBackgroundResource(defaultOption);

        // Only the chosen option is marked here; a value other than "a" to "d" marks nothing.
        switch (selectedOption) {
            case "a" -> {
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "b" -> {
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "c" -> {
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
            case "d" -> {
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_answer);
                }
            }
        }

        // On a wrong pick the correct option is also marked, so both colours show together.
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a" -> optionALayout.setBackgroundResource(R.drawable.correct_answer);
                case "b" -> optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                case "c" -> optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                case "d" -> optionDLayout.setBackgroundResource(R.drawable.correct_answer);
            }
        }
    }

    public final void speakQuestion() {
        if (tts != null) {
            String combinedText = buildQuestionSpeech();
            tts.speak(combinedText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and set to null so the null checks in the other callbacks skip them
        // afterwards.
        if (firstMediaPlayer != null) {
            firstMediaPlayer.release();
            firstMediaPlayer = null;
        }
        if (secondMediaPlayer != null) {
            secondMediaPlayer.release();
            secondMediaPlayer = null;
        }

        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (firstMediaPlayer != null && firstMediaPlayer.isPlaying()) {
            firstMediaPlayer.pause();
        }
        if (secondMediaPlayer != null && secondMediaPlayer.isPlaying()) {
            secondMediaPlayer.pause();
        }

        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        if (settings.Preferences.isSpeechEnabled(this) && tts != null) {
            // After an answer the explanation panel's text is read again; before one, the question
            // and its options are. QUEUE_FLUSH drops anything still queued.
            String textToRead = answerShown ?
                    explanationTextView.getText().toString() :
                    buildQuestionSpeech();
            tts.speak(textToRead, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (firstMediaPlayer != null && firstMediaPlayer.isPlaying()) {
            firstMediaPlayer.pause();
        }
        if (secondMediaPlayer != null && secondMediaPlayer.isPlaying()) {
            secondMediaPlayer.pause();
        }

        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

}
