/*
 * Shows the video-shape options and a list of recommendations for a story, and lets the user pick
 * a shape. onCreateView inflates the binding, sets up the view model and observes videoShapeList,
 * which redraws the shape list on each change. initView then builds two RecyclerViews, one from
 * the view model's current shape list and one from getListRecommendation. The toolbar's done
 * button saves the resolution and leaves the screen. Back navigation first asks for confirmation
 * when the view model reports an unsaved change.
 */
package com.epson.fastfoto.storyv2.videoshape

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentMenuVideoShapeBinding
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.base.StoryMenuAdapter
import com.epson.fastfoto.storyv2.videoshape.viewmodel.MenuVideoShapeViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger

class MenuVideoShapeFragment : BaseVMFragment<MenuVideoShapeViewModel>() {
    private lateinit var binding: FragmentMenuVideoShapeBinding

    private lateinit var videoShapeAdapter: StoryMenuAdapter
    private lateinit var recommendationAdapter: RecommendMenuAdapter


    override fun observeData() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
        // even though the fragment itself lives on.
        mViewModel.videoShapeList.observe(this.viewLifecycleOwner, Observer {
            Logger.d("onChanged: ")
            videoShapeAdapter.notifyDataSetChanged()
        })
    }

    override fun initView() {
        initRecyclerVideoShape()
        initRecyclerRecommendation()
    }

    override fun handleOnBackButtonPressed(): Boolean {
        if (mViewModel.isChangeTransitionEffect()) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                getString(R.string.dialog_not_saved_confirm)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The screen is left only after the user confirms, so dismissing the dialog any
                // other way keeps the unsaved choice on screen.
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
        }
        // Navigation is already handled above, so this returns false whichever branch ran.
        return false
    }

    override fun getTitle(): String = getString(R.string.story_options_title)

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_video_shape
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMenuVideoShapeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()

        return binding.root
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        mToolbar?.setOnClickBtnDone{
            // The resolution is saved before popping, so it is stored before the screen goes away.
            mViewModel.saveResolution()
            navController?.popBackStack()
        }
    }

    /**
     * The back press goes through the same confirm-or-pop logic as onBackListener.
     */
    override fun onBackPressed(): Boolean {
        handleOnBackButtonPressed()
        return false
    }

    private val mOnBasicItemClick = object : StoryMenuAdapter.OnClickItemListener {
        // Position clicks are ignored, and selection is handled by onClick, which receives the
        // item itself.
        override fun onClickAt(position: Int) {
        }

        override fun onClick(view: View?, storyOption: StoryMenu) {
            mViewModel.onVideoShapeSelected(storyOption)
        }
    }

    /**
     * The reference lets the base class call the same back handler as onBackPressed.
     */
    override var onBackListener: (() -> Boolean)? = ::handleOnBackButtonPressed

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerRecommendation(){
        binding.rvRecommendation.layoutManager = LinearLayoutManager(context)
        recommendationAdapter = RecommendMenuAdapter(mViewModel.getListRecommendation(requireContext()))
        binding.rvRecommendation.adapter = recommendationAdapter
    }

    private fun initRecyclerVideoShape(){
        binding.recyclerViewVideoShape.layoutManager = LinearLayoutManager(context)
        // The !! needs the view model to have filled videoShapeList before initView runs.
        videoShapeAdapter = StoryMenuAdapter(requireContext(), mViewModel.videoShapeList.value!!)
        videoShapeAdapter.setOnClickItemListener(mOnBasicItemClick)
        binding.recyclerViewVideoShape.adapter = videoShapeAdapter
        // This runs after the adapter is attached, so any update it posts to videoShapeList
        // reaches the observer and the visible list.
        mViewModel.initCurrentResolution()
    }
}
