// Part of the stand-in for the Realtek hearing-aid SDK (not served by any registry): the copy that
// every per-program setting gives ProgramConfigInfo.clone (a field-by-field clone).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public abstract class ProgramSetting implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
