/*
 * Writes a switch's checked state to a boolean preference as soon as it changes. The mode fixed at
 * construction picks the key: 0 stores ttsSetting, and any other value stores soundSetting.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SharedPreferences.Editor editor;

    public PrefToggleListener(SharedPreferences.Editor editor, int n) {
        this.mode = n;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                SharedPreferences.Editor ttsEditor = this.editor;
                ttsEditor.putBoolean("ttsSetting", isChecked);
                // Each toggle is persisted on its own, so no separate save step is needed.
                ttsEditor.apply();
                break;
            default:
                SharedPreferences.Editor soundEditor = this.editor;
                soundEditor.putBoolean("soundSetting", isChecked);
                soundEditor.apply();
                break;
        }
    }
}
