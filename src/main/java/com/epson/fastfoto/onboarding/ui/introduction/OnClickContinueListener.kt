/*
 * Callback contract with a single method that receives a BaseFragment.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import com.epson.fastfoto.base.ui.BaseFragment

interface OnClickContinueListener {
    fun onClick(fragment: BaseFragment)
}
