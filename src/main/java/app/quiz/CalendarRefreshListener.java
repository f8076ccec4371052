/*
 * Handles a pull-to-refresh on a DaysActivity. It checks the stored month and year and, when both
 * are set, turns the refresh spinner on and queues an asynchronous getDays request that gets a
 * DaysCallback built with the same activity, month and year.
 */
package app.quiz;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberix.lucentobjective.DaysActivity;

/**
 * Refresh callback for a DaysActivity: re-requests the days of its month and year. It casts target,
 * so the wrong type throws ClassCastException.
 */
public final class CalendarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int month;
    public final int year;
    public final Object target;

    public CalendarRefreshListener(int month, int year, Object target) {
        this.target = target;
        this.month = month;
        this.year = year;
    }

    @Override
    public void onRefresh() {
        int defaultPosition = DaysActivity.DEFAULT_POSITION;
        DaysActivity activity = (DaysActivity)this.target;
        int month = this.month;
        // A value of -1 in either field means it is unset. With month 4 and year -1, no request is
        // sent and only the toast appears.
        if (month != -1) {
            int year = this.year;
            if (year != -1) {
                activity.swipeRefresh.setRefreshing(true);
                activity.dataService.getDays(month, year).enqueue(new DaysCallback(activity, month, year));
                return;
            }
        }
        Toast.makeText(activity, "Cannot refresh. Invalid month or year.", Toast.LENGTH_SHORT).show();
    }
}
