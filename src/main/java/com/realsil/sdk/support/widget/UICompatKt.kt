@file:JvmName("UICompatKt")

package com.realsil.sdk.support.widget

import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * 在忽略 [MaterialButtonToggleGroup] 子元素 状态的情况下, 强制点击某一个子 [View] 的同时.
 *
 * 禁用状态的 [MaterialButtonToggleGroup] 也可生效.
 *
 * @param id 当前想要进行点击的 [MaterialButtonToggleGroup] 的子 [View] 的 ID.
 */
fun MaterialButtonToggleGroup.checkIgnoreDisable(id: Int) {
    val childCount = this.childCount

    // This is true if any child is enabled. A partly enabled group is left as it is; only a fully
    // disabled group is enabled for the check.
    val enabled = isChildEnabled()
    if (!enabled) {
        setChildEnabled(true)
    }

    // Checks only when id belongs to a direct child; an unknown id changes nothing.
    for (index in 0 until childCount) {
        if (getChildAt(index).id == id) {
            this.check(id)
            break
        }
    }

    // Disables every child again, restoring the fully disabled group.
    if (!enabled) {
        setChildEnabled(enabled)
    }
}

/**
 * 判断 [MaterialButtonToggleGroup] 的所有子 [View] 的状态是否为启用状态.
 *
 * @return 返回 [Boolean], 当有子 [View] 的状态为启用 (enable), 即返回 true, 否则返回 false.
 */
fun MaterialButtonToggleGroup.isChildEnabled(): Boolean {
    for (index in 0 until childCount) {
        if (getChildAt(index).isEnabled) {
            return true
        }
    }

    return false
}

/**
 * 设置 [MaterialButtonToggleGroup] 的所有子 [View] 的状态.
 *
 * @param enabled 代表子 [View] 的状态是否为启用状态.
 */
fun MaterialButtonToggleGroup.setChildEnabled(enabled: Boolean) {
    for (index in 0 until childCount) {
        getChildAt(index).isEnabled = enabled
    }
}
