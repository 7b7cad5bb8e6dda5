package com.pridalia.smart.net.bean.account;

/**
 * Request body of ApiService; the first commit has no caller that fills it.
 */
public class LoginRequest {
}
