package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import com.squareup.picasso.PicassoProvider;

/**
 * Theory pages, driven as a user drives them, against the stand-in server (stubs/server) started
 * on a free port of 127.0.0.1: each category's chapter list, a chapter's pages one after another,
 * pull to refresh, no connection and no server, and the two screens' menus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TheoryTest {

    private static final String[] CATEGORIES = {"ancient_history", "medieval_history", "modern_history",
            "world_history", "in_geo", "world_geo", "basic_geo", "physics", "chemistry", "bio", "polity", "env",
            "economy", "culture", "sports", "computer", "vividh"};

    private static Process server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        server = startServer(port);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    @Before
    public void pointAppAtServer() {
        // Android creates the content providers of the merged manifest when the app starts; Robolectric
        // leaves that to the test. Picasso's provider gives Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.miberix.lucentobjective.com.squareup.picasso");
        System.setProperty("images.base.url", base(port));
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        ShadowLog.clear();
    }

    /** Job 1: every category's Theory card lists its chapters; a chapter opens its pages. */
    @Test
    public void everyCategoryListsItsChapters() throws Exception {
        for (int i = 0; i < CATEGORIES.length; i++) {
            t_q_main category = open(t_q_main.class, CATEGORIES[i]);
            tap(laidOutItemView(firstList(category.getWindow().getDecorView()), 0));
            t_level chapters = (t_level) next(category);
            assertEquals(CATEGORIES[i], chapters.getIntent().getStringExtra("source"));
            RecyclerView rows = chapters.findViewById(R.id.recyclerViewQuizLevel);
            int[] pages = new t_landing().pageCounts[i];
            assertEquals(CATEGORIES[i], pages.length, rows.getAdapter().getItemCount());

            // The last chapter: its pages, from the stand-in at {seg}/{chapter}/1.jpg.
            int last = pages.length - 1;
            tap(laidOutItemView(rows, last));
            t_landing landing = (t_landing) next(chapters);
            assertEquals("Page 1 of " + pages[last], landing.pageLabelButton.getText().toString());
            waitFor(() -> landing.imageView.getDrawable() != null);
            assertEquals(base(port) + (i + 1) + "/" + (last + 1) + "/1.jpg", lastUrl());
        }
    }

    /** Job 2: Polity → Theory → a chapter, paged through to its end and back; the page zooms. */
    @Test
    public void pagesOfAChapterOneAfterAnother() throws Exception {
        home home = Robolectric.buildActivity(home.class).setup().get();
        tap(laidOutItemView(home.findViewById(R.id.recyclerView), 3));
        t_q_main polity = (t_q_main) next(home);
        assertEquals("polity", polity.getIntent().getStringExtra("source"));
        tap(laidOutItemView(firstList(polity.getWindow().getDecorView()), 0));
        t_level chapters = (t_level) next(polity);
        RecyclerView rows = chapters.findViewById(R.id.recyclerViewQuizLevel);
        assertEquals(48, rows.getAdapter().getItemCount());
        tap(laidOutItemView(rows, 1));
        t_landing landing = (t_landing) next(chapters);

        // Chapter 2 of polity (segment 11) has 5 pages.
        for (int page = 1; page <= 5; page++) {
            if (page > 1) tap(landing.nextButton);
            assertEquals("Page " + page + " of 5", landing.pageLabelButton.getText().toString());
            assertEquals(base(port) + "11/2/" + page + ".jpg", lastUrl());
            waitFor(() -> landing.imageView.getDrawable() != null);
            assertEquals(View.GONE, landing.progressBar.getVisibility());
            assertEquals(360, landing.imageView.getDrawable().getIntrinsicWidth());
        }
        tap(landing.nextButton);
        assertEquals("No more pages.", ShadowToast.getTextOfLatestToast());
        assertFalse(landing.nextButton.isEnabled());
        assertEquals("Page 5 of 5", landing.pageLabelButton.getText().toString());
        tap(landing.previousButton);
        assertEquals("Page 4 of 5", landing.pageLabelButton.getText().toString());
        assertTrue(landing.nextButton.isEnabled());
        waitFor(() -> landing.imageView.getDrawable() != null);

        // Zoom: a double tap enlarges the page.
        assertTrue(landing.imageView.isZoomable());
        float before = scale(landing.imageView);
        doubleTap(landing.imageView);
        assertTrue(scale(landing.imageView) > before);
    }

    /** Job 3a: pull to refresh reloads the page and stops the spinner. */
    @Test
    public void pullToRefreshReloads() throws Exception {
        // SwipeRefreshLayout calls its listener when its spinner's view animation ends, which only
        // a drawn window reports: here the windows are drawn, and view animations run, as on a device.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        try {
            pullOnce();
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private void pullOnce() throws Exception {
        t_landing landing = chapter("computer", 0);
        waitFor(() -> landing.imageView.getDrawable() != null);
        int loads = urls().size();
        pull(landing.swipeRefreshLayout);
        waitFor(() -> urls().size() == loads + 1);
        assertEquals(base(port) + "16/1/1.jpg", lastUrl());
        waitFor(() -> !landing.swipeRefreshLayout.isRefreshing() && landing.imageView.getDrawable() != null);
        assertEquals(View.GONE, landing.progressBar.getVisibility());
    }

    /** Job 3b: no connection and no server show the no-internet message; the page comes when they return. */
    @Test
    public void noConnectionThenBack() throws Exception {
        int later = freePort();
        System.setProperty("images.base.url", base(later));
        setNetwork(-1, 0);
        t_landing landing = chapter("env", 2);
        // The system tells the registered receiver that there is no connection.
        landing.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        // Nothing answers on the address either: the load fails with the same message.
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(landing.imageView.getDrawable());
        assertEquals(View.GONE, landing.progressBar.getVisibility());

        // The server comes up and the connection returns: the page loads.
        Process second = startServer(later);
        try {
            setNetwork(ConnectivityManager.TYPE_WIFI, 0);
            landing.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> landing.imageView.getDrawable() != null);
            assertEquals(base(later) + "12/3/1.jpg", lastUrl());
            assertEquals("Page 1 of 24", landing.pageLabelButton.getText().toString());

            // The server stops: the next page fails with the message.
            second.destroy();
            second.waitFor();
            ShadowToast.reset();
            tap(landing.nextButton);
            assertEquals(base(later) + "12/3/2.jpg", lastUrl());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
            assertNull(landing.imageView.getDrawable());
        } finally {
            second.destroy();
        }
    }

    /** Job 3c: the menus: t_landing's privacy page and share, t_level's store page and share. */
    @Test
    public void menuItems() throws Exception {
        t_landing landing = chapter("sports", 0);
        assertTrue(shadowOf(landing).clickMenuItem(R.id.action_settings));
        Intent privacy = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(landing.getString(R.string.privacy), privacy.getDataString());
        assertTrue(shadowOf(landing).clickMenuItem(R.id.action_vote));
        assertShare(shadowOf(landing).getNextStartedActivity());

        t_level chapters = open(t_level.class, "sports");
        assertTrue(shadowOf(chapters).clickMenuItem(R.id.rateUs));
        Intent store = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(chapters.getString(R.string.playStore), store.getDataString());
        assertTrue(shadowOf(chapters).clickMenuItem(R.id.shareApp));
        assertShare(shadowOf(chapters).getNextStartedActivity());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Process startServer(int port) throws Exception {
        return Screens.startServer(port, "target/stub-server-theory-" + port + ".log");
    }

    /** The addresses t_landing logged, in order. */
    private static List<String> urls() {
        List<String> out = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TheoryLanding")) {
            if (item.type == Log.DEBUG && item.msg.startsWith("Loading image from: ")) {
                out.add(item.msg.substring("Loading image from: ".length()));
            }
        }
        return out;
    }

    private static String lastUrl() {
        List<String> all = urls();
        assertFalse("no image requested", all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** t_q_main → Theory → the chapter at position, as a user taps them. */
    private static t_landing chapter(String category, int position) throws Exception {
        t_q_main screen = open(t_q_main.class, category);
        tap(laidOutItemView(firstList(screen.getWindow().getDecorView()), 0));
        t_level chapters = (t_level) next(screen);
        tap(laidOutItemView(chapters.findViewById(R.id.recyclerViewQuizLevel), position));
        return (t_landing) next(chapters);
    }

    private static <T extends Activity> T open(Class<T> cls, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("source", source);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void assertShare(Intent chooser) {
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    /** Picasso decodes on its own threads and batches its answers 200 ms later (on the test's clock). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Screens.waitFor(() -> idleFor(Duration.ofMillis(50)), condition);
    }

    private static float scale(android.widget.ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[android.graphics.Matrix.MSCALE_X];
    }

    /** Two quick taps in the middle of the view. */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 170, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(Duration.ofSeconds(1));
    }

    /** A finger pulls the page down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) {
        pullDown(layout);
        idleFor(Duration.ofSeconds(1));
    }
}
