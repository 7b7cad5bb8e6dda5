/*
 * Declares one operation that applies a color to a given window's status bar.
 */
package com.pridalia.smart.ui.statusbar;

import android.view.Window;

import androidx.annotation.ColorInt;

interface IStatusBar {
    /**
     * 设置状态栏颜色
     * @param color 颜色
     */
    void setStatusBarColor(Window window,@ColorInt int color);

}
