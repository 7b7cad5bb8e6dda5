/*
 * Lazy view-binding delegates that bind on first read and cache the result. The Activity version
 * binds the first child of the android.R.id.content frame, so it must not be read before
 * setContentView has run. The Fragment version binds requireView() and drops its cache on the view
 * lifecycle's ON_DESTROY, so a recreated view gets a fresh binding instead of a stale one.
 */
@file:JvmName("ViewBindingDelegatesKt")

package com.realsil.sdk.support.compat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.Lazy

inline fun <reified BindingT : ViewBinding> Activity.viewBindings(
    noinline bind: (rootView: View) -> BindingT,
): Lazy<BindingT> {
    return object : Lazy<BindingT> {
        private var binding: BindingT? = null

        override val value: BindingT
            get() {
                if (binding == null) {
                    val container = this@viewBindings.findViewById<ViewGroup>(android.R.id.content)
                    binding = bind(container!!.getChildAt(0))
                }
                return binding!!
            }

        override fun isInitialized(): Boolean {
            return binding != null
        }
    }
}

inline fun <reified BindingT : ViewBinding> Fragment.viewBindings(
    noinline bind: (rootView: View) -> BindingT,
): Lazy<BindingT> {
    return object : Lazy<BindingT> {
        private var binding: BindingT? = null
        private val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                binding = null
            }
        }

        override val value: BindingT
            get() {
                if (binding == null) {
                    binding = bind(this@viewBindings.requireView())
                    // The observer is added only when a new binding is made, after requireView
                    // succeeds, so each view lifecycle gets its own observer.
                    this@viewBindings.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
                return binding!!
            }

        override fun isInitialized(): Boolean {
            return binding != null
        }
    }
}
