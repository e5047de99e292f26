/*
 * Runs the three-page onboarding pager. initView fills the ViewPager with the welcome, scan-print
 * and sharing fragments through a child-fragment adapter, links the tab indicator to it and wires
 * the continue button. Each press moves one page forward until the last page. There, two
 * completion flags are saved to shared preferences and the hosting activity finishes. Each time
 * the view is set up, it also calls MyUserSurveyInfo.stopLoggerIfNotAgreed.
 */
package com.epson.fastfoto.onboarding.ui.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.common.analytic.MyUserSurveyInfo
import com.epson.fastfoto.databinding.FragmentIntroductionBinding
import com.epson.fastfoto.onboarding.ui.adapter.PagerAdapter
import com.epson.fastfoto.utils.SharePrefsUtils

class IntroductionFragment : BaseFragment() {

    /**
     * Page indices matched by the continue handler; they follow the order of mListFragment.
     */
    private var ONBOARDING_POSITION_1: Int = 0
    private val ONBOARDING_POSITION_2: Int = 1
    private val ONBOARDING_POSITION_3: Int = 2

    private lateinit var binding: FragmentIntroductionBinding

    private val mWellComeFragment = WelcomeFragment()
    private val mScanPrintFragment = ScanPrintFragment()
    private val mSharingFragment = SharingFragment()

    /**
     * Built once per fragment instance on first access. The order here sets the page order and
     * must match the position constants.
     */
    private val mListFragment: ArrayList<Fragment> by lazy {
        arrayListOf(
            mWellComeFragment,
            mScanPrintFragment,
            mSharingFragment
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntroductionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        val fragmentManager = childFragmentManager
        val pagerAdapter = PagerAdapter(fragmentManager, 1, mListFragment)
        binding.viewPagerIntroduction.adapter = pagerAdapter

        binding.tabLayoutIntroduction.setupWithViewPager(binding.viewPagerIntroduction)
        binding.btnOnBoarding.setOnClickListener(mOnClickButtonContinueListener)

        // Stop analytics logging unless the user has agreed
        MyUserSurveyInfo.stopLoggerIfNotAgreed(requireContext())
    }

    private val mOnClickButtonContinueListener = View.OnClickListener {
        val currentItem = binding.viewPagerIntroduction.currentItem
        // On pages 0 and 1 the pager advances by one. On page 2 both flags are stored before the
        // activity finishes. Any other index does nothing.
        when (currentItem) {
            ONBOARDING_POSITION_1 -> {
                binding.viewPagerIntroduction.currentItem =
                    binding.viewPagerIntroduction.currentItem + 1
            }
            ONBOARDING_POSITION_2 -> {
                binding.viewPagerIntroduction.currentItem =
                    binding.viewPagerIntroduction.currentItem + 1
            }
            ONBOARDING_POSITION_3 -> {
                SharePrefsUtils.put("KEY_FIRST_SETUP", true)
                SharePrefsUtils.put("KEY_ONBOADING", true)
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_introduction
    }

    override fun getTitle(): String? {
        return null
    }

}
