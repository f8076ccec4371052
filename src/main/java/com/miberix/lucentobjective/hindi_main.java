/*
 * Hindi menu screen: shows two cards in a one-column grid. Titles, icon ids and subtitles go to
 * CardAdapter together with a MenuNavigator built for this activity with kind 1. The card view and
 * tap handling are left to CardAdapter and MenuNavigator, and SpanSizeMenuLookup is built with 4.
 * Back and up always return to home, and the banner follows the resume, pause, stop and destroy
 * callbacks.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CardAdapter;
import app.quiz.MenuNavigator;
import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;

import share.AppShareHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class hindi_main extends AppCompatActivity {
    /**
     * Has two entries, like subtitles and iconIds, and all three arrays are passed to CardAdapter
     * together.
     */
    public static final String[] titles = {"भाग - 1✔","भाग - 2✔"};
    public static final String[] subtitles = {" "," "};
    /**
     * Both cards use the same pencil drawable.
     */
    public static final int[] iconIds = {R.drawable.pencil,R.drawable.pencil};
    public AdHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.quizToolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeAsUp(actionBar, true);
        }

        FrameLayout adContainer = findViewById(R.id.adViewContainer);
        adManager = new AdHelper(this, adContainer);

        RecyclerView recyclerView = findViewById(R.id.StoryView);
        // With one column the grid places one card per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // span size lookup of the grid
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(4));
        recyclerView.setLayoutManager(layoutManager);
        // Kind 1 is passed to the navigator that CardAdapter receives.
        MenuNavigator navigator = new MenuNavigator(this, 1);
        recyclerView.setAdapter(new CardAdapter(titles, iconIds,subtitles,navigator));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;

        if (itemId == R.id.action_about) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.about_url)));
        } else if (itemId == R.id.action_query) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Sends "hindi" as the source to the query screen.
            intent.putExtra("source","hindi");
        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(hindi_main.this);
            return true;
        }else if(itemId==R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Always returns to home. super is not called, so this method finishes the screen
        // itself.
        Intent intent = new Intent(getApplicationContext(), home.class);
        // Reuses an existing home instance and clears any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy runs.
            adManager.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        if (adManager != null) {
            // The banner is loaded and resumed before super.onResume, and no interstitial is
            // requested.
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adManager != null) {
            // Pauses the banner again at stop, after onPause has already paused it.
            adManager.pauseBanner();
        }
    }

}
