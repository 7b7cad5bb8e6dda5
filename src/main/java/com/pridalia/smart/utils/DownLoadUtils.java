/*
 * Builds a GET request for the URL and enqueues it on one shared OkHttpClient, and both outcomes
 * call back off the main thread. onResponse streams the body to destPath, and only a complete copy
 * of a successful response counts as success.
 */
package com.pridalia.smart.utils;

import androidx.annotation.NonNull;

import com.pridalia.smart.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file on OkHttp's worker thread. The callback gets onSuccess or onFailed,
 * then onComplete; a failed download leaves no partial file behind.
 */
public class DownLoadUtils {
    /**
     * One client for every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onSuccess();

        void onFailed();

        void onComplete();
    }

    public static void downloadFile(String url, String destPath, DownloadCallback callback) {
        // A URL OkHttp cannot parse throws here, on the caller's thread, before any callback runs.
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.e("downloadFile " + url + " failed : " + e);
                callback.onFailed();
                callback.onComplete();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(destPath);
                boolean ok = false;
                // Closing the response releases its connection whichever way the copy ends.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                        // Set only after both streams have closed without error, so a failure
                        // while closing the file still counts as failed.
                        ok = true;
                    } else {
                        LogUtils.e("downloadFile " + url + " http " + r.code());
                    }
                } catch (IOException e) {
                    LogUtils.e("downloadFile " + url + " write failed : " + e);
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    // Also runs for a non-2xx response, so any file that was already at destPath
                    // is removed even though nothing was written to it.
                    file.delete();
                    callback.onFailed();
                }
                // Runs after either outcome, so cleanup can go here.
                callback.onComplete();
            }
        });
    }
}
