/*
 * Callback for commands whose success delivers a result of type T; failure handling comes from the
 * base class.
 */
package com.pridalia.smart.ui.home.ha;

public abstract class HaEventMessageCallback<T> extends HaCommandCallback {

    public abstract void onExecuteSuccess(T result);
}
