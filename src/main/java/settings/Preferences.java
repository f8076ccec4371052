package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's settings, all in the SharedPreferences file "settings": speech ("ttsSetting"), sound
 * effects ("soundSetting"), font size ("fontSizeSetting", a float) and the theme
 * ("themeSetting", "autoThemeSetting", "followSystemTheme"), under the keys the settings
 * listeners (PrefToggleListener, FontSizeSeekListener, ThemeSettingsApplyListener) write.
 * Speech and sound are on until the user turns them off. Several names do the same job; each
 * setting has one getter and one setter body that the other names call.
 */
public final class Preferences {

    /** Name of the SharedPreferences file that holds the settings. */
    public static final String FILE = "settings";

    public static final String KEY_SPEECH = "ttsSetting";
    public static final String KEY_SOUND = "soundSetting";
    public static final String KEY_FONT_SIZE = "fontSizeSetting";
    public static final String KEY_THEME = "themeSetting";
    public static final String KEY_AUTO_THEME = "autoThemeSetting";
    public static final String KEY_FOLLOW_SYSTEM = "followSystemTheme";

    /** Text size (sp) until the user moves the font-size slider. */
    public static final float DEFAULT_FONT_SIZE = 18f;

    private Preferences() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    // ---- Speech (the question and options read aloud) -----------------------------------------

    public static boolean isSpeechEnabled(Context context) {
        return get(context).getBoolean(KEY_SPEECH, true);
    }

    public static void setSpeechEnabled(Context context, boolean enabled) {
        get(context).edit().putBoolean(KEY_SPEECH, enabled).apply();
    }

    public static boolean isTtsEnabled(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isAutoSpeakEnabled(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isSpeakerEnabled(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isSpeakerOn(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isPlayTtsEnabled(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isTtsOn(Context context) {
        return isSpeechEnabled(context);
    }

    public static boolean isVoiceReadingEnabled(Context context) {
        return isSpeechEnabled(context);
    }

    public static void setTtsEnabled(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    public static void setSpeakerEnabled(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    public static void setSpeakerOn(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    public static void setPlayTtsEnabled(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    public static void setTtsOn(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    public static void setVoiceReadingEnabled(Context context, boolean enabled) {
        setSpeechEnabled(context, enabled);
    }

    // ---- Sound effects (the right/wrong answer tones) -----------------------------------------

    public static boolean isSoundEnabled(Context context) {
        return get(context).getBoolean(KEY_SOUND, true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        get(context).edit().putBoolean(KEY_SOUND, enabled).apply();
    }

    public static boolean isSoundOn(Context context) {
        return isSoundEnabled(context);
    }

    public static boolean isEffectsEnabled(Context context) {
        return isSoundEnabled(context);
    }

    public static boolean isSfxEnabled(Context context) {
        return isSoundEnabled(context);
    }

    public static boolean isSoundEffectsEnabled(Context context) {
        return isSoundEnabled(context);
    }

    public static void setSoundOn(Context context, boolean enabled) {
        setSoundEnabled(context, enabled);
    }

    public static void setEffectsEnabled(Context context, boolean enabled) {
        setSoundEnabled(context, enabled);
    }

    public static void setSfxEnabled(Context context, boolean enabled) {
        setSoundEnabled(context, enabled);
    }

    public static void setSoundEffectsEnabled(Context context, boolean enabled) {
        setSoundEnabled(context, enabled);
    }

    // ---- Font size ----------------------------------------------------------------------------

    /** Text size in sp for the question and answer views. */
    public static float getTextSize(Context context) {
        return get(context).getFloat(KEY_FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    public static float getFontSize(Context context) {
        return getTextSize(context);
    }

    // ---- Theme --------------------------------------------------------------------------------

    /**
     * Sets the app's night mode from the theme settings: follow the system when
     * "followSystemTheme" is on, else by the time of day when "autoThemeSetting" is on, else dark
     * when "themeSetting" is on and light when it is off.
     */
    public static void applyTheme(Context context) {
        SharedPreferences prefs = get(context);
        int mode;
        if (prefs.getBoolean(KEY_FOLLOW_SYSTEM, false)) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if (prefs.getBoolean(KEY_AUTO_THEME, false)) {
            mode = AppCompatDelegate.MODE_NIGHT_AUTO_TIME;
        } else if (prefs.getBoolean(KEY_THEME, false)) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /** Applies the theme settings again (splash calls it every minute). */
    public static void refresh(Context context) {
        applyTheme(context);
    }
}
