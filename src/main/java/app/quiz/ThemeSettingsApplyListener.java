/*
 * Saves a theme dialog's settings in one batch when its confirm button is pressed. The three
 * switch states and the font seek bar value go into preferences, then Preferences.applyTheme runs,
 * an Activity context is recreated, and the dialog closes.
 */
package app.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import settings.Preferences;

public final class ThemeSettingsApplyListener implements View.OnClickListener {
    public final Context context;
    public final SwitchCompat autoThemeSwitch;
    public final Dialog dialog;
    public final SharedPreferences.Editor editor;
    public final SeekBar fontSeekBar;
    public final SwitchCompat followSystemSwitch;
    public final SwitchCompat themeSwitch;

    public ThemeSettingsApplyListener(SharedPreferences.Editor editor, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SeekBar seekBar, Context context, AlertDialog alertDialog) {
        this.editor = editor;
        this.followSystemSwitch = switchCompat;
        this.autoThemeSwitch = switchCompat2;
        this.themeSwitch = switchCompat3;
        this.fontSeekBar = seekBar;
        this.context = context;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.followSystemSwitch.isChecked();
        SharedPreferences.Editor editor = this.editor;
        editor.putBoolean("followSystemTheme", z);
        editor.putBoolean("autoThemeSetting", this.autoThemeSwitch.isChecked());
        editor.putBoolean("themeSetting", this.themeSwitch.isChecked());
        // Stored as a float, the same type FontSizeSeekListener writes under this key; progress 16
        // becomes 16.0.
        editor.putFloat("fontSizeSetting", (float) this.fontSeekBar.getProgress());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so reads of this file afterwards see the new settings.
        editor.apply();
        Preferences.applyTheme(this.context);
        Context context = this.context;
        // Only an Activity can be recreated to redraw with the new theme; other context types skip
        // this step.
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
        this.dialog.dismiss();
    }
}
