/*
 * Shows one bookmarked quiz question at a time and lets the user answer it and step through the
 * other bookmarks of the same subject. onCreate picks a SharedPreferences file from the intent's
 * "source" extra, or else from q_b_main.clickPositionIndex. It gathers the base bookmark keys and
 * opens the key given in "bookmarkKey". loadBookmark fills the question, options and explanation
 * from entries whose keys carry "_Option" suffixes, and speaks them when text-to-speech is on.
 * showAnswer marks the rows and queues spoken feedback, and moveToQuestion moves currentIndex and
 * reloads. speechText and isSpeakingDescription hold the last spoken text so onResume can replay
 * it.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.BookmarkClickListener;
import app.quiz.BookmarkListClickListener;
import app.quiz.AdHelper;
import app.quiz.TtsInitListener2;

import app.tasks.DeferredScreenTask;

import settings.Preferences;

import share.AppShareHelper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class q_b_detail extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public TextToSpeech textToSpeech;
    public String currentKey; // Key of the bookmark currently shown

    public TextView question;
    public TextView optionA, optionB, optionC;
    public TextView optionD, explanationText;
    public RelativeLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5;

    public MediaPlayer correctSound, wrongSound;

    public Animation animation1, animation2;

    public SharedPreferences bookmarkPrefs;
    /**
     * Base keys only, in whatever order getAll() iterates. The previous and next buttons walk this
     * order, so it is not necessarily the order the bookmarks were saved in.
     */
    public ArrayList<String> bookmarkKeys;
    /**
     * Index into bookmarkKeys. onCreate seeds it with indexOf, which gives -1 when the key is
     * absent, and moveToQuestion clamps it to 0..size-1.
     */
    public int currentIndex = 0;
    public AdHelper adManager;
    /**
     * Last text handed to speak for the question or the explanation. onResume speaks it again
     * after the screen returns.
     */
    public String speechText ="";

    /**
     * Set false by loadBookmark and true once showAnswer queues the explanation. onResume only
     * uses it to pick the utterance id.
     */
    public boolean isSpeakingDescription = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_b_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // toolbar on////////////////////////////////////////////////
        Toolbar toolbar = findViewById(R.id.infoPage);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeUpEnabled(actionBar, true);
        }

        // Initialize AdHelper with FrameLayout container from XML
        FrameLayout adContainer = findViewById(R.id.top_ad_container);
        adManager = new AdHelper(this, adContainer);

        Thread myThread = new Thread(new DeferredScreenTask(this, 28));
        myThread.start();
        correctSound = MediaPlayer.create(this, R.raw.corect);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);

        question = findViewById(R.id.question);
        optionA = findViewById(R.id.optionA_quiz);
        optionB = findViewById(R.id.optionB_quiz);
        optionC = findViewById(R.id.optionC_quiz);
        optionD = findViewById(R.id.optionD_quiz);
        explanationText = findViewById(R.id.optionF_quiz);
        // Apply text size
        float sizePx = Preferences.getTextSize(this);
        question.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        optionA.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        optionB.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        optionC.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        optionD.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        explanationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx);
        linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout2 = findViewById(R.id.linearLayout2);
        linearLayout3 = findViewById(R.id.linearLayout3);
        linearLayout4 = findViewById(R.id.linearLayout4);
        linearLayout5 = findViewById(R.id.linearLayout5);
        // The answer panel stays hidden until showAnswer or highlightOption makes it visible.
        linearLayout5.setVisibility(View.GONE);
        Button next = findViewById(R.id.next);
        previousButton = findViewById(R.id.previousBtn);
        // Initially disable the previousButton
        previousButton.setEnabled(false);
        nextButton = findViewById(R.id.nextBtn);


        // Define constant arrays
        String[] titles = {getString(R.string.history), getString(R.string.geography), getString(R.string.science), getString(R.string.polity),
                getString(R.string.environment), getString(R.string.economy), getString(R.string.art_culture), getString(R.string.sports),
                getString(R.string.computer_app), getString(R.string.miscellaneous), getString(R.string.hindi), getString(R.string.math),
                getString(R.string.reasoning), getString(R.string.english), getString(R.string.current_affairs)};

        // Get the source from the intent
        String source = getIntent().getStringExtra("source");

        // Use a dictionary for source to preference key mapping
        Map<String, String> prefKeyMap = new HashMap<>();
        // Maps short source codes to the same preference file names used in titles. For example,
        // "geo" resolves to the R.string.geography text, so an intent with source "geo" opens the
        // same file as grid position 1.
        prefKeyMap.put("history", getString(R.string.history));
        prefKeyMap.put("geo", getString(R.string.geography));
        prefKeyMap.put("science", getString(R.string.science));

        prefKeyMap.put("polity", getString(R.string.polity));
        prefKeyMap.put("env", getString(R.string.environment));
        prefKeyMap.put("eco", getString(R.string.economy));

        prefKeyMap.put("art", getString(R.string.art_culture));
        prefKeyMap.put("sports", getString(R.string.sports));
        prefKeyMap.put("computer", getString(R.string.computer_app));

        prefKeyMap.put("misc", getString(R.string.miscellaneous));
        prefKeyMap.put("hindi", getString(R.string.hindi));
        prefKeyMap.put("math", getString(R.string.math));

        prefKeyMap.put("reasoning", getString(R.string.reasoning));
        prefKeyMap.put("english", getString(R.string.english));
        prefKeyMap.put("current", getString(R.string.current_affairs));

        String prefKey;

        // Determine the preference key
        if (source != null && prefKeyMap.containsKey(source)) {
            // A recognized source always wins over the grid position. An unknown or missing source
            // falls through to clickPositionIndex.
            prefKey = prefKeyMap.get(source);
        } else {
            // titles has 15 entries in the same order as q_b_main.titles. For example, position 2
            // selects the R.string.science name, and a value outside 0..14 is rejected.
            if (q_b_main.clickPositionIndex >= 0 && q_b_main.clickPositionIndex < titles.length) {
                prefKey = titles[q_b_main.clickPositionIndex];
            } else {
                TextHelper.logIndexError(new StringBuilder("Invalid clickPositionIndex: "), q_b_main.clickPositionIndex, "loadBookmarks");
                // onCreate stops here, so no bookmark is loaded, TTS is not created and no button
                // listener is attached.
                return;
            }
        }

        // Each subject has its own preference file. A bookmark is stored as key → question text,
        // with companion entries key+"_OptionA" through key+"_OptionF".
        bookmarkPrefs = getSharedPreferences(prefKey, MODE_PRIVATE);
        bookmarkKeys = new ArrayList<>();

        for (Map.Entry<String, ?> entry : bookmarkPrefs.getAll().entrySet()) {
            // Any key containing "_Option" anywhere is treated as a companion entry. For example,
            // "Q7" is kept while "Q7_OptionA" and "Q7_OptionF" are skipped.
            if (!entry.getKey().contains("_Option")) {
                bookmarkKeys.add(entry.getKey());
            }
        }

        // Initialize animations from XML
        animation1 = AnimationUtils.loadAnimation(this, R.anim.transition_slide_right_left_in);
        // animation1 slides the question in, and animation2 is played on the answer panel when it
        // appears.
        animation2 = AnimationUtils.loadAnimation(this, R.anim.transition_slide_right_left_in2);

        // Start animation for the question text
        question.startAnimation(animation1);

        // Retrieve bookmark key from the Intent
        String bookmarkKey = getIntent().getStringExtra("bookmarkKey");
        // A missing or empty key shows a toast and finishes the activity before any listener is
        // attached.
        if (bookmarkKey != null && !bookmarkKey.isEmpty()) {
            try {
                // If the constructor throws, the error is only logged and textToSpeech stays null.
                textToSpeech = new TextToSpeech(this, new TtsInitListener2(this, 24));
            } catch (Exception e) {
                // Log error if TextToSpeech cannot be created
                Log.e("TTS", "Error initializing TextToSpeech", e);
            }
            // If the key is not among the base keys, indexOf gives -1. The previous button is then
            // disabled, and the next step moves to index 0.
            currentIndex = bookmarkKeys.indexOf(bookmarkKey); // Start with the clicked bookmark
            loadBookmark(bookmarkKey);
            // For example, with 5 keys and index 4, previous is enabled and next is disabled. With
            // a single key, both are disabled.
            previousButton.setEnabled(currentIndex > 0);
            nextButton.setEnabled(currentIndex < bookmarkKeys.size() - 1);
        } else {
            Toast.makeText(this, "No bookmark key provided", Toast.LENGTH_SHORT).show();
            finish(); // Exit activity if no bookmark key
            return;
        }

        // Set up navigation buttons
        nextButton.setOnClickListener(new BookmarkListClickListener(this, 0));

        // All three buttons share one listener class, told apart only by the integer passed with
        // it.
        previousButton.setOnClickListener(new BookmarkListClickListener(this, 1));

        next.setOnClickListener(new BookmarkListClickListener(this, 2));
    }


    /**
     * Declared after onCreate but assigned inside it, so they are null until onCreate has run.
     */
    public Button previousButton;
    public Button nextButton;

    // Inflate the toolbar menu//////////////////////////////////
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_q_b_detail, menu);

        MenuItem myItem = menu.findItem(R.id.action_tts2);
        // Icons mirror the stored preferences at inflation time. invalidateOptionsMenu calls
        // elsewhere rebuild the menu so the icons are read again.
        myItem.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.speaker16_on : R.drawable.speaker16_off);

        MenuItem myItemsp = menu.findItem(R.id.sound);
        myItemsp.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.volume_up : R.drawable.volume_off);

        return true;
    }

    // Handle back button press in the action bar
    @Override
    public final boolean onSupportNavigateUp() {
        // Speech is stopped after back navigation has been requested. The menu refresh only
        // happens when a TTS instance exists.
        onBackPressed();

        if (textToSpeech != null) {
            textToSpeech.stop();
            invalidateOptionsMenu(); // Refresh the menu icons
        }
        return true;
    }

    /**
     * Absent option entries read as "", so their rows show blank text. The explanation is read
     * with a null default so that a missing entry can be told apart from an empty one.
     */
    public final void loadBookmark(String key) {
        String bookmarkQuestion = bookmarkPrefs.getString(key, "");
        question.setText(bookmarkQuestion);
        currentKey = key; // Set the currentKey

        // Get all question details from SharedPreferences
        String a = bookmarkPrefs.getString(key + "_OptionA", "");
        String b = bookmarkPrefs.getString(key + "_OptionB", "");
        String c = bookmarkPrefs.getString(key + "_OptionC", "");
        String d = bookmarkPrefs.getString(key + "_OptionD", "");
        // The "_OptionE" value goes unchanged to all four row listeners, while the first argument
        // differs per row.
        String e = bookmarkPrefs.getString(key + "_OptionE", "");

        // Set explanation visibility
        TextView explanationTextView = explanationText;
        String explanationKey = key + "_OptionF";
        if (explanationTextView != null) {
            String explanation = bookmarkPrefs.getString(explanationKey, null);
            // A stored explanation, even an empty one, makes the view visible. Only a missing key
            // hides it and clears its text.
            if (explanation != null) {
                explanationTextView.setText(explanation);
                explanationTextView.setVisibility(View.VISIBLE);
                explanationTextView.setBackgroundResource(R.drawable.layout_bg4);
            } else {
                explanationTextView.setText("");
                explanationTextView.setVisibility(View.GONE);
            }
        }

        // Update option texts and set click listeners
        optionA.setText(a);
        optionB.setText(b);
        optionC.setText(c);
        optionD.setText(d);

        linearLayout1.setOnClickListener(new BookmarkClickListener(this, a, e, 1));
        linearLayout2.setOnClickListener(new BookmarkClickListener(this, b, e, 2));
        linearLayout3.setOnClickListener(new BookmarkClickListener(this, c, e, 3));
        linearLayout4.setOnClickListener(new BookmarkClickListener(this, d, e, 0));

        // Reset background
        explanationText.setBackground(null);

        // Check if TTS is enabled before speaking
        if (Preferences.isTtsEnabled(this)) {
            // Collect speech text
            speechText = buildSpeechText();

            // Replace specific terms for better pronunciation
            speechText = speechText.replaceAll("-III", "three")
                    .replaceAll("-II", "two")
                    .replaceAll("-I", "one")
                    .replaceAll("ई.", "इसवी")
                    .replaceAll("पू.", "पूर्व");

            // Speak immediately
            isSpeakingDescription = false;
            // The chained replaceAll calls are regexes run in order. "-III" is handled before
            // "-II" and "-I", so for example "Part-III" becomes "Partthree", whereas running "-I"
            // first would give "PartoneII". In "ई." the dot matches any character. QUEUE_FLUSH
            // drops anything still queued, such as earlier feedback.
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, "question");
        }
    }

    /**
     * Builds the speech from the TextViews, so it must run after loadBookmark has set their text,
     * and it reads only options A–D. The first regex strips a leading "Q_" number prefix, and the
     * lazy bracket regex removes each [..] group on its own. For example, "Q_7. Name Article II
     * [note]" becomes "Name Article II", then "\bII\b" turns it into "Name Article Two". Word
     * boundaries stop "III" from matching inside longer words.
     */
    public final String buildSpeechText() {
        // Collect speech text
        String questionText = question.getText().toString().replaceAll("^Q_\\d+\\.\\s*", "").replaceAll("\\[.*?]", "").trim();
        StringBuilder speechBuilder = new StringBuilder();
        speechBuilder.append(questionText)
                .append(". Option A: ").append(optionA.getText().toString())
                .append(". Option B: ").append(optionB.getText().toString())
                .append(". Option C: ").append(optionC.getText().toString())
                .append(". Option D: ").append(optionD.getText().toString())
                .append(".");

        // Replace specific terms for better pronunciation
        return speechBuilder.toString()
                .replaceAll("\\bIII\\b", "Three")
                .replaceAll("\\bII\\b", "Two")
                .replaceAll("\\bI\\b", "One")
                .replaceAll("ई.", "इसवी")
                .replaceAll("पू.", "पूर्व");
    }

    /**
     * a is the chosen row's text and x the text it is compared against. Every row is locked until
     * moveToQuestion makes them clickable again.
     */
    public final void showAnswer(RelativeLayout linearLayout, String a, String x) {

        // Cuts off the question reading so the feedback starts at once.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        // Lock the options and mark the correct one
        linearLayout1.setClickable(false);
        linearLayout2.setClickable(false);
        linearLayout3.setClickable(false);
        linearLayout4.setClickable(false);
        // Highlighting runs before the chosen row is coloured. For a wrong pick, the bg3 set below
        // overrides whatever highlightOption gave that row.
        highlightOption(linearLayout1, optionA.getText().toString(), x);
        highlightOption(linearLayout2, optionB.getText().toString(), x);
        highlightOption(linearLayout3, optionC.getText().toString(), x);
        highlightOption(linearLayout4, optionD.getText().toString(), x);

        if (a.equals(x)) {
            linearLayout.setBackgroundResource(R.drawable.layout_bg1);
        } else {
            linearLayout.setBackgroundResource(R.drawable.layout_bg3);
        }

        if (a.equals(x)) {
            // Sound is checked at play time. The menu toggle also sets the players' volume to
            // zero, which mutes a clip already started.
            if (Preferences.isSoundEnabled(this)) {
                correctSound.start();
            }
        } else {
            if (Preferences.isSoundEnabled(this)) {
                wrongSound.start();
            }
        }

        linearLayout5.setVisibility(View.VISIBLE);
        linearLayout5.startAnimation(animation2);

        if (a.equals(x)) {
            if (Preferences.isTtsEnabled(this)) {
                // QUEUE_FLUSH replaces any speech still queued, so the feedback plays first. The
                // explanation below is then appended with QUEUE_ADD.
                textToSpeech.speak("Correct Answer", TextToSpeech.QUEUE_FLUSH, null, "answerFeedback");
            }
        } else {
            if (Preferences.isTtsEnabled(this)) {
                textToSpeech.speak("Wrong Answer", TextToSpeech.QUEUE_FLUSH, null, "answerFeedback");
            }
        }

        // Check if related explanations
        String sc = explanationText.getText().toString();
        // The explanation is read back from the TextView. loadBookmark sets it to "" when no entry
        // exists, so nothing is queued in that case.
        if (Preferences.isTtsEnabled(this) && !sc.isEmpty()) {// Check if explanation exists
            speechText = "व्याख्या :- ";
            // A stored "_" is a placeholder and is spoken as a fixed Hindi message instead.
            if (sc.equals("_")) {
                sc = "व्याख्या उपलब्ध नहीं।";
            }
            speechText += sc;

            // Replace specific terms for better pronunciation
            speechText = speechText.replaceAll("-III", "three")
                    .replaceAll("-II", "two")
                    .replaceAll("-I", "One")
                    .replaceAll("ई.", "इसवी")
                    .replaceAll("पू.", "पूर्व");

            // Speak immediately
            isSpeakingDescription = true;
            // QUEUE_ADD makes the explanation follow the feedback rather than cut it off.
            textToSpeech.speak(speechText, TextToSpeech.QUEUE_ADD, null, "description");
        }

    }

    /**
     * direction is added to currentIndex and the result is clamped. For example, at index 0 with
     * direction -1, the index stays 0 and the same bookmark reloads. The rows are made clickable
     * before the empty check, so they stay unlocked even on an early return.
     */
    public final void moveToQuestion(int direction) {
        question.startAnimation(animation1);
        linearLayout1.setClickable(true);
        linearLayout2.setClickable(true);
        linearLayout3.setClickable(true);
        linearLayout4.setClickable(true);


        if (bookmarkKeys == null || bookmarkKeys.isEmpty()) {
            Toast.makeText(this, "No bookmarks available", Toast.LENGTH_SHORT).show();
            return;
        }

        // Update index
        currentIndex += direction;
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= bookmarkKeys.size()) {
            currentIndex = bookmarkKeys.size() - 1;
        }

        // Update button states
        previousButton.setEnabled(currentIndex > 0);
        nextButton.setEnabled(currentIndex < bookmarkKeys.size() - 1);

        // Reset backgrounds to default
        linearLayout1.setBackgroundResource(R.drawable.layout_bg4);
        linearLayout2.setBackgroundResource(R.drawable.layout_bg4);
        linearLayout3.setBackgroundResource(R.drawable.layout_bg4);
        linearLayout4.setBackgroundResource(R.drawable.layout_bg4);

        linearLayout5.setVisibility(View.GONE);
        // loadBookmark already speaks when TTS is on. The QUEUE_FLUSH call below replaces that
        // utterance with buildSpeechText output, without the dash replacements and with a null
        // utterance id.
        loadBookmark(bookmarkKeys.get(currentIndex));


        // Check if TTS is enabled before speaking
        if (Preferences.isTtsEnabled(this) && textToSpeech != null) {

            // Collect speech text
            String text = buildSpeechText();

            // Speak immediately
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            invalidateOptionsMenu(); // Refresh the menu icons
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void highlightOption(RelativeLayout linearLayout, String optionText, String x) {
        if (optionText.equals(x)) {
            linearLayout.setBackgroundResource(R.drawable.layout_bg1);
        } else {
            linearLayout.setBackgroundResource(Objects.equals(linearLayout.getBackground().getConstantState(), getResources().getDrawable(R.drawable.layout_bg1).getConstantState()) ? R.drawable.layout_bg3 : R.drawable.layout_bg4);
        }
        linearLayout5.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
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
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        if (correctSound != null && correctSound.isPlaying()) {
            correctSound.pause();
        }
        if (wrongSound != null && wrongSound.isPlaying()) {
            wrongSound.pause();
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
        // Check if TTS is enabled before speaking
        if (Preferences.isTtsEnabled(this)) {
            if (textToSpeech != null) {
                textToSpeech.speak(isSpeakingDescription ? speechText : speechText, TextToSpeech.QUEUE_FLUSH, null, isSpeakingDescription ? "description" : "question");
            }
        }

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
        if (adManager != null) {
            adManager.pauseBanner();
        }

    }

    // Handle menu item selections ///////////////////////////////
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            // Open the rating link
            String MARKET_URL = getString(R.string.gp);

            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(MARKET_URL));
            startActivity(rateIntent);
            return true;
        } else if (id == R.id.action_tts2) {

            boolean isEnabled = Preferences.isTtsEnabled(this);
            Preferences.setTtsEnabled( this,!isEnabled);

            if (isEnabled) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    invalidateOptionsMenu();
                }

            } else {
                // Speak immediately
                if (textToSpeech != null) {
                    String text = buildSpeechText();
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                    invalidateOptionsMenu();
                }

            }
            // Update toggle state and menu icon

            item.setIcon(Preferences.isTtsEnabled(this) ? R.drawable.speaker16_on : R.drawable.speaker16_off);

            return true;
        } else if (id == R.id.sound) {
            // Toggle sound state and handle MediaPlayer volume
            boolean newState = !Preferences.isSoundEnabled(this);
            Preferences.setSoundEnabled(this,newState);

            // Volume is set alongside the stored flag, so clips already playing go silent or
            // become audible right away.
            if (newState) {
                if (correctSound != null) correctSound.setVolume(1.0f, 1.0f);
                if (wrongSound != null) wrongSound.setVolume(1.0f, 1.0f);

            } else {
                if (correctSound != null) correctSound.setVolume(0.0f, 0.0f);
                if (wrongSound != null) wrongSound.setVolume(0.0f, 0.0f);
            }

            // Update toggle state and menu icon
            item.setIcon(Preferences.isSoundEnabled(this) ? R.drawable.volume_up : R.drawable.volume_off);

            return true;

        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
