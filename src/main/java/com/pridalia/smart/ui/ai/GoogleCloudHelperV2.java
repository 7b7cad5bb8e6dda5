/*
 * Builds a Speech v2 client in the constructor, the same way the v1 helper builds its client:
 * credentials come from the bundled raw resource, and on any exception the error is printed and
 * the field stays null.
 */
package com.pridalia.smart.ui.ai;

import android.content.Context;

import com.pridalia.smart.R;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.speech.v2.SpeechClient;
import com.google.cloud.speech.v2.SpeechSettings;

public class GoogleCloudHelperV2 {

    private SpeechClient speechClient;

    public GoogleCloudHelperV2(Context context) {
        try {
            GoogleCredentials credentials = GoogleCredentials
                    .fromStream(context.getResources().openRawResource(R.raw.getd_smart_fa17942afdf7));

            SpeechSettings speechSettings = SpeechSettings.newBuilder()
                    .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                    .build();

            speechClient = SpeechClient.create(speechSettings);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when construction failed, so callers must check it before use.
     */
    public SpeechClient getSpeechClient() {
        return speechClient;
    }

    public void shutdown() {
        // Skips shutdown when no client was built.
        if (speechClient != null) {
            speechClient.shutdown();
        }
    }


}
