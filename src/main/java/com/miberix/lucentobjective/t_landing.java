package com.miberix.lucentobjective;

import util.TextHelper;

import app.network.ConnectivityReceiver;

import app.quiz.MenuItems;
import app.quiz.ValueChangeListener;
import app.quiz.MultiChoiceCallback;
import app.quiz.LandingPageNavListener;
import app.quiz.AdHelper;

import share.AppShareHelper;

import app.callbacks.ApiCallback;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

/**
 * Shows one chapter's pages as zoomable images loaded by URL. The category comes from the "source"
 * intent extra and the chapter from t_level.levelIndex.
 */
public class t_landing extends AppCompatActivity implements ValueChangeListener {

    // ---------------------------------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------------------------------
    public Button previousButton;
    public Button nextButton;
    public Button pageLabelButton;
    public ZoomageView imageView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AdHelper adManager;
    public ConnectivityReceiver connectivityReceiver;

    public int chapterNumber;          // 1-based chapter number used in the image URL

    // Page tracking
    public int totalPages = 1;
    /**
     * This is 1-based and runs from 1 to totalPages. If the lookup fails, both defaults stay at 1,
     * so the label reads "Page 1 of 1".
     */
    public int currentPage = 1;

    // ---------------------------------------------------------------------------------------------
    // Config
    // ---------------------------------------------------------------------------------------------

    public static final int DEFAULT_INDEX = 0;
    /**
     * Each image URL is this prefix, then category/chapter/page, then the api_path_end string
     * resource. See loadImage.
     */
    public final String baseUrl = System.getProperty("images.base.url", "https://content.example/Current_Affairs/api/");

    // ---------------------------------------------------------------------------------------------
    // Data map
    // Each row is one category (see categoryIndex), and each value is the page count
    // of one chapter (level) of that category.
    // ---------------------------------------------------------------------------------------------
    public final int[][] pageCounts = {
            // Category 1 — Ancient History
            {7, 2, 4, 5, 1,  3, 5, 2, 1, 2, 1, 1, 2, 1, 6, 2, 1, 2, 2, 4,
                    4, 1, 2, 6, 2, 3},
          // Category 2 — Medieval History
           {1, 1, 1, 9, 4, 3, 3, 2, 4, 11, 3, 5},

            // Category 3 — Modern History
            {3, 4, 1, 1, 3, 14, 2, 3,  16, 4, 3, 1, 2, 2, 1, 3, 3, 1, 1, 2, 1, 1},

            // Category 4 — World History
            {2, 2, 2, 1, 1, 1, 1, 1, 2, 2, 2, 1, 2, 1, 2},

            // Category 5 — Indian Geography
            {3, 6, 2, 6, 3, 1,  6, 3, 4, 2, 3, 2, 8, 10, 6, 2, 1, 1, 2, 2,
                    4},

            // Category 6 — World Geography
             {1, 2, 1,  2, 2, 2,  1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1,
                     2, 2, 3, 5, 2, 1},

             // Category 7 — Basic Geography
            {4, 10, 5, 2, 9, 15, 5, 3, 1, 15},

            // Category 8 — Physics
             {4,  6,  2,  4, 2,  2, 2, 2,  1, 3, 3, 4, 6, 12, 5, 10, 3, 5,
                      2, 2, 5, 4, 1, 1, 2, 4},

            // Category 9 — Chemistry
           {4, 4, 1, 4, 3, 3, 3, 3, 7, 3, 10, 9, 3, 5, 2, 4},

             // Category 10 — Biology
             {3, 9, 3, 4, 16, 8, 22, 7, 3, 11, 2, 1, 1, 1, 1, 1, 2, 2, 4},

           // Category 11 — Indian Polity
            {6,  5,  2,  1, 2,  1,  1, 2, 2, 7, 2, 1, 10, 8, 7, 8, 4, 1, 5, 1,
                     2, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 2, 2, 2, 1, 1, 1, 1, 2,
                     4, 3, 3, 3, 2, 5, 4, 8},

          // Category 12 — Environment & Ecology

            {7, 7, 24, 15, 3, 5},

            // Category 13 — Economy
             {3,  10, 11, 6,  1, 1, 15, 3,  22, 8, 6, 3, 7, 4, 3
            },

            // Category 14 — Art & Culture
            {16, 19, 8, 2, 4, 5},

            // Category 15 — Sports
              {11, 5, 4, 9, 1,  1, 1, 1, 1, 3, 2},

            // Category 16 — Computers
            {12},

            // Category 17 — Miscellaneous
          {3, 3, 3, 2, 2,  3, 1, 1, 1, 1,
                  1, 1, 1, 1, 1, 2, 1, 1, 1, 5,
                  4, 2, 1, 1, 4, 4, 2, 1, 2, 1,
                  1, 1, 2, 1, 4, 2, 1, 2, 2, 1, 6, 4},

            // Category 18 — no category maps to this row
            {9, 5, 9}
    };

