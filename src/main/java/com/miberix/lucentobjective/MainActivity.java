/*
 * Shows a two-column grid screen and loads its data from the network. onCreate wires the toolbar,
 * banner ads, pull-to-refresh and a QuizService built from RetrofitClient. It then registers a
 * ConnectivityReceiver for connectivity-change broadcasts and either loads at once or shows a
 * no-internet toast. loadData shows the refresh spinner, warns on slow mobile links, posts a
 * DeferredScreenTask for 15 s later and enqueues the getYears request with an ApiCallback.
 * onValueChanged and showNoInternet share the noInternetShown and wasConnected flags, so the toast
 * appears once per offline stretch. onDestroy drops pending deferred tasks and unregisters the
 * receiver.
 */
package com.miberix.lucentobjective;

import app.callbacks.ApiCallback;
import app.callbacks.ActionListener;

import app.network.ConnectivityReceiver;

import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.ValueChangeListener;
import app.quiz.RetrofitClient;
import app.quiz.QuizService;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;

import app.tasks.DeferredScreenTask;

import share.AppShareHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ValueChangeListener {

    /**
     * Set to true by showNoInternet so repeated offline signals show a single toast. It is cleared
     * only in onValueChanged when a true value follows a not-connected state.
     */
    public boolean noInternetShown = false;
    /**
     * Starts false, so the first true value in onValueChanged also clears noInternetShown.
     * showNoInternet sets it back to false.
     */
    public boolean wasConnected = false;
    public List items = new ArrayList();
    public RecyclerView recyclerView;
    public QuizService apiService;
    public ConnectivityReceiver connectivityReceiver;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CardAdapter preferencesManager;
    public AdHelper bannerAdHelper;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so posted tasks run on the UI thread. It is kept as a field so onDestroy can remove
     * every pending post.
     */
    private final Handler deferredHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged and shown as a toast instead of crashing, and the
        // remaining steps are skipped.
        try {
            setContentView(R.layout.activity_main);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            FrameLayout adContainer = findViewById(R.id.adContainer);
            bannerAdHelper = new AdHelper(this,adContainer);
            recyclerView = findViewById(R.id.list);
            swipeRefreshLayout = findViewById(R.id.swiperefresh);

            if (recyclerView != null) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }

            // Must exist before loadData runs, both at the end of onCreate and on any later
            // reconnect.
            apiService = RetrofitClient.getRetrofit().create(QuizService.class);
            swipeRefreshLayout.setOnRefreshListener(
                    new ActionListener(this,2));
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            connectivityReceiver = new ConnectivityReceiver(this,1,false);
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null NetworkInfo means no active network and is treated as offline.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                loadData();
            } else {
                showNoInternet();
            }

        } catch (Exception e) {
            Log.e("MainActivity", "Error in onCreate", e);
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAdHelper != null) bannerAdHelper.pauseBanner();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }
    @Override
    public final void onResume() {
        if (bannerAdHelper != null) {
            bannerAdHelper.loadBanner();
            bannerAdHelper.resumeBanner();
        }
        super.onResume();
    }
    /**
     * Returns at once; the request result is handled asynchronously by the ApiCallback. Each call
     * posts its own delayed task, and none is removed before onDestroy.
     */
    public final void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo n = cm.getActiveNetworkInfo();
            // Counts as slow only on a connected mobile network whose subtype is at most
            // NETWORK_TYPE_UMTS (3), that is unknown (0), GPRS (1), EDGE (2) or UMTS (3). LTE
            // (13), for example, gives no warning.
            if (n != null && n.isConnected() && n.getType() == ConnectivityManager.TYPE_MOBILE && n.getSubtype() <= TelephonyManager.NETWORK_TYPE_UMTS) {
                Toast.makeText(this, "Internet is slow, please wait...", Toast.LENGTH_LONG).show();
            }
        }
        // 15000 ms is 15 seconds after the load starts.
        deferredHandler.postDelayed(new DeferredScreenTask(this, 3), 15000L);

        apiService.getYears().enqueue(new ApiCallback(this, 5));

    }
    @Override
    public final void onValueChanged(boolean newValue) {
        try {
            if (newValue) {
                if (!wasConnected) {
                    // User was previously offline, now back online
                    wasConnected = true;
                    noInternetShown = false; // Reset so that no-net toast can be shown if needed later
                }
                loadData(); // Reload data on reconnect
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Error in onNetworkChange", e);
        }
    }
    public final void showNoInternet() {
        if (!noInternetShown) {
            try {
                Toast.makeText(this, "No Internet Connection. Please turn on the internet.", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Log.e("MainActivity", "Failed to show no internet toast", e);
            }
            // Set even when the toast throws, so a failing toast is not retried on every signal.
            noInternetShown = true;
            wasConnected = false;
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        MenuItems.showOnly(menu, R.id.item_rate, R.id.item_bookmarks, R.id.item_share, R.id.item_show_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        if (id == R.id.item_rate) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.playstore_link)));
            startActivity(intent);
            return true;
        } else if (id == R.id.item_bookmarks) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The bookmarks screen gets the source "current"; the other list screens pass
            // "history" or "geo".
            intent.putExtra("source", "current");
            startActivity(intent);
            return true;
        } else if (id==R.id.item_share) {
            AppShareHelper.shareApp(this);
            return true;
        }else if (id == R.id.item_show_chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves the same as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public final void onDestroy() {
        // Pending deferred tasks are dropped before teardown; a null token removes every callback
        // and message. unregisterReceiver throws if the receiver was never registered, for example
        // when onCreate failed early, so that case is caught.
        if (bannerAdHelper != null) bannerAdHelper.destroyBanner();
        deferredHandler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            Log.e("MainActivity", "Error in onDestroy", e);
        }
        super.onDestroy();
    }
}
