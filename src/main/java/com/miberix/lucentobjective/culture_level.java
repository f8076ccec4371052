/*
 * Lists the levels of the culture topic chosen earlier, branching on the static
 * culture_main.selectedIndex to pick both a preferences file and an array of level labels. A tap
 * stores the level position in the static selectedLevel and opens culture_quiz with no extras, so
 * the topic and level are left only in the two statics. culture_main.selectedIndex is written to
 * the saved state and read back in onCreate, which lets a recreated screen find its topic again.
 * Back resets both statics to 0 and opens culture_main. Besides the banner calls, onResume also
 * asks the helper to load an interstitial.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public class culture_level extends AppCompatActivity {

    /**
     * Zero-based position of the tapped level row; onBackPressed resets it to 0.
     */
    public static int selectedLevel;
    /**
     * Static and reassigned in onCreate only when a branch below matches. For a topic index
     * outside 0 to 17 it keeps the array from an earlier creation, or stays null the first time.
     */
    public static String[] levelNames;
    public AdHelper bannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved topic index before the branch chain below uses it. If the key is absent,
        // the current static value is used as the default.
        if (savedInstanceState != null) {
            culture_main.selectedIndex = savedInstanceState.getInt("selectedIndex", culture_main.selectedIndex);
        }
        setContentView(R.layout.activity_recycler);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          TextHelper.setHomeEnabled(actionBar, true);
        }

        // Initialize AdHelper
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        bannerHelper = new AdHelper(this, bannerContainer);

        // Preferences and level titles depend on the topic chosen in culture_main
        SharedPreferences prefs = getSharedPreferences("default_prefs", MODE_PRIVATE);

        // Topic position n maps to the file "culture_level_" + (n + 1), and the label count sets
        // how many rows appear. For example, index 7 selects "culture_level_8" with 18 levels.
        if (culture_main.selectedIndex == 0){
            prefs = getSharedPreferences("culture_level_1", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7"};
        }
        else if (culture_main.selectedIndex == 1){
            prefs = getSharedPreferences("culture_level_2", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }
        else if (culture_main.selectedIndex == 2){
            prefs = getSharedPreferences("culture_level_3", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }
        else if (culture_main.selectedIndex == 3){
            prefs = getSharedPreferences("culture_level_4", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10"};
        }
        else if (culture_main.selectedIndex == 4){
            prefs = getSharedPreferences("culture_level_5", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5"};
        }
        else if (culture_main.selectedIndex == 5){
            prefs = getSharedPreferences("culture_level_6", MODE_PRIVATE);
            // The trailing comma is allowed in a Java array initializer and adds no element, so
            // this array still has 8 labels.
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8",};
        }
        else if (culture_main.selectedIndex == 6){
            prefs = getSharedPreferences("culture_level_7", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8",};
        }
        else if (culture_main.selectedIndex == 7){
            prefs = getSharedPreferences("culture_level_8", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15", "Level - 16", "Level - 17", "Level - 18"};
        }
        else if (culture_main.selectedIndex == 8){
            prefs = getSharedPreferences("culture_level_9", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }
        else if (culture_main.selectedIndex == 9){
            prefs = getSharedPreferences("culture_level_10", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3","Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11",};
        }
        else if (culture_main.selectedIndex == 10){
            prefs = getSharedPreferences("culture_level_11", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3","Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14",};
        }
        else if (culture_main.selectedIndex == 11){
            prefs = getSharedPreferences("culture_level_12", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3","Level - 4", "Level - 5", "Level - 6", "Level - 7", "Level - 8", "Level - 9", "Level - 10", "Level - 11", "Level - 12", "Level - 13", "Level - 14", "Level - 15",};
        }
        else if (culture_main.selectedIndex == 12){
            prefs = getSharedPreferences("culture_level_13", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3","Level - 4"};
        }
        else if (culture_main.selectedIndex == 13){
            prefs = getSharedPreferences("culture_level_14", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2"};
        }
        else if (culture_main.selectedIndex == 14){
            prefs = getSharedPreferences("culture_level_15", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3"};
        }
        else if (culture_main.selectedIndex == 15){
            prefs = getSharedPreferences("culture_level_16", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3", "Level - 4", "Level - 5", "Level - 6"};
        }
        else if (culture_main.selectedIndex == 16){
            prefs = getSharedPreferences("culture_level_17", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2",};
        }
        else if (culture_main.selectedIndex == 17){
            prefs = getSharedPreferences("culture_level_18", MODE_PRIVATE);
            levelNames = new String[]{"Level - 1", "Level - 2", "Level - 3","Level - 4"};
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        if (recyclerView != null) {
          // Unlike the two topic screens, which set a LinearLayoutManager directly, this screen
          // delegates list setup to TextHelper.
          TextHelper.setupRecycler(recyclerView);

          // Guards against a null labels array (no branch has ever matched) and against an empty
          // one, so the adapter is never built without rows.
          if (levelNames != null && levelNames.length > 0) {
            TopicListAdapter adapter = new TopicListAdapter(levelNames, prefs);
            recyclerView.setAdapter(adapter);
            // For example, tapping the second row sets selectedLevel to 1. The intent carries no
            // extras.
            adapter.itemClickListener = position -> {
              selectedLevel = position;
              startActivity(
                  new Intent(getApplicationContext(), culture_quiz.class));
            };
          } else {
            Log.e("ListAdapterError", "itemTitle is null or empty.");
          }
        } else {
          Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.action_youtube) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.youtube_channel_url)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_quiz) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "art");
            startActivity(intent);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.share(this);
            return true;
        } else if (id == R.id.action_show_chart) {
            // Show the Score dialog
            ScoreDialogFragment chartDialog = new ScoreDialogFragment();
            chartDialog.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then both selections are reset to 0 before
        // culture_main is started.
        super.onBackPressed(); // Handle the default back press behavior
        selectedLevel = 0;
        culture_main.selectedIndex = 0;
        Intent intent = new Intent(getApplicationContext(), culture_main.class);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the topic index under the same key that onCreate reads back.
        outState.putInt("selectedIndex", culture_main.selectedIndex);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Here super runs before the banner is destroyed, which is the reverse of the order in the
        // two topic screens.
        super.onDestroy();
        if (bannerHelper != null) {
            bannerHelper.destroyBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            // Requests an interstitial on every resume, in its own null check before the banner
            // calls.
            bannerHelper.loadInterstitial();
        }
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
    }
}
