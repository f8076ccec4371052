/*
 * Writes a row's checkbox state into the owning CheckableAdapter's checked array, but only while
 * that adapter is in selectable mode.
 */
package app.quiz;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Routes checkbox changes. Kind 0 records the state for a list row.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Cast to ItemViewHolder2 for kind 0.
     */
    public final Object holder;

    public CheckChangeListener(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ItemViewHolder2 holder = (ItemViewHolder2) this.holder;
                CheckableAdapter adapter = holder.adapter;
                // When selectable, setChecked in onBindViewHolder also fires this listener and
                // writes back the value it just read.
                if (adapter.selectable) {
                    int position = holder.getAdapterPosition();
                    // getAdapterPosition gives NO_POSITION for a row being removed or not yet laid
                    // out, and indexing the array with it would throw.
                    if (position != RecyclerView.NO_POSITION) {  // Ensure position is valid
                        adapter.checked[position] = isChecked;
                    }
                }
                break;
        }
    }
}
