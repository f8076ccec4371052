package app.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.miberix.lucentobjective.DaysActivity;
import com.google.android.material.search.SearchView;

/**
 * Plays two roles depending on what target holds: a refresh callback for a DaysActivity, and an
 * insets listener for margin layout params. Each role casts target, so the wrong type throws
 * ClassCastException.
 */
public final class CalendarRefreshListener implements s0.i_2, OnApplyWindowInsetsListener {
    public final int month;
    public final int year;
    public final Object target;

    public CalendarRefreshListener(int month, int year, Object target) {
        this.target = target;
        this.month = month;
        this.year = year;
    }

    @Override
    public void b() {
        int defaultPosition = DaysActivity.DEFAULT_POSITION;
        DaysActivity activity = (DaysActivity)this.target;
        int month = this.month;
        // -1 marks an unset month or year. Either one skips the request and only shows a toast.
        if (month != -1) {
            int year = this.year;
            if (year != -1) {
                // The spinner is shown before the request is queued; DaysCallback is given the
                // same month and year.
                activity.swipeRefreshLayout.setRefreshing(true);
                activity.apiService.getDays(month, year).enqueue(new DaysCallback(activity, month, year));
                return;
            }
        }
        Toast.makeText(activity, "Cannot refresh. Invalid month or year.", 0).show();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int year = this.year;
        return SearchView.b((ViewGroup.MarginLayoutParams)this.target, this.month, year, view, insets);
    }
}
