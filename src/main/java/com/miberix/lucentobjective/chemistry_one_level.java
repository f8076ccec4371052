/*
 * Lists two levels for the chapter held in the static chemistry_one_main.chapterIndex, and opens a
 * quiz for the one that is tapped. onCreate first restores that chapter from the saved bundle,
 * then opens the chapter's own preferences file and hands it with the titles to TopicListAdapter.
 * A tap writes the static levelIndex before chemistry_one_quiz starts, so the quiz screen reads
 * both indices from shared static state rather than from intent extras. Back clears both indices
 * and starts chemistry_one_main again.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Level list for one chapter of the first chemistry section, written like chemistry_two_level.
 * The chapter is taken from chemistry_one_main.chapterIndex when this screen is created; a tap
 * stores the level in levelIndex and opens chemistry_one_quiz.
 */
public class chemistry_one_level extends AppCompatActivity {

    /**
     * Position of the tapped level. It is set before chemistry_one_quiz starts and reset to 0 on
     * back.
     */
    public static int levelIndex = 0;
    /**
     * Static and rebuilt on every onCreate, so it always holds the two titles given below.
     */
    public static String[] levelTitles;
    public AdHelper adController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static index is lost if the process is recreated; the value written in
        // onSaveInstanceState comes back here. The current static value is the default when the
        // key is absent.
        if (savedInstanceState != null) {
            chemistry_one_main.chapterIndex = savedInstanceState.getInt("chapterIndex", chemistry_one_main.chapterIndex);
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

        // Chapter n keeps its progress in "chemistry_one_level_(n+1)", like chemistry_two_level.
        // The number of levels per chapter is not in the sources; every chapter lists two.
        SharedPreferences sharedPreferences = getSharedPreferences("chemistry_one_level_" + (chemistry_one_main.chapterIndex + 1), MODE_PRIVATE);
        // The adapter gets one row per title, so adding a level means adding a title here.
        levelTitles = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.setupRecycler(recyclerView);
            TopicListAdapter adapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);
            // The listener is a public field set after setAdapter, so it must be assigned before
            // the user can tap a row.
            adapter.itemClickListener = position -> {
                levelIndex = position;
                Intent i = new Intent(getApplicationContext(), chemistry_one_quiz.class);
                startActivity(i);
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent browserIntent;
        int id = item.getItemId();
        // These ids come from menu_common, inflated in onCreateOptionsMenu; any other id falls
        // through to the superclass.
        if (id == R.id.action_rate_app) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getString(R.string.url_play_store)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_pyq) {
            browserIntent = new Intent(getApplicationContext(), q_b_activity.class);
            browserIntent.putExtra("source", "science");
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_score) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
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
        // super finishes this screen first; the indices are then cleared so chemistry_one_main,
        // started next, begins from chapter 0.
        super.onBackPressed();
        levelIndex = 0;
        chemistry_one_main.chapterIndex = 0;
        Intent i = new Intent(getApplicationContext(), chemistry_one_main.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same "chapterIndex" key.
        outState.putInt("chapterIndex", chemistry_one_main.chapterIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adController != null) adController.destroyBanner();
    }

    /**
     * Each return to the foreground loads a fresh banner and then resumes it; onPause only pauses
     * it.
     */
    @Override
    public final void onResume() {
        super.onResume();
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
