// Stand-in for the Realtek hearing-aid SDK class RealNaturalSound (not served by any registry):
// the Real-Natural-Sound switch of a program (type 14 payload, Type14PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class RealNaturalSound extends ProgramSetting {
    private boolean mEnable;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public String toString() {
        return "RealNaturalSound{enable=" + mEnable + '}';
    }
}
