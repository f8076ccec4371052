/*
 * Shows a one-column card menu for the two biology parts and sends a tapped card to bio_one_main
 * or bio_two_main. Three parallel arrays supply the title, icon and subtitle of each card, and the
 * click handler is passed to CardAdapter when it is constructed. As on the other list screens, the
 * AdHelper made in onCreate is loaded, resumed, paused and destroyed across the lifecycle. The
 * options menu keeps four handled items, and Back or Up starts t_q_main with source bio.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;

import share.AppShareHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Single-column card menu for biology parts. The first card opens bio_one_main, the second
 * bio_two_main.
 */
public class bio_main extends AppCompatActivity {
    /**
     * Assigned in onCreate and used by every lifecycle override below. Each override checks it for
     * null first.
     */
    public AdHelper frameLayoutHelper;
    /**
     * Passed to CardAdapter together with titles and subtitles. All three arrays hold two entries,
     * one per part, and both entries here are the launcher icon.
     */
    public static final int[] iconResIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };

    public static final String[] titles = {
            "भाग - 1✔", "भाग - 2✔"
    };



    /**
     * Each subtitle is a single space rather than an empty string.
     */
    public static final String[] subtitles = {
            " ", " "
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Make the activity full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable the back button in the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar,true);
        }

        FrameLayout addContainer = findViewById(R.id.ad_container);
        frameLayoutHelper = new AdHelper(this, addContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // Create GridLayoutManager with a single column
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The lookup is attached before the manager is set on the list, so it is already in place
        // at the first layout.
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(0));

        recyclerView.setLayoutManager(layoutManager);

        // The position picks the part: 0 opens bio_one_main, 1 opens bio_two_main.
        CardAdapter adapter = new CardAdapter(titles, iconResIds, subtitles, position -> {
            // Handle item click

            Intent intent;

            // Only position 1 is tested. Any other position opens bio_one_main, including a third
            // card if one were added to the three arrays.
            intent = new Intent(getApplicationContext(), position == 1 ? bio_two_main.class : bio_one_main.class);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Handle item selection
        final int menuItemid = item.getItemId();

        if (menuItemid == R.id.menu_item1) {
            // Action for Item 1
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.youtube_playlist_url)));
            startActivity(intent);
            return true;
        }
        else if (menuItemid == R.id.menu_item2) {
            // Action for Item 2
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The same question-bank screen as the other menus, opened with source science, the
            // value every biology screen here passes.
            intent.putExtra("source", "science");
            startActivity(intent);
            return true;
        }
        else if (menuItemid == R.id.menu_item4) {
            // Share the app
            AppShareHelper.share(this);
            return true;

        } else if (menuItemid == R.id.menu_item5) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;

        }

        // Call the superclass to handle any other menu items
        return super.onOptionsItemSelected(item);
    }

    // Handle the action bar's back button behavior
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();  // This will trigger onBackPressed when the back button in action bar is clicked
        // Returning true marks the Up press as consumed once onBackPressed has run.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Handle the back button press
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "bio");
        // super is not called, so the press itself does not finish this activity. CLEAR_TOP
        // finishes the activities above an existing t_q_main, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // The four ids kept visible match the four branches in onOptionsItemSelected.
        MenuItems.showOnly(menu, R.id.menu_item1, R.id.menu_item2, R.id.menu_item4, R.id.menu_item5);
        return true;
    }

    @Override
    public final void onResume() {
        // Each resume loads the banner and then resumes it, before super.onResume runs.
        if (frameLayoutHelper!= null){
            frameLayoutHelper.loadBanner();
        }

        if (frameLayoutHelper != null) {
            frameLayoutHelper.resumeBanner();
        }

        super.onResume();


    }
    @Override
    public final void onPause() {
        super.onPause();
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is released before super.onDestroy runs.
        if (frameLayoutHelper!= null){
            frameLayoutHelper.destroyBanner();
        }

        super.onDestroy();

    }
    @Override
    public final void onStop() {
        // onPause has already paused the banner at this point, so the banner is paused a second
        // time here.
        super.onStop();
        if (frameLayoutHelper != null) {
            frameLayoutHelper.pauseBanner();
        }
    }
}
