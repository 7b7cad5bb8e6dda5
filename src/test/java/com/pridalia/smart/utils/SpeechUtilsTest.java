package com.pridalia.smart.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/**
 * The SpeechUtils that MyApplication.initUtils sets up speaks in the language picked from the
 * app's language arrays, and falls back to the device locale when the engine lacks that language.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechUtilsTest {

    @Test
    public void speaksInTheChosenLanguageOrTheDeviceLocale() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPANESE);
        SpeechUtils speech = SpeechUtils.getInstance();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        speech.speak("こんにちは", 2); // 2 = Japanese in language_array_integer_type
        assertEquals("こんにちは", engine.getLastSpokenText());
        assertEquals(Locale.JAPANESE, engine.getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());

        speech.speak("안녕하세요", 7); // Korean: not installed
        assertEquals("안녕하세요", engine.getLastSpokenText());
        assertEquals(Locale.getDefault(), engine.getCurrentLanguage());
    }
}
