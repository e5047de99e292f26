/*
 * Shows the user's stories in a two-column grid and routes taps either to the story player or to
 * photo selection for a new story. The view model's story LiveData feeds an observer that rebuilds
 * mListStory, the same list instance the adapter was built with, always putting a blank Story at
 * index 0 as the example entry. If the storage permission check fails, only that entry is shown
 * and a flag is set, and onResume calls observeData again once the check passes. The adapter is
 * detached from the RecyclerView in onDestroyView and released in onDestroy.
 */
package com.epson.fastfoto.storyv2.storylist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentCreateStoryBinding
import com.epson.fastfoto.databinding.FragmentPhotoForStorySelectBinding
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.storylist.model.Story
import com.epson.fastfoto.storyv2.storylist.viewmodel.CreateStoryViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.SharePrefsUtils

class StoryListFragment : BaseVMFragment<CreateStoryViewModel>() {
    private lateinit var binding: FragmentCreateStoryBinding
    private lateinit var binding_select : FragmentPhotoForStorySelectBinding

    /**
     * Set when an update ran without storage permission; onResume uses it to retry observeData,
     * and observeData clears it first.
     */
    private var isWaitingRequestPermissionResult = false

    /**
     * Shared by reference with the adapter, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val mListStory = ArrayList<Story>()
    /**
     * Nullable so onDestroy can drop it; it survives view recreation because only onDestroyView
     * detaches it.
     */
    private var mAdapter: StoryListAdapter? = StoryListAdapter(mListStory)
    /**
     * The !! throws during construction if getInstance returns null.
     */
    private val storyRepo: StoryRepository = StoryRepository.getInstance()!!
    /**
     * Request code that onRequestPermissionsResult handles itself instead of passing to super.
     */
    private val REQUEST_PERMISSION = 10
    private val mOnItemClickRecyclerView =
        object : StoryListAdapter.OnItemStoryListListener {

            override fun onItemStoryClick(id: Int, itemPosition: Int) {

                val bundle = Bundle()
                // The id, not the position, is compared with 0; a match adds the example flag, and
                // the id is still put in the bundle below.
                if (id == STORY_EXAMPLE_ITEM_POSITION) {
                    bundle.putBoolean("KEY_STORY_EXAMPLE", true)
                }

                bundle.putInt("KEY_ID_STORY", id)

                // itemPosition indexes the current list, so position 0 reads the key of the blank
                // example Story.
                bundle.putString(
                    "KEY_STORY_PROJECT_KEY",
                    mListStory[itemPosition].storyProjectkey
                )

                navController?.navigate(
                    R.id.action_fromCreateStory_to_storyPlayerFragment,
                    bundle
                )

            }

            override fun onNewStoryClick(itemPosition: Int) {
                // Clears the repository's photo data before opening selection, so the new story
                // starts with none.
                storyRepo.clearPhotoData()
                val bundle = Bundle()
                bundle.putInt("KEY_TYPE_PHOTO_SELECT", AppConstants.PHOTO_SELECT_FROM_CREATE_STORY)
                bundle.putBoolean("KEY_SELECT_PHOTO_FOR_STORY", true)
                navController?.navigate(R.id.action_global_selectPhotoForStoryFragment, bundle)
            }
        }
    companion object {
        /**
         * Index of the blank example Story, and also the id value the click handler treats as the
         * example.
         */
        private const val STORY_EXAMPLE_ITEM_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateStoryBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Inflated alongside the main binding, but only binding.root is returned as the fragment's
        // view.
        binding_select = FragmentPhotoForStorySelectBinding.inflate(inflater, container, false)
        binding_select.lifecycleOwner = viewLifecycleOwner
        // Runs before observeData, which reads mViewModel.
        setupViewModel()
        observeData()

        return binding.root!!
    }

    override fun observeData() {
        isWaitingRequestPermissionResult = false
        // The allStory getter queries the repository on each access, so every observeData call
        // adds another observer; a null result registers nothing.
        mViewModel.allStory?.observe(
            viewLifecycleOwner,
            Observer { list ->

                if (isEnabledStoragePermission()) {
                    SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)

                    // A null list leaves the current contents and adapter untouched.
                    list?.let {

                        mListStory.clear()
                        mListStory.addAll(it)
                        // With 3 stories the list holds 4 items: the placeholder at 0, the stories
                        // at 1 to 3.
                        mListStory.add(STORY_EXAMPLE_ITEM_POSITION, Story())

                        mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // Without permission the list shrinks to the placeholder alone, size 1.
                    mListStory.clear()
                    mListStory.add(STORY_EXAMPLE_ITEM_POSITION, Story())

                    mAdapter?.notifyDataSetChanged()

                    isWaitingRequestPermissionResult = true
                }
            })
    }

    override fun onVisible() {
        super.onVisible()

        mToolbar?.run {
            setDisplayToolBar(true)
            setDisplayExpandView(true)
            setDisplayBackBtn(true)
            setDisplayDoneBtn(null, false)
        }
    }

    override fun initView() {
        binding.createStoryRecyclerView.adapter = mAdapter // Set up the Recycler View
        // Two spans per row, scrolling vertically.
        binding.createStoryRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        mAdapter?.run {
            setOnItemClickListener(mOnItemClickRecyclerView)
        }
    }

    override fun onResume() {
        super.onResume()

        // Retries only when the last update ran without permission and the check now passes.
        if (isWaitingRequestPermissionResult && isEnabledStoragePermission()) {
            SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)

            observeData()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the RecyclerView from holding it after the view is gone;
        // mAdapter itself is kept until onDestroy.
        binding.createStoryRecyclerView?.run {
            adapter = null
        }

        super.onDestroyView()
    }

    override fun onDestroy() {
        mAdapter = null
        super.onDestroy()
    }

    override fun getTitle(): String = getString(R.string.my_story_list)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Refresh the list and the selected images when our own permission request returns
            REQUEST_PERMISSION -> {
                mAdapter?.notifyDataSetChanged()
                // The !! throws if rvSelectedImage is null.
                binding_select.rvSelectedImage!!.invalidate()
            }
            else -> { // Then our usual behavior
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_create_story
}
