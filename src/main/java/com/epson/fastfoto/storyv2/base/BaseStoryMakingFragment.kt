/*
 * Hosts the story editing screen, where a bottom navigation bar swaps five child editors (preview,
 * narration, text, add image, crop) into one container. The child editors are built once in
 * onCreate and reused on every switch. A broadcast receiver on the activity lets other screens
 * lock or unlock the menu and toolbar, turn the Done button on or off, block switching during
 * reorder, and mark the story as changed. Saving goes through the preview fragment, and this class
 * handles its ready-to-save callback. Back handling decides whether to ask before leaving. It sets
 * a flag that onDestroyView reads to delete temp data and tear down the view model.
 */
package com.epson.fastfoto.storyv2.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentTransaction
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentBaseStoryMakingBinding
import com.epson.fastfoto.storyv2.imageimport.importsns.ui.StoryAddImageFragment
import com.epson.fastfoto.storyv2.narration.ui.StoryNarrationFragment
import com.epson.fastfoto.storyv2.scalerotate.ui.StoryCropImageFragment
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.ui.StoryPreviewFragment
import com.epson.fastfoto.storyv2.slideshow.viewmodel.StoryMakingViewModel
import com.epson.fastfoto.storyv2.text.ui.StoryPhotoTextFragment
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Implements the preview's ready-to-save callback, so a save started from another tab can wait
 * until the preview is shown.
 */
