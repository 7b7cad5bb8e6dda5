/*
 * Sends one AI API usage record to the backend. A lazily created shared instance fills an
 * add-request with the provider, the API name, the user id and a fixed source label, then queues
 * it asynchronously through the Retrofit service.
 */
package com.pridalia.smart.ui.ai;

import com.pridalia.smart.net.bean.AiApiAddRequest;
import com.pridalia.smart.net.bean.CommonResponse;
import com.pridalia.smart.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AiCountManager {

    private static AiCountManager instance;

    public final String AI_PROVIDER_OPENAI = "openAI";

    public static AiCountManager getInstance() {
        if (instance == null) {
            instance = new AiCountManager();
        }
        return instance;
    }

    public void sendCountApi(String apiProvider, String apiName, int userId) {
        AiApiAddRequest request = new AiApiAddRequest();
        request.setApiProvider(apiProvider);
        request.setApiName(apiName);
        request.setRequestSource("GetD Smart Android");
        request.setUserId(userId);

        // enqueue runs the call off the caller's thread, and neither callback acts on the outcome,
        // so a failed record is dropped without notice.
        RetrofitUtil.getApiService().APICallLogAdd(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

}
