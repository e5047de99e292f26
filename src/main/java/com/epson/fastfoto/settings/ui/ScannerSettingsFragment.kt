/*
 * Shows the maintenance screen's six buttons and sends each tap to its own navigation action.
 * onCreateView inflates the binding and ties it to the view lifecycle. initView then attaches the
 * click listeners, so it depends on the binding already being set.
 */
package com.epson.fastfoto.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentScannerSettingsBinding

class ScannerSettingsFragment : BaseFragment() {
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentScannerSettingsBinding
    override fun getLayoutId(): Int =  R.layout.fragment_scanner_settings

    override fun getTitle(): String =  getString(R.string.maintenance)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScannerSettingsBinding.inflate(inflater, container, false)
        // Ties binding observers to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment instance stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        // navController is nullable, so a tap made while it is null silently does nothing.
        binding.btnCleaningSettings.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_cleaningFragment)
        }

        binding.btnPowerSave.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_powerSaveFragment)
        }

        binding.btnInfo.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_infoFragment)
        }

        binding.btnCounter.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_counterFragment)
        }

        binding.btnAdjustment.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_adjustmentFragment)
        }
        binding.btnGlassDirt.setOnClickListener {
            navController?.navigate(R.id.action_scannerSettingsFragment_to_glassDirtFragment)
        }
    }
}
