/*
 * Calls the ApiService from RetrofitUtil against StandInBackend: it requests a mail code,
 * registers with it, then posts an updateUser map and checks both the parsed reply and the stored
 * account.
 */
package com.pridalia.smart.net;

import static org.junit.Assert.assertEquals;

import com.pridalia.smart.net.bean.CommonResponse;
import com.pridalia.smart.net.bean.account.RegisterRequest;
import com.pridalia.smart.standin.StandInBackend;
import com.pridalia.smart.utils.RetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import retrofit2.Response;

/**
 * The ApiService that MyApplication's RetrofitUtil.initHttpClient builds reaches the backend
 * named by Api (the stand-in here): the relative sendMailCode with its query, registerEmail's JSON
 * body, and updateUser's map as a JSON POST whose reply is parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void updateUserPostsTheMapAsJsonAndParsesTheReply() throws Exception {
        StandInBackend.start();
        ApiService api = RetrofitUtil.getApiService();
        // nanoTime keeps this run's address distinct from any account the backend already holds.
        String email = "api-" + System.nanoTime() + "@example.com";
        assertEquals(StandInBackend.OK, api.sendMailCode(email, 1).execute().body().getCode());
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setPassword("secret");
        // Registration needs the code the backend generated for this address when sendMailCode
        // ran.
        register.setCode(StandInBackend.mailCode(email));
        assertEquals(StandInBackend.OK, api.registerEmail(register).execute().body().getCode());

        HashMap<String, Object> user = new HashMap<>();
        // The userId comes from the backend's stored account, a JSON object read with getAsInt.
        user.put("userId", StandInBackend.accounts().get(email).get("userId").getAsInt());
        user.put("nikename", "Ana");
        Response<CommonResponse> response = api.updateUser(user).execute();

        assertEquals(200, response.code());
        assertEquals(StandInBackend.OK, response.body().getCode());
        assertEquals("ok", response.body().getMsg());
        // The stored account now holds the nikename that was sent, so the map's key reached the
        // server as a JSON field.
        assertEquals("Ana", StandInBackend.accounts().get(email).get("nikename").getAsString());
    }
}
