// Stand-in for the Realtek hearing-aid SDK class NoiseReductionEffect (not served by any registry):
// the noise-reduction setting of a program (type 4 payload, Type4PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class NoiseReductionEffect extends OnOffSetting {
    private int mMode;
    private int mLevel;

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public String toString() {
        return "NoiseReductionEffect{on=" + isOn() + ", mode=" + mMode + ", level=" + mLevel + '}';
    }
}
