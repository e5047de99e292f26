/*
 * Holds the text-editing state for one photo of the current story project.
 * parsePhotoDataFromArgument must run first, because it sets the photo index and currentPhotoData
 * that the other methods use. Stored TextInfo records become TextStickerView views through
 * prepareTextStickerFromTextInfo, which also collects them in mTextList. applyTextToStory turns
 * those stickers back into records and saves them to the repository. updatePhotoIncludeText then
 * copies the photo file and renders the text into it. The class also supplies the colour, title,
 * font and alignment lists for the menus, and caches the colours and titles.
 */
package com.epson.fastfoto.storyv2.text.addtext.viewmodel

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.text.addtext.model.AlignMenu
import com.epson.fastfoto.storyv2.text.addtext.model.ColorText
import com.epson.fastfoto.storyv2.text.addtext.model.FontMenu
import com.epson.fastfoto.storyv2.text.addtext.stickerview.TextStickerView
import com.epson.fastfoto.storyv2.text.addtext.ui.AlignFragment
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import kotlinx.coroutines.Job
import java.io.File

class StoryTextViewModel : BaseViewModel() {
    var affected = false
    private var applyTextToPhotoHelper: ApplyTextToPhotoHelper? = null
    lateinit var arrayTextInfo: ArrayList<TextInfo>
    /**
     * This is resolved once, when the view model is built. It throws if the repository, its
     * project or the photo source is missing at that moment.
     */
    private val photoSource = StoryRepository.getInstance()?.storyProject?.value?.photoSource!!
    private val mTitleViewPagers = ArrayList<String>()
    private val mColors = ArrayList<ColorText>()
    /**
     * Index into the project's photoDataList. It defaults to 0 and is shared by updateTextInfos,
     * textInfos and updateUriIncludeText.
     */
    private var position = 0
    private val storyRepository = StoryRepository.getInstance()
    val currentPhotoData = MutableLiveData<PhotoData>()

    var mTextList: ArrayList<TextStickerView>? = ArrayList()
    /**
     * Re-read on every access. It throws if the repository or its project is null.
     */
    val resolution: StoryResolution
        get() = storyRepository?.storyProject?.value?.resolution!!


    fun parsePhotoDataFromArgument(args: Bundle) {
        position = args.getInt("bundle_image_transition_position", 0)
        // An out-of-range index still gets stored in position, but currentPhotoData stays unset.
        // postValue delivers the value on the main thread later, so currentPhotoData.value can
        // still be null right after this call.
        if (position >= 0 && position <= photoSource.photoDataList.lastIndex) {
            currentPhotoData.postValue(photoSource[position])
        }
    }

    fun getNewTextInfo(newText: String, x: Float, y: Float, color: Int): TextInfo {
        val textInfo = TextInfo()
        textInfo.text = newText
        textInfo.layoutX = x
        textInfo.layoutY = y
        // Only text, position, rotation and colour are set here; the other fields keep the
        // defaults from the TextInfo constructor.
        textInfo.degrees = 0.0f
        textInfo.textColor = color
        return textInfo
    }

    fun applyTextToStory() {
        val arrayList = ArrayList<TextInfo>()
        mTextList?.let {
            it.forEach { textSticker ->
                if (textSticker.text.isNotEmpty()) {
                    val textInfo = TextInfo(
                        textSticker.text,
                        textSticker.textSize,
                        textSticker.rotateAngle,
                        textSticker.textColor,
                        textSticker.mHelpBoxRect.centerX(),
                        textSticker.mHelpBoxRect.centerY()
                    )
                    textInfo.scale = textSticker.mScale
                    textInfo.fontUri = textSticker.fontUri
                    // The stored string is parsed back with Align.valueOf in
                    // prepareTextStickerFromTextInfo, so it must match an enum constant name.
                    textInfo.align = textSticker.align.toString()
                    textInfo.typeFace = textSticker.typeface
                    textInfo.layoutX = textSticker.layoutX.toFloat()
                    textInfo.layoutY = textSticker.layoutY.toFloat()
                    arrayList.add(textInfo)
                }
            }
        }
        // Clears the list the repository returns for this index, then stores the rebuilt list and
        // keeps it in arrayTextInfo.
        textInfos.clear()
        updateTextInfos(arrayList)
    }

    override fun onCreated() {}

    fun updatePhotoIncludeText(
        gl_texture: ImageView,
        onResult: ((Result<String>) -> Unit)? = null
    ): Job? {
        val photoData = currentPhotoData.value
        // arrayTextInfo is lateinit. This throws unless updateTextInfos or applyTextToStory has
        // run first.
        photoData?.setArrayTextInfos(arrayTextInfo)
        applyTextToPhotoHelper = ApplyTextToPhotoHelper(
            context = FastFotoApplication.INSTANCE,
            photoData = photoData!!
        )
        val projectKey =
            storyRepository!!.storyProject.value!!.storyProjectKey
        var uriIncludeText: String
        // uriIncludeText must not be null. When it is empty, the target path is built from the
        // project's crop folder plus the file name of the original photo.
        uriIncludeText = if (photoData.uriIncludeText!!.isNotEmpty()) {
            if (photoData.uriIncludeText!!.startsWith("file://")) {
                photoData.uriIncludeText!!.substring(7)
            } else if (photoData.uriIncludeText!!.startsWith("file:/")) {
                photoData.uriIncludeText!!.substring(5)
            } else {
                photoData.uriIncludeText!!
            }
        } else {
            FileUtils.getFolderCropImageStory(projectKey).toString() + File.separator + FileUtils.getFileNameFromURI(
                photoData.uri as String
            )
        }

        // The photo uri must be a String that holds a plain file path; the cast throws otherwise.
        val source = File(photoData.uri as String)
        val destination = File(uriIncludeText)
        // Any earlier rendered copy is overwritten with the untouched original before text is
        // drawn on it. Kotlin's copyTo throws if the source file does not exist.
        source.copyTo(target = destination, overwrite = true)
        // The view's current width and height are passed on, and both are 0 if it has not been
        // laid out yet.
        return applyTextToPhotoHelper?.updatePhotoIncludeTextSingleAsync(
            photoData,
            uriIncludeText,
            gl_texture.width.toFloat(),
            gl_texture.height.toFloat(),
            storyRepository.storyProject.value!!.storyProjectKey,
            onResult
        )
    }

