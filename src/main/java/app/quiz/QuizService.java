/*
 * Declares the Retrofit endpoints for quiz data. Each method returns a Call that the caller must
 * execute or enqueue, and each annotated parameter is sent as the named query parameter.
 */
package app.quiz;

import com.miberix.lucentobjective.MonthItem;
import com.miberix.lucentobjective.Question;
import com.miberix.lucentobjective.YearItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuizService {

    @GET("get_questions.php")
    Call<List<Question>> getQuestions(@Query("level") int level,
                                      @Query("category") int category,
                                      @Query("subcategory") int subcategoryId);

    @GET("get_years.php")
    Call<List<YearItem>> getYears();

    @GET("get_months.php")
    Call<List<MonthItem>> getMonths(@Query("maincat_id") int mainCategoryId);

    /**
     * Days come back as plain integers for the given month and year IDs.
     */
    @GET("get_days.php")
    Call<List<Integer>> getDays(@Query("month_id") int monthId,
                                @Query("year_id") int yearId);
}
