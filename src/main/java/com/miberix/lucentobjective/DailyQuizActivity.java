/*
 * Runs a multiple-choice quiz screen: onCreate checks connectivity, wires views, sounds, ads and
 * text-to-speech, then requests questions for the quiz, subject and topic ids from the launching
 * intent while a progress bar hides the content. Questions are shown one at a time from the
 * questions list at the static activeQuestionIndex. whichbuttonClick handles a chosen option
 * letter: it colours the rows, records the choice in answers, updates the counters and can play a
 * sound and speak feedback. buildResultIntent packs the score, the counters and every question
 * with its chosen letter into extras for QuizResultActivity. The lifecycle callbacks pause, resume
 * and release the media players, the banner and the speech engine.
 */
package com.miberix.lucentobjective;

import androidx.core.content.ContextCompat;

import app.callbacks.ApiCallback;

import app.quiz.RetrofitClient;
import app.quiz.QuizService;
import app.quiz.AdHelper;
import app.quiz.TtsInitListener2;
import app.quiz.QuizActionListener3;
import app.quiz.QuizNextClickListener;

import settings.Preferences;

import share.AppShareHelper;

import text.TextBuilder;

import util.TextHelper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class DailyQuizActivity extends AppCompatActivity
{
    public TextView questionView;
    public TextView optionAView, optionBView, optionCView, optionDView;
    /**
     * Static, so it outlives this activity and is shared with any other instance; onCreate resets
     * it to 1, and showCurrentQuestion prints it in the visible question label.
     */
    public static int questionNumber = 1;
    public Button helpButton, retryButton, startButton, nextButton;
    public TextView speakView;
    /**
     * Static counters shared across instances; the initializer applies only to
     * activeQuestionIndex, and onCreate resets all of them before the first question is shown.
     * activeQuestionIndex indexes questions and is the key written into answers.
     */
    public static int answered, correctCount, skipCount, activeQuestionIndex = 0;
    /**
     * Read from the launching intent with a default of 0 and passed unchanged to getQuestions.
     */
    public int quizId, subjectId,topicId;
    public ScrollView contentScroll;
    public ProgressBar progressBar;
    public TextToSpeech tts;
    public AdHelper adManager;
    public RelativeLayout optionARow;
    public RelativeLayout optionBRow;
    public RelativeLayout optionCRow;
    public RelativeLayout optionDRow;
    /**
     * Either may stay null if MediaPlayer.create fails, so every use checks for null; onDestroy
     * releases them and sets them back to null.
     */
    public MediaPlayer correctSound, wrongSound;

    public RelativeLayout feedbackLayout;
    public Animation questionAnimation, feedbackAnimation;

    /**
     * Every method here that reads the list first checks it for null or empty.
     */
    public List<Question> questions;
    public TextView noteView;
    public QuizService quizApi;

    /**
     * Maps a question index to the letter chosen for it. An index with no entry counts as
     * unanswered in buildResultIntent, and a second answer at the same index overwrites the first.
     */
    public final HashMap<Integer, String> answers = new HashMap<>();
    public ConstraintLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Connectivity is checked once, up front; without an active connection no layout is
        // inflated, and the activity finishes after a toast.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected)
        {
            setContentView(R.layout.quiz);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            Toolbar toolbar = findViewById(R.id.quizToolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                // Fixed starting label; the same action bar is also handed to both
                // QuizNextClickListener instances below.
                actionBar.setTitle("1/10");
                toolbar.setTitleTextColor(ContextCompat.getColor(this,
                        R.color.lucent_title));
            }
            else
            {
                Log.e("ActionBarError", "ActionBar is null");
            }

            FrameLayout adContainer = findViewById(R.id.ad_banner);
            // The banner is owned by adManager and is driven from onPause, onResume, onStop and
            // onDestroy.
            adManager = new AdHelper(this, adContainer);

            progressBar = findViewById(R.id.progress_bar);
            contentScroll = findViewById(R.id.content_scroll);

            questionView = findViewById(R.id.tv_question_text);
            optionAView = findViewById(R.id.tv_option_a);
            optionBView = findViewById(R.id.tv_option_b);
            optionCView = findViewById(R.id.tv_option_c);
            optionDView = findViewById(R.id.tv_option_d);
            speakView = findViewById(R.id.btn_speak);
            helpButton = findViewById(R.id.btn_expl_issue);
            retryButton = findViewById(R.id.btn_retry);
            startButton = findViewById(R.id.btn_start);
            nextButton = findViewById(R.id.btn_next);
            contentLayout =findViewById(R.id.content_layout);

            optionARow = findViewById(R.id.option_a_row);
            optionBRow = findViewById(R.id.option_b_row);
            optionCRow = findViewById(R.id.option_C_row);
            optionDRow = findViewById(R.id.option_D_row);
            feedbackLayout = findViewById(R.id.lyt_feedback);
            noteView = findViewById(R.id.tv_feedback_subjective_comment);

            questionAnimation = AnimationUtils
                    .loadAnimation(DailyQuizActivity.this, R.anim.slide_left);
            feedbackAnimation = AnimationUtils
                    .loadAnimation(DailyQuizActivity.this, R.anim.grow_fade_in_center);

            questionView.startAnimation(questionAnimation);

            // One stored size is applied in sp to the question, the options and the note, so they
            // scale together.
            float textSize = Preferences.getTextSize(this);
            questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            optionAView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            optionBView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            optionCView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            optionDView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            noteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // This check only logs; initialization goes on whatever it finds.
            if (questionView == null || optionAView == null || optionBView == null ||
                    optionCView == null || optionDView == null || speakView == null ||
                    noteView == null || helpButton == null || retryButton == null ||
                    startButton == null || nextButton == null)
            {
                Log.e("InitializationError", "solution TextView is null");
            }

            // MediaPlayer.create returns null when the clip cannot be prepared, which is why the
            // setVolume calls below are guarded.
            if (correctSound == null)
                correctSound = MediaPlayer.create(this, R.raw.correct_option);
            if (wrongSound == null)
                wrongSound = MediaPlayer.create(this, R.raw.wrong_option);

            // Volume mirrors the stored sound preference; the action_sound menu item later changes
            // both the preference and the volume.
            if (Preferences.isSoundEnabled(this))
            {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            }
            else
            {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }

            // These counters are static, so they are reset here, before the first question is
            // shown, to drop values left by an earlier run.
            answered = 0;
            correctCount = 0;
            activeQuestionIndex = 0;
            questionNumber = 1;
            skipCount = 0;

            // Runs before the request below is enqueued, so with questions still unset it shows
            // the no-questions message and leaves the rows unclickable; showCurrentQuestion
            // re-enables them once it finds a valid question.
            showCurrentQuestion();

            // Each option row gets its own listener instance that differs only in the integer
            // passed with it.
            optionARow.setOnClickListener(new QuizActionListener3(this, 2));

            optionBRow.setOnClickListener(new QuizActionListener3(this, 3));

            optionCRow.setOnClickListener(new QuizActionListener3(this, 4));

            optionDRow.setOnClickListener(new QuizActionListener3(this, 5));

            Intent intent = getIntent();
            // Missing extras fall back to 0.
            quizId = intent.getIntExtra(getString(R.string.key_quiz_id), 0);
            subjectId = intent.getIntExtra(getString(R.string.key_subject_id), 0);
            topicId = intent.getIntExtra(getString(R.string.key_topic_id), 0);

            quizApi = RetrofitClient.getRetrofit().create(QuizService.class);
            // The content is hidden and any speech is stopped before the request is made.
            showLoading(true);

            // The request runs asynchronously; its result goes to ApiCallback, which receives this
            // activity.
            quizApi.getQuestions(quizId, subjectId, topicId)
                    .enqueue(new ApiCallback((Object) this, 4));

            startButton.setOnClickListener(new QuizActionListener3(this, 6));

            helpButton.setOnClickListener(new QuizNextClickListener(this, actionBar, 0));

            try
            {
                // Built inside try, so a failure leaves tts null; speakQuestion, showLoading,
                // onPause and onDestroy all check for that.
                tts = new TextToSpeech(this, new TtsInitListener2(this, 0));

            }
            catch (Exception e)
            {
                Log.e("TTS", "Error initializing TextToSpeech", e);
            }

            speakView.setOnClickListener(new QuizActionListener3(this, 0));

            retryButton.setOnClickListener(new QuizActionListener3(this, 1));

            nextButton.setOnClickListener(new QuizNextClickListener(this, actionBar, 1));
        }
        else
        {
            Toast.makeText(getApplicationContext(), "No Internet Connection. Please try again later.", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Icons are chosen from the stored preferences each time the menu is built, which is why
        // other methods call invalidateOptionsMenu after they change speech state.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem ttsItem = menu.findItem(R.id.action_tts);
        boolean ttsEnabled = Preferences.isTtsEnabled(this);
        int ttsIcon = ttsEnabled ? R.drawable.ic_speaker : R.drawable.ic_no_speaker;
        ttsItem.setIcon(ttsIcon);

        MenuItem soundItem = menu.findItem(R.id.action_sound);
        boolean soundEnabled = Preferences.isSoundEnabled(this);
        int soundIconRes = soundEnabled ? R.drawable.ic_soundon : R.drawable.ic_soundoff;
        soundItem.setIcon(soundIconRes);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_rate)
        {
            String appUrl = getString(R.string.app_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUrl));
            startActivity(intent);
            return true;
        }

        else if (id == R.id.action_tts)
        {
            // The preference is flipped first. If speech was on, it is then silenced; otherwise
            // the current screen is read aloud. Example: going from off to on stores true and
            // calls speakQuestion, which does nothing while tts is null.
            boolean isCurrentlyEnabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled(this, !isCurrentlyEnabled);

            if (isCurrentlyEnabled && tts != null)
            {
                tts.stop();
                invalidateOptionsMenu();
            }
            else
            {
                speakQuestion();
            }

            // The icon is read back from the preference, so it matches the value just stored.
            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.ic_speaker : R.drawable.ic_no_speaker);

            return true;
        }

        else if (id == R.id.action_sound)
        {
            // Flips the stored value and mutes or unmutes both players to match, following the
            // same rule onCreate uses.
            boolean enabled = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this, enabled);

            if (enabled){
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);
            }

            else
            {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }

            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.ic_soundon : R.drawable.ic_soundoff);
            return true;
        }

        else if (id == R.id.action_share)
        {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        // Up navigation reuses the back path, which also finishes the activity.
        onBackPressed();
        return true;
    }

    /**
     * Fills the screen from questions at activeQuestionIndex. Three guards send an empty list, an
     * out-of-range index or a null entry to showError, which blanks the options and disables the
     * rows.
     */
    public final void showCurrentQuestion()
    {
        if (questions == null || questions.isEmpty())
        {
            Log.e("QuizError", "questionsList is null or empty");
            showError("No questions available at the moment.");
            return;
        }

        if (activeQuestionIndex < 0 || activeQuestionIndex >= questions.size())
        {
            Log.e("QuizError", "Invalid activeQuestionIndex: " + activeQuestionIndex);
            showError("Error loading question.");
            return;
        }

        Question currentQuestion = questions.get(activeQuestionIndex);

        if (currentQuestion == null)
        {
            Log.e("QuizError", "Current question is null at index " + activeQuestionIndex);
            showError("Error loading question.");
            return;
        }

        // The label uses the static questionNumber, not activeQuestionIndex. The two are separate
        // values, so code that moves to another question has to update both.
        questionView.setText("Q_" + DailyQuizActivity.questionNumber + ". " + currentQuestion.getQuestion());

        // A null option shows N/A, and a null note shows empty text rather than the word null.
        optionAView.setText(currentQuestion.getOptiona() != null ? currentQuestion.getOptiona() : "N/A");
        optionBView.setText(currentQuestion.getOptionb() != null ? currentQuestion.getOptionb() : "N/A");
        optionCView.setText(currentQuestion.getOptionc() != null ? currentQuestion.getOptionc() : "N/A");
        optionDView.setText(currentQuestion.getOptiond() != null ? currentQuestion.getOptiond() : "N/A");
        noteView.setText(currentQuestion.getNote() != null ? currentQuestion.getNote() : "");

        // Re-enables the rows that whichbuttonClick and showError disable.
        optionARow.setClickable(true);
        optionBRow.setClickable(true);
        optionCRow.setClickable(true);
        optionDRow.setClickable(true);
    }

    /**
     * Puts the message in the question view and disables all four rows, so no answer can be
     * recorded against an invalid question. The rows stay disabled until showCurrentQuestion
     * succeeds.
     */
    public final void showError(String s)
    {
        questionView.setText(s);
        optionAView.setText("");
        optionBView.setText("");
        optionCView.setText("");
        optionDView.setText("");
        noteView.setText("");
        optionARow.setClickable(false);
        optionBRow.setClickable(false);
        optionCRow.setClickable(false);
        optionDRow.setClickable(false);
    }

    public final String getSpeechText()
    {
        // The spoken text is built from what is on screen, not from the Question object.
        // replaceAll treats both resource strings as regular expressions and removes every match.
        String questionText = questionView.getText().toString()
                .replaceAll(getString(R.string.q_), "")
                .replaceAll(getString(R.string.q_dot_prefix), "")
                .trim();

        // The question text starts the builder, and each option's text is appended followed by the
        // label for the next option.
        StringBuilder speechText = TextBuilder.begin(questionText, ". Option A: ");
        TextHelper.appendOption(optionAView, speechText, ". Option B: ");
        TextHelper.appendOption(optionBView, speechText, ". Option C: ");
        // On the return line, "-III" is handed to the helper first because the later literal
        // replace of "-I" would also match the start of "-III". "Type-II" becomes "Type-Two"
        // through the word-boundary regex, and "Type-I" becomes "TypeOne".
        TextHelper.appendOption(optionCView, speechText, ". Option D: ");

        // Roman numeral suffixes are spelled out so the speech engine reads them as words
        return TextHelper.appendOptionReplacing(optionDView, speechText, "-III", "Three").replaceAll("\\bII\\b", "Two").replace("-I", "One");
    }

    /**
     * Handles one chosen letter for the current question: it colours the rows, records the choice,
     * updates correctCount and gives sound and spoken feedback. If the list or the index is
     * invalid, it returns after a log and records nothing.
     */
    public final void whichbuttonClick(String selectedOption)
    {
        if (questions == null || questions.isEmpty())
        {
            Log.e("Daily_Quiz", "Questions list is null or empty");
            return;
        }
        if (activeQuestionIndex < 0 || activeQuestionIndex >= questions.size())
        {
            TextHelper.logError(new StringBuilder("Invalid active question index: "), activeQuestionIndex, "Daily_Quiz");
            return;
        }

        // Stops any reading of the question so the feedback speech is not heard after it;
        // invalidateOptionsMenu then rebuilds the icons.
        if (tts != null)
        {
            tts.stop();
            invalidateOptionsMenu();
        }

        Question question = questions.get(activeQuestionIndex);
        String correctOption = question.getAnswer() != null ? question.getAnswer() : "";
        String note = question.getNote() != null ? question.getNote() : "";

        // Case is ignored here, whereas buildResultIntent compares exactly. With a missing answer,
        // the empty default never equals a non-empty choice.
        boolean isCorrect = selectedOption.equalsIgnoreCase(correctOption);

        if (questions != null && questions.size() > activeQuestionIndex) {
            // All rows are reset first, then the chosen row is marked correct or wrong, then the
            // answer's row is marked correct. Example: picking b when the answer is d gives B
            // wrong, D correct, and A and C normal.
            optionARow.setBackgroundResource(R.drawable.ans_normal_quiz);
            optionBRow.setBackgroundResource(R.drawable.ans_normal_quiz);
            optionCRow.setBackgroundResource(R.drawable.ans_normal_quiz);
            optionDRow.setBackgroundResource(R.drawable.ans_normal_quiz);

            // Both switches match lowercase letters only; any other value leaves that row at the
            // normal background.
            switch (selectedOption)
            {
                case "a":
                    optionARow.setBackgroundResource(isCorrect ? R.drawable.ans_correct_quiz : R.drawable.ans_wrong_quiz);
                    break;
                case "b":
                    optionBRow.setBackgroundResource(isCorrect ? R.drawable.ans_correct_quiz : R.drawable.ans_wrong_quiz);
                    break;
                case "c":
                    optionCRow.setBackgroundResource(isCorrect ? R.drawable.ans_correct_quiz : R.drawable.ans_wrong_quiz);
                    break;
                case "d":
                    optionDRow.setBackgroundResource(isCorrect ? R.drawable.ans_correct_quiz : R.drawable.ans_wrong_quiz);
                    break;
            }

            String correctAnswerOption = questions.get(activeQuestionIndex) != null && questions.get(activeQuestionIndex).getAnswer() != null ? questions.get(activeQuestionIndex).getAnswer() : "";
            if (questions.get(activeQuestionIndex) == null) {
                Log.e("HighlightOption", "Question at index " + activeQuestionIndex + " is null.");
            }
            switch (correctAnswerOption) {
                case "a":
                    optionARow.setBackgroundResource(R.drawable.ans_correct_quiz);
                    break;
                case "b":
                    optionBRow.setBackgroundResource(R.drawable.ans_correct_quiz);
                    break;
                case "c":
                    optionCRow.setBackgroundResource(R.drawable.ans_correct_quiz);
                    break;
                case "d":
                    optionDRow.setBackgroundResource(R.drawable.ans_correct_quiz);
                    break;
            }
        } else {
            Log.e("HighlightOption", "questionsList is null or activeQuestionIndex is out of bounds.");
        }
        // The feedback panel is shown with its animation and filled with the question's note.
        feedbackLayout.setVisibility(View.VISIBLE);
        feedbackLayout.startAnimation(feedbackAnimation);
        noteView.setText(note);

        // Rows are locked so a second tap cannot overwrite the recorded answer or count twice;
        // nothing in this method re-enables nextButton.
        optionARow.setClickable(false);
        optionBRow.setClickable(false);
        optionCRow.setClickable(false);
        optionDRow.setClickable(false);
        nextButton.setEnabled(false);


        // Keyed by index, so buildResultIntent can match each choice to its question.
        answers.put(activeQuestionIndex, selectedOption);

        // Only a correct answer changes a counter here. Sounds start only when the sound
        // preference is on, in addition to the volume already being muted when it is off.
        if (isCorrect)
        {
            correctCount++;

            if (Preferences.isSoundEnabled(this))
            {
                if (correctSound != null)
                    correctSound.start();
            }
        }
        else if (Preferences.isSoundEnabled(this))
        {
            if (wrongSound != null)
                wrongSound.start();
        }
        // Set to 1 after every answered question; this method never clears it.
        answered = 1;
        if (Preferences.isTtsEnabled(this))
        {
            String speechText = isCorrect ? "Correct answer. " : "Wrong answer. ";
            // A note of exactly "_" is read as having no explanation. Otherwise the replacements
            // run longest first, "-III", then "-II", then "-I", so "Type-III" becomes "TypeThree"
            // rather than "TypeOneII".
            speechText = note.equals("_")
                    ? speechText.concat("Explanation Not Available")
                    : TextHelper.joinReplaced(speechText, "Explanation: ", note,
                    "-III", "Three")
                    .replace("-II", "Two")
                    .replace("-I", "One");

            // QUEUE_FLUSH drops anything still queued, so only this feedback is heard.
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public final void speakQuestion()
    {
        // Does nothing until tts exists; the menu is rebuilt once speaking has started.
        if (tts != null)
        {
            String speechText = getSpeechText();
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu();
        }
    }

    public final Intent buildResultIntent()
    {
        // The score and the skip count come from the static counters.
        Intent resultIntent = new Intent(this, QuizResultActivity.class);
        resultIntent.putExtra(getString(R.string.key_score), correctCount);
        resultIntent.putExtra(getString(R.string.key_skip_count), skipCount);

        int wrongCount = 0;

        if (questions != null && !questions.isEmpty())
        {
            // Per-question extras use a base key followed by the index; for example, question 0
            // goes under key_question_text followed by 0. The correct letter is stored under
            // key_score plus the index.
            for (int i = 0; i < questions.size(); i++)
            {
                Question question = questions.get(i);
                String correctOption = question.getAnswer();
                // answers.get returns null for an unanswered index, and that null is also what is
                // stored as the selected-option extra.
                String selectedOption = answers.get(i);

                // only answered questions with a different choice count as wrong
                if (selectedOption != null && !selectedOption.equals(correctOption))
                {
                    wrongCount++;
                }

                resultIntent.putExtra(getString(R.string.key_question_text) + i, question.getQuestion());
                resultIntent.putExtra(getString(R.string.key_option_a) + i, question.getOptiona());
                resultIntent.putExtra(getString(R.string.key_option_b) + i, question.getOptionb());
                resultIntent.putExtra(getString(R.string.key_option_c) + i, question.getOptionc());
                resultIntent.putExtra(getString(R.string.key_option_d) + i, question.getOptiond());
                resultIntent.putExtra(getString(R.string.key_score) + i, question.getAnswer());
                resultIntent.putExtra(getString(R.string.key_note) + i, question.getNote());
                resultIntent.putExtra(getString(R.string.key_selected_option) + i, selectedOption);
            }
        }
        else
        {
            Log.e("PlayQuiz", "Question list is null or empty.");
        }

        // The wrong count is stored under key_not_answered_count. Example: with three questions
        // whose answers are a, b and d, and choices a at index 0 and c at index 2, wrongCount is
        // 1; index 1 is unanswered and is not counted.
        resultIntent.putExtra(getString(R.string.key_not_answered_count), wrongCount);

        return resultIntent;
    }


    /**
     * true hides the content behind the progress bar and silences speech; false shows the content
     * and reads the question aloud if speech is on and questions are present.
     */
    public final void showLoading(boolean isLoading)
    {
        if (isLoading)
        {
            progressBar.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            if (tts != null)
            {
                tts.stop();
                invalidateOptionsMenu();
            }
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            if (Preferences.isTtsEnabled(this) && questions != null &&
                    !questions.isEmpty())
                speakQuestion();
        }
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy()
    {
        // Players are set to null after release so the guarded calls elsewhere skip them; the
        // speech engine is stopped before it is shut down.
        super.onDestroy();
        if (correctSound != null)
        {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null)
        {
            wrongSound.release();
            wrongSound = null;
        }
        if (adManager != null)
            adManager.destroyBanner();

        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Only what is active is stopped. The players are paused, not released, so they can play
        // again.
        if (tts != null && tts.isSpeaking())
            tts.stop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();
        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();
        if (adManager != null)
            adManager.pauseBanner();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (adManager != null)
        {
            // The banner is loaded and resumed on every resume, including the first one after
            // onCreate.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        // Reads the screen aloud again whenever the activity returns to the foreground with speech
        // enabled.
        if (Preferences.isTtsEnabled(this) && tts != null)
        {
            String speechText = getSpeechText();
            tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        // Pauses the players and the banner as onPause does, but leaves speech alone, since
        // onPause already stops it.
        super.onStop();
        if (correctSound != null && correctSound.isPlaying())
            correctSound.pause();

        if (wrongSound != null && wrongSound.isPlaying())
            wrongSound.pause();

        if (adManager != null)
            adManager.pauseBanner();
    }

}
