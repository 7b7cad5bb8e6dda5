package com.pridalia.smart.net.bean.account;

/**
 * Body of ApiService.feedback when no user is logged in.
 */
public class FeedBackRequest {
    private String content;
    private String contact;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
