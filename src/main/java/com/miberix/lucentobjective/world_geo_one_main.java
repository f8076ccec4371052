/*
 * Lists the first fourteen world-geography topic titles in a full-screen screen with a toolbar, a
 * menu and a banner frame. onCreate builds the list through TopicListAdapter, which gets the
 * titles and a preferences file private to this screen, and attaches a MultiChoiceCallback to
 * handle taps. The lifecycle methods pass resume, pause, stop and destroy on to the AdHelper made
 * in onCreate. Back and the toolbar Up arrow both finish this screen and open world_geo_main.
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

public class world_geo_one_main extends AppCompatActivity {
    public AdHelper frameHelper;
    /**
     * The leading numbers, 1 to 14, are plain text and not taken from the array position;
     * world_geo_two_main carries on from 15.
     */
    public static final String[] geoTitles = {
            "1. विश्व की झीलें",
            "2. विश्व के जलप्रपात",
            "3. विश्व की नहरें",
            "4. विश्व के महाद्वीप",
            "5. विश्व के द्वीप",
            "6. विश्व के मरुस्थल",
            "7. विश्व के महासागर एवं सागर",
            "8. विश्व की प्रमुख जलसंधियाँ",
            "9. विश्व की नदियाँ",
            "10. विश्व के नदी बांध",
            "11. विश्व के स्थलरुध्द देश",
            "12. विश्व के बन्दरगाह",
            "13. विश्व की प्राकृतिक वनस्पति",
            "14. विश्व की घासभूमियाँ"};
    public static int selectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        // Full-screen is asked of the window after the layout is set, and the toolbar is then
        // installed as the action bar so the options menu and Up arrow have a place to appear.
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
        // frameHelper is created before the list is looked up, so it is set even when the
        // RecyclerView is missing; the lifecycle methods still null-check it.
        frameHelper = new AdHelper(this, frameLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The preferences file is named after this activity, so what the adapter keeps here
            // stays apart from the other topic screens, each of which opens its own file.
            SharedPreferences preferences = getSharedPreferences("world_geo_one_main",
                    MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(geoTitles, preferences);
            recyclerView.setAdapter(adapter);
            // The listener is attached after setAdapter. The second argument is 9 here, 11 in
            // world_geo_two_main, 12 in world_his_level and 13 in world_his_main.
            adapter.itemClickListener = new MultiChoiceCallback(this, 9);
        } else {
            // With no RecyclerView in the layout the screen gets no list, and the problem is only
            // logged; nothing is thrown.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only four ids are passed to MenuItems.showOnly out of what menu_main inflates; returning
        // true lets the menu be shown.
        MenuItems.showOnly(menu, R.id.m_rate_us, R.id.m_qb, R.id.m_share, R.id.m_chart);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;
        // The rate and question-bank branches only build an Intent and fall through to the shared
        // startActivity at the end. Share, chart and unknown ids return early and launch nothing
        // here.
        if (itemId == R.id.m_rate_us) {
            intent = new Intent(Intent.ACTION_VIEW);
            String url = getString(R.string.rate_url);
            intent.setData(Uri.parse(url));
        } else if (itemId == R.id.m_qb) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // The launch is tagged with source "geo", while the world_his screens send "history".
            intent.putExtra("source", "geo");
        } else if (itemId == R.id.m_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (itemId == R.id.m_chart) {
            ScoreDialogFragment scoreDialogFragment = new ScoreDialogFragment();
            scoreDialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        } else {
            // Any other id is left to the superclass, and its result is returned as is.
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public final void onResume() {
        // The banner work runs before super.onResume, with resumeBanner ahead of loadBanner each
        // time the screen comes back.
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
    public final void onStop() {
        super.onStop();
        if (frameHelper != null) {
            frameHelper.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy tears down the activity.
        if (frameHelper != null) {
            frameHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Sending Up through onBackPressed makes the toolbar arrow do exactly what the Back key
        // does.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes this screen first, and then world_geo_main is started
        // explicitly, so Back always lands there and not on whatever screen came before.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), world_geo_main.class);
        startActivity(intent);
    }
}
