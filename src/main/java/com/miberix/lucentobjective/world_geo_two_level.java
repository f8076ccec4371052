/*
 * Lists the levels of the topic chosen on world_geo_two_main, giving TopicListAdapter the titles
 * and that topic's progress file. The topic index is a static field on world_geo_two_main, so
 * onSaveInstanceState saves it and onCreate restores it before building the prefs file name from
 * it. A banner through AdHelper is paused, loaded and resumed, and destroyed with the lifecycle,
 * and an interstitial is requested on each resume. Back or up clears both static selections and
 * opens the topic list again.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.MultiChoiceCallback;
import app.quiz.AdHelper;

import share.AppShareHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Level list for one topic of the second world geography part, written like world_geo_one_level.
 * The topic is world_geo_two_main.selectedIndex; a tap on a level goes through MultiChoiceCallback
 * kind 10, which stores levelIndex and opens world_geo_two_quiz.
 */
public class world_geo_two_level extends AppCompatActivity {
    /**
     * Created in onCreate; the lifecycle methods check it for null first.
     */
    public AdHelper adHelper;

    /**
     * The sources do not say how many levels each topic has, so every topic lists the two levels
     * that its questions file holds.
     */
    public static String[] levelTitles;
    /**
     * The level chosen on this screen (0-based), read by world_geo_two_quiz.
     */
    public static int levelIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Static fields are lost when the process is recreated, so the saved topic is restored
            // first; if the key is missing, the current value stays.
            world_geo_two_main.selectedIndex = savedInstanceState.getInt("selectedIndex", world_geo_two_main.selectedIndex);
        }
        setContentView(R.layout.activity_level_list);

        // Fullscreen hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(findViewById(R.id.toolbar));
        {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                TextHelper.enableHomeUp(actionBar, true);
            }
        }

        FrameLayout adContainerView = findViewById(R.id.topicListBannerAdContainer);
        adHelper = new AdHelper(world_geo_two_level.this, adContainerView);

        // One progress file per topic, numbered from 1 like world_geo_one_level's files.
        SharedPreferences sharedPreferences = getSharedPreferences("world_geo_two_level_" + (world_geo_two_main.selectedIndex + 1), MODE_PRIVATE);
        levelTitles = new String[]{
                "Level - 1",
                "Level - 2"
        };

        RecyclerView recyclerView = findViewById(R.id.topList_recyclerView);
        // Without the list view onCreate returns here, so no adapter or click handler exists and
        // only the error is logged.
        if(recyclerView == null) {
            android.util.Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
            return;
        }

        TextHelper.prepareRecycler(recyclerView);

        if(levelTitles != null && levelTitles.length > 0) {
            TopicListAdapter topicListAdapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(topicListAdapter);

            // The click handler goes on the adapter after it is attached; a tap on a row is
            // handled by it.
            topicListAdapter.itemClickListener = new MultiChoiceCallback(this, 10);
        } else {
            android.util.Log.e("ListAdapterError", "itemTitle is null or empty.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Stays null only in the share and score branches, which return before startActivity.
        Intent intent = null;
        int itemId = item.getItemId();
        if(itemId == R.id.menu_more_apps){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.moreAppsLink)));
        }
        else if(itemId == R.id.menu_bookmark){
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // q_b_activity receives "geo" under the "source" key.
            intent.putExtra("source", "geo");
        }
        else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        else if (itemId == R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up takes the same path as back, so the reset and restart happen here too.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed () {
        // As in world_geo_one_level: both selections are cleared and the topic list opens again.
        super.onBackPressed();
        levelIndex = 0;
        world_geo_two_main.selectedIndex = 0;
        startActivity(new Intent(getApplicationContext(), world_geo_two_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putInt("selectedIndex", world_geo_two_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Of menu_main's items, only these four stay visible.
        MenuItems.showOnly(menu, R.id.menu_more_apps, R.id.menu_bookmark, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {adHelper.destroyBanner();}
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The interstitial is requested again on every return to this screen, before the banner is
        // loaded and resumed.
        if (adHelper != null) {adHelper.loadInterstitial();}
        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
    }

}
