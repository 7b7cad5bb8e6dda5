package com.pridalia.smart.net.bean.account;

import com.pridalia.smart.net.bean.CommonResponse;

/**
 * Reply of ApiService.login: data is the logged-in user, the one LoginActivity stores.
 */
public class LoginResponse extends CommonResponse {
    private User data;

    public User getData() {
        return data;
    }
}
