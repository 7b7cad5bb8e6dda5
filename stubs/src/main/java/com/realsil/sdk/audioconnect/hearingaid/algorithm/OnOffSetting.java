// Part of the stand-in for the Realtek hearing-aid SDK (not served by any registry): the on/off
// switch shared by the program settings that have one (beam forming, wind, impulse and
// ordinary noise reduction, own-voice reduction).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public abstract class OnOffSetting extends ProgramSetting {
    private boolean mOn;

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{on=" + mOn + '}';
    }
}
