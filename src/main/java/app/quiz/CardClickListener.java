/*
 * Forwards a card click, with the position fixed at construction, to the adapter's listener and
 * logs it.
 */
package app.quiz;

import android.util.Log;
import android.view.View;

/**
 * Listens for clicks on a card item and notifies the adapter's listener.
 */
public final class CardClickListener implements View.OnClickListener {

    public final CardAdapter adapter;
    public final int position;

    public CardClickListener(CardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    // The listener is read at click time, and a null listener drops the click without a log.
    if (this.adapter.listener != null) {
      this.adapter.listener.onItemSelected(this.position);
      Log.d("CardAdapter", "Item clicked at position: " + this.position);
    }
  }
}
