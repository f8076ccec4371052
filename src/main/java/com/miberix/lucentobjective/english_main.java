/*
 * Shows the General English quiz sets as a scrolling list and opens english_quiz when one is
 * tapped. The tap handler writes the tapped index into the static selectedIndex before anything
 * else. It then adds a three-field stats string to the default SharedPreferences under a per-set
 * key, but only if that key is not there yet, and finally starts english_quiz. The toolbar menu,
 * back and up navigation all lead to other screens: back and up go to home. The banner ad is
 * driven through the activity lifecycle, and every resume also asks for an interstitial.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

import share.AppShareHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * List of 114 General English quiz sets. A tap stores a starting stats entry for the set if none
 * exists, then opens english_quiz.
 */
public class english_main extends AppCompatActivity {
    /**
     * The adapter reports an index for each tapped row, and that index becomes both selectedIndex
     * and the suffix of the stats key.
     */
    public static final String[] titles = {"General English - 1","General English - 2","General English - 3","General English - 4","General English - 5","General English - 6","General English - 7","General English - 8","General English - 9","General English - 10","General English - 11","General English - 12","General English - 13","General English - 14","General English - 15","General English - 16","General English - 17","General English - 18","General English - 19","General English - 20","General English - 21","General English - 22","General English - 23","General English - 24","General English - 25","General English - 26","General English - 27","General English - 28","General English - 29","General English - 30","General English - 31","General English - 32","General English - 33","General English - 34","General English - 35","General English - 36","General English - 37","General English - 38","General English - 39","General English - 40","General English - 41","General English - 42","General English - 43","General English - 44","General English - 45","General English - 46","General English - 47","General English - 48","General English - 49","General English - 50","General English - 51","General English - 52","General English - 53","General English - 54","General English - 55","General English - 56","General English - 57","General English - 58","General English - 59","General English - 60","General English - 61","General English - 62","General English - 63","General English - 64","General English - 65","General English - 66","General English - 67","General English - 68","General English - 69","General English - 70","General English - 71","General English - 72","General English - 73","General English - 74","General English - 75","General English - 76","General English - 77","General English - 78","General English - 79","General English - 80","General English - 81","General English - 82","General English - 83","General English - 84","General English - 85","General English - 86","General English - 87","General English - 88","General English - 89","General English - 90","General English - 91","General English - 92","General English - 93","General English - 94","General English - 95","General English - 96","General English - 97","General English - 98","General English - 99","General English - 100","General English - 101","General English - 102","General English - 103","General English - 104","General English - 105","General English - 106","General English - 107","General English - 108","General English - 109","General English - 110","General English - 111","General English - 112","General English - 113","General English - 114"};
    /**
     * Static, so the chosen set outlives this screen. It is assigned before english_quiz is
     * started.
     */
    public static int selectedIndex = 0;
    /**
     * Built in onCreate around the layout's ad container; onResume, onPause and onDestroy then
     * drive the banner through it, each behind a null check.
     */
    public AdHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);

        // Puts the window in fullscreen mode; this runs after setContentView has set the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.quizToolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeAsUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adViewContainer);
        adManager = new AdHelper(this, adContainer);


        RecyclerView recyclerView = findViewById(R.id.StoryView);
        // If the layout has no StoryView, only an error is logged: the list stays empty and no
        // click handler is installed, so no quiz can be opened from here.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // This private "english_main" file goes only to the adapter; it is separate from the
            // default preferences that hold the stats entries.
            SharedPreferences sp = getSharedPreferences("english_main", Context.MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(titles, sp);
            recyclerView.setAdapter(adapter);

            adapter.itemClickListener = index -> {
                selectedIndex = index;

                SharedPreferences statsPrefs = PreferenceManager.getDefaultSharedPreferences(english_main.this);
                SharedPreferences.Editor editor = statsPrefs.edit();
                // Index 3 gives the key "english_stats+3".
                String statsKey = "english_stats" + "+" + selectedIndex;
                String statsValue = statsPrefs.getString(statsKey, null);

                // The entry is written only when the key is missing, so tapping a set again never
                // overwrites stats already stored for it.
                if (statsValue == null) {
                    // Taking the remainder modulo 86,400,000 (the milliseconds in one day) leaves
                    // the milliseconds since UTC midnight; 12:30 UTC gives 45,000,000, so the
                    // stored value is "45000000,0,10".
                    long currentTime = System.currentTimeMillis() % 86400000;
                    String data = currentTime + "," + 0 + "," + 10;
                    editor.putString(statsKey, data).apply();
                }

                // selectedIndex and the stats entry are both set before this line, so they are in
                // place by the time english_quiz starts.
                startActivity(new Intent(english_main.this, english_quiz.class));
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // About and query build an intent and fall through to the shared startActivity below.
        // Share and score do their work and return true at once, and any other item goes to the
        // superclass.
        int itemId = item.getItemId();
        Intent intent;

        if (itemId == R.id.action_about) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
        } else if (itemId == R.id.action_query) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The "english" source extra is passed along to q_b_activity.
            intent.putExtra("source","english");
        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(english_main.this);
            return true;
        }else if(itemId==R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back logic, so both lead to home.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance, clearing any activities
        // above it. super then runs the default back handling for this screen.
        Intent intent = new Intent(getApplicationContext(), home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            // Frees the banner when the screen is destroyed.
            adManager.destroyBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including each return from a quiz, so the interstitial and
        // banner are requested again each time.
        if (adManager != null) adManager.loadInterstitial();
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
