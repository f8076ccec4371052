/*
 * Shows a one-column list of two cards, theory and quiz, for the category string passed in the
 * "source" intent extra, and wires up the toolbar menu and banner ads. onCreate picks the card
 * labels by matching that string, checks that the three parallel arrays have the same length, and
 * hands them to CardAdapter together with a ConsentUpdateListener that carries the category. The
 * menu opens the privacy link, starts q_b_activity with source "history", shares the app, or shows
 * a score dialog. The AdHelper created in onCreate is shared by onResume, onPause and onDestroy,
 * which load and resume, pause, and destroy its banner.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import tasks.ConsentUpdateListener;

import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;

import share.AppShareHelper;

import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the theory and quiz options of a category in a RecyclerView with a GridLayoutManager.
 */
public class t_q_main extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until onCreate assigns it, which is why every lifecycle method below checks it
     * before use.
     */
    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.landingToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.banner_ad_container);
        // The helper is created before the category is read, so the ad lifecycle runs even when
        // the source string is unknown.
        adManager = new AdHelper(this, bannerContainer);

        // Get the topic name from the Intent
        String category = getIntent().getStringExtra("source");

        // Define arrays for all supported topics
        int[] img = new int[]{R.drawable.text, R.drawable.small_check};
        // These defaults are what the list shows when the source matches no case, because the
        // default branch below only logs and leaves them in place.
        String[] ques = new String[]{"Theory \u2714", "Quiz \u2714"};
        String[] desc = new String[]{" ", " "};

        // Set arrays based on the selected category
        switch (category) {
            // getStringExtra returns null when the extra is absent, and a switch on a null String
            // throws NullPointerException, so callers must always supply "source". Each case
            // replaces all three arrays, but only the ques labels differ; img and desc are the
            // same in every branch.
            case "ancient_history":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Ancient Theory \u2714", "Ancient Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "medieval_history":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Medieval Theory \u2714", "Medieval Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "modern_history":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Modern Theory \u2714", "Modern Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "world_history":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"World History Theory \u2714", "World History Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "in_geo":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Indian Geography Theory \u2714", "Indian Geography Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "world_geo":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"World Geography Theory \u2714", "world Geography Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "basic_geo":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Basic Geography Theory \u2714", "Basic Geography Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "physics":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Physics Theory \u2714", "Physics Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "chemistry":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Chemistry Theory \u2714", "Chemistry Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "bio":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Biology Theory \u2714", "Biology Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "env":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Environment Theory \u2714", "Environment Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "computer":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Computer Theory \u2714", "Computer Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "economy":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Economy Theory \u2714", "Economy Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "culture":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Art/Culture Theory \u2714", "Art/Culture Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "sports":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Sports Theory \u2714", "Sports Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "vividh":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Misc. Theory \u2714", "Misc. Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            case "polity":
                img = new int[]{R.drawable.text, R.drawable.small_check};
                ques = new String[]{"Constitution Theory \u2714", "Constitution Quiz \u2714"};
                desc = new String[]{" ", " "};
                break;
            default:
                // Unrecognised categories keep the generic "Theory" and "Quiz" labels and are
                // still passed on to the listener unchanged.
                Log.e("t_q_main", "Unknown source: " + category); // Debug: Log unrecognized source
                break;
        }
        RecyclerView rv = findViewById(R.id.recyclerView);
        // A span count of 1 gives a single column, so the two cards stack vertically.
        rv.setLayoutManager(new GridLayoutManager(this, 1));

        // CardAdapter gets three parallel arrays indexed by position. Every branch above sets two
        // entries in each, so the check holds as written; if an edit breaks it, no adapter is set
        // and the list stays empty instead of failing on a mismatched index.
        if (ques.length == desc.length && desc.length == img.length) {
            rv.setAdapter(new CardAdapter(ques, img, desc, new ConsentUpdateListener(3, this, category)));

        } else {
            Log.e("RecyclerView", "Array lengths do not match.");
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Handle toolbar back button
        onBackPressed(); // Calls the default back behavior
        // Returning true reports that up navigation was handled here.
        return true;
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Of the items in menu_main, only these four stay visible; onOptionsItemSelected handles
        // each of them.
        MenuItems.showOnly(menu, R.id.action_settings, R.id.action_history, R.id.action_vote, R.id.action_score);
        return true;
    }

    /**
     * Handle action bar item clicks here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings and history branches assign this and fall through to startActivity;
        // the other branches return early, so it is never read unassigned.
        Intent intent;
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.privacy)));
        } else if (id == R.id.action_history) {
            // The history screen is opened with the fixed source "history", not with the category
            // this screen was started for.
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "history");
        } else if (id == R.id.action_vote) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        // Reached only from the settings and history branches, each of which has already set
        // intent.
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The banner is loaded again on every resume before it is resumed; unlike t_landing,
            // no interstitial is loaded on this screen.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            // Pairs with resumeBanner in onResume, so the banner pauses whenever the activity
            // leaves the foreground.
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            // Runs after super.onDestroy and releases the banner; adManager is not cleared, so the
            // helper is not used again after this point.
            adManager.destroyBanner();
        }
    }
}
