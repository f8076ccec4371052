/*
 * Shows the six environment topics as a list. A tap writes the topic index into the static
 * selectedIndex and opens env_level, which reads that value to choose its levels. No stats are
 * written here; env_level adds them when a level is tapped. Back opens t_q_main with "env" as the
 * source. The banner is loaded in onResume before super and paused in both onPause and onStop.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

import share.AppShareHelper;

import android.content.Context;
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

public class env_main extends AppCompatActivity {

    /**
     * The six positions, 0 to 5, match the six topic branches in env_level.
     */
    public static final String[] topicTitles = {"1. परिचय","2. स्थलमंडल, जलमंडल एवं वायुमंडल","3. पारिस्थितिकी : जैवमंडल का अध्ययन शास्त्र/विज्ञान","4. जैव विविधता","5. पर्यावरणीय मुद्दे/समस्याएं और उनका प्रबन्धन/समाधान","6. विविध"};
    /**
     * env_level reads this value, saves and restores it with its own state, and resets it to 0 on
     * back.
     */
    public static int selectedIndex = 0;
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
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // This private "env_main" file goes only to the adapter, not to the stats in the
            // default preferences.
            SharedPreferences sp = getSharedPreferences("env_main", Context.MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(topicTitles, sp);
            recyclerView.setAdapter(adapter);

            adapter.itemClickListener = index -> {
                selectedIndex = index;
                // The index is set first, so env_level reads the new topic when it is created.
                startActivity(new Intent(env_main.this, env_level.class));
            };
        } else {
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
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
            // Sends "env" as the source to the query screen.
            intent.putExtra("source", "env");
        } else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(env_main.this);
            return true;
        } else if (itemId == R.id.action_score) {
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
        // Neither super nor finish is called, so this screen is not finished directly; it is
        // removed only if CLEAR_TOP clears it from above an existing t_q_main.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "env");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
            // The banner is loaded and resumed before super.onResume; unlike env_level, no
            // interstitial is requested here.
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
