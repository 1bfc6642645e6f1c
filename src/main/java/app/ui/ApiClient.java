package app.ui;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import q6.y2_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one shared client lazily on the first call. The method is not synchronized, so concurrent
 * first calls may each build a client; the last assignment wins.
 */
public final class ApiClient {
    public static Retrofit retrofit;

    public static final Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.interceptors().add(interceptor);
            OkHttpClient client = httpClient.build();

            HttpUrl baseUrl = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, "https://backend.example"));
            List<String> pathSegments = baseUrl.pathSegments();
            // the base URL must end with an empty path segment, i.e. a trailing slash
            if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                Gson gson = new Gson();
                retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson))
                        // callbacks on the main thread, as Retrofit's Android platform gives them
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
            } else {
                // retrofit stays null after this throw, so every later call retries and throws
                // again.
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
        }

        Retrofit result = retrofit;
        y2_2.h(result);
        return result;
    }

    /**
     * System property naming the backend's base URL, for a stand-in server on this machine
     * (e.g. http://127.0.0.1:8080). Read when the client is first built.
     */
    public static final String BASE_URL_PROPERTY = "backend.url";

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public final ApiService getApi() {
        return getRetrofit().create(ApiService.class);
    }
}
