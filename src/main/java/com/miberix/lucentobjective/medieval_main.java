/*
 * Lists the medieval-history topic titles in a one-column scrolling view. The screen also has a
 * toolbar menu, a banner ad area, and Back and Up both leading to t_q_main. onCreate builds the
 * views and the AdHelper that the later callbacks drive: onResume loads and resumes the banner,
 * onPause and onStop pause it, and onDestroy destroys it. Titles come from medievalTopics, row
 * state goes through a private preferences file named "medieval_main", and row taps go to a
 * MenuNavigator built with 16.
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

public class medieval_main extends AppCompatActivity {

    /**
     * Rows show in this array's order, and the same array goes to TopicListAdapter, so inserting or
     * moving a title changes what each row position shows.
     */
    public static final String[] medievalTopics = {
            "(12.1) पूर्व मध्यकाल (650 ई०-1206 ई०) I. उत्तर भारत (राजपूत काल)",
            "(12.2) पूर्व मध्यकाल (650 ई०-1206 ई०) II. दक्षिण भारत (चोल साम्राज्य व अन्य)",

            "(13.1) सल्तनतकाल (1206 ई०-1526 ई०)  I. दिल्ली सल्तनत",
            "(13.2) सल्तनत काल (1206 ई०-1526 ई०) II. विजयनगर व अन्य प्रांतीय राज्य",

            "(14.1) 15वीं-16वीं सदी के धार्मिक आंदोलन भक्ति आंदोलन",
            "(14.2) 15वीं-16वीं सदी के धार्मिक आंदोलन II. सूफी आंदोलन",

            "(15) मुगल काल (1526 ई०-1857 ई०)",

            "(16) मराठा राज्य (1674 ई०-1720 ई०) व मराठा राज्य-संघ (1720 ई०-1818 ई०)",

            "(17) यूरोपीयों का आगमन",

            "(18) विविध (मध्यकालीन भारत)"
    };

    public static int counter = 0;
    public AdHelper bannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, because they search this
        // content view.
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Find the Toolbar in your layout
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // Installing the toolbar first is what lets getSupportActionBar below return a bar on
        // which Up can be enabled.
        super.setSupportActionBar(mToolbar);

        ActionBar actionBarHolder = super.getSupportActionBar();
        if (actionBarHolder != null) {
            TextHelper.enableHomeUp(actionBarHolder, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerAdLayout);
        // Created here, before onResume first runs, so the banner callbacks find it set in the
        // normal lifecycle order.
        bannerAds = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);


        // If the list view is missing, only an error is logged; the toolbar, menu and banner still
        // work.
        if (recyclerView!= null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The file name ties the adapter's stored data to this screen; giving another screen
            // the same name would make them share that data.
            SharedPreferences sharedPreferences = getSharedPreferences("medieval_main", MODE_PRIVATE);
            TopicListAdapter counterAdapter = new TopicListAdapter(medievalTopics, sharedPreferences);
            recyclerView.setAdapter(counterAdapter);

            counterAdapter.itemClickListener = new MenuNavigator(this, 16);
        }
        else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        // Each handled id starts its action and returns true to consume the press; any other id
        // falls through to the superclass.
        if (id == R.id.action_rate) { intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(getString(R.string.market_url))); startActivity(intent); return true; }
        if (id == R.id.action_question_bank) { intent = new Intent( getApplicationContext(), q_b_activity.class);
            // The question bank gets "history" here, not the "medieval_history" value sent on
            // Back.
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
        // Up reuses the Back path, so both end on t_q_main the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // super is not called; back opens t_q_main and finishes this activity.
        Intent intent = new Intent( getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "medieval_history");
        // If t_q_main is already in the task, CLEAR_TOP removes the activities above it rather
        // than adding another entry; finish then drops this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu resource is inflated whole, then cut down to these four items.
        MenuItems.showOnly(menu, R.id.action_rate, R.id.action_question_bank, R.id.action_share, R.id.action_score);
        return true;
    }


    @Override
    public void onDestroy() {
        if (bannerAds != null) {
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
            // onPause has already paused the banner by now, so on a normal exit pauseBanner runs
            // twice.
            bannerAds.pauseBanner();
        }
    }

    @Override
    public void onResume() {

        if (bannerAds != null) {
            // A banner load is requested on every resume, including the first one after onCreate,
            // and both calls run before super.onResume.
            bannerAds.loadBanner();
            bannerAds.resumeBanner();
        }

        super.onResume();
    }
}
