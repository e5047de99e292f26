/*
 * Shows the capture stories page. onCreateView inflates the data binding and ties it to the view
 * lifecycle. initView then hides the toolbar and attaches the click listener to the next button.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentCaptureStoriesBinding

class CaptureStoriesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: FragmentCaptureStoriesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCaptureStoriesBinding.inflate(inflater, container, false)
        // Makes the binding follow the view lifecycle rather than the fragment, so bound observers
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
        binding.btnNextIntroduction.setOnClickListener(mOnClickListener)
    }

    private val mOnClickListener = View.OnClickListener {
        NavOptions.Builder().setPopUpTo(R.id.introductionFragment, true, false).build()
        val bundle = Bundle()
        bundle.putBoolean("add_button_from_change_scanner", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_capture_stories
    }

    override fun getTitle(): String? {
        return null
    }
}
