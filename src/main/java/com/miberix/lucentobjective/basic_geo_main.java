/*
 * Shows the 24 basic-geography topic titles in a vertical list and, on a tap, writes the row's
 * position to a static field before starting basic_geo_level. onCreate builds the toolbar, the ad
 * container and the list; the AdHelper created there is the one object the lifecycle callbacks
 * share, and each callback null-checks it before loading, resuming, pausing or destroying the
 * banner. The options menu is cut down to four items, and onOptionsItemSelected handles each of
 * them. Back and toolbar Up both start t_q_main instead of running the default back behaviour,
 * because super is never called.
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

/**
 * Topic list for basic geography. Tapping a row stores its position in selectedTopicIndex and then
 * opens basic_geo_level.
 */
public class basic_geo_main extends AppCompatActivity {
    /**
     * Assigned once in onCreate from the ad_container frame, then used by all four lifecycle
     * overrides below.
     */
    public AdHelper frameLayoutHelper;
    /**
     * Public and static, so the value outlives this activity instance and any class can read it.
     * It holds the 0-based row position: tapping the row numbered 3 stores 2. If the process is
     * restarted, it falls back to its initial value of 0.
     */
    public static int selectedTopicIndex = 0;
    /**
     * The array order defines the indices. Each title's position here is the value later stored in
     * selectedTopicIndex, which is one less than the number printed in the title.
     */
    public static final String[] topicTitles = {
            "1. भूगोल : अर्थ एवं विषय क्षेत्र",
            "2. सौरमंडल",
            "3. पृथ्वी की आंतरिक संरचना",
            "4. महाद्वीप एवं महासागरीय नितल की उत्पत्ति",
            "5. अक्षांश व देशांतर",
            "6. अंतर्राष्ट्रीय तिथि रेखा व समय",
            "7. चट्टान",
            "8. भूकंप",
            "9. ज्वालामुखी",
            "10. महासागरीय जलधाराएँ",
            "11. महासागरीय लवणता",
            "12. प्रवाल भित्ति",
            "13. महासागरीय नितल",
            "14. ज्वार-भाटा",
            "15. डेल्टा",
            "16. मानचित्रों पर अंकित रेखाएं",
            "17. पर्वत, पठार एवं मैदान",
            "18. वायुमंडल की संरचना",
            "19. पवन",
            "20. चक्रवात एवं प्रतिचक्रवात",
            "21. मेघ एवं वर्षण",
            "22. भौगोलिक स्थलाकृतियाँ",
            "23. भौगोलिक यंत्र",
            "24. भौगोलिक ग्रन्थ एवं उनके लेखक"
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
        // If the list view is missing, nothing is set up: no layout manager, no adapter and no
        // click handling. Only an error is logged.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Get shared preferences
            SharedPreferences sharedPreferences = getSharedPreferences("basic_geo_main", Context.MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(topicTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);

            // Set item click listener to handle clicks
            adapter.itemClickListener = position -> {
                Intent intent;
                // The field is written before startActivity, so by the time basic_geo_level is
                // created it already holds the tapped position.
                selectedTopicIndex = position;

                intent = new Intent(getApplicationContext(), basic_geo_level.class);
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

        // Only the four ids left visible by onCreateOptionsMenu are matched here. Any other id
        // falls through to the superclass.
        if (menuItemid == R.id.menu_item1) {
            // Action for Item 1
            intent = new Intent(Intent.ACTION_VIEW);
            // The playlist address comes from a string resource and is opened with ACTION_VIEW, so
            // the system chooses the app that views it.
            intent.setData(Uri.parse(getString(R.string.youtube_playlist_url)));
            startActivity(intent);
            return true;
        }
        else if (menuItemid == R.id.menu_item2) {
            // Action for Item 2
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The source extra is geo here, while the biology screens pass science. This string is
            // what tells the two callers apart in the intent.
            intent.putExtra("source", "geo");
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
        // Returning true marks Up as handled, so the framework does no navigation of its own after
        // onBackPressed.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Handle the back button press
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "basic_geo");
        // CLEAR_TOP finishes the activities above an existing t_q_main in the task, this one
        // included. If no t_q_main exists, a new one is placed on top and this activity stays
        // underneath.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // The four ids kept visible are exactly the ones onOptionsItemSelected handles.
        MenuItems.showOnly(menu, R.id.menu_item1, R.id.menu_item2, R.id.menu_item4, R.id.menu_item5);
        return true;
    }

    @Override
    public final void onResume() {
        // On every return to the foreground, the banner is loaded and then resumed, both before
        // super.onResume.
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
        // onStop pauses the banner as well, so one trip to the background calls pauseBanner twice:
        // once here and once in onStop.
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (frameLayoutHelper!= null){
            // The banner is destroyed before super.onDestroy runs. The field itself is left as it
            // is.
            frameLayoutHelper.destroyBanner();
        }

        super.onDestroy();

    }
    @Override
    public final void onStop() {
        super.onStop();
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }

}
