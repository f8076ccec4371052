/*
 * Top economy screen: shows two part cards in a grid and opens eco_one_main for the first card or
 * eco_two_main for the second, while an AdHelper banner follows the activity lifecycle. The three
 * static arrays run in parallel by index, so card i gets partTitles[i], partIcons[i] and
 * partSubtitles[i], and the position CardAdapter passes to the click handler is that same index.
 * The toolbar menu offers a score dialog, share, rate and a history screen. Back and up both leave
 * for t_q_main rather than returning to the previous screen.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CardAdapter;
import app.quiz.MenuItems;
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

public class eco_main extends AppCompatActivity {
    /**
     * Parallel arrays, one entry per card (two here). The click handler maps only positions 0 and
     * 1, so a longer array needs a new branch there.
     */
    public static final int[] partIcons = {R.drawable.chapters,R.drawable.chapters};
    public static final String[] partTitles = {"भाग - 1✔","भाग - 2✔",};
    public static final String [] partSubtitles={" "," "};

    public AdHelper bannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_screen);
        // Applied to the window after the layout is set. The same constant is passed as both value
        // and mask, so only the fullscreen bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeButton(actionBar, true);
        }
        // Initialize ad view.
        FrameLayout adContainer = findViewById(R.id.adMobView);
        // Kept in a field so resume, pause, stop and destroy can drive the banner; each of those
        // checks it for null first.
        bannerHelper = new AdHelper(this, adContainer);
        RecyclerView recyclerView = findViewById(R.id.indexRecyclerview);

        // Grid layout for RecyclerView.
        SpanSizeMenuLookup spanSizeLookup = new SpanSizeMenuLookup(2);
        // The manager has a span count of 1 and takes its per-item span sizes from the lookup
        // created above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Position 0 opens eco_one_main and 1 opens eco_two_main. Any other position returns
        // without starting anything.
        CardAdapter adapter = new CardAdapter(partTitles, partIcons, partSubtitles, position -> {
            Intent intent;
            if (position == 0) {
                intent = new Intent(getApplicationContext(), eco_one_main.class);
            } else if (position == 1) {
                intent = new Intent(getApplicationContext(), eco_two_main.class);
            } else {
                return;
            }
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.clearResultsChartMenu, R.id.shareMenu, R.id.rateMenu, R.id.historyMenu);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Neither super nor finish is called. It starts t_q_main with source "economy", and
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing t_q_main in the task.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "economy");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        Intent openStuff;
        // Each handled id returns true to mark the item consumed; other ids go to super.
        if (itemId == R.id.clearResultsChartMenu) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        else if (itemId == R.id.shareMenu) {
            AppShareHelper.shareApp(this);
            return true;
        }
        else if (itemId == R.id.rateMenu) {
            openStuff = new Intent(Intent.ACTION_VIEW);
            openStuff.setData(Uri.parse(getString(R.string.link_app_rate_us)));
            startActivity(openStuff);
            return true;
        }
        else if (itemId == R.id.historyMenu) {
            openStuff = new Intent(getApplicationContext(), q_b_activity.class);
            // The history screen is started with the source "eco".
            openStuff.putExtra("source", "eco");
            startActivity(openStuff);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is routed through the same back handling, so both lead to t_q_main.
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        // The banner is loaded and resumed each time the screen comes back, before super.onResume
        // runs.
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            // The banner is paused here and again in onStop, so a pause followed by a stop pauses
            // it twice.
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (bannerHelper != null) {
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerHelper != null) {
            // The banner is destroyed before super.onDestroy runs.
            bannerHelper.destroyBanner();
        }
        super.onDestroy();
    }
}
