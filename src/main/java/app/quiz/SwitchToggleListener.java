/*
 * Reacts to a switch change in one of two ways, chosen by mode. Modes 0, 1 and 2 make the switch
 * exclusive: turning it on sets the switches held in target and view to off, while turning it off
 * does nothing. Any other mode treats target as an ItemViewHolder and stores the checked state
 * under "item_" plus the row's adapter position.
 */
package app.quiz;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final View view;

    public SwitchToggleListener(Object obj, View view, int n) {
        this.mode = n;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 2: {
                // Only an on event acts; turning this switch off leaves the others unchanged.
                if (!isChecked) return;
                Object other = this.target;
                ((SwitchCompat) other).setChecked(false);
                ((SwitchCompat) this.view).setChecked(false);
                return;
            }
            case 1: {
                if (!isChecked) return;
                Object other = this.target;
                ((SwitchCompat) other).setChecked(false);
                ((SwitchCompat) this.view).setChecked(false);
                return;
            }
            case 0: {
                if (!isChecked) return;
                Object other = this.target;
                ((SwitchCompat) other).setChecked(false);
                ((SwitchCompat) this.view).setChecked(false);
                return;
            }
            default:
                ItemViewHolder holder = (ItemViewHolder) target;
                View itemView = this.view;
                // The position is read at event time, since the holder may have been rebound to a
                // different row since creation.
                int position = holder.getAdapterPosition();
                // -1 means the holder has no adapter position, and a view that is not attached to
                // a window is also skipped. For example, checking row 3 writes item_3 = true.
                if (position != -1 && itemView.isAttachedToWindow()) {
                    holder.adapter.prefs.edit().putBoolean("item_" + position, isChecked).apply();
                }
        }
    }
}
