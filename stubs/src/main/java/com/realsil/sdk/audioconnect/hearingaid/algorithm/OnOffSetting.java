// Part of the stand-in for the Realtek hearing-aid SDK (not served by any registry): the on/off
// switch and the copy shared by the program settings that have one (beam forming, wind, impulse and
// ordinary noise reduction, own-voice reduction).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public abstract class OnOffSetting implements Cloneable {
    private boolean mOn;

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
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
        return getClass().getSimpleName() + "{on=" + mOn + '}';
    }
}
