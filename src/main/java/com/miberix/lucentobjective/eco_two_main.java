/*
 * Topic list for part two: shows the six titles of topicTitles in a vertical list through
 * TopicListAdapter, backed by the eco_two_main prefs file. A tap stores the row position in the
 * static selectedTopic and starts eco_two_level. eco_two_level reads that static in onCreate,
 * keeps it in saved state, and resets it to 0 when the user goes back. Back or up here starts
 * eco_main and finishes this screen, and an AdHelper banner is loaded, paused and destroyed along
 * with the activity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;
import app.quiz.ItemSelectListener;

import share.AppShareHelper;

import android.content.Context;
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

public class eco_two_main extends AppCompatActivity {
    /**
     * Index 0 to 5 into topicTitles. eco_two_level has one branch per value, so a new title needs
     * a matching branch there.
     */
    public static int selectedTopic=0;
    public AdHelper bannerHelper;
    /**
     * Numbering continues from part one. Row index i becomes selectedTopic i; for example, the
     * fourth row (index 3) opens a 2-level list.
     */
    public static final String[] topicTitles = {"8. भारत में आर्थिक नियोजन","9. अन्तराष्ट्रीय व्यापार","10. आर्थिक समितियां","11. भारत के खनिज संसाधन","12. भारत के उर्जा संसाधन","13. विविध",};
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeButton(actionBar, true);
        }
        FrameLayout adContainer = findViewById(R.id.adMobView);
        bannerHelper = new AdHelper(this, adContainer);
        final RecyclerView recyclerView=findViewById(R.id.indexRecyclerview);
        if (recyclerView != null) {
            // The layout manager is set directly here rather than through TextHelper.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Prefs file for this list, separate from the per-topic files opened by eco_two_level.
            SharedPreferences prefs = getSharedPreferences("eco_two_main", Context.MODE_PRIVATE);
            TopicListAdapter listAdapter = new TopicListAdapter(topicTitles,prefs);
            recyclerView.setAdapter(listAdapter);

            listAdapter.itemClickListener = new ItemSelectListener() {
                @Override
                public void onItemSelected(final int position) {
                    // Set before startActivity so eco_two_level's onCreate sees the tapped topic.
                    selectedTopic = position;
                    startActivity(new Intent(getApplicationContext(), eco_two_level.class));

                }
            };
        } else {
            // Only logged; no adapter or click listener is set.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.clearResultsChartMenu, R.id.shareMenu, R.id.rateMenu, R.id.historyMenu);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back starts eco_main and finishes this screen.
        startActivity(new Intent(getApplicationContext(), eco_main.class));
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        Intent openStuff;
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
            openStuff.setData(Uri.parse(this.getString(R.string.link_app_rate_us)));
            startActivity(openStuff);
            return true;
        }
        else if (itemId == R.id.historyMenu) {
            openStuff = new Intent(getApplicationContext(), q_b_activity.class);
            // History opens with source "eco", as on the other economy screens.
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
        // Up shares back's path to eco_main.
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        if (bannerHelper != null) {
            // The banner is loaded and resumed before super.onResume, in the same order as
            // eco_main.
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (bannerHelper != null) {
            // The banner is paused again on stop after onPause has already paused it.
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
