/*
 * Runs one ten-question level of a multiple-choice quiz: it loads the chosen chapter's question
 * columns, shows the level's questions one at a time, records and colours the user's pick, plays
 * feedback sounds and reads text aloud when the saved preferences allow. The parallel arrays
 * loaded in onCreate are indexed by the static activeQuestionIndex, which the installed click
 * listeners share with this activity, and the answered2 flag lets only the first pick per question
 * count. submitAnswer stores the pick in spokenTexts, and showQuestion reads that entry back to
 * redraw an answered question with its options locked. getIntent packs the current set of ten into
 * an intent for ResultActivity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.QuizActionClickListener;
import app.quiz.AdHelper;
import app.quiz.MenuItems;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.quiz.SoundPlayRunnable;
import share.AppShareHelper;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import settings.Preferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.ActionBar;
import java.util.Arrays;
import app.quiz.AncientQuizClickListener;
import app.quiz.QuestionBank;
import app.quiz.QuizNavListener;
import app.quiz.TtsInitListener2;

public class ancient_quiz extends AppCompatActivity {
    /**
     * Stays 0 until the current question gets its first answer; submitAnswer then sets it to 1 and
     * ignores later picks. Like the three fields below it, it is static, so it outlives this
     * activity and is visible to the listeners; onCreate, onBackPressed and resetProgress put it
     * back to 0.
     */
    public static int answered2;
    /**
     * onCreate sets this to the last question index of the level, for example 29 for level 2,
     * while every reset path sets it to 0.
     */
    public static int wrongCount;
    /**
     * Absolute index into the question arrays, not a position within the level: level 2 starts at
     * 20, not 0.
     */
    public static int activeQuestionIndex;
    public static int currentSet = 1;
    public boolean[] answeredFlags;
    public boolean[] resultFlags;
    /**
     * The arrays from questions to explanations are bank columns indexed alike; correctAnswers
     * holds a letter from a to d, and explanations uses "_" when there is no text.
     */
    public String[] questions;
    public String[] optionA;
    public String[] optionB;
    public String[] optionC;
    public String[] optionD;
    public String[] correctAnswers;
    public String[] explanations;
    public TextView optionALabel;
    public TextView optionBLabel;
    public TextView optionCLabel;
    public TextView optionDLabel;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public TextView questionText;
    public TextView statusText;
    public TextView explanationText;
    public TextView infoText;
    /**
     * showAnimation plays on the explanation panel when a written explanation appears, and
     * hideAnimation plays once on the question text when the screen opens.
     */
    public Animation showAnimation;
    public Animation hideAnimation;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    /**
     * Holds the letter the user picked for each question, or an empty string if unanswered. A
     * non-empty entry is what marks a question as answered for showQuestion, and getIntent sends
     * it as the user's answer.
     */
    public String[] spokenTexts;
    public RelativeLayout optionARow;
    public RelativeLayout optionBRow;
    public RelativeLayout optionCRow;
    public RelativeLayout optionDRow;
    public RelativeLayout explanationLayout;
    public TextToSpeech textToSpeech;
    public AdHelper adBannerManager;
    /**
     * Set by submitAnswer; onResume then reads the explanation panel aloud instead of the
     * question.
     */
    public boolean answerRevealed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_screen);
        // The chapter picked in ancient_main; its level k is questions 10k..10k+9.
        String[][] c = QuestionBank.columns(QuestionBank.load(this, "ancient", ancient_main.selectedIndex));
        int level = ancient_level.selectedLevel;
        // When missingLevel reports true, onCreate stops before any view or array is bound, so
        // none of the setup below runs.
        if (QuestionBank.missingLevel(this, c, level)) return;
        questions = c[0];
        optionA = c[1];
        optionB = c[2];
        optionC = c[3];
        optionD = c[4];
        correctAnswers = c[5];
        explanations = c[6];
        // The fill is required because showQuestion calls isEmpty on the entry, which would throw
        // on a null slot.
        spokenTexts = new String[questions.length];
        Arrays.fill(spokenTexts, "");
        checked = new boolean[questions.length];
        answered = new boolean[questions.length];
        // Example: level 3 starts at index 30, and wrongCount becomes 39.
        activeQuestionIndex = level * 10;
        wrongCount = activeQuestionIndex + 9;
        answered2 = 0;
        currentSet = 1;

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("1/10");

        questionText = findViewById(R.id.quiz_question);
        optionALabel = findViewById(R.id.quiz_option_a);
        optionBLabel = findViewById(R.id.quiz_option_b);
        optionCLabel = findViewById(R.id.quiz_option_c);
        optionDLabel = findViewById(R.id.quiz_option_d);
        optionARow = findViewById(R.id.quiz_option_a_row);
        optionBRow = findViewById(R.id.quiz_option_b_row);
        optionCRow = findViewById(R.id.quiz_option_c_row);
        optionDRow = findViewById(R.id.quiz_option_d_row);
        explanationLayout = findViewById(R.id.quiz_explanation_layout);
        explanationText = findViewById(R.id.quiz_explanation);
        secondButton = findViewById(R.id.quiz_prev);
        thirdButton = findViewById(R.id.quiz_bookmark);
        fourthButton = findViewById(R.id.quiz_skip);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_fade_in_center);

        // Codes 2 to 5 tie the four option rows to one listener type, the same type that gets 6
        // for bookmark, 0 for report and 1 for share.
        setOptionClickListeners();
        thirdButton.setOnClickListener(new QuizActionClickListener(this, 6));
        findViewById(R.id.quiz_report).setOnClickListener(new QuizActionClickListener(this, 0));
        findViewById(R.id.quiz_share).setOnClickListener(new QuizActionClickListener(this, 1));
        findViewById(R.id.quiz_next).setOnClickListener(new AncientQuizClickListener(this, actionBar, 0));
        fourthButton.setOnClickListener(new AncientQuizClickListener(this, actionBar, 1));
        secondButton.setOnClickListener(new QuizNavListener(this, level, actionBar, 0));
        // The first question of the level has nothing before it.
        secondButton.setEnabled(false);

        // The speaker preference decides elsewhere whether this engine is used, and onDestroy
        // shuts it down.
        textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 1));
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        adBannerManager = new AdHelper(this, findViewById(R.id.ad_container));

        // Must run after the arrays and views above are bound, since it reads both.
        showQuestion();
        questionText.startAnimation(hideAnimation);
    }


    /**
     * Restores the same static values that onBackPressed sets, for callers that leave the quiz
     * another way.
     */
    public static void resetProgress() {
        answered2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentSet = 1;
    }

    /**
     * The null checks let this run even if a row view was not found.
     */
    public final void setOptionsEnabled(boolean enabled) {
        if (optionARow != null) optionARow.setEnabled(enabled);
        if (optionBRow != null) optionBRow.setEnabled(enabled);
        if (optionCRow != null) optionCRow.setEnabled(enabled);
        if (optionDRow != null) optionDRow.setEnabled(enabled);
    }

    public final void setOptionClickListeners() {
        optionARow.setOnClickListener(new QuizActionClickListener(this, 2));
        optionBRow.setOnClickListener(new QuizActionClickListener(this, 3));
        optionCRow.setOnClickListener(new QuizActionClickListener(this, 4));
        optionDRow.setOnClickListener(new QuizActionClickListener(this, 5));
    }

    /**
     * Indexes at or past the end of the bank are ignored, so the screen keeps its old content.
     * Each call first resets all four rows to the neutral border so colours from the previous
     * question do not carry over.
     */
    public final void showQuestion() {
        if (activeQuestionIndex < questions.length) {
            questionText.setText(questions[activeQuestionIndex]);
            optionALabel.setText(optionA[activeQuestionIndex]);
            optionBLabel.setText(optionB[activeQuestionIndex]);
            optionCLabel.setText(optionC[activeQuestionIndex]);
            optionDLabel.setText(optionD[activeQuestionIndex]);

            optionARow.setBackgroundResource(R.drawable.options_rounded_border);
            optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
            optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
            optionDRow.setBackgroundResource(R.drawable.options_rounded_border);

            // An already answered question shows its answer and explanation with the options locked
            if (spokenTexts != null && activeQuestionIndex >= 0 && activeQuestionIndex < spokenTexts.length && !spokenTexts[activeQuestionIndex].isEmpty()) {
                highlightAnswer(spokenTexts[activeQuestionIndex]);
                setOptionsEnabled(false);
                // "_" means the bank has no explanation, so the correct option's text is shown
                // instead; on this revisit path that panel appears without the animation.
                if (explanations[activeQuestionIndex].equals("_")) {

                    TextHelper.setJoinedText("सही उत्तर :-\n", getCorrectOptionText(activeQuestionIndex), explanationText);

                    explanationLayout.setVisibility(View.VISIBLE);

                } else {

                    explanationText.setText("व्याख्या :-\n" + explanations[activeQuestionIndex]);
                    explanationLayout.setVisibility(View.VISIBLE);
                    explanationLayout.startAnimation(showAnimation);
                }

            } else {

                    // Unanswered question: options open again and the panel from any earlier
                    // question is cleared and hidden.
                    setOptionsEnabled(true);
                    explanationLayout.setVisibility(View.INVISIBLE);
                    explanationText.setText("");

            }
        }
    }

    @Override
    public final Intent getIntent() {
        // Holds up to ten questions for ResultActivity, with keys numbered 1 to 10.
        Intent intent = new Intent(this, ResultActivity.class);
        // First question index of the current set of ten
        int index = TextHelper.setStartIndex(activeQuestionIndex, 1, 10, 10);

        if (questions == null || optionA == null || optionB == null || optionC == null || optionD == null || correctAnswers == null || explanations == null || spokenTexts == null) {
            Log.e("getIntent", "One or more arrays are null.");
            return intent;
        }

        // Up to ten questions are copied. If any array ends before the tenth, the loop logs and
        // returns early with fewer questions in the intent.
        for (int i = 1; i <= 10; i++) {
            if (index < questions.length && index < optionA.length && index < optionB.length && index < optionC.length && index < optionD.length && index < correctAnswers.length && index < explanations.length && index < spokenTexts.length) {
                // Each question gets eight extras whose keys carry its number i. In this chain
                // each value goes under the key from the step before, so the name passed in a call
                // labels the next value, ending with USER_ANSWERS for the user's pick.
                String key = TextHelper.numberedKey(i, "QUESTIONS");
                key = TextHelper.putExtraAndNextKey(intent, key, questions[index], "OPTION_A", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionA[index], "OPTION_B", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionB[index], "OPTION_C", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionC[index], "OPTION_D", i);
                key = TextHelper.putExtraAndNextKey(intent, key, optionD[index], "CORRECT_ANSWERS", i);
                key = TextHelper.putExtraAndNextKey(intent, key, correctAnswers[index], "DESCRIPTIONS", i);
                key = TextHelper.putExtraAndNextKey(intent, key, explanations[index], "USER_ANSWERS", i);
                intent.putExtra(key, spokenTexts[index]);
                index++;

            } else {
                Log.w("getIntent", "Array lengths are not as expected.");
                return intent;
            }
        }

        return intent;
    }

    @Override
    public final void onBackPressed() {
        // These fields are static, so without this reset the next quiz opened would start from
        // this one's position and answered state.
        answered2 = 0;
        wrongCount = 0;
        activeQuestionIndex = 0;
        currentSet = 1;

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }

        // Opens the level list explicitly before the default back handling finishes this activity.
        Intent intent = new Intent(getApplicationContext(), ancient_level.class);
        startActivity(intent);
        super.onBackPressed();
    }


    /**
     * submitAnswer sets the entry for each question answered while on this screen.
     */
    public boolean[] checked;
    // Set for each question passed over with the skip button (AncientQuizClickListener).
    public boolean[] answered;

    @Override
    public final boolean onCreateOptionsMenu ( Menu menu )
    {

        getMenuInflater().inflate ( R.menu.menu_quiz, menu );
        // Only the credit, speaker, sound and share items stay visible; the two lookups below set
        // their icons from the saved preferences.
        MenuItems.showOnly ( menu, R.id.action_credit, R.id.action_speaker, R.id.action_sound, R.id.action_share );

        // التحقق من حالة الصوت والأزرار وضبط الأيقونات
        MenuItem speakerItem = menu.findItem ( R.id.action_speaker );
        if ( speakerItem != null )
        {
            speakerItem.setIcon(Preferences.isSpeakerOn ( this ) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off );
        }

        MenuItem soundItem = menu.findItem ( R.id.action_sound );
        if ( soundItem != null )
        {
            soundItem.setIcon ( Preferences.isSoundOn ( this ) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off
            );
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_credit) {
            // The credit item opens the link stored in the my_app string resource in whatever app
            // handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_speaker) {
            // The old value is read before flipping. If speech was on, it is stopped; if it was
            // off, the current question is spoken at once.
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
            item.setIcon(Preferences.isSpeakerOn(this) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);

            return true;
        } else if (id == R.id.action_sound) {
            // Here the new value is computed first. Besides saving it, both players are muted or
            // set to full volume, so a sound that is already playing also follows the toggle.
            boolean sound = !Preferences.isSoundOn(this);
            Preferences.setSoundOn(this, sound);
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
            item.setIcon(Preferences.isSoundOn(this) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            return true;
        } else if (id == R.id.action_share) {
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
     * Out-of-range indexes and unbound views are logged and ignored. A null explanation counts as
     * "_", so the panel then shows the correct option's text with English headings.
     */
    public final void showExplanation(int questionIndex) {
        if (questionIndex < 0 || questionIndex >= explanations.length) {
            Log.e("QuizApp", "Invalid questionIndex: " + questionIndex);
            return;
        }
        String explanation = explanations[questionIndex];
        if (explanation == null)
            explanation = "_";
        if (explanationLayout == null || explanationText == null) {
            Log.e("QuizApp", "Solution layout or text view is null.");
            return;
        }

        if (explanation.equals("_")) {
            explanationText.setText("Correct Answer:-\n" + getCorrectOptionText(questionIndex));
        } else if (!explanation.equals("_")) {
            // Only a written explanation gets the animation; the correct-answer fallback just
            // appears.
            explanationText.setText("Explanation:-\n" + explanation);
            if (showAnimation != null)
                explanationLayout.startAnimation(showAnimation);
        }
        explanationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the text read aloud from what the views show, not from the arrays, so it always
     * matches the screen.
     */
    public final String buildQuestionSpeech() {
        // الخطوة 1: نص السؤال بدون نصوص العنوان، والخيارات الأربعة كما هي
        String qStr = questionText.getText().toString().replaceAll(getString(R.string.explanationhindi), "").replaceAll(getString(R.string.correctAnswer_regex), "");
        String aStr = optionALabel.getText().toString();
        String bStr = optionBLabel.getText().toString();
        String cStr = optionCLabel.getText().toString();
        String dStr = optionDLabel.getText().toString();

        // الخطوة 2: ندمجهم في نص واحد
        String combined = (qStr.trim() + ". Option A: " + aStr + ". Option B: " + bStr + ". Option C: " + cStr + ". Option D: " + dStr).replace("_", " ");

        // الخطوة 3: تحويل الاختصارات إلى كلمات منطوقة
        String finalSpeech = combined.replaceAll("\\bIII\\b", "तृतीय").replaceAll("\\bII\\b", "द्वितीय").replace("-I", "प्रथम").replace("ई.", "इसवी").replace("पू.", "पूर्व");

        return finalSpeech;
    }

    public final String getCorrectOptionText(int questionIndex) {
        // Maps the stored letter to that option's text; any other value gives an empty string, so
        // the panel would then show a heading with nothing under it.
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

    /**
     * An out-of-range index or a short array is logged and ignored. Speech is stopped and the
     * explanation panel shown on every tap, but only the first tap on a question is recorded and
     * scored.
     */
    public final void submitAnswer(String selectedOption) {
        if (activeQuestionIndex < 0 || activeQuestionIndex >= explanations.length || activeQuestionIndex >= spokenTexts.length || activeQuestionIndex >= correctAnswers.length) {
            Log.e("QuizApp", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            return;
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu();
        }
        showExplanation(activeQuestionIndex);
        if (answered2 == 0) {
            answered2 = 1;
            // Storing the letter here lets showQuestion redraw this answer when the user returns
            // to the question.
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
            // From here on the question is shown as answered: colours are set, options are locked
            // and the skip button is disabled, because skipping no longer applies.
            checked[activeQuestionIndex] = true;
            highlightAnswer(selectedOption);
            setOptionsEnabled(false);
            answerRevealed = true;
            fourthButton.setEnabled(false);
            String explanation = explanations[activeQuestionIndex] != null ? explanations[activeQuestionIndex] : "_";
            if (Preferences.isSpeakerOn(this)) {
                String speakText = isCorrect ? "Correct answer. " : "Wrong answer. ";
                String processedExplanation = explanation.equals("_") ? speakText + "Explanation Not Available" : speakText + "Explanation: " + explanation;

               // Order matters because the replacements are literal: "-I" is a prefix of "-II" and
               // "-III", so running it first would turn "Ramesses-II" into "RamessesFirstI"
               // instead of "RamessesSecond".
               String f= processedExplanation.replace("-III", "Third").replace("-II", "Second").replace("-I", "First").replace("ई.", "ईसवी").replace("पू.", "पूर्व");
                textToSpeech.speak(f, TextToSpeech.QUEUE_FLUSH, null, null);

            }
        }
    }



    /**
     * Resets all four rows, then colours the picked row correct_answer or background_one. Example:
     * pick b when the answer is d gives B background_one and D correct_answer. A letter outside a
     * to d colours no picked row, but the correct row is still marked.
     */
    public final void highlightAnswer(String selectedOption) {
        optionARow.setBackgroundResource(R.drawable.options_rounded_border);
        optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
        optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
        optionDRow.setBackgroundResource(R.drawable.options_rounded_border);
        switch (selectedOption) {
            case "a":
                if (correctAnswers[activeQuestionIndex].equals("a"))
                    optionARow.setBackgroundResource(R.drawable.correct_answer);
                else
                    optionARow.setBackgroundResource(R.drawable.background_one);
                break;
            case "b":
                if (correctAnswers[activeQuestionIndex].equals("b"))
                    optionBRow.setBackgroundResource(R.drawable.correct_answer);
                else
                    optionBRow.setBackgroundResource(R.drawable.background_one);
                break;
            case "c":
                if (correctAnswers[activeQuestionIndex].equals("c"))
                    optionCRow.setBackgroundResource(R.drawable.correct_answer);
                else
                    optionCRow.setBackgroundResource(R.drawable.background_one);
                break;
            case "d":
                if (correctAnswers[activeQuestionIndex].equals("d"))
                    optionDRow.setBackgroundResource(R.drawable.correct_answer);
                else
                    optionDRow.setBackgroundResource(R.drawable.background_one);
                break;
        }
        // on a wrong pick, also mark the correct option
        if (!selectedOption.equals(correctAnswers[activeQuestionIndex])) {
            switch (correctAnswers[activeQuestionIndex]) {
                case "a":
                    optionARow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    optionBRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    optionCRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    optionDRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
        }
    }

    /**
     * QUEUE_FLUSH drops anything still queued or speaking, and the menu is rebuilt so its icons
     * are refreshed.
     */
    public final void speakQuestion() {
        if (textToSpeech != null) {
            String text = buildQuestionSpeech();
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void onDestroy() {
        // Each player is nulled after release so that the null checks in the other lifecycle
        // methods skip it.
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
        if (adBannerManager != null) adBannerManager.destroyBanner();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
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
        // On every resume, including the first after onCreate, the banner is loaded and resumed.
        // With the speaker on, the explanation panel is read if an answer was revealed, or
        // otherwise the current question.
        super.onResume();

        if (adBannerManager != null) {
            adBannerManager.loadBanner();
            adBannerManager.resumeBanner();
        }
        if (Preferences.isSpeakerOn(this) && textToSpeech != null) {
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
        // Sounds and the banner are paused again here; speech was already stopped in onPause,
        // which runs before this.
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
