/*
 * Drives the next, previous and delete buttons of the q_b_detail bookmark viewer, chosen by kind.
 * Kinds 0 and 1 step through the bookmarks by calling moveToQuestion with +1 and -1. Any other
 * kind builds a custom delete confirmation dialog for the current bookmark key. Its Yes button is
 * handed to BookmarkClickListener kind 4, which performs the deletion, and its No button to
 * DismissClickListener.
 */
package app.quiz;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.q_b_detail;

public final class BookmarkListClickListener implements View.OnClickListener {
    /**
     * 0 is next, 1 is previous, and any other value is delete.
     */
    public final int kind;
    public final q_b_detail detail;

    public BookmarkListClickListener(q_b_detail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        q_b_detail detail = this.detail;
        switch (this.kind) {
            case 0:
                // Next button
                detail.moveToQuestion(1);
                break;

            case 1:
                // Previous button
                detail.moveToQuestion(-1);
                break;
            default:
                // Delete button
                if (detail.currentKey != null) {
                    // Inflate custom layout
                    View dialogView = LayoutInflater.from(detail).inflate(R.layout.custom_delete, null);

                    // Initialize views
                    TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
                    TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
                    Button deleteButton = dialogView.findViewById(R.id.deleteButton);
                    Button cancelButton = dialogView.findViewById(R.id.cancelButton);

                    titleTextView.setText(detail.getString(R.string.deleteThis));
                    messageTextView.setText(detail.getString(R.string.delete_Message));

                    // Build and show the dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(detail);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();

                    // Set dialog background to transparent
                    if (dialog.getWindow() != null) {
                        // A transparent window background lets the custom layout's own shape show
                        // instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    // The button listeners are attached within this same click handling, before
                    // any tap on the dialog can be processed; the key given to kind 4 is
                    // currentKey as it is now, so Yes deletes the bookmark shown when the dialog
                    // opened.
                    dialog.show();

                    // Handle "Yes" click
                    deleteButton.setOnClickListener(new BookmarkClickListener(detail, detail.currentKey, dialog, 4));

                    // Handle "No" click
                    cancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
                } else {
                    // A null currentKey means there is nothing to delete, so only a toast appears
                    // and no dialog is built.
                    Toast.makeText(detail, "Bookmark key not found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
