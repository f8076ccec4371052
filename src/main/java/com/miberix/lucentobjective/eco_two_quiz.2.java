package com.miberix.lucentobjective;

import app.quiz.AdHelper;
import app.quiz.SoundPlayRunnable;

import sharing.AppShareHelper;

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

public class eco_two_quiz extends q_2 {

    /**
     * These are parallel arrays, and one question index selects the same question in each.
     * correctAnswers2 holds the letters "a" to "d", and an explanations entry of "_" means no
     * explanation is available.
     */
    public String[] hints,optionATexts,optionBTexts,optionCTexts,optionDTexts,correctAnswers2,explanations,answerNotes;

    public TextView questionView, optionAView, optionBView, optionCView, optionDView,explanationView;
    public Button nextButton;

    public MediaPlayer correctSound;
    public MediaPlayer effectPlayer;
    public RelativeLayout feedbackLayout;
    public RelativeLayout optionAContainer;
    public RelativeLayout optionBContainer;
    public RelativeLayout optionCContainer;
    public RelativeLayout optionDContainer;

    public Animation correctAnimation;
    public AdHelper adManager;
    public TextToSpeech textToSpeech;
    public boolean solutionShown = false;

    public boolean[] answered2;

    /**
     * Static, so the value is shared by every instance of this screen and survives recreation
     * within the same process. A value of 0 means the current question is still open and 1 means
     * an answer has been taken.
     */
    public static int answerSubmitted = 0;
    public static int activeQuestionIndex = 0;



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The icons reflect the stored preferences each time the menu is built;
        // invalidateOptionsMenu triggers a rebuild.
        getMenuInflater().inflate(2131623939, menu);
        MenuItem soundItem = menu.findItem(2131296343);
        if (soundItem != null) {
            soundItem.setIcon(Preferences.isSoundEnabled(this)
                    ? 2131165386
                    : 2131165387);
        }
        MenuItem headphonesItem = menu.findItem(2131296338);
        if (headphonesItem != null) {
            headphonesItem.setIcon(Preferences.isSpeechEnabled(this)
                    ? 2131165390
                    : 2131165391);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == 2131296339) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(2131886427)));
            startActivity(intent);
            return true;
        } else if (itemId == 2131296338) {
            // Enabling speech reads the current question at once; disabling it stops any speech in
            // progress.
            boolean isFty = !Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, isFty);
            if (isFty) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            // The icon is read back from Preferences after the write, so it matches the stored
            // state.
            item.setIcon(Preferences.isSpeechEnabled(this)
                    ? 2131165390
                    : 2131165391);
            return true;
        } else if (itemId == 2131296343) {
            boolean newState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, newState);

            // Volume is changed on the existing players instead of stopping them, so a sound
            // already playing continues silently.
            if (newState) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }
            item.setIcon(Preferences.isSoundEnabled(this)
                    ? 2131165386
                    : 2131165387);
            return true;
        }
    else if (itemId == 2131296342){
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




    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }

        String explanation = explanations[questionIndex];
        if (explanation == null) {
            // A missing explanation is handled the same way as the "_" marker.
            explanation = "_";
        }

        if (feedbackLayout != null && explanationView != null) {
            // With no explanation, the correct option's text is shown instead, and the animation
            // plays only for a real explanation.
            if (explanation.equals("_")) {
                String optionText = getOptionText(questionIndex);
                explanationView.setText("Correct Answer:-\n"+optionText);
            } else {
                explanationView.setText("Explanation:-\n" + explanation);
                if (correctAnimation != null) {
                    feedbackLayout.startAnimation(correctAnimation);
                }
            }
            feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }
    public final String buildSpeechText() {
        String questionText = questionView.getText().toString();
        questionText = questionText.replaceAll(getString(2131886373), "");
        questionText = questionText.replaceAll(getString(2131886185), "");
        StringBuilder speechText = new StringBuilder(questionText.trim());

        speechText.append(". Option A: ").append(optionAView.getText());
        speechText.append(". Option B: ").append(optionBView.getText());
        speechText.append(". Option C: ").append(optionCView.getText());
        speechText.append(". Option D: ").append(optionDView.getText()).append(".");

        String speechStringBefore = speechText.toString().replace(" ", " ").trim();
        String speechString = speechStringBefore
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
        return speechString;
    }

    /**
     * Assumes questionIndex is valid for correctAnswers2 and all option arrays. A letter other
     * than "a" to "d" yields an empty string.
     */
    public final String getOptionText(int questionIndex) {
        switch (correctAnswers2[questionIndex]) {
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

    public final void submitAnswer(String selectedAnswer) {
                                            // Only these three arrays are range-checked here;
                                            // answered2 and the option arrays are indexed with the
                                            // same value and must be at least as long.
                                            if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= answerNotes.length || activeQuestionIndex >= correctAnswers2.length) {
                                                Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
                                                return;
                                            }

                                            boolean isCorrect;
                                            if (textToSpeech != null) {
                                                textToSpeech.stop();
                                                invalidateOptionsMenu();
                                            }
                                            // This runs before the submission check, so tapping an
                                            // option again redisplays the solution without
                                            // rescoring.
                                            showSolution(activeQuestionIndex);
                                             // Only the first submission is scored. The flag is
                                             // static and this class never sets it back to 0, so
                                             // it must be cleared elsewhere before the next
                                             // question can be answered.
                                             if (answerSubmitted == 0){
                                                 answerSubmitted = 1;
                                                 answerNotes[activeQuestionIndex] = selectedAnswer;
                                                 // This is an exact, case-sensitive match against the
                                                 // stored letter, so "A" does not equal "a".
                                                 isCorrect = correctAnswers2[activeQuestionIndex].equals(selectedAnswer);

                                                 if (isCorrect) {
                                                     if (Preferences.isSoundEnabled(this)) {
                                                         SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, true,9);
                                                         runOnUiThread(soundPlayRunnable);
                                                     }

                                                 } else {
                                                     if (Preferences.isSoundEnabled(this)) {
                                                         SoundPlayRunnable soundPlayRunnable = new SoundPlayRunnable(this, false,9);
                                                         runOnUiThread(soundPlayRunnable);
                                                     }
                                                 }
                                                 answered2[activeQuestionIndex] = true;
                                                 highlightAnswer(selectedAnswer);
                                                 setOptionsEnabled(false);
                                                 solutionShown = true;
                                                 nextButton.setEnabled(false);

                                                 String currentExplanation = explanations[activeQuestionIndex];
                                                 if (Preferences.isSpeechEnabled(this)) {
                                                     String speechText;
                                                     if (isCorrect)
                                                         speechText = "Correct answer. ";
                                                     else {
                                                         speechText = "Wrong answer. ";
                                                     }
                                                     if(!currentExplanation.equals("_")){
                                                         speechText = speechText.concat(
                                                                         "Explanation: " + currentExplanation
                                                                 )
                                                                 .replace("-III", "Three")
                                                                 .replace("-II", "Two")
                                                                 .replace("-I", "One");
                                                     }else{
                                                         speechText = speechText.concat("Explanation Not Available");
                                                     }

                                                     // QUEUE_FLUSH drops any pending utterance, such as
                                                     // the question still being read, so the verdict is
                                                     // heard immediately.
                                                     textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
                                                 }
                                             }

    }

    /**
     * All four containers are reset to the neutral background first, so colours from an earlier
     * question never remain. An unknown letter leaves all four neutral.
     */
    public final void highlightAnswer(String selectedAnswer) {
        optionAContainer.setBackgroundResource(2131165470);
        optionBContainer.setBackgroundResource(2131165470);
        optionCContainer.setBackgroundResource(2131165470);
        optionDContainer.setBackgroundResource(2131165470);

        // Highlight selected answer
        switch (selectedAnswer) {
            case "a":
                if (correctAnswers2[activeQuestionIndex].equals("a")) {
                    optionAContainer.setBackgroundResource(2131165344);
                } else {
                    optionAContainer.setBackgroundResource(2131165392);
                }
                break;
            case "b":
                if (correctAnswers2[activeQuestionIndex].equals("b")) {
                    optionBContainer.setBackgroundResource(2131165344);
                } else {
                    optionBContainer.setBackgroundResource(2131165392);
                }
                break;
            case "c":
                if (correctAnswers2[activeQuestionIndex].equals("c")) {
                    optionCContainer.setBackgroundResource(2131165344);
                } else {
                    optionCContainer.setBackgroundResource(2131165392);
                }
                break;
            case "d":
                if (correctAnswers2[activeQuestionIndex].equals("d")) {
                    optionDContainer.setBackgroundResource(2131165344);
                } else {
                    optionDContainer.setBackgroundResource(2131165392);
                }
                break;
        }

        // Also mark the correct option when a wrong one was picked
        if (!selectedAnswer.equals(correctAnswers2[activeQuestionIndex])) {
            switch (correctAnswers2[activeQuestionIndex]) {
                case "a":
                    optionAContainer.setBackgroundResource(2131165344);
                    break;
                case "b":
                    optionBContainer.setBackgroundResource(2131165344);
                    break;
                case "c":
                    optionCContainer.setBackgroundResource(2131165344);
                    break;
                case "d":
                    optionDContainer.setBackgroundResource(2131165344);
                    break;
            }
        }

    }

    /**
     * Does nothing while the TextToSpeech engine is null.
     */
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
        // The players are nulled after release so the null checks elsewhere skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adManager != null) {
            adManager.destroy();
        }
        if (textToSpeech != null) {
            // Speech is stopped before shutdown so no utterance outlives the screen.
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
            adManager.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
            adManager.refresh();
        }
        // Speech restarts from the beginning on every resume: the explanation text once an answer
        // has been submitted, otherwise the question and its options.
        if (Preferences.isSpeechEnabled(this)) {
            if (textToSpeech != null) {
                String speechText;
                if (solutionShown) {
                    speechText = explanationView.getText().toString();
                } else {
                    speechText = buildSpeechText();
                }
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // When onPause has already paused the players, isPlaying returns false and the pause calls
        // are skipped.
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adManager != null) {
            adManager.pause();
        }
    }


}
