/*
 * Creates a Speech-to-Text v1 client once, in the constructor, and hands it out for callers to
 * stream with until they call shutdown. The constructor takes one of two paths: a configured
 * endpoint, or credentials read from a bundled raw resource. Any exception is printed and leaves
 * the client null, so getSpeechClient can return null.
 */
package com.pridalia.smart.ui.ai;

import android.content.Context;

import com.pridalia.smart.R;
import com.pridalia.smart.log.LogUtils;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.speech.v1.SpeechClient;
import com.google.cloud.speech.v1.SpeechSettings;

import io.grpc.ManagedChannelBuilder;

/**
 * Builds a Speech v1 client from credentials stored as a raw resource. With the setting
 * pridalia.speech.endpoint (host:port) it builds it for that server instead: plaintext, no credentials.
 */
public class GoogleCloudHelper {

    private SpeechClient speechClient;

    public GoogleCloudHelper(Context context) {
        try {
            String endpoint = System.getProperty("pridalia.speech.endpoint");
            // The system property is checked first, so when it is set the credential resource is
            // never opened.
            if (endpoint != null) {
                speechClient = SpeechClient.create(SpeechSettings.newBuilder()
                        .setCredentialsProvider(NoCredentialsProvider.create())
                        .setTransportChannelProvider(SpeechSettings.defaultGrpcTransportProviderBuilder()
                                .setEndpoint(endpoint).setChannelConfigurator(ManagedChannelBuilder::usePlaintext).build())
                        .build());
                // Returning here skips the credential path and the init log line.
                return;
            }
            GoogleCredentials credentials = GoogleCredentials
                    .fromStream(context.getResources().openRawResource(R.raw.getd_smart_fa17942afdf7));

            SpeechSettings speechSettings = SpeechSettings.newBuilder()
                    .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                    .build();

            speechClient = SpeechClient.create(speechSettings);

            LogUtils.i("GoogleCloudHelper init speechClient : " + speechClient);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpeechClient getSpeechClient() {
        return speechClient;
    }

    public void shutdown() {
        // Covers the case where construction failed and no client exists.
        if (speechClient != null) {
            speechClient.shutdown();
        }
    }

}
