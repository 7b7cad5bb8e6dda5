// Stand-in for the Realtek hearing-aid SDK class WindNoiseReduction (not served by any registry):
// the wind-noise-reduction on/off setting of a program (type 11 payload, Type11PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class WindNoiseReduction implements Cloneable {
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
        return "WindNoiseReduction{on=" + mOn + '}';
    }
}
