/*
 * Base for list choices: a position index and a label given as text in name or as a string
 * resource id.
 */
package com.realsil.sdk.support.ui;

public abstract class ChoiceItem {
    public int index;
    public String name;
    public int resId;


    public int getIndex() {
        return index;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

}
