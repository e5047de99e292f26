/*
 * Lets the user edit scan and enhancement options held in the shared ScanSettings object. initView
 * copies the current ScanSettings values into the radio buttons, switches, checkboxes and seek
 * bar. Nothing is written back until the toolbar Done button, wired in onStart, runs saveSetting
 * and pops the screen. onStop hides Done and clears its listener, so that button does not stay on
 * the toolbar for the next screen. Pressing back instead asks for confirmation, and confirming
 * pops the screen without calling saveSetting, so any edits are discarded.
 */
package com.epson.fastfoto.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentAdvanceSettingBinding
import com.epson.fastfoto.settings.ScanSettings
import com.epson.fastfoto.utils.DialogUtils

class AdvanceSettingFragment : BaseFragment() {
    private lateinit var binding: FragmentAdvanceSettingBinding
    /**
     * Created on the first back press and reused afterwards, so repeated presses do not stack new
     * dialogs.
     */
    private var confirmDialog: AlertDialog? = null
    private var hasChangeSettings: Boolean = false

    /**
     * Copies the widget states into ScanSettings. Each radio group is a when without an else
     * branch, so if no button in a group is checked, the matching setting keeps its previous
     * value.
     */
    private fun saveSetting() {
        when {
            binding.scanSettings.rd300dpi.isChecked -> ScanSettings.resolution = 300
            binding.scanSettings.rd600dpi.isChecked -> ScanSettings.resolution = 600
        }
        when {
            binding.enhancementSettings.rdDirect.isChecked -> ScanSettings.enhanceMode = "ORIGIN"
            binding.enhancementSettings.rdToASecondPhoto.isChecked -> ScanSettings.enhanceMode = "COPY"
        }
        when {
            binding.scanSettings.rdPanoramicPhoto.isChecked -> ScanSettings.photoType = 3
            binding.scanSettings.rdInstantPhoto.isChecked -> ScanSettings.photoType = 2
            binding.scanSettings.rdStandardPhoto.isChecked -> ScanSettings.photoType = 1
        }
        ScanSettings.isScanBackSidePhoto = binding.scanSettings.switchScanBackOfPhoto.isChecked
        ScanSettings.isRemoveRedEyes = binding.enhancementSettings.switchRedEyesRemove.isChecked
        ScanSettings.isAutoEnhance = binding.enhancementSettings.switchAutoEnhance.isChecked
        ScanSettings.isRestoreFadeColor = binding.enhancementSettings.switchColorRestore.isChecked
        ScanSettings.isReduceLinesAndStreaks = binding.chkReduceLines.isChecked
        ScanSettings.isAutoRotation = binding.chkAutoRotation.isChecked
        ScanSettings.isCurledPhotoCorrection = binding.chkCurledPhoto.isChecked
        // Seek bar position runs opposite to the page skip level
        when (binding.scanSettings.seekBarScanBackPhotos.progress) {
            0 -> ScanSettings.pageSkipLevel = 3
            1 -> ScanSettings.pageSkipLevel = 2
            2 -> ScanSettings.pageSkipLevel = 1
            3 -> ScanSettings.pageSkipLevel = 0
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_advance_setting
    override fun getTitle(): String = getString(R.string.advanced_settings)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every other method reads widgets through this binding, so none of them may run before
        // this inflate.
        binding = FragmentAdvanceSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        initToolbar()
    }

    override fun initView() {
        initCurrentSettings()
        // This is registered after initCurrentSettings has set the switch, so the seek bar's
        // initial enabled state is applied directly there rather than by this listener. Afterwards
        // the seek bar is usable only while back-side scanning is on.
        binding.scanSettings.switchScanBackOfPhoto.setOnCheckedChangeListener { _, isChecked ->
            binding.scanSettings.seekBarScanBackPhotos.isEnabled = isChecked
        }
    }

    override fun onStop() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        mToolbar?.setOnClickBtnDone(null)
        super.onStop()
    }

    private fun initCurrentSettings() {
        // Any resolution other than 300 shows 600 dpi, so pressing Done replaces an unexpected
        // stored value, such as 1200, with 600.
        when (ScanSettings.resolution) {
            300 -> binding.scanSettings.rd300dpi.isChecked = true
            else -> binding.scanSettings.rd600dpi.isChecked = true
        }

        when (ScanSettings.enhanceMode) {
            "COPY" -> binding.enhancementSettings.rdToASecondPhoto.isChecked = true
            else -> binding.enhancementSettings.rdDirect.isChecked = true
        }

        // A photoType outside 1..3 checks no button here, leaving this group as the layout defines
        // it.
        when (ScanSettings.photoType) {
            1 -> binding.scanSettings.rdStandardPhoto.isChecked = true
            2 -> binding.scanSettings.rdInstantPhoto.isChecked = true
            3 -> binding.scanSettings.rdPanoramicPhoto.isChecked = true
        }

        binding.scanSettings.switchScanBackOfPhoto.isChecked = ScanSettings.isScanBackSidePhoto
        binding.scanSettings.seekBarScanBackPhotos.isEnabled = ScanSettings.isScanBackSidePhoto
        binding.enhancementSettings.switchAutoEnhance.isChecked = ScanSettings.isAutoEnhance
        binding.enhancementSettings.switchRedEyesRemove.isChecked = ScanSettings.isRemoveRedEyes
        binding.enhancementSettings.switchColorRestore.isChecked = ScanSettings.isRestoreFadeColor
        binding.chkReduceLines.isChecked = ScanSettings.isReduceLinesAndStreaks
        binding.chkAutoRotation.isChecked = ScanSettings.isAutoRotation
        binding.chkCurledPhoto.isChecked = ScanSettings.isCurledPhotoCorrection

        // Inverse of the mapping in saveSetting: any level other than 1..3, including 0, gives
        // progress 3.
        val progress: Int = when (ScanSettings.pageSkipLevel) {
            3 -> 0
            2 -> 1
            1 -> 2
            else -> 3
        }
        binding.scanSettings.seekBarScanBackPhotos.progress = progress
    }

    private fun initToolbar() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), true)
        // This is the only path that saves. saveSetting writes ScanSettings before the screen is
        // popped.
        mToolbar?.setOnClickBtnDone {
            saveSetting()
            navController?.popBackStack()
        }
    }

    /**
     * On later presses the existing dialog is dismissed and shown again rather than rebuilt. Its
     * confirm action pops back without saving.
     */
    private fun showDialogConfirm() {
        if (confirmDialog == null) {
            confirmDialog =
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    "",
                    getString(R.string.message_confirm_save_advance_settings)
                ) { _, _ -> navController?.popBackStack() }
        } else {
            confirmDialog?.dismiss()
            confirmDialog?.show()
        }
    }

    override fun onBackPressed(): Boolean {
        showDialogConfirm()
        return false
    }

}
