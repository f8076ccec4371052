/*
 * Lists the chapter titles of the first chemistry group and opens chemistry_one_level for the
 * tapped chapter. onCreate sets up a full-screen toolbar, the ad banner and a TopicListAdapter
 * that reads the "chemistry_one_main" preferences file. A tap writes the row position into the
 * static chapterIndex, and that field is the only handoff because the Intent carries no extra.
 * Back and Up both lead to chemistry_main, and the lifecycle hooks load, pause and destroy the
 * banner through the one AdHelper.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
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

public class chemistry_one_main extends AppCompatActivity {

    /**
     * Rows appear in this order, so a row's position is its index here, and that index is what
     * chapterIndex receives.
     */
    public static final String[] chapterTitles = {
            "1. पदार्थ की अवस्था", "2. परमाणु संरचना", "3. रेडियो सक्रियता",
           "4. समस्थानिक, समभारिक व् समन्यूट्रॉनिक","5. रासायनिक  बंधन ","6. ऑक्सीकरण और अवकरण ",
            "7. अम्ल भस्म और लवण","8. गैसों के सामान्य गुण ","9. उत्प्रेरण", "10. ईंधन", "11. तत्वों का आवर्ती वर्गीकरण "};
    /**
     * Static, so the value outlives this activity finishing but not a process restart; it starts
     * at 0 and is written on each tap.
     */
    public static int chapterIndex = 0;
    public AdHelper adController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeButton(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        // Created before the list is built, so every lifecycle hook below finds it non-null once
        // onCreate has returned.
        adController = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Row state for this chapter list is read from a preferences file private to this
            // screen.
            SharedPreferences sharedPreferences = getSharedPreferences("chemistry_one_main", MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(chapterTitles,sharedPreferences);
            recyclerView.setAdapter(adapter);
            // Example: tapping the third row sets chapterIndex to 2, and this happens before
            // chemistry_one_level is started.
            adapter.itemClickListener = position -> {
                chemistry_one_main.chapterIndex = position;
                Intent i = new Intent(getApplicationContext(), chemistry_one_level.class);
                startActivity(i);
            };
        } else {
            // Without the RecyclerView no adapter or tap handler is set, so no chapter can be
            // opened from this screen.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent browserIntent;
        int id = item.getItemId();
        if (id == R.id.action_rate_app) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getString(R.string.url_play_store)));
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_pyq) {
            // The source extra is "science" here; computer_quiz_level passes "computer" instead.
            browserIntent = new Intent(getApplicationContext(), q_b_activity.class);
            browserIntent.putExtra("source","science");
            startActivity(browserIntent);
            return true;
        } else if (id == R.id.action_score) {
            ScoreDialogFragment newFragment = new ScoreDialogFragment();
            newFragment.show(getSupportFragmentManager(),"ChartDialog");
            return true;
        } else if (id == R.id.action_share_app) {
            AppShareHelper.shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up and Back share one path, so both end on chemistry_main.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; finish removes this screen after chemistry_main is
        // started, so it does not stay on the back stack.
        Intent i = new Intent(getApplicationContext(), chemistry_main.class);
        startActivity(i);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (adController != null) adController.destroyBanner();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adController != null) adController.pauseBanner();
    }

    @Override
    public final void onResume() {
        // The banner is loaded and resumed before super.onResume, the reverse of onPause, which
        // calls super first.
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        super.onResume();
    }
    @Override
    public final void onStop() {
        super.onStop();
        // pauseBanner runs here as well as in onPause, so leaving the screen calls it twice in a
        // row.
        if(adController!=null) adController.pauseBanner();
    }


}
