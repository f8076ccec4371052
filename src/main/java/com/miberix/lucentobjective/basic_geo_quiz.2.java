package com.miberix.lucentobjective;

import settings.Preferences;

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

public class basic_geo_quiz extends q_2 {

    // --- Data-holding Arrays ---
    public String[] questionTexts;
    /**
     * These arrays are parallel: index i in each belongs to question i. correctAnswers holds one
     * of "a" to "d".
     */
    public String[] optionA, optionB, optionC, optionD;
    public String[] correctAnswers;
    /**
     * An entry of "_" marks a question with no explanation.
     */
    public String[] explanations; // Array to hold explanations
    public String[] descriptions;
    public boolean[] answeredQuestions;


    // --- State Variables ---
    public static int answerLock = 0;
    public static int activeQuestionIndex = 0;
    /**
     * Decides what onResume reads aloud: the solution text once answered, otherwise the question.
     */
    public boolean hasAnswered = false;

    // --- UI Elements for Explanation ---
    public RelativeLayout explanationLayout;
    public TextView explanationView;
    public Animation correctAnimation; // For the explanation panel's animation

    // --- UI Components ---
    public Button submitButton;
    public TextView questionTextView, optionATextView, optionBTextView, optionCTextView, optionDTextView;
    public RelativeLayout optionALayout, optionCLayout, optionDLayout, optionBLayout;

