/*
 * Acts on one stored bookmark of a q_b_detail screen, chosen by kind. Kinds 0 to 3 reveal the
 * answer in one of four option layouts by passing the key and the option text to showAnswer. Any
 * other kind deletes the bookmark. It removes the base key and its six option keys from
 * bookmarkPrefs and drops the key from the in-memory list. It then either closes the screen or
 * moves to a remaining bookmark, and dismisses the confirmation dialog.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.miberix.lucentobjective.q_b_detail;

public final class BookmarkClickListener implements View.OnClickListener {
    public final int kind;
    public final q_b_detail detail;
    public final String key;
    public final Object dialog; // Option text for the answer views, or the delete dialog

    public BookmarkClickListener(q_b_detail detail, String key, Object dialog, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        q_b_detail detail = this.detail;
        switch (this.kind) {
            case 0:
                // Kind 0 maps to linearLayout4 and kinds 1 to 3 to linearLayout1 to 3; dialog must
                // hold a String on these paths or the cast throws.
                detail.showAnswer(detail.linearLayout4, key, (String) dialog);
                break;
            case 1:
                detail.showAnswer(detail.linearLayout1, key, (String) dialog);
                break;
            case 2:
                detail.showAnswer(detail.linearLayout2, key, (String) dialog);
                break;
            case 3:
                detail.showAnswer(detail.linearLayout3, key, (String) dialog);
                break;
            default:
                SharedPreferences.Editor editor = detail.bookmarkPrefs.edit();
                editor.remove(key);
                editor.remove(key + "_OptionA");
                editor.remove(key + "_OptionB");
                editor.remove(key + "_OptionC");
                editor.remove(key + "_OptionD");
                editor.remove(key + "_OptionE");
                editor.remove(key + "_OptionF");
                // apply writes the removals in the background; the in-memory list below is updated
                // straight away without waiting for the write.
                editor.apply();

                detail.bookmarkKeys.remove(key);
                Toast.makeText(detail, "Bookmark deleted", Toast.LENGTH_SHORT).show();

                if (detail.bookmarkKeys.isEmpty()) {
                    // With no bookmarks left the screen closes; the dialog is still dismissed
                    // afterwards in both branches.
                    detail.finish();
                } else {
                    // Go to next question or last if last was deleted
                    if (detail.currentIndex >= detail.bookmarkKeys.size()) {
                        // Clamps the index after removal; for example, deleting the last of 5
                        // bookmarks at index 4 leaves 4 keys, so the index becomes 3.
                        detail.currentIndex = detail.bookmarkKeys.size() - 1;
                    }
                    // A step of 0 reloads whatever bookmark now sits at currentIndex, which after
                    // a deletion is the one that followed the deleted key.
                    detail.moveToQuestion(0);
                }

                ((AlertDialog) dialog).dismiss();
                break;
        }
    }
}
