/*
 * Shows the level list for one chapter of the first polity set. The chapter comes from the static
 * polity_one_main.selectedChapter: onCreate reads it, the saved-state bundle carries it across
 * recreation, and onBackPressed resets it to 0. onCreate maps that chapter to a SharedPreferences
 * file and an array of level titles, then hands both to a TopicListAdapter whose item clicks go to
 * a MenuNavigator. The AdHelper built in onCreate is driven from the lifecycle callbacks, and the
 * options menu offers the same four actions as the sibling polity screens.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

import share.AppShareHelper;

import android.content.Context;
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

public class polity_one_level extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance; it is reassigned only when the chapter
     * matches one of the branches in onCreate.
     */
    public static String[] levelTitles;
    public AdHelper bannerAd;
    /**
     * Zeroed in onBackPressed; nothing else in this file reads or writes it.
     */
    public static int selectedLevel=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This restore has to run before the branch chain below, which reads selectedChapter;
        // otherwise a recreated process would show whatever chapter the static happens to hold, 0
        // by default.
        if (savedInstanceState != null) {
            polity_one_main.selectedChapter = savedInstanceState.getInt("selectedChapter", polity_one_main.selectedChapter);
        }
        setContentView(R.layout.force_recycler);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) TextHelper.setDisplayHomeAsUp(actionBar, true);

        FrameLayout adContainer = findViewById(R.id.adView);
        bannerAd = new AdHelper(this, adContainer);
        // Level list and saved progress depend on the chapter picked in polity_one_main
        SharedPreferences prefs = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);
        // Chapter index i opens the file "polity_one_level_" + (i + 1), so each chapter keeps its
        // own progress; for example chapter 7 opens "polity_one_level_8" and lists 14 levels,
        // while chapter 5 opens "polity_one_level_6" with 2.
        if (polity_one_main.selectedChapter == 0) {
            prefs = getSharedPreferences("polity_one_level_1", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        }else if (polity_one_main.selectedChapter == 1) {
            prefs = getSharedPreferences("polity_one_level_2", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8"};
        }else if (polity_one_main.selectedChapter == 2) {
            prefs = getSharedPreferences("polity_one_level_3", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        }else if (polity_one_main.selectedChapter == 3) {
            prefs = getSharedPreferences("polity_one_level_4", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        }else if (polity_one_main.selectedChapter == 4) {
            prefs = getSharedPreferences("polity_one_level_5", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        }else if (polity_one_main.selectedChapter == 5) {
            prefs = getSharedPreferences("polity_one_level_6", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        }else if (polity_one_main.selectedChapter == 6) {
            prefs = getSharedPreferences("polity_one_level_7", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        }else if (polity_one_main.selectedChapter == 7) {
            prefs = getSharedPreferences("polity_one_level_8", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14"};
        }else if (polity_one_main.selectedChapter == 8) {
            prefs = getSharedPreferences("polity_one_level_9", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }else if (polity_one_main.selectedChapter == 9) {
            prefs = getSharedPreferences("polity_one_level_10", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if (polity_one_main.selectedChapter == 10) {
            prefs = getSharedPreferences("polity_one_level_11", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14"};
        }else if (polity_one_main.selectedChapter == 11) {
            prefs = getSharedPreferences("polity_one_level_12", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        }else if (polity_one_main.selectedChapter == 12) {
            prefs = getSharedPreferences("polity_one_level_13", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if (polity_one_main.selectedChapter == 13) {
            prefs = getSharedPreferences("polity_one_level_14", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }
        // For a chapter outside 0 to 13, prefs stays on "default_prefs" and levelTitles keeps the
        // array left by an earlier call. On the very first call it is still null, so the error
        // below is logged and no adapter is attached.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.setFixedSize(recyclerView);
                if (levelTitles != null && levelTitles.length > 0) {
                    TopicListAdapter adapter = new TopicListAdapter(levelTitles, prefs);
                recyclerView.setAdapter(adapter);
                    // The listener is assigned after setAdapter; the value 22 is passed to
                    // MenuNavigator unchanged and is not read anywhere else in this file.
                    adapter.itemClickListener = new MenuNavigator(this, 22);
            } else {
                    Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
                Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        // On each resume, after the superclass call, an interstitial is requested first, then the
        // banner is loaded and resumed.
        super.onResume();
        if (bannerAd != null)
            bannerAd.loadInterstitial();
        if (bannerAd != null) {
            bannerAd.loadBanner();
            bannerAd.resumeBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner is destroyed after the superclass call, the reverse of the order used in
        // polity_one_main.
        if (bannerAd != null)
            bannerAd.destroyBanner();
    }

    /**
     * Inflate the menu.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared chapter index under the same key that onCreate reads back, so a
        // recreated screen shows the same chapter's levels.
        outState.putInt("selectedChapter", polity_one_main.selectedChapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Of the inflated main_menu items, only these four ids are passed to MenuItems.showOnly.
        MenuItems.showOnly(menu, R.id.action_play_store, R.id.action_quiz_blogs, R.id.action_score, R.id.action_app);
        return true;
    }

    /**
     * Handle ActionBar item clicks.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the Play Store and quiz-blog branches set intent. The score and share branches
        // return early, and any other id returns the superclass result.
        Intent intent = null;
        if (itemId == R.id.action_play_store) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.url_play_store)));
        } else if (itemId == R.id.action_quiz_blogs) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "polity");
        } else if (itemId==R.id.action_score) {
            ScoreDialogFragment dialog = new ScoreDialogFragment();
            dialog.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        else if (itemId==R.id.action_app) {
            AppShareHelper.shareApp(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        if (intent != null) {
            startActivity(intent);
        }
        return true;
    }


    /**
     * Handle back navigation for ActionBar Up button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar Up button through onBackPressed, so both paths reset the shared
        // indexes and reopen the chapter list.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The superclass call runs first. Both static indexes are then zeroed, so a later level
        // screen starts from chapter 0 unless a new chapter is set, and polity_one_main is started
        // with a fresh intent.
        super.onBackPressed();
        selectedLevel = 0;
        polity_one_main.selectedChapter  = 0;
        Intent intent = new Intent(getApplicationContext(), polity_one_main.class);
        startActivity(intent);
    }
}
