package com.pridalia.smart.net.help;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalia.smart.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call: the request line when logRequest is set, the status and time when logResponse
 * is set. The context is not needed for that.
 */
public class NetInterceptor implements Interceptor {
    private final boolean logRequest;
    private final boolean logResponse;

    public NetInterceptor(Context context, boolean logRequest, boolean logResponse) {
        this.logRequest = logRequest;
        this.logResponse = logResponse;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (logRequest) {
            LogUtils.i("http --> " + request.method() + " " + request.url());
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (logResponse) {
            LogUtils.i("http <-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        }
        return response;
    }
}
