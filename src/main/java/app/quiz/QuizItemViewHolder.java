/*
 * Looks up the card's three views once, when the holder is created, so binding a card can reuse
 * them without searching again. findViewById returns null for an id the inflated layout lacks.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

/**
 * One card of CardAdapter (layout item_card): an icon, a title and a subtitle.
 */
public final class QuizItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView icon;
    public final TextView subtitleView;

    public QuizItemViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.card_title);
        this.icon = view.findViewById(R.id.card_icon);
        this.subtitleView = view.findViewById(R.id.card_subtitle);
    }
}
