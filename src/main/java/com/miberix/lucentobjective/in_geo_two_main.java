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

/**
 * Second geography topic list. It shows topics 12–22, keeps their state in its own preferences
 * file and returns to in_geo_main on back.
 */
public class in_geo_two_main extends AppCompatActivity {

    public AdHelper adManager;

    /**
     * Each title carries its own number, so position 0 is topic 12 and position 10 is topic 22.
     * The adapter gets this array as is.
     */
    public static final String[] geoTopicTitles = {
            "12. भारत की मिट्टियाँ",        // Soils of India
            "13. भारत की कृषि",             // Agriculture in India
            "14. भारत के ऊर्जा संसाधन",    // Energy resources of India
            "15. भारत के खनिज संसाधन",      // Mineral resources of India
            "16. भारत के उद्योग",           // Industries of India
            "17. भारत की परिवहन व्यवस्था", // Transport system of India
            "18. भारत की जनजातियाँ",       // Tribes of India
            "19. राष्ट्रीय उद्यान, पक्षी विहार व अन्य जीव अभ्यारण्य", // National parks, bird sanctuaries & other wildlife sanctuaries
            "20. सिंचाई के साधन",           // Irrigation resources
            "21. जनसंख्या एवं नगरीकरण",    // Population and urbanisation
            "22. नदियों के किनारे अवस्थित नगर" // Cities situated on riverbanks
    };
    public static int geoSelectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rec_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        //enable back
        if (supportActionBar != null) {
            TextHelper.setHomeAsUp(supportActionBar, true);
        }

        FrameLayout bannerAdContainer = findViewById(R.id.banner_ad_container);
        adManager = new AdHelper(this, bannerAdContainer);

        // Initialize RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rVTopics);
        if (recyclerView != null) {
            // Set LayoutManager
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Get SharedPreferences instance
            SharedPreferences sharedPreferences = getSharedPreferences("in_geo_two_main", MODE_PRIVATE);

            // Initialize adapter with data and SharedPreferences
            TopicListAdapter adapter = new TopicListAdapter(geoTopicTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);

            // Set item click listener to decide what to open
            adapter.itemClickListener = new MenuNavigator(this, 12);

        } else {
            // Handle the null case by logging an error
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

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
            // q_b_activity learns which section opened it from the "source" extra, and this screen
            // sends "geo".
            intent.putExtra("source", "geo");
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

    /**
     * The toolbar up arrow takes the same path as the back key.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * super is not called. Back returns to in_geo_main, reusing an existing instance, and
     * finishes this activity.
     */
    @Override
    public final void onBackPressed() {
        Intent backIntent = new Intent(getApplicationContext(), in_geo_main.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(backIntent);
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
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * pauseBanner also runs in onStop, so it is called twice when the screen goes to the
     * background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    /**
     * The banner is requested again on every resume, not only after onCreate, and before the base
     * class resumes.
     */
    @Override
    public final void onResume() {
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
