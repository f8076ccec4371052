/*
 * Shows the sixteen topic titles as a single-column list backed by the "vividh_main" preferences
 * file, with clicks handled by a MultiChoiceCallback. Its static selectedIndex is the shared state
 * that vividh_level reads to pick a topic's levels, saves across recreation and resets to 0 on
 * back. Back and Up leave this screen by starting t_q_main with a source extra and the NEW_TASK
 * and CLEAR_TOP flags. On each resume, AdHelper loads a banner and an interstitial.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.MenuItems;
import app.quiz.TopicListAdapter;
import app.quiz.ScoreDialogFragment;
import app.quiz.MultiChoiceCallback;
import app.quiz.AdHelper;

import share.AppShareHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class vividh_main extends AppCompatActivity {
    //Topics title List
    public static final String[] titles = new String[]{
            "1. शब्द - संक्षेप",
            "2. अंतर्राष्ट्रीय दिवस",
            "3.  राष्ट्रीय दिवस",
            "4. प्रसिद्ध पुस्तकें",
            "5. प्रमुख पुरुस्कार तथा सम्मान",
            "6. भारत के राष्ट्रीय प्रतीक",
            "7. भारत में प्रथम (महिला)",
            "8. भारत में प्रथम (पुरुष)",
            "9. भारत में प्रथम (अन्य)",
            "10. भारत में सर्वाधिक ब\u095cा, लंबा एवं ऊँचा",
            "11. विश्व में प्रथम",
            "12. विश्व में सर्वाधिक ब\u095cा, छोटा, लम्बा एवं ऊंचा",
            "13. प्रमुख देशों के राष्ट्रीय चिह्न",
            "14. विभिन्न देशों की संसद",
            "15. अंतर्राष्ट्रीय सीमाएं",
            "16. प्रमुख देशों के राष्ट्रीय पशु"
    };

    /**
     * Defaults to 0, so topic 0 is what vividh_level shows when nothing has set the index. This
     * class never changes it; vividh_level writes it on restore and on back.
     */
    public static int selectedIndex = 0;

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
        adHelper = new AdHelper(vividh_main.this, adContainerView);

        RecyclerView recyclerView = findViewById(R.id.topList_recyclerView);
        if(recyclerView == null) {
            android.util.Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
            return;
        }

        // The level screens call TextHelper.prepareRecycler, but this list sets a plain vertical
        // LinearLayoutManager directly.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Uses its own "vividh_main" file, separate from the per-topic vividh_level_N files that
        // the level screen opens.
        SharedPreferences sharedPreferences = getSharedPreferences("vividh_main", Context.MODE_PRIVATE);
        TopicListAdapter topicListAdapter = new TopicListAdapter(titles, sharedPreferences);
        recyclerView.setAdapter(topicListAdapter);

        // Clicks go to a MultiChoiceCallback built with this activity and the value 6; it is
        // assigned after the adapter is attached, as on the level screens.
        topicListAdapter.itemClickListener = new MultiChoiceCallback(this, 6);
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
            // Sends the same "misc" source as vividh_level.
            intent.putExtra("source", "misc");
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
        // Back starts t_q_main with source "vividh" instead of calling the superclass. If t_q_main
        // is already in the task, CLEAR_TOP removes the activities above it, this one included.
        Intent intent = new Intent(getApplicationContext(), com.miberix.lucentobjective.t_q_main.class);
        intent.putExtra("source", "vividh");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the four actions handled in onOptionsItemSelected are left visible.
        MenuItems.showOnly(menu, R.id.menu_more_apps, R.id.menu_bookmark, R.id.action_share, R.id.action_score);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {adHelper.destroyBanner();}
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(adHelper != null) adHelper.pauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each resume an interstitial is loaded as well as the banner; vividh_level loads only
        // the banner.
        if (adHelper != null) {adHelper.loadInterstitial();}
        if (adHelper != null) {
            adHelper.loadBanner();
            adHelper.resumeBanner();
        }
    }

}
