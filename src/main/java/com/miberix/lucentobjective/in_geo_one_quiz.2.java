package com.miberix.lucentobjective;

import app.quiz.SoundPlayRunnable;
import app.quiz.AdHelper;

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
import f.q_2;

public class in_geo_one_quiz extends q_2 {
    public String[] questionTexts;      // questions of the quiz

    public String[] optionATexts; // option A text of each question
    public String[] optionBTexts; // option B text of each question
    public String[] optionCTexts; // option C text of each question
    public String[] correctAnswers;      // option D text of each question
    public String[] correctAnswers2;     // Correct option(a, b, c, or d)
    public String[] explanations2;       // Options chosen by the user

    public String[] explanations;        // explanation of each question
    public Button nextButton2;
    public TextView questionTextView, explanationTextView;
    public Animation correctAnimation;

    public MediaPlayer correctSound;

    public boolean answerLocked = false;
    public boolean[] correctFlags; // Tracks which questions have been answered
    public static int currentQuestionIndex = 0;  // Track the current question
    public static int showingSolution = 0;

    public RelativeLayout optALayout, optBLayout, optCLayout, optDLayout, explanationLayout;
    public TextView o_a, o_b, o_c, answer;    // option A, B, C and D text views
    public AdHelper adController;
    public MediaPlayer effectPlayer;
    public TextToSpeech textToSpeech;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);

        // Update speech icon
        MenuItem speakItem = menu.findItem(R.id.action_speak);
        if (speakItem != null) {
            speakItem.setIcon(Preferences.isTtsEnabled(this) ? 2131165390 : 2131165391);
        }
        // Update speaker effects icon (for correct/wrong)
        MenuItem speakerItem = menu.findItem(R.id.action_speaker);
        if (speakerItem != null) {
            speakerItem.setIcon(Preferences.isEffectsEnabled(this) ? 2131165386 : 2131165387);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_feedback) {
            // Open the feedback link in a browser
            Intent feedbackIntent = new Intent(Intent.ACTION_VIEW);
            feedbackIntent.setData(Uri.parse(getString(2131886427)));
            startActivity(feedbackIntent);
            return true;

        } else if (itemId == R.id.action_speak) {
            boolean enabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !enabled);
            // enabled holds the old value, so this branch means speech was just switched on.
            if (!enabled) {
                speakQuestion();
            } else {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            }
            // The preference is read after the write, so the icon reflects the new state.
            item.setIcon(Preferences.isTtsEnabled(this) ? 2131165390 : 2131165391);
            return true;

        } else if (itemId == R.id.action_speaker) {

             // ---- Effects control (e.g., buzzer / ding) ----
            boolean isEffectsEnabled = !Preferences.isEffectsEnabled(this);
             Preferences.setEffectsEnabled(this, isEffectsEnabled);


            if (isEffectsEnabled) {
                // Muting by volume keeps the players prepared, so switching effects back on needs
                // no reload.
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (effectPlayer != null) effectPlayer.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (effectPlayer != null) effectPlayer.setVolume(0.0f, 0.0f);
            }

            // Set the icon based on effects state
            item.setIcon(Preferences.isEffectsEnabled(this) ? 2131165386 : 2131165387);
            return true;

        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean s() {
        // The toolbar's up action behaves exactly like the back button.
        onBackPressed();  // This will mimic the behavior of the physical back button
        return true;
    }

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        // A null explanation is treated like the "_" marker, meaning no explanation exists.
        String explanation = (explanations[questionIndex] != null) ? explanations[questionIndex] : "_";

           // No explanation provided, show correct option

        if (explanationLayout != null && explanationTextView != null) {
            // With no explanation, the correct option's text is shown instead, and the animation
            // plays only for a real explanation.
            if (explanation.equals("_")) {
                explanationTextView.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
            } else {
                explanationTextView.setText("Explanation:-\n" + explanation);
                if (correctAnimation != null) {
                explanationLayout.startAnimation(correctAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        StringBuilder text = new StringBuilder();
        // Both resource strings go to replaceAll as regular expressions, so any special characters
        // in them act as regex syntax.
        text.append(questionTextView.getText().toString()
                .replaceAll(getString(2131886373), "")
                .replaceAll(getString(2131886185), "")
                .trim());
        text.append(". Option A: ").append(o_a.getText());
        text.append(". Option B: ").append(o_b.getText());
        text.append(". Option C: ").append(o_c.getText());
        text.append(". Option D: ").append(answer.getText()).append(".");

        // "II" is replaced before "-I", so "Part-II" becomes "Part-Two" rather than "PartOneI".
        // The replacements apply anywhere in the text, not just to numerals.
        return text.toString()
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }
    public final void checkAnswer(String userAnswer) {
        // Every array indexed below is checked here except correctFlags and the option arrays, so
        // all of them are expected to share one length per question set.
        if (currentQuestionIndex < 0 || currentQuestionIndex >= explanations.length || currentQuestionIndex >= explanations2.length || currentQuestionIndex >= correctAnswers2.length) {
            // Invalid question index
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + currentQuestionIndex);
            return;
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // This runs before the showingSolution check, so a repeated tap after locking still
        // re-shows the solution but records nothing.
        showSolution(currentQuestionIndex);  // Show solution

        // Recording, sound, highlighting and locking happen only while this is 0, and nothing in
        // this method resets it. Being static, the value outlives this activity instance.
        if (showingSolution == 0) {
            showingSolution = 1;

            explanations2[currentQuestionIndex] = userAnswer;
            // Case-sensitive: userAnswer must be exactly "a", "b", "c" or "d" to match.
            boolean isCorrect = correctAnswers2[currentQuestionIndex].equals(userAnswer);

            if (isCorrect) {
                if (Preferences.isEffectsEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 14));
                } // Correct answer sound

            } else {

                if (Preferences.isEffectsEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 14));
                }// Wrong answer sound

            }

            // The question is marked answered only on the first answer, alongside the recorded
            // choice in explanations2.
            correctFlags[currentQuestionIndex] = true;

            highlightAnswer(userAnswer);  // Highlight the selected option

            // Disable options and lock answer
            setOptionsEnabled(false);
            answerLocked = true;

            nextButton2.setEnabled(false);

            String explanation = explanations[currentQuestionIndex];

            if (Preferences.isTtsEnabled(this)) {
                String speechText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // "_" in explanations is the no-explanation marker, spoken as not available.
                speechText += explanation.equals("_") ? "Explanation Not Available" : "Explanation: " + explanation;

                // Longest suffix first: replacing "-I" first would turn "Part-III" into
                // "PartOneII" instead of "PartThree".
                speechText = speechText.replace("-III", "Three").replace("-II", "Two").replace("-I", "One");

                // Start speaking
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }

        }


    }

    /**
     * Any stored option other than "a" to "d" yields an empty string. The index is not
     * range-checked here.
     */
    public final String getCorrectOptionText(int questionIndex) {
        String correctOpt = correctAnswers2[questionIndex];
        switch (correctOpt) {
            case "a": return optionATexts[questionIndex];
            case "b": return optionBTexts[questionIndex];
            case "c": return optionCTexts[questionIndex];
            case "d": return correctAnswers[questionIndex];
        }
        return "";
    }

    /**
     * Every option is first reset so highlights from an earlier question do not remain. 2131165344
     * marks the correct option and 2131165392 a wrong choice.
     */
    public final void highlightAnswer(String userAnswer) {
        // First, reset all options to the default background
        optALayout.setBackgroundResource(2131165470);
        optBLayout.setBackgroundResource(2131165470);
        optCLayout.setBackgroundResource(2131165470);
        optDLayout.setBackgroundResource(2131165470);

        // Highlight the selected answer
        switch (userAnswer) {
            case "a":
                if (correctAnswers2[currentQuestionIndex].equals("a")) {
                    optALayout.setBackgroundResource(2131165344);
                } else {
                    optALayout.setBackgroundResource(2131165392);
                }
                break;
            case "b":
                if (correctAnswers2[currentQuestionIndex].equals("b")) {
                    optBLayout.setBackgroundResource(2131165344);
                } else {
                    optBLayout.setBackgroundResource(2131165392);
                }
                break;
            case "c":
                if (correctAnswers2[currentQuestionIndex].equals("c")) {
                    optCLayout.setBackgroundResource(2131165344);
                } else {
                    optCLayout.setBackgroundResource(2131165392);
                }
                break;
            case "d":
                if (correctAnswers2[currentQuestionIndex].equals("d")) {
                    optDLayout.setBackgroundResource(2131165344);
                } else {
                    optDLayout.setBackgroundResource(2131165392);
                }
                break;
        }

// Highlight the correct answer (only if the selected answer is wrong)
        if (!userAnswer.equals(correctAnswers2[currentQuestionIndex])) {
            switch (correctAnswers2[currentQuestionIndex]) {
                case "a":
                    optALayout.setBackgroundResource(2131165344);
                    break;
                case "b":
                    optBLayout.setBackgroundResource(2131165344);
                    break;
                case "c":
                    optCLayout.setBackgroundResource(2131165344);
                    break;
                case "d":
                    optDLayout.setBackgroundResource(2131165344);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String textToSpeak = buildQuestionSpeech();
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    /**
     * Players are nulled after release so the null checks in onPause and onStop skip them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
        if (adController != null) {
            adController.destroy();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped here and restarted from the beginning in onResume.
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
            adController.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        if (adController != null) {
            adController.resume();
            // The ad is resumed and then reloaded each time the screen returns.
            adController.reload();
        }
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {
            // After an answer is locked, the shown solution text is re-read. Otherwise the current
            // question and its options are re-read.
            String speechText = answerLocked ? explanationTextView.getText().toString() : buildQuestionSpeech();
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

        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
        }
        if (adController != null) {
            adController.pause();
        }


    }



}
