/*
 * Keeps the app's network setup in static fields. init builds one OkHttpClient with the token and
 * result interceptors, then builds a Retrofit on that client, and create makes service interfaces
 * from it. init must therefore run before any create, since retrofit is null until then. enqueue
 * turns a Result reply into one callback on the main thread. download builds its own client to
 * fetch a file and report progress.
 */
package com.briverex.ticker.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briverex.ticker.api.interceptor.ApiResultInterceptor;
import com.briverex.ticker.api.interceptor.TokenInterceptor;
import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.ResultError;
import com.briverex.ticker.api.utils.GsonUtil;
import com.briverex.ticker.api.utils.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server: set up once by ApiInitTask, then the service interfaces are created from it.
 */
public class Api {
    /**
     * Content type for JSON request bodies, in UTF-8.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Told of every failed call; null until init. */
    public static FailureListener failureListener;

    static String ossEndpoint;
    static String ossBucket;
    static OkHttpClient client;
    private static Retrofit retrofit;

    public interface FailureListener {
        void onFailure(ResultError error, boolean shouldToast);
    }

    public interface ResultsCallback<T> {
        void onSuccess(List<T> list);

        void onFailure(ResultError error);
    }

    /** One callback per item of a batch, then onFinish once. */
    public interface BatchResultsCallback<T> {
        void onProgress(int position, int total, T item);

        void onFailure(int position, ResultError error);

        void onFinish();
    }

    /**
     * Sets every static field. A second call replaces the client and Retrofit, but services
     * already created keep the old ones.
     */
    public static void init(Context context, String serverHost, String ossEndpoint, String ossBucket, FailureListener listener) {
        failureListener = listener;
        Api.ossEndpoint = ossEndpoint;
        Api.ossBucket = ossBucket;
        // OkHttp runs application interceptors in the order they are added. So TokenInterceptor
        // sees each request before ApiResultInterceptor, and the response passes back through them
        // in the reverse order.
        client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ApiResultInterceptor(listener))
                .build();
        // Retrofit is given this client, so every service call goes through both interceptors.
        // Bodies are converted with the app's shared Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverHost)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build();
    }

    /**
     * Throws NullPointerException if init has not run yet.
     */
    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the call and hands its result's data, or its error, to the callback on the main thread. */
    static <T> void enqueue(Call<Result<T>> call, ResultsCallback<T> callback) {
        // Each outcome is posted to the main looper, so the callback runs there no matter which
        // thread Retrofit calls back on.
        call.enqueue(new Callback<Result<T>>() {
            @Override
            public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
                // body() is null when the HTTP status is not successful or there is no body.
                Result<T> result = response.body();
                if (result != null && result.isOK()) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result.data));
                    return;
                }
                ResultError error = new ResultError();
                // Example: an HTTP 500 with no body gives code 500 and the HTTP reason phrase. A
                // 200 whose Result has code 3 gives code 3 and the server's message.
                error.code = result != null ? result.code : response.code();
                error.message = result != null ? result.message : response.message();
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
            }

            @Override
            public void onFailure(Call<Result<T>> call, Throwable t) {
                // Reached when no usable reply arrives, such as a network error or a body Gson
                // cannot read. The error gets CODE_FAIL and the throwable's message.
                ResultError error = new ResultError();
                error.code = ResultError.CODE_FAIL;
                error.message = t.getMessage();
                // The cause is kept only when it is an Exception. An Error leaves exception null.
                if (t instanceof Exception) error.exception = (Exception) t;
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
            }
        });
    }

    /**
     * Downloads url into target, telling listener the percentage read as it goes.
     */
    public static File download(String url, File target, Function1<Integer, Unit> listener) throws IOException {
        // This client is separate from the shared one, so the request carries no token and skips
        // result checking. The network interceptor wraps the body so that reading it reports
        // progress to listener.
        OkHttpClient downloader = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
        // execute is synchronous and blocks the calling thread. try-with-resources closes the
        // response and the sink even when something throws. The sink is opened before the status
        // check, so target is created or emptied even if the request fails.
        try (okhttp3.Response response = downloader.newCall(new Request.Builder().url(url).build()).execute();
             BufferedSink sink = Okio.buffer(Okio.sink(target))) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // Copies the whole body into the file. Progress is reported while the body is read
            // here.
            sink.writeAll(response.body().source());
        }
        // Returns the same File it was given.
        return target;
    }
}
