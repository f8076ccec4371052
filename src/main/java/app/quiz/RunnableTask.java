package app.quiz;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.customview.widget.h_2;
import androidx.emoji2.text.o_2;
import androidx.lifecycle.B_2;

import com.miberix.lucentobjective.splash;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import appbar.ToolbarAppBar;
import builders.HashSetBuilder;
import collections.SafeIterator;
import drawable.ContainerDrawable;
import room.TableInvalidationTracker;
import room.TableObserverWrapper;
import scroll.ListAutoScroller;
import scroll.RampScroller;
import settings.Preferences;
import sets.EmptySetHolder;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import util.KotlinHelpers;

/**
 * Runs one of several unrelated jobs chosen by kind. The target must match the type each branch
 * casts to, or run() throws ClassCastException. Kinds other than 0 to 7 all take the default
 * branch and expect a TableInvalidationTracker.
 */
public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The pending value is read and replaced with B_2.k under one lock, so a value stored
     * concurrently is either taken by this run or left for a later one. e is then called outside
     * the lock.
     */
    private final void dispatchLatest() {
        Object newValue;
        B_2 liveData = (B_2) target;
        synchronized (liveData.a) {
            newValue = liveData.f;
            liveData.f = B_2.k;
        }
        liveData.e(newValue);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                splash host = (splash) target;
                Preferences.refresh(host);
                host.invalidateOptionsMenu();
                // Reschedules itself, so the refresh repeats every 60000 ms (one minute) until its
                // callbacks are removed from the handler.
                host.handler.postDelayed(this, 60000L);
                return;
            }

            case 1: {
                ListAutoScroller helper = (ListAutoScroller) target;
                if (!helper.animating) {
                    return;
                }
                boolean pendingStart = helper.needsReset;
                RampScroller controller = helper.scroller;
                // This is the first tick after a start request. Setting deltaTime to now makes the
                // first elapsed time close to zero, so the list does not jump.
                if (pendingStart) {
                    helper.needsReset = false;
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    controller.startTime = now;
                    controller.stopTime = -1L;
                    controller.deltaTime = now;
                    controller.stopValue = 0.5f;
                }
                // Stops only once a stop time has been set (greater than 0) and the ramp-down
                // period after it has also passed.
                boolean timedOut = controller.stopTime > 0L
                        && AnimationUtils.currentAnimationTimeMillis()
                        > controller.stopTime + controller.effectiveRampDown;
                if (timedOut || !helper.shouldAnimate()) {
                    helper.animating = false;
                    return;
                }
                if (helper.needsCancel) {
                    helper.needsCancel = false;
                    long t1 = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL. It makes the target view drop its own touch
                    // handling while the list scrolls by itself. It is sent at most once per
                    // needsCancel request.
                    MotionEvent ev = MotionEvent.obtain(t1, t1, 3, 0.0f, 0.0f, 0);
                    helper.targetView.onTouchEvent(ev);
                    ev.recycle();
                }
                // A deltaTime of 0 means the start block above never ran for this controller.
                if (controller.deltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                float transformed = controller.getValueAt(currentTimeMillis);
                long elapsed = currentTimeMillis - controller.deltaTime;
                controller.deltaTime = currentTimeMillis;
                // This is 4t(1 - t). It peaks at 1.0 when t = 0.5; at t = 0.25 it gives 0.75.
                float progress = transformed * 4.0f + -4.0f * transformed * transformed;
                // For example, progress 1.0, elapsed 16 ms and a velocity of 0.5 give 8 pixels.
                // The cast truncates toward zero, so very small deltas become 0.
                int delta = (int) (progress * ((float) elapsed) * controller.targetVelocityY);
                helper.listView.scrollListBy(delta);
                // Posted again each frame until one of the stop checks above returns first.
                helper.targetView.postOnAnimation(this);
                return;
            }

            case 2: {
                // Wraps the stored exception so it is thrown on whichever thread runs this task.
                throw new RuntimeException((Exception) target);
            }

            case 3: {
                try {
                    // Only these two failures, matched by exact message text, are swallowed; any
                    // other message is rethrown.
                    androidx.activity.j_2.l((androidx.activity.j_2) target);
                } catch (IllegalStateException ex) {
                    if (!TextUtils.equals(
                            ex.getMessage(),
                            "Can not perform this action after onSaveInstanceState")) {
                        throw ex;
                    }
                } catch (NullPointerException ex2) {
                    if (!TextUtils.equals(
                            ex2.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex2;
                    }
                }
                return;
            }

            case 4: {
                h_2 viewDragHelper = (h_2) target;
                viewDragHelper.n(0);
                return;
            }

            case 5: {
                dispatchLatest();
                return;
            }

            case 6: {
                ToolbarAppBar compat = (ToolbarAppBar) target;
                Window.Callback callback = compat.windowCallback;
                Menu menu = compat.getMenu();
                MenuBuilder menuBuilder = null;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                }
                if (menuBuilder != null) {
                    // Item-change dispatch is paused while the menu is rebuilt, and the finally
                    // block resumes it even if a callback throws. If either callback returns
                    // false, the menu is left empty.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }

            case 7: {
                ContainerDrawable drawable = (ContainerDrawable) target;
                drawable.animate(true);
                // Redraw is requested after the animation state changes, so the next frame shows
                // it.
                drawable.invalidateSelf();
                return;
            }

            default: {
                // The read lock is held for the whole refresh so the database cannot be closed in
                // the middle of it.
                Lock readLock = ((TableInvalidationTracker) target).database.readWriteLock.readLock();
                Set invalidatedTableIds = EmptySetHolder.INSTANCE;
                readLock.lock();
                try {
                    boolean acquired = ((TableInvalidationTracker) target).ensureInitialization();
                    if (acquired) {
                        // compareAndSet makes sure that only one run consumes each pending refresh
                        // request.
                        boolean refreshPending = ((TableInvalidationTracker) target).pendingRefresh.compareAndSet(true, false);
                        if (refreshPending) {
                            if (((TableInvalidationTracker) target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                                return;
                            }
                            SqlDatabase db = ((TableInvalidationTracker) target).database.getOpenHelper().getWritableDatabase();
                            db.beginTransactionNonExclusive();
                            try {
                                invalidatedTableIds = collectInvalidatedTables();
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        }
                    }
                } catch (IllegalStateException throwable) {
                    // A closed or failing database is logged, not thrown. The set stays empty, so
                    // no observer is notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
                            throwable);
                } catch (SQLiteException throwable2) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
                            throwable2);
                } finally {
                    readLock.unlock();
                }

                // Observers are notified only after the read lock is released. Iteration happens
                // while holding observerMap's monitor.
                if (!invalidatedTableIds.isEmpty()) {
                    TableInvalidationTracker tracker = (TableInvalidationTracker) target;
                    synchronized (tracker.observerMap) {
                        Iterator observerIterator = tracker.observerMap.iterator();
                        while (true) {
                            SafeIterator loop = (SafeIterator) observerIterator;
                            if (!loop.hasNext()) {
                                break;
                            }
                            Map.Entry entry = (Map.Entry) loop.next();
                            ((TableObserverWrapper) entry.getValue()).notifyByTableInvalidStatus(invalidatedTableIds);
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Collects the table ids (column 0) of log rows marked invalidated = 1. If there are any, it
     * runs cleanupStatement, which must be non-null or an IllegalStateException is thrown. run()
     * calls this inside a transaction, so the read and the cleanup commit together. It returns an
     * empty set when no rows match.
     */
    public HashSetBuilder collectInvalidatedTables() {
        TableInvalidationTracker tracker = (TableInvalidationTracker) target;
        o_2 query = new o_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        HashSetBuilder invalidatedTableIds = new HashSetBuilder();
        Cursor cursor = tracker.database.query(query, null);
        try {
            while (cursor.moveToNext()) {
                invalidatedTableIds.add(cursor.getInt(0));
            }
        } catch (Throwable error) {
            // The cursor is closed before the original error propagates.
            try {
                throw error;
            } finally {
                KotlinHelpers.closeFinally(cursor, error);
            }
        }
        KotlinHelpers.closeFinally(cursor, null);
        HashSetBuilder result = KotlinHelpers.build(invalidatedTableIds);
        if (!result.backingMap.isEmpty()) {
            if (((TableInvalidationTracker) target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            SqlStatement statement = ((TableInvalidationTracker) target).cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            statement.executeUpdateDelete();
        }
        return result;
    }
}
