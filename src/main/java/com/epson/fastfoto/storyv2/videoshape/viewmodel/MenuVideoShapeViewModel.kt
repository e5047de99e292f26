/*
 * Backs the video-shape menu. It reads the current story project from the shared StoryRepository,
 * offers three fixed shapes and tracks the user's pending resolution until it is saved. onCreated
 * must run first, because it fills the lateinit fields and the shape list. After that,
 * onVideoShapeSelected moves the selection and the pending value. isChangeTransitionEffect
 * compares the pending value with the project's resolution, and saveResolution writes it back to
 * the repository.
 */
package com.epson.fastfoto.storyv2.videoshape.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.videoshape.model.VideoShapeInfo
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource

class MenuVideoShapeViewModel : BaseViewModel() {
    /**
     * The !! throws at construction if the repository singleton is null.
     */
    private var storyRepository: StoryRepository = StoryRepository.getInstance()!!
    val videoShapeList = MutableLiveData<ArrayList<VideoShapeInfo>>()
    private var mStoryProject: StoryProject? = null
    private lateinit var photoSource: PhotoSource
    /**
     * This holds the pending choice, not the saved one. Reading it before onCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentResolution: MutableLiveData<StoryResolution>

    override fun onCreated() {
        // This throws if the repository has no project or the project has no photo source, so both
        // must exist before the menu opens.
        photoSource = storyRepository.storyProject.value?.photoSource!!
        mStoryProject = storyRepository.storyProject.value
        currentResolution = MutableLiveData<StoryResolution>().apply { value = mStoryProject?.resolution }
        initListVideoShape(FastFotoApplication.INSTANCE)
    }

    /**
     * This only sets flags to true. It clears no other entry and does not reassign
     * videoShapeList.value, so observers are not notified by this call.
     */
    fun initCurrentResolution() {
        videoShapeList.value?.forEach {
            if (it.resolution == currentResolution.value) {
                it.isSelected = true
            }
        }
    }

    /**
     * Builds four platform suggestions whose subtitles give their aspect ratios. It reads and
     * changes no view-model state.
     */
    fun getListRecommendation(context: Context): ArrayList<StoryMenu> {
        val listRecommendation = arrayListOf<StoryMenu>()
        val instagramPostMenu = StoryMenu(context.getString(R.string.menu_video_shape_instagram_post),0,false,1).also {
            it.subtitle = context.getString(R.string.menu_video_shape_1_1)
        }
        val instagramStoriesMenu = StoryMenu(context.getString(R.string.menu_video_shape_instagram_stories),0,false,1).also {
            it.subtitle = context.getString(R.string.menu_video_shape_9_16)
        }
        val facebookPostMenu = StoryMenu(context.getString(R.string.menu_video_shape_facebook_post),0,false,1).also {
            it.subtitle = context.getString(R.string.menu_video_shape_16_9)
        }
        val facebookStoriesMenu = StoryMenu(context.getString(R.string.menu_video_shape_facebook_stories),0,false,1).also {
            it.subtitle = context.getString(R.string.menu_video_shape_9_16)
        }
        listRecommendation.add(instagramPostMenu)
        listRecommendation.add(instagramStoriesMenu)
        listRecommendation.add(facebookPostMenu)
        listRecommendation.add(facebookStoriesMenu)
        return listRecommendation
    }

    /**
     * Replaces any earlier list. Entry order is 1:1, 9:16, then 16:9, and all start unselected.
     */
    private fun initListVideoShape(context: Context) {
        videoShapeList.value = arrayListOf()
        videoShapeList.value?.add(VideoShapeInfo(context.getString(R.string.menu_video_shape_1_1),0,false,StoryResolution.RA1_1, 5,R.drawable.story_option_screen_ratio_1_1))
        videoShapeList.value?.add(VideoShapeInfo(context.getString(R.string.menu_video_shape_9_16),0,false,StoryResolution.RA9_16_IG,6,R.drawable.story_option_screen_ratio_9_16))
        videoShapeList.value?.add(VideoShapeInfo(context.getString(R.string.menu_video_shape_16_9),0,false,StoryResolution.RA16_9,
            3,R.drawable.story_option_screen_ratio_16_9))
    }

    /**
     * Any menu item that is not a VideoShapeInfo is ignored. Entries whose resolution matches
     * become selected, every other entry is cleared, and the matching resolution becomes the
     * pending value.
     */
    fun onVideoShapeSelected(storyMenu: StoryMenu) {
        if (storyMenu is VideoShapeInfo) {
            videoShapeList.value?.forEach {
                if(storyMenu.resolution==it.resolution) {
                    it.isSelected=true
                    currentResolution.value = storyMenu.resolution
                } else {
                    it.isSelected=false
                }
            }
            // The list was changed in place, so assigning the same instance again is what makes
            // observers redraw.
            videoShapeList.value = videoShapeList.value
        }
    }

    /**
     * True when the pending choice differs from the project. For example, a project at RA16_9 with
     * RA1_1 picked gives true, and picking RA16_9 again gives false.
     */
    fun isChangeTransitionEffect():Boolean {
        return mStoryProject?.resolution != currentResolution.value
    }

    fun saveResolution() {
        // If no resolution is pending, nothing is written.
        currentResolution.value?.let { storyRepository.setStoryResolution(it) }
    }
}
