/*
 * Shows Hindi topics 11 to 20 as a list backed by the "hindi_two_main" SharedPreferences store,
 * with taps handed to a MenuNavigator built with 5. The static selectedIndex is shared with
 * hindi_two_level, which reads it to pick a topic's levels, saves it across recreation and resets
 * it to 0 on back. Back and the toolbar arrow open hindi_main and finish this screen. The options
 * menu offers help, instructions, sharing and scores. The AdHelper banner is loaded and resumed
 * before the base onResume, paused on both pause and stop, and destroyed before the base
 * onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class hindi_two_main extends AppCompatActivity {
    public AdHelper adManager;
    /**
     * Read by hindi_two_level, whose branches cover only 0 to 9, matching the ten titles below.
     */
    public static int selectedIndex = 0;
    /**
     * Numbering starts at 11, continuing from the ten titles in hindi_one_main.
     */
    public static final String[] mainTitles = {
            "11. अनेक शब्दों के लिए एक शब्द",
            "12. वाक्य-भेद",
            "13. वाक्य - शुद्धि",
            "14. मुहावरे",
            "15. लोकोक्तियां / कहावतें",
            "16. शब्द - शक्ति",
            "17. रस",
            "18. छंद",
            "19. अलंकार",
            "20. हिंदी साहित्य : मुख्य तथ्य"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set Toolbar with back arrow
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) TextHelper.enableHomeAsUp(ab, true);
        /*
        Set Banner Ad
        */

        // Banner Ad added
        FrameLayout adContainer = findViewById(R.id.ad_container);

        adManager = new AdHelper(this, adContainer);


        // mainTitle View
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A null view means the layout has no recyclerView id; the screen then only logs.
        if (recyclerView != null) {
            // Set LayoutManager
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // A store named after this screen, kept apart from the hindi_two_level_N stores.
            SharedPreferences qViewModelPref = getSharedPreferences("hindi_two_main", MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(mainTitles, qViewModelPref);
            recyclerView.setAdapter(adapter);

            // This navigator gets 5; the level screen for this group passes 4.
            adapter.itemClickListener = new MenuNavigator(this, 5);
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.help) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.my_app)));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.instruction) {
            Intent intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "hindi");
            startActivity(intent);
            return true;
        } else if (itemId == R.id.share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.scores) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Shares the back key's path, so the toolbar arrow also leads to hindi_main.
        onBackPressed();
        return true;

    }

    @Override
    public final void onBackPressed() {
        // Setup the intent
        Intent intent = new Intent(getApplicationContext(), hindi_main.class);

        // Skips the base method: hindi_main is opened and finish() drops this screen from the back
        // stack.
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hindi_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            // The banner is released before super.onDestroy runs.
            adManager.destroyBanner();
        }
        super.onDestroy();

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
        // Banner work comes before the base onResume, and no interstitial is requested on this
        // screen.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            // Pauses the banner on stop as well as in onPause.
            adManager.pauseBanner();
        }
    }

}
