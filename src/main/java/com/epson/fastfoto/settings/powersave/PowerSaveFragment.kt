/*
 * Shows and edits a scanner's power-save settings: a sleep timer in minutes and a power-off choice
 * from a spinner. Two LiveData observers copy the view model's current values into the minutes
 * text view and the spinner. The plus and minus buttons step that text within 1 to 120. The set
 * button reads the text and spinner back and passes both numbers to setScannerCapability. The text
 * view is the only holder of the edited sleep value, so every handler parses it again with toInt.
 */
package com.epson.fastfoto.settings.powersave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentPowersaveSettingsBinding
import com.epson.fastfoto.settings.powersave.adapter.PowerOffAdapter
import com.epson.fastfoto.settings.powersave.viewmodel.PowerSaveViewModel
import com.epson.fastfoto.settings.ui.BaseMaintenanceFragment

class PowerSaveFragment : BaseMaintenanceFragment<PowerSaveViewModel>() {

    private lateinit var binding: FragmentPowersaveSettingsBinding

    /**
     * Upper bound for the step buttons and for displaying incoming values, e.g. a received 180 is
     * shown as 120.
     */
    private val mSleepTimerMinutesMax = 120
    /**
     * Lower bound for the minus button only; the observer does not raise smaller incoming values.
     */
    private val mSleepTimerMinutesMin = 1

    override fun getTitle(): String
        = getString(R.string.power_save)
    override fun getLayoutId(): Int
        = R.layout.fragment_powersave_settings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPowersaveSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        super.initView()

        binding.btnSleepTimerPlus.setOnTouchListener(RepeatListener(400, 100, OnClickListener {
            // The value is re-read from the text on each press; at 120 a press leaves the text
            // unchanged.
            val sleepTimer = binding.tvMinutesSleepTimer.text.toString().toInt()
            if (sleepTimer < mSleepTimerMinutesMax)
                binding.tvMinutesSleepTimer.text = (sleepTimer + 1).toString()
        }))

        binding.btnSleepTimerMinus.setOnTouchListener(RepeatListener(400, 100, OnClickListener {
            var sleepTimer = binding.tvMinutesSleepTimer.text.toString().toInt()
            // At 1 a press leaves the text unchanged.
            if (sleepTimer > mSleepTimerMinutesMin)
                binding.tvMinutesSleepTimer.text = (sleepTimer - 1).toString()
        }))

        binding.spinnerPowerOff.adapter = PowerOffAdapter(requireContext(), mViewModel.getPowerOffList())
        binding.spinnerPowerOff.onItemSelectedListener = onItemSelectedPowerOff

        binding.btnSetPowerSave.setOnClickListener(onSetPowerSaveClick)
    }

    private val onItemSelectedPowerOff = object: OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Stores the chosen position on the adapter's selectedItem.
            val spinnerAdapter = binding.spinnerPowerOff.adapter as PowerOffAdapter
            spinnerAdapter.selectedItem = position
        }

        override fun onNothingSelected(arg0: AdapterView<*>) {}
    }

    private val onSetPowerSaveClick = OnClickListener {
        val sleepTimer  = binding.tvMinutesSleepTimer.text.toString().toInt()
        // The "Off" row maps to 0. Other rows are read from getPowerOffList at the same position
        // and parsed as Int, so each non-"Off" entry must be numeric text.
        val powerOff = if (binding.spinnerPowerOff.selectedItem.toString() == "Off") {
            0
        } else {
            mViewModel.getPowerOffList()[binding.spinnerPowerOff.selectedItemPosition].toInt()
        }

        mViewModel.setScannerCapability(sleepTimer, powerOff)
    }

    override fun observeData() {
        mViewModel.liveDataSleepTimer.observe(viewLifecycleOwner) { sleepTime ->
            val sleepTimerText = if (sleepTime > mSleepTimerMinutesMax) {
                mSleepTimerMinutesMax
            }  else {
                sleepTime
            }

            binding.tvMinutesSleepTimer.text = sleepTimerText.toString()
        }

        mViewModel.liveDataPowerOffTimer.observe(viewLifecycleOwner) { powerOffTimer ->
            if (powerOffTimer != 0) {
                binding.spinnerPowerOff.setSelection(
                    mViewModel.getPowerOffList().indexOf(powerOffTimer.toString())
                )
            } else {
                binding.spinnerPowerOff.setSelection(0)
            }
        }
    }

}
