package com.pridalia.smart.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridalia.smart.net.bean.CommonResponse;
import com.pridalia.smart.utils.RetrofitUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * J35: the ApiService that MyApplication's RetrofitUtil.initHttpClient builds sends updateUser as a
 * JSON POST to the backend named by Api (a local server here) and parses the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void updateUserPostsTheMapAsJsonAndParsesTheReply() throws Exception {
        URI base = URI.create(Api.AI_BASE_API);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        server.createContext("/user/updateUser", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new String[]{exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body});
            byte[] reply = "{\"code\":200000,\"msg\":\"updated\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // No keep-alive: RetrofitUtil's pooled client outlives this server.
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // RetrofitUtil's client outlives a test: drop keep-alive connections to an earlier test's server.
        Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitUtil.class, "sRetrofit");
        ((OkHttpClient) retrofit.callFactory()).connectionPool().evictAll();
        try {
            HashMap<String, Object> user = new HashMap<>();
            user.put("userId", 7);
            user.put("nikename", "Ana");
            Response<CommonResponse> response = RetrofitUtil.getApiService().updateUser(user).execute();

            String[] request = received.poll();
            assertNotNull(request);
            assertEquals("POST", request[0]);
            assertEquals("application/json", request[1].split(";")[0].trim());
            JsonObject sent = JsonParser.parseString(request[2]).getAsJsonObject();
            assertEquals(7, sent.get("userId").getAsInt());
            assertEquals("Ana", sent.get("nikename").getAsString());

            assertEquals(200, response.code());
            JsonObject parsed = new Gson().toJsonTree(response.body()).getAsJsonObject();
            assertEquals(200000, parsed.get("code").getAsInt());
            assertEquals("updated", parsed.get("msg").getAsString());
        } finally {
            server.stop(0);
        }
    }
}
