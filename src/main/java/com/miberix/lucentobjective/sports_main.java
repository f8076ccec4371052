/*
 * Shows the top-level list of sports sections, numbered 1 to 18, with scores read from the
 * "sports_main" SharedPreferences file, and hands row clicks to a MultiChoiceCallback. Its static
 * selectedLevel is the section index that sports_level reads to pick sub-level titles and a
 * per-section preferences file, so the order of sectionTitles must match the 0 to 17 branches
 * there. Back and the toolbar Up button go to t_q_main instead of finishing normally. Ads are
 * driven through AdHelper across resume, pause and destroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class sports_main extends AppCompatActivity {
    /**
     * Shared section index that sports_level reads, restores and resets; it starts at 0 and
     * nothing in this class writes it.
     */
    public static int selectedLevel = 0;
    /**
     * Entry i is section i + 1 and corresponds to selectedLevel i in sports_level. Inserting or
     * reordering entries shifts which sub-level list and score file each row leads to.
     */
    public static final String[] sectionTitles = {
            "1. \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0926\u0947\u0936\u094b\u0902 \u0915\u0947 \u0930\u093e\u0937\u094d\u091f\u094d\u0930\u0940\u092f \u0916\u0947\u0932",
            "2. \u0916\u0947\u0932 \u0914\u0930 \u0909\u0928\u0915\u0947 \u091c\u0928\u094d\u092e\u0926\u093e\u0924\u093e \u0926\u0947\u0936",
            "3. \u0916\u093f\u0932\u093e\u095c\u093f\u092f\u094b\u0902 \u0915\u0940 \u0938\u0902\u0916\u094d\u092f\u093e/\u0916\u0947\u0932\u093e\u0935\u093f\u0927\u093f",
            "4. \u0916\u093f\u0932\u093e\u095c\u0940 \u0913\u0930 \u0909\u0928\u0915\u0947 \u0909\u092a\u0928\u093e\u092e",
            "5. \u0959\u093f\u0932\u093e\u095c\u0940 \u0914\u0930 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u093f\u0924 \u0926\u0947\u0936",
            "6. \u0916\u093f\u0932\u093e\u095c\u0940 \u0914\u0930 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u093f\u0924 \u0916\u0947\u0932",
            "7. \u0916\u0947\u0932 \u0914\u0930 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u093f\u0924 \u0916\u0947\u0932 \u092a\u0930\u093f\u0938\u0930",
            "8. \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0916\u0947\u0932 \u092e\u0948\u0926\u093e\u0928\u094b\u0902 \u0915\u093e \u092e\u093e\u092a",
            "9. \u0916\u0947\u0932\u094b\u0902 \u0938\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927 \u0938\u094d\u0925\u093e\u0928",
            "10. \u0916\u0947\u0932\u094b\u0902 \u0938\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927 \u0938\u094d\u091f\u0947\u0921\u093f\u092f\u092e",
            "11. \u0916\u0947\u0932\u094b\u0902 \u0938\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927 \u092a\u094d\u0930\u092e\u0941\u0916 \u0915\u092a/\u091f\u094d\u0930\u094b\u095e\u093f\u092f\u093e\u0902",
            "12. \u0916\u0947\u0932 \u0936\u092c\u094d\u0926\u093e\u0935\u0932\u093f\u092f\u093e\u0901",
            "13. \u0916\u093f\u0932\u093e\u095c\u093f\u092f\u094b\u0902 \u0926\u094d\u0935\u093e\u0930\u093e \u0932\u093f\u0916\u093f\u0924 \u092a\u0941\u0938\u094d\u0924\u0915\u0947\u0902",
            "14. \u0916\u0947\u0932\u094b\u0902 \u0938\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u093f\u0924 \u092a\u0941\u0930\u0941\u0938\u094d\u0915\u093e\u0930",
            "15. \u092a\u094d\u0930\u092e\u0941\u0916 \u0916\u0947\u0932 \u092a\u094d\u0930\u0924\u093f\u092f\u094b\u0917\u093f\u0924\u093e\u090f\u0902",
            "16. \u0916\u0947\u0932 \u0938\u0902\u0938\u094d\u0925\u093e\u090f",
            "17. \u0916\u0947\u0932\u094b \u092e\u0947\u0902 \u092a\u094d\u0930\u0925\u092e",
            "18. \u0916\u0947\u0932 \u0935\u093f\u0935\u093f\u0927"
    };
    /**
     * Built in onCreate around banner_container; every later use is null-checked.
     */
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.text_main);
        // Requests fullscreen for this window, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeEnabled(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.banner_container);
        adHelper = new AdHelper(this, adContainer);

        // Find the RecyclerView in your layout
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Check if RecyclerView is available
        if (recyclerView != null) {
            // LinearLayoutManager lays the items out in a vertical list, like a ListView.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Holds the section scores, separate from the per-section "sports_level_N" files used
            // by sports_level.
            SharedPreferences getScore = getSharedPreferences("sports_main", MODE_PRIVATE);
            // Create the TopicListAdapter and set it to the RecyclerView
            TopicListAdapter adapter = new TopicListAdapter(sectionTitles, getScore);
            recyclerView.setAdapter(adapter);
            // Passes 3 where sports_level passes 2 to the same callback type, and is assigned
            // after the adapter is attached.
            adapter.itemClickListener = new MultiChoiceCallback(this, 3);
        } else {
            // Handle error if RecyclerView is null
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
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
            ScoreDialogFragment chartFragment = new ScoreDialogFragment();
            // Same score dialog and tag as in sports_level; the rest of the menu handling also
            // matches that screen.
            chartFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else if (id == R.id.action_get_ad_free) {
            Intent question = new Intent(getApplicationContext(), q_b_activity.class);
            // Tells q_b_activity the request came from the sports screens.
            question.putExtra("source", "sports");
            startActivity(question);
            return true;
        } else if (id == R.id.action_shareApp) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_rateApp) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Rating link comes from the pref_rate_app_url string resource.
            i.setData(Uri.parse(getString(R.string.pref_rate_app_url)));
            startActivity(i);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Makes the toolbar Up arrow behave exactly like the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Does not call super, so Back never finishes this activity on its own. Instead t_q_main
        // is started with source "sports", and with FLAG_ACTIVITY_CLEAR_TOP an instance already in
        // the task has the activities above it cleared.
        Intent result = new Intent(getApplicationContext(), t_q_main.class);
        result.putExtra("source", "sports");
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(result);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            // Starts an interstitial load on every resume before the banner is loaded and resumed;
            // both calls sit behind the same null guard.
            adHelper.loadInterstitial();
        }

        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adHelper != null) {
            // Pauses the banner whenever the activity leaves the foreground.
            adHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // Here the superclass teardown runs before the banner is destroyed, the reverse of the
        // order in sports_level.
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }
};
