package app.quiz;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

import settings.Preferences;

/**
 * ItemViewHolder class extends RecyclerView.ViewHolder
 * It holds references to the views in the item layout and handles item clicks
 */
public final class ItemViewHolder3 extends RecyclerView.ViewHolder {

    public final QuestionAdapter adapter; // adapter associated with the item
    public final TextView titleView; // TextView for displaying item title
    public final CheckBox checkBox; // checkbox associated with the item

    /**
     * ItemViewHolder Constructor
     * Initializes the view holder by setting up references to the views within the item
     * It also sets up a click listener to handle item clicks
     * 
     * @param adapter The adapter that owns this holder
     * @param view The root view of the item layout
     */
    public ItemViewHolder3(QuestionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.item_text); // Find the title TextView
        checkBox = view.findViewById(R.id.check); // find the checkbox
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size from Preferences is scaled by the
        // user's font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Preferences.getTextSize(view.getContext())); // Set the text size in sp
        // Type 0 selects the day-item branch. The holder passes itself so the click can read its
        // adapter position and adapter.listener.
        view.setOnClickListener(new ActionClickListener(this, 0)); // Set the click listener
    }
}
