/*
 * Lets the user pick a fixed slideshow duration in seconds from a spinner and keeps it in the view
 * model in milliseconds. initView fills the spinner, shows the stored value and restores the saved
 * position, and a first-call flag makes the first selection callback reload that value instead of
 * overwriting it. Later selections set the duration and the FIXED mode. The toolbar's done button
 * saves and goes back, while back asks for confirmation first if the duration changed and then
 * leaves without saving.
 */
package com.epson.fastfoto.storyv2.duration

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentMenuDurationBinding
import com.epson.fastfoto.storyv2.duration.adapter.FixedDurationAdapter
import com.epson.fastfoto.storyv2.duration.viewmodel.MenuDurationViewModel
import com.epson.fastfoto.storyv2.slideshow.data.model.DurationMode
import com.epson.fastfoto.utils.DialogUtils

class MenuDurationFragment: BaseVMFragment<MenuDurationViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_duration
    }
    private lateinit var binding: FragmentMenuDurationBinding
    private var isFirstInit: Boolean = false
    private var isDeleteNarration: Boolean = false
    /**
     * Spinner callbacks are routed through this listener so setup-time selections and user
     * selections can be told apart with isFirstInit.
     */
    private val onItemSelectedDurationListener: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Hides the spinner's own selected row, so the chosen value is shown only in
                // tvValueSpinnerFixedDuration.
                view?.visibility = View.GONE
                // The first selection comes from the initial setup, not from the user
                if (isFirstInit) {
                    loadBeforeDurationMode()
                    isFirstInit = false
                } else {
                    // Converts the chosen seconds to milliseconds, for example an entry of 5 at
                    // this position stores 5000, and the label below shows 5 again.
                    mViewModel.fixedDuration = mViewModel.getSecondsDurationFixed()[position] * 1000
                    mViewModel.durationMode = DurationMode.FIXED
                    binding.tvValueSpinnerFixedDuration.setText((mViewModel.fixedDuration?.div(1000)).toString())
                }
            }

            // Even with no selection the mode stays FIXED, so the duration mode is never left
            // unset by this screen.
            override fun onNothingSelected(arg0: AdapterView<*>) {
                mViewModel.durationMode = DurationMode.FIXED
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMenuDurationBinding.inflate(inflater, container, false)
        // Ties data-binding updates to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        handleOnBackButtonPressed()
        // The dialog or pop is handled here, so the caller receives false.
        return false
    }

    override var onBackListener: (() -> Boolean)? = ::handleOnBackButtonPressed

    /**
     * Nothing is saved on this path, and confirming the dialog discards the changed duration by
     * popping the back stack.
     */
    override fun handleOnBackButtonPressed(): Boolean {
        if (mViewModel.isChangeDuration()!!) {
            DialogUtils.showConfirmDialog(requireContext(), "",
                getString(R.string.dialog_not_saved_confirm),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    navController?.popBackStack()
                })
        } else {
            navController?.popBackStack()
        }
        return false
    }
    override fun onVisible() {
        super.onVisible()
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        // Narration is removed only when the flag is set and the duration actually changed, and in
        // every case the duration is saved before leaving.
        mToolbar?.setOnClickBtnDone {
            if (isDeleteNarration) {
                if (mViewModel.isChangeDuration()!!) {
                    mViewModel.deleteNarration()
                }
            }
            mViewModel.saveDuration()
            navController?.popBackStack()
        }
    }
    override fun getTitle(): String {
       return getString(R.string.story_options_title)
    }

    override fun initView(){
        // Set before the listener is attached, so the first onItemSelected after the adapter and
        // selection are applied reloads the stored value instead of treating it as a user choice.
        isFirstInit = true
        binding.spinnerDurationFix.setAdapter(FixedDurationAdapter(requireContext(), mViewModel.getSecondsDurationFixed()))
        binding.spinnerDurationFix.onItemSelectedListener = onItemSelectedDurationListener
        loadBeforeDurationMode()
        // Restores the previously saved spinner position when the view model has one. Otherwise
        // the spinner stays on its default item.
        if (mViewModel.fixedPosition != null) {
            binding.spinnerDurationFix.setSelection(mViewModel.fixedPosition!!)
        }
    }

    private fun loadBeforeDurationMode() {
        mViewModel.durationMode = DurationMode.FIXED
        binding.tvValueSpinnerFixedDuration.setText((mViewModel.fixedDuration?.div(1000)).toString())
    }

    override fun observeData() {
    }
}
