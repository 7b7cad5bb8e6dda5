/*
 * Write-only login body. Both fields stay null until set and have no getters.
 */
package com.pridalia.smart.net.bean.account;

/**
 * Body of ApiService.login.
 */
public class LoginRequest {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
