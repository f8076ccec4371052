/*
 * Shows two parts as cards in a one-column grid. Each card is built from the matching entries of
 * partTitles, iconIds and partSubtitles, and clicks are handled by a MultiChoiceCallback. The menu
 * offers the same four actions as the other list screens, with bookmarks opened under the "geo"
 * source. Back and Up start t_q_main with source "world_geo". The AdHelper banner is loaded and
 * resumed in onResume and paused in onPause and onStop.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;
import app.quiz.MultiChoiceCallback;
import app.quiz.AdHelper;
import app.quiz.CardAdapter;

import share.AppShareHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class world_geo_main extends AppCompatActivity {
    //Topics title List
    public static final String[] partTitles = new String[]{
            "भाग - 1 ✔",
            "भाग - 2 ✔"
    };

    // Same icon for all parts
    public static final int[] iconIds = {R.drawable.anon_account, R.drawable.anon_account};
    // SpanSizeMenuLookup (kind 11) reads the icons under this name.
    public static final int[] F = iconIds;

    /**
     * partTitles, iconIds and partSubtitles are parallel arrays of two entries each, so a new part
     * needs an entry in all three. F follows iconIds automatically because it is the same array
     * object.
     */
    public static final String[] partSubtitles = new String[]{" ", " "};

    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_list);
        //Set fullscreen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Enable the Up button
        setSupportActionBar(findViewById(R.id.toolbar));
        {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                TextHelper.enableHomeUp(actionBar, true);
            }
        }

        FrameLayout adContainerView = findViewById(R.id.topicListBannerAdContainer);
        adHelper = new AdHelper(world_geo_main.this, adContainerView);

        RecyclerView recyclerView = findViewById(R.id.topList_recyclerView);

        // One span per row, with span sizes taken from SpanSizeMenuLookup instead of the default
        // lookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(11));
        recyclerView.setLayoutManager(gridLayoutManager);

        // CardAdapter receives the click callback through its constructor, whereas on the
        // TopicListAdapter screens itemClickListener is assigned afterwards. The value 7 is passed
        // to MultiChoiceCallback as is.
        recyclerView.setAdapter(new CardAdapter(partTitles, iconIds, partSubtitles, new MultiChoiceCallback(this, 7)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent = null;
        int itemId = item.getItemId();
        if(itemId == R.id.menu_more_apps){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.moreAppsLink)));
        }
        else if(itemId == R.id.menu_bookmark){
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // This screen and world_geo_one_level both send "geo" as the bookmark source.
            intent.putExtra("source", "geo");
        }
        else if (itemId == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;
        }
        else if (itemId == R.id.action_score) {
            ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChartDialog");
            return true;
        }

        else {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            return super.onOptionsItemSelected(item);
        }
        // Reached only from the more-apps and bookmark branches, so intent is never null here.
        startActivity(intent);
        return true;
    }

    // Up navigation from the toolbar behaves like the back button
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed () {
        // Back starts t_q_main with source "world_geo" and the CLEAR_TOP and NEW_TASK flags, the
        // same pattern vividh_main uses with "vividh".
        Intent intent = new Intent(getApplicationContext(), com.miberix.lucentobjective.t_q_main.class);
        intent.putExtra("source", "world_geo");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItems.showOnly(menu, R.id.menu_more_apps, R.id.menu_bookmark, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (adHelper != null) {adHelper.destroyBanner();}
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        // Here the banner is loaded and resumed before super.onResume, the reverse of the order
        // the other screens use.
        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pausing in onStop as well as onPause keeps the banner paused while the screen is hidden,
        // until onResume reloads it.
        if(adHelper != null) adHelper.pauseBanner();
    }

}
