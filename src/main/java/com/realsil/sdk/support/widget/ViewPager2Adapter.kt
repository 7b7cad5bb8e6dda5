/*
 * Supplies ViewPager2 pages from a fragment list that the caller builds. Its constructors match
 * the three FragmentStateAdapter hosts: an activity, a parent fragment, or a manager plus
 * lifecycle.
 */
package com.realsil.sdk.support.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPager2Adapter : FragmentStateAdapter {
    /**
     * Holds the caller's list by reference, and both the count and page creation read it, so the
     * pager only sees changes after the adapter is notified.
     */
    @JvmField
    var fragments = ArrayList<Fragment>()

    constructor(fragmentActivity: FragmentActivity, fragmentList: ArrayList<Fragment>) : super(
        fragmentActivity
    ) {
        fragments = fragmentList
    }

    constructor(fragment: Fragment, fragmentList: ArrayList<Fragment>) : super(fragment) {
        fragments = fragmentList
    }

    constructor(
        fragmentManager: FragmentManager, lifecycle: Lifecycle, fragmentList: ArrayList<Fragment>
    ) : super(
        fragmentManager, lifecycle
    ) {
        fragments = fragmentList
    }


    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance rather than building a new one, and position must lie in 0 until
     * size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
