package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CardAdapter;
import app.quiz.MenuItems;
import app.quiz.MenuNavigator;
import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;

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

public class in_geo_main extends AppCompatActivity {

    /**
     * These parallel arrays have two entries each and are passed together to CardAdapter, so keep
     * their lengths and order equal.
     */
    public static final String[] partTitles = {"भाग - 1✔", "भाग - 2✔"
    };
    public static final String[] partSubtitles = {" ", " "
    };
    public static final int[] partIcons = {R.mipmap.geo, R.mipmap.geo
    };
    // SpanSizeMenuLookup (kind 7) reads the icons under this name.
    public static final int[] F = partIcons;
    // Ad
    public AdHelper adManager;

    /**
     * This builds a one-column list of the two parts. The ad container is wrapped in AdHelper
     * before the list is set up.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_m_main);

        // Fullscreen flags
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

        // Banner ad
        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // RecyclerView Layout
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // One column, so each part card takes the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(7));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CardAdapter(partTitles, partIcons, partSubtitles, new MenuNavigator(this, 8)));
    }

    /**
     * Handles toolbar item clicks: feedback, share, bookmarks, chart, etc.
     */
    @Override
    // Click events for toolbar menu - feedback, share, bookmarks
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            // "geo" is the same source value passed by in_geo_one_main and in_geo_one_level.
            intent = new Intent(getApplicationContext(), q_b_activity.class);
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
     * Handles the back/up action when pressed in the toolbar.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles system back button press. Returns to the t_q_main screen.
     */
    @Override
    public final void onBackPressed() {
        // Back returns to t_q_main with "source" = "in_geo" instead of calling super.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "in_geo");
        // CLEAR_TOP clears the activities above an existing t_q_main in the task, this one
        // included, rather than stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Creates the options menu when toolbar menu button is pressed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    /**
     * Cleans up and destroys the banner ad when activity exits.
     */
    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner ad when activity goes to background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * Resumes the banner ad when activity comes back to foreground.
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
