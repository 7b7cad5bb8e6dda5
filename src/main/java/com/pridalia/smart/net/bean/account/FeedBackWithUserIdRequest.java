/*
 * Feedback body with the user id. It has only setters: unset strings stay null and userId stays 0.
 */
package com.pridalia.smart.net.bean.account;

/**
 * Body of ApiService.feedback for the logged-in user.
 */
public class FeedBackWithUserIdRequest {
    private int userId;
    private String content;
    private String contact;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
