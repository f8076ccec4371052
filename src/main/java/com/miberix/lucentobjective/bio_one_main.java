/*
 * Shows the ten plant-biology chapter titles as a vertical list. A tap stores the row position in
 * the static selectedLevel and starts bio_one_level, which reads that field to pick its level
 * titles and preferences file. The AdHelper built in onCreate is driven by the resume, pause, stop
 * and destroy callbacks. The options menu keeps four handled items, and Back or Up starts bio_main
 * and finishes this activity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class bio_one_main extends AppCompatActivity {
    /**
     * Assigned in onCreate. Every lifecycle override below null-checks it before use.
     */
    public AdHelper frameLayoutHelper;
    /**
     * Holds the 0-based chapter position and is shared with bio_one_level, which reads it, resets
     * it to 0 on Back, and saves and restores it across recreation. Tapping the row numbered 5
     * stores 4, which bio_one_level maps to the file bio_one_level_5.
     */
    public static int selectedLevel = 0;
    /**
     * Ten entries, one for each of the index branches 0 to 9 in bio_one_level.onCreate.
     */
    public static final String[] chapterTitles = {
            "1. वनस्पति विज्ञान और उसकी शाखाएँ",
            "2. पादप जगत का वर्गीकरण Classification Of Plant Kingdom)",
            "3. पादप आकारिकी",
            "4. आवृत विजियों की वर्गिकी",
            "5. पादप कार्यिकी",
            "6. पादप रोग",
            "7. पादप उत्तक",
            "8. पादप अनुवांशिकी",
            "9. कोशिका विज्ञान",
            "10. पारिस्थितिकी"
    };
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Without the list view, only an error is logged. No adapter or click handling is set up.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Get shared preferences
            SharedPreferences sharedPreferences = getSharedPreferences("bio_one_main", Context.MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(chapterTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);

            // Set item click listener to handle clicks
            adapter.itemClickListener = position -> {
                Intent intent;
                // The index is written before startActivity, so bio_one_level sees the tapped
                // chapter when its onCreate runs.
                selectedLevel = position;

                intent = new Intent(getApplicationContext(), bio_one_level.class);
                startActivity(intent);

            };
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
            // Passes source science, the same as the other biology screens.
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
        // Returning true tells the framework that Up was handled.
        return true;
    }

    /**
     * super is not called and no flags are set. A new bio_main starts, and this activity
     * finishes itself.
     */
    @Override
    public final void onBackPressed() {
        // Handle the back button press
        Intent intent = new Intent(getApplicationContext(), bio_main.class);

        startActivity(intent);
        finish();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // Only the ids handled in onOptionsItemSelected stay visible.
        MenuItems.showOnly(menu, R.id.menu_item1, R.id.menu_item2, R.id.menu_item4, R.id.menu_item5);
        return true;
    }

    @Override
    public final void onResume() {
        // On each resume the banner is loaded and then resumed, before super.onResume.
        if (frameLayoutHelper!= null){
            frameLayoutHelper.loadBanner();
        }

        if (frameLayoutHelper != null) {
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
        if (frameLayoutHelper!= null){
            // The banner is destroyed before the superclass tears the activity down.
            frameLayoutHelper.destroyBanner();
        }

        super.onDestroy();

    }
    @Override
    public final void onStop() {
        super.onStop();
        // onPause has already called pauseBanner, so stopping pauses the banner a second time.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }
}
