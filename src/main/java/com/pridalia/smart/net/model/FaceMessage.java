package com.pridalia.smart.net.model;

/**
 * One face-to-face translation turn: role 1 is shown on the right, any other role on the left.
 */
public class FaceMessage {
    public int role;
    private String fromContent;
    private String toContent;

    public String getFromContent() {
        return fromContent;
    }

    public String getToContent() {
        return toContent;
    }
}
