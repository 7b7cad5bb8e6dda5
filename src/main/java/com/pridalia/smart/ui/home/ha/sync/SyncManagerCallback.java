/*
 * Base listener whose hooks do nothing by default, so subclasses override only the events they
 * need.
 */
package com.pridalia.smart.ui.home.ha.sync;

public abstract class SyncManagerCallback {

    // 广播各种状态
    public void onStateChanged(int state) {
    }

    // 广播数据
    public void onDataChanged() {

    }
}
