package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.MenuNavigator;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Chapter list. selectedPart is read by in_geo_one_level to choose its level list, and that
 * screen's back handler resets it to 0.
 */
public class in_geo_one_main extends AppCompatActivity {

    /**
     * There are eleven chapters, and in_geo_one_level has one branch per index from 0 to 10.
     * Adding or reordering a chapter means changing those branches too.
     */
    public static final String[] chapterTitles = {"1. भारत की स्थिति एवं विस्तार", "2. भारत के पर्वत", "3. भारत के पर्वतीय दर्रे", "4. भारत की नदियाँ", "5. भारत के प्रमुख नदी बाँध", "6. भारत की झीलें", "7. भारत के जलप्रपात", "8. भारत की बहुद्देश्यीय परियोजनाएं", "9. भारत की जलवायु", "10. भारत के वन", "11. भारत की प्राकृतिक वनस्पति"
    };
    /**
     * This value is static and shared between screens. Values outside 0 to 10 make
     * in_geo_one_level fall back to "default_prefs".
     */
    public static int selectedPart = 0;
    public AdHelper adManager;

    /**
     * Activity created, display the layout.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_m_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Toolbar creation
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Toolbar at top with up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // Set LinearLayoutManager for the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // A missing RecyclerView only logs an error; the screen then shows no list.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Chapter progress is kept in its own "in_geo_one_main" file, separate from the
            // per-chapter "in_geo_one_level_N" files.
            SharedPreferences myPrefs = getSharedPreferences("in_geo_one_main", MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(chapterTitles, myPrefs);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = new MenuNavigator(this, 10);
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    // Click events for toolbar menu - feedback, share, bookmarks
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // This passes the same source value as the other geography screens.
            intent.putExtra("source", "geo");

        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;

        } else if (id == R.id.action_chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    /**
     * When you click the top left up arrow button go to the previous activity.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles system back press. Returns to the in_geo_main screen.
     */
    @Override
    public final void onBackPressed() {
        // This starts in_geo_main without calling super or adding flags, and finishes this
        // screen.
        Intent intent = new Intent(getApplicationContext(), in_geo_main.class);
        startActivity(intent);
        finish();
    }

    /**
     * Initialize the contents of the Activity's standard options menu
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    /**
     * If the Activity is destroyed, the Adview resources are freed up
     */
    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * If the Activity is paused, you pause the Adview
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * If the Activity is resumed, you resume the Adview
     */
    @Override
    public final void onResume() {
        // This runs before super.onResume and on every return to the foreground, so a banner load
        // is requested each time.
        if (adManager != null) {
            adManager.loadBanner();

            adManager.resumeBanner();
        }
        super.onResume();
    }

    /**
     * The banner is paused on stop as well as in onPause, so it stays paused while the screen is
     * hidden.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
