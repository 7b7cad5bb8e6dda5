// Stand-in for the Realtek hearing-aid SDK class BeamformingEffect (not served by any registry):
// the beam-forming on/off setting of a program (type 6 payload, Type6PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class BeamformingEffect implements Cloneable {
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
        return "BeamformingEffect{on=" + mOn + '}';
    }
}
