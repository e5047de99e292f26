/*
 * Serves a fixed list of fragments to a pager by position, with the count equal to the list size
 * and getItem returning the stored instance, not a new one.
 */
package com.epson.fastfoto.onboarding.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapter(fm: FragmentManager, behavior: Int, private val mListFragment: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return mListFragment[position]
    }

    override fun getCount(): Int {
        return mListFragment.size
    }
}
