package com.miberix.lucentobjective;

import app.quiz.SoundPlayRunnable;
import app.quiz.AdHelper;

import share.AppShareHelper;

import prefs.Preferences;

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

/**
 * Quiz screen for one question at a time. The String arrays are parallel and all indexed by
 * currentIndex; correctAnswers holds "a" to "d", and a description of "_" means no explanation
 * exists.
 */
public class vividh_quiz extends AppCompatActivity {

    public String[] questions, optionA, optionB, optionC, optionD, descriptions, correctAnswers;
    public String[] spokenTexts;
    public boolean[] answered2;
    /**
     * Static, so the index and the submitted flag are shared by every instance of this screen, not
     * kept per screen.
     */
    public static int currentIndex;
    /**
     * 0 until the current question is answered; submitAnswer sets it to 1 and then scores no
     * further choices.
     */
    public static int answerSubmitted = 0;
    public TextView questionText, optionAView, optionBView, explanationView, optionDView, optionCView;
    public Button optionDButton;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    public MediaPlayer correctSound, wrongSound;
    public AdHelper adHelper;

    public Animation fadeInAnimation;
    public boolean answerLocked = false;

    public TextToSpeech textToSpeech;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_options, menu);

        // Set initial icons for the menu items based on current preferences
        MenuItem playVoiceItem = menu.findItem(R.id.item_play_voice);
        if (playVoiceItem != null) {
            boolean isPlayTTS = Preferences.isPlayTtsEnabled(this);
            playVoiceItem.setIcon(isPlayTTS ? R.drawable.play_m : R.drawable.play_m_not);
        }
        MenuItem sfxItem = menu.findItem(R.id.item_sfx);
        if (sfxItem != null) {
            boolean sfxIconOn = Preferences.isSfxEnabled(this);
            sfxItem.setIcon(sfxIconOn ? R.drawable.sfx : R.drawable.sfx_off);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.item_telegram) {
            Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
            telegramIntent.setData(Uri.parse(getString(R.string.telegram_url)));
            startActivity(telegramIntent);
            return true;
        } else if (id == R.id.item_play_voice) {
            boolean currentIsPlayTTSSetting = Preferences.isPlayTtsEnabled(this);
            Preferences.setPlayTtsEnabled(this, !currentIsPlayTTSSetting);

            if (currentIsPlayTTSSetting) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            // The icon is read back from the stored preference so it matches what was saved.
            item.setIcon(Preferences.isPlayTtsEnabled(this) ? R.drawable.play_m : R.drawable.play_m_not);
            return true;
        } else if (id == R.id.item_sfx) {
            // SFX is muted through volume rather than by releasing the players, so the players
            // still exist when the setting is turned back on.
            boolean sfxIsNowOn = !Preferences.isSfxEnabled(this);
            Preferences.setSfxEnabled(this, sfxIsNowOn);

            // This section explicitly sets the volume for your MediaPlayer instances.
            if (sfxIsNowOn) { // SFX is ON
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f); // MAX VOLUME for LEFT, RIGHT channels
                }
                if (wrongSound != null) {
                    wrongSound.setVolume(1.0f, 1.0f); // MAX VOLUME for LEFT, RIGHT channels
                }
            } else { // SFX is OFF
                if (correctSound != null) {
                    correctSound.setVolume(0f, 0f); // MIN VOLUME (effectively mute)
                }
                if (wrongSound != null) {
                    wrongSound.setVolume(0f, 0f); // MIN VOLUME (effectively mute)
                }
            }
            item.setIcon(Preferences.isSfxEnabled(this) ? R.drawable.sfx : R.drawable.sfx_off); // Update icon
            return true;
        } else if (id == R.id.item_share) {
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

    /**
     * Shows the explanation for a question, or the correct option's text when the description is
     * null or "_". The fade-in plays only for a real explanation.
     */
    public final void showExplanation(int questionIndex) {
        // 1. Check questionIndex bounds
        if (questionIndex < 0 || questionIndex >= descriptions.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        // 2. Get explanation text safely
        String explanationText = descriptions[questionIndex] != null
                ? descriptions[questionIndex]
                : "_";

        // 3. Display feedback layout
        if (feedbackLayout != null && explanationView != null) {
            if (explanationText.equals("_")) {
                String correctAnswerDetail = "Correct Answer:-\n" + getOptionText(questionIndex);
                explanationView.setText(correctAnswerDetail);
            } else {
                String fullExplanation = "Explanation:-\n" + explanationText;
                explanationView.setText(fullExplanation);
                if (fadeInAnimation != null) {
                    feedbackLayout.startAnimation(fadeInAnimation);
                }
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    /**
     * Builds the text read aloud for the current question: the stem without its label strings,
     * then options A to D.
     */
    public final String buildSpeechText() {
        StringBuilder sb = new StringBuilder();

        // Question text without its label strings
        sb.append(questionText.getText().toString().replaceAll(getString(R.string.explanationhindi), "").replaceAll(getString(2131886185), "").trim());

        sb.append(". Option A: ");
        sb.append(optionAView.getText());

        sb.append(". Option B: ");
        sb.append(optionBView.getText());

        sb.append(". Option C: ");
        sb.append(optionCView.getText());

        sb.append(". Option D: ");
        sb.append(optionDView.getText());

        sb.append(".");
        sb.append(" ");

        // "II" is replaced before "-I", so "-II" is read as "-Two" and not as "One" followed by
        // "I".
        return sb.toString()
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    /**
     * Returns the text of the correct option at index; any answer key other than "a" to "d" gives
     * an empty string.
     */
    public final String getOptionText(int index) {
        String correctAnswer = correctAnswers[index];
        switch (correctAnswer) {
            case "a": return optionA[index];
            case "b": return optionB[index];
            case "c": return optionC[index];
            case "d": return optionD[index];
            default:  return "";
        }
    }

    /**
     * The bounds check runs before anything else because spokenTexts, correctAnswers and
     * descriptions are all indexed by currentIndex below.
     */
    public final void submitAnswer(String selectedOption) {
        if (currentIndex < 0
                || currentIndex >= descriptions.length
                || currentIndex >= spokenTexts.length
                || currentIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentIndex);
            return;
        }

        // Stop any ongoing speech
        if (textToSpeech != null) {
            textToSpeech.stop();
            // Refreshes the menu after speech is stopped.
            invalidateOptionsMenu();
        }

        // Display explanation
        showExplanation(currentIndex);

        // Only the first choice is recorded, sounded, highlighted and spoken; later calls only
        // show the explanation again.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            boolean isCorrect;
            // Keeps the chosen option key for this question.
            spokenTexts[currentIndex] = selectedOption;

            // Check correctness & play sound
            if (correctAnswers[currentIndex].equals(selectedOption)) {
                isCorrect = true;
                if (Preferences.isSfxEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true,25));
                }
            } else {
                isCorrect = false;
                if (Preferences.isSfxEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false,25));
                }
            }

            // Mark as answered & disable options
            answered2[currentIndex] = true;
            highlightOptions(selectedOption);
            // Options are disabled before anything is spoken, so no second answer can be chosen
            // during the feedback.
            setOptionsEnabled(false);
            answerLocked = true ;
            optionDButton.setEnabled(false);

            // Speak feedback + explanation
            String rawStem = descriptions[currentIndex];
            if (Preferences.isPlayTtsEnabled(this)) {
                String resultPrefix = isCorrect
                        ? "Correct answer. "
                        : "Wrong answer. ";
                String explanationSpeech = rawStem.equals("_")
                        ? resultPrefix + "Explanation Not Available"
                        : resultPrefix + "Explanation: " + rawStem;
                // Longest pattern first, because "-I" is a prefix of "-II" and "-III". Example:
                // "Part-III" becomes "PartThree", not "PartOneII".
                explanationSpeech = explanationSpeech
                        .replace("-III", "Three")
                        .replace("-II", "Two")
                        .replace("-I", "One");

                // QUEUE_FLUSH drops anything still queued, so only this feedback is heard.
                textToSpeech.speak(explanationSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    /**
     * Every option is reset to the plain background first so no highlight from an earlier question
     * remains.
     */
    public final void highlightOptions(String selectedOption) {
        optionALayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionBLayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionCLayout.setBackgroundResource(R.drawable.option_layout_bg);
        optionDLayout.setBackgroundResource(R.drawable.option_layout_bg);

        switch (selectedOption) {
            case "a":
                if (correctAnswers[currentIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "b":
                if (correctAnswers[currentIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "c":
                if (correctAnswers[currentIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;

            case "d":
                if (correctAnswers[currentIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.wrong_layout_bg);
                }
                break;
        }

        // On a wrong choice the correct option is also marked, so the user sees both the red
        // choice and the green answer.
        if (!selectedOption.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
                case "a":
                    optionALayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "b":
                    optionBLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(R.drawable.correct_layout_bg);
                    break;
            }
        }
    }

    /**
     * Reads the current question and its options. QUEUE_FLUSH replaces any speech in progress.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String stringBuilder = buildSpeechText();
            textToSpeech.speak(stringBuilder, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and set to null so the null checks in onPause and onStop skip them
        // afterwards.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adHelper != null) {
            adHelper.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped when the screen leaves the foreground; onResume starts it again from
        // the beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
        }
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
            adHelper.refresh();
        }
        if (Preferences.isPlayTtsEnabled(this) && textToSpeech != null) {
            String speechText;
            // After an answer the explanation is read again instead of the question.
            if (answerLocked) {
                // Once answered, read the text shown in the explanation view again
                speechText = explanationView.getText().toString();
            } else {
                speechText = buildSpeechText();
            }

            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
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
        if (adHelper != null) {
            adHelper.pause();
        }
    }
}
