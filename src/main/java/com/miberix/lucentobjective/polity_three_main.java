/*
 * Shows the third block of polity topics as a tappable list: a full-screen activity fills a
 * RecyclerView with the twelve entries of sectionTitles and backs the list with a
 * SharedPreferences file named after this screen. Taps go to a MenuNavigator built for this
 * activity, and the options menu opens the rate link, the polity bookmarks, sharing or the score
 * chart. A banner ad in adMobBanner follows the lifecycle: created in onCreate, loaded and resumed
 * in onResume, paused in onPause and onStop, destroyed in onDestroy. Both the back key and the
 * toolbar's up arrow return to polity_main.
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

public class polity_three_main extends AppCompatActivity {

    /* -----------------------------------------------------------
       BASIC FIELDS
       ----------------------------------------------------------- */
    public AdHelper adManager;
    public static int sectionIndex = 0;

    /* -----------------------------------------------------------
     SECTION TITLES ARRAY
     ----------------------------------------------------------- */
    public static final String[] sectionTitles = {
            "29. आयोग व परिषदें",
            "30. निर्वाचन आयोग",
            "31. केंद्र-राज्य संबंध",
            "32. राजभाषा",
            "33. आपात उपबन्ध",
            "34. संघ राज्य क्षेत्रों का प्रशासन",
            "35. राजनीतिक दल",
            "36. भारतीय राजनीति में दबाव समूह",
            "37. दल-बदल विरोधी कानून",
            "38. \u092a\u093f\u091b\u095c\u0947 \u0935\u0930\u094d\u0917\u094b\u0902 \u0915\u0947 \u0938\u0902\u092c\u0902\u0927 \u092e\u0947\u0902 \u0935\u093f\u0936\u0947\u0937 \u092a\u094d\u0930\u093e\u0935\u0927\u093e\u0928",
            "39. पदाधिकारियों का अनुक्रम / 40. संविधान संशोधन",
            "41. पंचायती राज व्यवस्था"
    };


    /* -----------------------------------------------------------
       onCreate
       ----------------------------------------------------------- */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        // Applied after setContentView, this hides the status bar for the whole window of this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar first, or getSupportActionBar below would
        // return the theme's bar or null.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enabling home shows the up arrow, whose tap arrives in onSupportNavigateUp.
            TextHelper.setHomeEnabled(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adMobBanner);
        // adManager is set here and is the one object every later lifecycle method works on.
        adManager = new AdHelper(this, adContainer);

        RecyclerView mainmenu = findViewById(R.id.mainmenu);
        if (mainmenu != null) {
            mainmenu.setLayoutManager(new LinearLayoutManager(this));

            // The file name ties stored list state to this screen; renaming it starts from an
            // empty file and leaves old entries unread, and polity_two_main uses its own name so
            // the two lists keep separate entries.
            SharedPreferences prefs =
                    getSharedPreferences("polity_three_main", MODE_PRIVATE);

            TopicListAdapter adapter = new TopicListAdapter(sectionTitles, prefs);
            mainmenu.setAdapter(adapter);

            // The click target is assigned after the adapter is attached; the second argument (25
            // here, 27 in polity_two_main) is the only thing that differs between the screens'
            // navigators.
            adapter.itemClickListener = new MenuNavigator(this, 25);
        } else {
            // With no mainmenu view, no adapter or listener is made and the screen stays without a
            // list.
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
        // Routing up through onBackPressed gives the arrow and the back key the same navigation.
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
            // The store link comes from a string resource and opens in whichever app handles
            // ACTION_VIEW for it.
            intent.setData(Uri.parse(getString(R.string.rate_app_url)));
            startActivity(intent);
            return true;

        } else if (itemId == R.id.nav_bookmark) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // q_b_activity.loadBookmarks maps "polity" through its nameToKeyMap to
            // R.string.polity_main and lists that file's bookmarks, so this value must match a key
            // there.
            intent.putExtra("source", "polity");
            startActivity(intent);
            return true;

        } else if (itemId == R.id.nav_share) {
            AppShareHelper.share(this);
            return true;

        } else if (itemId == R.id.nav_score) {
            ScoreDialogFragment newFrag = new ScoreDialogFragment();
            // The tag "ChartDialog" is the name the fragment manager keeps for this dialog.
            newFrag.show(getSupportFragmentManager(), "ChartDialog");
            return true;

        } else {
            // Any other item id is left to AppCompatActivity, and its result is returned
            // unchanged.
            return super.onOptionsItemSelected(item);
        }
    }

    /* -----------------------------------------------------------
       LIFECYCLE
       ----------------------------------------------------------- */
    @Override
    public final void onResume() {
        if (adManager != null) {
            // The banner is loaded again on every resume, then resumed, before super.onResume
            // runs.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            // The banner is paused after the base class has paused the activity.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            // onStop pauses again, so a stop that follows a pause sends pauseBanner twice.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy, the last call made on adManager.
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

}
