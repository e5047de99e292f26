/*
 * A settings screen whose only logic is its toolbar setup. It shows the toolbar Done button while
 * its view exists and hides the button again in onDestroyView.
 */
package com.epson.fastfoto.settings.ui

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class EnhancementSettingFragment : BaseFragment() {

    override fun initView() {
        initToolbar()
    }

    /**
     * Get title string of toolbar
     */
    override fun getTitle(): String {
        return getString(R.string.enhancements)
    }

    override fun onDestroyView() {
        // Reverses initToolbar before the view is torn down.
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        super.onDestroyView()
    }

    private fun initToolbar() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), true)
    }

    /**
     * Setup layout ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_enhancement_settings
    }
}
