package com.miberix.lucentobjective;

import textutil.TextHelper;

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
import f.q_2;
import prefs.Preferences;
import strings.TextBuilder;

public class world_his_quiz extends q_2 {

    /**
     * Static, so the index outlives this activity instance and is shared by every instance of the
     * class.
     */
    public static int currentQuestion;

    // 0 until an answer has been picked for the current question
    public static int answerState;
    public String[] questions;
    public String[] optionsA;
    public String[] optionsB;
    public String[] optionsC;
    public String[] optionsD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionAText;
    public TextView optionBText;

    public Animation solutionAnimation;

    public String[] selectedAnswers;

    /**
     * Set once an answer is given. onResume uses it to decide whether to reread the solution or
     * the question.
     */
    public boolean answerShown = false;


    public RelativeLayout solutionLayout;

    public boolean[] answeredQuestions;
    public TextView optionCText;
    public TextView optionDText;

    public AdHelper adHelper;
    public Button showAnswerButton;

    public TextView solutionText;
    public RelativeLayout optionBLayout;
    public RelativeLayout optionCLayout;

    public TextView questionText;
    public RelativeLayout optionALayout;
    public RelativeLayout optionDLayout;
    public TextToSpeech textToSpeech;
    public MediaPlayer mediaPlayer;
    public MediaPlayer mediaPlayer2;
    // Menu Creation
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);

        // Update the icon based on current preference
        MenuItem voiceToggle = menu.findItem(2131296338);
        // A menu without these items is tolerated. Each icon reflects the stored preference when
        // the menu is built.
        if (voiceToggle != null) {
            boolean voiceReadingEnabled = Preferences.isVoiceReadingEnabled(this);
            voiceToggle.setIcon(voiceReadingEnabled ? 2131165390 : 2131165391);
        }

        MenuItem voiceToggle1 = menu.findItem(2131296343);
        if (voiceToggle1 != null) {
            boolean voiceReadingEnabled = Preferences.isSoundEnabled(this);
            voiceToggle1.setIcon(voiceReadingEnabled ? 2131165386 : 2131165387);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 2131296339) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131886427)));
            startActivity(intent);
            return true;

        } else if (id == 2131296338) {
            boolean currentState = Preferences.isVoiceReadingEnabled(this);
            boolean newState = !currentState;
            Preferences.setVoiceReadingEnabled(this, newState);

            // The branch tests the old state. Turning voice off stops speech at once, and turning
            // it on reads the current question immediately.
            if (currentState) {
                // Was ON, now turning OFF
                if (textToSpeech != null) {
                    textToSpeech.stop(); // Immediately stop any ongoing speech
                    invalidateOptionsMenu();
                }

            } else {
                // Was OFF, now turning ON
                speakQuestion();
            }

            // The icon is taken from the stored preference after the write, so it matches what was
            // saved.
            item.setIcon(Preferences.isVoiceReadingEnabled(this) ? 2131165390 : 2131165391);
            return true;

        }else if (id == 2131296343) {
            boolean currentState1 = Preferences.isSoundEnabled(this);
            boolean newState1 = !currentState1;
            Preferences.setSoundEnabled(this, newState1);

            // Volume is muted or restored on the existing players instead of stopping them, so
            // playback state is kept.
            if (newState1) {
                // Was OFF, now turning ON
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setVolume(1.0f, 1.0f);
                }


            } else {
                // Was ON, now turning OFF
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                }
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setVolume(0.0f, 0.0f);
                }
            }

            item.setIcon(Preferences.isSoundEnabled(this) ? 2131165386 : 2131165387);
            return true;

        } else if (id == 2131296342) {
            AppShareHelper.shareApp(this);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean s() {
        // Toolbar navigation behaves like the back button, and returning true marks it as handled.
        onBackPressed();
        return true;
    }

    public final void showSolution(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            TextHelper.logWithNumber(questionIndex, "Invalid questionIndex: ", "QuizApp");
            return;
        }

        String solution = explanations[questionIndex];
        String defaultText = "_";
        String displayTextSource = (solution == null) ? defaultText : solution;

        if (solutionLayout != null && solutionText != null) {
            // "_" (or a null explanation) means no explanation exists, so the correct option's
            // text is shown instead. The animation runs only for a real explanation.
            if (displayTextSource.equals("_")) {
                String correctAnswer = getCorrectAnswer(questionIndex);
                TextHelper.setConcatenatedText("Correct Answer:-\n", correctAnswer, solutionText);
            } else {
                String formattedText = "Explanation:-\n".concat(displayTextSource);
                solutionText.setText(formattedText);

                if (solutionAnimation != null) {
                    solutionLayout.startAnimation(solutionAnimation);
                }
            }
            solutionLayout.setVisibility(View.VISIBLE);

        } else {
            Log.e("QuizApp", "Solution layout or text view is null.");
        }
    }

    public final String buildSpeechText() {
        // replaceAll treats both resource strings as regular expressions, so regex metacharacters
        // in them change what gets stripped.
        StringBuilder builder = TextBuilder.startWith(questionText.getText().toString().replaceAll(getString(2131886373), "").replaceAll(getString(2131886185), "").trim(), ". Option A: ");
        TextHelper.appendText(optionAText, builder, ". Option B: ");
        TextHelper.appendText(optionBText, builder, ". Option C: ");
        TextHelper.appendText(optionCText, builder, ". Option D: ");
        // "II" is replaced before "-I", so "Part-II" is read as "Part-Two" rather than
        // "Part-OneI". Underscores are blanks in the question text and are read as spaces.
        return TextHelper.finishText(optionDText, builder, ".", " ")
                .replace("_", " ")
                .replace("II", "Two")
                .replace("-I", "One");
    }

    public final String getCorrectAnswer(int questionIndex) {
        // Answer keys are "a" to "d". Any other key yields an empty string, so the solution then
        // reads "Correct Answer:-" with nothing after it.
        switch (correctAnswers[questionIndex]) {
            case "a":
                return optionsA[questionIndex];
            case "b":
                return optionsB[questionIndex];
            case "c":
                return optionsC[questionIndex];
            case "d":
                return optionsD[questionIndex];
            default:
                return "";
        }
    }

    public final void checkAnswer(String s) {
        // The index must be valid for every array read below, not just explanations.
        if (currentQuestion >= 0 && currentQuestion < explanations.length && currentQuestion < selectedAnswers.length && currentQuestion < correctAnswers.length) {
            // Stop any question reading before the result is spoken or the solution is shown.
            if (textToSpeech != null) {
                textToSpeech.stop();
                invalidateOptionsMenu();
            }
            showSolution(currentQuestion);

            // Only the first pick for a question is scored, sounded, recorded and spoken. Later
            // taps only redisplay the solution above this check.
            if (answerState == 0) {
                answerState = 1;
                selectedAnswers[currentQuestion] = s;
                boolean correct = correctAnswers[currentQuestion].equals(s);

                if (correct) {
                    if (Preferences.isSoundEnabled(this)) {
                        runOnUiThread(new SoundPlayRunnable(this, true, 28));
                    }
                } else {
                    if (Preferences.isSoundEnabled(this)) {
                        runOnUiThread(new SoundPlayRunnable(this, false, 28));
                    }
                }

                answeredQuestions[currentQuestion] = true;
                highlightAnswers(s);

                // Options stay disabled after answering, so a second pick cannot change the
                // highlight.
                setOptionsEnabled(false);
                answerShown = true;

                showAnswerButton.setEnabled(false);

                String erText = explanations[currentQuestion];
                if (Preferences.isVoiceReadingEnabled(this)) {
                    String speechText;
                    if (correct) {
                        speechText = "Correct answer. ";
                    } else {
                        speechText = "Wrong answer. ";
                    }

                    if (erText.equals("_")) {
                        speechText += "Explanation Not Available";
                    } else {
                        // The helper is given "-III" to replace first, and "-II" is replaced
                        // before "-I", so longer numerals are handled before their prefixes; "-I"
                        // first would turn "-III" into "OneII".
                        speechText = TextHelper.concatAndReplace(speechText, "Explanation: ", erText, "-III", "Three")
                                .replace("-II", "Two")
                                .replace("-I", "One");
                    }

                    // QUEUE_FLUSH drops any speech still queued, so only the result is heard.
                    textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        } else {
            TextHelper.appendAndLog(new StringBuilder("Invalid activeQuestionIndex: "), currentQuestion, "QuizApp");
        }
    }

    public final void highlightAnswers(String s) {
        // Reset all four options first so colours from a previous question do not carry over. An
        // unknown pick leaves all four neutral.
        optionALayout.setBackgroundResource(2131165470);
        optionBLayout.setBackgroundResource(2131165470);
        optionCLayout.setBackgroundResource(2131165470);
        optionDLayout.setBackgroundResource(2131165470);

        switch (s) {

            case "a":
                if (correctAnswers[currentQuestion].equals("a")) {
                    optionALayout.setBackgroundResource(2131165344);
                } else {
                    optionALayout.setBackgroundResource(2131165392);
                }
                break;

            case "b":
                if (correctAnswers[currentQuestion].equals("b")) {
                    optionBLayout.setBackgroundResource(2131165344);
                } else {
                    optionBLayout.setBackgroundResource(2131165392);
                }
                break;
            case "c":
                if (correctAnswers[currentQuestion].equals("c")) {
                    optionCLayout.setBackgroundResource(2131165344);
                } else {
                    optionCLayout.setBackgroundResource(2131165392);
                }
                break;
            case "d":
                if (correctAnswers[currentQuestion].equals("d")) {
                    optionDLayout.setBackgroundResource(2131165344);
                } else {
                    optionDLayout.setBackgroundResource(2131165392);
                }
                break;
        }

        // On a wrong pick, also mark the correct option
        if (!s.equals(correctAnswers[currentQuestion])) {
            switch (correctAnswers[currentQuestion]) {

                case "a":
                    optionALayout.setBackgroundResource(2131165344);
                    break;

                case "b":
                    optionBLayout.setBackgroundResource(2131165344);
                    break;
                case "c":
                    optionCLayout.setBackgroundResource(2131165344);
                    break;
                case "d":
                    optionDLayout.setBackgroundResource(2131165344);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            textToSpeech.speak(buildSpeechText(), TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Players are released and nulled so the null checks elsewhere skip them afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        if (adHelper != null) {
            adHelper.destroy();
        }
        if (textToSpeech != null) {
            // Speech is stopped before the engine is shut down.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Speech is stopped on pause, while the players are paused here and again in onStop.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }

        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();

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

        // Returning to the screen rereads the solution if an answer was given, otherwise the
        // question with its four options.
        if (Preferences.isVoiceReadingEnabled(this) && textToSpeech != null) {
            String textToSpeak;
            if (answerShown) {
                textToSpeak = solutionText.getText().toString();
            } else {
                textToSpeak = buildSpeechText();
            }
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

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
        if (adHelper != null) {
            adHelper.pause();
        }
    }

}
