/*
 * Shows a two-column grid of 15 bookmark subjects built from three parallel static arrays passed
 * to CardAdapter, with taps handled by a MenuNavigator. q_b_detail reads the static
 * clickPositionIndex as its fallback way of picking a subject's preference file. Back and Up both
 * go through onBackPressed, which brings the home activity forward. The banner ad follows the
 * activity lifecycle.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;
import app.quiz.MenuNavigator;

import share.AppShareHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class q_b_main extends AppCompatActivity {

    // Card data arrays
    public static final String[] titles = new String[]{"History Bookmarks", "Geo.Bookmarks", "Science Bookmarks", "Polity Bookmarks", "Env. Bookmarks", "Economy Bookmarks",
                    "Culture Bookmarks", "Sports Bookmarks", "Computer", "Misc Bookmarks", "Hindi Bookmarks", "Math Bookmarks", "Reasoning", "English Bookmarks",
                    "Current Affairs"};


    /**
     * Parallel to titles and subtitles: each has 15 entries, and index i of each describes the
     * same card. The order matches the titles list in q_b_detail, which turns a position into a
     * preference file name.
     */
    public static final int[] iconIds = new int[]{R.mipmap.history, R.mipmap.geo, R.mipmap.science, R.mipmap.polity, R.mipmap.ecology,
                    R.mipmap.economy, R.mipmap.culture, R.mipmap.sports, R.mipmap.computer, R.mipmap.legal, R.mipmap.hindi,
                     R.mipmap.math, R.mipmap.reasoning, R.mipmap.english, R.mipmap.current_affairs};

    /**
     * Every entry is a single space except the last, which holds an escaped character pair.
     */
    public static final String[] subtitles = new String[]{" ", " ", " ", " ", " ", " ", " ", " ",
                    " ", " ", " ", " ", " ", " ", "\uD83D\uDD50\uD83D\uDD5D"};
    public AdHelper adManager;

    /**
     * Static, so the value outlives this activity instance. q_b_detail accepts only 0 to 14 and
     * gives up loading otherwise. Nothing in this class changes it from 0.
     */
    public static int clickPositionIndex = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_pageslist);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // toolbar on////////////////////////////////////////////////
        Toolbar toolbar = findViewById(R.id.infoPage);
        setSupportActionBar(toolbar);

        // Enable the Up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            TextHelper.setHomeUpEnabled(actionBar, true);
        }

        // Initialize AdHelper with FrameLayout container from XML
        FrameLayout adContainer = findViewById(R.id.top_ad_container);
        adManager = new AdHelper(this, adContainer);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Configure GridLayoutManager (2 columns)
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(9));
        recyclerView.setLayoutManager(gridLayoutManager);


        // The adapter gets the arrays positionally, so adding a subject means adding to all three
        // arrays, and to both tables in q_b_detail, in the same order.
        CardAdapter cardAdapter = new CardAdapter(titles, iconIds, subtitles,new MenuNavigator(this,29));
        recyclerView.setAdapter(cardAdapter);
    }


    // Handle menu item selections ///////////////////////////////
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items not handled here fall through to the superclass.
        switch (id) {
            case R.id.action_rate:
                String partialUrl = getString(R.string.gp);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(partialUrl));
                startActivity(intent);
                return true;
            case R.id.action_share:
                AppShareHelper.shareApp(this);
                return true;
            case R.id.action_score:
                ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Handle back button press in the action bar
    @Override
    public final boolean onSupportNavigateUp() {
        // Handle back button
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and clears the activities
        // above it. super.onBackPressed then finishes this screen.
        startActivity(new Intent(getApplicationContext(), home.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_infopage, menu);
        // Hide the audio quiz item on this screen
        menu.findItem(R.id.action_Audioquiz).setVisible(false);

        return true;
    }


    @Override
    public final void onDestroy() {
        // Destroy the banner ad to release resources
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy.
            adManager.destroyBanner();
        }
        super.onDestroy();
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

        // loadBanner runs on every resume, not only the first, and the banner is resumed before
        // super.onResume.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the banner again after onPause, matching the other screens.
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
