package app.quiz;

import android.util.Log;
import android.widget.Toast;

import com.miberix.lucentobjective.DaysActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DaysCallback implements Retrofit's Callback interface to handle the API response
 * for fetching available days. It processes successful responses, failures,
 * and populating the RecyclerView with day items.
 */
public final class DaysCallback implements Callback {
    public final DaysActivity activity; // Reference to the hosting/calling DaysActivity
    public final int month, year; // Month and year ids

    /**
     * Constructor for DaysCallback.
     * @param activity The DaysActivity instance initiating the callback.
     * @param month The month id passed on to the day click handler.
     * @param year The year id passed on to the day click handler.
     */
    public DaysCallback(DaysActivity activity, int month, int year) {
        this.activity = activity;
        this.month = month;
        this.year = year;
    }

    /**
     * Handles the response from the server.
     * @param call The original Retrofit call.
     * @param response The server's response.
     */
    @Override
    public void onResponse(Call call, Response response) {
        final DaysActivity activity = this.activity;
        // The spinner is stopped before the result is checked, so it ends on success, on an empty
        // list and on an error alike; onFailure does the same.
        activity.swipeRefresh.setRefreshing(false); // Stop the refresh animation
        if (response.isSuccessful() && response.body() != null) {
            // Callback is raw, so this cast is unchecked. A body that is not a list of integers
            // fails only when an element is used, not here.
            List<Integer> days = (List<Integer>) response.body(); // get list of Days
            Log.d("DaysActivity", "Days: " + days); // Log the received days
            if (!days.isEmpty()) {
                // One label per day, in the same order as days. For example, day 5 becomes "5 - "
                // followed by monthName.
                String[] items = new String[days.size()];
                for (int i = 0; i < days.size(); i++) {
                    items[i] = days.get(i) + " - " + activity.monthName; // create array
                }
                // Set up RecyclerView
                activity.dayAdapter = new QuestionAdapter(items);
                // The adapter is set before its listener. DayClickInfo keeps this same days list,
                // so adapter position i maps to days.get(i) when an item is clicked.
                activity.recyclerView.setAdapter(activity.dayAdapter);
                // Set click listener for RecyclerView items
                activity.dayAdapter.listener = new DayClickInfo(this, days, month, year); // Set the listener on the adapter
            } else {
                Log.d("DaysActivity", "No days available for this month and year"); // Empty days
                Toast.makeText(activity, "No days available.", Toast.LENGTH_SHORT).show(); // Inform the user
            }
        } else {
            // errorBody() is logged as an object, not read as text.
            Log.d("DaysActivity", "Response error: " + response.errorBody()); // failure log
            Toast.makeText(activity, "Failed to get days data.", Toast.LENGTH_SHORT) // Inform user
                 .show();
        }
    }

    /**
     * Handles failure during the API call.
     * @param call The original Retrofit call.
     * @param t The error encountered.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        final DaysActivity activity = this.activity;
        activity.swipeRefresh.setRefreshing(false); // Stop the refresh indicator
        Log.e("DaysActivity", "API call failed", t); // Log the error
        Toast.makeText(activity, "Failed to connect to server. Please try again.", 
        Toast.LENGTH_SHORT).show(); // Inform the user
    }
}
