/*
 * Lists the second block of world-geography topics, numbered 15 to 28, in the same full-screen
 * list layout as world_geo_one_main. onCreate installs the toolbar, creates the AdHelper banner
 * holder and binds the titles to a TopicListAdapter, which gets a preferences file of its own and
 * a MultiChoiceCallback. The pause, stop, resume and destroy callbacks drive the banner through
 * frameHelper. Back and Up leave for world_geo_main.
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

public class world_geo_two_main extends AppCompatActivity {
    public AdHelper frameHelper;
    /**
     * These titles continue the numbering of world_geo_one_main.geoTitles. The numbers are part of
     * each string, so reordering the array does not renumber them. Entry 25 ends with a trailing
     * space.
     */
    public static final String[] geoTitles = {
            "15. विश्व के प्राकृतिक प्रदेश",
            "16. विश्व की कृषि",
            "17. विश्व मत्स्यन",
            "18. विश्व के खनिज संसाधन",
            "19. विश्व के ऊर्जा संसाधन",
            "20. विश्व के प्रमुख उद्योग",
            "21. विश्व की परिवहन व्यवस्था",
            "22. विश्व की जनसंख्या",
            "23. विश्व की जनजातियाँ",
            "24. विश्व के देशों के भौगोलिक उपनाम",
            "25. नदियों के किनारे अवस्थित नगर ",
            "26. कृषि के प्रकार",
            "27. प्रमुख देशों एवं नगरों के प्राचीन नाम",
            "28. नगरों के उपनाम"};
    public static int selectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        // The full-screen flag is applied after setContentView, and the toolbar then becomes the
        // support action bar that the menu code below relies on.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up is enabled only when an action bar was obtained; a tap on it reaches
            // onSupportNavigateUp.
            TextHelper.showHomeAsUp(actionBar, true);
        }
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        // frameHelper is assigned before the list is built, so the banner calls in the lifecycle
        // methods work even if the RecyclerView lookup fails.
        frameHelper = new AdHelper(this, frameLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The file name matches this class, which keeps the adapter's stored state for these
            // fourteen titles apart from the file used by world_geo_one_main.
            SharedPreferences preferences = getSharedPreferences("world_geo_two_main",
                    MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(geoTitles, preferences);
            recyclerView.setAdapter(adapter);
            // The listener is set only after the adapter is attached, and 11 is passed unchanged
            // to MultiChoiceCallback.
            adapter.itemClickListener = new MultiChoiceCallback(this,11);
        } else {
            // A missing RecyclerView leaves the screen without a list and without a click
            // listener, and is only logged.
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
        // Two branches prepare an Intent, one for the rate page taken from R.string.rate_url and
        // one for q_b_activity, and share the startActivity call after the chain. The other
        // branches return before it.
        if (itemId == R.id.m_rate_us) {
            intent = new Intent(Intent.ACTION_VIEW);
            String url = getString(R.string.rate_url);
            intent.setData(Uri.parse(url));
        } else if (itemId == R.id.m_qb) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Marks the question-bank launch as coming from the geography screens.
            intent.putExtra("source", "geo");
        } else if (itemId == R.id.m_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.m_chart) {
            ScoreDialogFragment scoreDialogFragment = new ScoreDialogFragment();
            scoreDialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            // Ids not matched above are handed to the superclass.
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        // Banner calls run before super.onResume here: resumeBanner first, then loadBanner.
        if (frameHelper != null) {
            frameHelper.resumeBanner();
            frameHelper.loadBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        // The banner is paused at onPause and again at onStop below.
        super.onPause();
        if (frameHelper != null) {
            frameHelper.pauseBanner();
        }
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
        // destroyBanner runs before the superclass destroys the activity.
        if (frameHelper != null) {
            frameHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up takes the same path as Back.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes this screen, and world_geo_main is then opened
        // directly.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), world_geo_main.class);
        startActivity(intent);
    }
}
