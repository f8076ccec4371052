/*
 * Shows the seek bar's value in a label while it moves, and saves it as the font size preference
 * only when the user lets go, so a drag does not write on every step.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SharedPreferences.Editor editor;
    public final TextView label;

    public FontSizeSeekListener(TextView textView, SharedPreferences.Editor editor) {
        this.label = textView;
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int n, boolean fromUser) {
        TextView label = this.label;
        label.setText("Font Size: " + n);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is an int widened to float, so a thumb released at 18 is stored as 18.0 under
        // fontSizeSetting.
        float fontSize = seekBar.getProgress();
        SharedPreferences.Editor editor = this.editor;
        editor.putFloat("fontSizeSetting", fontSize);
        editor.apply();
    }
}
