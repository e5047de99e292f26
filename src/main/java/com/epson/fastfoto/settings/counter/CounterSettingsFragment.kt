/*
 * Shows the scanner's feed counters on a maintenance screen and lets the user reset the scan
 * count. onCreateView inflates the data-binding layout, ties it to the view lifecycle, prepares
 * the view model and subscribes to its counters. Each LiveData update is written as text into its
 * matching field. The reset button asks the view model to reset the scanner's counter, and the new
 * zero then reaches the screen through the same subscription.
 */
package com.epson.fastfoto.settings.counter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentCounterSettingsBinding
import com.epson.fastfoto.settings.ui.BaseMaintenanceFragment
import com.epson.fastfoto.utils.extension.observe

class CounterSettingsFragment : BaseMaintenanceFragment<CounterSettingsViewModel>() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCounterSettingsBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_counter_settings
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCounterSettingsBinding.inflate(inflater, container, false)
        // Binding expressions then follow the view's lifecycle rather than the fragment's, which
        // outlives its view on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner

        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getTitle(): String {
        return getString(R.string.counter)
    }

    override fun initView() {
        super.initView()
        binding.btnReset.setOnClickListener {
            // Only the scan counter is reset; the other counters keep the values last read.
            mViewModel.resetNumberOfScan()
        }
    }

    override fun observeData() {
        // The total shown here is not read from the scanner but summed in the view model from the
        // single and double sided counts.
        observe(viewLifecycleOwner, mViewModel.totalSided) { count ->
            binding.tvTotalSidedValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.singleSided) { count ->
            binding.tvSingleSidedValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.doubleSided) { count ->
            binding.tvDoubleSidedValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.carrierSheet) { count ->
            binding.tvCarrierSheetValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.paperJam) { count ->
            binding.tvPaperJamValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.doubleFeed) { count ->
            binding.tvDoubleFeedValue.text = count.toString()
        }

        observe(viewLifecycleOwner, mViewModel.numberOfScans) { count ->
            binding.numberOfScanValue.text = count.toString()
        }
    }
}
