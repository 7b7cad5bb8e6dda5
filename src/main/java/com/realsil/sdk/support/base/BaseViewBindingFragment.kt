/*
 * Base fragment whose subclasses pass a binding inflate function; onCreateView inflates without
 * attaching, publishes the root as rootView, runs initDataOnCreateView, then sets viewCreated.
 * onDestroyView clears the binding, so reading binding between onDestroyView and the next
 * onCreateView throws.
 */
package com.realsil.sdk.support.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val inflate: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> VB,
) : BaseFragment() {

    private var viewBinding: VB? = null

    val binding: VB get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = inflate(inflater, container, false)
        rootView = binding.root
        initDataOnCreateView()
        viewCreated = true
        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    open fun initDataOnCreateView() {}
}
