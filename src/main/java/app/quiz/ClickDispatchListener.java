/*
 * Handles clicks on list rows. For kind 0 it reads the row's current adapter position and passes
 * it to the adapter's item listener when one is set. It then adds one to a per-position click
 * counter in the adapter's SharedPreferences and asks the adapter to rebind that row. Any other
 * kind does nothing.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Kind 0 handles a list row click, with the target as the row holder and the extra as its view.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatchListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ItemViewHolder holder = (ItemViewHolder) this.target;
                int adapterPosition = holder.getAdapterPosition();
                // A position of -1 means the holder is no longer bound to an item, and a detached
                // view is not on screen. Either way the click is ignored, so a stale position is
                // never reported or counted.
                if (adapterPosition != -1 && ((View) this.extra).isAttachedToWindow()) {
                    TopicListAdapter adapter = holder.adapter;
                    ItemSelectListener listener = adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemSelected(adapterPosition);
                    }
                    // Count how often each item was clicked
                    StringBuilder keyBuilder = new StringBuilder("click_count_");
                    keyBuilder.append(adapterPosition);
                    String key = keyBuilder.toString();
                    SharedPreferences prefs = adapter.prefs;
                    // A missing key reads as 0, so the first click on position 3 stores
                    // click_count_3 = 1 and the next one stores 2.
                    int count = prefs.getInt(key, 0) + 1;
                    StringBuilder updatedKeyBuilder = new StringBuilder("click_count_");
                    updatedKeyBuilder.append(adapterPosition);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    prefs.edit().putInt(updatedKeyBuilder.toString(), count).apply();
                    // Rebinds the clicked row so its view is redrawn after the stored count
                    // changes.
                    adapter.notifyItemChanged(adapterPosition);
                }
                return;
            }
        }
    }
}
