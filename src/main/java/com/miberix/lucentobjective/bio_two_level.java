/*
 * Lists the levels of the part-two biology chapter held in bio_two_main.selectedIndex, and gives
 * the list adapter that chapter's own preferences file. The chapter index survives recreation
 * through onSaveInstanceState and is read back at the start of onCreate, before the file name is
 * built. A row tap sets levelIndex and opens bio_two_quiz. Back resets both static indexes and
 * starts bio_two_main again. The AdHelper banner is loaded and resumed in onResume, paused in both
 * onPause and onStop, and destroyed in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;

import share.AppShareHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the levels of the chapter chosen on bio_two_main (bio_two_main.selectedIndex), written
 * like bio_one_level. A tap stores the level in levelIndex and opens bio_two_quiz.
 */
public class bio_two_level extends AppCompatActivity {

    /**
     * The tapped row of levelTitles. Back resets it to 0.
     */
    public static int levelIndex = 0;
    /**
     * Replaced with the two level names on each onCreate, so a row position indexes it directly.
     */
    public static String[] levelTitles;
    /**
     * Created in onCreate. Every lifecycle method below tests it for null before calling it.
     */
    public AdHelper frameLayoutHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the chapter index before it names the preferences file. The default keeps the
        // current static value when the key is absent.
        if (savedInstanceState != null) {
            bio_two_main.selectedIndex = savedInstanceState.getInt("selectedIndex", bio_two_main.selectedIndex);
        }
        setContentView(R.layout.activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        // The banner helper takes the ad_container view of the activity_main layout.
        FrameLayout addContainer = findViewById(R.id.ad_container);
        frameLayoutHelper = new AdHelper(this, addContainer);

        // Chapter n uses the file bio_two_level_(n+1), like bio_one_level. The number of levels
        // per chapter is not in the sources; every chapter lists two.
        SharedPreferences sharedPreferences = getSharedPreferences("bio_two_level_" + (bio_two_main.selectedIndex + 1), Context.MODE_PRIVATE);
        // Position 0 is "Level - 1" and position 1 is "Level - 2", whatever chapter was chosen.
        levelTitles = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            // TextHelper.prepare sets up the list before the adapter is attached.
            TextHelper.prepare(recyclerView);
            TopicListAdapter adapter = new TopicListAdapter(levelTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = position -> {
                // Stored before the start, so bio_two_quiz reads the level that was tapped.
                levelIndex = position;
                startActivity(new Intent(getApplicationContext(), bio_two_quiz.class));
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        final int menuItemid = item.getItemId();

        // menu_item1 opens the playlist link in whichever app handles the view intent.
        if (menuItemid == R.id.menu_item1) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.youtube_playlist_url)));
            startActivity(intent);
            return true;
        } else if (menuItemid == R.id.menu_item2) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Biology screens send "science" as the source.
            intent.putExtra("source", "science");
            startActivity(intent);
            return true;
        } else if (menuItemid == R.id.menu_item4) {
            // Sharing goes through AppShareHelper.share, and the method returns without starting
            // an intent of its own.
            AppShareHelper.share(this);
            return true;
        } else if (menuItemid == R.id.menu_item5) {
            // The score chart is shown as a dialog under the "ChartDialog" tag.
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up runs the same reset and restart as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, both static indexes return to 0 and bio_two_main is
        // started, so the chapter list opens with nothing selected.
        super.onBackPressed();
        levelIndex = 0;
        bio_two_main.selectedIndex = 0;
        startActivity(new Intent(getApplicationContext(), bio_two_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the chapter index that onCreate restores after a recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", bio_two_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // Only the playlist, bookmarks, share and chart items stay visible.
        MenuItems.showOnly(menu, R.id.menu_item1, R.id.menu_item2, R.id.menu_item4, R.id.menu_item5);
        return true;
    }

    @Override
    public final void onResume() {
        // Here the banner is loaded and resumed before super.onResume runs.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.loadBanner();
            frameLayoutHelper.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Also paused on stop, so a banner resumed in onResume is paused on either event.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }
}
