package com.pridalia.smart.net;

/**
 * Server addresses. Both base URLs come from system properties so a run or test can point them
 * at a server on this machine: pridalia.api.base (the app backend, ApiService) and
 * pridalia.ai.base (the AI backend, AIChatGptApiService); each defaults to http://localhost:8088/.
 */
public class Api {
    public static final String AI_BASE_API = System.getProperty("pridalia.api.base", "http://localhost:8088/");
    public static final String AI_BASE_API_OPENAI = System.getProperty("pridalia.ai.base", AI_BASE_API);

    public static final String URL_PRIVACY_POLICY = AI_BASE_API + "privacy_policy.html";
    public static final String URL_USER_AGREEMENT = AI_BASE_API + "user_agreement.html";
}
