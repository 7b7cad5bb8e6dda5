/*
 * Checks that AiCountManager's sendCountApi sends its provider, API name and user id, plus a fixed
 * requestSource, to StandInBackend's call log. The log is polled because the post completes on
 * another thread.
 */
package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pridalia.smart.standin.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * AiCountManager posts one call record through RetrofitUtil to the backend named by Api
 * (the stand-in backend), which appends it to its API call log.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCountManagerTest {

    @Test
    public void sendCountApiPostsTheCallRecordToApiCallLogAdd() throws Exception {
        StandInBackend.start();
        // Counting first lets the test find the new record even if earlier tests left entries in
        // the shared log.
        int before = StandInBackend.apiCallLog().size();
        AiCountManager.getInstance().sendCountApi("openAI", "chat", 42);

        List<JsonObject> log = StandInBackend.apiCallLog();
        // Up to 500 polls 20 ms apart, about 10 seconds, before failing with the message below.
        for (int i = 0; i < 500 && log.size() == before; i++) {
            Thread.sleep(20);
            log = StandInBackend.apiCallLog();
        }
        assertTrue("no record reached /APICallLog/add", log.size() > before);
        JsonObject json = log.get(log.size() - 1);
        assertEquals("openAI", json.get("apiProvider").getAsString());
        assertEquals("chat", json.get("apiName").getAsString());
        assertEquals("GetD Smart Android", json.get("requestSource").getAsString());
        assertEquals(42, json.get("userId").getAsInt());
    }
}
