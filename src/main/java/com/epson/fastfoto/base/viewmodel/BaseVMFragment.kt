/*
 * Provides a base fragment whose ViewModel is created lazily in the fragment's own viewModelStore,
 * with its class resolved from the type argument at index 0 through CommonUtil.getGenericKClass.
 * onCreateView prepares the ViewModel and then lets the subclass register observers.
 * onActivityCreated connects the shared loading and error streams to the base fragment's loading
 * display and error handling.
 */
package com.epson.fastfoto.base.viewmodel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.extension.observe
import com.epson.fastfoto.utils.getTAG

abstract class BaseVMFragment<T : BaseViewModel> : BaseFragment() {

    /**
     * BaseViewModel.
     */
    val mViewModel: T by createViewModelLazy(with(CommonUtil) { this@BaseVMFragment.getGenericKClass<T>(0) }, { viewModelStore })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        Logger.d("onCreateView: ${getTAG(this)}")

        // setupViewModel runs first, so the ViewModel already has a context and has had onCreated
        // called before observeData registers anything.
        setupViewModel()
        observeData()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.run {
            // Bound to the view's lifecycle, not the fragment's, so observers are removed when
            // the view is destroyed.
            val owner: LifecycleOwner = this@BaseVMFragment.viewLifecycleOwner
            owner.observe(isLoading) { isLoading ->
                if (isLoading!!) {
                    this@BaseVMFragment.showLoading()
                } else {
                    this@BaseVMFragment.hideLoading()
                }
            }
            owner.observe(message) { handleErrorMessage(it) }

            // These three events use no payload here; each one maps to a fixed string resource
            // that goes through the same handleErrorMessage path.
            owner.observe(noInternetConnectionEvent) {
                handleErrorMessage(getString(R.string.no_internet_connection))
            }
            owner.observe(connectTimeoutEvent) {
                handleErrorMessage(getString(R.string.connect_timeout))
            }
            owner.observe(unknownErrorEvent) {
                handleErrorMessage(getString(R.string.unknown_error))
            }
        }
    }

    /**
     * Setup ViewModel.
     */
    fun setupViewModel() {
        // The context is bound before onCreated, so work started in onCreated can already use it.
        mViewModel.onBindContext(requireContext())
        mViewModel.onCreated()
    }

    /** Data observed. */
    abstract fun observeData()

    /**
     * RECEIVER_EXPORTED exists only from API 33, so older platforms get 0 as the flags value.
     */
    fun getReceiverFlags() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_EXPORTED else 0
}
