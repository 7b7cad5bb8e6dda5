package com.pridalia.smart.ui.bean;

/**
 * A voice-to-text record: the recognised text and when it was made (epoch ms).
 */
public class VoiceToTextBean {
    private long time;
    private String content;

    public VoiceToTextBean(long time, String content) {
        this.time = time;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
