/*
 * Serves the two buttons of a bookmark-removal dialog on q_b_activity. Action 0 deletes every
 * checked bookmark: it finds the preference key whose value equals the row text, removes that key
 * and its option keys, and drops the row. It then clears the selection, closes the dialog and
 * reloads bookmarks. Any other action closes the dialog and finishes the activity.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miberix.lucentobjective.q_b_activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class RemoveOptionsListener implements View.OnClickListener {
    public final int action;
    public final q_b_activity activity;
    public final AlertDialog dialog;

    public RemoveOptionsListener(q_b_activity qBActivity, AlertDialog alertDialog, int n) {
        this.action = n;
        this.activity = qBActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        q_b_activity activity = this.activity;
        switch (this.action) {
            default: {
                int n = q_b_activity.defaultIndex;
                alertDialog.dismiss();
                activity.finish();
                return;
            }
            case 0: {

                CheckableAdapter adapter = activity.adapter;
                SharedPreferences sharedPreferences = adapter.prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                boolean[] checkedItems = adapter.checked;
                // Walks from the end so items.remove(i) does not shift rows still to be visited.
                // For example, removing rows 1 and 3 in ascending order would leave the old row 3
                // at index 2.
                for (int i = checkedItems.length - 1; i >= 0; i--) {
                    if (checkedItems[i]) {
                        ArrayList<String> items = adapter.items;
                        String itemValue = items.get(i);
                        String keyToRemove = null;

                        // Find the stored question key whose value is this item
                        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                            if (entry.getValue().equals(itemValue)) {
                                keyToRemove = entry.getKey();
                                break;
                            }
                        }

                        // If no key matches, the row stays in the list, though its check is still
                        // cleared below.
                        if (keyToRemove != null) {
                            editor.remove(keyToRemove);
                            // Only keys formed from these six suffixes are deleted along with the
                            // root. Each one is logged as removed or not found.
                            String[] optionSuffixes = {"_OptionA", "_OptionB", "_OptionC", "_OptionD", "_OptionE", "_OptionF"};
                            for (String suffix : optionSuffixes) {
                                String optionKey = keyToRemove + suffix;
                                String message = sharedPreferences.contains(optionKey) ?
                                        "Removed: " + optionKey :
                                        "Key not found: " + optionKey;
                                Log.d("RemoveOptions", message);
                                if (sharedPreferences.contains(optionKey)) {
                                    editor.remove(optionKey);
                                }
                            }
                            editor.apply();
                            items.remove(i);
                        }
                    }
                }
                // After the loop, the checks are cleared, selection mode is turned off and the
                // list is redrawn before the activity reloads its bookmarks.
                Arrays.fill(checkedItems, false);
                adapter.selectable = false;
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
                activity.loadBookmarks();
            }
        }
    }
}
