/*
 * Holds one topic row's title, count and checkbox views for TopicListAdapter. It sizes the title
 * from Preferences and wires a row click listener (mode 0) and a checkbox listener (mode 3), each
 * given this holder and the row view.
 */
package app.quiz;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;
import settings.Preferences;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;
    public final CheckBox checkBox;

    /**
     * Kept so the attached listeners can reach the adapter through this holder.
     */
    public final TopicListAdapter adapter;

    public ItemViewHolder(TopicListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.title_text);
        countView = itemView.findViewById(R.id.click_count_text);
        checkBox = itemView.findViewById(R.id.item_checkbox);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Preferences.getTextSize(itemView.getContext()));

        itemView.setOnClickListener(new ClickDispatchListener(0, this, itemView));

        checkBox.setOnCheckedChangeListener(new SwitchToggleListener(this, itemView, 3));
    }
}
