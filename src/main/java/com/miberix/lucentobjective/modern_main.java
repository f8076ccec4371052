/*
 * Lists the modern-history topic titles in a one-column scrolling view. The screen also has a
 * toolbar menu, a banner ad area, and Back and Up both returning to t_q_main with "modern_history"
 * as the source. onCreate sets up the toolbar, creates the AdHelper, and wires modernTopics and a
 * private "modern_main" preferences file into TopicListAdapter, whose taps go to a MenuNavigator
 * built with 18. After that the banner follows the activity: it is loaded and resumed in onResume,
 * paused in onPause and onStop, and destroyed in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.AdHelper;
import app.quiz.MenuNavigator;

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

public class modern_main extends AppCompatActivity {

    /**
     * Rows appear in array order, so inserting or moving a title changes what each row position
     * shows.
     */
    public static final String[] modernTopics = {
            "(19) ब्रिटिश सत्ता का विस्तार (बंगाल, मैसूर, पंजाब आदि के संदर्भ में)",

            "(20) ब्रिटिश शासन का भारतीय अर्थव्यवस्था पर प्रभाव",

            "(21.1) 19वीं-20वीं सदी के सामाजिक-धार्मिक आंदोलन",

            "(21.2) जातिगत, जनजातीय, किसान व मजदूर आंदोलन",

            "(22.1) स्वतंत्रता आंदोलन l. 1857 का विद्रोह",

            "(22.2) नरमपंथी/उदारवादी चरण (1885 ई०-1905 ई०)",

            "(22.3) गरमपंथी / उग्रवादी चरण (1905 ई०-1917 ई०) ",

            "(22.4) गांधी युग (1917 ई०-1947 ई०)",

            "(23) विविध (आधुनिक भारत)"
    };

    public static int counter = 0;
    public AdHelper bannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // FLAG_FULLSCREEN hides the status bar while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Find the Toolbar in your layout
        Toolbar mToolbar = findViewById(R.id.toolbar);
        super.setSupportActionBar(mToolbar);

        ActionBar actionBarHolder = super.getSupportActionBar();
        // getSupportActionBar returns null when no bar was installed, so Up is enabled only when
        // one exists.
        if (actionBarHolder != null) {
            TextHelper.enableHomeUp(actionBarHolder, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerAdLayout);
        bannerAds = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);


        // With no list view in the layout, only an error is logged and the rest of the screen
        // still comes up.
        if (recyclerView!= null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The name is specific to this screen, which keeps whatever the adapter saves apart
            // from preference files of other names.
            SharedPreferences sharedPreferences = getSharedPreferences("modern_main", MODE_PRIVATE);
            TopicListAdapter counterAdapter = new TopicListAdapter(modernTopics, sharedPreferences);
            recyclerView.setAdapter(counterAdapter);

            counterAdapter.itemClickListener = new MenuNavigator(this, 18);
        }
        else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        // Rate opens the market URL string resource through an ACTION_VIEW intent; each matched
        // item returns true.
        if (id == R.id.action_rate) { intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(R.string.market_url))); startActivity(intent); return true; }
        if (id == R.id.action_question_bank) { intent = new Intent( getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "history");
            startActivity(intent); return true; }
        if (id == R.id.action_share) { AppShareHelper.shareApp(this); return true; }
        if (id == R.id.action_score) { ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Delegating to onBackPressed makes the toolbar Up arrow behave exactly like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back is replaced rather than extended: with no super call, it opens t_q_main and
        // finishes this activity.
        Intent intent = new Intent( getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "modern_history");
        // NEW_TASK with CLEAR_TOP brings up t_q_main and clears anything stacked above an existing
        // instance; finish then removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Only these four items of the shared menu stay visible; returning true lets the menu be
        // shown.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_question_bank, R.id.action_share, R.id.action_score);
        return true;
    }


    @Override
    public void onDestroy() {
        if (bannerAds != null) {
            // The banner is torn down while the activity is still intact, before super.onDestroy.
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

    @Override public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerAds != null) {
            bannerAds.pauseBanner();
        }
    }

    @Override
    public void onResume() {

        if (bannerAds != null) {
            // Loading runs on each resume, not just after creation, so returning to the screen
            // requests a banner again before resuming it.
            bannerAds.loadBanner();
            bannerAds.resumeBanner();
        }

        super.onResume();
    }
}
