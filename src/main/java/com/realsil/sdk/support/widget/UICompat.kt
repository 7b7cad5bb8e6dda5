package com.realsil.sdk.support.widget

/**
 * Empty class with an empty companion object; it has no behavior.
 */
class UICompat {

    companion object
}
