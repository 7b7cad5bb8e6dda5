// Stand-in for the Realtek hearing-aid SDK class FeedbackCancellation (not served by any registry):
// the feedback-cancellation setting (type 13 payload, Type13PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class FeedbackCancellation {
    boolean mOn;
    boolean mFbcTest;
    int mPerformance;

    public void setOn(boolean on) {
        mOn = on;
    }

    public void setFbcTest(boolean fbcTest) {
        mFbcTest = fbcTest;
    }

    public void setPerformance(int performance) {
        mPerformance = performance;
    }
}
