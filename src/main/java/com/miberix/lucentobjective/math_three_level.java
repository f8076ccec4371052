/*
 * Shows the question sets for one maths topic, chosen by the static math_three_main.topicIndex,
 * which this activity reads, saves, restores and resets. onCreate maps that index to its own
 * SharedPreferences file and an array of set titles, then hands both to TopicListAdapter, with
 * taps routed through MenuNavigator code 13. onSaveInstanceState and onCreate pass topicIndex
 * through the Bundle so a recreated activity keeps its topic. Back resets the static indices to 0
 * and starts math_three_main. The banner held by AdHelper is loaded, paused and destroyed along
 * with the activity lifecycle.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public class math_three_level extends AppCompatActivity {

    public AdHelper adManager;

    /**
     * Static, so it outlives this instance: a topicIndex with no branch below leaves it holding
     * the array set on an earlier run, or null if none was ever set.
     */
    public static String[] setTitles;
    /**
     * Public static and shared; the only write in this file is the reset to 0 on back.
     */
    public static int levelIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key is absent on a fresh start, so the default keeps the current static value;
            // after the process is recreated the static restarts at 0, and the saved value (say 7)
            // brings back that topic's three sets.
            math_three_main.topicIndex = savedInstanceState.getInt("topicIndex", math_three_main.topicIndex);
        }

        setContentView(R.layout.activity_rec_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            TextHelper.setHomeAsUp(supportActionBar, true);
        }

        // Initialize AdManager with the banner container
        FrameLayout bannerAdContainer = findViewById(R.id.banner_ad_container);
        adManager = new AdHelper(this, bannerAdContainer);

        // Assigned on every branch below, including the fallback, so it is never unassigned when
        // the adapter is built.
        SharedPreferences sharedPreferences;


        // Define sharedPreferences and set titles based on the selected topic
        if (math_three_main.topicIndex == 0) {
            // Index to file mapping is offset by one: topicIndex 0 uses "math_three_level_1", up
            // to 21 using "math_three_level_22", so progress for each topic lives in its own file.
            sharedPreferences = getSharedPreferences("math_three_level_1", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        } else if (math_three_main.topicIndex == 1) {
            sharedPreferences = getSharedPreferences("math_three_level_2", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};

        } else if (math_three_main.topicIndex == 2) {
            sharedPreferences = getSharedPreferences("math_three_level_3", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        }  else if (math_three_main.topicIndex == 3) {
            sharedPreferences = getSharedPreferences("math_three_level_4", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        } else if (math_three_main.topicIndex == 4) {
            sharedPreferences = getSharedPreferences("math_three_level_5", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3"};
        } else if (math_three_main.topicIndex == 5) {
            sharedPreferences = getSharedPreferences("math_three_level_6", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};
        } else if (math_three_main.topicIndex == 6) {
            sharedPreferences = getSharedPreferences("math_three_level_7", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};
        } else if (math_three_main.topicIndex == 7) {
            sharedPreferences = getSharedPreferences("math_three_level_8", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3"};
        } else if (math_three_main.topicIndex == 8) {
            sharedPreferences = getSharedPreferences("math_three_level_9", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};
        } else if (math_three_main.topicIndex == 9) {
            sharedPreferences = getSharedPreferences("math_three_level_10", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1", "सेट -2", "सेट -3", "सेट -4", "सेट -5"};

        }else if (math_three_main.topicIndex == 10) {
            sharedPreferences = getSharedPreferences("math_three_level_11", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};

        }else if (math_three_main.topicIndex == 11) {
            sharedPreferences = getSharedPreferences("math_three_level_12", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        }else if (math_three_main.topicIndex == 12) {
            sharedPreferences = getSharedPreferences("math_three_level_13", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        }else if (math_three_main.topicIndex == 13) {
            sharedPreferences = getSharedPreferences("math_three_level_14", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1", "सेट -2", "सेट -3", "सेट -4", "सेट -5"};

        }else if (math_three_main.topicIndex == 14) {
            sharedPreferences = getSharedPreferences("math_three_level_15", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};

        }else if (math_three_main.topicIndex == 15) {
            sharedPreferences = getSharedPreferences("math_three_level_16", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        }else if (math_three_main.topicIndex == 16) {
            sharedPreferences = getSharedPreferences("math_three_level_17", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3"};
        }else if (math_three_main.topicIndex == 17) {
            sharedPreferences = getSharedPreferences("math_three_level_18", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4","सेट -5"};

        }else if (math_three_main.topicIndex == 18) {
            sharedPreferences = getSharedPreferences("math_three_level_19", MODE_PRIVATE);
            // The smallest list of any topic: topicIndex 18 gets only two sets, while other topics
            // get three to five.
            setTitles = new String[]{"सेट -1","सेट -2"};

        }else if (math_three_main.topicIndex == 19) {
            sharedPreferences = getSharedPreferences("math_three_level_20", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1", "सेट -2", "सेट -3", "सेट -4", "सेट -5"};

        }else if (math_three_main.topicIndex == 20) {
            sharedPreferences = getSharedPreferences("math_three_level_21", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3"};

        }else if (math_three_main.topicIndex == 21) {
            sharedPreferences = getSharedPreferences("math_three_level_22", MODE_PRIVATE);
            setTitles = new String[]{"सेट -1","सेट -2","सेट -3","सेट -4"};

        }
        else {
            // Reached for any index outside 0 to 21; setTitles is not reassigned here, so the list
            // shows the previous titles backed by this different file.
            sharedPreferences = getSharedPreferences("default_prefs", MODE_PRIVATE);
        }

        // Initialize RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rVTopics);
        if (recyclerView != null) {
            // Layout manager setup is delegated to TextHelper here, whereas math_three_main
            // creates a LinearLayoutManager directly.
            TextHelper.setUpRecyclerView(recyclerView);

            // Set up the adapter with itemTitle data and SharedPreferences
            if (setTitles != null && setTitles.length > 0) {
                // The adapter reads and writes the topic-specific file chosen above, so the same
                // set positions in different topics keep separate state; the listener code 13 on
                // the next step is the value that separates this list from the other menus.
                TopicListAdapter adapter = new TopicListAdapter(setTitles,sharedPreferences);
                recyclerView.setAdapter(adapter);

                // Set item click listener to decide what to open
                adapter.itemClickListener = new MenuNavigator(this, 13);

            } else {
                // Handle the case where itemTitle is null or empty
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            // Handle the null case by logging an error
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        // Ids are compared in turn; a matched item returns true to mark the event handled, and
        // anything else falls through to super at the end.
        if (itemId == R.id.rateUs) {
            // Rate Us action: Open the app's page on Play Store
            intent = new Intent(Intent.ACTION_VIEW);
            String playStoreAddress = getString(R.string.playstore_url);
            intent.setData(Uri.parse(playStoreAddress));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.theme) {
            // Theme action: open q_b_activity for this section
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The "source" extra tells q_b_activity which section opened it; math_three_main sends
            // the same value.
            intent.putExtra("source", "math");
            startActivity(intent);
            return true;

        } else if (itemId == R.id.shareUs) {
            // Share action: Share the app
            AppShareHelper.shareApp(this);
            return true;

        } else if (itemId == R.id.score) {
            // Show score or chart action
            FragmentManager fragmentManager = getSupportFragmentManager();
            ScoreDialogFragment scoreDialog = new ScoreDialogFragment();
            // The dialog is shown under the tag "ChartDialog", the same tag used by the other
            // activities.
            scoreDialog.show(fragmentManager, "ChartDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through the same back path, so the indices are reset either
        // way.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Unlike math_three_main and in_geo_two_main, super runs here, which finishes this
        // activity before the reset and the new start below.
        super.onBackPressed();
        levelIndex = 0;
        // Resetting after the topic is left means a later start of this activity without a new
        // choice shows topic 0's five sets.
        math_three_main.topicIndex = 0;

        // Navigate back to the topic list
        startActivity(new Intent(getApplicationContext(), math_three_main.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read at the top of onCreate; only topicIndex is kept, not levelIndex or
        // setTitles.
        outState.putInt("topicIndex", math_three_main.topicIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.science_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Here super runs before the banner is destroyed, the reverse of the order in
        // math_three_main.
        super.onDestroy();
        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // An interstitial is requested on every resume, which math_three_main does not do.
            adManager.loadInterstitial();
        }
        if (adManager != null) {
            // The banner is loaded and resumed after super.onResume, after the interstitial
            // request above.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
