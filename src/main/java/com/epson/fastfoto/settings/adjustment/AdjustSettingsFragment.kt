/*
 * Lets the user set brightness, front and back scanning start positions, and paper feeding
 * direction, with each current value held as text in a TextView. Seek bars turn integer progress
 * into the shown values by fixed offsets, and observeData applies the reverse offsets. The plus
 * and minus buttons step a position by 0.1 within -3 to 3. Set parses the four texts into one
 * array for the view model, and Reset leaves the view model to push new values back through the
 * observers. The binding is inflated before setupViewModel and observeData run, because the
 * observers write into it.
 */
package com.epson.fastfoto.settings.adjustment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentAdjustmentSettingsBinding
import com.epson.fastfoto.settings.powersave.RepeatListener
import com.epson.fastfoto.settings.ui.BaseMaintenanceFragment
import com.epson.fastfoto.utils.extension.observe
import kotlin.math.roundToInt

class AdjustSettingsFragment : BaseMaintenanceFragment<AdjustSettingsViewModel>() {
    private lateinit var binding: FragmentAdjustmentSettingsBinding

    override fun getTitle(): String = getString(R.string.adjustment)
    override fun getLayoutId(): Int = R.layout.fragment_adjustment_settings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAdjustmentSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.btnReset.setOnClickListener {
            mViewModel.resetSettings()
        }
        binding.btnSet.setOnClickListener {
            // Set reads back the texts this class writes, so they parse as numbers; adjustSettings
            // receives them in a fixed order: brightness, front side, back side, feeding
            // direction.
            var brightness = binding.tvBrightnessValue.text.toString().toDouble()
            var frontSideLength = binding.tvFrontSideValue.text.toString().toDouble()
            var backSideLength = binding.tvBackSideValue.text.toString().toDouble()
            var feedingDirection = binding.tvFeedingDirectionValue.text.toString().toDouble()

            mViewModel.adjustSettings(
                doubleArrayOf(
                    brightness,
                    frontSideLength,
                    backSideLength,
                    feedingDirection
                )
            )
        }

        // Each step subtracts 0.1, then rounds to one decimal to remove floating-point error: 1.2
        // - 0.1 gives 1.0999999999999999, times 10 rounds to 11, and the result is 1.1. The step
        // runs only while the value is above -3, so -2.9 goes to -3.0 and then stops.
        binding.btnFrontSideMinus.setOnTouchListener(RepeatListener(400, 100) {
            val value = binding.tvFrontSideValue.text.toString().toDouble()
            if (value > -3) {
                binding.tvFrontSideValue.text = (((value - 0.1) * 10).roundToInt() / 10.0).toString()
            }
        })
        // This mirrors the minus button: it steps up by 0.1 with the same rounding and stops at
        // 3.0.
        binding.btnFrontSidePlus.setOnTouchListener(RepeatListener(400, 100) {
            val value = binding.tvFrontSideValue.text.toString().toDouble()
            if (value < 3) {
                binding.tvFrontSideValue.text = (((value + 0.1) * 10).roundToInt() / 10.0).toString()
            }
        })

        binding.btnBackSideMinus.setOnTouchListener(RepeatListener(400, 100) {
            val value = binding.tvBackSideValue.text.toString().toDouble()
            if (value > -3) {
                binding.tvBackSideValue.text = (((value - 0.1) * 10).roundToInt() / 10.0).toString()
            }
        })
        binding.btnBackSidePlus.setOnTouchListener(RepeatListener(400, 100) {
            val value = binding.tvBackSideValue.text.toString().toDouble()
            if (value < 3) {
                binding.tvBackSideValue.text = (((value + 0.1) * 10).roundToInt() / 10.0).toString()
            }
        })

        binding.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Brightness is progress minus 20, so progress 0 shows -20 and progress 20 shows
                // 0. The +20 in observeData reverses this.
                binding.tvBrightnessValue.text = (binding.seekBarBrightness.progress - 20).toString()
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {}

            override fun onStopTrackingTouch(seekbar: SeekBar?) {}
        })

        binding.seekBarFeedingDirection.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The feeding direction is (progress - 40) / 10.0, so progress 0 shows -4.0, 40
                // shows 0.0 and 55 shows 1.5.
                binding.tvFeedingDirectionValue.text = ((binding.seekBarFeedingDirection.progress - 40) / 10.0).toString()
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {}

            override fun onStopTrackingTouch(seekbar: SeekBar?) {}
        })
    }

    override fun observeData() {
        viewLifecycleOwner.observe(mViewModel.brightness) {
            // When the seek bar listener from initView is attached, setting the progress makes it
            // rewrite the brightness text, so a brightness of -5 sets progress 15 and the text
            // shows -5.
            binding.seekBarBrightness.progress = it + 20
        }
        viewLifecycleOwner.observe(mViewModel.paperFeedingDirection) {
            // This reverses the seek bar mapping, and toInt truncates toward zero: 1.5 times 10
            // gives 15, plus 40 gives progress 55.
            binding.seekBarFeedingDirection.progress = (it * 10).toInt() + 40
        }
        viewLifecycleOwner.observe(mViewModel.startScanningPositionFront) {
            // The front and back positions have no seek bar, so the value is written straight into
            // the text that the plus and minus buttons and Set read.
            binding.tvFrontSideValue.text = it.toString()
        }
        viewLifecycleOwner.observe(mViewModel.startScanningPositionBack) {
            binding.tvBackSideValue.text = it.toString()
        }
    }
}
