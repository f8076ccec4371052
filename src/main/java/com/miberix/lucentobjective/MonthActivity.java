/*
 * Lists the months of one main category. onCreate reads a year string and a main category id from
 * the launching Intent. When both are present, it queues an asynchronous getMonths request on a
 * Retrofit-built QuizService, with a ModuleHost callback that holds this activity and the id. Only
 * the category id goes into the request; the year is checked and logged but not sent. An
 * ActionListener handles swipe refresh, an AdHelper follows the lifecycle for the banner, and all
 * of onCreate is guarded so that a failure ends in a toast.
 */
package com.miberix.lucentobjective;

import app.callbacks.ActionListener;

import callbacks.ModuleHost;

import share.AppShareHelper;

import app.quiz.AdHelper;
import app.quiz.MenuItems;
import app.quiz.QuizService;
import app.quiz.RetrofitClient;
import app.quiz.ScoreDialogFragment;
import app.quiz.TopicListAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class MonthActivity extends AppCompatActivity {

    public String year;
    public QuizService dataService;
    public TopicListAdapter monthAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public SharedPreferences preferences;
    public int mainCategoryId;
    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception thrown from here on, including one caused by a missing view, is logged and
        // shown as a toast. Fields assigned after the failing step stay null, which is why the
        // lifecycle methods check adManager before use.
        try {
            setContentView(R.layout.activity_quiz);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            // Enables the title and the up arrow directly on the action bar; a tap on the arrow
            // reaches onSupportNavigateUp.
            if (ab != null) {
                ab.setDisplayShowHomeEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
            }

            FrameLayout adContainer = findViewById(R.id.ad_container);
            adManager = new AdHelper(this, adContainer);

            recyclerView = findViewById(R.id.list);
            swipeRefresh = findViewById(R.id.swipe_refresh);

            // Unlike the refresh view, the list is null-checked before its layout manager is set.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }

            dataService = RetrofitClient.getRetrofit().create(QuizService.class);

            // With no Intent, year stays null, and that alone selects the error branch below; with
            // an Intent, a missing id extra yields -1.
            if (getIntent() != null) {
                year = getIntent().getStringExtra(getString(R.string.year));
                mainCategoryId = getIntent().getIntExtra(getString(R.string.maincat_id), -1);
            }

            Log.d("MonthActivity", getString(R.string.year_selected_message) + year);
            Log.d("MonthActivity", "Maincat ID: " + mainCategoryId);

            // Both values must be present: a non-null year with id -1, or a null year with any id,
            // shows the toast and sends nothing.
            if (year == null || mainCategoryId == -1) {
                Log.e("MonthActivity", "Year or maincat_id is missing");
                Toast.makeText(this, "Data missing. Please go back and try again.", Toast.LENGTH_SHORT).show();
            } else {
                // The spinner is turned on before the request is queued, so the list shows as
                // loading.
                swipeRefresh.setRefreshing(true);
                dataService.getMonths(mainCategoryId).enqueue(new ModuleHost(this, mainCategoryId));
            }

            // The refresh listener is attached in both branches and receives this activity and the
            // value 1.
            swipeRefresh.setOnRefreshListener(new ActionListener(this, 1));

        } catch (Exception e) {
            Log.e("MonthActivity", "Error in onCreate", e);
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the rate, share, start-quiz and chart items of the shared menu stay visible.
        MenuItems.showOnly(menu, R.id.action_rate_us, R.id.action_share, R.id.action_start_quiz, R.id.chart);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back action.
        onBackPressed();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rate_us) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_link))));
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_start_quiz) {
            Intent intent = new Intent(getApplicationContext(), q_b_activity.class);
            intent.putExtra("source", "current");
            startActivity(intent);
            return true;
        } else if (id == R.id.chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    @Override
    public final void onResume() {
        // The banner is loaded and then resumed before super.onResume; no interstitial is loaded
        // on this screen.
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }
}
