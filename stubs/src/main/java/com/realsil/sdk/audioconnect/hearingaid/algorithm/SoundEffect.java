// Stand-in for the Realtek hearing-aid SDK class SoundEffect (not served by any registry):
// the sound-effect block of a program (type 3 payload, Type3PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class SoundEffect extends ProgramSetting {
    boolean mNormalMode;
    boolean mFbcOnOff;
    boolean mDeHowlingOnOff;
    int mDeHowlingLevel;

    public void setNormalMode(boolean normalMode) {
        mNormalMode = normalMode;
    }

    public boolean isFbcOnOff() {
        return mFbcOnOff;
    }

    public boolean isDeHowlingOnOff() {
        return mDeHowlingOnOff;
    }

    public void setDeHowlingOnOff(boolean onOff) {
        mDeHowlingOnOff = onOff;
    }

    public int getDeHowlingLevel() {
        return mDeHowlingLevel;
    }

    public void setDeHowlingLevel(int level) {
        mDeHowlingLevel = level;
    }

    @Override
    public String toString() {
        return "SoundEffect{normalMode=" + mNormalMode + ", fbc=" + mFbcOnOff
                + ", deHowling=" + mDeHowlingOnOff + ", deHowlingLevel=" + mDeHowlingLevel + '}';
    }
}
