/*
 * Lists the levels of the ancient-history chapter whose index is in ancient_main.selectedIndex,
 * and gives the list adapter that chapter's own preferences file. The chapter index is saved in
 * onSaveInstanceState and read back at the start of onCreate, before it is used to name the file.
 * Back clears both static indexes and starts ancient_main again. The AdHelper banner follows the
 * lifecycle: it is loaded and resumed in onResume, paused in onPause and destroyed in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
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
 * Level list of the ancient history chapter picked in ancient_main. A tap stores the level in
 * selectedLevel and opens ancient_quiz, which starts at question 10 * selectedLevel.
 */
public class ancient_level extends AppCompatActivity {
    /**
     * Created in onCreate. The lifecycle methods test it for null before each banner call.
     */
    public AdHelper adManager;
    /**
     * Zero-based row position in levels. QuizActionClickListener reads it for the error report.
     */
    public static int selectedLevel = 0;
    /**
     * Static, so the list of an earlier visit stays until the next onCreate replaces it.
     */
    public static String[] levels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, the saved chapter index is put back before it names the preferences
        // file. The default keeps the current static value when the key is absent. Example: with
        // index 2 saved and restored, the file is ancient_level_3.
        if (savedInstanceState != null) {
            ancient_main.selectedIndex = savedInstanceState.getInt("selectedIndex", ancient_main.selectedIndex);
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

        // The banner helper is given the adView container from the h_m_main layout.
        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // Chapter index n keeps its progress in "ancient_level_(n+1)", like the other level
        // screens. The number of levels per chapter is not in the sources; every chapter lists
        // two.
        SharedPreferences prefs = getSharedPreferences("ancient_level_" + (ancient_main.selectedIndex + 1), MODE_PRIVATE);
        // Rebuilt on each onCreate, so a tapped row position indexes this array: position 0 is
        // "Level - 1" and position 1 is "Level - 2".
        levels = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // TextHelper.setupRecycler prepares the list before the adapter is attached.
            TextHelper.setupRecycler(recyclerView);
            TopicListAdapter adapter = new TopicListAdapter(levels, prefs);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = position -> {
                // Set before the start so the quiz sees the level chosen on this tap.
                selectedLevel = position;
                startActivity(new Intent(getApplicationContext(), ancient_quiz.class));
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", ancient_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Of the inflated menu, only the feedback, bookmarks, share and chart items are left
        // visible.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the feedback and bookmarks branches leave an intent for the shared startActivity at
        // the end. The share and chart branches return first.
        Intent intent;
        final int id = item.getItemId();
        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Bookmarks opened from this screen are listed under the "history" source.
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
        // Up runs the same reset and restart as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, both static indexes return to 0 and ancient_main is
        // started. Example: leaving chapter index 3, level 1 sets both to 0.
        super.onBackPressed();
        selectedLevel = 0;
        ancient_main.selectedIndex = 0;
        startActivity(new Intent(getApplicationContext(), ancient_main.class));
    }

    @Override
    public final void onDestroy() {
        // The banner is torn down before super.onDestroy.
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
        if (adManager != null) {
            // A banner is loaded on every resume, then resumed.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
