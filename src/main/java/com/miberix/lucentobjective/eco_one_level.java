/*
 * Level list for one topic of part one. onCreate reads the topic index that eco_one_main left in
 * its static selectedTopic, picks that topic's level titles and SharedPreferences file, and shows
 * them through TopicListAdapter. Tapping a row stores its position in the static levelIndex and
 * starts eco_one_quiz, so these statics are the state passed between screens. The topic is also
 * written to the saved-state bundle and read back before use. Back or up resets both statics and
 * returns to eco_one_main, and AdHelper loads a banner and an interstitial on resume.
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

public class eco_one_level extends AppCompatActivity {
    /**
     * Row position of the tapped level, set just before eco_one_quiz is started and reset to 0 by
     * back.
     */
    public static int levelIndex;
    /**
     * Static, so it keeps the last topic's titles across instances until onCreate assigns it
     * again.
     */
    public static String[] levelTitles;
    public AdHelper bannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the process was recreated, the static selectedTopic is back at 0. The value saved in
        // onSaveInstanceState is therefore read back before the topic is used below, with the
        // current static as the default when the key is absent.
        if (savedInstanceState != null) {
            eco_one_main.selectedTopic = savedInstanceState.getInt("selectedTopic", eco_one_main.selectedTopic);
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

        // Fallback file, used only when the topic matches none of the branches below.
        SharedPreferences prefs = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);
        // Topics 0 to 6 match the seven entries of eco_one_main.topicTitles. Each branch opens a
        // prefs file numbered topic plus one; for example, topic 2 gives eco_one_level_3 and 33
        // levels. For a topic outside 0..6 no branch runs, so levelTitles keeps what an earlier
        // onCreate assigned, or stays null on first use, which leads to the error log below.
        int topic = eco_one_main.selectedTopic;
        if (topic == 0) {
            prefs= getSharedPreferences("eco_one_level_1",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5"};
        } else if(topic == 1) {
            prefs= getSharedPreferences("eco_one_level_2",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6",};
        } else if(topic == 2) {
            prefs= getSharedPreferences("eco_one_level_3",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11","Level - 12","Level - 13","Level - 14","Level - 15","Level - 16","Level - 17","Level - 18","Level - 19","Level - 20","Level - 21","Level - 22","Level - 23","Level - 24","Level - 25","Level - 26","Level - 27","Level - 28","Level - 29","Level - 30","Level - 31","Level - 32","Level - 33"};
        } else if(topic == 3) {
            prefs= getSharedPreferences("eco_one_level_4",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11","Level - 12","Level - 13","Level - 14","Level - 15","Level - 16",};
        } else if(topic == 4) {
            prefs= getSharedPreferences("eco_one_level_5",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11","Level - 12","Level - 13","Level - 14","Level - 15","Level - 16","Level - 17","Level - 18","Level - 19","Level - 20","Level - 21","Level - 22","Level - 23","Level - 24"};
        } else if(topic == 5) {
            prefs= getSharedPreferences("eco_one_level_6",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11"};
        } else if(topic == 6) {
            prefs= getSharedPreferences("eco_one_level_7",Context.MODE_PRIVATE);
            levelTitles = new String[] {"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6"};
        }
        RecyclerView recyclerView = findViewById(R.id.indexRecyclerview);
        if (recyclerView != null) {
            // List setup is left to TextHelper here, while eco_one_main sets a LinearLayoutManager
            // itself.
            TextHelper.setupRecyclerView(recyclerView);
            if (levelTitles != null && levelTitles.length > 0) {
                // The adapter receives the chosen topic's prefs file along with its titles.
                TopicListAdapter listAdapter = new TopicListAdapter(levelTitles,prefs);
                recyclerView.setAdapter(listAdapter);

                // The listener is a public field on the adapter, assigned after setAdapter.
                listAdapter.itemClickListener = new ItemSelectListener() {
                    @Override
                    public void onItemSelected(final int position) {
                        // The level travels in this static field; the intent below carries no
                        // extras.
                        levelIndex =position;
                        startActivity(new Intent(getApplicationContext(), eco_one_quiz.class));
                    }
                };
            } else {
                // Only logged: no adapter or listener is set, so the list has no rows.
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared static topic so onCreate can restore it after recreation.
        outState.putInt("selectedTopic", eco_one_main.selectedTopic);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.clearResultsChartMenu, R.id.shareMenu, R.id.rateMenu, R.id.historyMenu);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back resets both statics to 0, starts eco_one_main and finishes this screen. A later
        // visit therefore begins from topic 0 unless a row is tapped again.
        levelIndex = 0;
        eco_one_main.selectedTopic = 0;
        startActivity(new Intent(getApplicationContext(), eco_one_main.class));
        finish();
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
            // History opens with source "eco", the same value the other economy screens send.
            openStuff = new Intent(getApplicationContext(), q_b_activity.class);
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
        // Up behaves exactly like back.
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            // Unlike the part screens, this screen also loads an interstitial on every resume,
            // after super.onResume. Both null checks guard the same field.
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
            // There is no onStop override, so the banner is paused only here.
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerHelper != null) {
            // The banner is destroyed after super.onDestroy, the reverse of the order used in
            // eco_one_main.
            bannerHelper.destroyBanner();
        }
    }
}
