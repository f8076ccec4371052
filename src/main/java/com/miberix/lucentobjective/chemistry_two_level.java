/*
 * Shows the levels of the chapter chosen on chemistry_two_main and opens chemistry_two_quiz for
 * the tapped level. The chapter comes from the static chemistry_two_main.chapterIndex, which is
 * also written into the saved state and read back in onCreate, so a recreated screen picks the
 * same chapter. That index selects both the level titles and the preferences file the
 * TopicListAdapter reads, and the tapped position is left in levelIndex. Back resets both statics
 * to 0 and starts chemistry_two_main again. The lifecycle hooks drive AdHelper, and every resume
 * requests an interstitial.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;

import share.AppShareHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class chemistry_two_level extends AppCompatActivity {

    /**
     * Position of the tapped level. It is set before chemistry_two_quiz starts and reset to 0
     * on back.
     */
    public static int levelIndex=0;
    /**
     * Static and never cleared here: when chapterIndex matches no branch below, the array from the
     * last chapter shown stays in place, and it is null only if no chapter has been shown yet in
     * this process.
     */
    public static String[] levelTitles;
    public AdHelper adController;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity gets a saved state; the saved value replaces the static, which
        // a restarted process would hold at 0, and the current static is the fallback if the key
        // is absent.
        if (savedInstanceState != null) {
            chemistry_two_main.chapterIndex = savedInstanceState.getInt("chapterIndex", chemistry_two_main.chapterIndex);
        }
        setContentView(R.layout.activity_recyclerview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeButton(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        adController = new AdHelper(this, bannerContainer);

        // Each chapter has its own progress preferences and level list
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        // The fallback file above stays in use only when chapterIndex is not 0, 1 or 2.
        if(chemistry_two_main.chapterIndex==0) {
            // The file suffix is chapterIndex + 1: chapter 0 reads chemistry_two_level_1, and
            // chapter 2 reads chemistry_two_level_3 with 27 titles; the 36, 37 and 27 titles set
            // how many levels each chapter offers.
            sharedPreferences = getSharedPreferences("chemistry_two_level_1", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8",
                    "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15", "Level - 16",
                    "Level - 17", "Level - 18", "Level - 19", "Level - 20", "Level - 21", "Level - 22", "Level - 23", "Level - 24",
                    "Level - 25", "Level - 26", "Level - 27", "Level - 28", "Level - 29", "Level - 30", "Level - 31", "Level - 32",
                    "Level - 33", "Level - 34", "Level - 35", "Level - 36"};
        }else if(chemistry_two_main.chapterIndex==1){
            sharedPreferences = getSharedPreferences("chemistry_two_level_2", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7",
                    "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14",
                    "Level - 15", "Level - 16", "Level - 17", "Level - 18", "Level - 19", "Level - 20", "Level - 21",
                    "Level - 22", "Level - 23", "Level - 24", "Level - 25", "Level - 26", "Level - 27", "Level - 28",
                    "Level - 29", "Level - 30", "Level - 31", "Level - 32", "Level - 33", "Level - 34", "Level - 35",
                    "Level - 36","Level - 37"};
        }else if(chemistry_two_main.chapterIndex==2){
            sharedPreferences = getSharedPreferences("chemistry_two_level_3", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7",
                    "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14",
                    "Level - 15", "Level - 16", "Level - 17", "Level - 18", "Level - 19", "Level - 20", "Level - 21",
                    "Level - 22", "Level - 23", "Level - 24", "Level - 25", "Level - 26", "Level - 27"};
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // This file sets no layout manager itself; that is left to TextHelper.setupRecycler.
            TextHelper.setupRecycler(recyclerView);
            // Guards the adapter against a null array, which occurs when no chapter branch has run
            // in this process.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles,sharedPreferences);
                recyclerView.setAdapter(adapter);
                // Example: tapping "Level - 5" stores 4 in levelIndex before chemistry_two_quiz
                // starts; the Intent carries no extra, so the two static fields are the whole
                // selection.
                adapter.itemClickListener = position -> {
                    levelIndex = position;
                    Intent i = new Intent(getApplicationContext(), chemistry_two_quiz.class);
                    startActivity(i);
                };
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent browserIntent;
        int id = item.getItemId();
        if (id == R.id.action_rate_app) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getString(R.string.url_play_store)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_pyq) {
            browserIntent = new Intent(getApplicationContext(), q_b_activity.class);
            browserIntent.putExtra("source","science");
            startActivity(browserIntent);
            return true;
        }  else if (id == R.id.action_score) {
            new ScoreDialogFragment().show(getSupportFragmentManager(),"ChartDialog");
            return true;
        } else if (id == R.id.action_share_app) {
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

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first and, with default handling, finishes this activity; the
        // resets and the new chemistry_two_main start then run on the way out.
        super.onBackPressed();
        levelIndex=0;
        // After this reset, a level screen opened without a fresh tap on the chapter list shows
        // chapter 0.
        chemistry_two_main.chapterIndex=0;
        Intent i = new Intent(getApplicationContext(), chemistry_two_main.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate, so the key "chapterIndex" must match in
        // both places.
        outState.putInt("chapterIndex", chemistry_two_main.chapterIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Here destroyBanner runs after super.onDestroy, the reverse of the order in
        // chemistry_two_main.
        if (adController != null) adController.destroyBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An interstitial load is requested on every resume, including the first one after
        // onCreate, and ahead of the banner load.
        if(adController!=null) adController.loadInterstitial();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adController != null) adController.pauseBanner();
    }
}
