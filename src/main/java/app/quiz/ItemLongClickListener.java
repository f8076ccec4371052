/*
 * Handles a long press on a row of a CheckableAdapter list, acting only when the adapter has a
 * footerListener and the holder has a position. notifyDataSetChanged rebinds every row so the
 * cleared checks show at once.
 */
package app.quiz;

import android.view.View;

import java.util.Arrays;

// A long press switches the adapter into selection mode with nothing checked
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ItemViewHolder2 holder;

    public ItemLongClickListener(ItemViewHolder2 itemViewHolder2) {
        this.holder = itemViewHolder2;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemViewHolder2 itemViewHolder2 = this.holder;
        CheckableAdapter checkableAdapter = itemViewHolder2.adapter;
        // -1 is RecyclerView's NO_POSITION, and returning false leaves the long press unconsumed.
        boolean bl = checkableAdapter.footerListener != null && itemViewHolder2.getAdapterPosition() != -1;
        if (bl) {
            checkableAdapter.selectable = true;
            Arrays.fill(checkableAdapter.checked, false);
            checkableAdapter.notifyDataSetChanged();
        }
        return bl;
    }
}
