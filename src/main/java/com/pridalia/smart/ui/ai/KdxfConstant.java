/*
 * Fixed connection strings for a real-time speech websocket service: the host path, the secure
 * websocket URL, the matching HTTPS origin, and an app id and key.
 */
package com.pridalia.smart.ui.ai;

public class KdxfConstant {

    public static final String HOST = "rtasr.xfyun.cn/v1/ws";
    public static final String BASE_URL = "wss://rtasr.xfyun.cn/v1/ws";
    public static final String ORIGIN = "https://rtasr.xfyun.cn/v1/ws";

    public static final String APPID = "YOUR_APP_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

}
