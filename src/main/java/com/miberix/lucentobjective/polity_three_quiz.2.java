package com.miberix.lucentobjective;

import text.TextHelper;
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
import strings.TextBuilder;

public class polity_three_quiz extends AppCompatActivity {

    public String[] correctAnswers, explanations, questionTexts;
    public String[] optionA, optionB, optionC, optionD;
    public boolean[] correctFlags;
    public Button optionDButton;
    public RelativeLayout optionALayout, optionBLayout, optionCLayout, optionDLayout, explanationLayout;
    public static int currentIndex;
    public String[] selectedAnswers;
    public TextView optionAText, optionBText, optionCText, optionDText, questionText, explanationView;
    // 0 until the current question has been answered
    public static int answerSubmitted;
    public MediaPlayer correctSound, secondaryPlayer;
    public TextToSpeech textToSpeech;
    public Animation shakeAnimation;
    public AdHelper helper;
    public boolean answerShown = false;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        MenuItem speechToggle = menu.findItem(R.id.menu_speech_toggle);
        if (speechToggle != null) {
            speechToggle.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        }
        MenuItem soundToggle = menu.findItem(R.id.menu_sound_toggle);
        if (soundToggle != null) {
            soundToggle.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.baseline_sound_on_white : R.drawable.baseline_sound_off_white);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_view_diagram) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.quiz_image)));
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_speech_toggle) {
            // This holds the value before the toggle. Turning speech off stops it, and turning it
            // on reads the current question.
            boolean isSpeechEnabled = Preferences.isSpeechEnabled(this);
            Preferences.setSpeechEnabled(this, !isSpeechEnabled);
            if (isSpeechEnabled) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    // This rebuilds the menu, and onCreateOptionsMenu reads the icons again from
                    // Preferences.
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            item.setIcon(Preferences.isSpeechEnabled(this) ? R.drawable.ic_volume : R.drawable.ic_volume_off);
            return true;
        } else if (id == R.id.menu_sound_toggle) {
            // Unlike the speech toggle, this holds the new value. Sound is muted by volume, so a
            // sound that is already playing keeps going, silently.
            boolean isSoundEnabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, isSoundEnabled);
            if (isSoundEnabled) {
                if (correctSound != null) {
                    correctSound.setVolume(1.0f, 1.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (correctSound != null) {
                    correctSound.setVolume(0.0f, 0.0f);
                }
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(0.0f, 0.0f);
                }
            }
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.baseline_sound_on_white : R.drawable.baseline_sound_off_white);
            return true;
        } else if (id == R.id.menu_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            TextHelper.logInvalidIndex(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }
        String explanation = explanations[questionIndex];
        // A missing explanation is treated like the "_" marker. The correct option's text is then
        // shown instead of an explanation.
        if (explanation == null) explanation = "_";

        if (explanationLayout != null && explanationView != null) {
            if (explanation.equals("_")) {
                String correctOptionText = getCorrectOptionText(questionIndex);
                String correctOptionPrefix = "Correct Answer:-\n";
                TextHelper.setSolutionText(correctOptionPrefix, correctOptionText, explanationView);
            } else {
                String correctOptionPrefix = "Explanation:-\n";
                explanationView.setText(correctOptionPrefix + explanation);
                // The shake animation runs only when a real explanation is shown, not for the
                // correct-answer fallback.
                if (shakeAnimation != null) {
                    explanationLayout.startAnimation(shakeAnimation);
                }
            }
            explanationLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildQuestionText() {
        // replaceAll reads both resource strings as regular expressions, so regex metacharacters
        // in them are not matched literally. This strips the button label and the game label from
        // the text before it is read aloud.
        String question = questionText.getText().toString()
                .replaceAll(getString(R.string.button_next), "")
                .replaceAll(getString(R.string.kbc_game), "")
                .trim();

        String baseInfo = ". Option A: ";
        String optionBPrefix = ". Option B: ";
        String optionCPrefix = ". Option C: ";
        String optionDPrefix = ". Option D: ";

        StringBuilder questionBuilder = TextBuilder.create(question, baseInfo);
        TextHelper.appendOption(optionAText, questionBuilder, optionBPrefix);
        TextHelper.appendOption(optionBText, questionBuilder, optionCPrefix);
        TextHelper.appendOption(optionCText, questionBuilder, optionDPrefix);
        String updatedQuestion = TextHelper.appendText(
                optionDText,
                questionBuilder,
                ".",
                " "
        );
        // The order matters: "II" is replaced before "-I", so "Part-II" becomes "Part-Two" rather
        // than "PartOneI". "Part-I" becomes "PartOne".
        return updatedQuestion
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    /**
     * questionIndex must be in range for correctAnswers and for all four option arrays. Any key
     * other than "a" to "d" gives an empty string.
     */
    public final String getCorrectOptionText(int questionIndex) {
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

    public final void submitAnswer(String answer) {
        // The index must be valid for all three arrays that are read below. correctFlags is not
        // part of this check.
        if (currentIndex < 0 || currentIndex >= explanations.length
                || currentIndex >= selectedAnswers.length || currentIndex >= correctAnswers.length) {
            TextHelper.logIndexError(new StringBuilder("Invalid activeQuestionIndex: "), currentIndex, "QuizApp");
            return;
        }
        // Speech is stopped before the solution is shown, so the question is not still being read
        // over the result.
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showSolution(currentIndex);
        // answerSubmitted is static, so its value is shared by every instance of this activity.
        // Only the first submission for a question is recorded, scored and spoken. Later calls
        // still show the solution.
        if (answerSubmitted == 0) {
            answerSubmitted = 1;
            selectedAnswers[currentIndex] = answer;
            boolean correct = correctAnswers[currentIndex].equals(answer);

            if (correct) {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true, 21));
                }
            } else {
                if (Preferences.isSoundEnabled(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false, 21));
                }
            }

            // This flag is set for wrong answers too, so it marks the question as answered, not as
            // answered correctly.
            correctFlags[currentIndex] = true;
            highlightAnswer(answer);
            setOptionsClickable(false);
            answerShown = true;
            optionDButton.setEnabled(false);
            String explanationText = explanations[currentIndex];

            if (Preferences.isSpeechEnabled(this)) {
                String result = correct ? "Correct answer. " : "Wrong answer. ";

                String speechText;
                // "_" is the marker for "no explanation". In that case only the result is spoken,
                // without the explanation.
                if (explanationText.equals("_")) {
                    speechText = result + "Explanation Not Available";
                } else {
                    String expPrefix = "Explanation: ";
                    String oneSpaceBefore = "-III";
                    String twoSpaceBefore = "Three";
                    speechText = TextHelper.buildExplanation(result, expPrefix, explanationText, oneSpaceBefore, twoSpaceBefore)
                            .replace("-II", "Two")
                            .replace("-I", "One");
                }
                textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }


    public final void highlightAnswer(String selectedAnswer) {
        // All four options are reset first, so colours from the previous question do not stay.
        optionALayout.setBackgroundResource(R.drawable.button_background);
        optionBLayout.setBackgroundResource(R.drawable.button_background);
        optionCLayout.setBackgroundResource(R.drawable.button_background);
        optionDLayout.setBackgroundResource(R.drawable.button_background);

        switch (selectedAnswer) {
            case "a":
                if (correctAnswers[currentIndex].equals("a")) {
                    optionALayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionALayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "b":
                if (correctAnswers[currentIndex].equals("b")) {
                    optionBLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionBLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "c":
                if (correctAnswers[currentIndex].equals("c")) {
                    optionCLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionCLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
            case "d":
                if (correctAnswers[currentIndex].equals("d")) {
                    optionDLayout.setBackgroundResource(R.drawable.correct_answer_background);
                } else {
                    optionDLayout.setBackgroundResource(R.drawable.incorrect_answer_background);
                }
                break;
        }
        // On a wrong pick the correct option is also marked, so both the red and the green option
        // are visible. A key that is not "a" to "d" leaves every option plain except the correct
        // one.
        if (!selectedAnswer.equals(correctAnswers[currentIndex])) {
            switch (correctAnswers[currentIndex]) {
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
            String textToSpeak = buildQuestionText();
            textToSpeech.speak(
                    textToSpeak,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
            );
            // The menu is rebuilt so the speech icon matches the saved preference.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each player is set to null after release, so the null checks elsewhere skip it.
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
        if (helper != null) {
            helper.destroyBanner();
        }
        // The engine is stopped before shutdown, so no speech continues after the activity is
        // gone.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped on pause. onResume starts it again from the current screen text.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }
        if (helper != null) {
            helper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (helper != null) {
            helper.loadBanner();
            helper.resumeBanner();
        }
        if (Preferences.isSpeechEnabled(this) && textToSpeech != null) {
            String currentTextToSpeak;

            // After an answer, the shown solution text is read again instead of the question.
            // QUEUE_FLUSH drops anything still queued.
            if (answerShown) {
                currentTextToSpeak = explanationView.getText().toString();
            } else {
                currentTextToSpeak = buildQuestionText();
            }
            textToSpeech.speak(
                    currentTextToSpeak,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    null
            );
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
        if (secondaryPlayer != null && secondaryPlayer.isPlaying()) {
            secondaryPlayer.pause();
        }
        if (helper != null) {
            helper.pauseBanner();
        }
    }


}
