/*
 * Shows the levels of the computer quiz topic chosen on computer_quiz_main and opens computer_quiz
 * for the tapped level. The topic index is the static computer_quiz_main.selectedIndex, which is
 * kept across recreation through the saved instance state and restored at the start of onCreate. A
 * chain of thirteen branches maps that index to a level title array and a per-topic preferences
 * file for the TopicListAdapter, and the tapped position goes into levelIndex. Back clears both
 * statics and restarts computer_quiz_main. Each resume requests an interstitial and then loads and
 * resumes the banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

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

public class computer_quiz_level extends AppCompatActivity {

    /**
     * Position of the tapped level. It is set before computer_quiz starts and reset to 0
     * on back.
     */
    public static int levelIndex=0;
    /**
     * Static and not cleared between topics, so an index outside 0 to 12 leaves the previous
     * topic's titles in place, or null if no topic has been shown yet in this process.
     */
    public static String[] levelTitles;
    public AdHelper adController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved selectedIndex wins over the static, which resets to 0 when the process is
        // recreated; if the key is missing, the static keeps its value.
        if (savedInstanceState != null) {
            computer_quiz_main.selectedIndex = savedInstanceState.getInt("selectedIndex", computer_quiz_main.selectedIndex);
        }
        setContentView(R.layout.activity_recyclerview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeButton(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        adController = new AdHelper(this, bannerContainer);

        // Each topic has its own progress preferences and level list
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        if(computer_quiz_main.selectedIndex==0) {
             // Each preferences name is computer_quiz_level_ plus selectedIndex + 1: index 0 uses
             // computer_quiz_level_1, and index 12 uses computer_quiz_level_13.
             sharedPreferences = getSharedPreferences("computer_quiz_level_1", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }else if(computer_quiz_main.selectedIndex==1){
             sharedPreferences = getSharedPreferences("computer_quiz_level_2", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }else if(computer_quiz_main.selectedIndex==2){
             sharedPreferences = getSharedPreferences("computer_quiz_level_3", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6","Level - 7","Level - 8"};
        }else if(computer_quiz_main.selectedIndex==3){
             sharedPreferences = getSharedPreferences("computer_quiz_level_4", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6","Level - 7"};
        }else if(computer_quiz_main.selectedIndex==4){
             sharedPreferences = getSharedPreferences("computer_quiz_level_5", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if(computer_quiz_main.selectedIndex==5){
             sharedPreferences = getSharedPreferences("computer_quiz_level_6", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if(computer_quiz_main.selectedIndex==6){
             sharedPreferences = getSharedPreferences("computer_quiz_level_7", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        }else if(computer_quiz_main.selectedIndex==7){
             sharedPreferences = getSharedPreferences("computer_quiz_level_8", MODE_PRIVATE);
            // Topic 7 has ten levels, so taps here set levelIndex from 0 to 9.
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6","Level - 7","Level - 8" ,"Level - 9","Level - 10"};
        }
        else if(computer_quiz_main.selectedIndex==8){
            sharedPreferences = getSharedPreferences("computer_quiz_level_9", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }else if(computer_quiz_main.selectedIndex==9){
            sharedPreferences = getSharedPreferences("computer_quiz_level_10", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11"};
        }else if(computer_quiz_main.selectedIndex==10){
            sharedPreferences = getSharedPreferences("computer_quiz_level_11", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        }else if(computer_quiz_main.selectedIndex==11){
            sharedPreferences = getSharedPreferences("computer_quiz_level_12", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5","Level - 6","Level - 7"};
        }
        else if(computer_quiz_main.selectedIndex==12){
            sharedPreferences = getSharedPreferences("computer_quiz_level_13", MODE_PRIVATE);
            // Twenty-two levels; these titles have two spaces after the dash, so they differ
            // character for character from the other topics' titles.
            levelTitles = new String[]{"Level -  1", "Level -  2", "Level -  3", "Level -  4", "Level -  5", "Level -  6","Level -  7","Level -  8","Level -  9","Level -  10",
                    "Level -  11","Level -  12","Level -  13","Level -  14","Level -  15","Level -  16","Level -  17","Level -  18","Level -  19","Level -  20","Level -  21","Level -  22"};
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // This file sets no layout manager itself; that is left to TextHelper.setupRecycler.
            TextHelper.setupRecycler(recyclerView);
            // A null or empty array leaves the list without an adapter and only logs, so no tap
            // can start computer_quiz.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles,sharedPreferences);
                recyclerView.setAdapter(adapter);
                // Example: on topic 9, tapping "Level - 3" sets levelIndex to 2 and leaves
                // selectedIndex at 9; the Intent carries no extra, so the two static fields are
                // the whole selection.
                adapter.itemClickListener = position -> {
                    levelIndex = position;
                    Intent i = new Intent(getApplicationContext(), computer_quiz.class);
                    startActivity(i);
                };
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent browserIntent;
        int id = item.getItemId();
        if (id == R.id.action_rate_app) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getString(R.string.url_play_store)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_pyq) {
            browserIntent = new Intent(getApplicationContext(), q_b_activity.class);
            // This screen passes "computer" as the source extra, where the chemistry screens pass
            // "science".
            browserIntent.putExtra("source","computer");
            startActivity(browserIntent);
            return true;
        }  else if (id == R.id.action_score) {
            new ScoreDialogFragment().show(getSupportFragmentManager(),"ChartDialog");
            return true;
        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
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
        // super.onBackPressed runs first, and by default it finishes this activity;
        // computer_quiz_main is then started fresh.
        super.onBackPressed();
        levelIndex=0;
        // After this reset, a level screen reached without a fresh tap in computer_quiz_main shows
        // topic 0.
        computer_quiz_main.selectedIndex=0;
        Intent i = new Intent(getApplicationContext(), computer_quiz_main.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the restore in onCreate reads; without it, a recreated screen
        // would fall back to the static value, which is 0 after a process restart.
        outState.putInt("selectedIndex", computer_quiz_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Here destroyBanner runs after super.onDestroy.
        if (adController != null) adController.destroyBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The interstitial is requested on every resume, including the first after onCreate,
        // before the banner is loaded and resumed.
        if(adController!=null) adController.loadInterstitial();
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only onPause pauses the banner in this class, since it has no onStop override.
        if (adController != null) adController.pauseBanner();
    }
}
