/*
 * Gives grid cells their column span for one of twelve menu screens chosen by kind, with the
 * answer depending only on kind and position. Kinds 3, 8 and 10 widen position 2 to two spans, and
 * kind 9 widens position 14. Every other position and kind gets one span, including kind values
 * outside 0 to 11.
 */
package app.quiz;

import androidx.recyclerview.widget.GridLayoutManager;

import com.miberix.lucentobjective.bio_main;
import com.miberix.lucentobjective.chemistry_main;
import com.miberix.lucentobjective.eco_main;
import com.miberix.lucentobjective.geo_main;
import com.miberix.lucentobjective.hindi_main;
import com.miberix.lucentobjective.history_main;
import com.miberix.lucentobjective.home;
import com.miberix.lucentobjective.in_geo_main;
import com.miberix.lucentobjective.polity_main;
import com.miberix.lucentobjective.q_b_main;
import com.miberix.lucentobjective.science_main;
import com.miberix.lucentobjective.world_geo_main;

/**
 * Span lookup for the menu grids, selected by kind. Kinds 0 to 11
 * change the span size.
 */
public final class SpanSizeMenuLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public SpanSizeMenuLookup(int kind) {
        this.kind = kind;
    }

    // Span size per position: some screens give one position a double-width cell
    @Override
    public final int getSpanSize(int position) {
        // Example: kind 9 at position 14 returns 2, while kind 9 at position 2 falls through to 1.
        switch (this.kind) {
            case 0:
                int[] bioItems = bio_main.iconResIds;
                break;
            case 1:
                int[] chemistryItems = chemistry_main.F;
                break;
            case 2:
                int[] ecoItems = eco_main.partIcons;
                break;
            case 3:
                int[] geoItems = geo_main.F;
                // In kinds 3, 8 and 10 the third cell (position 2) is double width.
                if (position == 2) {
                    return 2;
                }
                break;
            case 4:
                int[] hindiItems = hindi_main.iconIds;
                break;
            case 5:
                int[] historyItems = history_main.eraIcons;
                break;
            case 6:
                int[] homeItems = home.subjectIcons;
                break;
            case 7:
                int[] inGeoItems = in_geo_main.F;
                break;
            case 8:
                int[] polityItems = polity_main.partIcons;
                if (position == 2) {
                    return 2;
                }
                break;
            case 9:
                int[] questionBankItems = q_b_main.iconIds;
                // In kind 9 the fifteenth cell (position 14) is the wide one.
                if (position == 14) {
                    return 2;
                }
                break;
            case 10:
                int[] scienceItems = science_main.iconIds;
                if (position == 2) {
                    return 2;
                }
                break;
            case 11:
                int[] worldGeoItems = world_geo_main.F;
                break;
        }

        // Fallback for every unmatched kind and position.
        return 1;
    }
}
