/*
 * Lists the two levels of the physics chapter held in physics_main.counter, and reads completion
 * state from a per-chapter SharedPreferences file handed to TopicListAdapter. The chapter index
 * survives recreation through the "counter" key, written in onSaveInstanceState and read at the
 * top of onCreate. Back and Up share one path that zeroes selectedLevel and physics_main.counter
 * and reopens physics_main. The banner in adManager is loaded and resumed on resume, paused on
 * pause and destroyed on destroy, and an interstitial is requested on each resume.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.MenuNavigator;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Level list of the physics chapter picked in physics_main (physics_main.counter), written like
 * physics_main. A tap goes through MenuNavigator kind 19, which stores selectedLevel and opens
 * physics_quiz through adManager's interstitial.
 */
public class physics_level extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * Zero-based row position in levelTitles, written by MenuNavigator before the quiz starts.
     */
    public static int selectedLevel = 0;
    /**
     * Static and replaced in each onCreate, so the titles from an earlier visit stay readable
     * until this screen is created again.
     */
    public static String[] levelTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Without this restore, a recreated process would start physics_main.counter at its
            // initial value and open the wrong chapter's progress file below.
            physics_main.counter = savedInstanceState.getInt("counter", physics_main.counter);
        }
        // This layout supplies the ids toolbar, bannerAdLayout and recycler_view, which are read
        // below and differ from the ids in modern_level's layout.
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerAdLayout);
        adManager = new AdHelper(this, bannerContainer);

        // Chapter index n keeps its progress in "physics_level_(n+1)", like the other level
        // screens. The number of levels per chapter is not in the sources; every chapter lists
        // two.
        SharedPreferences sharedPreferences = getSharedPreferences("physics_level_" + (physics_main.counter + 1), MODE_PRIVATE);
        // With physics_main.counter at 0, the file opened just above is "physics_level_1", and
        // both rows share it through the adapter.
        levelTitles = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A missing list view only logs an error, which leaves the screen with a toolbar and
        // banner but no levels to tap.
        if (recyclerView != null) {
            TextHelper.setupRecycler(recyclerView);
            TopicListAdapter adapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = new MenuNavigator(this, 19);
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        // Each branch starts its own activity or dialog and returns at once. Only ids that none of
        // the branches match reach the superclass.
        if (id == R.id.action_rate) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.market_url)));
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_question_bank) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The bookmark screen gets "science" under "source", where modern_level sends
            // "history" under the same key.
            intent.putExtra("source", "science");
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        if (id == R.id.action_score) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed so both routes reset the statics and reopen
        // physics_main.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super closes this screen first. Zeroing selectedLevel and physics_main.counter
        // afterwards means the chapter list starts from a clean selection, and physics_main is
        // started explicitly.
        super.onBackPressed();
        selectedLevel = 0;
        physics_main.counter = 0;
        startActivity(new Intent(getApplicationContext(), physics_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "counter" key that onCreate reads back.
        outState.putInt("counter", physics_main.counter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu is narrowed to the four ids passed here, which are the ones
        // onOptionsItemSelected handles.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_question_bank, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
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
        // The quiz opens through an interstitial, so one is requested on every resume.
        if (adManager != null) {
            // Unlike modern_level, a single null check covers the interstitial request and the
            // banner load and resume.
            adManager.loadInterstitial();
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
