/*
 * Lazily creates one Gson-backed Retrofit instance and caches it in a static field.
 */
package app.quiz;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // The api.base.url system property is read only on first creation, and later changes to it
        // are ignored.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://quizapp.example/Current_Affairs/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
