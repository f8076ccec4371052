/*
 * Routes a tap on a category screen's card to the next screen. The listener keeps the screen kind,
 * the t_q_main activity and the category key given at construction. onItemSelected uses them to
 * start t_level with the key in the "source" extra, or the quiz list that quizListOf finds for the
 * key.
 */
package tasks;

import android.content.Intent;
import android.util.Log;

import com.miberix.lucentobjective.ancient_main;
import com.miberix.lucentobjective.basic_geo_main;
import com.miberix.lucentobjective.bio_main;
import com.miberix.lucentobjective.chemistry_main;
import com.miberix.lucentobjective.computer_quiz_main;
import com.miberix.lucentobjective.culture_main;
import com.miberix.lucentobjective.eco_main;
import com.miberix.lucentobjective.env_main;
import com.miberix.lucentobjective.in_geo_main;
import com.miberix.lucentobjective.medieval_main;
import com.miberix.lucentobjective.modern_main;
import com.miberix.lucentobjective.physics_main;
import com.miberix.lucentobjective.polity_main;
import com.miberix.lucentobjective.sports_main;
import com.miberix.lucentobjective.t_level;
import com.miberix.lucentobjective.t_q_main;
import com.miberix.lucentobjective.vividh_main;
import com.miberix.lucentobjective.world_geo_main;
import com.miberix.lucentobjective.world_his_main;

import app.quiz.ItemSelectListener;

/**
 * The two cards of a category screen (kind 3, t_q_main): card 0 ("… Theory") opens the theory
 * chapter list (t_level) of the category, card 1 ("… Quiz") the category's quiz chapter list,
 * the screen whose back button returns to t_q_main with the same category.
 */
public final class ConsentUpdateListener implements ItemSelectListener {
    /**
     * Only kind 3 routes taps; with any other kind the listener ignores every tap.
     */
    public final int kind;
    public final t_q_main activity;
    /**
     * Category key such as "physics", passed on unchanged as "source" and used as the lookup key
     * for the quiz list.
     */
    public final String category;

    public ConsentUpdateListener(int kind, t_q_main activity, String category) {
        this.kind = kind;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onItemSelected(int position) {
        if (kind != 3) {
            return;
        }
        t_q_main screen = this.activity;
        if (position == 0) {
            Intent intent = new Intent(screen.getApplicationContext(), t_level.class);
            // t_level reads the category from "source"; the key goes through as given, even if
            // quizListOf would not know it.
            intent.putExtra("source", this.category);
            screen.startActivity(intent);
        } else if (position == 1) {
            Class<?> quizList = quizListOf(this.category);
            // A null or unlisted category leaves quizList null, so no screen opens and only the
            // error is logged, e.g. "No quiz list for source: foo".
            if (quizList != null) {
                screen.startActivity(new Intent(screen.getApplicationContext(), quizList));
            } else {
                Log.e("t_q_main", "No quiz list for source: " + this.category);
            }
        }
    }

    /** The quiz chapter list of a category, or null for an unknown one. */
    public static Class<?> quizListOf(String category) {
        // Needed because a switch on a null String throws NullPointerException.
        if (category == null) {
            return null;
        }
        // Matching is exact and case-sensitive, so "Physics" returns null. Keys need not match
        // class names: "economy" gives eco_main, "world_history" world_his_main, "computer"
        // computer_quiz_main.
        switch (category) {
            case "ancient_history":
                return ancient_main.class;
            case "medieval_history":
                return medieval_main.class;
            case "modern_history":
                return modern_main.class;
            case "world_history":
                return world_his_main.class;
            case "in_geo":
                return in_geo_main.class;
            case "world_geo":
                return world_geo_main.class;
            case "basic_geo":
                return basic_geo_main.class;
            case "physics":
                return physics_main.class;
            case "chemistry":
                return chemistry_main.class;
            case "bio":
                return bio_main.class;
            case "env":
                return env_main.class;
            case "economy":
                return eco_main.class;
            case "culture":
                return culture_main.class;
            case "sports":
                return sports_main.class;
            case "computer":
                return computer_quiz_main.class;
            case "vividh":
                return vividh_main.class;
            case "polity":
                return polity_main.class;
            // Unlisted keys return null, which onItemSelected turns into a logged error.
            default:
                return null;
        }
    }
}
