/*
 * Shows scanner information by inflating a data-binding layout and copying three view-model
 * strings (serial, firmware, first connection) into text views. onCreateView assigns the binding
 * before calling observeData, because the observer callbacks write into it.
 */
package com.epson.fastfoto.settings.infomation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentInfomationSettingsBinding
import com.epson.fastfoto.settings.ui.BaseMaintenanceFragment
import com.epson.fastfoto.utils.extension.observe

class InformationSettingsFragment : BaseMaintenanceFragment<InformationSettingsViewModel>() {
  private lateinit var binding: FragmentInfomationSettingsBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentInfomationSettingsBinding.inflate(inflater, container, false)
    // Bound expressions follow the view's lifetime, not the fragment's, so they stop once the view
    // is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    setupViewModel()
    observeData()
    return binding.root
  }

  override fun getTitle() = getString(R.string.information)
  override fun getLayoutId() = R.layout.fragment_infomation_settings
  override fun observeData() {
    // Each observer is scoped to viewLifecycleOwner, the same lifetime as the binding its callback
    // writes to.
    observe(viewLifecycleOwner, mViewModel.serial) {
      binding.tvSerialValue.text = it
    }
    observe(viewLifecycleOwner, mViewModel.firmware) {
      binding.tvFirmwareValue.text = it
    }
    observe(viewLifecycleOwner, mViewModel.firstConnection) {
      binding.tvFirstConnectionValue.text = it
    }
  }
}
