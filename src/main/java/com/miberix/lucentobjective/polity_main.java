/*
 * Shows the polity section as a grid of three parts, described by parallel title, icon and
 * subtitle arrays. The screen also has a banner ad area, a four-item toolbar menu, and Back and Up
 * both returning to t_q_main with "polity" as the source. onCreate builds the grid and the
 * AdHelper; onResume loads and resumes the banner, onPause pauses it, and onDestroy destroys it.
 * Taps on the cards go to the MenuNavigator built with 21, which is passed into CardAdapter.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CardAdapter;
import app.quiz.MenuItems;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class polity_main extends AppCompatActivity {

    public AdHelper bannerAds;

    /**
     * All three part arrays hold three entries in the same part order and go to CardAdapter
     * together; keep their lengths in step when adding a part.
     */
    public static final String[] partTitles = {
            "भाग - 1✔",
            "भाग - 2✔",
            "भाग - 3✔",
    };

    /**
     * Every part uses the same counter icon.
     */
    public static final int[] partIcons = {R.mipmap.counter,
            R.mipmap.counter,
            R.mipmap.counter
    };

    public static final String[] partSubtitles = {
            " ",
            " ",
            " "
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView must come first, because every view lookup below searches this layout.
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Find the Toolbar in your layout
        Toolbar mToolbar = findViewById(R.id.toolbar);
        super.setSupportActionBar(mToolbar);

        // A bar is returned only because the toolbar was installed just above, and Up is enabled
        // only when one exists.
        ActionBar actionBarHolder = super.getSupportActionBar();
        if (actionBarHolder != null) {
            TextHelper.enableHomeUp(actionBarHolder, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerAdLayout);
        // The helper is created before onResume first runs, so its load and resume calls find it
        // set.
        bannerAds = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // The grid has two spans; the SpanSizeMenuLookup set below decides how many of them each
        // item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(8));

        recyclerView.setLayoutManager(layoutManager);

        CardAdapter adapter = new CardAdapter(partTitles, partIcons, partSubtitles, new MenuNavigator(this, 21));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        if (id == R.id.action_rate) { intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(R.string.market_url))); startActivity(intent); return true; }
        if (id == R.id.action_question_bank) { intent = new Intent( getApplicationContext(), q_b_activity.class);
            // Unlike the topic screens, polity sends the same "polity" source to the question bank
            // as it does on Back.
            intent.putExtra("source", "polity");
            startActivity(intent); return true; }
        if (id == R.id.action_share) { AppShareHelper.shareApp(this); return true; }
        if (id == R.id.action_score) { ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up shares the Back path, so both leave through t_q_main.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent( getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "polity");
        // CLEAR_TOP drops any activities above an existing t_q_main in the task; finish then
        // closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The full shared menu is inflated, then reduced to these four items.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_question_bank, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAds != null) {
            // The banner is destroyed before super.onDestroy.
            bannerAds.destroyBanner();
        }
        // Call the superclass implementation of onDestroy() last.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Here the banner is paused before super.onPause, and with no onStop override this is its
        // only pause.
        if (bannerAds != null) {
            bannerAds.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (bannerAds != null) {
            // Every resume asks for a banner load and then resumes it, ahead of super.onResume.
            bannerAds.loadBanner();
            bannerAds.resumeBanner();
        }
        super.onResume();
    }
}
