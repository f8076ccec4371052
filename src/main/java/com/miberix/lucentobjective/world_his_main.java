/*
 * Shows the six world-history sections as a full-screen list. The position of each title matches
 * the section index that world_his_level reads from selectedLevel. onCreate binds the titles, with
 * a preferences file named after this class, to a TopicListAdapter and a MultiChoiceCallback, and
 * sets up the toolbar, menu and AdHelper banner. Back does not finish through the default path; it
 * starts t_q_main with a source extra and clears the task above it.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.MultiChoiceCallback;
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

public class world_his_main extends AppCompatActivity {
    public AdHelper frameHelper;
    /**
     * This is shared with world_his_level, which picks its levels and preferences file from it and
     * saves and restores it across recreation. Values 0 to 5 map to entries of historyTitles.
     */
    public static int selectedLevel = 0;
    /**
     * Adding or reordering entries changes which case of world_his_level's switch each title
     * reaches.
     */
    public static final String[] historyTitles = {"History of Asia", "History of Europe",
            "History of America", "History of Africa & Australia", "World War– I & II", "Miscellaneous"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.showHomeAsUp(actionBar, true);
        }
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        frameHelper = new AdHelper(this, frameLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            SharedPreferences preferences = getSharedPreferences("world_his_main",
                    MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(historyTitles, preferences);
            recyclerView.setAdapter(adapter);
            // 13 is passed to MultiChoiceCallback; each list screen passes its own value.
            adapter.itemClickListener = new MultiChoiceCallback(this, 13);
        } else {
            // Without the RecyclerView, no list is shown and only a log line records it.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.m_rate_us, R.id.m_qb, R.id.m_share, R.id.m_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;
        if (itemId == R.id.m_rate_us) {
            intent = new Intent(Intent.ACTION_VIEW);
            String url = getString(R.string.rate_url);
            intent.setData(Uri.parse(url));
        } else if (itemId == R.id.m_qb) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Both history screens send "history" as the question-bank source.
            intent.putExtra("source", "history");
        } else if (itemId == R.id.m_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.m_chart) {
            ScoreDialogFragment scoreDialogFragment = new ScoreDialogFragment();
            scoreDialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        // Banner resume and load run before super.onResume.
        if (frameHelper != null) {
            frameHelper.resumeBanner();
            frameHelper.loadBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (frameHelper != null) {
            frameHelper.pauseBanner();
        }
    }

    @Override
    public final void onStart() {
        // This only delegates to the superclass.
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (frameHelper != null) {
            frameHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is released before the superclass destroys the activity.
        if (frameHelper != null) {
            frameHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed, so it also goes to t_q_main and not to the parent
        // activity.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so leaving this screen relies on the flags below.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "world_history");
        // With CLEAR_TOP, if t_q_main is already in the task, the activities above it, this one
        // included, are finished and that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
