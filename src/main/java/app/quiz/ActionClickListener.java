package app.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.DailyQuizActivity;
import com.miberix.lucentobjective.DaysActivity;
import com.miberix.lucentobjective.q_b_activity;
import com.miberix.lucentobjective.q_b_detail;

import java.util.ArrayList;
import java.util.Map;

/**
 * ActionClickListener is a custom implementation of View.OnClickListener
 * used to handle click events for different targets like list items and dialogs.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int type; // Identifier type
    public final Object target; // Target object

    /**
     * Constructor: ActionClickListener
     * Stores the click target and the type of action to perform.
     * 
     * @param target The target object (ItemViewHolder3 for day items, Dialog or ItemViewHolder2).
     * @param type The kind of click action.
     */
    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * onClick(View v)
     * Handles different click actions based on the listener's type.
     * 
     * @param v The view clicked by the user.
     */
    @Override
    public void onClick(View v) {
        // type selects how target is cast. 0 is a day item (ItemViewHolder3), 1 a Dialog, 2 an
        // ItemViewHolder2; any other value does nothing. A target of the wrong kind
        // throws ClassCastException on click.
        switch (type) {
            case 0: // item click
                // Get the Specific holder and position
                ItemViewHolder3 holder = (ItemViewHolder3) target; // Casted holder
                int position = holder.getAdapterPosition(); // Get the position of the item
                // NO_POSITION is reported while the item is being removed or relaid out, so such
                // clicks are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    DayClickInfo listener = holder.adapter.listener; // Get related Listener

                    // The listener stays null until DaysCallback attaches it after a successful
                    // load, so earlier clicks do nothing.
                    if (listener != null) {
                        DaysCallback callback = listener.callback;
                        DaysActivity activity = callback.activity; // Get the activity
                        // The position indexes days because the item labels were built from that
                        // list in order.
                        Integer day = listener.days.get(position); // day related to item
                        Intent intent = new Intent(activity, DailyQuizActivity.class);

                        // Pass data to the next activity
                        intent.putExtra("month_id", listener.month);
                        intent.putExtra("year_id", listener.year);
                        intent.putExtra("day", day);

                        // Hand the intent to the manager when one is set
                        if (activity.adManager != null) {
                            // When a manager exists, the intent is handed to showInterstitial
                            // rather than started here.
                            activity.adManager.showInterstitial(intent);
                        } else {
                            activity.startActivity(intent); // Start directly without a manager
                        }
                        Log.d("DA", "Item clicked at position: " + position); // Log clicked position
                    }
                }
                break;
                
            case 1: // dismiss dialog
                Dialog dialog = (Dialog) target;       // get the Dialog
                dialog.dismiss();                      // dismiss the Dialog
                break;
                
            case 2: // Option toggle or bookmark click
                ItemViewHolder2 viewHolder = (ItemViewHolder2) target; // Casted Holder
                int posi = viewHolder.getAdapterPosition(); // position of the item
                // A holder that no longer has a position is ignored, so it never indexes checked
                // or bookmarks.
                if (posi ==  RecyclerView.NO_POSITION) break;
                CheckableAdapter adapter = viewHolder.adapter; // Get adapter
                if (adapter.selectable) {
                    // If options are selectable, toggle the checked state
                    boolean hold = adapter.checked[posi]; // current state
                    // The array entry and the CheckBox are flipped together so they stay in
                    // agreement.
                    adapter.checked[posi] = !hold;     // opposite state
                    viewHolder.checkBox.setChecked(!hold);// set the checked state of the CheckBox
                } else {
                    MenuNavigator natigator = adapter.headerListener; // item callback
                    if (natigator != null) {
                        // The host must be a q_b_activity, otherwise this cast throws.
                        q_b_activity activity = (q_b_activity) natigator.host; // get the hosting activity
                        // Fetch necessary details
                        String question = activity.bookmarks.get(posi); // get question from here
                        Map<String, ?> allEntries = activity.prefs.getAll();
                        String selectedKey = null;
                        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                            // This is a linear scan over every stored preference. The first key
                            // whose value equals the question text wins, and getAll() has no
                            // defined order, so duplicate texts may match either key.
                            if (entry.getValue().equals(question)) {
                                selectedKey = entry.getKey(); // the necessary Key
                                break;
                            }
                        }

                        if (selectedKey != null) {
                            // Pass the data to bookmark details activity
                            Intent intent = new Intent(activity, q_b_detail.class); 
                            intent.putExtra("bookmarkKey", selectedKey);
                            intent.putExtra("bookmarkText", question);
                            // Answer and description live under the key plus a suffix. The
                            // defaults are shown when either is absent.
                            intent.putExtra("bookmarkAnswer", activity.prefs.getString(selectedKey + "_Answer", "Answer Not Available"));
                            intent.putExtra("bookmarkDescription", activity.prefs.getString(selectedKey + "_Description", "Description Not Available"));
                            intent.putExtra("bookmarkIndex", posi);
                            intent.putExtra("source", activity.getIntent().getStringExtra("source"));
                            // A copy of the list is passed, so the next screen gets its own list.
                            intent.putStringArrayListExtra("bookmarkKeys", new ArrayList<>(activity.bookmarks));
                            activity.startActivity(intent); // Launch the activity
                        } else {
                            Toast.makeText(activity, "Invalid Bookmark Data", Toast.LENGTH_SHORT).show(); // Inform the user
                        }
                    }
                }
                break;
        }
    }
}
