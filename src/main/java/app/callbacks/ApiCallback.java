package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.DailyQuizActivity;
import com.miberix.lucentobjective.MainActivity;
import com.miberix.lucentobjective.Question;
import com.miberix.lucentobjective.YearItem;
import com.miberix.lucentobjective.home;
import com.miberix.lucentobjective.t_landing;

import java.util.List;

import app.quiz.CardAdapter;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answers of the app's network requests. kind says which screen target is:
 * 4 DailyQuizActivity (the day's questions, a Retrofit answer), 5 MainActivity (the years, a
 * Retrofit answer), 6 t_landing (a theory page image, a Picasso answer).
 */
public final class ApiCallback implements retrofit2.Callback, com.squareup.picasso.Callback {
    public final Object target;
    public final int kind;

    public ApiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // ---- Retrofit -----------------------------------------------------------------------------

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 4: {
                DailyQuizActivity screen = (DailyQuizActivity) target;
                if (response.isSuccessful() && response.body() != null) {
                    // Gson built the list from the answer's JSON, so its elements are Questions.
                    screen.questions = (List<Question>) response.body();
                    // The views are filled first, so the speech that showLoading(false) starts
                    // reads the first question.
                    screen.showCurrentQuestion();
                    screen.showLoading(false);
                } else {
                    Log.d("Daily_Quiz", "Response error: " + response.code());
                    screen.showLoading(false);
                    screen.showError("Failed to load questions.");
                }
                return;
            }
            case 5: {
                MainActivity screen = (MainActivity) target;
                screen.swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    List years = (List) response.body();
                    if (years.isEmpty()) {
                        Toast.makeText(screen, "No years available.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // items keeps the years in list order, so a card's position is its year.
                    screen.items.clear();
                    screen.items.addAll(years);
                    String[] titles = new String[years.size()];
                    int[] icons = new int[years.size()];
                    String[] texts = new String[years.size()];
                    for (int i = 0; i < years.size(); i++) {
                        YearItem year = (YearItem) years.get(i);
                        titles[i] = year.getName();
                        // Each year card looks like the home card that leads here.
                        icons[i] = home.subjectIcons[14];
                        texts[i] = home.subjectSubtitles[14];
                    }
                    screen.preferencesManager = new CardAdapter(titles, icons, texts, new ActionListener(screen, 3));
                    screen.recyclerView.setAdapter(screen.preferencesManager);
                    screen.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    Log.d("MainActivity", "Response error: " + response.code());
                    Toast.makeText(screen, "Failed to get years data.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 4: {
                DailyQuizActivity screen = (DailyQuizActivity) target;
                Log.e("Daily_Quiz", "API call failed", t);
                screen.showLoading(false);
                screen.showError("Failed to connect to server. Please try again.");
                return;
            }
            case 5: {
                MainActivity screen = (MainActivity) target;
                screen.swipeRefreshLayout.setRefreshing(false);
                Log.e("MainActivity", "API call failed", t);
                Toast.makeText(screen, "Failed to connect to server. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                return;
        }
    }

    // ---- Picasso ------------------------------------------------------------------------------

    @Override
    public void onSuccess() {
        if (kind == 6) {
            t_landing screen = (t_landing) target;
            screen.progressBar.setVisibility(View.GONE);
            // A pull-to-refresh reloads the page through this callback too.
            screen.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Exception e) {
        if (kind == 6) {
            t_landing screen = (t_landing) target;
            screen.progressBar.setVisibility(View.GONE);
            screen.swipeRefreshLayout.setRefreshing(false);
            Log.e("TheoryLanding", "Image load failed", e);
            // The screen's own message for a page that can't be fetched (no connection or no server).
            Toast.makeText(screen, "No internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
