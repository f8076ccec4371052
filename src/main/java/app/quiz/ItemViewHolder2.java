/*
 * Holds one list row's title and checkbox and sizes the title from the text-size preference. It
 * wires the row's click, long-click and checkbox listeners back to the owning adapter through this
 * holder.
 */
package app.quiz;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

import settings.Preferences;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final CheckableAdapter adapter;
    public final TextView titleView;
    public final CheckBox checkBox;

    public ItemViewHolder2(CheckableAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.problem);
        checkBox = itemView.findViewById(R.id.check_box);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Preferences.getTextSize(itemView.getContext()));
        itemView.setOnClickListener(new ActionClickListener(this, 2));
        itemView.setOnLongClickListener(new ItemLongClickListener(this));
        // Kind 0 makes checkbox changes write into adapter.checked at this row's position.
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
    }
}
