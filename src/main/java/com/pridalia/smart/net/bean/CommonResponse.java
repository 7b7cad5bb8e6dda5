package com.pridalia.smart.net.bean;

/**
 * Server reply: code is the six-digit result code CodeUtils reads, msg its text.
 */
public class CommonResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
