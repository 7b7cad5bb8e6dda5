/*
 * Holds left and right integer parameter arrays by reference, so a change made to an array by any
 * holder is seen by all.
 */
package com.pridalia.smart.ui.home.ha.entity;

public class GraphicEqInfo {

    private final int[] mLeftParam;

    private final int[] mRightParam;

    public GraphicEqInfo(int[] leftParam, int[] rightParam) {
        mLeftParam = leftParam;
        mRightParam = rightParam;
    }

    public int[] getLeftParam() {
        return mLeftParam;
    }

    public int[] getRightParam() {
        return mRightParam;
    }
}
