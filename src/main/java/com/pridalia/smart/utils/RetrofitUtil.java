/*
 * Holds process-wide Retrofit clients and lazily created API service proxies. initHttpClient
 * builds one OkHttpClient with 20-second connect and read timeouts, no connection retry, a
 * NetInterceptor and dispatcher limits, then initRetrofit creates two Retrofit instances sharing
 * that client, one for Api.AI_BASE_API and one for Api.AI_BASE_API_OPENAI. getApiService and
 * getAiApiService return null until initHttpClient has run, and afterwards cache the proxy they
 * create on first call.
 */
package com.pridalia.smart.utils;

import android.content.Context;

import com.pridalia.smart.net.AIBaiduApiService;
import com.pridalia.smart.net.AIChatGptApiService;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.net.ApiService;
import com.pridalia.smart.net.gson.StringConverterFactory;
import com.pridalia.smart.net.help.NetInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static volatile Retrofit sRetrofit;
    private static volatile Retrofit sAiRetrofit;
    private static volatile Retrofit sTestRetrofit;
    private static ApiService mApiService;
    private static AIBaiduApiService mAiApiService;
    private static AIChatGptApiService mAiChatGptApiService;

    /**
     * Builds the chat service from the OpenAI-based Retrofit instance, not from sRetrofit.
     */
    public static AIChatGptApiService getAiApiService() {
        if (sAiRetrofit == null) {
            return null;
        } else {
            if (mAiChatGptApiService == null)
                mAiChatGptApiService = sAiRetrofit.create(AIChatGptApiService.class);
            return mAiChatGptApiService;
        }
    }

    public static ApiService getApiService() {
        if (sRetrofit == null) {
            return null;
        } else {
            if (mApiService == null)
                mApiService = sRetrofit.create(ApiService.class);
            return mApiService;
        }
    }

    public static void initHttpClient(Context context) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)//设置读取超时时间
                .addInterceptor(new NetInterceptor(context, true, true))
                .build();
        // At most 128 requests run at once in total and 10 per host; further calls wait in the
        // dispatcher queue.
        okHttpClient.dispatcher().setMaxRequests(128);
        okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        initRetrofit(okHttpClient);
    }

    private static void initRetrofit(OkHttpClient okHttpClient) {
        // Double-checked locking on a volatile field; a repeated initHttpClient call builds a new
        // OkHttpClient but leaves the existing Retrofit instances, and so the first client, in
        // place.
        if (sRetrofit == null) {
            synchronized (RetrofitUtil.class) {
                if (sRetrofit == null) {
                    // Retrofit tries converter factories in the order added, so
                    // StringConverterFactory is offered each type before Gson.
                    sRetrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(Api.AI_BASE_API)
                            .addConverterFactory(StringConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        if (sAiRetrofit == null) {
            synchronized (RetrofitUtil.class) {
                if (sAiRetrofit == null) {
                    sAiRetrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(Api.AI_BASE_API_OPENAI)
                            .addConverterFactory(StringConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
    }

}
