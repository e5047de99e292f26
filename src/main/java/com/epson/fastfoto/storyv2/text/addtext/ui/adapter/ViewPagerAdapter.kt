/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists, a fragment list and a title list,
 * matched by index. The title list must be at least as long as the fragment list, or getPageTitle
 * throws for the missing indexes.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val mListFragment: ArrayList<Fragment>,
    private val mListTitleFragment: ArrayList<String>
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return mListFragment[position]
    }

    override fun getCount(): Int {
        return mListFragment.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mListTitleFragment[position]
    }

}
