/*
 * Contract for items that report an integer type through getType.
 */
package com.pridalia.smart.ui.adapter;

public interface MultiItemEntity {

    int getType();
}
