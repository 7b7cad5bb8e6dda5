// Stand-in for the Realtek BeePro SDK class AncGroup (not served by any registry): the scenario ids
// of one ANC group (0xFF = empty slot, 0xFE = reserved slot) and the index of the active one.
package com.realsil.sdk.bbpro.model;

public class AncGroup {
    private final byte[] groupScenario;
    private final int activeGroupIndex;

    public AncGroup(byte[] groupScenario, int activeGroupIndex) {
        this.groupScenario = groupScenario;
        this.activeGroupIndex = activeGroupIndex;
    }

    public byte[] getGroupScenario() {
        return groupScenario;
    }

    public int getActiveGroupIndex() {
        return activeGroupIndex;
    }
}
