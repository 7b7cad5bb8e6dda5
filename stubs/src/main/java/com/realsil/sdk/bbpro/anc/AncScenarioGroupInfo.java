// Stand-in for the Realtek BeePro SDK class AncScenarioGroupInfo (not served by any registry): the
// ANC scenario groups the earbud reports: how many, and one scenario id byte per group.
package com.realsil.sdk.bbpro.anc;

public class AncScenarioGroupInfo {
    private final int groupNum;
    private final byte[] groupScenario;

    public AncScenarioGroupInfo(int groupNum, byte[] groupScenario) {
        this.groupNum = groupNum;
        this.groupScenario = groupScenario;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public byte[] getGroupScenario() {
        return groupScenario;
    }
}
