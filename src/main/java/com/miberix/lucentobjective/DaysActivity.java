/*
 * Shows the days of one month and year. onCreate reads the month and year ids from the launching
 * Intent, builds a QuizService from the shared Retrofit instance, and queues an asynchronous
 * getDays request whose result goes to a DaysCallback holding this activity and both ids. The same
 * ids feed a CalendarRefreshListener so that a swipe can repeat the load. The fields are public,
 * so helpers handed this activity can reach the list, adapter and refresh view. An AdHelper bound
 * to the ad container follows the lifecycle: it loads on resume, pauses on pause and is torn down
 * on destroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CalendarRefreshListener;
import app.quiz.DaysCallback;
import app.quiz.MenuItems;
import app.quiz.QuestionAdapter;
import app.quiz.QuizService;
import app.quiz.RetrofitClient;
import app.quiz.ScoreDialogFragment;

import share.AppShareHelper;

import android.content.Intent;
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

public class DaysActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;
    public QuizService dataService;
    public RecyclerView recyclerView;
    public QuestionAdapter dayAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public String monthName;
    public AdHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz); // Ensure this layout contains RecyclerView
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The home-as-up arrow is enabled only when the toolbar actually became the action bar; a
        // tap on it reaches onSupportNavigateUp.
        if (ab != null) TextHelper.enableHomeAsUp(ab, true);

        FrameLayout adContainer = findViewById(R.id.ad_container);

        adManager = new AdHelper(this, adContainer);

        recyclerView = findViewById(R.id.list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // A vertical linear layout manager is set before any adapter arrives; without one the
        // RecyclerView lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        dataService = RetrofitClient.getRetrofit().create(QuizService.class);

        // Retrieve month_id and year_id from the intent
        int monthId = getIntent().getIntExtra(getString(R.string.month_id), -1);
        // Both ids default to -1 when the extra is absent, and -1 is the sentinel tested below.
        // The keys come from string resources, so the launching screen must use the same
        // resources.
        int yearId = getIntent().getIntExtra(getString(R.string.year_id), -1);

        // monthName may be null when the extra is missing; it is stored on the field without a
        // check.
        monthName = getIntent().getStringExtra(getString(R.string.selectedDay));

        Log.d("DaysActivity", "Month ID: " + monthId);
        Log.d("DaysActivity", "Year ID: " + yearId);

        // The request goes out only when both ids are present. For example, month 3 with year -1
        // takes the else branch, shows a toast and loads nothing, yet the swipe listener below is
        // still installed with those -1 values.
        if (monthId != -1 && yearId != -1) {
            // The refresh spinner is switched on before the request is queued, so the list shows
            // as loading while getDays is in flight.
            swipeRefresh.setRefreshing(true);

            // Pass month_id and year_id to the API call
            dataService.getDays(monthId, yearId).enqueue(new DaysCallback(this, monthId, yearId));
        } else {
            Log.e("DaysActivity", "Month ID or Year ID is missing");
            Toast.makeText(this, "Data missing. Please go back and try again.", Toast.LENGTH_SHORT).show();
        }

        // Set up swipe-to-refresh listener
        swipeRefresh.setOnRefreshListener(new CalendarRefreshListener(monthId, yearId, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Of the shared main menu, only the rate, share, start-quiz and chart items are left on
        // this screen.
        MenuItems.showOnly(menu, R.id.action_rate_us, R.id.action_share, R.id.action_start_quiz, R.id.chart);
        return true;
    }


    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back action.
        onBackPressed();
        return true;
    }

    // Handle menu item selection
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent browser;

        int id = item.getItemId();

        // Each handled item returns true to consume the click; unknown ids fall through to the
        // superclass.
        if (id == R.id.action_rate_us) {
            // Open Play Store link in browser
            Intent openPlaySt = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_link)));
            startActivity(openPlaySt);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.action_start_quiz) {
            browser = new Intent(getApplicationContext(), q_b_activity.class);
            browser.putExtra("source", "current");
            startActivity(browser);
            return true;
        } else if (id == R.id.chart) {
            ScoreDialogFragment dialog = new ScoreDialogFragment();
            dialog.show(getSupportFragmentManager(), "ChartDialog");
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
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume the interstitial and the banner are loaded again before the banner is
        // resumed; onPause pauses it and onDestroy tears it down.
        if (adManager != null) {
            adManager.loadInterstitial();
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }
}
