/*
 * Geography menu screen: shows three cards in a two-column grid. The parallel arrays of titles,
 * subtitles and icon ids go to CardAdapter together with a MenuNavigator built for this activity
 * with kind 0. The card view and tap handling are left to CardAdapter and MenuNavigator.
 * SpanSizeMenuLookup, built with 3, sets how many of the two columns each item takes. Back and up
 * always return to home, and the banner follows the resume, pause, stop and destroy callbacks.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CardAdapter;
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

public class geo_main extends AppCompatActivity {
    /**
     * Has three entries, like subtitles and iconIds; the three arrays are passed to CardAdapter
     * together.
     */
    public static final String[] titles = {"भारत - भूगोल ✔", "विश्व - भूगोल ✔", "सामान्य - भूगोल ✔"};
    /**
     * Each subtitle is a single space.
     */
    public static final String[] subtitles = {" ", " ", " "};
    public static final int[] iconIds = {R.drawable.images, R.drawable.images, R.drawable.images};
    // MenuNavigator (kind 0) and SpanSizeMenuLookup (kind 3) read the icons under these names.
    public static final int[] topicIcons = iconIds;
    /**
     * F, topicIcons and iconIds all refer to the same array object; array assignment copies no
     * elements.
     */
    public static final int[] F = iconIds;
    public AdHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.quizToolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeAsUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adViewContainer);
        adManager = new AdHelper(this, adContainer);

        // Unlike the list screens, there is no null check here, so the layout must contain
        // StoryView.
        RecyclerView recyclerView = findViewById(R.id.StoryView);
        // The grid has two columns; the lookup gives each item's column count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // span size lookup of the grid
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(3));
        recyclerView.setLayoutManager(layoutManager);
        // Kind 0 is passed to the navigator that CardAdapter receives.
        MenuNavigator navigator = new MenuNavigator(this, 0);
        recyclerView.setAdapter(new CardAdapter(titles, iconIds, subtitles, navigator));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        if (itemId == R.id.action_about) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
        } else if (itemId == R.id.action_query) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Sends "geo" as the source to the query screen.
            intent.putExtra("source", "geo");
        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(geo_main.this);
            return true;
        } else if (itemId == R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Always returns to home. super is not called, so this method finishes the screen
        // itself.
        Intent intent = new Intent(getApplicationContext(), home.class);
        // Reuses an existing home instance and clears any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy runs.
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        if (adManager != null) {
            // The banner is loaded and resumed before super.onResume, and no interstitial is
            // requested.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adManager != null) {
            // Pauses the banner again at stop, after onPause has already paused it.
            adManager.pauseBanner();
        }
    }
}
