/*
 * Shows the level list for the geography topic held in in_geo_two_main.geoSelectedIndex and hands
 * taps on a row to MenuNavigator. onCreate restores the topic from a saved bundle, opens that
 * topic's progress preferences and builds a TopicListAdapter over the two level titles and those
 * preferences. onSaveInstanceState writes the topic index under the key that onCreate reads back
 * first, so the two must keep the same key. Back and the up arrow both clear the static selections
 * and return to the topic list, and the ad banner follows the pause, resume and destroy callbacks.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Level list for one topic of the second geography part, written like in_geo_one_level. The
 * topic is in_geo_two_main.geoSelectedIndex; a tap on a level goes through MenuNavigator kind 11,
 * which stores selectedLevel and opens in_geo_two_quiz.
 */
public class in_geo_two_level extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * The level chosen on this screen (0-based), read by in_geo_two_quiz and its report e-mail.
     */
    public static int selectedLevel = 0;
    /**
     * Titles of the levels of the current topic. The sources do not say how many levels each
     * topic has, so every topic lists the two levels that its questions file holds.
     */
    public static String[] setTitles;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the preferences name below is built, since that name depends on it;
            // the current static value is the fallback when the key is absent.
            in_geo_two_main.geoSelectedIndex = savedInstanceState.getInt("geoSelectedIndex", in_geo_two_main.geoSelectedIndex);
        }
        setContentView(R.layout.h_m_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adView);
        // Built after setContentView because the ad container is looked up in this layout.
        adManager = new AdHelper(this, adContainer);

        // One progress file per topic, numbered from 1 like in_geo_one_level's files.
        SharedPreferences myPrefs = getSharedPreferences("in_geo_two_level_" + (in_geo_two_main.geoSelectedIndex + 1), MODE_PRIVATE);
        // Assigned on every onCreate, so a later topic replaces the titles left in this shared
        // static by an earlier one.
        setTitles = new String[]{"Level - 1", "Level - 2"};

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.prepareView(recyclerView);
            if (setTitles != null && setTitles.length > 0) {
                TopicListAdapter adapter = new TopicListAdapter(setTitles, myPrefs);
                recyclerView.setAdapter(adapter);
                adapter.itemClickListener = new MenuNavigator(this, 11);
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        // Feedback and bookmarks build an intent that is started after the chain; share and chart
        // act at once and return, and unknown ids go to the superclass.
        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));

        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Marks the geography source; medieval_level sends "history" under the same key.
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

        // Reached only from the feedback and bookmarks branches, the only ones that assign intent.
        startActivity(intent);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow takes the same path as the back key, so both reset the selections.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Both selections are cleared, as in_geo_one_level does, and the topic list opens again.
        selectedLevel = 0;
        in_geo_two_main.geoSelectedIndex = 0;
        Intent intent = new Intent(getApplicationContext(), in_geo_two_main.class);
        startActivity(intent);
        // super.onBackPressed is not called; finish closes this screen after the topic list is
        // started.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads, so a recreated screen reopens the same topic's progress
        // file.
        outState.putInt("geoSelectedIndex", in_geo_two_main.geoSelectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu resource is trimmed to these four ids, the ones onOptionsItemSelected
        // handles.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart);
        return true;
    }

    @Override
    public final void onDestroy() {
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
            // A fresh interstitial is requested each time the screen comes back to the front, then
            // the banner is loaded and resumed.
            adManager.loadInterstitial();
        }

        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
