/*
 * Shows the transition options from the view model in a RecyclerView and passes a tapped row's
 * position to the view model as the selection. The toolbar's Done button saves the effect and
 * leaves the screen. Back leaves directly, or asks for confirmation first when the view model
 * reports a changed transition. The observer in observeData uses transitionAdapter, so initView
 * must have run before the list first emits.
 */
package com.epson.fastfoto.storyv2.transition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentMenuTransitionBinding
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.base.StoryMenuAdapter
import com.epson.fastfoto.storyv2.transition.viewmodel.MenuTransitionViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger

class TransitionMenuFragment : BaseVMFragment<MenuTransitionViewModel>() {

    private lateinit var binding: FragmentMenuTransitionBinding
    private lateinit var transitionAdapter: StoryMenuAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMenuTransitionBinding.inflate(layoutInflater, container, false)
        // Ties the binding to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getTitle(): String = getString(R.string.story_options_title)

    override fun observeData() {
        // Redraws every row on each emission; the adapter reads from the list object it was given
        // in initView.
        mViewModel.transitionList.observe(viewLifecycleOwner) {
            Logger.d("onChanged: ")
            transitionAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.recyclerViewTransition.layoutManager = LinearLayoutManager(context)
        // The list must already hold a value here, or this throws.
        transitionAdapter = StoryMenuAdapter(requireContext(), mViewModel.transitionList.value!!)
        transitionAdapter.setOnClickItemListener(mOnBasicItemClick)
        binding.recyclerViewTransition.adapter = transitionAdapter
    }

    private val mOnBasicItemClick = object : StoryMenuAdapter.OnClickItemListener {
        override fun onClickAt(position: Int) {
            // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
            if (position >= 0) {
                mViewModel.onTransitionSelected(position)
            }
        }

        override fun onClick(view: View?, storyOption: StoryMenu) {
        }
    }

    /**
     * Sends back handling through the same confirmation path that onBackPressed uses.
     */
    override var onBackListener: (() -> Boolean)? = this::handleOnBackButtonPressed

    override fun onBackPressed(): Boolean {
        handleOnBackButtonPressed()
        return false
    }

    override fun handleOnBackButtonPressed(): Boolean {
        // With a changed transition, the screen closes only from the dialog's confirm action; any
        // other way of closing the dialog leaves the screen open.
        if (mViewModel.isChangeTransitionEffect()) {
            DialogUtils.showConfirmDialog(requireContext(), "", getString(R.string.dialog_not_saved_confirm)) { di, _ ->
                di.dismiss()
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
        }
        // Returns false on both paths.
        return false
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        // Done saves before popping, so the unsaved-changes dialog is not shown on this path.
        mToolbar?.setOnClickBtnDone {
            mViewModel.saveTransitionEffect()
            navController?.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_transition
    }

}
