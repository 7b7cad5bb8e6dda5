package com.pridalia.smart.net.bean.device;

/**
 * Request body of ApiService; nothing in the app fills it.
 */
public class RegisterDeviceRequest {
}
