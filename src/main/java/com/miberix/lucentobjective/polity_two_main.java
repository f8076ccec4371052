/*
 * Shows the second block of polity topics, fourteen entries from the president to the state
 * assembly, as a tappable list in a full-screen activity. The RecyclerView adapter gets the titles
 * and this screen's own SharedPreferences file, and taps are handed to a MenuNavigator. The
 * options menu reaches the rate link, the polity bookmarks, sharing and the score chart. The
 * banner ad is set up in onCreate, loaded and resumed on each resume, paused on pause and stop,
 * and destroyed on destroy, while back and the up arrow lead to polity_main.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class polity_two_main extends AppCompatActivity {

    /* -----------------------------------------------------------
       BASIC FIELDS
       ----------------------------------------------------------- */
    public AdHelper adManager;
    public static int sectionIndex = 0;

    /* -----------------------------------------------------------
     SECTION TITLES ARRAY
     ----------------------------------------------------------- */
    public static final String[] sectionTitles = {
            "15. राष्ट्रपति",
            "16. उपराष्ट्रपति",
            "17. राज्यसभा",
            "18. लोकसभा",
            "19. प्रधानमंत्री",
            "20. संघीय मंत्रिपरिषद",
            "21. प्रमुख पदाधिकारीगण (उप-प्रधानमंत्री, विपक्ष के नेता, लोकसभा अध्यक्ष, महान्यायवादी, सॉलिसिटर जनरल, एडवोकेट जनरल एवं मुख्य सतर्कता आयुक्त, विपक्ष के नेता, नियंत्रक एवं महालेखा परीक्षक)",
            "22. संसदीय समितियां",
            "23. सर्वोच्च न्यायालय",
            "24. उच्च न्यायालय",
            "25. राज्यपाल",
            "26. मुख्यमंत्री",
            "27. विधान परिषद्",
            "28. विधानसभा"
    };


    /* -----------------------------------------------------------
       onCreate
       ----------------------------------------------------------- */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        // Set after the content view, the fullscreen flag hides the status bar while this screen
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar only reports this toolbar once it has been set as the support action
        // bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Turning on home adds the up arrow handled by onSupportNavigateUp.
            TextHelper.setHomeEnabled(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adMobBanner);
        // The same adManager is used by onResume, onPause, onStop and onDestroy.
        adManager = new AdHelper(this, adContainer);

        RecyclerView mainmenu = findViewById(R.id.mainmenu);
        if (mainmenu != null) {
            mainmenu.setLayoutManager(new LinearLayoutManager(this));

            // Stored list state lives in a file named "polity_two_main"; changing this name leaves
            // the old file unread and starts from empty, and polity_three_main keeps its own file.
            SharedPreferences prefs =
                    getSharedPreferences("polity_two_main", MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(sectionTitles, prefs);
            mainmenu.setAdapter(adapter);

            // The navigator differs from polity_three_main only by its second argument, 27 here
            // against 25 there.
            adapter.itemClickListener = new MenuNavigator(this, 27);
        } else {
            // When mainmenu is absent, only this log line is written and the list gets no adapter.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }


    /* -----------------------------------------------------------
       MENU HANDLING
       ----------------------------------------------------------- */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow reuses onBackPressed, so both leave for polity_main the same way.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // This starts polity_main instead of calling super, and finishes this activity.
        startActivity(new Intent(
                getApplicationContext(),
                polity_main.class));
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        if (itemId == R.id.nav_rate_app) {
            intent = new Intent(Intent.ACTION_VIEW);
            // The rate link is read from a string resource and handed to any app that can view it.
            intent.setData(Uri.parse(getString(R.string.rate_app_url)));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.nav_bookmark) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // loadBookmarks in q_b_activity looks up "polity" in nameToKeyMap to pick
            // R.string.polity_main as the file to list.
            intent.putExtra("source", "polity");
            startActivity(intent);
            return true;

        } else if (itemId == R.id.nav_share) {
            AppShareHelper.share(this);
            return true;

        } else if (itemId == R.id.nav_score) {
            ScoreDialogFragment newFrag = new ScoreDialogFragment();
            // The fragment is registered under the tag "ChartDialog".
            newFrag.show(getSupportFragmentManager(), "ChartDialog");
            return true;

        } else {
            // Unhandled ids go to the base class, whose answer is returned as is.
            return super.onOptionsItemSelected(item);
        }
    }

    /* -----------------------------------------------------------
       LIFECYCLE
       ----------------------------------------------------------- */
    @Override
    public final void onResume() {
        if (adManager != null) {
            // Each resume loads the banner again and then resumes it, ahead of super.onResume.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            // The banner pause follows the base class pause.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            // A stop after a pause calls pauseBanner a second time.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            // The banner is destroyed before the base class tears the activity down.
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

}
