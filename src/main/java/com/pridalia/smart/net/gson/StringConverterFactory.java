/*
 * Retrofit converter factory that handles bodies only when the declared type is exactly String.
 * For every other type it returns null, so Retrofit asks the next registered factory. It must
 * therefore be added before a catch-all factory such as Gson.
 */
package com.pridalia.smart.net.gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as plain text both ways; any other type is left to the next factory
 * (Gson).
 */
public class StringConverterFactory extends Converter.Factory {
    /**
     * Request bodies are sent as plain text encoded in UTF-8.
     */
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity check, so only the raw String type matches, not a generic or other
        // CharSequence type.
        if (type == String.class) {
            // ResponseBody.string reads the whole body into memory and closes it.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            // The string is encoded with the media type's charset, UTF-8.
            return (Converter<String, RequestBody>) value -> RequestBody.create(value, TEXT);
        }
        return null;
    }
}
