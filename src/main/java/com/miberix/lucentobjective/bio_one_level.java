/*
 * Lists the quiz levels of one plant-biology chapter. The chapter is chosen by the static
 * bio_one_main.selectedLevel, which the chapter list writes before starting this activity.
 * onCreate first restores that index from saved state, then maps it to a level-title array and a
 * per-chapter preferences file, and passes both to TopicListAdapter. A tap stores the level in
 * chapterIndex and starts bio_one_quiz, while Back resets both static indices to 0 and starts
 * bio_one_main. Unlike the list screens, onResume also loads an interstitial, and
 * onSaveInstanceState carries the chapter index across recreation.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class bio_one_level extends AppCompatActivity {

    /**
     * Holds the 0-based position of the last tapped level: tapping Level - 3 stores 2. It is set
     * just before bio_one_quiz starts and reset to 0 on Back.
     */
    public static int chapterIndex;
    public AdHelper frameLayoutHelper;

    /**
     * Static, so it keeps the array from an earlier visit whenever selectedLevel matches none of
     * the branches in onCreate.
     */
    public static String[] levelTitles;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. The value saved in
        // onSaveInstanceState is read back here, before the branch below uses it. If the key is
        // absent, the current static value is kept.
        if (savedInstanceState != null) {
            bio_one_main.selectedLevel = savedInstanceState.getInt("selectedLevel", bio_one_main.selectedLevel);
        }
        setContentView(R.layout.activity_main);

        // Make the activity full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable the back button in the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar,true);
        }

        FrameLayout addContainer = findViewById(R.id.ad_container);
        frameLayoutHelper = new AdHelper(this, addContainer);

        // Get shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("default_prefs", Context.MODE_PRIVATE);

        // Chapter index n, from 0 to 9, selects the preferences file bio_one_level_(n+1) and a
        // title array with one entry per level of that chapter. For example, 4 gives
        // bio_one_level_5 with ten levels. The ten branches match the ten entries of
        // bio_one_main.chapterTitles, so adding a chapter there needs a branch here too.
        if (bio_one_main.selectedLevel == 0) {
            sharedPreferences = getSharedPreferences("bio_one_level_1", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        } else if (bio_one_main.selectedLevel == 1) {
            sharedPreferences = getSharedPreferences("bio_one_level_2", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15"};
        } else if (bio_one_main.selectedLevel == 2) {
            sharedPreferences = getSharedPreferences("bio_one_level_3", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11"};
        } else if (bio_one_main.selectedLevel == 3) {
            sharedPreferences = getSharedPreferences("bio_one_level_4", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        } else if (bio_one_main.selectedLevel == 4) {
            sharedPreferences = getSharedPreferences("bio_one_level_5", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10"};
        } else if (bio_one_main.selectedLevel == 5) {
            sharedPreferences = getSharedPreferences("bio_one_level_6", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (bio_one_main.selectedLevel == 6) {
            sharedPreferences = getSharedPreferences("bio_one_level_7", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        } else if (bio_one_main.selectedLevel == 7) {
            sharedPreferences = getSharedPreferences("bio_one_level_8", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (bio_one_main.selectedLevel == 8) {
            sharedPreferences = getSharedPreferences("bio_one_level_9", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        } else if (bio_one_main.selectedLevel == 9) {
            sharedPreferences = getSharedPreferences("bio_one_level_10", Context.MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9"};
        }


        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // If the list view is missing, only an error is logged and the screen has no list.
        if (recyclerView != null) {

            // Apply layout settings using helper method
            TextHelper.prepare(recyclerView);

            // This catches a first visit where no branch matched and levelTitles is still null. An
            // empty array is refused as well. In either case no adapter is attached.
            if (levelTitles != null && levelTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, sharedPreferences);
                recyclerView.setAdapter(adapter);

                // Set item click listener to handle clicks
                adapter.itemClickListener = position -> {
                    // The index is set before startActivity, so it already holds the tapped level
                    // when bio_one_quiz is created.
                    chapterIndex = position;

                    // Open the selected level
                    startActivity(new Intent(getApplicationContext(), bio_one_quiz.class));


                };
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Handle item selection
        final int menuItemid = item.getItemId();

        if (menuItemid == R.id.menu_item1) {
            // Action for Item 1
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.youtube_playlist_url)));
            startActivity(intent);
            return true;
        }
        else if (menuItemid == R.id.menu_item2) {
            // Action for Item 2
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Passes source science, the same value as the other biology screens.
            intent.putExtra("source", "science");
            startActivity(intent);
            return true;
        }
        else if (menuItemid == R.id.menu_item4) {
            // Share the app
            AppShareHelper.share(this);
            return true;

        } else if (menuItemid == R.id.menu_item5) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;

        }

        // Call the superclass to handle any other menu items
        return super.onOptionsItemSelected(item);
    }

    // Handle the action bar's back button behavior
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();  // This will trigger onBackPressed when the back button in action bar is clicked
        // Returning true marks Up as handled after the back logic has run.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super runs first. Then both static indices return to 0 and bio_one_main is started, so
        // neither index carries over once the user leaves this screen.
        super.onBackPressed();
        chapterIndex = 0;
        bio_one_main.selectedLevel = 0;
        Intent intent = new Intent(getApplicationContext(), bio_one_main.class);

        startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back, and only the chapter index is stored.
        outState.putInt("selectedLevel", bio_one_main.selectedLevel);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // Only the four ids handled in onOptionsItemSelected stay visible.
        MenuItems.showOnly(menu, R.id.menu_item1, R.id.menu_item2, R.id.menu_item4, R.id.menu_item5);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Here super.onDestroy runs before destroyBanner, the reverse of the order used on the
        // list screens.
        super.onDestroy();
        if (frameLayoutHelper!= null){
            frameLayoutHelper.destroyBanner();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        // There is no onStop override in this class, so the banner is paused only once, here.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        // super.onResume runs first. Then, on every resume, an interstitial is loaded before the
        // banner is loaded and resumed.
        super.onResume();
        if (frameLayoutHelper!= null){
            frameLayoutHelper.loadInterstitial();
        }
        if (frameLayoutHelper!= null){
            frameLayoutHelper.loadBanner();
        }

        if (frameLayoutHelper != null) {
            frameLayoutHelper.resumeBanner();
        }
    }
}
