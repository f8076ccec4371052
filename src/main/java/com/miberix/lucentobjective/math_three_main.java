/*
 * Lists the 22 maths topics and owns the static topicIndex that math_three_level uses to pick its
 * sets. onCreate fills a RecyclerView from topicTitles with a TopicListAdapter backed by the
 * "math_three_main" preferences file, and MenuNavigator code 14 handles taps. The options menu
 * offers rating, the question bank with source "math", sharing and the score dialog. Back goes to
 * home and finishes this activity, while the banner from AdHelper is resumed, paused and destroyed
 * with the lifecycle.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class math_three_main extends AppCompatActivity {

    public AdHelper adManager;

    /**
     * math_three_level has a branch for each index 0 to 21, one per entry here, so a new title
     * without a matching branch there falls to its "default_prefs" file.
     */
    public static final String[] topicTitles = {
            "1. अनुपात तथा समानुपात",
            "2. आयु संबंधित प्रश्न",
            "3. औसत",
            "4. क्षेत्रफल",
            "5. घात, वर्गमूल तथा घनमूल",
            "6. ज्यामितीय आकृतियाँ",
            "7. दशमलव भिन्नें",
            "8. पाइप तथा टंकी के प्रश्न",
            "9. प्रतिशत",
            "10. बीजगणित",
            "11. महत्तम समापवर्तक तथा लघुत्तम समापवर्त्य",
            "12. लाभ तथा हानि",
            "13. संख्या पद्धति",
            "14. संख्या श्रेणी",
            "15. समय तथा कार्य",
            "16. समय तथा दूरी",
            "17. समय मापन",
            "18. सरलीकरण",
            "19. साझा",
            "20. साधारण व चक्रवृद्धि ब्याज",
            "21. सारणीयन और लेखाचित्र",
            "22. स्टॉक व शेयर"
    };

    public static int topicIndex = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rec_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            TextHelper.setHomeAsUp(supportActionBar, true);
        }


        // Initialize AdManager with the banner container
        FrameLayout bannerAdContainer = findViewById(R.id.banner_ad_container);
        // Created before any resume, so the later null checks only matter if onCreate did not get
        // this far.
        adManager = new AdHelper(this, bannerAdContainer);

        // Initialize RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rVTopics);
        // A layout without rVTopics shows no list and only logs, leaving the toolbar and banner in
        // place.
        if (recyclerView != null) {
            // Set LayoutManager
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Get SharedPreferences instance
            SharedPreferences sharedPreferences = getSharedPreferences("math_three_main", MODE_PRIVATE);

            // Initialize adapter with data and SharedPreferences
            TopicListAdapter adapter = new TopicListAdapter(topicTitles, sharedPreferences);
            // Stored state for the topic rows is kept in the "math_three_main" file, separate from
            // the per-topic set files used by math_three_level.
            recyclerView.setAdapter(adapter);

            // Set item click listener to decide what to open
            adapter.itemClickListener = new MenuNavigator(this, 14);

        } else {
            // Handle the null case by logging an error
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        // Same menu handling as the other activities; a handled item returns true, others fall
        // through to super.
        if (itemId == R.id.rateUs) {
            // Rate Us action: Open the app's page on Play Store
            intent = new Intent(Intent.ACTION_VIEW);
            String playStoreAddress = getString(R.string.playstore_url);
            intent.setData(Uri.parse(playStoreAddress));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.theme) {
            // Theme action: open q_b_activity for this section
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "math");
            startActivity(intent);
            return true;

        } else if (itemId == R.id.shareUs) {
            // Share action: Share the app
            AppShareHelper.shareApp(this);
            return true;

        } else if (itemId == R.id.score) {
            // Show score or chart action
            FragmentManager fragmentManager = getSupportFragmentManager();
            ScoreDialogFragment scoreDialog = new ScoreDialogFragment();
            scoreDialog.show(fragmentManager, "ChartDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow and the back key both lead to home.
        onBackPressed();
        return true;
    }

    /**
     * super is not called. Back starts home and finishes this activity.
     */
    @Override
    public final void onBackPressed() {

        // Navigate back to the home screen
        startActivity(new Intent(getApplicationContext(), home.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // With CLEAR_TOP and SINGLE_TOP, an existing home in the task has the activities above it
        // cleared and receives the intent instead of a new copy being made; finish then removes
        // this activity.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.science_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy, the opposite of the order in
            // math_three_level.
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
        if (adManager != null) {
            // Banner load and resume run before super.onResume, and no interstitial is requested
            // here.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // Only calls super; no ad work happens on start.
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            // pauseBanner also runs in onPause, so moving to the stopped state pauses the banner
            // twice.
            adManager.pauseBanner();
        }
    }


}
