/*
 * Lets the user place editable text stickers over a story photo and then bakes them into the
 * image. observeData waits for the photo data, loads the picture with Glide, rebuilds the saved
 * stickers into frameAddText and opens either the input field or the editing view. A bottom sheet
 * holds four pages: input, color, font and align. They report back through the listener interfaces
 * this class implements, restyling the input field, while fontUri and currentAlign keep the last
 * choices. addText later reads those choices to create or update a TextStickerView. Saving asks
 * the view model to apply and render the text. Going back restores the snapshot held in
 * listTextUnsaved.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryTextBinding
import com.epson.fastfoto.storyv2.text.addtext.model.ColorText
import com.epson.fastfoto.storyv2.text.addtext.stickerview.TextStickerView
import com.epson.fastfoto.storyv2.text.addtext.ui.AlignFragment.Align
import com.epson.fastfoto.storyv2.text.addtext.ui.adapter.ViewPagerAdapter
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.StoryTextViewModel
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.extension.hideKeyboard
import com.epson.fastfoto.utils.extension.showKeyboard
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The color, font and align pages and every sticker's edit, remove and touch events all call back
 * into this one fragment, so all editing state lives here.
 */
class StoryTextFragment : BaseVMFragment<StoryTextViewModel>(),
    ColorFragment.OnClickColor,
    TextStickerView.OnEditClickListener,
    FontFragment.OnFontSelectedListener,
    AlignFragment.OnAlignSelectedListener {

    /**
     * Sticker opened by onEditClick. The update branch of createOrUpdateStickerView changes it in
     * place, and enableModeInputText copies its color into the input field.
     */
    private var currentTextSticker: TextStickerView? = null
    lateinit var binding: FragmentStoryTextBinding
    /**
     * Starts from the BUNDLE_MODE_EDIT_TEXT argument and is set true by onEditClick. While true,
     * addText updates currentTextSticker instead of creating a new sticker, and a finished update
     * resets it to false.
     */
    internal var isEditMode = false
    /**
     * Assigned in the photo-data observer just before loadBeforeStickerView; reading it before the
     * first photo data arrives throws.
     */
    lateinit var listTextInfo: ArrayList<TextInfo>
    /**
     * Position of the sticker last opened for editing; onAddColorText uses it as an index into
     * mTextList after a bounds check.
     */
    private var pos: Int = 0
    /**
     * An empty value selects Typeface.DEFAULT in setCurrentTypefaceEditText, and any other value
     * counts as a change in hasEffectToEdittext.
     */
    private var fontUri: String = ""
    private var bottomSheetStoryText: BottomSheetBehavior<View>? = null
    /**
     * Kept as the constant's name so Align.valueOf can turn it back into an Align in
     * hasEffectToEdittext and when a sticker is created.
     */
    private var currentAlign: String = Align.CENTER.toString()
    /**
     * Copy of the text infos taken when the photo loads; isTextListChanged compares against it,
     * and onBackPressed writes it back to the view model.
     */
    var listTextUnsaved: ArrayList<TextInfo> = ArrayList()
    /**
     * Updated by onPageSelected; onResume reopens the keyboard only while this is still the input
     * tab.
     */
    private var currentTabPos = TAB_INPUT

    private val inputFragment = InputFragment()
    private val fontsFragment: FontFragment = FontFragment(this)
    private val colorFragment: ColorFragment = ColorFragment(this)
    private val alignFragment: AlignFragment = AlignFragment(this)

    /**
     * The list order fixes the tab indices: 0 input, 1 color, 2 font, 3 align. TAB_INPUT and
     * TAB_ALIGNMENT depend on this order.
     */
    private val mListFragment: ArrayList<Fragment> by lazy {
        arrayListOf(inputFragment, colorFragment, fontsFragment, alignFragment)
    }

    private val mListTitleFragment = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take this screen as their listener, so after a rotation or a restored process
        // the child fragment manager makes them again as this screen's own pages.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Matches the requested class name against the existing page instances and returns
            // that same object, so the restored page keeps this fragment as its listener; any
            // other class falls back to default construction.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                mListFragment.firstOrNull { it.javaClass.name == className } ?: super.instantiate(classLoader, className)
        }
        // The factory has to be in place before super.onCreate, because that call restores the
        // child fragments.
        super.onCreate(savedInstanceState)
    }

    /**
     * Same steps as committing input, but it leaves the sheet collapsed instead of hidden.
     */
    private val onCreateOrUpdateTextSticker = View.OnClickListener {
        this.addText()
        this.isVisibleTextStickers(true)
        this.enableModeInputText(false, "")
        this.bottomSheetStoryText?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Leaves input mode, turns the toolbar button into the OK button that saves the story, and
     * shows the help box on every sticker; it throws if mTextList is null.
     */
    internal fun editing() {
        this.enableModeInputText(false, "")
        visibleForSaveText(true)
        for (i in mViewModel.mTextList?.indices!!) {
            mViewModel.mTextList!![i].setRequestShowHelpBox(true)
        }
    }

    /**
     * Commits the typed text as a sticker and hides the sheet. The toolbar button then changes
     * from Done to OK, so the next press saves the whole story.
     */
    internal fun onDoneInputTextClick() {
        hideKeyboard()
        this.addText()
        this.isVisibleTextStickers(true)
        this.enableModeInputText(false, "")
        this.bottomSheetStoryText?.state = BottomSheetBehavior.STATE_HIDDEN
        // Same effect as visibleForSaveText(true), but applied immediately instead of posted.
        mToolbar?.setDisplayDoneBtn(
            getString(R.string.ok), true
        )
        mToolbar?.setOnClickBtnDone { onSaveTextClick() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryTextBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setToolbarDarkMode(true)
    }

    /**
     * true shows OK, which saves every sticker into the photo; false shows Done, which only
     * commits the current input. The change is posted so it runs after the toolbar's pending work.
     */
    internal fun visibleForSaveText(isBoolean: Boolean) {
        mToolbar?.post {
            if (isBoolean) {
                mToolbar?.setDisplayDoneBtn(
                    getString(R.string.ok), true
                )
                mToolbar?.setOnClickBtnDone { onSaveTextClick() }
            } else {
                mToolbar?.setDisplayDoneBtn(
                    getString(R.string.done), true
                )
                mToolbar?.setOnClickBtnDone { onDoneInputTextClick() }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_text
    }

    override fun getTitle(): String? {
        return null
    }

    /**
     * Hides every other sticker's help box and loads the sticker's font, color and alignment into
     * both the pages and the input field. It remembers the sticker and its position, reopens input
     * with its text, and sets edit mode so the next commit updates this sticker. A view that is
     * not a sticker still expands the sheet and sets edit mode.
     */
    override fun onEditClick(v: View) {
        this.bottomSheetStoryText?.state = BottomSheetBehavior.STATE_EXPANDED
        if (v is TextStickerView) {
            for (i in 0 until mViewModel.mTextList!!.size) {
                if (mViewModel.mTextList?.get(i) != v) {
                    mViewModel.mTextList?.get(i)?.setRequestShowHelpBox(false)
                }
            }
            v.setRequestShowHelpBox(true)
            fontsFragment.setSelectedByFont(v.getFontUri())
            fontUri = v.getFontUri()
            this.setCurrentTypefaceEditText(v.getFontUri())
            colorFragment.setSelectedByColor(v.getTextColor())
            alignFragment.setSelectedByAlign(v.getAlign())
            this.setAlignForEditText(v.getAlign())
            pos = v.getPositionView()
            this.currentTextSticker = v
            enableModeInputText(true, v.getText())
            visibleForSaveText(false)
        }
        this.showBottomStoryTextAddons()
        this.isEditMode = true
    }

    /**
     * Removes the sticker from both the list and the frame; the sheet hides only once the last
     * sticker is gone.
     */
    override fun onRemoveClick(v: View, pos: Int) {
        mViewModel.mTextList?.remove(v)
        binding.frameAddText.removeView(v)
        v.invalidate()
        if (mViewModel.mTextList?.isEmpty()!!) {
            bottomSheetStoryText?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Keeps at most the touched sticker's help box visible by hiding any other one that is
     * showing.
     */
    override fun onHandleTouchEvent(v: View) {
        mViewModel.mTextList?.let {
            for (itemTextSticker in it) {
                if (itemTextSticker != v && itemTextSticker.isHelpBoxShowing()) {
                    itemTextSticker.hideHelpBox()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentTabPos == TAB_INPUT) {
            // The 250 ms delay gives the view time to settle before focus and the keyboard are
            // requested.
            requireView().postDelayed({
                binding.edtInputText.setBackgroundResource(android.R.color.transparent)
                binding.edtInputText.showKeyboard()
            }, 250)
        }
    }

    override fun initView() {
        // Throws if the fragment has no arguments; a missing key reads as false.
        isEditMode = arguments?.getBoolean("BUNDLE_MODE_EDIT_TEXT")!!
        // ADJUST_NOTHING stops the keyboard from resizing the photo frames; onDestroyView switches
        // back to ADJUST_RESIZE.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding.edtInputText.gravity = Gravity.CENTER
        mViewModel.parsePhotoDataFromArgument(requireArguments())
        mListTitleFragment.addAll(mViewModel.getListTittleViewPager(requireContext()))
        binding.bottomSheet.viewPager.adapter = ViewPagerAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mListFragment, mListTitleFragment
        )
        // With four pages, a limit of 4 keeps every page alive, so the page instances set through
        // setSelectedBy... keep their state.
        binding.bottomSheet.viewPager.offscreenPageLimit = 4
        this.handleOnPageChange()
        binding.bottomSheet.tabLayout.setupWithViewPager(binding.bottomSheet.viewPager)
        initBottomSheetExtension()
        if (isEditMode) hideKeyboard()
        else {
            binding.edtInputText.showKeyboard()
        }
    }

    /**
     * If neither the sticker list nor the input field has changed, the saved snapshot is restored
     * and the screen leaves at once. Otherwise the confirm dialog's positive action does the same
     * restore and pop. It always returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!isTextListChanged() && !hasEffectToEdittext()) {
            mViewModel.textInfos.clear()
            mViewModel.updateTextInfos(listTextUnsaved)
            navController?.popBackStack()
        } else {

            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                getString(R.string.dialog_not_saved_confirm)
            ) { di, _ ->
                mViewModel.textInfos.clear()
                mViewModel.updateTextInfos(listTextUnsaved)
                navController?.popBackStack()
                di.dismiss()
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Clearing the sticker list means the next visit rebuilds stickers from textInfos rather
        // than from stale views.
        mViewModel.mTextList?.clear()
    }

    override fun observeData() {
        mViewModel.currentPhotoData.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launch(Dispatchers.Main) {
                setResolution(mViewModel.resolution.ratio)
                var glideUrl: String = it.uri!!

                if (glideUrl.startsWith("file://")) {
                    glideUrl = glideUrl.substring(7)
                } else if (glideUrl.startsWith("file:/")) {
                    glideUrl = glideUrl.substring(5)
                }
                val file = File(glideUrl)
                // The cache signature is the file's modification time plus its length, so
                // rewriting the same path with new content changes the key and forces a reload.
                val builder = Glide.with(this@StoryTextFragment)
                    .load(glideUrl)
                    .override(mViewModel.resolution.width, mViewModel.resolution.height)
                    .signature(ObjectKey(file.lastModified() + file.length()))

                builder.into(binding.glTexture)
                binding.progressbarLoadingEditText.visibility = View.GONE
                listTextInfo = mViewModel.textInfos
                listTextUnsaved.addAll(listTextInfo)
                this@StoryTextFragment.loadBeforeStickerView()
                // Edit mode, or already having MAX_TEXT_STORY stickers, opens the editing view.
                // For example, with 5 stickers a new-text request goes to editing; with 4 it opens
                // empty input with the sheet expanded.
                if (isEditMode) {
                    editing()
                } else {
                    if (mViewModel.mTextList!!.size >= MAX_TEXT_STORY) {
                        editing()
                    } else {
                        enableModeInputText(true, "")
                        visibleForSaveText(false)
                        showBottomStoryTextAddons()
                    }
                }
            }
        })
    }

    /**
     * The input field always takes the color. The stored sticker takes it only when pos is inside
     * the list and that sticker's help box is requested; for example, pos 2 in a list of 3
     * qualifies, and pos 3 does not.
     */
    override fun onAddColorText(colorText: ColorText) {
        binding.edtInputText.setTextColor(colorText.color)
        if (mViewModel.mTextList != null &&
            pos >= 0 && pos  < mViewModel.mTextList!!.size && mViewModel.mTextList!![pos].getRequestShowHelpBox()
        ) {
            mViewModel.mTextList!![pos].setTextColor(colorText.color)
        }

    }

    override fun onFontSelect(fontUri: String) {
        this.fontUri = fontUri
        this.setCurrentTypefaceEditText(fontUri)
    }

    /**
     * Posted so the binding is ready. A non-empty value is loaded as an asset path through
     * Typeface.createFromAsset.
     */
    private fun setCurrentTypefaceEditText(fontUri: String?) {
        view?.post {
            if (fontUri?.isEmpty()!!) {
                binding.edtInputText.typeface = (Typeface.DEFAULT)
            } else {
                binding.edtInputText.typeface =
                    (Typeface.createFromAsset(context?.assets, fontUri))
            }
        }
    }

    override fun onAlignSelected(align: Align) {
        this.setAlignForEditText(align)
    }

    /**
     * When enabling, it shows the input frame over hidden stickers, pre-fills non-empty text,
     * copies the current sticker's color, puts the cursor at the end and opens the keyboard. When
     * disabling, it hides the frame, resets the color to white (the value hasEffectToEdittext
     * treats as unchanged) and shows the stickers again.
     */
    fun enableModeInputText(isEnable: Boolean, currentText: String) {
        if (isEnable) {
            binding.frameEditText.visibility = View.VISIBLE
            isVisibleTextStickers(false)
            if (currentText.isNotEmpty()) {
                binding.edtInputText.setText(currentText)
            }
            currentTextSticker?.let {
                binding.edtInputText.setTextColor(it.getTextColor())
            }
            binding.edtInputText.requestFocus()
            binding.edtInputText.setSelection(
                binding.edtInputText.text.length
            )
            binding.edtInputText.showKeyboard()
        } else {
            binding.frameEditText.visibility = View.GONE
            binding.edtInputText.setTextColor(Color.WHITE)
            this.isVisibleTextStickers(true)
            hideKeyboard()
        }
    }

    /**
     * Sets the sheet to half the screen height and starts it hidden, so the sheet appears only
     * when something asks for it.
     */
    private fun initBottomSheetExtension() {
        val layoutParseholderChoice = binding.bottomSheet.bottomSheetStoryTextLayout.layoutParams
        layoutParseholderChoice.height = CommonUtil.getScreenHeight() / 2
        binding.bottomSheet.bottomSheetStoryTextLayout.layoutParams = layoutParseholderChoice
        bottomSheetStoryText =
            BottomSheetBehavior.from(binding.bottomSheet.bottomSheetStoryTextLayout)
        bottomSheetStoryText?.state = BottomSheetBehavior.STATE_HIDDEN
        val behavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(binding.bottomSheet.bottomSheetStoryTextLayout)
        // Keep the sheet collapsed instead of hidden while text is being entered
        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (binding.frameEditText != null && binding.frameEditText.visibility == View.VISIBLE) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Places a new sticker at the centre: x is half of frameEditText's width and y is half of
     * frameAddText's height, so a 1080 by 1080 frame gives (540, 540). The color, alignment, font
     * and typeface come from the input field and the last page choices.
     */
    private fun addText() {
        val textSticker = binding.edtInputText.text.toString()
        val cX: Float = binding.frameEditText.width / 2f
        val cY: Float = binding.frameAddText.height / 2f
        val textInfo = mViewModel.getNewTextInfo(
            newText = textSticker, x = cX, y = cY, color = binding.edtInputText.currentTextColor
        )
        textInfo.setAlign(this.currentAlign)
        textInfo.setFontUri(fontUri)
        textInfo.setTypeFace(binding.edtInputText.typeface)
        this.createOrUpdateStickerView(textInfo, isEditMode)
    }

    /**
     * Non-empty text either creates a sticker whose position is lastIndex + 1, which is the list's
     * size, or updates currentTextSticker in place and leaves edit mode. Empty text hides the
     * sheet, and during an update it removes the sticker, so clearing a sticker's text deletes it.
     */
    private fun createOrUpdateStickerView(textInfo: TextInfo, isUpdate: Boolean) {
        val currentText = textInfo.getText()
        if (currentText.isNotEmpty()) {
            // create
            if (!isUpdate) {
                val sticker = this.mViewModel.prepareTextStickerFromTextInfo(
                    requireContext(), textInfo, mViewModel.mTextList!!.lastIndex + 1
                )
                sticker.setOnEditClickListener(this)
                textInfo.getAlign()?.let {
                    sticker.setAlign(Align.valueOf(it))
                }
                sticker.setFontUri(fontUri)
                sticker.requestLayout()
                sticker.invalidate()
                sticker.setRequestShowHelpBox(true)
                binding.frameAddText?.addView(sticker)
            } else {
                // update
                currentTextSticker?.setText(textInfo.getText())

                currentTextSticker?.setTypeface(textInfo.getTypeFace())
                textInfo.getAlign()?.let {
                    currentTextSticker?.setAlign(Align.valueOf(it))
                }
                currentTextSticker?.setFontUri(fontUri)

                currentTextSticker?.requestLayout()
                currentTextSticker?.invalidate()
                this.isEditMode = false
            }
        } else {
            this.bottomSheetStoryText?.state = BottomSheetBehavior.STATE_HIDDEN
            if (isUpdate) {
                mViewModel.mTextList?.remove(currentTextSticker)
                binding.frameAddText.removeView(currentTextSticker)
                this.currentTextSticker?.invalidate()
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each sticker's place in the frame while the input field is
     * shown.
     */
    private fun isVisibleTextStickers(isBoolean: Boolean) {
        if (isBoolean) mViewModel.mTextList?.forEach { it.visibility = View.VISIBLE }
        else mViewModel.mTextList?.forEach { it.visibility = View.INVISIBLE }
    }

    /**
     * Each saved text info becomes a sticker whose position is its index in listTextInfo.
     */
    internal fun loadBeforeStickerView() {
        for (i in listTextInfo.indices) {
            val sticker = this.mViewModel.prepareTextStickerFromTextInfo(
                requireContext(), listTextInfo[i], i
            )
            sticker.setOnEditClickListener(this)
            binding.frameAddText?.addView(sticker)
        }
    }

    /**
     * Any pending input is committed first. The apply-and-render work is posted to the current
     * thread's looper, so it runs after this click has finished.
     */
    internal fun onSaveTextClick() {
        if (binding.frameEditText.visibility == View.VISIBLE) {
            addText()
            isVisibleTextStickers(true)
            enableModeInputText(false, "")
        }
        Handler().post {
            mViewModel.applyTextToStory()
            applyTextToPhoto()
        }
    }

    /**
     * With stickers present, it shows loading while the view model renders glTexture and stores
     * the new uri on success. It then broadcasts the change and pops whether or not rendering
     * succeeded. With no stickers, it stores an empty uri and pops.
     */
    private fun applyTextToPhoto() {
        if (mViewModel.mTextList?.isNotEmpty()!!) {
            showLoading(false, false)
            mViewModel.updatePhotoIncludeText(
                binding.glTexture
            ) { result ->
                hideLoading()
                result.onSuccess {
                    mViewModel.updateUriIncludeText(it)
                }
                requireActivity().sendBroadcast(Intent("UPDATE_STATUS_CHANGE_STORY"))
                navController?.popBackStack()
            }
        } else {
            mViewModel.updateUriIncludeText("")
            navController?.popBackStack()
        }
    }


    /**
     * Compares sizes first, then the toString of each pair in order; for example, 3 stickers
     * against 2 saved entries is a change. A null list counts as unchanged.
     */
    private fun isTextListChanged(): Boolean {
        mViewModel.mTextList?.let {
            if (it.size != listTextUnsaved.size) {
                return true
            }
            for (i in it.indices) {
                if (it[i].toString() != listTextUnsaved[i].toString()) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Posted like the typeface change. CENTER, LEFT and RIGHT map to the CENTER, START and END
     * gravities; other values leave the gravity alone.
     */
    private fun setAlignForEditText(align: Align?) {
        view?.post {
            when (align) {
                Align.CENTER -> binding.edtInputText.gravity = Gravity.CENTER
                Align.LEFT -> binding.edtInputText.gravity = Gravity.START
                Align.RIGHT -> binding.edtInputText.gravity = Gravity.END
                else -> {}
            }
            currentAlign = align.toString()
        }
    }

    /**
     * Gives the photo, the input frame and the sticker frame the same ratio string (for example
     * "4:3"), so they share one size and sticker coordinates line up with the image.
     */
    internal fun setResolution(ratio: String) {
        Logger.d("resolution $ratio")
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.frameGlTexture)
        constraintSet.setDimensionRatio(R.id.gl_texture, ratio)
        constraintSet.setDimensionRatio(R.id.frame_edit_text, ratio)
        constraintSet.setDimensionRatio(R.id.frame_add_text, ratio)
        constraintSet.applyTo(binding.frameGlTexture)
    }

    /**
     * Acts only when the sheet is not already expanded, then also switches to the input tab; a
     * null behavior still selects the tab.
     */
    internal fun showBottomStoryTextAddons() {
        if (bottomSheetStoryText == null || bottomSheetStoryText?.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetStoryText?.state = BottomSheetBehavior.STATE_EXPANDED
            val tab = binding.bottomSheet.tabLayout.getTabAt(TAB_INPUT)
            tab!!.select()
        }

    }

    private fun handleOnPageChange() {
        binding.bottomSheet.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setBackgroundAlignMode(position)
            }
        })
    }

    /**
     * The align tab shows a dotted border around the input and hides the keyboard so the border is
     * visible. The input tab clears the border and shows the keyboard, and every other tab clears
     * it and hides the keyboard.
     */
    private fun setBackgroundAlignMode(pos: Int) {
        currentTabPos = pos
        when (pos) {
            TAB_ALIGNMENT -> {
                binding.edtInputText.setBackgroundResource(R.drawable.bg_stroke_dotted)
                hideKeyboard()
            }

            TAB_INPUT -> {
                binding.edtInputText.setBackgroundResource(android.R.color.transparent)
                binding.edtInputText.showKeyboard()
            }
            else -> {
                binding.edtInputText.setBackgroundResource(android.R.color.transparent)
                hideKeyboard()
            }

        }
    }

    /**
     * Any one of these counts as an unsaved change: alignment other than CENTER, a color other
     * than white, a chosen font, or any typed text.
     */
    private fun hasEffectToEdittext(): Boolean {
        return (Align.valueOf(currentAlign) != Align.CENTER) ||
                binding.edtInputText.currentTextColor != Color.WHITE ||
                fontUri != "" ||
                (binding.edtInputText.text?.length!! > 0)
    }

    companion object {
        /**
         * The most stickers before a new-text request opens the editing view instead; the two tab
         * values are indices into mListFragment.
         */
        private const val MAX_TEXT_STORY: Int = 5
        private const val TAB_INPUT: Int = 0
        private const val TAB_ALIGNMENT: Int = 3

    }
}
