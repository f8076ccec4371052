/*
 * Turns a tap on a menu list into the next screen. One listener class serves many menu activities:
 * `kind`, fixed at construction, decides which activity class `host` is cast to and how tap
 * positions map to destinations. Subject and part menus map fixed positions to screens, and
 * several open the shared `t_q_main` screen with a "source" extra naming the topic. Chapter and
 * level menus first store the tapped position in a static field of a screen class, so it is in
 * shared state before the next screen starts. Level-to-quiz launches pass the Intent to the host's
 * ad object when one exists.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.miberix.lucentobjective.MainActivity;
import com.miberix.lucentobjective.english_main;
import com.miberix.lucentobjective.geo_main;
import com.miberix.lucentobjective.hindi_main;
import com.miberix.lucentobjective.hindi_one_level;
import com.miberix.lucentobjective.hindi_one_main;
import com.miberix.lucentobjective.hindi_one_quiz;
import com.miberix.lucentobjective.hindi_two_level;
import com.miberix.lucentobjective.hindi_two_main;
import com.miberix.lucentobjective.hindi_two_quiz;
import com.miberix.lucentobjective.history_main;
import com.miberix.lucentobjective.home;
import com.miberix.lucentobjective.in_geo_main;
import com.miberix.lucentobjective.in_geo_one_level;
import com.miberix.lucentobjective.in_geo_one_main;
import com.miberix.lucentobjective.in_geo_one_quiz;
import com.miberix.lucentobjective.in_geo_two_level;
import com.miberix.lucentobjective.in_geo_two_main;
import com.miberix.lucentobjective.in_geo_two_quiz;
import com.miberix.lucentobjective.math_three_level;
import com.miberix.lucentobjective.math_three_main;
import com.miberix.lucentobjective.math_three_quiz;
import com.miberix.lucentobjective.medieval_level;
import com.miberix.lucentobjective.medieval_main;
import com.miberix.lucentobjective.medieval_quiz;
import com.miberix.lucentobjective.modern_level;
import com.miberix.lucentobjective.modern_main;
import com.miberix.lucentobjective.modern_quiz;
import com.miberix.lucentobjective.physics_level;
import com.miberix.lucentobjective.physics_main;
import com.miberix.lucentobjective.physics_quiz;
import com.miberix.lucentobjective.polity_main;
import com.miberix.lucentobjective.polity_one_level;
import com.miberix.lucentobjective.polity_one_main;
import com.miberix.lucentobjective.polity_one_quiz;
import com.miberix.lucentobjective.polity_three_level;
import com.miberix.lucentobjective.polity_three_main;
import com.miberix.lucentobjective.polity_three_quiz;
import com.miberix.lucentobjective.polity_two_level;
import com.miberix.lucentobjective.polity_two_main;
import com.miberix.lucentobjective.polity_two_quiz;
import com.miberix.lucentobjective.q_b_activity;
import com.miberix.lucentobjective.q_b_main;
import com.miberix.lucentobjective.reasoning_main;
import com.miberix.lucentobjective.science_main;
import com.miberix.lucentobjective.t_q_main;

/**
 * One instance is made per menu screen, and `onItemSelected` is called with the tapped row index.
 * All routing is chosen by `kind`, so a single class handles every menu without subclassing.
 */
public final class MenuNavigator implements ItemSelectListener {
    /**
     * Selects the switch branch in `onItemSelected`. Values 0–27 each name one host screen class,
     * and any other value falls to the question-bank branch.
     */
    public final int kind;
    /**
     * The activity that shows the menu. Each branch casts it to its own screen class and uses it
     * as the context for launching the next screen.
     */
    public final AppCompatActivity host;

    /**
     * The caller must pair `kind` with a host of the matching class. `onItemSelected` casts `host`
     * by `kind`, so a mismatch throws ClassCastException on the first tap.
     */
    public MenuNavigator(AppCompatActivity qs, int kind) {
        this.kind = kind;
        this.host = qs;
    }


