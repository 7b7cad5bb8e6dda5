// Stand-in for the Realtek hearing-aid SDK class ProgramExtraInfo (not served by any registry):
// how many programs the earbud offers and their custom names (index -> name).
package com.realsil.sdk.audioconnect.hearingaid.entity;

import android.util.SparseArray;

public class ProgramExtraInfo {
    private int mSupportProgramNum;
    private SparseArray<String> mAllProgramName = new SparseArray<>();

    public int getSupportProgramNum() {
        return mSupportProgramNum;
    }

    public void setSupportProgramNum(int supportProgramNum) {
        mSupportProgramNum = supportProgramNum;
    }

    public SparseArray<String> getAllProgramName() {
        return mAllProgramName;
    }

    public void setAllProgramName(SparseArray<String> allProgramName) {
        mAllProgramName = allProgramName;
    }
}
