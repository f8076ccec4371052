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
import androidx.appcompat.app.AppCompatActivity;
import settings.Preferences;

public class polity_one_quiz extends AppCompatActivity {

    public AdHelper adManager;

    public boolean[] answered;
    public TextView questionTextView;
    public String[] questions;
    public TextView optionATextView, optionBTextView, optionCTextView, correctAnswerView;
    public String[] optionA, optionB, optionC, optionD, explanations;
    public String[] correctAnswers;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public TextView explanationTextView;
    public Button nextButton;
    public static int currentQuestion;
    public static int answerSubmitted;

    public MediaPlayer correctSound, effectPlayer;
    public Animation fadeInAnimation;

    public TextToSpeech textToSpeech;
    public boolean answerRevealed = false;

    public String[] selectedAnswers; // a, b, c, d

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem speakerItem = menu.findItem(R.id.action_speaker);
        if (speakerItem != null) {
            // The icon follows the stored preference, so it stays correct whenever the menu is
            // rebuilt through invalidateOptionsMenu.
            speakerItem.setIcon(Preferences.isSpeakerEnabled(this) ? 2131165390 : 2131165391);
        }
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? 2131165386 : 2131165387);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send_feedback) {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse(getString(R.string.email)));

            startActivity(emailIntent);
            return true;
        } else if (id == R.id.action_speaker) {
            boolean enable = !Preferences.isSpeakerEnabled(this);
            Preferences.setSpeakerEnabled(this, enable);
            // When enabling, or when textToSpeech is null, this falls to speakQuestion, which does
            // nothing without an engine.
            if (!enable && textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();

            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeakerEnabled(this) ? 2131165390 : 2131165391);
            return true;
        } else if (id == R.id.action_sound) {
            boolean enable = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, enable);
            // Existing players are only muted or unmuted here. New sounds in submitAnswer are
            // separately gated by the same preference.
            if (enable) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? 2131165386 : 2131165387);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showExplanation(int questionIndex) {
        String explanation;
        if (questionIndex >= 0 && questionIndex < explanations.length) {
            explanation = explanations[questionIndex];
            // A null explanation is treated like the "_" marker, meaning no explanation is
            // available.
            if (explanation == null) {
                explanation = "_";
            }

        } else {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        if (explanationLayout != null && explanationTextView != null) {
            // With no explanation, the text of the correct option is shown instead. The fade-in
            // runs only for a real explanation.
            if (explanation.equals("_")) {
                String explanation2 = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationTextView.setText(explanation2);
            } else {
                String explanation2 = "Explanation:-\n" + explanation;
                explanationTextView.setText(explanation2);
                if (fadeInAnimation != null) {
                    explanationLayout.startAnimation(fadeInAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        StringBuilder speech = new StringBuilder();
        String q = questionTextView.getText().toString()
                .replaceAll(getString(R.string.read_q), "")
                .replaceAll(getString(R.string.bank_question), "")
                .trim();
        speech.append(q).append(". Option A: ")
                .append(optionATextView.getText().toString()).append(". Option B: ")
                .append(optionBTextView.getText().toString()).append(". Option C: ")
                .append(optionCTextView.getText().toString()).append(". Option D: ")
                .append(correctAnswerView.getText().toString()).append(".");

        // "II" is replaced before "-I", so "-II" becomes "-Two" rather than "OneI". Underscores
        // are read as spaces.
        return speech.toString()
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    /**
     * Maps the correct-answer key ("a" to "d", lowercase) to its option text. Any other key gives
     * "".
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionA[questionIndex];
            case "b":
                return optionB[questionIndex];
            case "c":
                return optionC[questionIndex];
            case "d":
                return optionD[questionIndex];
        }
        return "";
    }

    public final void submitAnswer(String selectedOption) {
        // The bounds check covers explanations, selectedAnswers and correctAnswers, because all
        // three are indexed by currentQuestion below.
        if (currentQuestion < 0 || currentQuestion >= explanations.length
                || currentQuestion >= selectedAnswers.length
                || currentQuestion >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestion);
            return;
        }
        // Speech is stopped and the explanation shown on every call, even when the answer was
        // already submitted.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showExplanation(currentQuestion);

        // Only the first submission per question is recorded. This method sets the flag to 1 and
        // never clears it, so it must be reset to 0 before the next question can be answered.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            selectedAnswers[currentQuestion] = selectedOption;
            boolean correct = correctAnswers[currentQuestion].equals(selectedOption);
            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 20));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 20));
                }
            }
            answered[currentQuestion] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerRevealed = true;
            nextButton.setEnabled(false);
            String explanation = explanations[currentQuestion];
            if (Preferences.isSpeakerEnabled(this)) {
                String answerPrefix = correct ? "Correct answer. " : "Wrong answer. ";
                String spokenText;
                if (explanation.equals("_")) {
                    spokenText = answerPrefix + "Explanation Not Available";
                } else {
                    spokenText = answerPrefix + "Explanation: "
                            + explanation;
                }
                // The order matters: "-III" must go before "-II" and "-I". Otherwise "Part-III"
                // would become "PartOneII" instead of "PartThree".
                spokenText = spokenText
                        .replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");
                // QUEUE_FLUSH drops any question speech still playing, so the verdict is heard at
                // once.
                textToSpeech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * All four options are reset first, so colours from a previous question never carry over.
     */
    public final void highlightAnswer(String selectedOption) {
        optionALayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionBLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionCLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        optionDLayout.setBackgroundResource(R.drawable.quiz_option_background_unselected);
        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "b":
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_answer_background);
                }
                break;
        }
        // On a wrong pick, the correct option is also marked green beside the red selection. If
        // selectedOption matches no case, only the correct option is coloured.
        if (!selectedOption.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speech = buildQuestionSpeech();
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are nulled after release so that later null checks skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adManager != null) {
            adManager.destroyBanner();
        }
        if (textToSpeech != null) {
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
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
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
        if (Preferences.isSpeakerEnabled(this) && textToSpeech != null) {
            // onPause stops speech, so on return this restarts it. It reads the shown explanation
            // once an answer is revealed, otherwise the question.
            String speech = answerRevealed ? explanationTextView.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null, null);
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
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
