/*
 * Shows the level list for one section of the third polity set. The section comes from the static
 * polity_three_main.sectionIndex: onCreate reads it, the saved-state bundle carries it across
 * recreation, and onBackPressed resets it to 0 before reopening polity_three_main. Each section
 * index from 0 to 11 maps to its own SharedPreferences file and level-title array, which are
 * handed to a TopicListAdapter whose item clicks go to a MenuNavigator. Lifecycle callbacks drive
 * the AdHelper created in onCreate, and the options menu offers the same four actions as the other
 * polity screens.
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

public class polity_three_level extends AppCompatActivity {
    /**
     * Static and reassigned only by a matching branch in onCreate, so it can still hold an earlier
     * section's titles.
     */
    public static String[] levelTitles;
    public AdHelper bannerAd;
    /**
     * Zeroed in onBackPressed; not read anywhere in this file.
     */
    public static int selectedLevel=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This restore has to come before the branch chain below, which reads sectionIndex;
        // without it a recreated process would use whatever value the static holds there and show
        // another section's levels.
        if (savedInstanceState != null) {
            polity_three_main.sectionIndex = savedInstanceState.getInt("sectionIndex", polity_three_main.sectionIndex);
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
        // Level list and saved progress depend on the section picked in polity_three_main
        SharedPreferences prefs = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);
        // Section index i opens "polity_three_level_" + (i + 1); for example section 8 opens
        // "polity_three_level_9" and lists a single level, while section 0 opens
        // "polity_three_level_1" and lists 16.
        if (polity_three_main.sectionIndex == 0) {
            prefs = getSharedPreferences("polity_three_level_1", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15", "Level - 16"};
        }else if (polity_three_main.sectionIndex == 1) {
            prefs = getSharedPreferences("polity_three_level_2", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        }else if (polity_three_main.sectionIndex == 2) {
            prefs = getSharedPreferences("polity_three_level_3", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8"};
        }else if (polity_three_main.sectionIndex == 3) {
            prefs = getSharedPreferences("polity_three_level_4", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if (polity_three_main.sectionIndex == 4) {
            prefs = getSharedPreferences("polity_three_level_5", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        }else if (polity_three_main.sectionIndex == 5) {
            prefs = getSharedPreferences("polity_three_level_6", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        }else if (polity_three_main.sectionIndex == 6) {
            prefs = getSharedPreferences("polity_three_level_7", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }else if (polity_three_main.sectionIndex == 7) {
            prefs = getSharedPreferences("polity_three_level_8", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        }else if (polity_three_main.sectionIndex == 8) {
            prefs = getSharedPreferences("polity_three_level_9", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        }else if (polity_three_main.sectionIndex == 9) {
            prefs = getSharedPreferences("polity_three_level_10", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if (polity_three_main.sectionIndex == 10) {
            prefs = getSharedPreferences("polity_three_level_11", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12"};
        }else if (polity_three_main.sectionIndex == 11) {
            prefs = getSharedPreferences("polity_three_level_12", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11"};
        }
        // For a section outside 0 to 11, prefs stays on "default_prefs" and levelTitles is left as
        // it was. If it is still null or empty, the error below is logged and no adapter is
        // attached.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.setFixedSize(recyclerView);
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, prefs);
                recyclerView.setAdapter(adapter);
                // The value 24 is passed to MenuNavigator unchanged and is not interpreted in this
                // file.
                adapter.itemClickListener = new MenuNavigator(this, 24);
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
        // On each resume, after the superclass call, an interstitial is requested, then the banner
        // is loaded and resumed.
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
        // The banner is destroyed after the superclass call, matching polity_one_level.
        super.onDestroy();
        if (bannerAd != null)
            bannerAd.destroyBanner();
    }

    /**
     * Inflate the menu.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the chosen section survives activity
        // recreation.
        outState.putInt("sectionIndex", polity_three_main.sectionIndex);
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
        // intent stays null for the score and share branches, which return early; unmatched ids go
        // to the superclass and return its result.
        Intent intent = null;
        if (itemId == R.id.action_play_store) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.url_play_store)));
        } else if (itemId == R.id.action_quiz_blogs) {
            // This screen passes the same "polity" source value as the first polity set's screens.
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
        // The Up button and the back key share onBackPressed, so both reset the indexes and reopen
        // the section list.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // After the superclass call, both static indexes are zeroed and polity_three_main is
        // started with a fresh intent.
        super.onBackPressed();
        selectedLevel = 0;
        polity_three_main.sectionIndex   = 0;
        Intent intent = new Intent(getApplicationContext(), polity_three_main.class);
        startActivity(intent);
    }
}
