/*
 * Static onboarding page: hides the toolbar during view setup, supplies its layout resource and
 * has no title.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class ScanPrintFragment : BaseFragment() {

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_print
    }

    override fun getTitle(): String? {
        return null
    }
}
