/*
 * Lists the levels of one topic picked on the hindi_one_main screen. It reads the static
 * hindi_one_main.selectedIndex to choose both the level titles and the SharedPreferences store
 * handed to TopicListAdapter. onCreate first restores that index from the saved bundle, which
 * onSaveInstanceState fills, because a static field does not survive the process being recreated.
 * Taps go to a MenuNavigator built with 2, and back or the toolbar arrow reset the shared indices
 * and reopen hindi_one_main. The AdHelper banner follows pause, resume and destroy, and each
 * resume also requests an interstitial.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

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

public class hindi_one_level extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * Static, so it holds the last list built by any instance; if selectedIndex matches no branch
     * in onCreate, the earlier list is shown again.
     */
    public static String[] levelTitles;
    /**
     * Cleared to 0 by onBackPressed together with the topic index.
     */
    public static int levelSelection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The default argument keeps the current static value when the bundle has no such key,
            // so an absent key changes nothing.
            hindi_one_main.selectedIndex = savedInstanceState.getInt("selectedIndex", hindi_one_main.selectedIndex);
        }
        setContentView(R.layout.activity_hindi);


        // The same flag is passed as value and mask, so only FLAG_FULLSCREEN is switched on and
        // other window flags stay as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) TextHelper.enableHomeAsUp(ab, true);

        FrameLayout adContainer = findViewById(R.id.ad_container);


        // Kept in a field so the lifecycle methods below can reach it; they still test it for null
        // before use.
        adManager = new AdHelper(this, adContainer);


        // Each topic has its own level list and its own progress store
        SharedPreferences pref = getSharedPreferences("default_prefs", MODE_PRIVATE);

        // Each branch appends selectedIndex plus one to this prefix, so index 2 gives the store
        // "hindi_one_level_3" with a ten-level list.
        String plugin = "hindi_one_level_";

        // Indices 0 to 9 each set both store and titles, with 4, 4, 10, 9, 4, 5, 3, 10, 8 and 6
        // levels; any other value leaves pref on "default_prefs" and levelTitles unchanged.
        if (hindi_one_main.selectedIndex == 0) {
            plugin = plugin + 1;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1",
                    "Level - 2",
                    "Level - 3",
                    "Level - 4"};
        } else if (hindi_one_main.selectedIndex == 1) {
            plugin = plugin + 2;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4"};

        } else if (hindi_one_main.selectedIndex == 2) {
            plugin = plugin + 3;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10"};

        } else if (hindi_one_main.selectedIndex == 3) {
            plugin = plugin + 4;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9"};

        } else if (hindi_one_main.selectedIndex == 4) {
            plugin = plugin + 5;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        } else if (hindi_one_main.selectedIndex == 5) {
            plugin = plugin + 6;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        } else if (hindi_one_main.selectedIndex == 6) {
            plugin = plugin + 7;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3"};
        } else if (hindi_one_main.selectedIndex == 7) {
            plugin = plugin + 8;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10"};
        } else if (hindi_one_main.selectedIndex == 8) {
            plugin = plugin + 9;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8"};
        } else if (hindi_one_main.selectedIndex == 9) {
            plugin = plugin + 10;
            pref = getSharedPreferences(plugin, MODE_PRIVATE);

            levelTitles = new String[]{
                    "Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }
        // A null view means the layout has no recyclerView id; the screen then shows no list and
        // only logs.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView);


            // Covers the case where no branch ever filled the static array; the list is then left
            // without an adapter.
            if (levelTitles != null && levelTitles.length > 0) {
                // Titles and the per-topic store chosen above go to the adapter together, so
                // switching topic switches both.
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, pref);
                recyclerView.setAdapter(adapter);

                // This screen passes 2; the other Hindi screens pass 3, 4 and 5.
                adapter.itemClickListener = new MenuNavigator(this, 2);
            } else {
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");

        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Ids come from hindi_menu; each handled id returns true so the base class does not act on
        // it as well.
        if (itemId == R.id.help) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Hands the address in the my_app string resource to whatever app handles ACTION_VIEW;
            // startActivity throws ActivityNotFoundException if no app does.
            intent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.instruction) {
            Intent intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Sends the same "hindi" source extra as the other three Hindi screens.
            intent.putExtra("source", "hindi");
            startActivity(intent);
            return true;
        } else if (itemId == R.id.share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.scores) {
            // The "ChartDialog" tag lets the fragment manager find the dialog later.
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }

        // Ids not matched above fall through to the base class.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onSupportNavigateUp() {
        // Sends the toolbar arrow down the same reset-and-return path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The base handling finishes this screen first; the statics are then reset, so the next
        // level screen starts from topic 0 unless a new index is set.
        super.onBackPressed();
        levelSelection = 0;
        hindi_one_main.selectedIndex = 0;
        // hindi_one_main is started explicitly, so the user lands there even if it is not below
        // this screen in the back stack.
        Intent i = new Intent(getApplicationContext(), hindi_one_main.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same "selectedIndex" key.
        outState.putInt("selectedIndex", hindi_one_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated hindi_menu items show.
        getMenuInflater().inflate(R.menu.hindi_menu, menu);


        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            // Releases the banner once the activity is gone.
            adManager.destroyBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            // The banner stays paused while the screen is in the background and is resumed in
            // onResume.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show Ad
        if (adManager != null) {
            // Requests an interstitial on every resume, before the banner is loaded and resumed.
            adManager.loadInterstitial();
        }
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }


}
