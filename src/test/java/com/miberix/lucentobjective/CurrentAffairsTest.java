package com.miberix.lucentobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.quiz.RetrofitClient;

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
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stand-in server did not start, see target/stub-server.log");
                }
                Thread.sleep(200);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    @Before
    public void pointAppAtServer() {
        useServer("http://127.0.0.1:" + port + "/Current_Affairs/api/");
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
    }

    /** Job 3: home's card, a year, a month, a day, the quiz (right, wrong, skipped) and its result. */
    @Test
    public void wholeChainFromHome() throws Exception {
        home home = Robolectric.buildActivity(home.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.recyclerView);
        tap(row(cards, 14));
        MainActivity years = (MainActivity) next(home);

        waitFor(() -> years.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(2, years.recyclerView.getAdapter().getItemCount());
        assertFalse(years.swipeRefreshLayout.isRefreshing());
        assertEquals("2025", text(row(years.recyclerView, 0), R.id.card_title));

        tap(row(years.recyclerView, 0));
        MonthActivity months = (MonthActivity) next(years);
        waitFor(() -> months.recyclerView.getAdapter() != null);
        assertFalse(months.swipeRefresh.isRefreshing());
        assertEquals(2, months.recyclerView.getAdapter().getItemCount());
        assertEquals("जनवरी", text(row(months.recyclerView, 0), R.id.title_text));

        tap(row(months.recyclerView, 0));
        DaysActivity days = (DaysActivity) next(months);
        waitFor(() -> days.recyclerView.getAdapter() != null);
        assertFalse(days.swipeRefresh.isRefreshing());
        assertEquals(2, days.recyclerView.getAdapter().getItemCount());
        assertEquals("5 - जनवरी", text(row(days.recyclerView, 0), R.id.item_text));

        tap(row(days.recyclerView, 0));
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
        tap(row(years.recyclerView, 1));
        MonthActivity months = (MonthActivity) next(years);
        waitFor(() -> months.recyclerView.getAdapter() != null && !months.swipeRefresh.isRefreshing());
        RecyclerView.Adapter monthsBefore = months.recyclerView.getAdapter();
        pull(months.swipeRefresh);
        waitFor(() -> months.recyclerView.getAdapter() != monthsBefore && !months.swipeRefresh.isRefreshing());
        assertEquals(1, months.recyclerView.getAdapter().getItemCount());

        tap(row(months.recyclerView, 0));
        DaysActivity days = (DaysActivity) next(months);
        waitFor(() -> days.recyclerView.getAdapter() != null && !days.swipeRefresh.isRefreshing());
        RecyclerView.Adapter daysBefore = days.recyclerView.getAdapter();
        pull(days.swipeRefresh);
        waitFor(() -> days.recyclerView.getAdapter() != daysBefore && !days.swipeRefresh.isRefreshing());
        assertEquals("10 - जनवरी", text(row(days.recyclerView, 0), R.id.item_text));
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
        int dead;
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            dead = s.getLocalPort();
        }
        useServer("http://127.0.0.1:" + dead + "/Current_Affairs/api/");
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
        tap(row(days.recyclerView, 0));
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
        assertEquals("विश्व हिंदी दिवस कब मनाया जाता है?", text(row(rows, 0), R.id.problem));

        tap(row(rows, 0));
        Activity detail = next(list);
        assertTrue(text(detail, R.id.question).contains("विश्व हिंदी दिवस कब मनाया जाता है?"));
        assertTrue(text(detail, R.id.optionB_quiz).contains("10 जनवरी"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    static void useServer(String base) {
        System.setProperty("api.base.url", base);
        RetrofitClient.retrofit = null;
        // On a device (java.vm.name "Dalvik") Retrofit delivers answers on the main thread; the
        // test JVM names itself otherwise, so it is named as a device while Retrofit starts.
        String vm = System.getProperty("java.vm.name");
        okhttp3.internal.platform.Platform.get();
        System.setProperty("java.vm.name", "Dalvik");
        try {
            RetrofitClient.getRetrofit();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** type -1: no active network. */
    private static void setNetwork(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(50);
        }
    }

    /** The activity that the screen started last, created as the system would. */
    private static Activity next(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A tap reaches only what a user could tap. */
    private static void tap(View view) {
        assertTrue("not tappable", view.isEnabled() && view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View option(DailyQuizActivity quiz, char letter) {
        switch (letter) {
            case 'a': return quiz.optionARow;
            case 'b': return quiz.optionBRow;
            case 'c': return quiz.optionCRow;
            default: return quiz.optionDRow;
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue("the pull shows the spinner", layout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
