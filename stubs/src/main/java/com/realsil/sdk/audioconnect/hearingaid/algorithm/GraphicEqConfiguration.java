// Stand-in for the Realtek hearing-aid SDK class GraphicEqConfiguration (not served by any registry):
// the graphic EQ layout the earbud reports (opcode 0x2002): channel count and centre frequencies.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

import java.util.Arrays;

public class GraphicEqConfiguration {
    private final int mEqChannelNumber;
    private final double[] mEqChannelCenterFrequency;

    public GraphicEqConfiguration(int eqChannelNumber, double[] eqChannelCenterFrequency) {
        mEqChannelNumber = eqChannelNumber;
        mEqChannelCenterFrequency = eqChannelCenterFrequency;
    }

    public int getEqChannelNumber() {
        return mEqChannelNumber;
    }

    public double[] getEqChannelCenterFrequency() {
        return mEqChannelCenterFrequency;
    }

    @Override
    public String toString() {
        return "GraphicEqConfiguration{channels=" + mEqChannelNumber
                + ", centerFrequency=" + Arrays.toString(mEqChannelCenterFrequency) + '}';
    }
}
