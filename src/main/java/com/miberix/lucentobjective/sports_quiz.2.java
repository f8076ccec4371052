package com.miberix.lucentobjective;

import app.quiz.AdHelper;
import app.quiz.SoundPlayRunnable;

import settings.Preferences;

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

public class sports_quiz extends AppCompatActivity {

    /**
     * Both fields are static, so every instance of this screen shares them. answerSubmitted is 0
     * until the first answer to the current question and 1 after it.
     */
    public static int answerSubmitted;
    public static int activeQuestionIndex;
    public boolean[] checkedFlags;
    /**
     * These are parallel arrays indexed by question. correctAnswers holds "a" to "d", and an
     * explanation of "_" means there is none.
     */
    public String[] questionTexts, optionATexts, optionBTexts, optionCTexts, optionDTexts, correctAnswers, explanations;
    public TextView optionATextView, optionBTextView, optionCTextView, optionDTextView, questionTextView, explanationView;
    public Button answerButton;
    public AdHelper adController;
    public Animation fadeInAnimation;
    public MediaPlayer correctSound, effectPlayer;
    public String[] speechTexts;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, feedbackLayout;
    public TextToSpeech textToSpeech;
    public boolean answerRevealed = false;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);


        MenuItem ttsItem = menu.findItem(R.id.action_tts);
        if (ttsItem != null) {

            ttsItem.setIcon(Preferences.isTtsEnabled(this) ? R.mipmap.ic_tts : R.mipmap.ic_tts_off);
        }

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        if (soundItem != null) {

            soundItem.setIcon(Preferences.isSoundEnabled(this) ? R.mipmap.ic_audio : R.mipmap.ic_audio_off);
        }
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.more_apps_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_tts) {

            // The preference is flipped first. Turning speech off stops current speech; turning it
            // on reads the current question at once.
            boolean currentStatus = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !currentStatus);

            if (currentStatus) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }


            // The icon is read back from the stored preference, so it matches what was saved.
            item.setIcon(Preferences.isTtsEnabled(this) ? R.mipmap.ic_tts : R.mipmap.ic_tts_off);
            return true;
        } else if (id == R.id.action_sound) {
            // Sound is muted by setting volume to zero rather than stopping the players, so they
            // stay ready to play again.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);


            if (isSoundEnabled) {

                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(1.0f, 1.0f);
                }
            } else {

                if (correctSound != null) {
                    correctSound.setVolume(0f, 0f);
                }
                if (effectPlayer != null) {
                    effectPlayer.setVolume(0f, 0f);
                }
            }


            item.setIcon(Preferences.isSoundEnabled(this) ? R.mipmap.ic_audio : R.mipmap.ic_audio_off);
            return true;
        } else if (id == R.id.action_share) {

            AppShareHelper.shareApp(this);
            return true;
        }
        // Unhandled items, such as the up button, fall through to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public final void showSolution(int questionIndex) {

        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        // A null explanation is treated like "_", so the correct answer text is shown instead.
        if (explanation == null) {
            explanation = "_";
        }

        if (feedbackLayout != null && explanationView != null) {

            // "_" marks a question without an explanation
            if (explanation.equals("_")) {
                String correctAnswerText = getCorrectAnswerText(questionIndex);
                explanationView.setText("Correct Answer:-\n" + correctAnswerText);
            } else {

                explanationView.setText("Explanation:-\n" + explanation);


                // The fade animation plays only when a real explanation is shown.
                if (fadeInAnimation != null)
                    feedbackLayout.startAnimation(fadeInAnimation);
            }

            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }


    public final String buildSpeechText() {
        // replaceAll treats these two string resources as regular expressions, so characters like
        // "." or "(" in them act as patterns.
        String questionText = questionTextView.getText().toString()
                .replaceAll(getString(R.string.question_number), "")
                .replaceAll(getString(R.string.sports_quiz), "")
                .trim();

        StringBuilder speechContent = new StringBuilder(questionText);
        speechContent.append(". Option A: ").append(optionATextView.getText().toString());
        speechContent.append(". Option B: ").append(optionBTextView.getText().toString());
        speechContent.append(". Option C: ").append(optionCTextView.getText().toString());
        speechContent.append(". Option D: ").append(optionDTextView.getText().toString()).append(".");

        // Underscores become spaces so blank markers are not read aloud. For example, "Article-II"
        // is spoken as "Article-Two".
        return speechContent.toString().replace("_", " ").replace("II", "Two").replace("-I", "One");
    }

    public final String getCorrectAnswerText(int questionIndex) {
        // The index is not checked here, so callers must pass a valid one. A key other than "a" to
        // "d" yields an empty string.
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionATexts[questionIndex];
            case "b":
                return optionBTexts[questionIndex];
            case "c":
                return optionCTexts[questionIndex];
            case "d":
                return optionDTexts[questionIndex];
            default:
                return "";
        }
    }


    public final void onAnswerSelected(String selectedOption) {

        // Each of these three arrays is indexed below, so an index that is out of range for any of
        // them aborts before anything changes.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length
                || activeQuestionIndex >= speechTexts.length
                || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }


        // Stops the question being read so the feedback speech below does not overlap it. The menu
        // is redrawn afterwards.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }


        // The solution is shown on every tap, but scoring, sound and highlighting happen only on
        // the first answer.
        showSolution(activeQuestionIndex);


        // Only the first answer given to a question is taken
        if (answerSubmitted == 0) {

            answerSubmitted = 1;

            // The chosen option letter is written into the question's speechTexts slot.
            speechTexts[activeQuestionIndex] = selectedOption;
            boolean isSubmittedAnswerCorrect = correctAnswers[activeQuestionIndex].equals(selectedOption);


            if (isSubmittedAnswerCorrect) {

                if (Preferences.isSoundEnabled(this)) {


                    runOnUiThread(new SoundPlayRunnable(this, true, 24));
                }
            }

            else {
                if (Preferences.isSoundEnabled(this)) {


                    runOnUiThread(new SoundPlayRunnable(this, false, 24));
                }
            }


            checkedFlags[activeQuestionIndex] = true;


            highlightOptions(selectedOption);


            setOptionsEnabled(false);

            // Makes onResume read the explanation text again instead of the question.
            answerRevealed = true;


            answerButton.setEnabled(false);


            String explanation = explanations[activeQuestionIndex];
            if (Preferences.isTtsEnabled(this)) {


                String speechText = isSubmittedAnswerCorrect ? "Correct answer. " : "Wrong answer. ";
                if (explanation.equals("_")) {

                    speechText += "Explanation Not Available";
                } else {
                    speechText += "Explanation: " + explanation;


                    // Roman numerals are spelled out for the speech engine
                    speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");
                }

                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    public final void highlightOptions(String selectedOption) {

        optionALayout.setBackgroundResource(R.mipmap.blankbackground);
        optionBLayout.setBackgroundResource(R.mipmap.blankbackground);
        optionCLayout.setBackgroundResource(R.mipmap.blankbackground);
        optionDLayout.setBackgroundResource(R.mipmap.blankbackground);


        View selectedLayout;
        switch (selectedOption) {
            case "a":
                selectedLayout = optionALayout;
                break;
            case "b":
                selectedLayout = optionBLayout;
                break;
            case "c":
                selectedLayout = optionCLayout;
                break;
            case "d":
                selectedLayout = optionDLayout;
                break;
            default:
                selectedLayout = null;
        }

        // An unknown option leaves all four backgrounds blank. The correct option below is still
        // marked because it never equals the key.
        if (selectedLayout != null) {

            if (correctAnswers[activeQuestionIndex].equals(selectedOption)) {
                selectedLayout.setBackgroundResource(R.mipmap.incorrect);
            } else {
                selectedLayout.setBackgroundResource(R.mipmap.wrongness);
            }
        }


        // On a wrong answer, also mark the correct option
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            View correctLayout;
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    correctLayout = optionALayout;
                    break;
                case "b":
                    correctLayout = optionBLayout;
                    break;
                case "c":
                    correctLayout = optionCLayout;
                    break;
                case "d":
                    correctLayout = optionDLayout;
                    break;
                default:
                    correctLayout = null;
            }
            if (correctLayout != null) {
                correctLayout.setBackgroundResource(R.mipmap.incorrect);
            }
        }
    }


    public final void speakQuestion() {
        if (textToSpeech != null) {
            String speechText = buildSpeechText();
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);

            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Players are released and nulled so the null checks elsewhere skip them afterwards.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }

        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adController != null) {
            adController.destroyBanner();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();


        // Speech is cut off here. onResume starts it again from the beginning with QUEUE_FLUSH.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }


        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }


        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }


        if (adController != null) {
            adController.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();


        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }


        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // Reads the explanation when an answer has been given, otherwise the question and its
            // options.
            String speechText = answerRevealed ?
                    explanationView.getText().toString() :
                    buildSpeechText();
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


        // The isPlaying guard makes this a no-op when onPause has already paused the players.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }


        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }


        if (adController != null) {
            adController.pauseBanner();
        }
    }

}
