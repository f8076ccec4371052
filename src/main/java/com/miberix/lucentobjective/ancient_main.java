/*
 * Shows a fixed list of 13 topic titles in a single-column RecyclerView through a
 * TopicListAdapter. The adapter also receives the private preferences file "ancient_main", and an
 * ActionListener with selector 5 handles its clicks. The options menu matches the other list
 * screens, except that the bookmarks screen gets the source "history". Back and up both start
 * t_q_main with the source "ancient_history" instead of closing normally. Banner ads are loaded on
 * resume, paused on pause and stop, and destroyed with the activity.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.callbacks.ActionListener;

import app.quiz.MenuItems;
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

public class ancient_main extends AppCompatActivity{
      public AdHelper bannerAdHelper;
       public static int selectedIndex=0;
    /**
     * Array order is the adapter position order (0–12). The printed numbers do not follow
     * positions: "6. ii", "8.i" and "8. ii" add entries, so position 7 shows "7." and position 12
     * shows "11.".
     */
    public static final String[] titles = {
            "1. सामान्य परिचय",
            "2. ऐतिहासिक स्त्रोत",
            "3. प्रागैतिहासिक काल (30,00,000 ई. पू. - 600 ई. पू.)",
            "4. हड़प्पा / सिन्धु सभ्यता (2500 ई०पू०-1750 ई०पू०)",
            "5. वैदिक संस्कृति (1500 ई०पू०-600 ई०पू०) ",
            "6. महाजनपद काल (600 ई०पू०-325 ई०पू०)",
            "6. ii. धार्मिक आंदोलन (6ठी सदी ई० पू०-4 थी सदी ई० पू०)",
            "7. मौर्य काल (322 ई०पू०-185 ई०पू०)",
            "8.i मौर्य-उत्तर / गुप्त-पूर्व काल (185 ई०पू०-319 ई०)",
            "8. ii संगम काल (1ली-3री सदी ई०)",
            "9. गुप्त काल (319 ई०-540 ई०)",
            "10. गुप्त-उत्तर काल/वर्धन वंश (647 ई० तक) ",
            "11. विविध (प्राचीन भारत)"
    };
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) TextHelper.setupActionBar(actionBar, true);
        FrameLayout adContainer = findViewById(R.id.adContainer);
        bannerAdHelper = new AdHelper(this,adContainer);

        RecyclerView recyclerView = findViewById(R.id.list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The preferences file is named after this screen, so what the adapter stores stays
            // apart from the level lists, which use basic_geo_level_N files.
            SharedPreferences savedPrefs = getSharedPreferences("ancient_main", MODE_PRIVATE);            TopicListAdapter topicListAdapter = new TopicListAdapter(titles, savedPrefs);
            recyclerView.setAdapter(topicListAdapter);

            // The listener is assigned through a public field after the adapter is attached.
            topicListAdapter.itemClickListener = new ActionListener(this,5);
        } else {
            // Without the list view, no adapter or listener is made and the screen stays empty.
            Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }

    }
    @Override
    public final void onStart() {
        super.onStart();
    }
    /**
     * onPause has already paused the banner by this point, so this pauses it a second time.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (bannerAdHelper != null) bannerAdHelper.pauseBanner();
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
            intent.putExtra("source", "history");
            startActivity(intent);
            return true;
        } else if (id==R.id.item_share) {
            AppShareHelper.shareApp(this);
            return true;
        } else if (id == R.id.item_show_chart) {
            new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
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
        // super is not called, so this screen is not finished here. If a t_q_main is already in
        // the task, CLEAR_TOP closes every activity above it, this one included. Otherwise this
        // screen stays beneath the new one.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "ancient_history");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public final void onResume() {
        // Runs on every resume before super: the banner is loaded again and then resumed.
        if (bannerAdHelper != null) {
            bannerAdHelper.loadBanner();
            bannerAdHelper.resumeBanner();
        }
        super.onResume();
    }
    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAdHelper != null) bannerAdHelper.pauseBanner();
    }
    @Override
    public final void onDestroy() {
        if (bannerAdHelper != null) bannerAdHelper.destroyBanner();
        super.onDestroy();
    }
}
