/*
 * Onboarding screen where the user picks Google Drive, Dropbox or no cloud service. initView
 * builds a four-entry list for CloudSettingAdapter. A row tap in onClickClicked leaves only that
 * option checked and records cloudType and its icon. Next starts sign-in for the chosen service,
 * or saves "not use now" to preferences and moves to the completion screen. Skip always saves that
 * value. authWithDropbox sets isAuthWithDbx, and onResume then asks the view model whether Dropbox
 * is authorized. A successful sign-in opens the cloud folder screen with the type and icon in a
 * bundle.
 */
package com.epson.fastfoto.onboarding.cloud_setting.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentCloudSettingBinding
import com.epson.fastfoto.onboarding.cloud_setting.data.model.CloudSetting
import com.epson.fastfoto.onboarding.cloud_setting.data.model.ItemCloudSetting
import com.epson.fastfoto.onboarding.cloud_setting.data.model.TitleCloudSetting
import com.epson.fastfoto.onboarding.cloud_setting.viewmodel.CloudSettingViewModel
import com.epson.fastfoto.utils.SharePrefsUtils

import gdk.gst.cloudconnect.base.listener.SignInListener

class CloudSettingFragment : BaseVMFragment<CloudSettingViewModel>(),
    CloudSettingAdapter.OnItemListener, SignInListener {

    private lateinit var binding: FragmentCloudSettingBinding
    /**
     * Empty until a service row is tapped, then DROPBOX or GOOGLE_DRIVE, which the Next handler
     * switches on.
     */
    private var cloudType = ""
    /**
     * 0 until a service row is tapped, then the drawable that navigateToCloudFolder passes on.
     */
    private var cloudTypeImageRes = 0
    /**
     * True only while the last tapped row is one of the services rather than the "not use now"
     * row.
     */
    private var isCloudOptionSelected = false
    /**
     * Set when Dropbox sign-in starts and read once by the next onResume.
     */
    private var isAuthWithDbx = false

    private lateinit var mCloudSettingAdapter: CloudSettingAdapter
    private lateinit var mListCloudSetting: ArrayList<CloudSetting>

    /**
     * One listener serves both buttons and branches on which view was clicked.
     */
    private val mOnClickNext = View.OnClickListener {
        when (it) {
            binding.btnNext -> {
                if (isCloudOptionSelected) {
                    when (cloudType) {
                        GOOGLE_DRIVE -> authWithGoogle()
                        DROPBOX -> authWithDropbox()
                    }
                } else {
                    saveCloudEmpty()
                    navController?.navigate(R.id.action_on_boarding_to_setting_complete)
                }
            }

            binding.btnSkip -> {
                saveCloudEmpty()
                // Navigating only while this screen is still the current destination keeps a
                // repeated tap from asking another destination for this action.
                val currentdestination = findNavController().currentDestination
                if (currentdestination != null && currentdestination.id == R.id.cloudSetting) {
                    navController?.navigate(R.id.action_on_boarding_to_setting_complete)
                }
            }
        }
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_setting
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudSettingBinding.inflate(inflater, container, false)
        // Ties binding observers to the view lifecycle so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        // Order matters. The "not use now" row comes first and starts checked. The title comes
        // before the two services, and the adapter hides the separator of a row that is followed
        // by a title.
        mListCloudSetting = ArrayList()
        mListCloudSetting.add(ItemCloudSetting(null, getString(R.string.not_use_now), true))
        mListCloudSetting.add(
            TitleCloudSetting(getString(R.string.registard_in_your_smart_device)))
        mListCloudSetting.add(ItemCloudSetting(R.drawable.ggdrive, GOOGLE_DRIVE, false))
        mListCloudSetting.add(ItemCloudSetting(R.drawable.dropbox, DROPBOX, false))
        initRecyclerView(mListCloudSetting)

        // The toolbar is hidden for this screen and shown again in onDestroyView.
        mToolbar?.setDisplayToolBar(false)

        binding.btnNext.setOnClickListener(mOnClickNext)
        binding.btnSkip.setOnClickListener(mOnClickNext)
    }

    override fun observeData() {
    }

    override fun onResume() {
        super.onResume()
        if (isAuthWithDbx) {
            if (mViewModel.isAuthDropbox()) {
                navigateToCloudFolder()
            }
            // The flag is cleared whether or not sign-in succeeded, so a later resume does not
            // check again.
            isAuthWithDbx = false
        }
    }

    /**
     * Only the tapped entry ends up checked, found by comparing list indexes. Tapping Dropbox
     * (index 3) gives not-now at 0 false, Drive at 2 false and Dropbox at 3 true. The title is
     * skipped.
     */
    override fun onClickClicked(cloudSetting: CloudSetting) {
        for (item in mListCloudSetting) {
            if (item is ItemCloudSetting) {
                val index = mListCloudSetting.indexOf(item)
                val i = mListCloudSetting.indexOf(cloudSetting)
                item.isChecked = index == i
            }
        }

        if (cloudSetting is ItemCloudSetting) {
            // The "not use now" entry is created from the localized string resource
            isCloudOptionSelected = cloudSetting.nameCloud != getString(R.string.not_use_now)
            // The "not use now" row matches neither branch, so cloudType and the icon keep their
            // earlier values. isCloudOptionSelected is false in that case, so Next ignores them.
            when (cloudSetting.nameCloud) {
                DROPBOX -> {
                    cloudTypeImageRes = R.drawable.dropbox
                    cloudType = DROPBOX
                }

                GOOGLE_DRIVE -> {
                    cloudTypeImageRes = R.drawable.ic_drive
                    cloudType = GOOGLE_DRIVE
                }
            }
        }
        mCloudSettingAdapter.notifyDataSetChanged()
    }

    /**
     * This is reached when the fragment itself is the listener, as in the Google Drive result
     * handling in onActivityResult.
     */
    override fun onSignInSuccess() {
        navigateToCloudFolder()
    }

    override fun onSignInFailed(errorCode: Int, errorMessage: String) {
    }

    private fun initRecyclerView(mListCloudSetting: ArrayList<CloudSetting>) {
        mCloudSettingAdapter = CloudSettingAdapter(mListCloudSetting, this)
        binding.rvConnect.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvConnect.adapter = mCloudSettingAdapter
    }

    private fun navigateToCloudFolder() {
        val bundle = Bundle()
        bundle.putInt(KEY_CLOUD_IMAGE_RES, cloudTypeImageRes)
        bundle.putString(KEY_CLOUD_TYPE, cloudType)
        navController?.navigate(R.id.action_on_boarding_to_cloudFolderFragment, bundle)
    }

    /**
     * Stores the localized "not use now" text both as the cloud path and as the saved cloud type.
     */
    private fun saveCloudEmpty() {
        SharePrefsUtils.put(KEY_PATH_IN_CLOUD, getString(R.string.not_use_now))
        SharePrefsUtils.put(KEY_CLOUD_TYPE_SAVED, getString(R.string.not_use_now))
    }

    private fun authWithDropbox() {
        // Set before sign-in starts so that onResume checks Dropbox authorization when the
        // fragment comes back.
        isAuthWithDbx = true
        mViewModel.authDropbox(requireContext(), object : SignInListener {
            override fun onSignInSuccess() {
                navigateToCloudFolder()
            }

            override fun onSignInFailed(errorCode: Int, errorMessage: String) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 100 that carry data are handed to the view model, with
        // this fragment as the sign-in listener.
        if (requestCode == REQUEST_CODE_GOOGLE_DRIVE_SIGN_IN && data != null) {
            mViewModel.handleResultData(data, this)
        }
    }

    private fun authWithGoogle() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mToolbar?.setDisplayToolBar(true)
    }

    companion object {
        /**
         * These strings are also the row names built in initView, which lets onClickClicked match
         * a tapped row by its nameCloud.
         */
        private const val DROPBOX = "Dropbox"
        private const val GOOGLE_DRIVE = "Google Drive"
        private const val KEY_CLOUD_IMAGE_RES = "cloud_image_res"
        private const val KEY_CLOUD_TYPE = "cloudType"
        private const val KEY_PATH_IN_CLOUD = "pathInCloud"
        private const val KEY_CLOUD_TYPE_SAVED = "cloudTypeSaved"
        private const val REQUEST_CODE_GOOGLE_DRIVE_SIGN_IN = 100
    }
}
