/*
 * Write-only bean for one logged AI call. Its fields have no getters, and unset strings stay null.
 */
package com.pridalia.smart.net.bean;

/**
 * Body of ApiService.APICallLogAdd: one AI API call to record.
 */
public class AiApiAddRequest {
    private String apiProvider;
    private String apiName;
    private String requestSource;
    /**
     * Stays 0 when setUserId is never called.
     */
    private int userId;

    public void setApiProvider(String apiProvider) {
        this.apiProvider = apiProvider;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
