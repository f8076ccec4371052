/*
 * Routes list selections and pull-to-refresh on several screens to the app's next step. For a
 * selection, kind picks the screen class that target is cast to. Most branches store the chosen
 * position in a static field of that class and then start the next screen. Some branches go
 * through the screen's ad helper's showInterstitial when that helper is set, and start the screen
 * directly otherwise. Refresh ignores kind and always casts target to t_landing, so target's
 * runtime class must match how the callback is used, or the cast throws ClassCastException.
 */
package app.quiz;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberix.lucentobjective.reasoning_main;
import com.miberix.lucentobjective.reasoning_quiz;
import com.miberix.lucentobjective.science_main;
import com.miberix.lucentobjective.sports_level;
import com.miberix.lucentobjective.sports_main;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.t_landing;
import com.miberix.lucentobjective.t_q_main;
import com.miberix.lucentobjective.vividh_level;
import com.miberix.lucentobjective.vividh_main;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_main;
import com.miberix.lucentobjective.world_geo_one_level;
import com.miberix.lucentobjective.world_geo_one_main;
import com.miberix.lucentobjective.world_geo_one_quiz;
import com.miberix.lucentobjective.world_geo_two_level;
import com.miberix.lucentobjective.world_geo_two_main;
import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_level;
import com.miberix.lucentobjective.world_his_main;
import com.miberix.lucentobjective.world_his_quiz;

/**
 * Callback shared by several screens and views. {@code kind} selects the
 * behaviour and {@code target} is the object the callback acts on.
 */
public final class MultiChoiceCallback
        implements ItemSelectListener
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the branch in onItemSelected. A kind with no case of its own takes the
     * default branch. In onItemSelected that includes 4 and anything above 12, which are treated
     * as world_his_main.
     */
    public final int kind;
    /**
     * Screen the callback acts on. Its class must match kind for onItemSelected and must be
     * t_landing for onRefresh.
     */
    public final Object target;

    /**
     * Nothing here ties target to kind; a mismatch only shows up as a ClassCastException on the
     * first callback.
     */
    public MultiChoiceCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Opens the screen that belongs to the selected position.
    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 0: /* reasoning_main */ {
                reasoning_main activity = (reasoning_main) target;
                // The position is saved in a static field before the launch, so it holds the
                // choice whether the screen starts at once or after the interstitial.
                reasoning_main.selectedIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), reasoning_quiz.class);
                // When an ad manager is present, the intent is handed to showInterstitial instead
                // of being started here; without one, the screen opens directly.
                if (activity.adManager != null) {
                    activity.adManager.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 1: /* science_main */ {
                science_main activity = (science_main) target;
                Intent intent;
                // Only positions 0 to 2 open a screen, each passing a different "source" extra.
                // Any other position does nothing. "source" is the extra that onRefresh
                // reads.
                if (position == 0) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "physics");
                    activity.startActivity(intent);
                } else if (position == 1) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "chemistry");
                    activity.startActivity(intent);
                } else if (position == 2) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "bio");
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: /* sports_level */ {
                sports_level activity = (sports_level) target;
                // Level screens such as this one store the position as levelIndex and open their
                // quiz with no ad step. Cases 8 and 10 differ: they put the interstitial before
                // the quiz.
                sports_level.levelIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), sports_quiz.class));
                break;
            }
            case 3: /* sports_main */ {
                sports_main activity = (sports_main) target;
                // This main screen stores the selection and opens its level screen, going through
                // the interstitial when adHelper is set.
                sports_main.selectedLevel = position;
                Intent intent = new Intent(activity.getApplicationContext(), sports_level.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 5: /* vividh_level */ {
                vividh_level activity = (vividh_level) target;
                vividh_level.levelIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), vividh_quiz.class));
                break;
            }
            case 6: /* vividh_main */ {
                vividh_main activity = (vividh_main) target;
                vividh_main.selectedIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), vividh_level.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 7: /* world_geo_main */ {
                world_geo_main activity = (world_geo_main) target;
                Intent intent;
                // Position 0 opens world_geo_one_main and position 1 opens world_geo_two_main.
                // Unlike most branches, nothing is stored, and any other position does nothing.
                if (position == 0) {
                    intent = new Intent(activity.getApplicationContext(), world_geo_one_main.class);
                    activity.startActivity(intent);
                } else if (position == 1) {
                    intent = new Intent(activity.getApplicationContext(), world_geo_two_main.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case 8: /* world_geo_one_level */ {
                world_geo_one_level activity = (world_geo_one_level) target;
                // For this level screen the interstitial sits between the level list and the quiz.
                // For the sports and vividh pairs, it comes before the level list instead.
                world_geo_one_level.levelIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_geo_one_quiz.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 9: /* world_geo_one_main */ {
                world_geo_one_main activity = (world_geo_one_main) target;
                // Stores the position, then opens the level list directly with no ad step.
                world_geo_one_main.selectedIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), world_geo_one_level.class));
                break;
            }
            case 10: /* world_geo_two_level */ {
                world_geo_two_level activity = (world_geo_two_level) target;
                world_geo_two_level.levelIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_geo_two_quiz.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 11: /* world_geo_two_main */ {
                world_geo_two_main activity = (world_geo_two_main) target;
                world_geo_two_main.selectedIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), world_geo_two_level.class));
                break;
            }
            case 12: /* world_his_level */ {
                world_his_level activity = (world_his_level) target;
                // Uses frameHelper where the other branches use adHelper or adManager, with the
                // same rule: interstitial if present, direct start otherwise.
                world_his_level.selectedLevel = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_his_quiz.class);
                if (activity.frameHelper != null) {
                    activity.frameHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            default: /* world_his_main */ {
                world_his_main activity = (world_his_main) target;
                world_his_main.selectedLevel = position;
                // Unlike the other branches, the intent's Context is the activity itself rather
                // than its application context.
                activity.startActivity(new Intent(activity, world_his_level.class));
                break;
            }
        }
    }

    // Loads the source named in the launching intent.
    @Override
    public void onRefresh() {
        // The cast ignores kind, so refresh works only for callbacks built with a t_landing
        // target.
        t_landing landing = (t_landing) target;
        // getStringExtra returns null when the launching intent has no "source" extra, and that
        // null is passed on to loadImage.
        String source = landing.getIntent().getStringExtra("source");
        landing.loadImage(source);
    }
}
