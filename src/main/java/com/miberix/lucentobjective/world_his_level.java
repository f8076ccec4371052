/*
 * Shows the level list for one world-history section, chosen by the static
 * world_his_main.selectedLevel. onCreate restores that index from saved state if present, picks a
 * titles array and a preferences file for it, and binds both to a TopicListAdapter with a
 * MultiChoiceCallback. onSaveInstanceState writes the index back, so a recreated activity shows
 * the same section. Back resets two static counters and returns to world_his_main.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class world_his_level extends AppCompatActivity {
    public AdHelper frameHelper;
    /**
     * This is static, so it keeps the last section's titles across instances until onCreate's
     * switch replaces them.
     */
    public static String[] levelTitles;
    /**
     * This field is reset by onBackPressed, while onCreate and onSaveInstanceState read and write
     * world_his_main.selectedLevel instead.
     */
    public static int selectedLevel = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation, the saved value overwrites the shared static. If the key is
            // absent, the current static value is used as the default and stays unchanged.
            world_his_main.selectedLevel = savedInstanceState.getInt("selectedLevel", world_his_main.selectedLevel);
        }
        setContentView(R.layout.recycler_view);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeAsUp(actionBar, true);
        }
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        frameHelper = new AdHelper(this, frameLayout);
        // This is the fallback file, kept only when the switch below matches no case.
        SharedPreferences preferences = getSharedPreferences("default_prefs", MODE_PRIVATE);

        // Level list and progress store depend on the history section chosen before
        switch (world_his_main.selectedLevel) {
            // Cases 0 to 5 match by position the six entries of world_his_main.historyTitles. For
            // example, index 1 (Europe) gets seven levels and file "world_his_level_2".
            case 0:
                levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
                preferences = getSharedPreferences("world_his_level_1", MODE_PRIVATE);
                break;
            case 1:
                levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4",
                        "Level - 5", "Level - 6", "Level - 7"};
                preferences = getSharedPreferences("world_his_level_2", MODE_PRIVATE);
                break;
            case 2:
                levelTitles = new String[]{"Level - 1", "Level - 2"};
                preferences = getSharedPreferences("world_his_level_3", MODE_PRIVATE);
                break;
            case 3:
                levelTitles = new String[]{"Level - 1"};
                preferences = getSharedPreferences("world_his_level_4", MODE_PRIVATE);
                break;
            case 4:
                levelTitles = new String[]{"Level - 1"};
                preferences = getSharedPreferences("world_his_level_5", MODE_PRIVATE);
                break;
            case 5:
                levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3",
                        "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8"};
                preferences = getSharedPreferences("world_his_level_6", MODE_PRIVATE);
                // With no default branch, an index outside 0 to 5 keeps the previous levelTitles,
                // which is null on a first run, and the "default_prefs" file.
                break;
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.setUpList(recyclerView);
            // This guard covers the null or empty case left by an unmatched index, so no adapter
            // is built and the list stays empty.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, preferences);
                recyclerView.setAdapter(adapter);
                // 12 is passed to MultiChoiceCallback, a different value from the section screens.
                adapter.itemClickListener = new MultiChoiceCallback(this, 12);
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
        // The shared section index is saved so onCreate can restore it from the Bundle.
        outState.putInt("selectedLevel", world_his_main.selectedLevel);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.m_rate_us, R.id.m_qb, R.id.m_share, R.id.m_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;
        if (itemId == R.id.m_rate_us) {
            intent = new Intent(Intent.ACTION_VIEW);
            String url = getString(R.string.rate_url);
            intent.setData(Uri.parse(url));
        } else if (itemId == R.id.m_qb) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The question-bank launch is tagged "history", the same as world_his_main.
            intent.putExtra("source", "history");
        } else if (itemId == R.id.m_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.m_chart) {
            ScoreDialogFragment scoreDialogFragment = new ScoreDialogFragment();
            scoreDialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        // Unlike the other list screens, super.onResume runs first here, then an interstitial
        // load, then the banner resume and load.
        super.onResume();
        if (frameHelper != null) {
            // Two separate null checks guard the interstitial and banner calls, though both test
            // the same field.
            frameHelper.loadInterstitial();
        }
        if (frameHelper != null) {
            frameHelper.resumeBanner();
            frameHelper.loadBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (frameHelper != null) {
            frameHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner is destroyed after super.onDestroy here, which is the reverse of the order in
        // the other screens.
        if (frameHelper != null) {
            frameHelper.destroyBanner();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this resets this class's selectedLevel and
        // modern_main.counter to 0, then opens world_his_main explicitly.
        world_his_level.selectedLevel = 0;
        modern_main.counter = 0;
        Intent intent = new Intent(getApplicationContext(), world_his_main.class);
        startActivity(intent);
    }
}
