// Stand-in for the Realtek hearing-aid SDK class ImpulseNoiseReduction (not served by any registry):
// the impulse-noise-reduction setting of a program (type 12 payload, Type12PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class ImpulseNoiseReduction implements Cloneable {
    private boolean mOn;
    private int mIntensity;
    private int mSensitivity;

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
    }

    public int getIntensity() {
        return mIntensity;
    }

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }

    public int getSensitivity() {
        return mSensitivity;
    }

    public void setSensitivity(int sensitivity) {
        mSensitivity = sensitivity;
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
        return "ImpulseNoiseReduction{on=" + mOn + ", intensity=" + mIntensity + ", sensitivity=" + mSensitivity + '}';
    }
}
