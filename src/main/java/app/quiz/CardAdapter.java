/*
 * Supplies RecyclerView rows of quiz cards from three parallel arrays, which give each position a
 * title, an image resource and a subtitle text. Rows are inflated from item_card into a
 * QuizItemViewHolder and filled by index. Each row's click goes to a CardClickListener built with
 * this adapter and the row position.
 */
package app.quiz;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

public final class CardAdapter extends RecyclerView.Adapter {
    public final ItemSelectListener listener;
    public final String[] titles;
    public final int[] imageIds;
    public final String[] calendarTexts;

    /**
     * A null or empty array is replaced by an empty one, so no field is ever null. Non-empty
     * arrays are kept by reference, so later changes to them show up in the adapter.
     */
    public CardAdapter(String[] titles, int[] imageIds, String[] calendarTexts, ItemSelectListener listener) {
        if(titles != null && titles.length > 0) {
            this.titles = titles;
        } else {
            this.titles = new String[0];
        }

        if(imageIds != null && imageIds.length > 0) {
            this.imageIds = imageIds;
        } else {
            this.imageIds = new int[0];
        }

        if(calendarTexts != null && calendarTexts.length > 0) {
            this.calendarTexts = calendarTexts;
        } else {
            this.calendarTexts = new String[0];
        }

        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Only positions present in all three arrays are shown. For example, 5 titles, 4 image IDs
        // and 6 texts give 4 rows, and one null or empty array gives 0 rows.
        return Math.min(Math.min(this.titles.length, this.imageIds.length), this.calendarTexts.length);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates QuizItemViewHolder.
        QuizItemViewHolder holder = (QuizItemViewHolder)viewHolder;
        final String[] calendarTexts = this.calendarTexts;
        String[] titles = this.titles;
        final int[] imageIds = this.imageIds;

        try {
            Log.d("CardAdapter", "Binding position: " + position);
            if(position < titles.length) {
                holder.titleView.setText(titles[position]);
                Log.d("CardAdapter", "Title set: " + titles[position]);
            } else {
                holder.titleView.setText("");
                Log.d("CardAdapter", "Title set to empty");
            }

            if(position < imageIds.length) {
                Log.d("CardAdapter", "Image resource ID: " + imageIds[position]);
                // An ID of 0 is not a valid resource, so such entries get the placeholder image
                // instead.
                if(imageIds[position] != 0) {
                    holder.icon.setImageResource(imageIds[position]);
                    Log.d("CardAdapter", "Image set: " + imageIds[position]);
                } else {
                    holder.icon.setImageResource(R.mipmap.card_placeholder);
                    Log.d("CardAdapter", "Image set to placeholder");
                }
            } else {
                holder.icon.setImageResource(R.mipmap.card_placeholder);
                Log.d("CardAdapter", "Image set to placeholder due to index");
            }

            if(position < calendarTexts.length) {
                holder.subtitleView.setText(calendarTexts[position]);
                Log.d("CardAdapter", "Calendar text set: " + calendarTexts[position]);
            } else {
                holder.subtitleView.setText("");
                Log.d("CardAdapter", "Calendar text set to empty");
            }

            // The listener is set again on every bind because a recycled view still carries the
            // listener and position of the row it showed before.
            holder.itemView.setOnClickListener(new CardClickListener(this, position));
        } catch (Exception e) {
            Log.e("ErrorTag", "Error in binding data at position " + position + ": " + e.getMessage(), e);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself; the
        // parent is passed only so the inflated layout gets proper layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new QuizItemViewHolder(view);
    }
}
