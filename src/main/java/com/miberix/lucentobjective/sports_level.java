/*
 * Shows the list of sub-levels for the sports section picked in sports_main. The shared static
 * sports_main.selectedLevel chooses both the title array and the SharedPreferences file whose
 * scores TopicListAdapter displays. onCreate restores selectedLevel from the saved Bundle first,
 * so the branch chain sees the same section after the activity is recreated, and
 * onSaveInstanceState writes it back out. Row clicks go to a MultiChoiceCallback built with this
 * activity. Back or the toolbar Up button resets the static selection and levelIndex to 0 and
 * starts sports_main again, while the AdHelper banner follows resume, pause, stop and destroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.MultiChoiceCallback;
import app.quiz.AdHelper;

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

public class sports_level extends AppCompatActivity {

    /**
     * Static, so the titles chosen for the last section outlive this activity instance. Each
     * branch in onCreate replaces the whole array, and its length sets how many rows the list
     * shows.
     */
    public static String[] levelTitles;
    /**
     * Static index shared beyond this class; the only write here is the reset to 0 in
     * onBackPressed.
     */
    public static int levelIndex = 0;

    /**
     * Created in onCreate and bound to banner_container; the lifecycle methods below null-check it
     * before each call.
     */
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Falls back to the current static value when the key is absent, so a Bundle saved
            // without it leaves the selection untouched. After process recreation the static is
            // back at its initial 0, and this brings back the section that was open.
            sports_main.selectedLevel = bundle.getInt("selectedLevel", sports_main.selectedLevel);
        }

        setContentView(R.layout.text_main);
        // Sets the window to fullscreen, hiding the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeEnabled(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.banner_container);
        adHelper = new AdHelper(this, adContainer);

        // Stays on "default_prefs" only when selectedLevel falls outside 0 to 17, since every
        // branch below replaces it.
        SharedPreferences getScore = getSharedPreferences("default_prefs", MODE_PRIVATE);

        // Section index n maps to preferences "sports_level_" + (n + 1) and to its own count of
        // sub-level titles. For example, selectedLevel 5 selects "sports_level_6" with six titles,
        // so the list shows six rows. An index outside 0 to 17 matches no branch, and levelTitles
        // keeps whatever an earlier run assigned, or null if none did.
        if (sports_main.selectedLevel == 0) {
            getScore = getSharedPreferences("sports_level_1", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        } else if (sports_main.selectedLevel == 1) {
            getScore = getSharedPreferences("sports_level_2", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        } else if (sports_main.selectedLevel == 2) {
            getScore = getSharedPreferences("sports_level_3", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 3) {
            getScore = getSharedPreferences("sports_level_4", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level -  2"};
        } else if (sports_main.selectedLevel == 4) {
            getScore = getSharedPreferences("sports_level_5", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 5) {
            getScore = getSharedPreferences("sports_level_6", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4",
                "Level - 5", "Level - 6"};
        } else if (sports_main.selectedLevel == 6) {
            getScore = getSharedPreferences("sports_level_7", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        } else if (sports_main.selectedLevel == 7) {
            getScore = getSharedPreferences("sports_level_8", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 8) {
            getScore = getSharedPreferences("sports_level_9", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 9) {
            getScore = getSharedPreferences("sports_level_10", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 10) {
            getScore = getSharedPreferences("sports_level_11", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3",
                "Level - 4", "Level - 5"};
        } else if (sports_main.selectedLevel == 11) {
            getScore = getSharedPreferences("sports_level_12", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4"};
        } else if (sports_main.selectedLevel == 12) {
            getScore = getSharedPreferences("sports_level_13", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 13) {
            getScore = getSharedPreferences("sports_level_14", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 14) {
            getScore = getSharedPreferences("sports_level_15", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2", "Level -  3",
                "Level -  4", "Level -  5", "Level -  6"};
        } else if (sports_main.selectedLevel == 15) {
            getScore = getSharedPreferences("sports_level_16", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1"};
        } else if (sports_main.selectedLevel == 16) {
            getScore = getSharedPreferences("sports_level_17", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level - 2"};
        } else if (sports_main.selectedLevel == 17) {
            getScore = getSharedPreferences("sports_level_18", MODE_PRIVATE);
            levelTitles = new String[]{"Level - 1", "Level -  2", "Level -  3", "Level -  4"};
        }

        // Find the RecyclerView in your layout
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Check if RecyclerView is available
        if (recyclerView != null) {
            // Perform operations if RecyclerView is not null
            TextHelper.setFixedSize(recyclerView);

            // Check if levelTitles is not null before using it
            if (levelTitles != null && levelTitles.length > 0) {
                // Create the TopicListAdapter and set it to the RecyclerView
                TopicListAdapter adapter = new TopicListAdapter(levelTitles, getScore);
                // The adapter receives the chosen preferences so each row can reflect stored
                // scores for this section's sub-levels.
                recyclerView.setAdapter(adapter);
                // The listener is assigned after setAdapter; this screen passes 2 where
                // sports_main passes 3 to the same callback type.
                adapter.itemClickListener = new MultiChoiceCallback(this, 2);
            } else {
                // Only reachable when levelTitles is still null, because every branch assigns a
                // non-empty array.
                Log.e("ListAdapterError", "itemTitle is null or empty.");
            }
        } else {
            // Handle error if RecyclerView is null
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate under the same "selectedLevel" key.
        outState.putInt("selectedLevel", sports_main.selectedLevel);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_option, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.option_chart) {
            // Shows a score dialog tagged "ChartDialog" through the support fragment manager.
            ScoreDialogFragment chartFragment = new ScoreDialogFragment();
            chartFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else if (id == R.id.action_get_ad_free) {
            // The "source" extra tells q_b_activity it was opened from the sports screens;
            // sports_main sends the same value.
            Intent question = new Intent(getApplicationContext(), q_b_activity.class);
            question.putExtra("source", "sports");
            startActivity(question);
            return true;
        } else if (id == R.id.action_shareApp) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_rateApp) {
            // Opens the rating page through an ACTION_VIEW intent on the URL held in the
            // pref_rate_app_url string resource.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.pref_rate_app_url)));
            startActivity(i);
            return true;
        } else {
            // Any other item id falls back to the default handling.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar Up arrow through the same reset-and-return path as the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first. Then the static selection is cleared so the next visit
        // to sports_main starts from section 0, and a fresh sports_main is launched.
        super.onBackPressed();
        levelIndex = 0;
        sports_main.selectedLevel = 0;
        Intent result = new Intent(getApplicationContext(), sports_main.class);
        startActivity(result);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            // Loads the banner and then resumes it on every return to the foreground, not just the
            // first.
            adHelper.loadBanner();

            adHelper.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            // Pauses the banner while the activity is not in the foreground; onStop repeats the
            // same call.
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adHelper != null) {
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before the superclass teardown runs.
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
        super.onDestroy();
    }
}
