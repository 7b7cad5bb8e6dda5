/*
 * Base ViewModel giving each subclass a tag set to its simple class name.
 */
package com.pridalia.smart.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    protected String tag = getClass().getSimpleName();
}
