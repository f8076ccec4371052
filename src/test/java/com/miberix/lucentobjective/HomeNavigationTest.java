/*
 * Drives home, the group screens, t_q_main, a quiz's back, the menus, the settings dialog and the
 * ad views through Robolectric, following each started intent to check its target class and
 * "source" extra. Each screen opened through the local open records its controller in opened, so
 * closeAndLightAgain can shut them down after each test and reset the night mode. tap, follow,
 * cards and menu build on each other: tap clicks a card and returns the started intent, follow
 * checks and opens it, cards repeats that for every card of a screen, and menu checks a menu
 * item's title and then the job it does.
 */
package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ScoreDialogFragment;
import settings.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home and the subject screens, driven as a user drives them: the cards, the group screens' parts,
 * t_q_main's Theory and Quiz cards, back and up, the exit dialog, the menus and the settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    /**
     * The store page address is expected in the share text, behind the rate, about and more-apps
     * items, and after "No" in the exit dialog.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.miberix.lucentobjective";

    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Retrofit fixes its answer thread once per class loader: start it as the current-affairs tests do. */
    @org.junit.Before
    public void retrofitAsOnADevice() {
        useServer(base(1));
    }

    /** Closes the screens of the test (a theme change recreates every live screen), then the default theme again. */
    @After
    public void closeAndLightAgain() {
        for (ActivityController<?> controller : opened) {
            // A controller whose activity is already destroyed is skipped and not taken through
            // the lifecycle again.
            if (controller.get().isDestroyed()) continue;
            try {
                // pause and stop throw for a screen that never resumed or has already finished;
                // catching that lets destroy still run.
                controller.pause().stop();
            } catch (RuntimeException notResumed) {
                // finished or never resumed
            }
            controller.destroy();
        }
        // Clearing the list keeps the next test from touching this test's controllers.
        opened.clear();
        // The settings test switches to the dark theme, and resetting the default night mode keeps
        // that from carrying into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /** {@link Screens#open}, keeping the controller for {@link #closeAndLightAgain}. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Building with the given intent lets a test pass on the exact intent a previous screen
        // started, extras included.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        // setup takes the activity through create, start, resume and visible, so its lists and
        // menus exist before the test looks at them.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Taps card {@code position} ({@link Screens#clickRow}, no idle before) and returns the intent the screen started. */
    static Intent tap(Activity screen, int position) {
        clickRow(listOf(screen, Screens::list), position);
        // getNextStartedActivity takes the intent off the queue, so a later call only sees intents
        // started after this tap.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(screen.getClass().getSimpleName() + " card " + position + " started nothing", started);
        return started;
    }

    /** Checks that {@code started} opens {@code cls} (with {@code source}, when not null) and opens it. */
    static Activity follow(Intent started, Class<? extends Activity> cls, String source) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // With source null this expects no "source" extra at all, because getStringExtra returns
        // null when the extra is missing.
        assertEquals(source, started.getStringExtra("source"));
        Activity next = open(cls, started);
        // q_b_activity closes at once while its section has no bookmarks.
        assertTrue(cls.getSimpleName() + " opens", !next.isFinishing() || cls == q_b_activity.class);
        return next;
    }

    /** Taps each card of {@code screen} in turn: card i must open targets[i] with sources[i]. */
    static void cards(Activity screen, Class<?>[] targets, String[] sources) {
        // The card count must match, so an added or dropped card fails here instead of shifting
        // every later target by one.
        assertEquals(targets.length, list(screen.getWindow().getDecorView()).getAdapter().getItemCount());
        for (int i = 0; i < targets.length; i++) {
            // A null sources array means every card is expected to carry no source.
            follow(tap(screen, i), targets[i].asSubclass(Activity.class), sources == null ? null : sources[i]);
        }
    }

    /** The menu item's job: "share", "chart", an address (ACTION_VIEW) or a screen (+ source). */
    static void menu(Activity screen, int id, Object job, String source) {
        // where prefixes each failure message with the screen and the item's resource name, so a
        // broken item is named.
        String where = screen.getClass().getSimpleName() + " item " + screen.getResources().getResourceEntryName(id);
        MenuItem shown = item(screen.getWindow().getDecorView(), id);
        assertNotNull(where + " in the menu", shown);
        // Its title says the job in the words every menu uses for it.
        String title = "chart".equals(job) ? "Score chart" : "share".equals(job) ? "Share app" : job instanceof Class ? "Bookmarks" : null;
        if (title != null) assertEquals(where, title, shown.getTitle().toString());
        shadowOf(screen).clickMenuItem(id);
        idle();
        // The chart opens a dialog fragment tagged "ChartDialog" and starts no activity, so it is
        // checked, dismissed and returned from before the intent queue is read.
        if ("chart".equals(job)) {
            Fragment chart = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag("ChartDialog");
            assertTrue(where, chart instanceof ScoreDialogFragment);
            assertTrue(where, ((ScoreDialogFragment) chart).getDialog().isShowing());
            ((ScoreDialogFragment) chart).dismiss();
            idle();
            return;
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(where + " started nothing", started);
        if ("share".equals(job)) {
            // Share goes through a chooser whose EXTRA_INTENT is a plain-text SEND.
            assertEquals(where, Intent.ACTION_CHOOSER, started.getAction());
            Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // The shared text must hold both the store page and the app's name.
            assertTrue(where, send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
            assertTrue(where, send.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.app_name)));
        } else if (job instanceof String) {
            assertEquals(where, Intent.ACTION_VIEW, started.getAction());
            assertEquals(where, job, started.getDataString());
        } else {
            follow(started, ((Class<?>) job).asSubclass(Activity.class), source);
        }
    }

    /** The item {@code id} of the screen's toolbar menu. */
    static MenuItem item(View view, int id) {
        Toolbar bar = menuBar(view);
        // menuBar may give null, in which case item returns null and menu's assertNotNull reports
        // the missing item.
        return bar == null ? null : bar.getMenu().findItem(id);
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        home home = open(home.class, null);
        // There are sixteen cards. Seven of them open t_q_main and are told apart only by their
        // source; the rest carry none.
        cards(home, new Class<?>[]{history_main.class, geo_main.class, science_main.class, t_q_main.class,
                        t_q_main.class, t_q_main.class, t_q_main.class, t_q_main.class, t_q_main.class, t_q_main.class,
                        hindi_main.class, math_three_main.class, reasoning_main.class, english_main.class,
                        MainActivity.class, q_b_main.class},
                new String[]{null, null, null, "polity", "env", "economy", "culture", "sports", "computer", "vividh",
                        null, null, null, null, null, null});
    }

    @Test
    public void groupScreensOpenTheirParts() {
        // History's four parts all open t_q_main, each with its own category as source.
        cards(open(history_main.class, null), new Class<?>[]{t_q_main.class, t_q_main.class, t_q_main.class, t_q_main.class},
                new String[]{"ancient_history", "medieval_history", "modern_history", "world_history"});
        cards(open(geo_main.class, null), new Class<?>[]{t_q_main.class, t_q_main.class, t_q_main.class},
                new String[]{"in_geo", "world_geo", "basic_geo"});
        cards(open(science_main.class, null), new Class<?>[]{t_q_main.class, t_q_main.class, t_q_main.class},
                new String[]{"physics", "chemistry", "bio"});
        // The second-level group screens open their part screens directly and pass no source.
        cards(open(polity_main.class, null), new Class<?>[]{polity_one_main.class, polity_two_main.class, polity_three_main.class}, null);
        cards(open(eco_main.class, null), new Class<?>[]{eco_one_main.class, eco_two_main.class}, null);
        cards(open(hindi_main.class, null), new Class<?>[]{hindi_one_main.class, hindi_two_main.class}, null);
        cards(open(bio_main.class, null), new Class<?>[]{bio_one_main.class, bio_two_main.class}, null);
        cards(open(in_geo_main.class, null), new Class<?>[]{in_geo_one_main.class, in_geo_two_main.class}, null);
        cards(open(world_geo_main.class, null), new Class<?>[]{world_geo_one_main.class, world_geo_two_main.class}, null);
        cards(open(chemistry_main.class, null), new Class<?>[]{chemistry_one_main.class, chemistry_two_main.class}, null);
    }

    @Test
    public void categoryTheoryAndQuizCards() {
        // categories and quizLists are parallel arrays: the Quiz card for categories[i] must open
        // quizLists[i], so index 10, "env", pairs with env_main.
        String[] categories = {"ancient_history", "medieval_history", "modern_history", "world_history", "in_geo",
                "world_geo", "basic_geo", "physics", "chemistry", "bio", "env", "economy", "culture", "sports",
                "computer", "vividh", "polity"};
        Class<?>[] quizLists = {ancient_main.class, medieval_main.class, modern_main.class, world_his_main.class,
                in_geo_main.class, world_geo_main.class, basic_geo_main.class, physics_main.class, chemistry_main.class,
                bio_main.class, env_main.class, eco_main.class, culture_main.class, sports_main.class,
                computer_quiz_main.class, vividh_main.class, polity_main.class};
        for (int i = 0; i < categories.length; i++) {
            t_q_main screen = open(t_q_main.class, source(categories[i]));
            RecyclerView list = list(screen.getWindow().getDecorView());
            // Every category screen has exactly two cards, Theory first and Quiz second.
            assertEquals(2, list.getAdapter().getItemCount());
            TextView theory = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_title);
            assertTrue(categories[i], theory.getText().toString().contains("Theory"));
            // The Theory card passes the category on to t_level as its source, while the Quiz card
            // passes none.
            follow(tap(screen, 0), t_level.class, categories[i]);
            follow(tap(screen, 1), quizLists[i].asSubclass(Activity.class), null);
        }
    }

    @Test
    public void backAndUpAndTheExitDialog() {
        // Back on home asks before leaving: "No" closes the dialog (and opens the store page).
        home home = open(home.class, null);
        // Back is called directly on the activity, and idle lets the dialog it shows come up.
        home.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        idle();
        assertFalse(exit.isShowing());
        // Besides closing the dialog, "No" starts a view of the store page while home stays open.
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        // The up arrow shows the same dialog; "Yes" leaves the app.
        shadowOf(home).clickMenuItem(android.R.id.home);
        idle();
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(exit.isShowing());
        // "Yes" closes the dialog and finishes home.
        assertTrue(home.isFinishing());

        // Each group screen: back and up go where its code says.
        Object[][] backs = {
                {history_main.class, home.class, null}, {geo_main.class, home.class, null},
                {science_main.class, home.class, null}, {hindi_main.class, home.class, null},
                {polity_main.class, t_q_main.class, "polity"}, {eco_main.class, t_q_main.class, "economy"},
                {bio_main.class, t_q_main.class, "bio"}, {chemistry_main.class, t_q_main.class, "chemistry"},
                {in_geo_main.class, t_q_main.class, "in_geo"}, {world_geo_main.class, t_q_main.class, "world_geo"}};
        // Both back and up are checked against the same row, so the two must lead to the same
        // place.
        for (Object[] back : backs) {
            Activity screen = open(((Class<?>) back[0]).asSubclass(Activity.class), null);
            screen.onBackPressed();
            Intent left = shadowOf(screen).getNextStartedActivity();
            if (back[1] == home.class) {
                // The group screen closes, and the home below is reused rather than stacked.
                assertTrue(screen.isFinishing());
                // Masking with the flag isolates CLEAR_TOP from any other flags the intent
                // carries.
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, left.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            follow(left, ((Class<?>) back[1]).asSubclass(Activity.class), (String) back[2]);
            // A fresh screen is opened because back already finished the first one; up is then
            // checked on it against the same expectation.
            screen = open(((Class<?>) back[0]).asSubclass(Activity.class), null);
            shadowOf(screen).clickMenuItem(android.R.id.home);
            follow(shadowOf(screen).getNextStartedActivity(), ((Class<?>) back[1]).asSubclass(Activity.class), (String) back[2]);
        }
        // t_q_main has no back of its own: back and up close it, back to the screen that opened it.
        t_q_main category = open(t_q_main.class, source("polity"));
        // Up on t_q_main starts nothing and just finishes the screen.
        shadowOf(category).clickMenuItem(android.R.id.home);
        assertTrue(category.isFinishing());
        // A quiz's back opens its level list and closes the quiz.
        basic_geo_quiz quiz = scrolledQuiz(basic_geo_main.class, basic_geo_level.class, basic_geo_quiz.class, 0, 0);
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        // A quiz's back starts its level list with no source.
        follow(shadowOf(quiz).getNextStartedActivity(), basic_geo_level.class, null);
    }

    @Test
    public void menusDoTheirJobs() {
        // These are the addresses the feedback and privacy items must open, compared with the
        // intent's data string.
        String feedback = "https://example.com/feedback";
        String privacy = "https://example.com/privacy";
        Activity home = open(home.class, null);
        // The same four jobs appear under different item ids on different screens, and each
        // bookmarks-like item passes the screen's subject as its source.
        menu(home, R.id.action_feedback, feedback, null);
        menu(home, R.id.action_bookmarks_main, q_b_main.class, null);
        menu(home, R.id.action_share, "share", null);
        menu(home, R.id.action_chart, "chart", null);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(history_main.class, in_geo_main.class)) {
            Activity screen = open(cls, null);
            menu(screen, R.id.action_feedback, feedback, null);
            // history_main's bookmarks item passes "history", while in_geo_main's passes "geo".
            menu(screen, R.id.action_bookmarks_main, q_b_activity.class, cls == history_main.class ? "history" : "geo");
            menu(screen, R.id.action_share, "share", null);
            menu(screen, R.id.action_chart, "chart", null);
        }
        Activity polity = open(polity_main.class, null);
        menu(polity, R.id.action_rate, STORE, null);
        menu(polity, R.id.action_question_bank, q_b_activity.class, "polity");
        menu(polity, R.id.action_share, "share", null);
        menu(polity, R.id.action_score, "chart", null);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(geo_main.class, hindi_main.class)) {
            Activity screen = open(cls, null);
            menu(screen, R.id.action_about, STORE, null);
            // geo_main's item passes "geo", while hindi_main's passes "hindi".
            menu(screen, R.id.action_query, q_b_activity.class, cls == geo_main.class ? "geo" : "hindi");
            menu(screen, R.id.action_share, "share", null);
            menu(screen, R.id.action_score, "chart", null);
        }
        Activity science = open(science_main.class, null);
        menu(science, R.id.action_rate, STORE, null);
        menu(science, R.id.action_Audioquiz, q_b_activity.class, "science");
        menu(science, R.id.action_share, "share", null);
        menu(science, R.id.action_score, "chart", null);
        Activity eco = open(eco_main.class, null);
        menu(eco, R.id.rateMenu, STORE, null);
        menu(eco, R.id.historyMenu, q_b_activity.class, "eco");
        menu(eco, R.id.shareMenu, "share", null);
        menu(eco, R.id.clearResultsChartMenu, "chart", null);
        Activity worldGeo = open(world_geo_main.class, null);
        menu(worldGeo, R.id.menu_more_apps, STORE, null);
        menu(worldGeo, R.id.menu_bookmark, q_b_activity.class, "geo");
        menu(worldGeo, R.id.action_share, "share", null);
        menu(worldGeo, R.id.action_score, "chart", null);
        // Bio and chemistry share one set of item ids, and both open the science bookmarks.
        for (Class<? extends Activity> cls : java.util.Arrays.asList(bio_main.class, chemistry_main.class)) {
            Activity screen = open(cls, null);
            menu(screen, R.id.menu_item1, "https://www.youtube.com/", null);
            menu(screen, R.id.menu_item2, q_b_activity.class, "science");
            menu(screen, R.id.menu_item4, "share", null);
            menu(screen, R.id.menu_item5, "chart", null);
        }
        Activity category = open(t_q_main.class, source("sports"));
        // Of the menu it shares, a screen shows only the items that it handles.
        menuShows(category, new Integer[0], R.id.action_settings, R.id.action_vote, R.id.action_history, R.id.action_score);
        menu(category, R.id.action_settings, privacy, null);
        menu(category, R.id.action_history, q_b_activity.class, "history");
        menu(category, R.id.action_vote, "share", null);
        menu(category, R.id.action_score, "chart", null);
    }

    @Test
    public void settingsDialogSavesAndApplies() {
        home home = open(home.class, null);
        // Theme settings is visible on home only.
        assertTrue(item(home.getWindow().getDecorView(), R.id.action_theme_settings).isVisible());
        // The other screens of this menu hide it.
        assertFalse(item(open(history_main.class, null).getWindow().getDecorView(), R.id.action_theme_settings).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_theme_settings);
        idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        SwitchCompat follow = settings.findViewById(R.id.settings_follow_system);
        SwitchCompat dark = settings.findViewById(R.id.settings_dark_theme);
        SeekBar font = settings.findViewById(R.id.settings_font_size);
        TextView label = settings.findViewById(R.id.settings_font_label);
        SwitchCompat speech = settings.findViewById(R.id.settings_speech);
        SwitchCompat sound = settings.findViewById(R.id.settings_sound);
        // A new user: light theme, font 18, speech and sound on.
        assertFalse(follow.isChecked() || dark.isChecked());
        // A new user's font size is 18, shown in the label under the seek bar.
        assertEquals("Font Size: 18", label.getText().toString());
        assertTrue(speech.isChecked() && sound.isChecked());

        follow.performClick();
        dark.performClick();
        assertTrue(dark.isChecked());
        // Turning dark on turns follow-system off, so only one theme switch is on at a time.
        assertFalse("one theme switch at a time", follow.isChecked());
        font.setProgress(24);
        // The label follows the seek bar at once, before anything is saved.
        assertEquals("Font Size: 24", label.getText().toString());
        speech.performClick();
        sound.performClick();
        // The quiz screens read these at once.
        assertFalse(Preferences.isSpeechEnabled(home));
        assertFalse(Preferences.isSoundEnabled(home));
        settings.findViewById(R.id.settings_save).performClick();
        idle();
        assertFalse(settings.isShowing());
        // Save closes the dialog, applies the dark night mode and stores the font size of 24.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(24f, Preferences.getTextSize(home), 0f);

        // The app starts again: splash applies the saved theme, the dialog shows the saved
        // settings, and the screens that read the font size use it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        open(splash.class, null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        home = open(home.class, null);
        shadowOf(home).clickMenuItem(R.id.action_theme_settings);
        idle();
        settings = ShadowDialog.getLatestDialog();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.settings_dark_theme)).isChecked());
        assertEquals(24, ((SeekBar) settings.findViewById(R.id.settings_font_size)).getProgress());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.settings_speech)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.settings_sound)).isChecked());
        // ResultActivity is opened with an empty intent just to read the font size it applies.
        ResultActivity result = open(ResultActivity.class, new Intent());
        // getTextSize returns pixels, so the expected value is 24 sp times scaledDensity; at a
        // scaledDensity of 2.0 that would be 48 px.
        assertEquals(24f * result.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) result.findViewById(R.id.questionView)).getTextSize(), 0.01f);
        // In the dark theme a quiz draws its question in a light colour.
        Activity quiz = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0);
        // A luminance above 0.5 means a light colour, which is readable on the dark background.
        assertTrue(Color.luminance(((TextView) quiz.findViewById(R.id.quiz_question)).getCurrentTextColor()) > 0.5f);
    }

    /** Consent and ads start with home; a screen's banner asks the stand-in, gets no fill and hides its box. */
    @Test
    public void consentAndBannersThroughTheStandIns() {
        home screen = open(home.class, null);
        // Home starts consent and ads without finishing itself.
        assertFalse(screen.isFinishing());
        // Home's banner takes its size and unit from the layout.
        com.google.android.gms.ads.AdView banner = screen.findViewById(R.id.adView);
        // AdSize.BANNER is compared by identity because the layout's size should resolve to that
        // constant.
        assertSame(com.google.android.gms.ads.AdSize.BANNER, banner.getAdSize());
        assertEquals(screen.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        Activity history = open(history_main.class, null);
        ViewGroup box = history.findViewById(R.id.adView);
        // History's adView id names a container that holds the AdView as its first child, and that
        // container ends up GONE.
        assertTrue(box.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, box.getVisibility());
    }
}
