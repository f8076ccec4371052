/*
 * Level list for one topic of part two. onCreate takes the topic index from eco_two_main's static
 * selectedTopic, restoring it first from saved state when present, then picks that topic's level
 * titles and SharedPreferences file and shows them with TopicListAdapter. A tap stores the row in
 * the static levelIndex and starts eco_two_quiz. Back or up runs the default back handling, resets
 * both statics to 0 and starts eco_two_main. AdHelper loads a banner and an interstitial on
 * resume.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;
import app.quiz.ItemSelectListener;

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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class eco_two_level extends AppCompatActivity {
    /**
     * Position of the tapped level, kept static and reset to 0 on back.
     */
    public static int levelIndex;
    /**
     * Shared across instances and reassigned only when the topic matches a branch in onCreate.
     */
    public static String[] levelTitles;
    public AdHelper bannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The static may be back at 0 if the process was recreated, so the saved value is used
            // whenever the bundle holds it.
            eco_two_main.selectedTopic = savedInstanceState.getInt("selectedTopic", eco_two_main.selectedTopic);
        }
        setContentView(R.layout.activity_index_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeButton(actionBar, true);
        }
        FrameLayout adContainer = findViewById(R.id.adMobView);
        bannerHelper = new AdHelper(this, adContainer);
        SharedPreferences prefs = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);
        // Topics 0 to 5 match the six titles of eco_two_main. For example, topic 0 uses
        // eco_two_level_1 with 15 levels and topic 3 uses eco_two_level_4 with 2. Any other value
        // leaves levelTitles as an earlier onCreate set it, or null on first use, and prefs stays
        // on default_prefs.
        int topic = eco_two_main.selectedTopic;
        if (topic == 0) {
            prefs= getSharedPreferences("eco_two_level_1",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11","Level - 12","Level - 13","Level - 14","Level - 15"};
        } else if(topic == 1) {
            prefs= getSharedPreferences("eco_two_level_2",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7"};
        } else if(topic == 2) {
            prefs= getSharedPreferences("eco_two_level_3",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5"};
        } else if(topic == 3) {
            prefs= getSharedPreferences("eco_two_level_4",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2"};
        } else if(topic == 4) {
            prefs= getSharedPreferences("eco_two_level_5",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7"};
        } else if(topic == 5) {
            prefs= getSharedPreferences("eco_two_level_6",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8"};
        }
        RecyclerView recyclerView = findViewById(R.id.indexRecyclerview);
        if (recyclerView != null) {
            // List setup is delegated to TextHelper, as in eco_one_level.
            TextHelper.setupRecyclerView(recyclerView);
            if (levelTitles != null && levelTitles.length > 0) {
                // The adapter is built only when there is at least one title.
                TopicListAdapter listAdapter = new TopicListAdapter(levelTitles,prefs);
                recyclerView.setAdapter(listAdapter);

                listAdapter.itemClickListener = new ItemSelectListener() {
                    @Override
                    public void onItemSelected(final int position) {
                        // The intent carries no extras; the level travels in the static field.
                        levelIndex =position;
                        startActivity(new Intent(getApplicationContext(), eco_two_quiz.class));
                    }
                };
            } else {
                // Only logged; the list gets no adapter.
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shared static topic for onCreate to restore.
        outState.putInt("selectedTopic", eco_two_main.selectedTopic);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.clearResultsChartMenu, R.id.shareMenu, R.id.rateMenu, R.id.historyMenu);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Unlike eco_one_level, this calls super.onBackPressed first and does not call finish
        // itself. The statics are reset and eco_two_main is started after the default back
        // handling has run.
        super.onBackPressed();
        levelIndex = 0;
        eco_two_main.selectedTopic = 0;
        startActivity(new Intent(getApplicationContext(), eco_two_main.class));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        Intent openStuff;
        if (itemId == R.id.clearResultsChartMenu) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        else if (itemId == R.id.shareMenu) {
            AppShareHelper.shareApp(this);
            return true;
        }
        else if (itemId == R.id.rateMenu) {
            openStuff = new Intent(Intent.ACTION_VIEW);
            openStuff.setData(Uri.parse(this.getString(R.string.link_app_rate_us)));
            startActivity(openStuff);
            return true;
        }
        else if (itemId == R.id.historyMenu) {
            openStuff = new Intent(getApplicationContext(), q_b_activity.class);
            // History opens with source "eco".
            openStuff.putExtra("source", "eco");
            startActivity(openStuff);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up follows the same path as back.
        onBackPressed();
        return true;
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            // An interstitial is requested on every resume, after super.onResume.
            bannerHelper.loadInterstitial();
        }
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            // There is no onStop override here, so only onPause pauses the banner.
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerHelper != null) {
            // The banner is destroyed after super.onDestroy.
            bannerHelper.destroyBanner();
        }
    }
}
