/*
 * Backs a RecyclerView of text rows with optional checkboxes. The items list supplies the titles,
 * and the parallel checked array holds each row's tick state. Rows are built as ItemViewHolder2,
 * whose listeners write back into this adapter. The selectable flag shows or hides every checkbox
 * on the next bind.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class CheckableAdapter extends RecyclerView.Adapter {
    public NetworkConsentCallbacks footerListener;
    public MenuNavigator headerListener;
    public boolean selectable = false;
    public final ArrayList items;
    /**
     * Sized once from the input array; items and checked share indexes, so changing items without
     * rebuilding checked would misalign them.
     */
    public final boolean[] checked;
    public final SharedPreferences prefs;

    public CheckableAdapter(String[] problemSet, SharedPreferences sharedPreferences) {
        items = new ArrayList<>(Arrays.asList(problemSet));
        checked = new boolean[problemSet.length];
        prefs = sharedPreferences;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder2 itemViewHolder = (ItemViewHolder2) holder;
        CheckableAdapter adapter = itemViewHolder.adapter;
        itemViewHolder.titleView.setText((CharSequence) adapter.items.get(position));
        itemViewHolder.checkBox.setVisibility(adapter.selectable ? View.VISIBLE : View.GONE);
        // Binding always resets the box from checked, so a recycled view does not keep the
        // previous row's tick.
        itemViewHolder.checkBox.setChecked(adapter.checked[position]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ItemViewHolder2(this, view);
    }
}
