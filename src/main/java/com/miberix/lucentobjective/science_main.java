/*
 * Shows a two-column grid of three science subjects whose taps go to a MultiChoiceCallback. The
 * menu adds rate, share, score and an audio quiz entry that starts q_b_activity with source
 * "science". Back and Up both leave by starting home and finishing this screen. The banner ad is
 * paused, resumed and destroyed with the activity lifecycle.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;
import app.quiz.MultiChoiceCallback;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;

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

public class science_main extends AppCompatActivity {


    // Card data arrays
    public static final int[] iconIds = new int[]{R.mipmap.physics, R.mipmap.chemistry, R.mipmap.biology};
    /**
     * Parallel to iconIds and subtitles: three entries each, where index i of each array describes
     * the same card.
     */
    public static final String[] titles = new String[]{"भौतिक विज्ञान", "रसायन विज्ञान", "जीव विज्ञान"};
    /**
     * Blank subtitles keep the adapter's three arrays the same length.
     */
    public static final String[] subtitles = new String[]{" "," "," "};
    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_pageslist);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // toolbar on////////////////////////////////////////////////
        Toolbar toolbar = findViewById(R.id.infoPage);

        setSupportActionBar(toolbar);

        // Enable the Up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeUpEnabled(actionBar, true);
        }

        // Initialize AdHelper with FrameLayout container from XML
        FrameLayout adContainer = findViewById(R.id.top_ad_container);
        adManager = new AdHelper(this, adContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Configure GridLayoutManager (2 columns)
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(10));
        recyclerView.setLayoutManager(gridLayoutManager);


        // The integer passed with the callback is the only thing here that sets this grid apart
        // from the others built on CardAdapter.
        CardAdapter cardAdapter = new CardAdapter(titles, iconIds, subtitles,new MultiChoiceCallback(this,1));
        recyclerView.setAdapter(cardAdapter);
    }

    // Handle menu item selections ///////////////////////////////
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.action_rate) {
            // Open the rating link
            String url = getString(R.string.gp);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;

        }else if (id == R.id.action_Audioquiz) {
            // The "source" extra tells q_b_activity which subject to use.
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "science");
            startActivity(intent);
            return true;

        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }  else if (id == R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Handle back button press in the action bar
    @Override
    public final boolean onSupportNavigateUp() {
        // Handle back button
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; this screen returns to home and finishes itself.
        startActivity(new Intent(getApplicationContext(), home.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing here means this screen is not kept behind home.
        finish();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_infopage, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Destroy the banner ad to release resources
        if (adManager != null) {
            // The banner is destroyed before super.onDestroy.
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

        // The banner is loaded and resumed on every resume, before super.onResume.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the banner again after onPause, so it also stays paused once the screen is fully
        // hidden.
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

}
