/*
 * Lazily builds a single Retrofit whose base address is read from a string resource and whose JSON
 * bodies are parsed with Gson. Enqueued calls deliver their callbacks through a Handler on the
 * main looper, so callbacks can update views directly. getInstance is synchronized, so concurrent
 * first calls still build only one client.
 */
package com.dorvinix.xingba;

import android.os.Handler;
import android.os.Looper;

import com.android.struct.util.ContextUtil;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the backend whose address is the api_base_url resource; callbacks run on the
 * main thread.
 */
public class ApiClient {

    private static ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(ContextUtil.getAppResources().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting each callback to the main thread is what lets the activities'
                        // Callback classes touch their views.
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