    // --- Peripherals & Services ---
    public TextToSpeech textToSpeech;
    public MediaPlayer correctSound, soundPlayerTwo;
    public AdHelper lifecycleHelper;


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_activity_menu, menu);
        MenuItem speakerItem = menu.findItem(R.id.action_toggle_read);
        if (speakerItem != null) {
            boolean isTtsEnabled = Preferences.isSpeechEnabled(this);
            speakerItem.setIcon(isTtsEnabled ? R.drawable.advoice : R.drawable.dvoice);
        }
        MenuItem soundItem = menu.findItem(R.id.action_toggle_sound);
        if (soundItem != null) {
            boolean isSoundEnabled = Preferences.isSoundEnabled(this);
            soundItem.setIcon(isSoundEnabled ? R.drawable.action_sound : R.drawable.dsound);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_help) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefered_browser)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_toggle_read) {
            boolean isTtsEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isTtsEnabled);
            // isTtsEnabled holds the value from before the toggle. Turning speech on reads the
            // question at once, and turning it off cuts off current speech.
            if (!isTtsEnabled) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.advoice : R.drawable.dvoice);
            return true;
        } else if (id == R.id.action_toggle_sound) {
            // Sound is muted by volume rather than by stopping the players, so a sound that is
            // already playing goes silent but keeps running.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);
            if (isSoundEnabled) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (soundPlayerTwo != null) soundPlayerTwo.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (soundPlayerTwo != null) soundPlayerTwo.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.action_sound : R.drawable.dsound);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Treated the same as a back press
    @Override
    public final boolean s() {
        onBackPressed();
        return true;
    }


    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // A null explanation is treated like the "_" marker, which means no explanation exists.
        String explanationText = explanations[questionIndex] != null ? explanations[questionIndex] : "_";


        if (explanationLayout != null && explanationView != null) {
            // With no explanation, the text of the correct option is shown instead. The panel
            // animation runs only for a real explanation.
            if (explanationText.equals("_")) {
                explanationView.setText("Correct Answer:-\n" + getOptionText(questionIndex));
            } else {
                explanationView.setText("Explanation:-\n" + explanationText);
                if (correctAnimation != null) {
                    explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }


    /**
     * All four backgrounds are reset first so no highlight is left over from an earlier question.
     * The chosen option is marked right or wrong, and on a wrong choice the correct option is also
     * marked.
     */
    public final void highlightAnswer(String selectedOption) {
        // Reset all backgrounds
        optionALayout.setBackgroundResource(R.drawable.optis);
        optionBLayout.setBackgroundResource(R.drawable.optis);
        optionCLayout.setBackgroundResource(R.drawable.optis);
        optionDLayout.setBackgroundResource(R.drawable.optis);

        // Highlight selected option
        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_ans_bg);
                }
                break;
        }

        // Highlight correct answer if wrong was selected
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_ans_bg);
                    break;
            }
        }
    }

    /**
     * Returns an empty string when the stored key is not one of "a" to "d".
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
            default:
                return "";
        }
    }


    public final void onAnswerSelected(String opti) {
        // The index must lie within every array read below. An out-of-range index logs and returns
        // without showing or recording anything.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length ||
                activeQuestionIndex >= descriptions.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop(); // Interrupt any ongoing speech
            invalidateOptionsMenu(); // Refresh menu
        }
        // This runs before the lock check, so the solution panel is shown again on every tap, even
        // after the answer is locked.
        showSolution(activeQuestionIndex); // Display the solution immediately

        // answerLock is static, so it is shared by every instance of this screen. Only the first
        // selection is recorded, scored and highlighted until something sets it back to 0.
        if (answerLock == 0) {
            answerLock = 1;
            // descriptions stores the chosen option key for this question.
            descriptions[activeQuestionIndex] = opti;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(opti);

            if (isCorrect) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 1));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 1));
                }
            }

            answeredQuestions[activeQuestionIndex] = true;
            highlightAnswer(opti);
            setOptionsEnabled(false);
            hasAnswered = true;
            submitButton.setEnabled(false);

            String textToSpeak;
            String explanationText = explanations[activeQuestionIndex];

            if (Preferences.isSpeechEnabled(this)) {
                String assessment = isCorrect ? "Correct answer. " : "Wrong answer. ";
                if (explanationText.equals("_")) {
                    textToSpeak = assessment + "Explanation Not Available";
                } else {
                    // Longer patterns are replaced first so that "-III" becomes "Three" rather
                    // than "OneII", and "-II" becomes "Two" rather than "OneI". Reordering these
                    // calls changes what is spoken.
                    explanationText = explanationText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                    textToSpeak = assessment + "Explanation: " + explanationText;
                }
                // QUEUE_FLUSH drops any speech still queued, so the verdict replaces the question
                // being read.
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String textToSpeak = buildQuestionText();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu(); // Refresh menu to update icon
        }
    }

    public final String buildQuestionText() {
        String questionData = questionTextView.getText().toString()
                .replaceAll(getString(R.string.cramk), "")
                .replaceAll(getString(R.string.mrm), "")
                .trim();
        StringBuilder speechBuilder = new StringBuilder();
        speechBuilder.append(questionData).append(". ");
        speechBuilder.append("Option A: ").append(optionATextView.getText().toString()).append(". ");
        speechBuilder.append("Option B: ").append(optionBTextView.getText().toString()).append(". ");
        speechBuilder.append("Option C: ").append(optionCTextView.getText().toString()).append(". ");
        speechBuilder.append("Option D: ").append(optionDTextView.getText().toString()).append(".");
        String combinedText = speechBuilder.toString();
        // Underscores are read as pauses. "II" is replaced before "-I", so "-II" becomes "-Two"
        // rather than "One" followed by "I".
        combinedText = combinedText.replace("_", " ").replace("II", "Two").replace("-I", "One");
        return combinedText;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The players are set to null after release so that the null checks in the toggle and
        // pause code skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (soundPlayerTwo != null) {
            soundPlayerTwo.release();
            soundPlayerTwo = null;
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.destroyBanner();
        }
        // Speech is stopped before shutdown so that no utterance keeps playing while the engine
        // closes.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped and players are paused but not released. onResume starts speaking
        // again from the current state.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayerTwo != null && soundPlayerTwo.isPlaying()) {
            soundPlayerTwo.pause();
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.pauseBanner();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (lifecycleHelper != null) {
            // The banner is loaded again on every resume before it is resumed.
            lifecycleHelper.loadBanner();
            lifecycleHelper.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String textToSpeak = hasAnswered ? explanationView.getText().toString() : buildQuestionText();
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
        if (soundPlayerTwo != null && soundPlayerTwo.isPlaying()) {
            soundPlayerTwo.pause();
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.pauseBanner();
        }

    }
}
