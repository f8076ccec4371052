/*
 * Shows a scrolling list of computer quiz topics. A tap stores the row's position in the static
 * selectedIndex and then opens computer_quiz_level. The options menu opens the channel URL, the
 * question screen tagged with source "computer", a share action, or a score dialog. A banner
 * helper is built in onCreate and then driven by the lifecycle: it is loaded and resumed in
 * onResume, paused in both onPause and onStop, and destroyed in onDestroy. Back and the toolbar's
 * up arrow both return to home and finish this screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class computer_quiz_main extends AppCompatActivity {

    /**
     * Array order sets the positions a tap writes to selectedIndex, so reordering entries changes
     * which topic a stored position refers to.
     */
    public static final String[] topicTitles = {
            "कंप्यूटर - सामान्य परिचय",
            "कंप्यूटर का विकास",
            "इनपुट तथा आउटपुट डिवाइस",
            "मेमोरी",
            "पर्सनल कंप्यूटर",
            "डिजाईन टूल्स तथा प्रोग्रामिंग भाषाएँ",
            "डेटा प्रतिनिधित्व और संख्या प्रणाली",
            "सॉफ्टवेयर",
            "डेटा संचार",
            "इंटरनेट",
            "माइक्रोसॉफ्ट विंडोज",
            "माइक्रोसॉफ्ट ऑफिस",
            "विविध"
    };

    /**
     * Static, so it is shared by every instance and outlives this activity. It starts at 0, and
     * this screen does not save it in instance state.
     */
    public static int selectedIndex = 0;
    public AdHelper bannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Hides the status bar for this window on top of the layout already set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu and the up
        // arrow appear on it.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          TextHelper.setHomeEnabled(actionBar, true);
        }

        // Initialize AdHelper
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        bannerHelper = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The preferences file is named after this screen, which keeps it apart from the
            // "culture_main" file the culture topic list hands to the same adapter class.
            SharedPreferences prefs = getSharedPreferences("computer_quiz_main", MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(topicTitles, prefs);
            recyclerView.setAdapter(adapter);

            // The click position is a zero-based index into topicTitles. For example, tapping the
            // third row ("मेमोरी" is fourth, so the third is "इनपुट तथा आउटपुट डिवाइस") sets
            // selectedIndex to 2 before the level screen starts.
            adapter.itemClickListener = position -> {
                selectedIndex = position;
                startActivity(new Intent(getApplicationContext(), computer_quiz_level.class));
            };
        } else {
          // Without the list view, no adapter or click listener is set, but the toolbar and banner
          // still work.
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
            // The "source" extra tells the question screen which set it came from; both culture
            // screens send "art" here instead.
            intent.putExtra("source", "computer");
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

        // Menu ids not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed, so both paths lead home.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super is not called; this activity finishes itself after returning to home.
        Intent intent = new Intent(getApplicationContext(), home.class);
        // CLEAR_TOP with SINGLE_TOP reuses a home already in the task and removes the activities
        // above it, instead of stacking a new home.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishes itself because super.onBackPressed is never called.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (bannerHelper != null) {
            bannerHelper.destroyBanner();
        }
        super.onDestroy();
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
        // Runs on every resume, including a return from a level screen, so the banner is loaded
        // again each time before it is resumed.
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Pauses again on stop, which repeats the pause from onPause.
        super.onStop();
        if (bannerHelper != null) {
            bannerHelper.pauseBanner();
        }
    }
}
