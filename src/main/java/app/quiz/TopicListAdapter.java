/*
 * Shows a list of topic titles in a RecyclerView, styling each row from per-position counters and
 * flags kept in the given SharedPreferences. Rows use ItemViewHolder, which receives this adapter,
 * and bind by position, so preference keys follow list order rather than titles.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

public final class TopicListAdapter extends RecyclerView.Adapter {
    public final String[] items;

    /**
     * Public and not set anywhere in this class, so outside code is left to assign it.
     */
    public ItemSelectListener itemClickListener;

    public final SharedPreferences prefs;

    public TopicListAdapter(String[] items, SharedPreferences prefs) {
        // A null array becomes empty, so the list then shows zero rows.
        this.items = (items == null) ? new String[0] : items;
        this.prefs = prefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_row, parent, false);
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Guards against positions past the array; such a holder keeps its earlier contents.
        if (position >= items.length) return;

        itemHolder.titleView.setText(items[position]);

        String itemKey = "click_count_" + position;
        int count = prefs.getInt(itemKey, 0);
        // A row counts as opened once click_count_N is above zero; with a count of 3 the label
        // reads Opened 3 times.
        boolean isChecked = count > 0;
        boolean isChecked2 = prefs.getBoolean("item_" + position, false);

        int colorComplete = ContextCompat.getColor(holder.itemView.getContext(), R.color.text_white);

        int colorOnSurfaceContainer = ContextCompat.getColor(holder.itemView.getContext(), R.color.text_main);

        holder.itemView.setBackgroundColor(isChecked ? colorComplete : colorOnSurfaceContainer);

        TextView countView = itemHolder.countView;

        if (isChecked) {
            countView.setText("Opened " + count + " times");
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }

        CheckBox checkbox = itemHolder.checkBox;

        checkbox.setChecked(isChecked2);

        // The checkbox, restored from item_N, only appears on opened rows.
        checkbox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        if (!holder.itemView.isAttachedToWindow()) {
            holder.itemView.clearFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
