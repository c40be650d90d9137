/*
 * Builds a fresh Retrofit from the current BASE_URL on every call, with Gson bodies and callbacks
 * posted to the main thread; since nothing is cached, a new BASE_URL applies to all later calls.
 */
package com.zenvetec.rolexR777.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // The stand-in backend of stubs/ on this machine (README); a test points it at its own port
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
