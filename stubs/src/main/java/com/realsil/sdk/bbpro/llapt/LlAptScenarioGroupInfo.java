// Stand-in for the Realtek BeePro SDK class LlAptScenarioGroupInfo (not served by any registry):
// the LL-APT scenario groups the earbud reports (the getter keeps the SDK's spelling "Senario").
package com.realsil.sdk.bbpro.llapt;

public class LlAptScenarioGroupInfo {
    private final int groupNum;
    private final byte[] groupSenario;

    public LlAptScenarioGroupInfo(int groupNum, byte[] groupSenario) {
        this.groupNum = groupNum;
        this.groupSenario = groupSenario;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public byte[] getGroupSenario() {
        return groupSenario;
    }
}
