/*
 * Empty class; inside this package, unqualified String names it, not kotlin.String.
 */
package com.realsil.sdk.support.compat

class String
