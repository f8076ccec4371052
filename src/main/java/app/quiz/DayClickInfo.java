package app.quiz;

import java.util.List;

/**
 * What a day click needs: the request callback (and through it the screen), the days in list
 * order, and the month and year ids the daily quiz is opened with.
 */
public final class DayClickInfo {
    public final DaysCallback callback;
    public final List<Integer> days;
    public final int month;
    public final int year;

    public DayClickInfo(DaysCallback callback, List<Integer> days, int month, int year) {
        this.callback = callback;
        this.days = days;
        this.month = month;
        this.year = year;
    }
}
