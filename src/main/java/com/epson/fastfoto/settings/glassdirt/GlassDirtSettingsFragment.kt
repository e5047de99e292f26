/*
 * Shows the setting for the scanner's glass-dirt detection. A spinner filled from the
 * glassdirt_array_value array shows the value the view model reads, and the reset button sends the
 * spinner's current position to the view model as the new mode. The binding is created in
 * onCreateView before observeData runs because the observer reads it.
 */
package com.epson.fastfoto.settings.glassdirt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentGlassdirtSettingsBinding
import com.epson.fastfoto.settings.powersave.adapter.PowerOffAdapter
import com.epson.fastfoto.settings.ui.BaseMaintenanceFragment
import com.epson.fastfoto.utils.extension.observe

class GlassDirtSettingsFragment : BaseMaintenanceFragment<GlassDirtSettingsViewModel>() {
    private lateinit var binding: FragmentGlassdirtSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGlassdirtSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        super.setupViewModel()
        observeData()

        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.btnReset.setOnClickListener {
            // The spinner index itself is the mode written to the scanner, so reordering the
            // string array changes which mode each entry sends.
            mViewModel.setGlassDirt(binding.spinnerGlassDirt.selectedItemPosition)
        }

        binding.spinnerGlassDirt.adapter =
            PowerOffAdapter(
                requireContext(),
                requireContext().resources.getStringArray(R.array.glassdirt_array_value)
            )

        binding.spinnerGlassDirt.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Copies the chosen position onto the adapter's selectedItem field, so the adapter and
            // the spinner agree on the current row.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (binding.spinnerGlassDirt.adapter as PowerOffAdapter).selectedItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun getTitle(): String {
        return getString(R.string.detect_glass_dirt)
    }

    override fun observeData() {
        viewLifecycleOwner.observe(mViewModel.glassDirt) {
            // A scanner value is applied only if it indexes an existing row: with three entries, a
            // value of 3 is ignored and the spinner keeps its row.
            binding.spinnerGlassDirt.adapter?.let { adapter ->
                if (adapter.count > it!!) binding.spinnerGlassDirt.setSelection(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_glassdirt_settings
    }
}
