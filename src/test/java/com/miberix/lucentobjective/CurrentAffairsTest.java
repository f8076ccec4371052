package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Current affairs, driven as a user drives it, against the stand-in server (stubs/server), which
 * each run starts on a free port of 127.0.0.1: home's Current Affairs card, a year, a month, a
 * day, the daily quiz and its result; pull to refresh, the slow-network notice, no connection and
 * an unreachable server; a bookmark that the Bookmarks screen shows under "current".
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsTest {

    private static Process server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        server = Screens.startServer(port, "target/stub-server.log");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    @Before
    public void pointAppAtServer() {
        useServer(base(port));
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
    }

    /** Job 3: home's card, a year, a month, a day, the quiz (right, wrong, skipped) and its result. */
    @Test
    public void wholeChainFromHome() throws Exception {
        home home = Robolectric.buildActivity(home.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.recyclerView);
        tap(itemView(cards, 14));
        MainActivity years = (MainActivity) next(home);

        waitFor(() -> years.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(2, years.recyclerView.getAdapter().getItemCount());
        assertFalse(years.swipeRefreshLayout.isRefreshing());
        assertEquals("2025", text(itemView(years.recyclerView, 0), R.id.card_title));

        tap(itemView(years.recyclerView, 0));
        MonthActivity months = (MonthActivity) next(years);
        waitFor(() -> months.recyclerView.getAdapter() != null);
        assertFalse(months.swipeRefresh.isRefreshing());
        assertEquals(2, months.recyclerView.getAdapter().getItemCount());
        assertEquals("जनवरी", text(itemView(months.recyclerView, 0), R.id.title_text));

        tap(itemView(months.recyclerView, 0));
        DaysActivity days = (DaysActivity) next(months);
        waitFor(() -> days.recyclerView.getAdapter() != null);
        assertFalse(days.swipeRefresh.isRefreshing());
        assertEquals(2, days.recyclerView.getAdapter().getItemCount());
        assertEquals("5 - जनवरी", text(itemView(days.recyclerView, 0), R.id.item_text));

        tap(itemView(days.recyclerView, 0));
        DailyQuizActivity quiz = (DailyQuizActivity) next(days);
        waitFor(() -> quiz.questions != null);
        assertTrue(quiz.questionView.getText().toString().startsWith("Q_1. भारत का राष्ट्रीय पशु"));
        assertEquals("बाघ", quiz.optionBView.getText().toString());
        assertEquals(View.GONE, quiz.progressBar.getVisibility());

        // Next before an answer asks for one.
        tap(quiz.helpButton);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());

        // 1: right, 2: wrong, 3: skipped, 4-10: right. Answers of 5 January 2025: b c a b d c b a c b.
        tap(quiz.optionBRow);
        assertEquals(View.VISIBLE, quiz.feedbackLayout.getVisibility());
        assertFalse("an answered question is locked", quiz.optionARow.isClickable());
        tap(quiz.helpButton);
        assertEquals("2/10", quiz.getSupportActionBar().getTitle().toString());
        tap(quiz.optionARow);
        assertEquals("_", quiz.noteView.getText().toString());
        tap(quiz.helpButton);
        tap(quiz.nextButton);
        String right = "bdcbacb";
        for (int i = 0; i < right.length(); i++) {
            tap(option(quiz, right.charAt(i)));
            tap(quiz.helpButton);
        }
        assertTrue(quiz.isFinishing());
        QuizResultActivity result = (QuizResultActivity) next(quiz);

        assertEquals("Correct: 8", text(result, R.id.textScore));
        assertEquals("Incorrect: 1", text(result, R.id.textIncorrect));
        assertEquals("Unattempted: 1", text(result, R.id.textUnattempted));
        assertEquals(R.mipmap.marker, shadowOf(result.resultBadge.getBackground()).getCreatedFromResId());
        assertEquals(10, result.questions.size());

        // Review pager: question 1 right, question 2 wrong (a chosen, c right, no note).
        assertFalse(result.previousButton.isEnabled());
        assertTrue(text(result, R.id.textOption2).endsWith(" ✔"));
        tap(result.nextButton);
        assertTrue(text(result, R.id.qu1).startsWith("संयुक्त राष्ट्र"));
        assertTrue(text(result, R.id.textOption1).endsWith("(Your Answer) ✘"));
        assertTrue(text(result, R.id.textOption3).endsWith("न्यूयॉर्क ✔"));
        assertTrue(text(result, R.id.explanation).contains("न्यूयॉर्क"));
        tap(result.nextButton);
        tap(result.previousButton);
        assertTrue(text(result, R.id.qu1).startsWith("संयुक्त राष्ट्र"));

        SharedPreferences totals = result.getSharedPreferences(result.getString(R.string.performance_data), Context.MODE_PRIVATE);
        assertEquals(8, totals.getInt(result.getString(R.string.total_correct), -1));
        assertEquals(1, totals.getInt(result.getString(R.string.total_incorrect), -1));
        assertEquals(1, totals.getInt(result.getString(R.string.total_unattempted), -1));
    }

    /** Job 4a: the slow-network notice, the spinner that stops, and pull to refresh on each list. */
    @Test
    public void slowNetworkSpinnerAndPullToRefresh() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity years = controller.get();
        assertEquals("Internet is slow, please wait...", ShadowToast.getTextOfLatestToast());
        // The answer waits on the main thread, which the test has not let run yet.
        assertTrue(years.swipeRefreshLayout.isRefreshing());
        controller.start().resume().visible();
        waitFor(() -> !years.swipeRefreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, years.recyclerView.getVisibility());

        RecyclerView.Adapter before = years.recyclerView.getAdapter();
        pull(years.swipeRefreshLayout);
        waitFor(() -> years.recyclerView.getAdapter() != before && !years.swipeRefreshLayout.isRefreshing());
        assertEquals(2, years.recyclerView.getAdapter().getItemCount());

        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        tap(itemView(years.recyclerView, 1));
        MonthActivity months = (MonthActivity) next(years);
        waitFor(() -> months.recyclerView.getAdapter() != null && !months.swipeRefresh.isRefreshing());
        RecyclerView.Adapter monthsBefore = months.recyclerView.getAdapter();
        pull(months.swipeRefresh);
        waitFor(() -> months.recyclerView.getAdapter() != monthsBefore && !months.swipeRefresh.isRefreshing());
        assertEquals(1, months.recyclerView.getAdapter().getItemCount());

        tap(itemView(months.recyclerView, 0));
        DaysActivity days = (DaysActivity) next(months);
        waitFor(() -> days.recyclerView.getAdapter() != null && !days.swipeRefresh.isRefreshing());
        RecyclerView.Adapter daysBefore = days.recyclerView.getAdapter();
        pull(days.swipeRefresh);
        waitFor(() -> days.recyclerView.getAdapter() != daysBefore && !days.swipeRefresh.isRefreshing());
        assertEquals("10 - जनवरी", text(itemView(days.recyclerView, 0), R.id.item_text));
    }

    /** Job 4b: no connection, the connection coming back, an unreachable server. */
    @Test
    public void noInternetThenReconnectAndUnreachableServer() throws Exception {
        setNetwork(-1, 0);
        MainActivity years = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No Internet Connection. Please turn on the internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, years.recyclerView.getVisibility());
        assertFalse(years.swipeRefreshLayout.isRefreshing());

        // A quiz opened without a connection says so and closes.
        DailyQuizActivity quiz = Robolectric.buildActivity(DailyQuizActivity.class).setup().get();
        assertEquals("No Internet Connection. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());

        // The connection returns: the system's broadcast reaches the screen's receiver.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        years.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> years.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(2, years.recyclerView.getAdapter().getItemCount());
        assertFalse(years.swipeRefreshLayout.isRefreshing());

        // The server is down (nothing listens on the address).
        int dead = freePort();
        useServer(base(dead));
        MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !down.swipeRefreshLayout.isRefreshing());
        assertEquals("Failed to connect to server. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, down.recyclerView.getVisibility());
    }

    /** Job 5: a question bookmarked in the daily quiz shows on the Bookmarks screen of "current". */
    @Test
    public void bookmarkFromDailyQuizShowsUnderCurrent() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DaysActivity.class);
        open.putExtra("month_id", 3);
        open.putExtra("year_id", 2);
        open.putExtra("month_name", "जनवरी");
        DaysActivity days = Robolectric.buildActivity(DaysActivity.class, open).setup().get();
        waitFor(() -> days.recyclerView.getAdapter() != null);
        tap(itemView(days.recyclerView, 0));
        DailyQuizActivity quiz = (DailyQuizActivity) next(days);
        waitFor(() -> quiz.questions != null);

        tap(quiz.startButton);
        assertEquals("Bookmarked!", ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.startButton.isEnabled());

        Map<String, ?> saved = quiz.getSharedPreferences(quiz.getString(R.string.current_main), Context.MODE_PRIVATE).getAll();
        String key = null;
        for (String k : saved.keySet()) if (!k.contains("_Option")) key = k;
        assertNotNull(key);
        assertEquals("विश्व हिंदी दिवस कब मनाया जाता है?", saved.get(key));
        assertEquals("10 जनवरी", saved.get(key + "_OptionE"));
        assertEquals("पहला विश्व हिंदी सम्मेलन 10 जनवरी 1975 को नागपुर में हुआ था।", saved.get(key + "_OptionF"));

        // The list screens' menu opens Bookmarks with source "current".
        shadowOf(days).clickMenuItem(R.id.action_start_quiz);
        Activity list = next(days);
        assertEquals("current", list.getIntent().getStringExtra("source"));
        RecyclerView rows = list.findViewById(R.id.mainmenu);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("विश्व हिंदी दिवस कब मनाया जाता है?", text(itemView(rows, 0), R.id.problem));

        tap(itemView(rows, 0));
        Activity detail = next(list);
        assertTrue(text(detail, R.id.question).contains("विश्व हिंदी दिवस कब मनाया जाता है?"));
        assertTrue(text(detail, R.id.optionB_quiz).contains("10 जनवरी"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static View option(DailyQuizActivity quiz, char letter) {
        switch (letter) {
            case 'a': return quiz.optionARow;
            case 'b': return quiz.optionBRow;
            case 'c': return quiz.optionCRow;
            default: return quiz.optionDRow;
        }
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        pullDown(layout);
        assertTrue("the pull shows the spinner", layout.isRefreshing());
        idleFor(Duration.ofSeconds(1));
        // The layout asks its screen to refresh when the spinner's animation ends, in the
        // spinner view's onAnimationEnd; a device's drawing calls it, Robolectric's animation
        // runner does not, so the test makes that one call.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }
}
