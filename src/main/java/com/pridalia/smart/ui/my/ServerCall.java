package com.pridalia.smart.ui.my;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.net.CodeUtils;
import com.pridalia.smart.net.bean.CommonResponse;
import com.pridalia.smart.ui.view.pop.LoadingPop;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one ApiService call for a My screen: LoadingPop shows while it runs; a reply whose code
 * CodeUtils counts as success goes to onSuccess, any other code shows CodeUtils.getErrorMessage,
 * and a failed call shows net_error. The outcome is handled on the UI thread (off Android,
 * Retrofit calls back on its own thread).
 */
final class ServerCall {

    private ServerCall() {
    }

    static <T extends CommonResponse> void run(BaseActivity<?> activity, Call<T> call, Consumer<T> onSuccess) {
        LoadingPop loading = new LoadingPop(activity);
        loading.showStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                activity.runOnUiThread(() -> {
                    loading.dismiss();
                    T body = response.body();
                    if (body == null) {
                        activity.showToast(activity.getString(R.string.net_error) + " " + response.code());
                    } else if (CodeUtils.isSuccess(body.getCode())) {
                        onSuccess.accept(body);
                    } else {
                        activity.showToast(CodeUtils.getErrorMessage(body.getCode(), activity));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                LogUtils.e("ServerCall " + call.request().url() + " failed : " + t);
                activity.runOnUiThread(() -> {
                    loading.dismiss();
                    activity.showToast(activity.getString(R.string.net_error));
                });
            }
        });
    }
}
