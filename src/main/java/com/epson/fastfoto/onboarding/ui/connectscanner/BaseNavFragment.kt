/*
 * Base for the connect-scanner setup fragments: when the view is destroyed, it removes any
 * back-press callback a subclass stored in addCallback, and by default a back step pops the
 * navigation back stack.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.utils.getTAG

abstract class BaseNavFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    private var prevNavName: String? = null
    protected fun isModeDebug(): Boolean = false
    protected var addCallback: OnBackPressedCallback? = null

    override fun onDestroyView() {
        prevNavName = getTAG(this)
        addCallback?.remove()
        super.onDestroyView()
    }

    protected open fun onBackStep() {
        findNavController().popBackStack()
    }
}
