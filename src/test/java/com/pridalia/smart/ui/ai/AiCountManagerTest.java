package com.pridalia.smart.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.utils.RetrofitUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * J33: AiCountManager posts one call record through RetrofitUtil to the backend named by Api
 * (a local server on the port Api.AI_BASE_API names).
 */
@RunWith(RobolectricTestRunner.class)
public class AiCountManagerTest {

    @Test
    public void sendCountApiPostsTheCallRecordToApiCallLogAdd() throws Exception {
        URI base = URI.create(Api.AI_BASE_API);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        server.createContext("/APICallLog/add", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new String[]{exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body});
            byte[] reply = "{\"code\":200000,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // No keep-alive: RetrofitUtil's client outlives this server and doesn't retry.
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            RetrofitUtil.initHttpClient(RuntimeEnvironment.getApplication());
            AiCountManager.getInstance().sendCountApi("openAI", "chat", 42);

            String[] request = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("no request reached " + base + "APICallLog/add", request);
            assertEquals("POST", request[0]);
            assertEquals("application/json", request[1].split(";")[0].trim());
            JsonObject json = JsonParser.parseString(request[2]).getAsJsonObject();
            assertEquals("openAI", json.get("apiProvider").getAsString());
            assertEquals("chat", json.get("apiName").getAsString());
            assertEquals("GetD Smart Android", json.get("requestSource").getAsString());
            assertEquals(42, json.get("userId").getAsInt());
        } finally {
            server.stop(0);
        }
    }
}
