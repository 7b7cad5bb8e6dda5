package com.pridalia.smart.net.bean.account;

/**
 * The logged-in user as stored in preferences. A user counts as logged in when email is
 * non-empty; userAvatarUrl is a URL or a local file path, empty when none.
 */
public class User {
    private int userId;
    private String email;
    private String nikename;
    private String userAvatarUrl = "";

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", email='" + email + "', nikename='" + nikename + "', userAvatarUrl='" + userAvatarUrl + "'}";
    }
}
