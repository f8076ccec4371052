package app.quiz;

import android.util.SparseIntArray;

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
 * Span lookup for the menu grids, selected by kind. Kind 12 changes the span index; kinds 0 to 11
 * change the span size.
 */
public final class SpanSizeMenuLookup extends androidx.appcompat.view.menu.d_2 {
    public final int kind;

    public SpanSizeMenuLookup(int kind) {
        this.kind = kind;
        this.a = new SparseIntArray();
        this.b = new SparseIntArray();
    }

    @Override
    public int h(int position, int spanCount) {
        switch (this.kind) {
            case 12:
                // Span index wraps around the span count
                return position % spanCount;

            default:
                // All other kinds use the inherited computation.
                return super.h(position, spanCount);
        }
    }

    // Span size per position: some screens give one position a double-width cell
    @Override
    public final int i(int position) {
        switch (this.kind) {
            case 0:
                int[] bioItems = bio_main.F;
                break;
            case 1:
                int[] chemistryItems = chemistry_main.F;
                break;
            case 2:
                int[] ecoItems = eco_main.F;
                break;
            case 3:
                int[] geoItems = geo_main.F;
                // On this grid position 2 takes two columns. Polity and science do the same, and
                // the question bank widens position 14.
                if (position == 2) {
                    return 2;
                }
                break;
            case 4:
                int[] hindiItems = hindi_main.F;
                break;
            case 5:
                int[] historyItems = history_main.F;
                break;
            case 6:
                int[] homeItems = home.F;
                break;
            case 7:
                int[] inGeoItems = in_geo_main.F;
                break;
            case 8:
                int[] polityItems = polity_main.F;
                if (position == 2) {
                    return 2;
                }
                break;
            case 9:
                int[] questionBankItems = q_b_main.F;
                if (position == 14) {
                    return 2;
                }
                break;
            case 10:
                int[] scienceItems = science_main.F;
                if (position == 2) {
                    return 2;
                }
                break;
            case 11:
                int[] worldGeoItems = world_geo_main.F;
                break;
        }

        // Every other kind and position takes one column.
        return 1;
    }
}
