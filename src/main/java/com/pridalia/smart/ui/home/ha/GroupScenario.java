/*
 * Pairs a left-channel and a right-channel scenario under one display name, with a UI selection
 * flag. When the boolean argument is true, the right channel copies the left's index and scenario;
 * otherwise both right fields are set to 0xFF.
 */
package com.pridalia.smart.ui.home.ha;

import java.util.Locale;

public class GroupScenario {

    public String name; // 显示的名字
    public byte lchScenario; // 左耳的模式
    public byte rchScenario; // 右耳的模式
    public int lchIndex; // 左耳的场景索引
    public int rchIndex; // 右耳的场景索引

    public boolean selected; // UI是否被选中

    public GroupScenario(int index, byte scenario, boolean setLstenMode) {
        // The display name is one-based, so index 2 gives "Scenario 3", formatted with US digits.
        name = String.format(Locale.US, "Scenario %d", (index + 1));
        lchIndex = index;
        lchScenario = scenario;

        if (setLstenMode) {
            rchIndex = index;
            rchScenario = scenario;
        } else {
            rchIndex = 0xFF;
            rchScenario = (byte) 0xFF;
        }
    }

    /**
     * Same channel rules as the other constructor, but with a caller-supplied name.
     */
    public GroupScenario(String scenarioNamea, int index, byte scenario, boolean setLstenMode) {
        name = scenarioNamea;
        lchIndex = index;
        lchScenario = scenario;
        if (setLstenMode) {
            rchIndex = index;
            rchScenario = scenario;
        } else {
            rchScenario = (byte) 0xFF;
            rchIndex = 0xFF;
        }
    }
}