class BaseStoryMakingFragment : BaseVMFragment<StoryMakingViewModel>(),
    StoryPreviewFragment.OnMovieReadyToSaveListener {
    /**
     * Editor instances are kept for the whole life of this fragment, so switching tabs replaces
     * the container with the same objects instead of new ones.
     */
    private var storyPreviewFragment: StoryPreviewFragment? = null
    private var storyNarrationFragment: StoryNarrationFragment? = null
    private var storyPhotoTextFragment: StoryPhotoTextFragment? = null
    private var storyAddImageFragment: StoryAddImageFragment? = null
    private var mCropImageFragment: StoryCropImageFragment?=null
    /**
     * Read from the arguments in initView. It decides whether saving asks for confirmation and
     * whether the project temp folder survives a back exit.
     */
    private var isEditStory = false

    /**
     * Set only on the back-exit paths in handleBack. It lets onDestroyView tell a real exit from a
     * view that is destroyed for any other reason.
     */
    private var isExitByBackKey = false
    private lateinit var requestChangeFragmentReceiver: RequestChangeFragmentReceiver

    /**
     * Kept as a field, so when the view is rebuilt while this instance lives, initView restores
     * the same editor and menu selection.
     */
    private var whichFragmentIsBeingShown = STORY_PREVIEW_SHOWING
    /**
     * Set by the UPDATE_STATUS_CHANGE_STORY broadcast. Once true, handleBack always shows the exit
     * dialog, even when the settings compare equal.
     */
    private var hasChangeStory = false
    // Set while in reorder mode; blocks switching between fragments.
    private var isBlockingBottomMenu = false
    private lateinit var binding: FragmentBaseStoryMakingBinding
    override var onBackListener: (() -> Boolean)? = { handleOnBackButtonPressed() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_story_making
    }

    override fun getTitle(): String? {
        return null
    }

    override fun observeData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The preview takes this screen as its listener, so after a rotation or a restored process
        // the child fragment manager makes it again through getInstance.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == StoryPreviewFragment::class.java.name) StoryPreviewFragment.getInstance(this@BaseStoryMakingFragment)!!
                else super.instantiate(classLoader, className)
        }
        // super.onCreate restores saved child fragments, so the factory above must be installed
        // before this call.
        super.onCreate(savedInstanceState)
        // The filter must list every action the receiver switches on, or that broadcast is never
        // delivered.
        val actionFilter = IntentFilter(REQUEST_SHOW_STORY_PREVIEW)
        actionFilter.addAction(REQUEST_ENABLE_ACTION_MENU)
        actionFilter.addAction(REQUEST_DISABLE_ACTION_MENU)
        actionFilter.addAction(IN_BEGINING_REORDER_MODE)
        actionFilter.addAction(IN_FINISH_REORDER_MODE)
        actionFilter.addAction(INIT_TOOLBAR)
        actionFilter.addAction(REQUEST_ENABLE_SAVE_VIDEO)
        actionFilter.addAction(REQUEST_DISABLE_SAVE_VIDEO)
        actionFilter.addAction(UPDATE_STATUS_CHANGE_STORY)

        requestChangeFragmentReceiver = RequestChangeFragmentReceiver()
        // Registered on the activity, not the view, so it stays active from here until the
        // matching unregister in onDestroy.
        requireActivity().registerReceiver(
            requestChangeFragmentReceiver,
            actionFilter,
            getReceiverFlags(),
        )

        // Uses the same getInstance call as the factory, so the field and a restored preview are
        // obtained the same way.
        storyPreviewFragment = StoryPreviewFragment.getInstance(this)
        storyNarrationFragment = StoryNarrationFragment.newInstance()
        storyPhotoTextFragment = StoryPhotoTextFragment.newInstance()
        storyAddImageFragment = StoryAddImageFragment.newInstance()
        mCropImageFragment = StoryCropImageFragment.newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentBaseStoryMakingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // setupViewModel runs before observeData, so observers attach to a ready view model.
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Runs once the preview reports it is ready. The temp folder is saved under the project key
     * before saveStory runs, and then unused narration files are removed; the non-null assertion
     * throws if no project is loaded.
     */
    override fun onReadyToSave() {
        Logger.d("onReadyToSave>>isAdded : $isAdded")
        Logger.d("onReadyToSave>>isDetached : $isDetached")
        Logger.d("onReadyToSave>>isHidden : $isHidden")
        Logger.d("onReadyToSave>>isInLayout : $isInLayout")
        Logger.d("onReadyToSave>>isResumed : $isResumed")
        // Save the temp folder to FastFoto.
        mViewModel.savedTempFolderToFastFoto(mViewModel.getStoryProject().value!!.storyProjectKey)
        storyPreviewFragment?.saveStory()
        mViewModel.cleanNarrationFileNotUse()
    }

    override fun onDestroyView() {
        Logger.d("onDestroyView>>")
        // Cleanup runs only on a back exit. The shared story temp image folder is always cleared.
        if (isExitByBackKey){
            mViewModel.cleanTempFolderPhotoTemp(FileUtils.folderTempImageStory)
            // For a new story, the folder named by the project key is deleted too. An edited story
            // keeps its folder.
            if (!isEditStory) {
                mViewModel.cleanTempFolderPhotoTemp(
                    mViewModel.getStoryProject().value!!.storyProjectKey
                )
            }
            // Clears photo data and the view model, and drops the preview instance, so the next
            // story starts fresh.
            destroyStoryBase()
        }
        super.onDestroyView()
    }

    /**
     * Binds Done to onSaveStoryClick. This is also reached through the INIT_TOOLBAR broadcast
     * after the button has been cleared.
     */
    private fun initToolbar(){
        mToolbar?.setOnClickBtnDone {
            onSaveStoryClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on every resume because onStop undoes all of it.
        mToolbar?.setDisplayDoneBtn(getString(R.string.save), true)
        initToolbar()
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayBackBtn(true)
    }

    override fun onStop() {
        mToolbar?.setDisplayDoneBtn(null, false)
        mToolbar?.setToolbarDarkMode(false)
        // Passing true re-enables the menu and toolbar, so a screen stopped in the middle of a
        // recording does not leave them locked.
        disableActionMenu(true)
        mToolbar?.setOnClickBtnDone(null)
        super.onStop()
    }


    override fun onDestroy() {
        requireActivity().unregisterReceiver(requestChangeFragmentReceiver)
        super.onDestroy()
    }

    override fun initView() {
        // Arguments must be present, because the non-null assertion throws without them. A missing
        // key counts as false.
        isEditStory = arguments?.getBoolean(
            "KEY_EDIT_STORY",
            false
        )!!

        when (whichFragmentIsBeingShown) {
            STORY_PREVIEW_SHOWING -> transitTo(storyPreviewFragment)
            STORY_NARRATION_SHOWING -> transitTo(storyNarrationFragment)
            STORY_ADD_IMAGE_SHOWING -> transitTo(storyAddImageFragment)
            STORY_ADD_TEXT_SHOWING -> transitTo(storyPhotoTextFragment)
            STORY_ADD_CROP_SHOWING -> transitTo(mCropImageFragment)
        }
        // The selection is set before the listener is attached on the next line, so it only moves
        // the highlight and does not start a second transaction.
        binding.bottomNavigation.selectedItemId = when (whichFragmentIsBeingShown) {
            STORY_NARRATION_SHOWING -> R.id.navigation_narration
            STORY_ADD_IMAGE_SHOWING -> R.id.navigation_add
            STORY_ADD_TEXT_SHOWING -> R.id.navigation_text
            STORY_ADD_CROP_SHOWING -> R.id.navigation_crop
            else -> R.id.navigation_prev
        }
        binding.bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        mViewModel.backupStoryData()
    }

    /**
     * Both back entry points return false once handleBack has done all the work.
     */
    override fun onBackPressed(): Boolean {
        handleBack()
        return false
    }

    override fun handleOnBackButtonPressed(): Boolean {
        handleBack()
        return false
    }

    /**
     * Checks run in order. An expanded options sheet is only collapsed; an unchanged story is left
     * at once; anything else asks for confirmation.
     */
    private fun handleBack() {
        Logger.d(mViewModel.getLoadStorySetting().toString())
        Logger.d("===============================")
        Logger.d(mViewModel.getCurrentStorySetting().toString())
        val bottomSheetStoryOptions = storyPreviewFragment?.bottomSheetStoryOptions
        if (bottomSheetStoryOptions != null) {
            if (bottomSheetStoryOptions.state == BottomSheetBehavior.STATE_EXPANDED) {
               storyPreviewFragment?.bottomSheetStoryOptions
                    ?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                return
            }
        }
        // Leave without confirmation when nothing has changed and no narration is being recorded.
        if (mViewModel.getLoadStorySetting() != null && (mViewModel.getLoadStorySetting() == mViewModel.getCurrentStorySetting())) {
            // If getLoadStorySetting returned null, this branch is skipped and the dialog is
            // shown.
            if (!(storyNarrationFragment!!.isAdded && storyNarrationFragment!!.isRecording) && !hasChangeStory) {
                isExitByBackKey = true
                navController?.popBackStack()
                return
            }
        }

        // Exit rolls back text and crop edits and sets isExitByBackKey before popping, so
        // onDestroyView runs its cleanup. Keep editing only closes the dialog.
        DialogUtils.showConfirmDialog(
            requireContext(),
            "",
            getString(R.string.dialog_confirm_exit),
            R.string.exit,
            { dialog, _ ->
                showLoading()
                mViewModel.rollbackChangeTextPhoto()
                mViewModel.rollbackChangeCropImage()
                isExitByBackKey = true
                hideLoading()
                navController?.popBackStack()
                dialog.dismiss()
            },
            R.string.keep_editing
        )
    }

    private fun destroyStoryBase() {
        mViewModel.clearPhotoData()
        mViewModel.destroy()
        StoryPreviewFragment.destroyInstance()
    }

    /**
     * Replaces the container's content, tagged with the class simple name, and records a
     * back-stack entry. A null fragment is ignored.
     */
    private fun transitTo(fragment: BaseFragment?) {
        if (fragment != null) {
            val fragmentTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.frame_container_story,
                fragment,
                fragment.javaClass.simpleName
            )
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    /**
     * Returning false leaves the selection unchanged. This happens while reorder mode blocks the
     * menu and when the tapped item is already selected, which avoids replacing an editor with
     * itself. Returning true marks the item selected.
     */
    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (isBlockingBottomMenu) {
                return@OnNavigationItemSelectedListener false
            }
            if (item.isChecked) {
                return@OnNavigationItemSelectedListener false
            }
            when (item.itemId) {
                R.id.navigation_prev -> {
                    whichFragmentIsBeingShown = STORY_PREVIEW_SHOWING
                    transitTo(storyPreviewFragment)
                }
                R.id.navigation_narration -> {
                    whichFragmentIsBeingShown = STORY_NARRATION_SHOWING
                    transitTo(storyNarrationFragment)
                }
                R.id.navigation_text -> {
                    whichFragmentIsBeingShown = STORY_ADD_TEXT_SHOWING
                    transitTo(storyPhotoTextFragment)
                }
                R.id.navigation_add -> {
                    whichFragmentIsBeingShown = STORY_ADD_IMAGE_SHOWING
                    transitTo(storyAddImageFragment)
                }
                R.id.navigation_crop -> {
                    whichFragmentIsBeingShown = STORY_ADD_CROP_SHOWING
                    transitTo(mCropImageFragment)
                }
            }
            true
        }


    /**
     * Each action changes only flags, the menu or the toolbar. Preview requests go through
     * selectedItemId, so they reach the navigation listener above and are ignored while reorder
     * mode is on.
     */
    inner class RequestChangeFragmentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                REQUEST_SHOW_STORY_PREVIEW -> {
                    binding.bottomNavigation.selectedItemId = R.id.navigation_prev
                }
                REQUEST_DISABLE_ACTION_MENU -> {
                    // Passing false disables the menu and toolbar while the sending screen is
                    // busy.
                    disableActionMenu(false)
                }
                REQUEST_ENABLE_ACTION_MENU -> {
                    disableActionMenu(true)
                }
                UPDATE_STATUS_CHANGE_STORY -> {
                    hasChangeStory = true
                }
                IN_BEGINING_REORDER_MODE -> {
                    isBlockingBottomMenu = true
                }
                IN_FINISH_REORDER_MODE -> {
                    isBlockingBottomMenu = false
                }
                REQUEST_DISABLE_SAVE_VIDEO -> {
                    // Clearing the click handler is how saving is turned off. The enable action
                    // puts the same handler back.
                    mToolbar?.setOnClickBtnDone(null)
                }
                REQUEST_ENABLE_SAVE_VIDEO -> {
                    mToolbar?.setOnClickBtnDone { onSaveStoryClick() }
                }
                INIT_TOOLBAR -> {
                    initToolbar()
                }
            }
        }

    }

    override fun getIsEditStory(): Boolean {
        return isEditStory
    }

    /**
     * The JVM names avoid a clash with the accessors generated for the onBackListener property.
     */
    @JvmName("setOnBackListenerFunction")
    fun setOnBackListener(onBackListener: () -> Boolean) {
        this.onBackListener = onBackListener
    }

    @JvmName("getOnBackListenerFunction")
    fun getOnBackListener(): () -> Boolean {
        // Throws if the property was set to null.
        return onBackListener!!
    }

    /**
     * Only an edited story asks for confirmation, and the positive button continues to
     * saveVideoInternal. A new story saves at once.
     */
    private fun onSaveStoryClick() {
        if (isEditStory) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                getString(R.string.title_save_story),
                getString(R.string.message_save_story)
            ) { dialog: DialogInterface?, which: Int -> saveVideoInternal() }
        } else {
            saveVideoInternal()
        }
    }

    /**
     * Done is unbound first so repeated taps cannot start a second save. If the preview is null,
     * the method returns and the button stays unbound.
     */
    private fun saveVideoInternal() {
        // Disable the save button while saving; it is restored if saving fails.
        mToolbar?.setOnClickBtnDone(null)
        if (storyPreviewFragment == null) return
        // For example, a save started on the narration tab finds the preview hidden. It marks the
        // preview ready and selects the preview tab, and the save continues through onReadyToSave.
        if (storyPreviewFragment!!.isReadyToSave || !storyPreviewFragment!!.isVisible) {
            storyPreviewFragment!!.isReadyToSave = true
            binding.bottomNavigation.selectedItemId = R.id.navigation_prev
        } else {
            val storyProject: StoryProject = mViewModel.getStoryProject().value!!
            // Save the temp folder to FastFoto.
            mViewModel.savedTempFolderToFastFoto(storyProject.storyProjectKey)
            // Done is bound again only when saveStory reports failure, so the user can retry.
            if (!storyPreviewFragment!!.saveStory()) {
                mToolbar?.setOnClickBtnDone { onSaveStoryClick() }
            }
        }
    }

    /**
     * A true value enables every menu item, sets full opacity and enables the toolbar. A false
     * value disables them and dims the bar to half opacity.
     */
    private fun disableActionMenu(isEnable: Boolean) {
        val navigation: BottomNavigationView = binding.bottomNavigation
        if (isEnable) {
            val menu = navigation.menu
            for (i in 0 until menu.size()) {
                menu.getItem(i).isEnabled = true
            }
            navigation.alpha = 1f
            mToolbar?.setDisableToolbar(false)
        } else {
            val menu = navigation.menu
            for (i in 0 until menu.size()) {
                menu.getItem(i).isEnabled = false
            }
            navigation.alpha = 0.5f
           mToolbar?.setDisableToolbar(true)
        }
    }

    /**
     * Action strings sent by other screens have to match these values, and some of the values
     * differ from their constant names. The integer constants identify which editor is shown.
     */
    companion object {
        const val UPDATE_STATUS_CHANGE_STORY = "UPDATE_STATUS_CHANGE_STORY"
        const val REQUEST_SHOW_STORY_PREVIEW = "REQUEST_SHOW_STORY_PREVIEW"
        const val REQUEST_DISABLE_ACTION_MENU = "IN_BEGINING_RECORD"
        const val REQUEST_ENABLE_ACTION_MENU = "IN_FINISH_RECORD"
        const val INIT_TOOLBAR = "INIT_TOOLBAR"
        const val STORY_PREVIEW_SHOWING = 1
        const val STORY_NARRATION_SHOWING = 2
        const val STORY_ADD_IMAGE_SHOWING = 3
        const val STORY_ADD_TEXT_SHOWING = 4
        const val STORY_ADD_CROP_SHOWING = 5

        const val REQUEST_ENABLE_SAVE_VIDEO = "ENABLE_SAVE_VIDEO"
        const val REQUEST_DISABLE_SAVE_VIDEO = "DISABLE_SAVE_VIDEO"
        const val IN_BEGINING_REORDER_MODE = "IN_BEGINING_REORDER_MODE"
        const val IN_FINISH_REORDER_MODE = "IN_FINISH_REORDER_MODE"
    }
}
