/*
 * Builds the top settings menu and sends each of its three buttons to a navigation action. As in
 * ScannerSettingsFragment, onCreateView must set the binding before initView attaches the
 * listeners.
 */
package com.epson.fastfoto.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentSettingBinding

class SettingFragment : BaseFragment() {
    private lateinit var binding: FragmentSettingBinding
    override fun getLayoutId(): Int =  R.layout.fragment_setting

    override fun getTitle(): String =  getString(R.string.settings)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        // Using viewLifecycleOwner instead of the fragment keeps binding updates from reaching a
        // destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        binding.btnChangeScanner.setOnClickListener {
            // The id must match an action declared for this destination in the navigation graph,
            // or navigate throws IllegalArgumentException.
            navController?.navigate(R.id.action_settingFragment_toChangeScannerFragment)
        }
        binding.btnAdvanceSettings.setOnClickListener {
            navController?.navigate(R.id.action_settingFragment_toAdvanceFragment)
        }
        binding.btnMaintenanceSettings.setOnClickListener {
            navController?.navigate(R.id.action_settingFragment_toScannerSettingFragment)
        }
    }
}
