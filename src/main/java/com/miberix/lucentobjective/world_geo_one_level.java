/*
 * Shows the levels of one topic chosen through world_geo_one_main.selectedIndex. onCreate maps
 * that index to a preferences file and a level title array for a TopicListAdapter whose clicks go
 * to a MultiChoiceCallback. The index is written to the instance state bundle and read back before
 * that mapping, so a recreated screen shows the same topic. Back and Up finish the screen, reset
 * the index and levelIndex to 0, and start world_geo_one_main. Each resume loads an interstitial
 * and loads and resumes the banner; pause and stop pause it.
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

public class world_geo_one_level extends AppCompatActivity {
    /**
     * Assigned once in onCreate with the banner container, and checked for null by each lifecycle
     * override that uses it.
     */
    public AdHelper adHelper;

    /**
     * Static, so it keeps the last assigned array. If selectedIndex falls outside the fourteen
     * branches, the previous topic's array stays in place; on a first run it stays null and the
     * check before the adapter logs an error.
     */
    public static String[] levelTitles;
    /**
     * This class only writes it, resetting it to 0 in onBackPressed. As a public static field it
     * outlives each activity instance.
     */
    public static int levelIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the index before the branch chain reads it. After the process is recreated, the
        // static field would otherwise start at its default and show the wrong topic. The current
        // value is the fallback when the key is missing.
        if (savedInstanceState != null) {
            world_geo_one_main.selectedIndex = savedInstanceState.getInt("selectedIndex", world_geo_one_main.selectedIndex);
        }
        setContentView(R.layout.activity_level_list);

        //Set fullscreen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Enable the Up button
        setSupportActionBar(findViewById(R.id.toolbar));
        {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                TextHelper.enableHomeUp(actionBar, true);
            }
        }

        FrameLayout adContainerView = findViewById(R.id.topicListBannerAdContainer);
        // This runs before the RecyclerView check, so the banner helper exists even if onCreate
        // returns early there.
        adHelper = new AdHelper(world_geo_one_level.this, adContainerView);

        // This file is used only when no branch below matches; every branch replaces it with a
        // file for its own topic.
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        //Select progress saving file according to the category and set topic title accordingly (Topiclist)
        if(world_geo_one_main.selectedIndex == 0){
            // Index i maps to the file world_geo_one_level_(i+1). For example, index 3 gets
            // world_geo_one_level_4 with nine levels, while indexes 1, 9 and 10 have one level
            // each. The branches cover indexes 0 to 13 only.
            sharedPreferences = getSharedPreferences("world_geo_one_level_1", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"
            };
        }
        else if(world_geo_one_main.selectedIndex == 1){
            sharedPreferences = getSharedPreferences("world_geo_one_level_2", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1"
            };
        }
        else if(world_geo_one_main.selectedIndex == 2){
            sharedPreferences = getSharedPreferences("world_geo_one_level_3", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2"
            };
        }
        else if(world_geo_one_main.selectedIndex == 3){
            sharedPreferences = getSharedPreferences("world_geo_one_level_4", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8",
                    "Level - 9"
            };
        }
        else if(world_geo_one_main.selectedIndex == 4){
            sharedPreferences = getSharedPreferences("world_geo_one_level_5", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"
            };
        }
        else if(world_geo_one_main.selectedIndex == 5){
            sharedPreferences = getSharedPreferences("world_geo_one_level_6", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"
            };
        }
        else if(world_geo_one_main.selectedIndex == 6){
            sharedPreferences = getSharedPreferences("world_geo_one_level_7", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6"
            };
        }
        else if(world_geo_one_main.selectedIndex == 7){
            sharedPreferences = getSharedPreferences("world_geo_one_level_8", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"
            };
        }
        else if(world_geo_one_main.selectedIndex == 8){
            sharedPreferences = getSharedPreferences("world_geo_one_level_9", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"
            };
        }
        else if(world_geo_one_main.selectedIndex == 9){
            sharedPreferences = getSharedPreferences("world_geo_one_level_10", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1"
            };
        }
        else if(world_geo_one_main.selectedIndex == 10){
            sharedPreferences = getSharedPreferences("world_geo_one_level_11", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1"
            };
        }
        else if(world_geo_one_main.selectedIndex == 11){
            sharedPreferences = getSharedPreferences("world_geo_one_level_12", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2"
            };
        }
        else if(world_geo_one_main.selectedIndex == 12){
            sharedPreferences = getSharedPreferences("world_geo_one_level_13", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"
            };
        }
        else if(world_geo_one_main.selectedIndex == 13){
            sharedPreferences = getSharedPreferences("world_geo_one_level_14", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"
            };
        }

        // If the layout lacks the list, onCreate logs and stops here, with no adapter attached.
        RecyclerView recyclerView = findViewById(R.id.topList_recyclerView);
        if(recyclerView == null) {
            android.util.Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
            return;
        }

        TextHelper.prepareRecycler(recyclerView);

        // Guards against a null or empty array. With the branches above, this only happens for an
        // index outside 0 to 13 when no earlier run assigned levelTitles.
        if(levelTitles != null && levelTitles.length > 0) {
            TopicListAdapter topicListAdapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(topicListAdapter);

            // The listener is assigned after the adapter is attached. The callback gets this
            // activity and the value 8, which this class passes through without reading.
            topicListAdapter.itemClickListener = new MultiChoiceCallback(this, 8);
        } else {
            android.util.Log.e("ListAdapterError", "itemTitle is null or empty.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent = null;
        int itemId = item.getItemId();
        if(itemId == R.id.menu_more_apps){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.moreAppsLink)));
        }
        else if(itemId == R.id.menu_bookmark){
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Uses the "geo" source, the same value as world_geo_main.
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
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            return super.onOptionsItemSelected(item);
        }
        // Reached only from the more-apps and bookmark branches, so intent is never null here.
        startActivity(intent);
        return true;
    }

    // Up navigation from the toolbar behaves like the back button
    @Override
    public final boolean onSupportNavigateUp() {
        // Delegates to onBackPressed, so Up performs the same reset and navigation.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed () {
        // super.onBackPressed finishes this activity first. Both statics are then set back to 0
        // and world_geo_one_main is started explicitly, so a later onCreate without a new
        // selection shows topic 0.
        super.onBackPressed();
        levelIndex = 0;
        world_geo_one_main.selectedIndex = 0;
        startActivity(new Intent(getApplicationContext(), world_geo_one_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same "selectedIndex" key.
        outState.putInt("selectedIndex", world_geo_one_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.menu_more_apps, R.id.menu_bookmark, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner is destroyed after super.onDestroy here, while vividh_level destroys it
        // before.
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
        // Each resume loads an interstitial, then loads and resumes the banner paused in onPause.
        if (adHelper != null) {adHelper.loadInterstitial();}
        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
    }

}
