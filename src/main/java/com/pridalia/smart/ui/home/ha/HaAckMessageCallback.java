/*
 * Callback for commands whose success carries no data; failure handling comes from
 * HaCommandCallback.
 */
package com.pridalia.smart.ui.home.ha;

public abstract class HaAckMessageCallback extends HaCommandCallback {

    public abstract void onExecuteSuccess();
}
