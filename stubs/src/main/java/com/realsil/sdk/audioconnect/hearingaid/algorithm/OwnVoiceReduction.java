// Stand-in for the Realtek hearing-aid SDK class OwnVoiceReduction (not served by any registry):
// the own-voice-processing setting of a program (type 5 payload, Type5PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class OwnVoiceReduction implements Cloneable {
    private boolean mOn;
    private int mLevel;

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "OwnVoiceReduction{on=" + mOn + ", level=" + mLevel + '}';
    }
}
