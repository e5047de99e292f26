/*
 * Hosts the connect-scanner flow: it hides the shared toolbar and, once the view exists, takes the
 * NavController from its child nav host fragment.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment

class MainConnectScannerFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_connect_scanner
    }

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if no child fragment has this id, so the layout must declare the nav host
        // under it.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_connect_scanner_fragment)!!
        mNavController = navHostFragment.findNavController()
    }

    /**
     * Being lateinit, reading it before onViewCreated has run throws.
     */
    private lateinit var mNavController: NavController

}
