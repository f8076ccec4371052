/*
 * Lists the fourteen chapter titles of the first polity set in a RecyclerView. A TopicListAdapter
 * backed by the "polity_one_main" preferences file fills the list, and item clicks are handed to a
 * MenuNavigator. The static selectedChapter is shared with polity_one_level, which reads it to
 * pick a level list and resets it to 0 on back navigation. The AdHelper is created in onCreate and
 * paused, resumed and destroyed from the lifecycle callbacks, and the options menu matches the
 * level screens.
 */
package com.miberix.lucentobjective;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

import share.AppShareHelper;

import util.TextHelper;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class polity_one_main extends AppCompatActivity {

    /**
     * Position i in this array lines up with the branch for chapter index i in polity_one_level,
     * which has one branch for each of these 14 positions; reordering here changes which levels
     * and progress file a title leads to.
     */
    public static final String[] chapterTitles = {
            "1. भारत का संवैधानिक इतिहास", "2. संविधान सभा", "3. संविधान की प्रस्तावना",
            "4. संविधान की विशेषताएं", "5. संविधान के स्त्रोत", "6. संविधान के भाग",
            "7. संविधान की अनुसूचियां", "8. संविधान के अनुच्छेद", "9. संघ और उसके राज्य क्षेत्र",
            "10. नागरिकता", "11. मूल अधिकार", "12. राज्य के नीति निर्देशक तत्व", "13. मूल कर्तव्य",
            "14. भारतीय संसद"};

    /**
     * This class only declares and initialises it; polity_one_level reads it, restores it from
     * saved state and zeroes it on back navigation.
     */
    public static int selectedChapter = 0;
    public AdHelper bannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_recycler);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) TextHelper.setDisplayHomeAsUp(actionBar, true);

        FrameLayout adContainer = findViewById(R.id.adView);
        bannerAd = new AdHelper(this, adContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // Unlike the level screens, which call TextHelper.setFixedSize, this screen sets a
            // LinearLayoutManager in code.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Uses a single preferences file for the whole chapter list, separate from the
            // per-chapter files the level screen opens.
            SharedPreferences prefs = getSharedPreferences("polity_one_main", Context.MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(chapterTitles, prefs);
            recyclerView.setAdapter(adapter);
            // The value 23 is passed to MenuNavigator unchanged; the two level screens pass 22 and
            // 24.
            adapter.itemClickListener = new MenuNavigator(this, 23);
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        // Here the banner is loaded and resumed before super.onResume, and no interstitial is
        // requested, unlike in the level screens.
        if (bannerAd != null) {
            bannerAd.loadBanner();
            bannerAd.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // pauseBanner is called from both onPause and onStop.
        super.onStop();
        if (bannerAd != null) {
            bannerAd.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before the superclass call, the reverse of the order in the
        // level screens.
        if (bannerAd != null) {
            bannerAd.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Inflate the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItems.showOnly(menu, R.id.action_play_store, R.id.action_quiz_blogs, R.id.action_score, R.id.action_app);
        return true;
    }

    /**
     * Handle ActionBar item clicks.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the Play Store and quiz-blog branches assign intent; the other matched branches
        // return true directly.
        Intent intent = null;
        if (itemId == R.id.action_play_store) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.url_play_store)));
        } else if (itemId == R.id.action_quiz_blogs) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "polity");
        } else if (itemId == R.id.action_score) {
            ScoreDialogFragment dialog = new ScoreDialogFragment();
            dialog.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        else if (itemId==R.id.action_app) {
            AppShareHelper.shareApp(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        if (intent != null) {
            startActivity(intent);
        }
        return true;
    }


    /**
     * Handle back navigation for ActionBar Up button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // There is no superclass call. polity_main is started, and this activity finishes itself.
        Intent intent = new Intent(getApplicationContext(), polity_main.class);
        startActivity(intent);
        finish();
    }
}
