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
import f.q_2;
import settings.Preferences;

/**
 * Quiz screen for four-option questions. The question, option, answer and explanation arrays are
 * read at the same index, and answer keys are the lowercase letters "a" to "d".
 */
public class computer_quiz extends q_2 {

    public Animation solutionAnimation;
    public AdHelper adHelper;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public RelativeLayout solutionLayout;
    public TextView optionAView, optionBView, optionCView, optionDView, questionView, explanationView;
    public Button submitButton;

    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, selectedAnswers, explanations;
    public boolean[] questionAnswered;
    public TextToSpeech tts;
    public MediaPlayer musicPlayer, effectPlayer;

    /**
     * Static, so every instance of this screen shares the current question index.
     */
    public static int activeQuestionIndex;
    /**
     * 0 means the current question still accepts an answer. submitAnswer sets it to 1, and while
     * it stays 1 further submissions only show the explanation again.
     */
    public static int answerLocked;

    public boolean hasAnswered = false;


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);

        MenuItem soundItem = menu.findItem(R.id.action_toggle_sound);
        if (soundItem != null) {
            // The icon reflects the stored preference, so a rebuilt menu always matches the saved
            // state.
            soundItem.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.volume_up_24px
                    : R.drawable.volume_off_24px);
        }

        MenuItem speechItem = menu.findItem(R.id.action_toggle_speech);
        if (speechItem != null) {
            speechItem.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.record_voice_over_24px
                    : R.drawable.voice_over_off_24px);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_feedback) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(getString(R.string.playstore_url)));
            startActivity(rateIntent);
            return true;

        } else if (id == R.id.action_toggle_speech) {
            // This holds the state before toggling. Turning speech off stops playback, and turning
            // it on reads the current question aloud.
            boolean currentState = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !currentState);

            if (currentState) {
                // Stop speaking immediately when disabling
                if (tts != null) {
                    tts.stop();
                    invalidateOptionsMenu();
                }
            } else {
                // Start speaking current content when enabling
                speakQuestion();
            }

            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? R.drawable.record_voice_over_24px
                    : R.drawable.voice_over_off_24px);
            return true;

        } else if (id == R.id.action_toggle_sound) {
            // Unlike the speech branch, this holds the new state after toggling.
            boolean currentState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, currentState);

            if (currentState) {
                // The players are muted or unmuted through volume rather than stopped, so playback
                // keeps its position.
                if (musicPlayer != null) musicPlayer.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (musicPlayer != null) musicPlayer.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this)
                    ? R.drawable.volume_up_24px
                    : R.drawable.volume_off_24px);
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

    public final void  showExplanation(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        // A null explanation is treated like the "_" marker, which means no explanation text
        // exists.
        if (explanation == null) explanation = "_";

        if (solutionLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                // Without an explanation the correct option text is shown instead, and the panel
                // appears without the animation.
                explanationView.setText("Correct Answer:-\n" + getCorrectAnswerText(questionIndex));

            } else {
                explanationView.setText("Explanation:-\n" + explanation);

                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }

            solutionLayout.setVisibility(View.VISIBLE);

        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String describeQuestion() {
        // replaceAll reads the bullet strings as regular expressions, so any regex metacharacters
        // in them are not matched literally.
        String question = questionView.getText().toString()
                .replaceAll(getString(R.string.bullet1), "")
                .replaceAll(getString(R.string.bullet2), "")
                .trim();

        return (question +
                ". Option A: " + optionAView.getText() +
                ". Option B: " + optionBView.getText() +
                ". Option C: " + optionCView.getText() +
                ". Option D: " + optionDView.getText() + ".")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectAnswerText(int questionIndex) {
        String answer = correctAnswers[questionIndex];
        // Any key other than "a" to "d" gives an empty string. The index is not range-checked
        // here, so callers must check it first.
        return switch (answer) {
            case "a" -> optionA[questionIndex];
            case "b" -> optionB[questionIndex];
            case "c" -> optionC[questionIndex];
            case "d" -> optionD[questionIndex];
            default -> "";
        };
    }

    public final void submitAnswer(String answer) {
        // questionAnswered is not part of this range check.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= selectedAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        // Stop speech immediately when an answer is chosen
        if (tts != null) {
            // Speech is cut off as soon as an answer is chosen, and the menu is rebuilt so its
            // icons stay current.
            tts.stop();
            invalidateOptionsMenu();
        }

        // The explanation is shown on every call, including calls made after the answer has been
        // locked.
        showExplanation(activeQuestionIndex);

        if (answerLocked == 0) {
            answerLocked = 1;

            // Only the first answer is stored and scored, because answerLocked is set above.
            selectedAnswers[activeQuestionIndex] = answer;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(answer);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 6));
                }

            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 6));
                }
            }

            questionAnswered[activeQuestionIndex] = true;
            highlightAnswer(answer);
            setOptionsEnabled(false);
            hasAnswered = true;
            submitButton.setEnabled(false);

            String explanation = explanations[activeQuestionIndex];
            if (Preferences.isSpeechEnabled(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String fullText = explanation.equals("_")
                        ? prefix + "Explanation Not Available"
                        : prefix + "Explanation: " + explanation;

                // Replacements run longest first. If "-I" ran first, "Statement-III" would become
                // "StatementOneII" instead of "StatementThree".
                fullText = fullText.replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");
                // QUEUE_FLUSH drops any question text still queued, so the verdict is spoken right
                // away.
                tts.speak(fullText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightAnswer(String answer) {
        // All four boxes are reset first so that no highlight from an earlier question remains.
        optionALayout.setBackgroundResource(R.drawable.option_box);
        optionBLayout.setBackgroundResource(R.drawable.option_box);
        optionCLayout.setBackgroundResource(R.drawable.option_box);
        optionDLayout.setBackgroundResource(R.drawable.option_box);

        switch (answer) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_option);

                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_ans_option);
                }

                break;

            default:
                break;
        }

        // After a wrong choice the correct option is also marked green. If the correct key is not
        // "a" to "d", only the wrong choice stays marked.
        if (!answer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_option);
                    break;

                default:
                    return;
            }
        }
    }

    public final void speakQuestion() {
        if (tts != null) {
            String textToSpeak = describeQuestion();
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            // The menu is rebuilt so the speech icon matches the current state.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            // Each player is released once and then set to null so later null checks skip it.
            musicPlayer.release();
            musicPlayer = null;
        }

        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }

        if (adHelper != null) adHelper.destroy();
        if (tts != null) {
            tts.stop();
            // Pending speech is stopped before the engine is shut down.
            tts.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (musicPlayer !=null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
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
            adHelper.reload();
        }
        if (Preferences.isSpeechEnabled(this) && tts != null) {
            // After an answer the explanation text on screen is read again; otherwise the question
            // is read.
            String textToSpeak = hasAnswered
                    ? explanationView.getText().toString()
                    : describeQuestion();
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
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adHelper != null) adHelper.pause();
    }
}
