/*
 * Every field but playing is final and fixed by the constructor; playing is the one flag callers
 * change, through setPlaying.
 */
package com.pridalia.smart.ui.bean;

/**
 * One track of the Health tab player: type selects the icon, url and md5 the cached copy.
 */
public class AudioItem {
    private final int type;
    private final int drawableId;
    private final String content;
    /**
     * Not final, unlike the others, so one item can be marked playing and another cleared without
     * rebuilding either.
     */
    private boolean playing;
    private final String url;
    private final String md5;

    public AudioItem(int type, int drawableId, String content, boolean playing, String url, String md5) {
        this.type = type;
        this.drawableId = drawableId;
        this.content = content;
        this.playing = playing;
        this.url = url;
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getContent() {
        return content;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
