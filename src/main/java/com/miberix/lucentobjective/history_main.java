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

/**
 * Menu of history eras shown as cards in a two-column grid. Back from here always leads to home.
 */
public class history_main extends AppCompatActivity {
    /**
     * The era titles, subtitles and icons are passed together to CardAdapter and line up by index.
     * All three hold four entries and must stay equal in length and order.
     */
    public static final String[] eraTitles = {"प्राचीन", "मध्यकालीन", "आधुनिक", "विश्व इतिहास"
    };
    public static final String[] eraSubtitles = {" ", " ", " ", " "
    };
    public static final int[] eraIcons = {R.mipmap.history, R.mipmap.medieval, R.mipmap.modern, R.mipmap.world_history
    };
    public AdHelper adManager;

    /**
     * Initializes the ad manager for the banner container and sets up
     * the CardAdapter to display the list of available eras.
     *
     * @param savedInstanceState Saved state of the activity
     */

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_m_main);

        // Fullscreen flags
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Home up button
        ActionBar actionBar = getSupportActionBar();
        // When no action bar is present, the home-up setup is skipped.
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        // Banner ad
        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);

        // RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two columns; the span lookup decides how many columns each card takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(5));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CardAdapter(eraTitles, eraIcons, eraSubtitles, new MenuNavigator(this, 6)));
    }

    /**
     * Handles item selection from the options menu, such as navigating
     * to feedback or bookmarks, sharing the app, or showing score charts.
     *
     * @param item The selected menu item
     * @return true if handled, otherwise calls super
     */

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        Intent intent;

        // Feedback and bookmarks only build an Intent and fall through to startActivity below.
        // Share and chart return early, and unknown ids go to the superclass.
        if (id == R.id.action_feedback) {
            // If no installed app can open this link, startActivity throws
            // ActivityNotFoundException.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Bookmarks here get "source" = "history", while the geography screens pass "geo".
            intent.putExtra("source", "history");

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
     *
     * @return true if navigation was handled
     */

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles system back button press. Launches the main menu (home).
     */

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, and then home is started, so back from here always
        // ends on home.
        super.onBackPressed();
        // Launch main menu activity if back is pressed
        startActivity(new Intent(getApplicationContext(), home.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Inflates the menu for the toolbar.
     *
     * @param menu The options menu to inflate
     * @return true if menu was created
     */

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    /**
     * Destroys ad resources and cleans up activity.
     */

    @Override
    public final void onDestroy() {
        // The banner is released before the superclass tears the activity down.
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner ad when the activity goes into background.
     */

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * Loads and resumes the banner ad when the activity comes to the foreground.
     */

    @Override
    public final void onResume() {
        // This runs on every return to the foreground, not only after onCreate, so a banner load
        // is requested each time. Both calls happen before super.onResume.
        if (adManager != null) {
            adManager.loadBanner();

            // Resume banner ad.
            adManager.resumeBanner();
        }
        super.onResume();
    }

    /**
     * Pauses the banner ad when the activity is stopped.
     */

    @Override
    public final void onStop() {
        // This pauses the banner again right after onPause has already done so.
        super.onStop();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
