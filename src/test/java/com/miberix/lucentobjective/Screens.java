package com.miberix.lucentobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.RetrofitClient;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The small driver the tests share: the main looper, opening screens and following the screens
 * they start, the lists and their rows, clicks and texts, the topic quizzes' own views, and the
 * stand-in server with the network the app sees. Where tests drive a screen differently (a list
 * laid out as a phone screen or left to lay itself out after a scroll, a tap that only an enabled
 * view takes), the variants are separate helpers or parameters here.
 */
final class Screens {

    private Screens() {
    }

    // ---- main looper ----------------------------------------------------------------------------

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Polls {@code condition} every 50 ms for up to 20 s, running {@code step} before each check. */
    static void waitFor(Runnable step, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(50);
        }
    }

    /** {@link #waitFor(Runnable, BooleanSupplier)}, idling the main looper before each check. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(Screens::idle, condition);
    }

    // ---- screens --------------------------------------------------------------------------------

    /** Creates {@code cls} with {@code intent} as the system would, then idles. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static Intent source(String source) {
        return new Intent().putExtra("source", source);
    }

    /** Checks that {@code from} last started {@code cls} and opens it ({@link #open}). */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Creates the activity that {@code from} started last, whatever its class (no idle after). */
    static Activity start(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles, then {@link #start}s the activity that {@code from} started last. */
    static Activity next(Activity from) {
        idle();
        return start(from);
    }

    // ---- lists and rows -------------------------------------------------------------------------

    /** The screen's list: the first RecyclerView that has an adapter (some layouts hold two). */
    static RecyclerView list(View view) {
        return find(view, true);
    }

    /** The first RecyclerView under {@code view}, with an adapter or not. */
    static RecyclerView firstList(View view) {
        return find(view, false);
    }

    private static RecyclerView find(View view, boolean withAdapter) {
        if (view instanceof RecyclerView && (!withAdapter || ((RecyclerView) view).getAdapter() != null)) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i), withAdapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list {@code finder} finds in the screen's window; there must be one. */
    static RecyclerView listOf(Activity screen, Function<View, RecyclerView> finder) {
        RecyclerView list = finder.apply(screen.getWindow().getDecorView());
        assertNotNull(screen.getClass().getSimpleName() + " has a list", list);
        return list;
    }

    /** Scrolls to row {@code position} and lays the list out 1080 wide, {@code height} tall; its holder or null. */
    static RecyclerView.ViewHolder laidOut(RecyclerView list, int position, int height) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The holder of row {@code position} of the screen's list, laid out as on a phone screen (1080 x 1920). */
    static RecyclerView.ViewHolder row(Activity screen, int position) {
        idle();
        RecyclerView.ViewHolder row = laidOut(listOf(screen, Screens::list), position, 1920);
        assertNotNull(screen.getClass().getSimpleName() + " row " + position, row);
        return row;
    }

    /** The item view of row {@code position}; the list is laid out (1080 x 4000) only when the row is not bound yet. */
    static View itemView(RecyclerView list, int position) {
        return itemView(list, position, false);
    }

    /** The item view of row {@code position}, after laying the list out (1080 x 4000) in any case. */
    static View laidOutItemView(RecyclerView list, int position) {
        return itemView(list, position, true);
    }

    private static View itemView(RecyclerView list, int position, boolean alwaysLayOut) {
        idle();
        RecyclerView.ViewHolder holder = alwaysLayOut ? null : list.findViewHolderForAdapterPosition(position);
        if (holder == null) holder = laidOut(list, position, 4000);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Rows below the fold are scrolled into view first, as a user would; the list lays them out (idle). */
    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps row {@code position} ({@link #row}, laid out as on a phone) and opens {@code next}, which it must start. */
    static <T extends Activity> T tapRow(Activity screen, int position, Class<T> next) {
        row(screen, position).itemView.performClick();
        idle();
        return follow(screen, next);
    }

    /** Taps row {@code position} ({@link #clickRow}, scrolled into view) and opens {@code next}, which it must start. */
    static <T extends Activity> T tapScrolled(Activity screen, int position, Class<T> next) {
        idle();
        clickRow(listOf(screen, Screens::list), position);
        return follow(screen, next);
    }

    /** Taps row {@code position} ({@link #clickRow}) of the list {@code finder} finds and {@link #start}s what it started. */
    static Activity tapAndStart(Activity screen, int position, Function<View, RecyclerView> finder) {
        idle();
        clickRow(listOf(screen, finder), position);
        return start(screen);
    }

    /** Creates {@code start} (no idle), then taps each row in {@code rows} on the screen it leads to ({@link #tapAndStart}). */
    static Activity path(Function<View, RecyclerView> finder, Class<? extends Activity> start, int... rows) {
        Activity a = Robolectric.buildActivity(start).setup().get();
        for (int pos : rows) a = tapAndStart(a, pos, finder);
        return a;
    }

    // ---- views ----------------------------------------------------------------------------------

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** A user's tap: only an enabled view takes it. */
    static void clickEnabled(Activity screen, int id) {
        assertTrue("tap on a disabled view", screen.findViewById(id).isEnabled());
        click(screen, id);
    }

    /** A tap reaches only what a user could tap. */
    static void tap(View view) {
        assertTrue("not tappable", view.isEnabled() && view.isClickable());
        view.performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String title(Activity screen) {
        return String.valueOf(((AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    static Object state(Activity screen, int drawable) {
        return ContextCompat.getDrawable(screen, drawable).getConstantState();
    }

    /** The screen's menu shows exactly {@code icons} as toolbar icons and {@code overflow} in its overflow list. */
    static void menuShows(Activity screen, Integer[] icons, Integer... overflow) {
        Toolbar bar = menuBar(screen.getWindow().getDecorView());
        List<Integer> onBar = new ArrayList<>();
        List<Integer> inList = new ArrayList<>();
        for (View icon : toolbarIcons(bar, new ArrayList<>())) {
            onBar.add(((ActionMenuItemView) icon).getItemData().getItemId());
        }
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if (item.isVisible() && !onBar.contains(item.getItemId())) inList.add(item.getItemId());
        }
        assertEquals(Arrays.asList(icons), onBar);
        assertEquals(Arrays.asList(overflow), inList);
    }

    /** A finger taps the toolbar icon of menu item {@code id}. */
    static void tapIcon(Activity screen, int id) {
        for (View icon : toolbarIcons(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (((ActionMenuItemView) icon).getItemData().getItemId() == id) tap(icon);
        }
        idle();
    }

    /** The toolbar that holds the screen's menu. */
    static Toolbar menuBar(View view) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().size() > 0) return (Toolbar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = menuBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static List<View> toolbarIcons(View view, List<View> icons) {
        if (view instanceof ActionMenuItemView) icons.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            toolbarIcons(((ViewGroup) view).getChildAt(i), icons);
        }
        return icons;
    }

    /** A finger pulls {@code layout} down from its top and lets go. */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
    }

    // ---- topic quizzes (R.layout.quiz_screen) ---------------------------------------------------

    /** Chapter list -> level list -> quiz, each row tapped with {@link #tapRow}. */
    static <T extends Activity> T quiz(Class<? extends Activity> main, Class<? extends Activity> level,
                                       Class<T> quiz, int chapter, int levelRow) {
        return tapRow(tapRow(open(main, null), chapter, level), levelRow, quiz);
    }

    /** Chapter list -> level list -> quiz, each row tapped with {@link #tapScrolled}. */
    static <T extends Activity> T scrolledQuiz(Activity main, Class<? extends Activity> level,
                                               Class<T> quiz, int chapter, int levelRow) {
        return tapScrolled(tapScrolled(main, chapter, level), levelRow, quiz);
    }

    static <T extends Activity> T scrolledQuiz(Class<? extends Activity> main, Class<? extends Activity> level,
                                               Class<T> quiz, int chapter, int levelRow) {
        return scrolledQuiz(open(main, null), level, quiz, chapter, levelRow);
    }

    static int optionRow(String letter) {
        switch (letter) {
            case "a": return R.id.quiz_option_a_row;
            case "b": return R.id.quiz_option_b_row;
            case "c": return R.id.quiz_option_c_row;
            default: return R.id.quiz_option_d_row;
        }
    }

    static String other(String letter) {
        return letter.equals("a") ? "b" : "a";
    }

    /** The quiz has finished and started ResultActivity; the intent it started. */
    static Intent resultOf(Activity quiz) {
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertNotNull("no result screen", result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * From question {@code from} of the level on, picks the key's letter (another letter for
     * question {@code wrong}) and presses next; returns the intent the quiz ends with.
     */
    static Intent answerLevel(Activity quiz, String[] key, int start, int wrong, int from) {
        for (int i = from; i < 10; i++) {
            assertEquals((i + 1) + "/10", title(quiz));
            click(quiz, optionRow(i == wrong ? other(key[start + i]) : key[start + i]));
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
            click(quiz, R.id.quiz_next);
        }
        return resultOf(quiz);
    }

    /** The extras ResultActivity reads hold the level's questions and the picks; it counts 9 right. */
    static void checkResult(Intent result, String[] questions, String[] key, int start, int wrong) {
        for (int i = 1; i <= 10; i++) {
            int q = start + i - 1;
            assertEquals(questions[q], result.getStringExtra("QUESTIONS" + i));
            assertEquals(key[q], result.getStringExtra("CORRECT_ANSWERS" + i));
            assertNotNull(result.getStringExtra("OPTION_D" + i));
            assertNotNull(result.getStringExtra("DESCRIPTIONS" + i));
            assertEquals(i - 1 == wrong, !key[q].equals(result.getStringExtra("USER_ANSWERS" + i)));
        }
        ResultActivity screen = open(ResultActivity.class, result);
        assertEquals("Correct: 9", text(screen, R.id.correctTextView));
    }

    /** Answers "a" ten times on {@code quiz} (taps with {@link #clickEnabled}) and checks the result intent. */
    static void answerAllA(Activity quiz, Class<? extends Activity> quizClass, String firstKey) {
        assertEquals(quizClass, quiz.getClass());
        assertEquals("1/10", title(quiz));
        assertFalse("prev at the level start", quiz.findViewById(R.id.quiz_prev).isEnabled());
        String first = text(quiz, R.id.quiz_question);
        assertFalse(first.isEmpty());
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", title(quiz));
            View rowA = quiz.findViewById(R.id.quiz_option_a_row);
            int before = shadowOf(rowA.getBackground()).getCreatedFromResId();
            rowA.performClick();
            if (i == 0) {
                assertNotEquals("row a is highlighted", before, shadowOf(rowA.getBackground()).getCreatedFromResId());
                assertFalse("options lock after an answer", quiz.findViewById(R.id.quiz_option_b_row).isEnabled());
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
                String expl = text(quiz, R.id.quiz_explanation);
                assertTrue(expl, expl.startsWith("Explanation:-") || expl.startsWith("Correct Answer:-"));
            }
            clickEnabled(quiz, R.id.quiz_next);
        }
        Intent result = resultOf(quiz);
        assertEquals(first, result.getStringExtra("QUESTIONS1"));
        assertEquals(firstKey, result.getStringExtra("CORRECT_ANSWERS1"));
        for (int i = 1; i <= 10; i++) {
            assertEquals("a", result.getStringExtra("USER_ANSWERS" + i));
            assertNotNull(result.getStringExtra("OPTION_D" + i));
            assertNotNull(result.getStringExtra("DESCRIPTIONS" + i));
        }
        Robolectric.buildActivity(ResultActivity.class, result).setup();
    }

    /**
     * Bookmarks the quiz's question ({@link #clickEnabled}); it lands in the file {@code listFile}
     * names with option A and the answer and note entries. Returns its key there.
     */
    static String bookmarkSaved(Activity quiz, int listFile) {
        String question = text(quiz, R.id.quiz_question);
        clickEnabled(quiz, R.id.quiz_bookmark);
        assertFalse(quiz.findViewById(R.id.quiz_bookmark).isEnabled());
        SharedPreferences prefs = quiz.getSharedPreferences(quiz.getString(listFile), 0);
        String key = null;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!e.getKey().contains("_Option") && question.equals(e.getValue())) key = e.getKey();
        }
        assertNotNull("bookmark not listed in " + quiz.getString(listFile), key);
        assertEquals(text(quiz, R.id.quiz_option_a), prefs.getString(key + "_OptionA", null));
        assertNotNull(prefs.getString(key + "_OptionE", null));
        assertNotNull(prefs.getString(key + "_OptionF", null));
        return key;
    }

    /** The questions q_b_activity lists for {@code source}. */
    static List<String> bookmarks(String source) {
        return open(q_b_activity.class, source(source)).bookmarks;
    }

    // ---- stand-in server (stubs/server) and the network -----------------------------------------

    static String base(int port) {
        return "http://127.0.0.1:" + port + "/Current_Affairs/api/";
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /** Starts the stand-in server on {@code port} (output to {@code log}) and waits up to 60 s for the port. */
    static Process startServer(int port, String log) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(new File(log))
                .start();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return p;
            } catch (Exception e) {
                if (!p.isAlive() || System.currentTimeMillis() > end) {
                    p.destroy();
                    throw new IllegalStateException("stand-in server did not start on " + port + ", see " + log);
                }
                Thread.sleep(200);
            }
        }
    }

    /** Points Retrofit at {@code base}, started as on a device. */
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

    /** The active network the app sees; type -1: none. */
    static void setNetwork(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