    fun updateUriIncludeText(uriIncludeText: String) {
        // Does nothing if the repository, project or photo source is null. It still throws if
        // position is outside photoDataList.
        storyRepository?.storyProject?.value?.photoSource?.photoDataList?.get(position)?.uriIncludeText =
            uriIncludeText
    }

    /**
     * Each sticker built here is added to mTextList, so applyTextToStory will include it when
     * saving.
     */
    fun prepareTextStickerFromTextInfo(context: Context, textInfo: TextInfo, stickerPosition: Int): TextStickerView {
        val textSticker = TextStickerView(context, null)
        with(textInfo) {
            textSticker.text = text
            textSticker.layoutX = layoutX.toInt()
            textSticker.layoutY = layoutY.toInt()
            textSticker.rotateAngle = degrees
            textSticker.mScale = scale
            textSticker.textColor = textColor
            textSticker.fontUri = fontUri
            textSticker.setRequestShowHelpBox(false)
            textSticker.setPositionView(stickerPosition)
            textSticker.setTypeface(typeFace)
            // valueOf throws IllegalArgumentException if the stored string names no Align
            // constant.
            align?.let { textSticker.setAlign(AlignFragment.Align.valueOf(it)) }
            textSticker.invalidate()
            textSticker.requestLayout()
            textSticker.requestFocus()
            textSticker.setColorHelpBox(Color.WHITE)
        }
        mTextList?.add(textSticker)
        return textSticker
    }

    fun getListTittleViewPager(context: Context): ArrayList<String> {
        // Loaded from resources only once. Callers get the cached list itself, so any change they
        // make to it persists.
        if (mTitleViewPagers.isEmpty()) {
            mTitleViewPagers.addAll(context.resources.getStringArray(R.array.title_viewpager))
        }
        return mTitleViewPagers
    }

    fun getListColors(context: Context): ArrayList<ColorText> {
        // Every colour starts unchecked. The same cached list is returned on every call, so
        // isChecked changes made through the adapter persist.
        if (mColors.isEmpty()) {
            val colors = context.resources.getIntArray(R.array.color)
            for (i in colors.indices) {
                mColors.add(ColorText(colors[i], false))
            }
        }
        return mColors
    }

    fun updateTextInfos(arrayTextInfo: ArrayList<TextInfo>) {
        this.arrayTextInfo = arrayTextInfo
        storyRepository?.updateTextInPhoto(arrayTextInfo, position)
    }

    /**
     * Queried from the repository on every access for the current index, and it throws if the
     * repository is null.
     */
    val textInfos: ArrayList<TextInfo> get() {
        return storyRepository!!.getTextInfos(position)
    }

    fun getListFont(context: Context): ArrayList<FontMenu> {
        val fontList = ArrayList<FontMenu>()
        // A new list is built on each call. The default entry carries an empty asset path, and the
        // others point to font files under assets/fonts.
        fontList.add(FontMenu(context.getString(R.string.default_font), "", 5))
        fontList.add(
            FontMenu(
                context.getString(R.string.font_droidsansmono),
                "fonts/droidsansmono.ttf",
                6
            )
        )
        fontList.add(
            FontMenu(
                context.getString(R.string.font_droidserif),
                "fonts/droidserif_regular.ttf",
                6
            )
        )
        fontList.add(FontMenu(context.getString(R.string.font_roboto), "fonts/roboto.ttf", 6))
        fontList.add(FontMenu(context.getString(R.string.font_motoya), "fonts/motoya.ttf", 6))
        // Only the last entry's lineType is changed to 3 after construction.
        fontList[fontList.size - 1].lineType = 3
        return fontList
    }

    /**
     * A new list is built on each call, in the order center, left, right.
     */
    fun getListAlign(context: Context): ArrayList<AlignMenu> {
        val alignList = ArrayList<AlignMenu>()
        alignList.add(
            AlignMenu(
                context.getString(R.string.alignment_center), AlignFragment.Align.CENTER,
                R.drawable.ic_align_center, 5
            )
        )
        alignList.add(
            AlignMenu(
                context.getString(R.string.alignment_left), AlignFragment.Align.LEFT,
                R.drawable.ic_align_left, 6
            )
        )
        alignList.add(
            AlignMenu(
                context.getString(R.string.alignment_right), AlignFragment.Align.RIGHT,
                R.drawable.ic_align_right, 3
            )
        )
        return alignList
    }

    private fun getListFontInstalled(): Array<File> {
        val path = File("/system/fonts")
        return path.listFiles()
    }

}
