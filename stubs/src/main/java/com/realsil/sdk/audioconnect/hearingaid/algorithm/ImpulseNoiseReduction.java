// Stand-in for the Realtek hearing-aid SDK class ImpulseNoiseReduction (not served by any registry):
// the impulse-noise-reduction setting of a program (type 12 payload, Type12PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class ImpulseNoiseReduction extends OnOffSetting {
    private int mIntensity;
    private int mSensitivity;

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
    public String toString() {
        return "ImpulseNoiseReduction{on=" + isOn() + ", intensity=" + mIntensity + ", sensitivity=" + mSensitivity + '}';
    }
}
