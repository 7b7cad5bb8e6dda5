package com.pridalia.smart.net.bean.account;

/**
 * Body of ApiService.registerEmail and forgetPsw: the email, the (new) password and the
 * verification code sendMailCode mailed to that email.
 */
public class RegisterRequest {
    private String email;
    private String password;
    private String code;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
