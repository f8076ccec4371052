/*
 * Shows the 18 culture topics in a list. A tap stores the row position in the static selectedIndex
 * and opens culture_level, which picks its levels from that value. The options menu offers the
 * same four actions as the other screens and tags the question screen with source "art". Back
 * opens t_q_main with source "culture" and does not finish this screen. The banner helper is built
 * in onCreate, loaded and resumed in onResume, paused in onPause and destroyed in onDestroy.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class culture_main extends AppCompatActivity {

    public AdHelper bannerHelper;
    /**
     * The titles are numbered 1 to 18, but taps store positions 0 to 17. culture_level needs a
     * branch for each position, so adding a title here also requires a matching branch there.
     */
    public static final String[] topicTitles = {
            "1. भारतीय संस्कृति के प्रमुख उन्नायक",
            "2. शास्त्रीय नृत्य शैलियाँ",
            "3. शास्त्रीय नृत्य शैली एवं नर्तक/नर्तकी",
            "4. लोक कला शैली एवं लोक नृत्य",
            "5. शास्त्रीय संगीत के घराने एवं शैलियाँ",
            "6. वाद्ययन्त्र और उनके वादक",
            "7. चित्रकला एवं मूर्तिकला",
            "8. विश्व के प्रमुख धर्म",
            "9. भारतीय दर्शन, दार्शनिक मत और उनके प्रवर्तक",
            "10. भारत के प्रमुख पर्व-त्योहार एवं मेले",
            "11. भारत के मंदिर, मस्जिद एवं गुरूद्वारे",
            "12. भारत के प्रसिद्ध ऐतासाहिक एवं दार्शिनिक स्थल",
            "13. विश्व के ऐतिहासिक एवं दार्शनिक स्थल",
            "14. भारत के सांस्कृतिक केंद्र",
            "15. भारत में शिक्षा का विकास",
            "16. भारत की भाषाएं",
            "17. भारत की लिपियाँ",
            "18. जनसंचार"
    };

    /**
     * culture_level reads this and sets it back to 0 when its back button is used.
     */
    public static int selectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          TextHelper.setHomeEnabled(actionBar, true);
        }

        // Initialize AdHelper
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        bannerHelper = new AdHelper(this, bannerContainer);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The preferences file is named after this screen and is separate from the per-topic
            // "culture_level_N" files.
            SharedPreferences prefs = getSharedPreferences("culture_main", MODE_PRIVATE);
            TopicListAdapter adapter = new TopicListAdapter(topicTitles, prefs);
            recyclerView.setAdapter(adapter);

            // For example, tapping the row "3. शास्त्रीय नृत्य शैली एवं नर्तक/नर्तकी" sets 2, and
            // culture_level then opens "culture_level_3" with three levels.
            adapter.itemClickListener = position -> {
                selectedIndex = position;
                startActivity(new Intent(getApplicationContext(), culture_level.class));
            };
        } else {
          Log.e("RecyclerViewError", "RecyclerView is null. Check your layout.");
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.action_youtube) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.youtube_channel_url)));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_quiz) {
            intent = new Intent(getApplicationContext(), q_b_activity.class);
            // Sends the same "art" tag that culture_level uses.
            intent.putExtra("source", "art");
            startActivity(intent);
            return true;
        } else if (id == R.id.action_share) {
            AppShareHelper.share(this);
            return true;
        } else if (id == R.id.action_show_chart) {
            // Show the Score dialog
            ScoreDialogFragment chartDialog = new ScoreDialogFragment();
            chartDialog.show(getSupportFragmentManager(), "ChartDialog");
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
        // The "source" extra tells t_q_main that this screen is where the user came back from.
        Intent intent = new Intent(getApplicationContext(), t_q_main.class);
        intent.putExtra("source", "culture");
        // No finish or super call follows, so leaving this screen relies on these flags: CLEAR_TOP
        // removes activities above an existing t_q_main in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (bannerHelper != null) {
            bannerHelper.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses the banner before super, which is the reverse of the order in computer_quiz_main.
        if (bannerHelper != null) {
            bannerHelper.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Reloads the banner on every resume, then resumes it, before calling super.
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
            bannerHelper.resumeBanner();
        }
        super.onResume();
    }
}