    /**
     * `pos` is the zero-based row index from the list. A position that a branch does not list
     * starts nothing, and the selection branches store any value as given.
     */
    @Override
    public void onItemSelected(int pos) {
        int pos1 = pos;
        AppCompatActivity screen = this.host;
        // Each case is a braced block, so the repeated local names (`intent`, `titles`, `icons`,
        // `previousLevel`) do not clash between cases.
        switch (this.kind) {
            // Geography subject menu: each of its three rows opens the shared `t_q_main` screen,
            // and only the "source" extra differs.
            case 0: {
                Intent intent;
                geo_main geoMain = (geo_main) screen;
                int[] icons = geo_main.topicIcons;

                // For example, `pos` 1 builds an Intent for `t_q_main` with source "world_geo". A
                // `pos` of 3 or more matches no branch, so the tap is ignored.
                if (pos1 == 0) {
                    intent = new Intent(geoMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "in_geo");
                    ((AppCompatActivity) geoMain).startActivity(intent);
                } else if (pos1 == 1) {
                    intent = new Intent(geoMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "world_geo");
                    ((AppCompatActivity) geoMain).startActivity(intent);
                } else if (pos1 == 2) {
                    intent = new Intent(geoMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "basic_geo");
                    ((AppCompatActivity) geoMain).startActivity(intent);
                }

            }
            break;

            // Hindi menu: row 0 opens part one and row 1 opens part two, with no extras. Any other
            // row does nothing.
            case 1: {
                Intent intent;

                hindi_main hindiMain = (hindi_main) screen;
                int[] icons = hindi_main.iconIds;

                if (pos1 == 0) {
                    intent = new Intent(hindiMain.getApplicationContext(), hindi_one_main.class);
                    hindiMain.startActivity(intent);
                } else if (pos1 == 1) {
                    intent = new Intent(hindiMain.getApplicationContext(), hindi_two_main.class);
                    hindiMain.startActivity(intent);
                }
            }
            break;

            // Part-one level list. The level index is written to the static
            // `hindi_one_level.levelSelection` before the quiz Intent is built, so the selection
            // is already in shared state when the quiz screen starts.
            case 2: {
                int previousLevel = hindi_one_level.levelSelection;
                hindi_one_level hindiOneLevel = (hindi_one_level) screen;
                hindi_one_level.levelSelection = pos1;
                Intent intent = new Intent(hindiOneLevel.getApplicationContext(), hindi_one_quiz.class);
                // With an ad manager present, the Intent is handed to `showInterstitial` instead
                // of being started here. Without one, the quiz opens straight away.
                if (hindiOneLevel.adManager != null) {
                    hindiOneLevel.adManager.showInterstitial(intent);
                } else {
                    hindiOneLevel.startActivity(intent);
                }
            }
            break;

            // Part-one chapter list. The chapter index goes into `hindi_one_main.selectedIndex`,
            // then the level list opens.
            case 3: {
                hindi_one_main hindiOneMain = (hindi_one_main) screen;
                String[] titles = hindi_one_main.mainTitles;
                hindi_one_main.selectedIndex = pos1;
                // The activity itself serves as the Intent's context here, not the application
                // context. For an explicit Intent, only the package name is taken from it.
                Intent intent = new Intent(hindiOneMain, hindi_one_level.class);
                ((AppCompatActivity) hindiOneMain).startActivity(intent);
            }
            break;

            // Same flow as case 2 for part two: the static `levelSelection` is set, then the quiz
            // opens through the ad manager if present.
            case 4: {
                int previousLevel = hindi_two_level.levelSelection;
                hindi_two_level hindiTwoLevel = (hindi_two_level) screen;
                hindi_two_level.levelSelection = pos1;
                Intent intent = new Intent(hindiTwoLevel.getApplicationContext(), hindi_two_quiz.class);
                if (hindiTwoLevel.adManager != null) {
                    hindiTwoLevel.adManager.showInterstitial(intent);
                } else {
                    hindiTwoLevel.startActivity(intent);
                }
            }
            break;

            // Part-two chapter list. `selectedIndex` is stored, then the part-two level list
            // opens.
            case 5: {
                hindi_two_main hindiTwoMain = (hindi_two_main) screen;
                String[] titles = hindi_two_main.mainTitles;
                hindi_two_main.selectedIndex = pos1;
                Intent intent = new Intent(hindiTwoMain, hindi_two_level.class);
                ((AppCompatActivity) hindiTwoMain).startActivity(intent);
            }
            break;

            // History menu with four era rows. Each row opens `t_q_main` with its own source key,
            // for example `pos` 2 gives "modern_history". Rows past 3 are ignored.
            case 6: {
                history_main historyMain = (history_main) screen;
                int[] icons = history_main.eraIcons;

                if (pos1 == 0) {
                    Intent intent = new Intent(historyMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "ancient_history");
                    historyMain.startActivity(intent);
                } else if (pos1 == 1) {
                    Intent intent = new Intent(historyMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "medieval_history");
                    historyMain.startActivity(intent);
                } else if (pos1 == 2) {
                    Intent intent = new Intent(historyMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "modern_history");
                    historyMain.startActivity(intent);
                } else if (pos1 == 3) {
                    Intent intent = new Intent(historyMain.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "world_history");
                    historyMain.startActivity(intent);
                }

            }
            break;

            // Home subject grid with sixteen rows, 0 to 15. Rows 3 through 9 share the `t_q_main`
            // screen and differ only by source key. The other rows open their own subject screens
            // without extras.
            case 7: {
                home home = (home) screen;
                Intent target;
                int[] icons = home.subjectIcons;

                // Rows 0–2 lead to further subject menus: history, geography and science.
                if (pos1 == 0) {
                    target = new Intent(home.getApplicationContext(), history_main.class);
                    home.startActivity(target);
                } else if (pos1 == 1) {
                    target = new Intent(home.getApplicationContext(), geo_main.class);
                    home.startActivity(target);
                } else if (pos1 == 2) {
                    target = new Intent(home.getApplicationContext(), science_main.class);
                    home.startActivity(target);
                } else if (pos1 == 3) {
                    // For example, tapping row 4 sends source "env" to `t_q_main`, and row 9 sends
                    // "vividh".
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "polity");
                    home.startActivity(intent);
                } else if (pos1 == 4) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "env");
                    home.startActivity(intent);
                } else if (pos1 == 5) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "economy");
                    home.startActivity(intent);
                } else if (pos1 == 6) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "culture");
                    home.startActivity(intent);
                } else if (pos1 == 7) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "sports");
                    home.startActivity(intent);
                } else if (pos1 == 8) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "computer");
                    home.startActivity(intent);
                } else if (pos1 == 9) {
                    Intent intent = new Intent(home.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "vividh");
                    home.startActivity(intent);
                } else if (pos1 == 10) {
                    target = new Intent(home.getApplicationContext(), hindi_main.class);
                    home.startActivity(target);
                } else if (pos1 == 11) {
                    target = new Intent(home.getApplicationContext(), math_three_main.class);
                    home.startActivity(target);
                } else if (pos1 == 12) {
                    target = new Intent(home.getApplicationContext(), reasoning_main.class);
                    home.startActivity(target);
                } else if (pos1 == 13) {
                    target = new Intent(home.getApplicationContext(), english_main.class);
                    home.startActivity(target);
                } else if (pos1 == 14) {
                    target = new Intent(home.getApplicationContext(), MainActivity.class);
                    home.startActivity(target);
                } else if (pos1 == 15) {
                    target = new Intent(home.getApplicationContext(), q_b_main.class);
                    home.startActivity(target);
                }

            }
            break;

            // Geography parts menu: row 0 opens part one, row 1 opens part two, and other rows do
            // nothing.
            case 8: {
                in_geo_main inGeoMain = (in_geo_main) screen;
                int[] icons = in_geo_main.partIcons;

                if (pos1 == 0) {
                    Intent intent = new Intent(inGeoMain.getApplicationContext(), in_geo_one_main.class);
                    inGeoMain.startActivity(intent);
                } else if (pos1 == 1) {
                    Intent intent = new Intent(inGeoMain.getApplicationContext(), in_geo_two_main.class);
                    inGeoMain.startActivity(intent);
                }

            }
            break;

            // Part-one level list for geography. The tapped row is stored in
            // `in_geo_one_level.selectedPart` before the quiz Intent is created.
            case 9: {
                int previousPart = in_geo_one_level.selectedPart;
                in_geo_one_level geoOneLevel = (in_geo_one_level) screen;
                in_geo_one_level.selectedPart = pos1;
                Intent intent = new Intent(geoOneLevel.getApplicationContext(), in_geo_one_quiz.class);
                // The same ad-or-direct choice as in the other level cases.
                if (geoOneLevel.adManager != null) {
                    geoOneLevel.adManager.showInterstitial(intent);
                } else {
                    geoOneLevel.startActivity(intent);
                }
            }
            break;

            // Part-one chapter list for geography. It writes a static `selectedPart` on
            // `in_geo_one_main`, not on the level class, then opens the level list.
            case 10: {
                in_geo_one_main inGeoOneMain = (in_geo_one_main) screen;
                String[] titles = in_geo_one_main.chapterTitles;
                in_geo_one_main.selectedPart = pos1;
                Intent intent = new Intent(inGeoOneMain.getApplicationContext(), in_geo_one_level.class);
                inGeoOneMain.startActivity(intent);
            }
            break;

            // Part-two level list: `in_geo_two_level.selectedLevel` is set, then the quiz opens
            // through the ad manager when present.
            case 11: {
                int previousLevel = in_geo_two_level.selectedLevel;
                in_geo_two_level geoTwoLevel = (in_geo_two_level) screen;
                in_geo_two_level.selectedLevel = pos1;
                Intent intent = new Intent(geoTwoLevel.getApplicationContext(), in_geo_two_quiz.class);
                if (geoTwoLevel.adManager != null) {
                    geoTwoLevel.adManager.showInterstitial(intent);
                } else {
                    geoTwoLevel.startActivity(intent);
                }
            }
            break;

            // Part-two chapter list: the row goes into `geoSelectedIndex`, then the part-two level
            // screen opens.
            case 12: {
                in_geo_two_main inGeoTwoMain = (in_geo_two_main) screen;
                String[] titles = in_geo_two_main.geoTopicTitles;
                in_geo_two_main.geoSelectedIndex = pos1;
                Intent intent = new Intent(inGeoTwoMain.getApplicationContext(), in_geo_two_level.class);
                inGeoTwoMain.startActivity(intent);
            }
            break;

            // Maths level list. `levelIndex` is stored first, so it is set even when the ad path
            // delays the launch.
            case 13: {
                int previousLevel = math_three_level.levelIndex;
                math_three_level mathThreeLevel = (math_three_level) screen;
                math_three_level.levelIndex = pos1;
                Intent intent = new Intent(mathThreeLevel.getApplicationContext(), math_three_quiz.class);
                if (mathThreeLevel.adManager != null) {
                    mathThreeLevel.adManager.showInterstitial(intent);
                } else {
                    mathThreeLevel.startActivity(intent);
                }
            }
            break;

            // Maths topic list: `topicIndex` is recorded, then the level list opens, with the
            // activity as the context.
            case 14: {
                math_three_main mathThreeMain = (math_three_main) screen;
                String[] titles = math_three_main.topicTitles;
                math_three_main.topicIndex = pos1;
                Intent intent = new Intent(mathThreeMain, math_three_level.class);
                ((AppCompatActivity) mathThreeMain).startActivity(intent);
            }
            break;

            // Medieval level list: `selectedLevel` is stored, then the quiz opens through the ad
            // manager or directly.
            case 15: {
                int previousLevel = medieval_level.selectedLevel;
                medieval_level medLevel = (medieval_level) screen;
                medieval_level.selectedLevel = pos1;
                Intent intent = new Intent(medLevel.getApplicationContext(), medieval_quiz.class);
                if (medLevel.adManager != null) {
                    medLevel.adManager.showInterstitial(intent);
                } else {
                    medLevel.startActivity(intent);
                }
            }
            break;

            // Medieval topic list. The tapped row goes into the static `medieval_main.counter`
            // before the level screen is launched.
            case 16: {
                medieval_main medMain = (medieval_main) screen;
                String[] titles = medieval_main.medievalTopics;
                medieval_main.counter = pos1;
                Intent intent = new Intent(medMain, medieval_level.class);
                ((AppCompatActivity) medMain).startActivity(intent);
            }
            break;

            // Modern-history level list, with the same store-then-launch order as the other level
            // cases.
            case 17: {
                int previousLevel = modern_level.selectedLevel;
                modern_level modernLevel = (modern_level) screen;
                modern_level.selectedLevel = pos1;
                Intent intent = new Intent(modernLevel.getApplicationContext(), modern_quiz.class);
                if (modernLevel.adManager != null) {
                    modernLevel.adManager.showInterstitial(intent);
                } else {
                    modernLevel.startActivity(intent);
                }
            }
            break;

            // Modern-history topic list: `modern_main.counter` takes the row, then the level list
            // opens.
            case 18: {
                modern_main modMain = (modern_main) screen;
                String[] titles = modern_main.modernTopics;
                modern_main.counter = pos1;
                Intent intent = new Intent(modMain, modern_level.class);
                ((AppCompatActivity) modMain).startActivity(intent);
            }
            break;

            // Physics level list: `selectedLevel` is stored, then the quiz opens through the ad
            // manager when present.
            case 19: {
                int previousLevel = physics_level.selectedLevel;
                physics_level physicsLevel = (physics_level) screen;
                physics_level.selectedLevel = pos1;
                Intent intent = new Intent(physicsLevel.getApplicationContext(), physics_quiz.class);
                if (physicsLevel.adManager != null) {
                    physicsLevel.adManager.showInterstitial(intent);
                } else {
                    physicsLevel.startActivity(intent);
                }
            }
            break;

            // Physics topic list: `physics_main.counter` takes the row, then the level list opens,
            // using the application context.
            case 20: {
                physics_main physicsMain = (physics_main) screen;
                String[] titles = physics_main.physicsTopics;
                physics_main.counter = pos1;
                Intent intent = new Intent(physicsMain.getApplicationContext(), physics_level.class);
                physicsMain.startActivity(intent);
            }
            break;

            // Polity parts menu: rows 0, 1 and 2 open parts one, two and three. Other rows are
            // ignored.
            case 21: {
                polity_main polityMain = (polity_main) screen;
                int[] icons = polity_main.partIcons;

                if (pos1 == 0) {
                    Intent intent = new Intent(polityMain.getApplicationContext(), polity_one_main.class);
                    polityMain.startActivity(intent);
                } else if (pos1 == 1) {
                    Intent intent = new Intent(polityMain.getApplicationContext(), polity_two_main.class);
                    polityMain.startActivity(intent);
                } else if (pos1 == 2) {
                    Intent intent = new Intent(polityMain.getApplicationContext(), polity_three_main.class);
                    polityMain.startActivity(intent);
                }

            }
            break;

            // Polity part-one level list. Here the object tested for null and asked to show the
            // interstitial is the host's `bannerAd` field, not `adManager`.
            case 22: {
                int previousLevel = polity_one_level.selectedLevel;
                polity_one_level polityOneLevel = (polity_one_level) screen;
                polity_one_level.selectedLevel = pos1;
                Intent intent = new Intent(polityOneLevel.getApplicationContext(), polity_one_quiz.class);
                if (polityOneLevel.bannerAd != null) {
                    polityOneLevel.bannerAd.showInterstitial(intent);
                } else {
                    polityOneLevel.startActivity(intent);
                }
            }
            break;

            // Polity part-one chapter list: `selectedChapter` takes the row, then the level list
            // opens.
            case 23: {
                polity_one_main polityOneMain = (polity_one_main) screen;
                String[] titles = polity_one_main.chapterTitles;
                polity_one_main.selectedChapter = pos1;
                Intent intent = new Intent(polityOneMain.getApplicationContext(), polity_one_level.class);
                polityOneMain.startActivity(intent);
            }
            break;

            // Polity part-three level list. Like case 22, it routes the quiz Intent through
            // `bannerAd` when that field is non-null.
            case 24: {
                int previousLevel = polity_three_level.selectedLevel;
                polity_three_level polityThreeLevel = (polity_three_level) screen;
                polity_three_level.selectedLevel = pos1;
                Intent intent = new Intent(polityThreeLevel.getApplicationContext(), polity_three_quiz.class);
                if (polityThreeLevel.bannerAd != null) {
                    polityThreeLevel.bannerAd.showInterstitial(intent);
                } else {
                    polityThreeLevel.startActivity(intent);
                }
            }
            break;

            // Polity part-three section list: `sectionIndex` is stored, then the part-three level
            // screen opens.
            case 25: {
                polity_three_main polityThreeMain = (polity_three_main) screen;
                String[] titles = polity_three_main.sectionTitles;
                polity_three_main.sectionIndex = pos1;
                Intent intent = new Intent(polityThreeMain.getApplicationContext(), polity_three_level.class);
                polityThreeMain.startActivity(intent);
            }
            break;

            // Polity part-two level list, routed through `adManager` like most level cases.
            case 26: {
                int previousLevel = polity_two_level.selectedLevel;
                polity_two_level polityTwoLevel = (polity_two_level) screen;
                polity_two_level.selectedLevel = pos1;
                Intent intent = new Intent(polityTwoLevel.getApplicationContext(), polity_two_quiz.class);
                if (polityTwoLevel.adManager != null) {
                    polityTwoLevel.adManager.showInterstitial(intent);
                } else {
                    polityTwoLevel.startActivity(intent);
                }
            }
            break;

            // Polity part-two section list: `polity_two_main.sectionIndex` is set before the level
            // screen is launched.
            case 27: {
                polity_two_main polityTwoMain = (polity_two_main) screen;
                String[] titles = polity_two_main.sectionTitles;
                polity_two_main.sectionIndex = pos1;
                Intent intent = new Intent(polityTwoMain.getApplicationContext(), polity_two_level.class);
                polityTwoMain.startActivity(intent);
            }
            break;

            // Any `kind` outside 0–27 lands here and requires the host to be a `q_b_main`. The row
            // goes into `clickPositionIndex` before `q_b_activity` starts.
            default: {
                Context qbMain = (q_b_main) screen;
                int[] icons = q_b_main.iconIds;
                q_b_main.clickPositionIndex = pos1;
                Intent intent = new Intent(qbMain.getApplicationContext(), q_b_activity.class);
                qbMain.startActivity(intent);
            }
            break;

        }
    }
}
