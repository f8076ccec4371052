/*
 * Shows a scrollable list of 100 reasoning quiz set titles, with a banner ad, an options menu and
 * a back path to the home screen. onCreate builds the screen: fullscreen window, toolbar with an
 * up arrow, an AdHelper bound to the ad frame, and a RecyclerView whose adapter receives the
 * titles and a private preferences store, with clicks handled by a MultiChoiceCallback. The menu
 * opens a privacy URL, another activity tagged with a source, a share action or a score dialog.
 * The lifecycle callbacks forward to the ad helper to pause, reload, resume and destroy ads, and
 * both the up arrow and back press return to home.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.MultiChoiceCallback;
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

public class reasoning_main extends AppCompatActivity {
    public static int selectedIndex = 0;

    /**
     * Set in onCreate; every lifecycle method below checks it for null before calling into it.
     */
    public AdHelper adManager;

    /**
     * The array order is the display order, since the whole array is handed to the adapter as is.
     */
    public static final String[] questionSetTitles = {
        "रीजनिंग प्रश्नोत्तरी सेट - 1","रीजनिंग प्रश्नोत्तरी सेट - 2","रीजनिंग प्रश्नोत्तरी सेट - 3","रीजनिंग प्रश्नोत्तरी सेट - 4","रीजनिंग प्रश्नोत्तरी सेट - 5","रीजनिंग प्रश्नोत्तरी सेट - 6","रीजनिंग प्रश्नोत्तरी सेट - 7","रीजनिंग प्रश्नोत्तरी सेट - 8","रीजनिंग प्रश्नोत्तरी सेट - 9","रीजनिंग प्रश्नोत्तरी सेट - 10","रीजनिंग प्रश्नोत्तरी सेट - 11","रीजनिंग प्रश्नोत्तरी सेट - 12","रीजनिंग प्रश्नोत्तरी सेट - 13","रीजनिंग प्रश्नोत्तरी सेट - 14","रीजनिंग प्रश्नोत्तरी सेट - 15","रीजनिंग प्रश्नोत्तरी सेट - 16","रीजनिंग प्रश्नोत्तरी सेट - 17","रीजनिंग प्रश्नोत्तरी सेट - 18","रीजनिंग प्रश्नोत्तरी सेट - 19","रीजनिंग प्रश्नोत्तरी सेट - 20",
        "रीजनिंग प्रश्नोत्तरी सेट - 21","रीजनिंग प्रश्नोत्तरी सेट - 22","रीजनिंग प्रश्नोत्तरी सेट - 23","रीजनिंग प्रश्नोत्तरी सेट - 24","रीजनिंग प्रश्नोत्तरी सेट - 25","रीजनिंग प्रश्नोत्तरी सेट - 26","रीजनिंग प्रश्नोत्तरी सेट - 27","रीजनिंग प्रश्नोत्तरी सेट - 28","रीजनिंग प्रश्नोत्तरी सेट - 29","रीजनिंग प्रश्नोत्तरी सेट - 30","रीजनिंग प्रश्नोत्तरी सेट - 31","रीजनिंग प्रश्नोत्तरी सेट - 32","रीजनिंग प्रश्नोत्तरी सेट - 33","रीजनिंग प्रश्नोत्तरी सेट - 34","रीजनिंग प्रश्नोत्तरी सेट - 35","रीजनिंग प्रश्नोत्तरी सेट - 36","रीजनिंग प्रश्नोत्तरी सेट - 37","रीजनिंग प्रश्नोत्तरी सेट - 38","रीजनिंग प्रश्नोत्तरी सेट - 39","रीजनिंग प्रश्नोत्तरी सेट - 40",
        "रीजनिंग प्रश्नोत्तरी सेट - 41","रीजनिंग प्रश्नोत्तरी सेट - 42","रीजनिंग प्रश्नोत्तरी सेट - 43","रीजनिंग प्रश्नोत्तरी सेट - 44","रीजनिंग प्रश्नोत्तरी सेट - 45","रीजनिंग प्रश्नोत्तरी सेट - 46","रीजनिंग प्रश्नोत्तरी सेट - 47","रीजनिंग प्रश्नोत्तरी सेट - 48","रीजनिंग प्रश्नोत्तरी सेट - 49","रीजनिंग प्रश्नोत्तरी सेट - 50","रीजनिंग प्रश्नोत्तरी सेट - 51","रीजनिंग प्रश्नोत्तरी सेट - 52","रीजनिंग प्रश्नोत्तरी सेट - 53","रीजनिंग प्रश्नोत्तरी सेट - 54","रीजनिंग प्रश्नोत्तरी सेट - 55","रीजनिंग प्रश्नोत्तरी सेट - 56","रीजनिंग प्रश्नोत्तरी सेट - 57","रीजनिंग प्रश्नोत्तरी सेट - 58","रीजनिंग प्रश्नोत्तरी सेट - 59","रीजनिंग प्रश्नोत्तरी सेट - 60",
        "रीजनिंग प्रश्नोत्तरी सेट - 61","रीजनिंग प्रश्नोत्तरी सेट - 62","रीजनिंग प्रश्नोत्तरी सेट - 63","रीजनिंग प्रश्नोत्तरी सेट - 64","रीजनिंग प्रश्नोत्तरी सेट - 65","रीजनिंग प्रश्नोत्तरी सेट - 66","रीजनिंग प्रश्नोत्तरी सेट - 67","रीजनिंग प्रश्नोत्तरी सेट - 68","रीजनिंग प्रश्नोत्तरी सेट - 69","रीजनिंग प्रश्नोत्तरी सेट - 70","रीजनिंग प्रश्नोत्तरी सेट - 71","रीजनिंग प्रश्नोत्तरी सेट - 72","रीजनिंग प्रश्नोत्तरी सेट - 73","रीजनिंग प्रश्नोत्तरी सेट - 74","रीजनिंग प्रश्नोत्तरी सेट - 75","रीजनिंग प्रश्नोत्तरी सेट - 76","रीजनिंग प्रश्नोत्तरी सेट - 77","रीजनिंग प्रश्नोत्तरी सेट - 78","रीजनिंग प्रश्नोत्तरी सेट - 79","रीजनिंग प्रश्नोत्तरी सेट - 80",
        "रीजनिंग प्रश्नोत्तरी सेट - 81","रीजनिंग प्रश्नोत्तरी सेट - 82","रीजनिंग प्रश्नोत्तरी सेट - 83","रीजनिंग प्रश्नोत्तरी सेट - 84","रीजनिंग प्रश्नोत्तरी सेट - 85","रीजनिंग प्रश्नोत्तरी सेट - 86","रीजनिंग प्रश्नोत्तरी सेट - 87","रीजनिंग प्रश्नोत्तरी सेट - 88","रीजनिंग प्रश्नोत्तरी सेट - 89","रीजनिंग प्रश्नोत्तरी सेट - 90","रीजनिंग प्रश्नोत्तरी सेट - 91","रीजनिंग प्रश्नोत्तरी सेट - 92","रीजनिंग प्रश्नोत्तरी सेट - 93","रीजनिंग प्रश्नोत्तरी सेट - 94","रीजनिंग प्रश्नोत्तरी सेट - 95","रीजनिंग प्रश्नोत्तरी सेट - 96","रीजनिंग प्रश्नोत्तरी सेट - 97","रीजनिंग प्रश्नोत्तरी सेट - 98","रीजनिंग प्रश्नोत्तरी सेट - 99","रीजनिंग प्रश्नोत्तरी सेट - 100"

    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, or they would find no views and return
        // null.
        setContentView(R.layout.activity_reasoning_main);
        // Hide top status bar/window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

        // Show back (up/home) icon
        ActionBar actionBar = getSupportActionBar();

                // getSupportActionBar can return null, so the up arrow is only enabled when an
                // action bar exists.
                if (actionBar != null) {
                    TextHelper.setHomeAsUpEnabled(actionBar, true);
                }
// The ad frame from the layout is handed to AdHelper, which shows the banner inside it.
FrameLayout banner = findViewById(R.id.adframe);

        adManager = new AdHelper(this, banner);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // If the layout has no view with this id, the list is never set up and only an error is
        // logged, so the screen stays empty.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The preferences file named "reasoning_main" is opened in private mode and shared
            // with the adapter.
            SharedPreferences sharedPreferences = getSharedPreferences("reasoning_main", MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(questionSetTitles, sharedPreferences);
            recyclerView.setAdapter(adapter);

            // The click handler is assigned to the adapter's public field after the adapter is
            // attached, so items respond to taps only from this point on.
            adapter.itemClickListener = new MultiChoiceCallback(this, 0);
        } 
        else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }

    }
    @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            Intent intent;

            // The privacy policy address comes from a string resource and opens in whatever app
            // handles ACTION_VIEW for that URI.
            if (id == R.id.action_privacy) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.lucent_general_privacy_policy_url)));
                startActivity(intent);
                return true;
            } else if (id == R.id.action_terms) {
                // The "source" extra tells the opened activity which section started it, here
                // "reasoning".
                intent = new Intent(getApplicationContext(), q_b_activity.class);
                intent.putExtra("source", "reasoning");
                startActivity(intent);
                return true;

            } else if (id == R.id.action_share) {
                AppShareHelper.shareApp(this);
                return true;
            } else if (id == R.id.action_rate) {
            // The dialog is shown through the fragment manager under the tag "ChartDialog".
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;

            }
            // Any other id falls through to the superclass, and its result is returned.
            return super.onOptionsItemSelected(item);
        }

        @Override
        public final boolean onSupportNavigateUp() {
            // The up arrow reuses the back logic, so both paths end on the home screen in the same
            // way.
            onBackPressed();
            return true;
        }

        @Override
        public final void onBackPressed() {
            // Returns to home and finishes this activity.
            Intent intent = new Intent(getApplicationContext(), home.class);
            // With CLEAR_TOP and SINGLE_TOP, if home is already in the task, the activities above
            // it are removed and the existing home instance receives the intent instead of a new
            // one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing removes this list from the back stack, so pressing back on home does not
            // return here.
            finish();
        }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public final void onDestroy() {
       super.onDestroy();
        // Releases the banner once the activity is being destroyed.
        if (adManager!=null) adManager.destroyBanner();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The banner is paused while the activity is not in the foreground.
        if (adManager!=null) adManager.pauseBanner();
    }

    @Override
    public final void onResume() {
       super.onResume();
       // An interstitial load is requested on every resume, including the first one after
       // onCreate, and then the banner is loaded and resumed.
       if (adManager!=null) adManager.loadInterstitial();
       if (adManager!=null) {
                adManager.loadBanner();
                adManager.resumeBanner();
            }

}
}
