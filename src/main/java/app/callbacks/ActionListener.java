/*
 * One listener object serves several screens, and the kind fixed at construction picks what it
 * does. onRefresh acts only for kinds 1 and 2, and onItemSelected only for kinds 3, 5 and 6; any
 * other pairing does nothing. Each case casts target to its screen's class, so a kind paired with
 * the wrong activity throws ClassCastException on the first callback. ApiCallback builds the kind
 * 3 listener when it fills the year cards. Kinds 5 and 6 pass the pick to the next screen through
 * a static field, not an intent extra.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberix.lucentobjective.MainActivity;
import com.miberix.lucentobjective.MonthActivity;
import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.YearItem;
import com.miberix.lucentobjective.ancient_level;
import com.miberix.lucentobjective.ancient_main;
import com.miberix.lucentobjective.basic_geo_level;
import com.miberix.lucentobjective.basic_geo_quiz;

import app.quiz.ItemSelectListener;
import callbacks.ModuleHost;

/**
 * Pull-to-refresh and list clicks of several screens. kind says which screen target is:
 * 1 MonthActivity (refresh the months), 2 MainActivity (refresh the years), 3 MainActivity (a
 * year card: open its months), 5 ancient_main (a chapter: open its levels), 6 basic_geo_level (a
 * level: open the quiz).
 */
public final class ActionListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectListener {
    /**
     * Kept as a plain Activity so one field fits every kind, and narrowed by a cast inside each
     * case.
     */
    public final Activity target;
    public final int kind;

    public ActionListener(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 1: {
                MonthActivity screen = (MonthActivity) target;
                // -1 marks a missing category: nothing to ask for.
                if (screen.mainCategoryId == -1) {
                    screen.swipeRefresh.setRefreshing(false);
                    Toast.makeText(screen, "Data missing. Please go back and try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner is switched on here because the refresh can also start from code,
                // not only from a swipe. The months answer goes to a ModuleHost built with this
                // screen and the same category id.
                screen.swipeRefresh.setRefreshing(true);
                screen.dataService.getMonths(screen.mainCategoryId).enqueue(new ModuleHost(screen, screen.mainCategoryId));
                return;
            }
            case 2: {
                MainActivity screen = (MainActivity) target;
                ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, so the null test
                // must come before isConnected.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    screen.loadData();
                } else {
                    // No request is sent on this path, so nothing else would stop the spinner.
                    screen.swipeRefreshLayout.setRefreshing(false);
                    screen.showNoInternet();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 3: {
                MainActivity screen = (MainActivity) target;
                // position indexes items directly, which holds only while items keeps the cards'
                // order; the cast expects every element to be a YearItem.
                YearItem year = (YearItem) screen.items.get(position);
                Intent intent = new Intent(screen, MonthActivity.class);
                intent.putExtra(screen.getString(R.string.year), year.getName());
                intent.putExtra(screen.getString(R.string.maincat_id), year.getId());
                screen.startActivity(intent);
                return;
            }
            case 5: {
                ancient_main screen = (ancient_main) target;
                // The level screen reads the chapter from this static field.
                ancient_main.selectedIndex = position;
                screen.startActivity(new Intent(screen.getApplicationContext(), ancient_level.class));
                return;
            }
            case 6: {
                basic_geo_level screen = (basic_geo_level) target;
                // The quiz reads the level from this static field.
                basic_geo_level.selectedLevel = position;
                Intent intent = new Intent(screen.getApplicationContext(), basic_geo_quiz.class);
                // With no ad helper the quiz starts at once; otherwise the intent is handed to
                // showInterstitial instead of being started here.
                if (screen.bannerAdHelper != null) {
                    screen.bannerAdHelper.showInterstitial(intent);
                } else {
                    screen.startActivity(intent);
                }
                return;
            }
            default:
                return;
        }
    }
}
