/*
 * Shows the level list for the chapter chosen on in_geo_one_main. The chapter index arrives
 * through in_geo_one_main's static selectedPart and picks both the level titles and the
 * SharedPreferences file handed to TopicListAdapter. That index is written to the saved-instance
 * bundle and read back in onCreate, so a recreated screen shows the same chapter. Back and up
 * reset the index to 0 on both classes and return to in_geo_one_main. The banner runs through an
 * AdHelper that is loaded and resumed in onResume, paused in onPause and destroyed in onDestroy.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class in_geo_one_level extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * Reset to 0 together with in_geo_one_main.selectedPart on back press.
     */
    public static int selectedPart = 0;
    /**
     * Static, so it outlives this activity: if the index matches none of the branches in onCreate,
     * the titles from the previous visit stay in place.
     */
    public static String[] levelTitles;

    /**
     * Initializes the activity layout.
     * It loads the appropriate set of level titles and corresponding SharedPreferences
     * based on the selected part from the main menu.
     * Also, initializes an ad banner and sets up the RecyclerView for displaying levels.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring before the branch below lets a recreated screen pick the same chapter; when
        // there is no bundle, the static value set by in_geo_one_main is used, and that value is
        // also the fallback for a missing key.
        if (savedInstanceState != null) {
            in_geo_one_main.selectedPart = savedInstanceState.getInt("selectedPart", in_geo_one_main.selectedPart);
        }
        setContentView(R.layout.h_m_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Toolbar creation
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // default_prefs is used only when the index is outside 0 to 10.
        SharedPreferences defaultPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        SharedPreferences myPrefs = defaultPreferences;

        // Each index n from 0 to 10 picks the file in_geo_one_level_(n+1) and a fixed count of
        // levels, e.g. index 3 gives in_geo_one_level_4 with fifteen titles; the eleven branches
        // line up with the eleven chapterTitles of in_geo_one_main.
        if (in_geo_one_main.selectedPart == 0) {
            myPrefs = getSharedPreferences("in_geo_one_level_1", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15", "Level - 16", "Level - 17", "Level - 18", "Level - 19", "Level - 20"};

        } else if (in_geo_one_main.selectedPart == 1) {
            myPrefs = getSharedPreferences("in_geo_one_level_2", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9"};
        } else if (in_geo_one_main.selectedPart == 2) {
            myPrefs = getSharedPreferences("in_geo_one_level_3", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (in_geo_one_main.selectedPart == 3) {
            myPrefs = getSharedPreferences("in_geo_one_level_4", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15"};
        } else if (in_geo_one_main.selectedPart == 4) {
            myPrefs = getSharedPreferences("in_geo_one_level_5", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (in_geo_one_main.selectedPart == 5) {
            myPrefs = getSharedPreferences("in_geo_one_level_6", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        } else if (in_geo_one_main.selectedPart == 6) {
            myPrefs = getSharedPreferences("in_geo_one_level_7", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (in_geo_one_main.selectedPart == 7) {
            myPrefs = getSharedPreferences("in_geo_one_level_8", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        } else if (in_geo_one_main.selectedPart == 8) {
            myPrefs = getSharedPreferences("in_geo_one_level_9", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        } else if (in_geo_one_main.selectedPart == 9) {
            myPrefs = getSharedPreferences("in_geo_one_level_10", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (in_geo_one_main.selectedPart == 10) {
            myPrefs = getSharedPreferences("in_geo_one_level_11", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        }

        // Set up the RecyclerView for the levels
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        if (recyclerView != null) {
            TextHelper.prepareView(recyclerView);
            // Guards against an empty or never-set title list: the list then gets no adapter and
            // only an error is logged.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, myPrefs);
                recyclerView.setAdapter(adapter);
                // The click listener is set on the adapter after it is attached, and clicks go to
                // a MenuNavigator that is given this activity.
                adapter.itemClickListener = new MenuNavigator(this, 9);
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    /**
     * Handles menu item selections in the toolbar.
     * Depending on the selected item, it may navigate to:
     * - A feedback link
     * - Bookmarked questions
     * - App share intent
     * - Score chart dialog
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        // Branches that build an intent fall through to the shared startActivity below; share and
        // chart return early, and unknown ids go to super.
        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));

        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Bookmarks open with source "geo", the same value that in_geo_one_main and
            // in_geo_main pass.
            intent.putExtra("source", "geo");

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

    /**
     * Handles back navigation from the toolbar's up button.
     * Triggers the system back behavior.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles system back press. Resets selected part and launches main activity.
     */
    @Override
    public final void onBackPressed() {
        // Both static indexes return to 0, so the list starts from the first chapter until
        // in_geo_one_main sets the index again.
        selectedPart = 0;
        in_geo_one_main.selectedPart = 0;
        // There is no super call and no flags: in_geo_one_main is started as a new activity,
        // and this screen finishes itself.
        Intent intent = new Intent(getApplicationContext(), in_geo_one_main.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inflates the options menu in the toolbar.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves in_geo_one_main's index under the key that onCreate reads back.
        outState.putInt("selectedPart", in_geo_one_main.selectedPart);
    }

    /**
     * Narrows the shared menu resource to feedback, bookmarks, share and chart.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    /**
     * Destroys the banner ad and other resources when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        // Here super.onDestroy runs before the banner is destroyed.
        super.onDestroy();
        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    /**
     * Pauses banner ads when activity is not visible.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * Loads interstitial and banner ads, and resumes banner ad when activity resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The interstitial is requested first, then the banner is loaded and resumed, all
            // through the AdHelper built in onCreate.
            adManager.loadInterstitial();
        }

        if (adManager != null) {
            adManager.loadBanner();

            adManager.resumeBanner();
        }
    }
}
