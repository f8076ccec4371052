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
import prefs.Preferences;

// Quiz activity: answer handling, explanation display, option highlighting,
// text-to-speech and the activity lifecycle hooks.
public class world_geo_two_quiz extends q_2 {

    // --- State ---
    public static int answerSubmitted = 0;
    public static int activeQuestionIndex = 0;
    public String[] userAnswers;
    public boolean[] correctFlags;
    public Button skipButton;

    // --- Option References ---

    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView;

    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;

    // --- Solution And Answer ---
    public TextView explanationView;
    public RelativeLayout explanationLayout;
    public String[] questions, optionA, optionB, optionC, optionD, correctAnswers, descriptions;

    // --- Sound ---
    public MediaPlayer correctSound, wrongSound;
    public TextToSpeech textToSpeech;
    public AdHelper adController;

    // --- UI & Views ---

    public Animation correctAnimation;
    public TextView questionTextView;
    public boolean answerRevealed = false;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_quiz_activity, menu);
        MenuItem ttsItem = menu.findItem(R.id.menu_toggle_tts);
        // Each item is checked for null, so the menu still works if an item is not in the inflated
        // layout.
        if (ttsItem != null) {
            ttsItem.setIcon(Preferences.isTtsEnabled(this) ? 2131165390 : 2131165391);
        }
        MenuItem soundItem = menu.findItem(R.id.menu_toggle_sound);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this) ? 2131165386 : 2131165387);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_privacy_policy) {
            // Open the linked page in a browser
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The page address comes from a string resource.
            intent.setData(Uri.parse(getString(R.string.pp)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_toggle_tts) {
            // current is the old value: switching off stops any speech, and switching on reads the
            // question straight away.
            boolean current = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !current);
            if (current) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    // Rebuilds the menu so onCreateOptionsMenu sets the icons again from the saved
                    // preferences.
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            // The preference is read again after the write, so the icon shows the new state.
            item.setIcon(Preferences.isTtsEnabled(this) ? 2131165390 : 2131165391);
            return true;
        } else if (id == R.id.menu_toggle_sound) {
            // Unlike the TTS branch, current here holds the new setting, not the old one.
            boolean current = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, current);
            // The players are muted or unmuted instead of released, so turning sound back on needs
            // no reload.
            if (current) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? 2131165386 : 2131165387);
            return true;
        } else if (id == R.id.menu_share) {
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
        // Check for invalid question index
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // Get the explanation, or the "_" marker if it's null
        String solution = descriptions[questionIndex];
        // A null explanation is treated the same as the "_" marker.
        if (solution == null) {
            solution = "_";
        }

        // Check for null layout or text view
        if (explanationLayout == null || explanationView == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
            return;
        }

        // "_" marks a question with no explanation. The correct option text is shown instead, and
        // the animation runs only for a real explanation.
        if (solution.equals("_")) {
            explanationView.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
        } else {
            explanationView.setText("Explanation:-\n" + solution);
            if (correctAnimation != null) explanationLayout.startAnimation(correctAnimation);
        }

        // Show explanation section
        explanationLayout.setVisibility(View.VISIBLE);
    }

    public final String getSpeechText() {
        StringBuilder speech = new StringBuilder();
        speech.append(
                        questionTextView.getText().toString()
                                .replaceAll(getString(R.string.questions_start), "")
                                .replaceAll(getString(R.string.quiz_start), "")
                                .trim())
                .append(". Option A: ")
                .append(optionATextView.getText().toString())
                .append(". Option B: ")
                .append(optionBTextView.getText().toString())
                .append(". Option C: ")
                .append(optionCTextView.getText().toString())
                .append(". Option D: ")
                .append(optionDTextView.getText().toString())
                .append(".");
        // "II" is replaced before "-I", so "War-II" is spoken as "War-Two" and not as "WarOneI".
        return speech.toString().replace("_", " ").replace("II","Two").replace("-I","One");
    }

    public final String getCorrectOptionText(int position) {
        return switch (correctAnswers[position]) {
            case "a" -> optionA[position];
            case "b" -> optionB[position];
            case "c" -> optionC[position];
            case "d" -> optionD[position];
            // An unrecognised answer key gives "", so the explanation shows only the "Correct
            // Answer:-" heading.
            default -> "";
        };
    }

    public final void submitAnswer(String selectedOption) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= descriptions.length || activeQuestionIndex >= userAnswers.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }
        // Stops the question being read aloud so it does not overlap the result speech or the
        // sounds.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showExplanation(activeQuestionIndex);
        // answerSubmitted is static, so it is shared by every instance of this activity. Only the
        // first submission per question is scored. Later taps still reach showExplanation above
        // but change nothing else.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            userAnswers[activeQuestionIndex] = selectedOption;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 27));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 27));
                }
            }
            // Set to true on every first submission, whether the answer was right or wrong.
            correctFlags[activeQuestionIndex] = true;
            highlightOptions(selectedOption);
            // The options and the skip button are locked once the answer is revealed.
            setOptionsEnabled(false);
            answerRevealed = true;
            skipButton.setEnabled(false);
            String solution = descriptions[activeQuestionIndex];
            if (Preferences.isTtsEnabled(this)) {
                String ttsText = (isCorrect ? "Correct answer. " : "Wrong answer. ");
                if (solution.equals("_")) {
                    ttsText += "Explanation Not Available";
                } else {
                    ttsText += "Explanation: " + solution;
                }
                // Order matters: "-III" is replaced before "-II" and "-II" before "-I", so
                // "Phase-III" becomes "PhaseThree" and not "PhaseOneII".
                ttsText = ttsText.replace("-III","Three").replace("-II","Two").replace("-I", "One");
                textToSpeech.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void highlightOptions(String selectedAnswer) {
        // All four options are reset first, so colours left from an earlier question do not carry
        // over.
        optionALayout.setBackgroundResource(R.drawable.bg_button2);
        optionBLayout.setBackgroundResource(R.drawable.bg_button2);
        optionCLayout.setBackgroundResource(R.drawable.bg_button2);
        optionDLayout.setBackgroundResource(R.drawable.bg_button2);
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_green);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_red);
                }
                break;
        }
        // After a wrong pick the correct option is also made green. For example, picking "b" when
        // "d" is right leaves B red and D green.
        if (!selectedAnswer.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.bg_button_green);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speechText = getSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            // The fields are set to null after release, so the null checks in the menu and
            // lifecycle code skip these players.
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adController != null) {
            adController.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            // stop() ends any speech in progress before shutdown() frees the engine.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech and sounds are stopped when the activity leaves the foreground. onStop pauses the
        // sounds again.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }

        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }

        if (adController != null) adController.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Ads are resumed and refreshed on every return to the foreground.
        if (adController != null) {
            adController.resume();
            adController.refresh();
        }
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // After an answer the explanation text is read again. Otherwise the question and its
            // options are read.
            String textToSpeak = answerRevealed ? explanationView.getText().toString() : getSpeechText();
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
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adController != null) {
            adController.pause();
        }
    }
}
