/*
 * Lists the three chapters of the second chemistry group and starts chemistry_two_level for the
 * tapped one. The tapped position is stored in the public static chapterIndex. chemistry_two_level
 * reads that field to choose its level titles and preferences file, and it resets the field to 0
 * on back. Row state comes from the "chemistry_two_main" preferences file, and the AdHelper banner
 * is loaded, paused and destroyed with the activity lifecycle.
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

public class chemistry_two_main extends AppCompatActivity {

    /**
     * Three entries, so positions run from 0 to 2, the same range chemistry_two_level has branches
     * for; a new title here needs a matching branch there, or that row falls through to the
     * default preferences.
     */
    public static final String[] chapterTitles = {
            "12. धातुएं और उनके यौगिक ", "13. अधातुएँ और उनके यौगिक ", "14. कार्बनिक रासायन"};
    /**
     * Written on each tap and read by chemistry_two_level; static state is lost if the process
     * dies, so chemistry_two_level also keeps it in its instance state.
     */
    public static int chapterIndex = 0;
    public AdHelper adController;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeButton(actionBar, true);
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        adController = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // A vertical linear list is set up here directly; chemistry_two_level leaves this step
            // to TextHelper.setupRecycler instead.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            SharedPreferences sharedPreferences = getSharedPreferences("chemistry_two_main", MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(chapterTitles,sharedPreferences);
            recyclerView.setAdapter(adapter);
            // Example: tapping "14. कार्बनिक रासायन" sets chapterIndex to 2, so
            // chemistry_two_level opens chemistry_two_level_3 with 27 levels.
            adapter.itemClickListener = position -> {
                chemistry_two_main.chapterIndex = position;
                Intent i = new Intent(getApplicationContext(), chemistry_two_level.class);
                startActivity(i);
            };
        } else {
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
            browserIntent = new Intent(getApplicationContext(), q_b_activity.class);
            browserIntent.putExtra("source","science");
            startActivity(browserIntent);
            return true;
        }  else if (id == R.id.action_score) {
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
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back goes to chemistry_main rather than the previous screen, and finish drops this list
        // from the stack; super.onBackPressed is not called.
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
        // The banner is destroyed before super.onDestroy runs.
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
        // The banner is loaded and resumed on each resume; unlike chemistry_two_level, this screen
        // requests no interstitial.
        if (adController != null) {
            adController.loadBanner();
            adController.resumeBanner();
        }
        super.onResume();
    }
    @Override
    public final void onStop() {
        super.onStop();
        // The banner is paused again on stop, so pauseBanner runs once from onPause and once here
        // each time the screen is left.
        if(adController!=null) adController.pauseBanner();
    }


}