    // ---------------------------------------------------------------------------------------------
    // Helper: category -> index
    // ---------------------------------------------------------------------------------------------
    public static int categoryIndex(String category) {
        // The return values are row indices of pageCounts, and loadImage also uses them for the
        // URL's category segment, so one change here moves both. "polity" maps to 10 and "env" to
        // 11, which follows the row order rather than the order of these cases. Nothing returns
        // 17. A null category throws NullPointerException, because a Java String switch cannot
        // take null.
        switch (category) {
            case "ancient_history":  return 0;
            case "medieval_history":  return 1;
            case "modern_history":  return 2;
            case "world_history":  return 3;
            case "in_geo":  return 4;
            case "world_geo":  return 5;
            case "basic_geo":  return 6;
            case "physics":  return 7;
            case "chemistry":  return 8;
            case "bio":  return 9;
            case "env":  return 11;
            case "economy":  return 12;
            case "culture":  return 13;
            case "sports":  return 14;
            case "computer":  return 15;
            case "vividh":  return 16;
            case "polity":  return 10;
            default: return -1; // unknown category
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize ConnectivityReceiver
        connectivityReceiver = new ConnectivityReceiver(this, 1, false);
        // Register the receiver
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        Toolbar toolbar = findViewById(R.id.landingToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setDisplayHomeAsUp(actionBar, true);
        }

        previousButton  = findViewById(R.id.previousButton);
        nextButton      = findViewById(R.id.nextButton);
        pageLabelButton = findViewById(R.id.pageIndicator);
        imageView       = findViewById(R.id.imageView);
        progressBar     = findViewById(R.id.progress_bar);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(
                new MultiChoiceCallback(this, 4));

        FrameLayout bannerContainer = findViewById(R.id.banner_ad_container);
        adManager = new AdHelper(this, bannerContainer);

        // 1) Read category ("source") first
        String category = getIntent().getStringExtra("source");

        // 2) Read level index from t_level
        int level = t_level.levelIndex;

        // 3) Look up pages for this category/level
        int idx = categoryIndex(category);
        // The -1 from an unknown category is checked first, so pageCounts is never indexed with
        // it. The level must also be below the row's length. For example, "physics" with level 0
        // gives row 7, so totalPages is 4 and chapterNumber is 1.
        if (idx != -1 && level < pageCounts[idx].length) {
            totalPages = pageCounts[idx][level];     // <- number of pages for this chapter

            // 4) Initialize page state and UI
            chapterNumber = level + 1;                 // human-friendly chapter number
            // Every chapter opens on its first page.
            currentPage = 1;
            loadImage(category);
            updatePageLabel();
        } else {
            // fail fast: either unknown category or out-of-range index
            Toast.makeText(this, "Invalid category or level.", Toast.LENGTH_SHORT).show();
            // If other handlers might execute, you can guard them:
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        }

        // This runs on both paths. On success it repeats the call above. After a failed lookup it
        // shows the defaults, "Page 1 of 1".
        updatePageLabel();

        // Click listeners
        previousButton.setOnClickListener(new LandingPageNavListener(this, category, 0));
        // The listeners are attached on both paths. On the failed path the buttons were disabled
        // above, and a disabled button delivers no clicks.
        nextButton.setOnClickListener(new LandingPageNavListener(this, category, 1));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroyBanner();
        }


        // Unregister the receiver
        if (connectivityReceiver != null) {
            // The field is assigned just before registerReceiver in onCreate, so a non-null field
            // means this one registration took place.
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Handle toolbar back button
        onBackPressed(); // Calls the default back behavior
        // Returning true marks Up as handled once the back behavior has run.
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Navigation
    // ---------------------------------------------------------------------------------------------
    public final void loadImage(String source) {
        int categoryIndex = categoryIndex(source);

        // Adding 1 turns the 0-based row into the URL's 1-based category segment, so "physics"
        // gives 7 and then "8". An unknown category gives -1 and then "0".
        String formattedCategoryIndex = String.valueOf(categoryIndex + 1);

        // Build URL: {base}{category index}/{chapter}/{page}{suffix}
        String apiPath = formattedCategoryIndex + "/" + chapterNumber + "/" + currentPage + getString(R.string.api_path_end);
        // For physics, chapter 1, page 2, the URL is baseUrl + "8/1/2" followed by the
        // api_path_end string.
        String imageUrl = baseUrl + apiPath;

        Log.d("TheoryLanding", "Loading image from: " + imageUrl);
        // The bar is shown before the request starts, so it is visible for the whole load.
        progressBar.setVisibility(View.VISIBLE);

        // The load is asynchronous. ApiCallback is Picasso's Callback for this request, so it runs
        // only after the image arrives or fails. A new load into the same ImageView replaces any
        // request still pending there.
        Picasso.get()
                .load(imageUrl)
                .into(imageView, new ApiCallback(this, 6));
    }

    public final void updatePageLabel() {
        pageLabelButton.setText("Page " + currentPage + " of " + totalPages);
    }

    @Override
    public final void onValueChanged(boolean isConnected) {
        // Each time the connection comes back, the current page is fetched again if the lookup in
        // onCreate succeeded (chapterNumber is set only then). The category is re-read from the
        // intent, while chapterNumber and currentPage keep their current values.
        if (isConnected) {
            if (chapterNumber > 0) {
                String category = getIntent().getStringExtra("source");
                loadImage(category);
            }
        } else {
            Toast.makeText(this, "No internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.action_settings, R.id.action_vote);
        return true;
    }

    /**
     * Handle action bar item clicks here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(Intent.ACTION_VIEW);
            // The settings item opens the URL held in the privacy string resource. startActivity
            // throws ActivityNotFoundException if no app can handle ACTION_VIEW for it.
            settingsIntent.setData(Uri.parse(getString(R.string.privacy)));
            startActivity(settingsIntent);
            return true;
        }

        if (id == R.id.action_vote) {

            AppShareHelper.shareApp(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // The interstitial and banner are requested on every resume, not once per create.
            adManager.loadInterstitial();
            adManager.loadBanner();
            adManager.resumeBanner();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            // This pauses the banner resumed in onResume, and the two calls stay paired.
            adManager.pauseBanner();
        }
    }

}
