/*
 * A ChoiceItem that also carries a byte value, labeled either by literal text or by a string
 * resource id. The constructors without an index leave it at 0, and each constructor sets only one
 * of name and resId.
 */
package com.realsil.sdk.support.ui;

public class ChoiceEntity extends ChoiceItem {
    public byte value;

    public ChoiceEntity(int index, byte value, String name) {
        this.index = index;
        this.value = value;
        this.name = name;
    }

    public ChoiceEntity(int index, byte value, int resId) {
        this.index = index;
        this.value = value;
        this.resId = resId;
    }

    public ChoiceEntity(byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public ChoiceEntity(byte value, int resId) {
        this.value = value;
        this.resId = resId;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }
}
