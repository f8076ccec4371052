/*
 * Opens DaysActivity for the MonthItem chosen in a list, passing its id, this listener's level and
 * its name as extras under keys read from string resources.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;

import com.miberix.lucentobjective.DaysActivity;
import com.miberix.lucentobjective.MonthActivity;
import com.miberix.lucentobjective.MonthItem;
import com.miberix.lucentobjective.R;
import callbacks.ModuleHost;

import java.util.List;

public final class ModuleOpenListener implements ItemSelectListener {
    public final ModuleHost host;
    /**
     * A raw list whose entries are cast to MonthItem, so an entry of another type fails the cast
     * at selection.
     */
    public final List modules;
    public final int level;

    public ModuleOpenListener(ModuleHost host, List modules, int level) {
        this.host = host;
        this.modules = modules;
        this.level = level;
    }

    @Override
    public void onItemSelected(int position) {
        // A position outside the list makes get throw; a null entry is ignored.
        MonthItem item = (MonthItem) this.modules.get(position);
        if (item != null) {
            String name = item.getName();
            // host.activity must be a MonthActivity instance, or this cast throws.
            Context context = (MonthActivity) host.activity;
            Intent intent = new Intent(context, DaysActivity.class);
            intent.putExtra(context.getString(R.string.month_id), item.getId());
            // The level travels under the year_id key.
            intent.putExtra(context.getString(R.string.year_id), this.level);
            intent.putExtra(context.getString(R.string.selectedDay), name);
            context.startActivity(intent);
        }
    }
}
