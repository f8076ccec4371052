/*
 * Lists the levels of the geography topic chosen on basic_geo_main, which is identified by the
 * static basic_geo_main.selectedTopicIndex. onCreate first restores that index from saved state,
 * then maps it to a preferences file named basic_geo_level_(index+1) and a fixed list of level
 * names. It hands both to a TopicListAdapter whose clicks go to an ActionListener with selector 6.
 * onSaveInstanceState writes the index back so a recreated screen shows the same topic. Back
 * clears the shared static selections and starts basic_geo_main. On resume an interstitial and the
 * banner are loaded.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.callbacks.ActionListener;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;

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

public class basic_geo_level extends AppCompatActivity {
     /**
      * Static, so the array set by one instance stays after it is gone. An index outside 0–23
      * assigns nothing here and leaves the previous topic's names in place, or null on first use.
      */
     public static String[] levelNames;
     /**
      * Static and shared; this class only resets it to 0 on back.
      */
     public static int selectedLevel;
    public AdHelper bannerAdHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields do not survive a killed process, so the bundle copy takes priority. When
        // the key is absent, the current static value is kept.
        if (savedInstanceState != null) {
            basic_geo_main.selectedTopicIndex = savedInstanceState.getInt("selectedTopicIndex", basic_geo_main.selectedTopicIndex);
        }
        setContentView(R.layout.activity_topic_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) TextHelper.setupActionBar(actionBar, true);
        FrameLayout adContainer = findViewById(R.id.adContainer);
        bannerAdHelper = new AdHelper(this,adContainer);
        // "default_prefs" stays in use only when the index matches no branch below.
        SharedPreferences savedPrefs = getSharedPreferences("default_prefs", MODE_PRIVATE);
        // Each branch sets the preferences file and the level array together; a topic added here
        // needs both. Index i uses the file basic_geo_level_(i+1) and names "Level - 1" to "Level
        // - n", so position p shows "Level - (p+1)". Example: index 0 gives basic_geo_level_1 with
        // 2 levels.
        if (basic_geo_main.selectedTopicIndex==0) {
            savedPrefs=getSharedPreferences("basic_geo_level_1", MODE_PRIVATE);
            levelNames=new String[]{
                "Level - 1",
                "Level - 2"};
        } else if (basic_geo_main.selectedTopicIndex==1) {
            // Index 1 has the largest set, 22 levels.
            savedPrefs=getSharedPreferences("basic_geo_level_2", MODE_PRIVATE);
            levelNames=new String[]{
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
                    "Level - 22"};
        }else if (basic_geo_main.selectedTopicIndex==2) {
            savedPrefs=getSharedPreferences("basic_geo_level_3", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"};
        }else if (basic_geo_main.selectedTopicIndex==3) {
            // Index 3 has a single level, as do indexes 13 and 23.
            savedPrefs=getSharedPreferences("basic_geo_level_4", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1"};
        } else if (basic_geo_main.selectedTopicIndex==4) {
            savedPrefs=getSharedPreferences("basic_geo_level_5", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"};
        } else if (basic_geo_main.selectedTopicIndex==5) {
            savedPrefs=getSharedPreferences("basic_geo_level_6", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"};
        } else if (basic_geo_main.selectedTopicIndex==6) {
            savedPrefs=getSharedPreferences("basic_geo_level_7", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"};
        } else if (basic_geo_main.selectedTopicIndex==7) {
            savedPrefs=getSharedPreferences("basic_geo_level_8", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"};
        } else if (basic_geo_main.selectedTopicIndex==8) {
            savedPrefs=getSharedPreferences("basic_geo_level_9", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7"};
        } else if (basic_geo_main.selectedTopicIndex==9) {
            savedPrefs=getSharedPreferences("basic_geo_level_10", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"};
        } else if (basic_geo_main.selectedTopicIndex==10) {
            savedPrefs=getSharedPreferences("basic_geo_level_11", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2"};
        }
        else if (basic_geo_main.selectedTopicIndex==11) {
            savedPrefs=getSharedPreferences("basic_geo_level_12", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2"};
        }
        else if (basic_geo_main.selectedTopicIndex==12) {
            savedPrefs=getSharedPreferences("basic_geo_level_13", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"};
        }
        else if (basic_geo_main.selectedTopicIndex==13) {
            savedPrefs=getSharedPreferences("basic_geo_level_14", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1"};
        }
        else if (basic_geo_main.selectedTopicIndex==14) {
            savedPrefs=getSharedPreferences("basic_geo_level_15", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2"};
        }
        else if (basic_geo_main.selectedTopicIndex==15) {
            savedPrefs=getSharedPreferences("basic_geo_level_16", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2"};
        }
        else if (basic_geo_main.selectedTopicIndex==16) {
            savedPrefs=getSharedPreferences("basic_geo_level_17", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7"};
        }
        else if (basic_geo_main.selectedTopicIndex==17) {
            savedPrefs=getSharedPreferences("basic_geo_level_18", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7"};
        }
        else if (basic_geo_main.selectedTopicIndex==18) {
            savedPrefs=getSharedPreferences("basic_geo_level_19", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5"};
        }
        else if (basic_geo_main.selectedTopicIndex==19) {
            savedPrefs=getSharedPreferences("basic_geo_level_20", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"};
        }
        else if (basic_geo_main.selectedTopicIndex==20) {
            savedPrefs=getSharedPreferences("basic_geo_level_21", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"};
        }
        else if (basic_geo_main.selectedTopicIndex==21) {
            savedPrefs=getSharedPreferences("basic_geo_level_22", MODE_PRIVATE);
            // Index 21 has 9 levels, the second largest set.
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4",
                    "Level - 5",
                    "Level - 6",
                    "Level - 7",
                    "Level - 8",
                    "Level - 9"};
        }
        else if (basic_geo_main.selectedTopicIndex==22) {
            savedPrefs=getSharedPreferences("basic_geo_level_23", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3"};
        }
        else if (basic_geo_main.selectedTopicIndex==23) {
            // Index 23 is the last one handled, so topics 0–23, 24 in all, have level lists.
            savedPrefs=getSharedPreferences("basic_geo_level_24", MODE_PRIVATE);
            levelNames=new String[]{
                    "Level - 1"};
        }
        RecyclerView recyclerView = findViewById(R.id.list);
        if (recyclerView != null) {
            TextHelper.setupList(recyclerView);
            // The null check covers the no-match case on first use; every branch above sets a
            // non-empty array.
            if (levelNames != null && levelNames.length > 0) {
                TopicListAdapter topicListAdapter = new TopicListAdapter(levelNames, savedPrefs);
                recyclerView.setAdapter(topicListAdapter);

                topicListAdapter.itemClickListener = new ActionListener(this,6);
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same key.
        outState.putInt("selectedTopicIndex", basic_geo_main.selectedTopicIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItems.showOnly(menu, R.id.item_rate, R.id.item_bookmarks, R.id.item_share, R.id.item_show_chart);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        if (id == R.id.item_rate) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.playstore_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.item_bookmarks) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The bookmarks screen gets the source "geo" from this screen.
            intent.putExtra("source", "geo");
            startActivity(intent);
            return true;
        } else if (id==R.id.item_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.item_show_chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public final void onBackPressed() {
        // Clearing both statics means a later open of this screen without a new choice shows topic
        // 0.
        selectedLevel=0;
        basic_geo_main.selectedTopicIndex=0;
        // No flags are set, so a new basic_geo_main is started. super is not called; this screen
        // finishes itself.
        Intent intent = new Intent(getApplicationContext(), basic_geo_main.class);
        startActivity(intent);
        finish();
    }
    @Override
    public final void onResume() {
        // super runs first here, while the other list screens call it last. An interstitial is
        // requested on every resume, before the banner.
        super.onResume();
        if (bannerAdHelper != null) {
            bannerAdHelper.loadInterstitial();
        }
        if (bannerAdHelper != null) {
            bannerAdHelper.loadBanner();
            bannerAdHelper.resumeBanner();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAdHelper != null) bannerAdHelper.pauseBanner();
    }
    @Override
    public final void onDestroy() {
        // super.onDestroy runs before the banner is destroyed, the reverse of the other screens.
        super.onDestroy();
        if (bannerAdHelper != null) bannerAdHelper.destroyBanner();
    }
}
