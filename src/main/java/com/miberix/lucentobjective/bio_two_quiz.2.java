package com.miberix.lucentobjective;

import util.TextHelper;

import prefs.Preferences;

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
import text.TextBuilder;

// This file is one section of a larger class. It covers the option and sound
// toggles in the options menu, answer checking, option highlighting and speech.
// Members declared in other sections that this code uses:
//   public final void setOptionsEnabled(boolean enabled)
//   public final void showQuestion()
//   public final void onBackPressed()
public class bio_two_quiz extends AppCompatActivity {

    public static int currentIndex = 0;
    /**
     * Static, so every instance of this class shares one value. 0 means the current question still
     * accepts an answer; checkAnswer sets it to 1.
     */
    public static int answerLock = 0;
    public boolean answerGiven = false;
    public TextToSpeech textToSpeech;
    public Button answerButton;
    public MediaPlayer correctSound, soundPlayer;

    public String[] questions;
    public String[] options_a, options_b, options_c, options_d;
    public String[] answer;
    public String[] description;

    public String[] userAnswers;
    public boolean[] answered2;

    public TextView question, explanation;
    public TextView optiona1, optionb1, optionc1, optiond1;
    public RelativeLayout a1Layout, b1Layout, c1Layout, d1Layout, soluLayout;
    public Animation slideInAnimation;
    public AdHelper adManager;


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);

        // Find the menu item and set the correct icon
        MenuItem ttsMenuItem = menu.findItem(R.id.menu_tts);
        int icon;
        if (ttsMenuItem != null) {
            icon = Preferences.isTtsOn(this) ? 2131165390 : 2131165391;
            ttsMenuItem.setIcon(icon);
        }

        MenuItem soundMenuItem = menu.findItem(R.id.menu_sound);
        int icon2;
        if (soundMenuItem != null) {
            icon2 = Preferences.isSoundOn(this) ? 2131165386 : 2131165387;
            soundMenuItem.setIcon(icon2);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_privacy) {
            // Open Privacy Policy
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(2131886427)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_tts) {
            // Toggle pronunciation (TTS) on or off
            boolean isTtsOn = Preferences.isTtsOn(this);
            Preferences.setTtsOn(this, !isTtsOn);

            // isTtsOn holds the value before the toggle, so false here means speech was just
            // switched on.
            if (!isTtsOn) {
                // Trigger speaking for the current question and options
                speakQuestion();
            } else {
                // Stop TTS if turning off
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    // invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu re-reads the
                    // preferences and refreshes both icons.
                    invalidateOptionsMenu();
                }
            }
            // The icon is read back from the stored preference rather than from the local flag.
            item.setIcon(Preferences.isTtsOn(this) ? 2131165390 : 2131165391);
            return true;
        } else if (id == R.id.menu_sound) {
            // Toggle sound on or off
            boolean isSoundOn = !Preferences.isSoundOn(this);
            Preferences.setSoundOn(this, isSoundOn);

            // Existing players are muted or unmuted through volume rather than stopped, so
            // playback in progress keeps its position.
            if (isSoundOn) {
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (soundPlayer != null) {
                    soundPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0, 0);
                }
                if (soundPlayer != null) {
                    soundPlayer.setVolume(0, 0);
                }
            }
            item.setIcon(Preferences.isSoundOn(this) ? 2131165386 : 2131165387);
            return true;
        } else if (id == R.id.menu_share) {
                // Share the app with friends
                AppShareHelper.shareApp(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed(); // Calls the overridden onBackPressed method
        return true; // Indicates that the navigation has been handled
    }

    public final void showExplanation(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= description.length) {
            TextHelper.logInvalidIndex(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        String explanationText = description[questionIndex];
        // A null description is treated like the "_" marker, meaning no explanation exists.
        if (explanationText == null) explanationText = "_";

        if (soluLayout != null && explanation != null) {
            // With no explanation, the correct option's text is shown instead, without the
            // slide-in animation. The solution layout is made visible in both cases.
            if (explanationText.equals("_")) {
                TextHelper.setPrefixedText("Correct Answer:-\n", getCorrectAnswerText(questionIndex), explanation);
            } else {
                explanation.setText("Explanation:-\n" + explanationText);
                if (slideInAnimation != null) {
                    soluLayout.startAnimation(slideInAnimation);
                }
            }
            soluLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionSpeech() {
        String cleanQuestion = question.getText().toString()
                .replaceAll(getString(2131886373), "")
                .replaceAll(getString(2131886185), "").trim();

        StringBuilder speech = TextBuilder.start(cleanQuestion, ". Option A: ");
        TextHelper.appendOption(optiona1, speech, ". Option B: ");
        TextHelper.appendOption(optionb1, speech, ". Option C: ");
        TextHelper.appendOption(optionc1, speech, ". Option D: ");
        // "II" is replaced before "-I" for the same reason. "Type-II" becomes "Type-Two" and then
        // no longer matches "-I". "II" is replaced wherever it appears, not only after a hyphen.
        return TextHelper.finishOption(optiond1, speech, ".", " ")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    /**
     * Expects lowercase "a" to "d". Any other letter gives an empty string, and a null entry makes
     * the string switch throw NullPointerException.
     */
    public final String getCorrectAnswerText(int index) {
        switch (answer[index]) {
            case "a": return options_a[index];
            case "b": return options_b[index];
            case "c": return options_c[index];
            case "d": return options_d[index];
            default: return "";
        }
    }


    public final void checkAnswer(String userAnswer) {
        // Returns before touching the UI if currentIndex is outside any of the three arrays read
        // by index below.
        if (currentIndex < 0 || currentIndex >= description.length
                || currentIndex >= userAnswers.length || currentIndex >= answer.length) {
            TextHelper.logIndexError(new StringBuilder("Invalid activeQuestionIndex: "), currentIndex, "QuizApp");
            return;
        }

        // Stops TTS and updates the UI
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        showExplanation(currentIndex);

        // Only the first answer under the lock is recorded, scored and spoken. Later calls still
        // stop speech and redisplay the explanation, because those steps run above this check.
        if (answerLock == 0) {
            answerLock = 1;  // Lock the answer
            userAnswers[currentIndex] = userAnswer;
            boolean isCorrect = answer[currentIndex].equals(userAnswer);

            if (Preferences.isSoundOn(this)) {
                runOnUiThread(new SoundPlayRunnable(this, isCorrect, 3));
            }
            answered2[currentIndex] = true;
            highlightAnswer(userAnswer);
            setOptionsEnabled(false);
            answerGiven = true;
            answerButton.setEnabled(false);
            String solution = description[currentIndex];
            if (Preferences.isTtsOn(this)) {
                String prefix = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // "-II" is replaced before "-I" so the shorter pattern cannot split it. For
                // example, "Class-II" becomes "ClassTwo", not "ClassOneI".
                String textToSpeak = (solution.equals("_")) ? prefix + "Explanation Not Available" : TextHelper.joinParts(prefix, "Explanation: ", solution, "-III", "Three").replace("-II", "Two").replace("-I", "One");
                // QUEUE_FLUSH drops any speech still queued, such as the question reading.
                textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    /**
     * All four backgrounds are reset first so no highlight from the previous question remains. If
     * the answer is "c" and the user picks "a", option a gets the wrong-choice background and
     * option c the correct one.
     */
    public final void highlightAnswer(String userChoice) {
        // Reset all backgrounds
        a1Layout.setBackgroundResource(2131165470);
        b1Layout.setBackgroundResource(2131165470);
        c1Layout.setBackgroundResource(2131165470);
        d1Layout.setBackgroundResource(2131165470);

        // Highlight user's choice
        switch (userChoice) {
            case "a":
                a1Layout.setBackgroundResource(answer[currentIndex].equals("a") ? 2131165344 : 2131165392);
                break;
            case "b":
                b1Layout.setBackgroundResource(answer[currentIndex].equals("b") ? 2131165344 : 2131165392);
                break;
            case "c":
                c1Layout.setBackgroundResource(answer[currentIndex].equals("c") ? 2131165344 : 2131165392);
                break;
            case "d":
                d1Layout.setBackgroundResource(answer[currentIndex].equals("d") ? 2131165344 : 2131165392);
                break;
        }

        // If the user got it wrong, highlight the correct answer
        if (!userChoice.equals(answer[currentIndex])) {
            switch (answer[currentIndex]) {
                case "a":
                    a1Layout.setBackgroundResource(2131165344);
                    break;
                case "b":
                    b1Layout.setBackgroundResource(2131165344);
                    break;
                case "c":
                    c1Layout.setBackgroundResource(2131165344);
                    break;
                case "d":
                    d1Layout.setBackgroundResource(2131165344);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String congratulationsText = buildQuestionSpeech();
            textToSpeech.speak(congratulationsText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are nulled after release so the null checks elsewhere skip them.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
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
        // Stopping only while speaking leaves an idle engine untouched. Speech restarts in
        // onResume.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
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
        if (Preferences.isTtsOn(this) && textToSpeech != null) {
            // After an answer, the displayed explanation text is spoken again; otherwise the
            // question and its options are.
            String textToSpeak = answerGiven ? explanation.getText().toString() : buildQuestionSpeech();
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
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
        }
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
