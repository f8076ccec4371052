/*
 * Shows a two-row level list for the modern history chapter held in modern_main.counter, and backs
 * both rows with that chapter's own SharedPreferences file. The chapter index is the only state
 * carried across recreation: onSaveInstanceState writes it, and onCreate reads it back before it
 * builds the preferences file name. Back and Up share one path that resets the static selection
 * and reopens modern_main. The banner follows the lifecycle: it is loaded and resumed in onResume,
 * paused in onPause and destroyed in onDestroy.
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
 * Level list of the modern history chapter picked in modern_main (modern_main.counter). A
 * tap goes through MenuNavigator kind 17, which stores selectedLevel and opens modern_quiz
 * through adManager's interstitial.
 */
public class modern_level extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * Zero-based row position in levelNames, written by MenuNavigator before the quiz starts.
     */
    public static int selectedLevel = 0;
    /**
     * Static, so the list of an earlier visit stays until the next onCreate replaces it.
     */
    public static String[] levelNames;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chapter is restored before the preferences name is built. A new process starts
        // static fields at their initial values, so without this a saved chapter would fall back
        // to 0 and open another chapter's progress file.
        if (savedInstanceState != null) {
            modern_main.counter = savedInstanceState.getInt("counter", modern_main.counter);
        }
        setContentView(R.layout.h_m_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // Chapter index n keeps its progress in "modern_level_(n+1)", like the other level
        // screens. The number of levels per chapter is not in the sources; every chapter lists
        // two.
        SharedPreferences prefs = getSharedPreferences("modern_level_" + (modern_main.counter + 1), MODE_PRIVATE);
        // With modern_main.counter at 2, the progress file opened just above is "modern_level_3",
        // and both rows read it through the adapter.
        levelNames = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Without the list view nothing on the screen can be tapped, so only the toolbar and
        // banner stay up and an error is logged.
        if (recyclerView != null) {
            TextHelper.setupRecycler(recyclerView);
            TopicListAdapter adapter = new TopicListAdapter(levelNames, prefs);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = new MenuNavigator(this, 17);
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same "counter" key.
        outState.putInt("counter", modern_main.counter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu resource is inflated whole, then narrowed to the four ids passed here,
        // which are the same ids handled in onOptionsItemSelected.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();
        // Feedback and bookmarks only build an intent and fall through to the single startActivity
        // at the end. Share and chart do their work inline and return early, and unknown ids go to
        // the superclass before any intent is started.
        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // This screen passes "history" under "source", while physics_level passes "science"
            // under the same key.
            intent.putExtra("source", "history");
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so both routes reset the same static state and open
        // modern_main.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super runs first and closes this screen. The statics are then set back to 0 so the next
        // chapter pick starts from a clean selection, and modern_main is started explicitly
        // instead of being left to the back stack.
        super.onBackPressed();
        selectedLevel = 0;
        modern_main.counter = 0;
        startActivity(new Intent(getApplicationContext(), modern_main.class));
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The quiz opens through an interstitial, so one is requested on every resume.
        if (adManager != null) {
            adManager.loadInterstitial();
        }
        // The same field is checked twice. The interstitial is requested before the banner is
        // loaded and resumed.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
