package com.pridalia.smart.net.bean.account;

/**
 * Request body of ApiService; nothing in the app fills it.
 */
public class ThirdPartyLoginRequest {
}
