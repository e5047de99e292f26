/*
 * A scan settings screen whose only logic is its toolbar setup. It shows the toolbar Done button
 * from initView and hides it again in onDestroyView.
 */
package com.epson.fastfoto.settings.ui

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class ScanSettingsFragment : BaseFragment() {


    override fun initView() {
        initToolbar()
    }

    /**
     * Get title string of toolbar
     */
    override fun getTitle(): String {
        return  getString(R.string.scan_setting)
    }

    override fun onDestroyView() {
        // Reverses initToolbar before the view is torn down.
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        super.onDestroyView()
    }

    private fun initToolbar(){
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), true)
    }


    /**
     * Setup layout ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_settings
    }
}
