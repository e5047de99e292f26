/*
 * Bare BaseFragment that inflates R.layout.fragment_align, does nothing in initView and takes its
 * title from the toolbar.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class InputFragment :
    BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_align

    override fun initView() {

    }
    override fun getTitle() = mToolbar?.getTitle()

}
