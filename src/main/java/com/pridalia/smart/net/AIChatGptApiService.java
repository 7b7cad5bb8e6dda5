package com.pridalia.smart.net;

/**
 * Retrofit service on Api.AI_BASE_API_OPENAI. Nothing in the app calls its requests.
 */
public interface AIChatGptApiService {

}
