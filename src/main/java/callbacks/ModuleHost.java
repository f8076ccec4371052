package callbacks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.miberix.lucentobjective.MonthItem;
import com.miberix.lucentobjective.MonthActivity;

import java.util.List;

import app.quiz.ModuleOpenListener;
import app.quiz.TopicListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the month list request of MonthActivity: shows the months, and a month click opens
 * its days (ModuleOpenListener, with this category id as the year id).
 */
public final class ModuleHost implements Callback {
    public final MonthActivity activity;
    public final int mainCategoryId;

    public ModuleHost(MonthActivity activity, int mainCategoryId) {
        this.activity = activity;
        this.mainCategoryId = mainCategoryId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        MonthActivity activity = this.activity;
        activity.swipeRefresh.setRefreshing(false);
        if (response.isSuccessful() && response.body() != null) {
            // Gson built the list from the answer's JSON, so its elements are MIs.
            List months = (List) response.body();
            if (months.isEmpty()) {
                Toast.makeText(activity, "No months available.", Toast.LENGTH_SHORT).show();
                return;
            }
            String[] names = new String[months.size()];
            for (int i = 0; i < months.size(); i++) {
                names[i] = ((MonthItem) months.get(i)).getName();
            }
            // The rows' "Opened N times" counts are kept per year.
            if (activity.preferences == null) {
                activity.preferences = activity.getSharedPreferences("month_list_" + mainCategoryId, Context.MODE_PRIVATE);
            }
            activity.monthAdapter = new TopicListAdapter(names, activity.preferences);
            activity.monthAdapter.itemClickListener = new ModuleOpenListener(this, months, mainCategoryId);
            activity.recyclerView.setAdapter(activity.monthAdapter);
        } else {
            Log.d("MonthActivity", "Response error: " + response.errorBody());
            Toast.makeText(activity, "Failed to get months data.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        MonthActivity activity = this.activity;
        activity.swipeRefresh.setRefreshing(false);
        Log.e("MonthActivity", "API call failed", t);
        Toast.makeText(activity, "Failed to connect to server. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
