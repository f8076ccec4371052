/*
 * Shows the list of levels for one topic. onCreate reads the static vividh_main.selectedIndex,
 * picks a matching SharedPreferences file and level title array, and passes both to a
 * TopicListAdapter whose clicks go to a MultiChoiceCallback. The index is saved to the instance
 * state bundle and read back at the start of onCreate, so a recreated activity rebuilds the same
 * list even after the static field has gone back to its default. The AdHelper banner follows the
 * lifecycle through onResume, onPause, onStop and onDestroy. Back and Up both finish this screen,
 * reset the shared static indices to 0 and start vividh_main.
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

public class vividh_level extends AppCompatActivity {

    /**
     * Assigned once in onCreate with the banner container. Each lifecycle override that uses it
     * checks it for null before pausing, resuming or destroying the banner.
     */
    public AdHelper adHelper;

    /**
     * Static, so it keeps the last array assigned by any instance. If selectedIndex matches none
     * of the sixteen branches, onCreate leaves the previous topic's array in place. On a first run
     * it stays null, and the check before the adapter then logs an error.
     */
    public static String[] levelTitles;
    /**
     * This class only writes it, setting it to 0 in onBackPressed. As a public static field it
     * keeps its value across activity instances.
     */
    public static int levelIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is restored before the branch chain below reads it. When the process is
        // recreated, the static field starts again at its default of 0, so without this step a
        // restored screen would show topic 0's levels. The current value is the fallback when the
        // key is absent.
        if (savedInstanceState != null) {
            vividh_main.selectedIndex = savedInstanceState.getInt("selectedIndex", vividh_main.selectedIndex);
        }
        // The toolbar, banner container and list ids looked up below come from this layout. A
        // missing RecyclerView is logged and ends onCreate early.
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
        // This runs before the RecyclerView check, so the banner helper exists even when onCreate
        // returns early there.
        adHelper = new AdHelper(vividh_level.this, adContainerView);

        // This file is used only when selectedIndex matches none of the branches below; each
        // branch replaces it with a file for its own topic.
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        //Select progress saving file according to the category and set topic title accordingly (Topiclist)
        if(vividh_main.selectedIndex == 0){
            // Each branch maps index i to the file vividh_level_(i+1) and to a title array sized
            // to that topic's level count. For example, index 3 uses vividh_level_4 with 28
            // titles, and indexes 14 and 15 have a single level each. The sixteen branches line up
            // by count with the sixteen entries of vividh_main.titles.
            sharedPreferences = getSharedPreferences("vividh_level_1", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8"
            };
        }
        else if(vividh_main.selectedIndex == 1){
            sharedPreferences = getSharedPreferences("vividh_level_2", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7"
            };
        }
        else if(vividh_main.selectedIndex == 2){
            sharedPreferences = getSharedPreferences("vividh_level_3", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6"
            };
        }
        else if(vividh_main.selectedIndex == 3){
            sharedPreferences = getSharedPreferences("vividh_level_4", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8",
                    "Level - 9",
                    "Level - 10",
                    "Level - 11",
                    "Level - 12",
                    "Level - 13",
                    "Level - 14",
                    "Level - 15",
                    "Level - 16",
                    "Level - 17",
                    "Level - 18",
                    "Level - 19",
                    "Level - 20",
                    "Level - 21",
                    "Level - 22",
                    "Level - 23",
                    "Level - 24",
                    "Level - 25",
                    "Level - 26",
                    "Level - 27",
                    "Level - 28"
            };
        }
        else if(vividh_main.selectedIndex == 4){
            sharedPreferences = getSharedPreferences("vividh_level_5", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8",
                    "Level - 9",
                    "Level - 10",
                    "Level - 11",
                    "Level - 12",
                    "Level - 13",
                    "Level - 14"
            };
        }
        else if(vividh_main.selectedIndex == 5){
            sharedPreferences = getSharedPreferences("vividh_level_6", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"
            };
        }
        else if(vividh_main.selectedIndex == 6){
            sharedPreferences = getSharedPreferences("vividh_level_7", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7"
            };
        }
        else if(vividh_main.selectedIndex == 7){
            sharedPreferences = getSharedPreferences("vividh_level_8", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"
            };
        }
        else if(vividh_main.selectedIndex == 8){
            sharedPreferences = getSharedPreferences("vividh_level_9", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2"
            };
        }
        else if(vividh_main.selectedIndex == 9){
            sharedPreferences = getSharedPreferences("vividh_level_10", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"
            };
        }
        else if(vividh_main.selectedIndex == 10){
            sharedPreferences = getSharedPreferences("vividh_level_11", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6"
            };
        }
        else if(vividh_main.selectedIndex == 11){
            sharedPreferences = getSharedPreferences("vividh_level_12", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8",
                    "Level - 9",
                    "Level - 10"
            };
        }
        else if(vividh_main.selectedIndex == 12){
            sharedPreferences = getSharedPreferences("vividh_level_13", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2"
            };
        }
        else if(vividh_main.selectedIndex == 13){
            sharedPreferences = getSharedPreferences("vividh_level_14", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"
            };
        }
        else if(vividh_main.selectedIndex == 14){
            sharedPreferences = getSharedPreferences("vividh_level_15", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1"
            };
        }
        else if(vividh_main.selectedIndex == 15){
            sharedPreferences = getSharedPreferences("vividh_level_16", MODE_PRIVATE);
            levelTitles = new String[]{
                    "Level - 1"
            };
        }

        // If the layout lacks the list, onCreate logs and stops here. The toolbar and banner
        // helper are already set up, but no adapter is attached.
        RecyclerView recyclerView = findViewById(R.id.topList_recyclerView);
        if(recyclerView == null) {
            android.util.Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
            return;
        }

        TextHelper.prepareRecycler(recyclerView);

        // Guards against a null or empty array. With the branches above, this only happens when
        // selectedIndex falls outside 0 to 15 and no earlier run assigned levelTitles.
        if(levelTitles != null && levelTitles.length > 0) {
            TopicListAdapter topicListAdapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(topicListAdapter);

            // The listener is assigned after the adapter is attached. The callback receives this
            // activity and the value 5, which this class passes through without reading.
            topicListAdapter.itemClickListener = new MultiChoiceCallback(this, 5);
        } else {
            android.util.Log.e("ListAdapterError", "itemTitle is null or empty.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent = null;
        int itemId = item.getItemId();
        // The more-apps and bookmark branches only build an Intent and fall through to the shared
        // startActivity call. Share and score act at once and return, and unknown ids go to the
        // superclass.
        if(itemId == R.id.menu_more_apps){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.moreAppsLink)));
        }
        else if(itemId == R.id.menu_bookmark){
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The source extra is "misc" here and in vividh_main, while both screens backed by
            // world_geo_one_main's index send "geo".
            intent.putExtra("source", "misc");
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
        // Delegates to onBackPressed, so Up also resets the indices and opens vividh_main.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed () {
        // super.onBackPressed finishes this activity first. The statics are then reset, so a later
        // onCreate here without a new selection shows topic 0's levels, and vividh_main is started
        // explicitly.
        super.onBackPressed();
        levelIndex = 0;
        vividh_main.selectedIndex = 0;
        startActivity(new Intent(getApplicationContext(), vividh_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same key. Without it, recreation
        // would fall back to whatever the static field holds.
        outState.putInt("selectedIndex", vividh_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // These four ids are the ones onOptionsItemSelected handles itself; any other id reaching
        // it goes to the superclass.
        MenuItems.showOnly(menu, R.id.menu_more_apps, R.id.menu_bookmark, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        if (adHelper != null) {adHelper.destroyBanner();}
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.loadBanner();
            // The banner is loaded again on every return to the foreground and then resumed,
            // undoing the pause applied in onPause or onStop.
            adHelper.resumeBanner();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(adHelper != null) adHelper.pauseBanner();
    }
}
