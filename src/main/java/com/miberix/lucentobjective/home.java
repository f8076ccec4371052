/*
 * Builds the top-level subject menu. A two-column grid of cards is fed by three parallel static
 * arrays, and the toolbar options open feedback, bookmarks, sharing, a score chart or the settings
 * dialog. The banner is a plain AdView that onCreate loads directly. Back and up both go to
 * onBackPressed, which does not leave the screen but shows an exit dialog on the single Dialog
 * created in onCreate. The settings dialog gives one SharedPreferences editor to all of its
 * listeners, so their edits go into the same pending batch.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.CardAdapter;
import app.quiz.FontSizeSeekListener;
import app.quiz.HomeDialogListener;
import app.quiz.MenuItems;
import app.quiz.MenuNavigator;
import app.quiz.PrefToggleListener;
import app.quiz.ScoreDialogFragment;
import app.quiz.SpanSizeMenuLookup;
import app.quiz.SwitchToggleListener;
import app.quiz.ThemeSettingsApplyListener;

import app.tasks.DeferredScreenTask;

import settings.Preferences;

import share.AppShareHelper;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class home extends AppCompatActivity {

    /**
     * Sixteen titles, matched by position with the sixteen entries of subjectSubtitles and
     * subjectIcons, so adding or removing a subject means changing all three arrays at the same
     * index.
     */
    public static final String[] subjectTitles = {"इतिहास ✔", "भूगोल ✔", "विज्ञान ✔"
            , "संविधान ✔", "पर्यावरण", "अर्थव्यवस्था ✔", "कला/संस्कृति ✔", "खेल ✔"
            , "कंप्यूटर ✔", "विविध ✔", "हिन्दी ✔", "मैथ ✔", "रीजनिंग ✔",
            "अंग्रेजी ✔", "करेंट अफेयर्स ✔", "बुकमार्क्स ✔"
    };

    /**
     * Every subtitle is a single space except index 14, which belongs to the current-affairs card.
     */
    public static final String[] subjectSubtitles = {" ", " ", " ", " ", " ", " ", " ", " ", " ",
            " ", " ", " ", " ", " ", "🕐🕝", " "
    };

    public static final int[] subjectIcons = {R.mipmap.history, R.mipmap.geo, R.mipmap.science,
            R.mipmap.polity, R.mipmap.ecology, R.mipmap.economy
            , R.mipmap.culture, R.mipmap.sports,
            R.mipmap.computer, R.mipmap.legal, R.mipmap.hindi, R.mipmap.math,
            R.mipmap.reasoning, R.mipmap.english, R.mipmap.current_affairs, R.mipmap.bookmarks
    };
    /**
     * Created once in onCreate and reused by every back press, so onBackPressed depends on
     * onCreate having run first.
     */
    public Dialog dialog;

    /**
     * Activity created, display the layout.
     * Sets up Ad banner
     * Creates Toolbar
     * Sets up CardAdapter with subject names
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_layout);

        // Hide top status bar.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        dialog = new Dialog(this);

        // Toolbar creation
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Toolbar at top with up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.enableHomeUp(actionBar, true);
        }

        // Load a banner ad.
        AdView mAdView = findViewById(R.id.adView);
        // The banner here is a plain AdView loaded directly, so the lifecycle methods below look
        // it up by id instead of going through an AdHelper.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A Handler built with no looper binds to this thread's looper, so the posted task runs
        // only after onCreate has returned and the current message has finished.
        Handler handler = new Handler();
        handler.post(new DeferredScreenTask(this, 18));

        // Create RecyclerView CardAdapter
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new SpanSizeMenuLookup(6));
        recyclerView.setLayoutManager(layoutManager);

        // The cards take their titles, icons and subtitles from the static arrays above, and
        // clicks go to a MenuNavigator that is given this activity.
        recyclerView.setAdapter(new CardAdapter(subjectTitles, subjectIcons, subjectSubtitles, new MenuNavigator(this, 7)));
    }

    /**
     * Handles toolbar item clicks: feedback, share, bookmarks, chart, etc.
     */
    @Override
    // Click events for toolbar menu - feedback, share, bookmarks
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        final int id = item.getItemId();

        // Branches that build an intent fall through to the shared startActivity below; branches
        // that act on their own return true early, and unknown ids go to super.
        if (id == R.id.action_feedback) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.google_sheets_link)));
        } else if (id == R.id.action_bookmarks_main) {
            intent = new Intent(getApplicationContext(), q_b_main.class);
        } else if (id == R.id.action_share) {
            AppShareHelper.shareApp(this);
            return true;

        }  else if (id == R.id.action_chart) {
        new ScoreDialogFragment().show(getSupportFragmentManager(), "ChartDialog");
            return true;

        } else if (id == R.id.action_theme_settings) {
            showSettingsDialog();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    /**
     * So that when the upbutton is pressed it calls onBackPressed()
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles back press to show custom exit dialog.
     */
    @Override
    public final void onBackPressed() {
        // The content view is set again on each press and the yes and no views are found fresh in
        // the same Dialog; super is not called, so this method by itself does not finish the
        // activity.
        dialog.setContentView(R.layout.exit_edialog);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        // A transparent window background lets only the custom layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both buttons share HomeDialogListener and are told apart by the second argument: 0 for
        // yes, 1 for no.
        yes.setOnClickListener(new HomeDialogListener(this, 0));
        no.setOnClickListener(new HomeDialogListener(this, 1));

        dialog.show();
    }

    /**
     * Initialize the contents of the Activity's standard options menu
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Theme settings is passed here in addition to the four ids the section screens use.
        MenuItems.showOnly(menu, R.id.action_feedback, R.id.action_bookmarks_main, R.id.action_share, R.id.action_chart, R.id.action_theme_settings);
        return true;
    }

    /**
     * The settings dialog: the theme switches (at most one on), the font size, speech and sound.
     * It shows the saved settings; the speech and sound switches save at once, and Save writes
     * the theme and font size, applies the theme and recreates this screen.
     */
    public final void showSettingsDialog() {
        SharedPreferences prefs = Preferences.get(this);
        // One editor is shared by the seek bar, speech, sound and save listeners, so their put
        // calls land in the same pending batch.
        SharedPreferences.Editor editor = prefs.edit();
        View view = getLayoutInflater().inflate(R.layout.dialog_settings, null);
        AlertDialog settingsDialog = new AlertDialog.Builder(this).setView(view).create();

        SwitchCompat followSystem = view.findViewById(R.id.settings_follow_system);
        SwitchCompat autoTheme = view.findViewById(R.id.settings_auto_theme);
        SwitchCompat darkTheme = view.findViewById(R.id.settings_dark_theme);
        // The checked states are set before the listeners are attached, so loading the saved
        // values does not fire the switch toggles.
        followSystem.setChecked(prefs.getBoolean(Preferences.KEY_FOLLOW_SYSTEM, false));
        autoTheme.setChecked(prefs.getBoolean(Preferences.KEY_AUTO_THEME, false));
        darkTheme.setChecked(prefs.getBoolean(Preferences.KEY_THEME, false));
        // Each switch's listener gets the other two switches, and 0, 1 or 2 marks which switch it
        // belongs to.
        followSystem.setOnCheckedChangeListener(new SwitchToggleListener(autoTheme, darkTheme, 0));
        autoTheme.setOnCheckedChangeListener(new SwitchToggleListener(followSystem, darkTheme, 1));
        darkTheme.setOnCheckedChangeListener(new SwitchToggleListener(followSystem, autoTheme, 2));

        SeekBar fontSize = view.findViewById(R.id.settings_font_size);
        // The listener is attached before setProgress, so the programmatic change reaches it: a
        // saved size of 20 moves the bar to 20 and passes through the listener, but a saved value
        // equal to the bar's current progress fires no callback.
        fontSize.setOnSeekBarChangeListener(new FontSizeSeekListener((TextView) view.findViewById(R.id.settings_font_label), editor));
        // The cast drops any fraction, e.g. 18.5 becomes 18.
        fontSize.setProgress((int) Preferences.getTextSize(this));

        SwitchCompat speech = view.findViewById(R.id.settings_speech);
        SwitchCompat sound = view.findViewById(R.id.settings_sound);
        speech.setChecked(Preferences.isSpeechEnabled(this));
        sound.setChecked(Preferences.isSoundEnabled(this));
        speech.setOnCheckedChangeListener(new PrefToggleListener(editor, 0));
        sound.setOnCheckedChangeListener(new PrefToggleListener(editor, 1));

        // Save gets the live controls rather than values copied here, so it sees their state at
        // click time.
        view.findViewById(R.id.settings_save).setOnClickListener(new ThemeSettingsApplyListener(editor,
                followSystem, autoTheme, darkTheme, fontSize, this, settingsDialog));
        settingsDialog.show();
    }

    /**
     * If the Activity is destroyed, the Adview resources are freed up
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();
        // The AdView is found by id again in each callback, and the null check covers a layout
        // without that view.
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * If the Activity is paused, you pause the Adview
     */
    @Override
    public final void onPause() {
        super.onPause();
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * If the Activity is resumed, you resume the Adview
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
