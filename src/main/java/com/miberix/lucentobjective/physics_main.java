/*
 * Lists the physics topic titles in a one-column scrolling view. The screen also has a banner ad
 * area, a four-item toolbar menu, and Back and Up both returning to t_q_main with "physics" as the
 * source. onCreate builds the views and the AdHelper; onResume then loads and resumes the banner,
 * onPause and onStop pause it, and onDestroy destroys it. Titles come from physicsTopics, saved
 * row data goes through a private "physics_main" preferences file, and row taps go to a
 * MenuNavigator built with 20.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;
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

public class physics_main extends AppCompatActivity {

    /**
     * Titles are shown in array order and handed unchanged to TopicListAdapter.
     */
    public static final String[] physicsTopics = {
            "1. यांत्रिकी",

            "2. ऊष्मा",

            "3. ध्वनि",

            "4. प्रकाश",

            "5. विद्युत",

            "6. चुम्बकत्व",

            "7. आधुनिक भौतिकी",

            "8. विविध"
    };

    public static int counter = 0;
    public AdHelper bannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The fullscreen flag hides the status bar for as long as this window shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Find the Toolbar in your layout
        Toolbar mToolbar = findViewById(R.id.toolbar);
        super.setSupportActionBar(mToolbar);

        // The bar exists only because the toolbar was installed just above; without that call this
        // is null and Up stays off.
        ActionBar actionBarHolder = super.getSupportActionBar();
        if (actionBarHolder != null) {
            TextHelper.enableHomeUp(actionBarHolder, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerAdLayout);
        // The banner helper must exist before onResume, which calls it on every return to this
        // screen.
        bannerAds = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);


        // A missing list view is logged and skipped, leaving an empty screen with a working
        // toolbar and banner.
        if (recyclerView!= null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Opening the file by this screen's name keeps whatever the adapter saves apart from
            // other screens' files.
            SharedPreferences sharedPreferences = getSharedPreferences("physics_main", MODE_PRIVATE);
            TopicListAdapter counterAdapter = new TopicListAdapter(physicsTopics, sharedPreferences);
            recyclerView.setAdapter(counterAdapter);

            // The adapter gets its click listener only after it is attached to the list.
            counterAdapter.itemClickListener = new MenuNavigator(this, 20);
        }
        else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        if (id == R.id.action_rate) { intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(R.string.market_url))); startActivity(intent); return true; }
        if (id == R.id.action_question_bank) { intent = new Intent( getApplicationContext(), q_b_activity.class);
            // "science" is the question-bank source here, while Back sends "physics".
            intent.putExtra("source", "science");
            startActivity(intent); return true; }
        if (id == R.id.action_share) { AppShareHelper.shareApp(this); return true; }
        if (id == R.id.action_score) { ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up is routed through onBackPressed, so both reach t_q_main with the same flags.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent( getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "physics");
        // CLEAR_TOP clears whatever sits above an existing t_q_main in the task; finish then
        // closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Of the shared menu, only rate, question bank, share and score remain visible.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_question_bank, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAds != null) {
            // Destroying the banner comes first so that it is released before the activity's own
            // teardown.
            bannerAds.destroyBanner();
        }
        // Call the superclass implementation of onDestroy() last.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause the banner when the activity is paused
        if (bannerAds != null) {
            bannerAds.pauseBanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerAds != null) {
            // On a normal exit onPause has already paused the banner, so this second pause runs on
            // an already paused banner.
            bannerAds.pauseBanner();
        }
    }

    @Override
    public void onResume() {

        if (bannerAds != null) {
            // Each resume requests a banner load, then resumes it, before super.onResume.
            bannerAds.loadBanner();
            bannerAds.resumeBanner();
        }

        super.onResume();
    }
}
