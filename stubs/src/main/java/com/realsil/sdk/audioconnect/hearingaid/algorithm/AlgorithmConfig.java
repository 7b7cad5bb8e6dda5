// Stand-in for the Realtek hearing-aid SDK class AlgorithmConfig (not served by any registry):
// the hearing-aid algorithm switch (type 8 payload, Type8PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class AlgorithmConfig {
    boolean mHaTest;

    public void setHaTest(boolean haTest) {
        mHaTest = haTest;
    }
}
