// Stand-in for the Realtek hearing-aid SDK class OwnVoiceReduction (not served by any registry):
// the own-voice-processing setting of a program (type 5 payload, Type5PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class OwnVoiceReduction extends OnOffSetting {
    private int mLevel;

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public String toString() {
        return "OwnVoiceReduction{on=" + isOn() + ", level=" + mLevel + '}';
    }
}
