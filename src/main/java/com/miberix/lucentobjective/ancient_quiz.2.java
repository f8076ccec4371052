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
import base.QuizScreen;
import prefs.Preferences;

public class ancient_quiz extends QuizScreen {

    public TextView questionText;
    public RelativeLayout optionARow, optionBRow , optionCRow , optionDRow;
    public TextView optionALabel, optionBLabel,optionCLabel,optionDLabel;
    public RelativeLayout explanationLayout;
    public TextToSpeech textToSpeech;
    public Animation showAnimation;
    public Button fourthButton;
    public boolean answerRevealed =false;
    public boolean[] checked;
    public String[] spokenTexts;
    public TextView explanationText;
    public MediaPlayer correctSound, wrongSound;
    public static int activeQuestionIndex, answered2;

    public AdHelper adBannerManager;
    public String[] questions, correctAnswers, explanations, optionA, optionB, optionC, optionD;


    @Override
    public final boolean onCreateOptionsMenu ( Menu menu )
    {

        getMenuInflater().inflate ( 2131623939, menu );

        // التحقق من حالة الصوت والأزرار وضبط الأيقونات
        MenuItem speakerItem = menu.findItem ( R.id.action_speaker );
        if ( speakerItem != null )
        {
            speakerItem.setIcon(Preferences.isSpeakerOn ( this ) ? 2131165390 : 2131165391 );
        }

        MenuItem soundItem = menu.findItem ( R.id.action_sound );
        if ( soundItem != null )
        {
            soundItem.setIcon ( Preferences.isSoundOn ( this ) ? 2131165386 : 2131165387
            );
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_credit) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131886427)));
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_speaker) {
            // This reads the state before the toggle: if speech was on it is stopped, and if it
            // was off the current question is read aloud.
            boolean speakerOn = Preferences.isSpeakerOn(this);
            Preferences.setSpeakerOn(this, !speakerOn);
            if (speakerOn) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }
            } else {
                speakQuestion();
            }
            // The icon is read back from the stored preference, so it matches what was just saved.
            item.setIcon(Preferences.isSpeakerOn(this) ? 2131165390 : 2131165391);

            return true;
        } else if (id == R.id.action_sound) {
            boolean sound = !Preferences.isSoundOn(this);
            Preferences.setSoundOn(this, sound);
            // Muting sets the volume to zero instead of releasing the players, so they stay ready
            // when sound is turned back on.
            if (sound) {
                if (correctSound != null)
                    correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null)
                    wrongSound.setVolume(1.0f, 1.0f);
            } else {
                if (correctSound != null)
                    correctSound.setVolume(0f, 0f);
                if (wrongSound != null)
                    wrongSound.setVolume(0f, 0f);
            }
            item.setIcon(Preferences.isSoundOn(this) ? 2131165386 : 2131165387);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    public final void showExplanation(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        // "_" marks a question with no explanation, and null is treated the same way.
        String explanation = explanations[questionIndex];
        if (explanation == null)
            explanation = "_";
        if (explanationLayout == null || explanationText == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
            return;
        }

        // With no explanation, the correct option's text is shown instead, and the animation is
        // skipped.
        if (explanation.equals("_")) {
            explanationText.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
        } else if (!explanation.equals("_")) {
            explanationText.setText("Explanation:-\n" + explanation);
            if (showAnimation != null)
                explanationLayout.startAnimation(showAnimation);
        }
        explanationLayout.setVisibility(View.VISIBLE);
    }

    public final String buildQuestionSpeech() {
        // الخطوة 1: نص السؤال بدون نصوص العنوان، والخيارات الأربعة كما هي
        String qStr = questionText.getText().toString().replaceAll(getString(2131886373), "").replaceAll(getString(2131886185), "");
        String aStr = optionALabel.getText().toString();
        String bStr = optionBLabel.getText().toString();
        String cStr = optionCLabel.getText().toString();
        String dStr = optionDLabel.getText().toString();

        // الخطوة 2: ندمجهم في نص واحد
        String combined = (qStr.trim() + ". Option A: " + aStr + ". Option B: " + bStr + ". Option C: " + cStr + ". Option D: " + dStr).replace("_", " ");

        // الخطوة 3: تحويل الاختصارات إلى كلمات منطوقة
        String finalSpeech = combined.replace("III", "तृतीय").replace("II", "द्वितीय").replace("-I", "प्रथम").replace("ई.", "इसवी").replace("पू.", "पूर्व");

        return finalSpeech;
    }

    public final String getCorrectOptionText(int questionIndex) {
        // Entries must be non-null lowercase "a" to "d", since a switch on a null String throws.
        // Any other value yields an empty string.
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

    public final void submitAnswer(String selectedOption) {
        // This check covers the arrays indexed below, so an out-of-range index only logs and
        // changes nothing.
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= spokenTexts.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showExplanation(activeQuestionIndex);
        // answered2 is static, so its value is shared by every instance of this class. Only the
        // first call while it is 0 records the pick, plays a sound and speaks; later calls just
        // show the explanation again.
        if (answered2 == 0) {
            answered2 = 1;
            spokenTexts[activeQuestionIndex] = selectedOption;
            boolean isCorrect = correctAnswers[activeQuestionIndex].equals(selectedOption);
            if (isCorrect) {
                if (Preferences.isSoundOn(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, true,0));
                }
            } else {
                if (Preferences.isSoundOn(this)) {
                    runOnUiThread(new SoundPlayRunnable(this, false,0));


                }
            }
            checked[activeQuestionIndex] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerRevealed = true;
            fourthButton.setEnabled(false);
            String explanation = explanations[activeQuestionIndex];
            if (Preferences.isSpeakerOn(this)) {
                String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                // A "_" explanation is spoken as "Explanation Not Available" rather than read
                // literally.
                String processedExplanation = explanation.equals("_") ? speakText + "Explanation Not Available" : speakText + "Explanation: " + explanation;

               // Replacements run longest first because "-I" is a prefix of "-II" and "-III"; with
               // "-I" first, "-III" would become "FirstII" instead of "Third".
               String f= processedExplanation.replace("-III", "Third").replace("-II", "Second").replace("-I", "First").replace("ई.", "ईसवी").replace("पू.", "पूर्व");
                textToSpeech.speak(f, TextToSpeech.QUEUE_FLUSH, null, null);

            }
        }
    }



    public final void highlightAnswer(String selectedOption) {
        // All four rows are reset first so a highlight from an earlier question does not remain.
        optionARow.setBackgroundResource(2131165470);
        optionBRow.setBackgroundResource(2131165470);
        optionCRow.setBackgroundResource(2131165470);
        optionDRow.setBackgroundResource(2131165470);
        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a"))
                    optionARow.setBackgroundResource(2131165344);
                else
                    optionARow.setBackgroundResource(2131165392);
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b"))
                    optionBRow.setBackgroundResource(2131165344);
                else
                    optionBRow.setBackgroundResource(2131165392);
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c"))
                    optionCRow.setBackgroundResource(2131165344);
                else
                    optionCRow.setBackgroundResource(2131165392);
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d"))
                    optionDRow.setBackgroundResource(2131165344);
                else
                    optionDRow.setBackgroundResource(2131165392);
                break;
        }
        // on a wrong pick, also mark the correct option
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionARow.setBackgroundResource(2131165344);
                    break;
                case "b":
                    optionBRow.setBackgroundResource(2131165344);
                    break;
                case "c":
                    optionCRow.setBackgroundResource(2131165344);
                    break;
                case "d":
                    optionDRow.setBackgroundResource(2131165344);
                    break;
            }
        }
    }

    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildQuestionSpeech();
            // invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu resets the icons
            // from the stored preferences.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            // Fields are nulled after release so the null checks elsewhere skip released players.
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adBannerManager != null) adBannerManager.destroyBanner();

        if (textToSpeech != null) {
            textToSpeech.stop();
            // The TextToSpeech engine is shut down after stopping, and this instance is not used
            // again.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Speech is stopped on pause, and onResume starts it again from the beginning.
        if (textToSpeech != null && textToSpeech.isSpeaking())
            textToSpeech.stop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();
        if (adBannerManager != null) {
            adBannerManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adBannerManager != null) {
            adBannerManager.loadBanner();
            adBannerManager.resumeBanner();
        }
        if (Preferences.isSpeakerOn(this) && textToSpeech != null) {
            // Once an answer is revealed, resuming repeats the shown explanation text rather than
            // the question. QUEUE_FLUSH drops any speech still queued.
            String text = answerRevealed ? explanationText.getText().toString() : buildQuestionSpeech();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }

        }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();
        if (adBannerManager != null) {
            adBannerManager.pauseBanner();
        }
    }



}
