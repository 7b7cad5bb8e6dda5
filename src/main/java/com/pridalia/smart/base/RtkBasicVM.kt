/*
 * Declares an empty view model subclass of BaseViewModel with no members.
 */
package com.pridalia.smart.base

class RtkBasicVM:BaseViewModel()
