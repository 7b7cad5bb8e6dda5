/*
 * Exposes a description, a mode number and a selected flag through getters only; nothing here sets
 * them.
 */
package com.pridalia.smart.ui.bean;

public class EqItem {
    private String typeDescribe;
    private int mode;
    private boolean select;

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public int getMode() {
        return mode;
    }

    public boolean isSelect() {
        return select;
    }
}
