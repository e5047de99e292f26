/*
 * Static onboarding page that hides the toolbar in initView, returns its sharing layout and gives
 * no title.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class SharingFragment : BaseFragment() {

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sharing
    }

    override fun getTitle(): String? {
        return null
    }
}
