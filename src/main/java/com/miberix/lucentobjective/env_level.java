/*
 * Shows the levels of the environment topic picked in env_main and starts env_quiz for the tapped
 * level. The topic comes from the static env_main.selectedIndex (0 to 5), which chooses both the
 * per-topic preferences file and the level titles. The tapped level goes into this class's own
 * static selectedIndex, and a stats string with 5 as its last field is added to the default
 * preferences under a key built from topic and level, but only if that key is missing. The topic
 * is saved in the instance state and read back in onCreate. Back clears both static indices and
 * returns to env_main.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

import share.AppShareHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the levels of the topic chosen in env_main. A tap stores a starting stats entry if none
 * exists, then opens env_quiz.
 */
public class env_level extends AppCompatActivity {
    /**
     * The tapped level, counted within the current topic; back resets it to 0.
     */
    public static int selectedIndex = 0;
    /**
     * Static, so it keeps the titles from the last run. When the topic falls outside 0 to 5, no
     * branch assigns it: it stays as it was, or stays null on first use, and then only an error is
     * logged.
     */
    public static String[] levelTitles = null;
    public AdHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields start again at 0 when the process is recreated. The saved value restores
        // the topic, and the current value is used if the key is absent.
        if (savedInstanceState != null) {
            env_main.selectedIndex = savedInstanceState.getInt("selectedIndex", env_main.selectedIndex);
        }
        setContentView(R.layout.quiz);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.quizToolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeAsUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adViewContainer);
        adManager = new AdHelper(this, adContainer);
        // Stays in use only when the topic is outside 0 to 5.
        SharedPreferences sp = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);

        // Topic i uses the file "env_level_(i+1)". Topics 0 to 5 list 1, 9, 19, 11, 5 and 3
        // levels.
        if (env_main.selectedIndex == 0) {
            sp = getSharedPreferences("env_level_1", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        }else if (env_main.selectedIndex == 1) {
            sp = getSharedPreferences("env_level_2", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9"};
        } else if (env_main.selectedIndex == 2) {
            sp = getSharedPreferences("env_level_3", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11","Level - 12","Level - 13","Level - 14","Level - 15","Level - 16","Level - 17","Level - 18","Level - 19"};
        } else if (env_main.selectedIndex == 3) {
            sp = getSharedPreferences("env_level_4", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5","Level - 6","Level - 7","Level - 8","Level - 9","Level - 10","Level - 11"};
        } else if (env_main.selectedIndex == 4) {
            sp = getSharedPreferences("env_level_5", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1","Level - 2","Level - 3","Level - 4","Level - 5"};
        } else if (env_main.selectedIndex == 5) {
            sp = getSharedPreferences("env_level_6", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1","Level - 2","Level - 3"};
        }

        RecyclerView recyclerView = findViewById(R.id.StoryView);
        if (recyclerView != null) {
            TextHelper.setupList(recyclerView);
            // Without titles no adapter is set, so the list stays empty and taps do nothing.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, sp);
                recyclerView.setAdapter(adapter);

                adapter.itemClickListener = index -> {
                    selectedIndex = index;
                    SharedPreferences statsPrefs = PreferenceManager.getDefaultSharedPreferences(env_level.this);
                    SharedPreferences.Editor editor = statsPrefs.edit();

                    // The key repeats the topic mapping with a 1-based prefix. Topic 2, level 4
                    // gives "env_stats_level3_4". Any other topic falls back to the level1 prefix.
                    String statsKey;
                    if (env_main.selectedIndex == 0) {
                        statsKey = "env_stats_level1_"+selectedIndex;
                    } else if (env_main.selectedIndex == 1) {
                        statsKey = "env_stats_level2_"+selectedIndex;
                    } else if (env_main.selectedIndex == 2) {
                        statsKey = "env_stats_level3_"+selectedIndex;
                    } else if (env_main.selectedIndex == 3) {
                        statsKey = "env_stats_level4_"+selectedIndex;
                    } else if (env_main.selectedIndex == 4) {
                        statsKey = "env_stats_level5_"+selectedIndex;
                    } else if (env_main.selectedIndex == 5) {
                        statsKey = "env_stats_level6_"+selectedIndex;
                    } else {
                        statsKey = "env_stats_level1_"+selectedIndex;
                    }
                    String statsValue = statsPrefs.getString(statsKey, null);

                    // Existing stats for the level are never overwritten.
                    if (statsValue == null) {
                        // Milliseconds since UTC midnight; at 12:30 UTC the stored value is
                        // "45000000,0,5".
                        long currentTime = System.currentTimeMillis() % 86400000;
                        String data = currentTime + "," + 0 + "," + 5;
                        editor.putString(statsKey, data).apply();
                    }


                    // Both static indices are set before this line, so they are in place when
                    // env_quiz starts.
                    startActivity(new Intent(env_level.this, env_quiz.class));
                };
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        if (itemId == R.id.action_about) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
        } else if (itemId == R.id.action_query) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The query screen gets "env" as its source, the same value env_main sends.
            intent.putExtra("source","env");
        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(env_level.this);
            return true;
        }else if(itemId==R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * super is not called. It clears both indices, starts env_main on top of any earlier
     * instance and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // The env_main topic is also reset here, so returning to this screen without a new topic
        // tap shows topic 0.
        selectedIndex = 0;
        env_main.selectedIndex = 0;
        Intent intent = new Intent(getApplicationContext(), env_main.class);
        // CLEAR_TOP closes any activities above an existing env_main in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the topic index, not this screen's level index; onCreate reads it back under the
        // same key.
        outState.putInt("selectedIndex", env_main.selectedIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including each return from a quiz, so an interstitial and a banner
        // are requested each time.
        if (adManager != null) adManager.loadInterstitial();

        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
