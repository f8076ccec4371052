/*
 * Shows the levels of the polity_two section chosen earlier, giving TopicListAdapter the level
 * titles and that section's SharedPreferences file. The section index is a static field on
 * polity_two_main, so onSaveInstanceState saves it and onCreate puts it back before building the
 * prefs file name from it. An AdHelper banner follows the lifecycle: paused in onPause, loaded and
 * resumed in onResume, destroyed in onDestroy. Leaving by back or up clears both static selections
 * and starts polity_two_main again.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Level picker for one section of polity_two, written like polity_three_level. The section index
 * comes from polity_two_main.sectionIndex and selects the prefs file; a level click goes through
 * MenuNavigator kind 26 to polity_two_quiz.
 */
public class polity_two_level extends AppCompatActivity {
    /**
     * Static: PolityTwoQuizActions reads levelTitles[selectedLevel] for its report mail.
     */
    public static String[] levelTitles;
    /**
     * Created in onCreate; every lifecycle method checks it for null before using it.
     */
    public AdHelper adManager;
    /**
     * Reset to 0 in onBackPressed together with the section index.
     */
    public static int selectedLevel = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A static field does not survive the process being recreated, so the saved index is
            // restored first; if the key is absent, the current value is kept as the default.
            polity_two_main.sectionIndex = savedInstanceState.getInt("sectionIndex", polity_two_main.sectionIndex);
        }
        setContentView(R.layout.force_recycler);

        // Fullscreen hides the status bar while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) TextHelper.setDisplayHomeAsUp(actionBar, true);

        FrameLayout adContainer = findViewById(R.id.adView);
        adManager = new AdHelper(this, adContainer);
        // Section N keeps its progress in polity_two_level_(N+1), as polity_three_level does.
        // The sources give no level counts for polity_two, so every section lists two levels.
        SharedPreferences prefs = getSharedPreferences("polity_two_level_" + (polity_two_main.sectionIndex + 1), Context.MODE_PRIVATE);
        levelTitles = new String[]{"Level - 1", "Level - 2"};
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            TextHelper.setFixedSize(recyclerView);
            // With section index 2 the adapter reads the prefs file "polity_two_level_3"; the
            // click listener is set on the adapter right after it is attached.
            TopicListAdapter adapter = new TopicListAdapter(levelTitles, prefs);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = new MenuNavigator(this, 26);
        } else {
            // Without the list view only this error is logged; toolbar and ads are already set up,
            // and the screen shows no levels.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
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
        // MenuNavigator kind 26 shows the interstitial loaded here before polity_two_quiz.
        if (adManager != null) {
            adManager.loadInterstitial();
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null)
            adManager.destroyBanner();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back when the activity is recreated.
        outState.putInt("sectionIndex", polity_two_main.sectionIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Of main_menu's items, only these four stay visible.
        MenuItems.showOnly(menu, R.id.action_play_store, R.id.action_quiz_blogs, R.id.action_score, R.id.action_app);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Stays null for the score and share branches, which return early; only the store and
        // bookmark branches reach startActivity.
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
        } else if (itemId == R.id.action_app) {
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

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so the same reset and restart of polity_two_main happen.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes this activity first; the static selections are then cleared
        // before polity_two_main is started.
        super.onBackPressed();
        selectedLevel = 0;
        polity_two_main.sectionIndex = 0;
        Intent intent = new Intent(getApplicationContext(), polity_two_main.class);
        startActivity(intent);
    }
}
