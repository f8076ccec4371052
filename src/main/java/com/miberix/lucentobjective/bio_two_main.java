/*
 * Lists the chapters of biology part two and passes the tapped row's position to bio_two_level
 * through the static selectedIndex. Each row is backed by the single preferences file
 * "bio_two_main". Back starts bio_main and finishes this screen. The chapter list does not save
 * instance state; only bio_two_level does. The AdHelper banner is loaded and resumed in onResume,
 * paused in onPause and onStop, and destroyed in onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chapter list for biology part two (the second card of bio_main), written like bio_one_main.
 * Tapping a row stores its position in selectedIndex and opens bio_two_level. The chapter titles
 * of this part are not in the sources; the list holds one chapter.
 */
public class bio_two_main extends AppCompatActivity {
    /**
     * Created in onCreate. The lifecycle methods test it for null before each call.
     */
    public AdHelper frameLayoutHelper;
    /**
     * Read by bio_two_level and by BioQuizActionListener's error report. bio_two_level's back
     * handling resets it to 0.
     */
    public static int selectedIndex = 0;
    /**
     * A row position indexes this array. With a single title, position 0 is the only one a tap can
     * give.
     */
    public static final String[] chapterTitles = {
            "1. जन्तु विज्ञान"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout addContainer = findViewById(R.id.ad_container);
        frameLayoutHelper = new AdHelper(this, addContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            // A plain LinearLayoutManager, so the chapters are stacked in one vertical column.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // One fixed file serves the whole chapter list, unlike the per-chapter files that
            // bio_two_level opens.
            SharedPreferences sharedPreferences = getSharedPreferences("bio_two_main", Context.MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(chapterTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);

            adapter.itemClickListener = position -> {
                // Set before startActivity so bio_two_level already sees this chapter in onCreate.
                selectedIndex = position;
                startActivity(new Intent(getApplicationContext(), bio_two_level.class));
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        final int menuItemid = item.getItemId();

        if (menuItemid == R.id.menu_item1) {
            intent = new Intent(Intent.ACTION_VIEW);
            // Opens the playlist link in whichever app handles the view intent.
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
            // Sharing goes through AppShareHelper.share and returns without starting an intent
            // here.
            AppShareHelper.share(this);
            return true;
        } else if (menuItemid == R.id.menu_item5) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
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
        // Replaces the default back handling: bio_main is started, this screen finishes, and
        // selectedIndex keeps its value.
        startActivity(new Intent(getApplicationContext(), bio_main.class));
        finish();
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
        // The banner is loaded and resumed before super.onResume runs.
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
        if (frameLayoutHelper != null) {
            // The banner is destroyed before super.onDestroy.
            frameLayoutHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Paused on stop as well as on pause.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }
}
