/*
 * Base activity that inflates a view binding with the function passed to the constructor and sets
 * its root as the content view.
 */
package com.realsil.sdk.support.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    BaseActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is unset until this line; reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }
}
