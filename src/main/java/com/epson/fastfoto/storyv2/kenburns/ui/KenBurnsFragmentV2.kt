/*
 * A screen that lists Ken Burns on/off options and lets the user pick one, then save or discard
 * the choice. The view model builds the option list and reports the current state. The adapter
 * shows that list, and row taps go back to the view model through updateKenBurnState. The view
 * model's isChangeKenBurns flag decides whether Done saves and whether Back asks for confirmation.
 */
package com.epson.fastfoto.storyv2.kenburns.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentKenburnsV2Binding
import com.epson.fastfoto.storyv2.kenburns.models.KenBurnsMenu
import com.epson.fastfoto.storyv2.kenburns.viewmodel.KenBurnsViewModelV2
import com.epson.fastfoto.utils.DialogUtils

class KenBurnsFragmentV2 : BaseVMFragment<KenBurnsViewModelV2>() {
    private lateinit var binding: FragmentKenburnsV2Binding
    private var mAdapter: KenBurnsMenuAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_kenburns_v2
    }

    override fun getTitle(): String = getString(R.string.story_options_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentKenburnsV2Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // setupViewModel runs before observeData so that mViewModel exists when its LiveData is
        // observed.
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        // The adapter keeps the list it was built with, so any change only redraws those same
        // rows.
        mViewModel.listOnOfKenBurns.observe(viewLifecycleOwner) {
            // mAdapter is still null until initView builds it, so updates that arrive earlier are
            // ignored.
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onVisible() {
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayExpandView(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        mToolbar?.setOnClickBtnDone { mOnClickDoneButtonListener() }
    }

    override fun initView() {
        requireContext().let {
            // The list must be filled before initRecyclerView runs, because that method reads
            // listOnOfKenBurns.value and builds no adapter when the value is null.
            mViewModel.initListOnOfKenBurns(it)
            initRecyclerView()
        }
        // Runs after the adapter exists, so the current state it reports can reach the rows
        // through the observer.
        mViewModel.getCurrentStateKenBurns()
    }

    override fun onBackPressed(): Boolean {
        // With an unsaved change, the screen closes only from the confirm button's callback, so
        // cancelling the dialog keeps the user here.
        if (mViewModel.isChangeKenBurns) {
            DialogUtils.showConfirmDialog(requireContext(),
                title = "",
                message = getString(R.string.dialog_not_saved_confirm)) { dialog, _ ->
                navController?.popBackStack()
                dialog.dismiss()
                super.onBackPressed()
            }
        } else {
            navController?.popBackStack()
            super.onBackPressed()
        }
        // Returns false on every path, and the navigation is handled above.
        return false
    }

    override fun onDestroyView() {
        mToolbar?.setDisplayExpandView(true)
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        mViewModel.listOnOfKenBurns.value?.let {
            mAdapter = KenBurnsMenuAdapter(it)
            binding.rvListKenburns.adapter = mAdapter
            mAdapter?.setOnClickItemListener(mOnClickItemListener)
            binding.rvListKenburns.layoutManager = LinearLayoutManager(context)
        }
    }

    private val mOnClickItemListener = object : KenBurnsMenuAdapter.OnClickItemListener {
        override fun onClick(view: View?, storyOption: KenBurnsMenu) {
            mViewModel.updateKenBurnState(storyOption)
        }
    }

    private fun mOnClickDoneButtonListener() {
        // Saving is skipped when nothing changed, but the screen closes in both cases.
        if (mViewModel.isChangeKenBurns) {
            mViewModel.saveOnOfKenBurns()
        }
        navController?.popBackStack()
    }
}
