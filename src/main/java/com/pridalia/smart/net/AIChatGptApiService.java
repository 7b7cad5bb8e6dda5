package com.pridalia.smart.net;

/**
 * Retrofit service on Api.AI_BASE_API_OPENAI. The first commit calls none of its requests.
 */
public interface AIChatGptApiService {

}
