/*
 * Sizes each RecyclerView photo item from a width and height supplied by a subclass, then attaches
 * a touch listener that forwards long touches. bindPhotoViewHolder reads the resolution once,
 * computes the frame size against the screen width and stores the normal, smaller and long-touch
 * heights. It then lays the item out through layoutAtNormalState. layoutInReorderMode reuses the
 * same ratio to shrink an item to a third, or half, of the screen width. Subclasses must supply
 * the view holders, item count, the two views to size and the resolution values, since the base
 * versions throw.
 */
package com.epson.fastfoto.storyv2.narration.ui

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.epson.fastfoto.storyv2.narration.ui.customview.ItemTouchListener
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.Logger

open class BaseResolutionPhotoAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val INSTAGRAM_STORIES_RESOLUTION = 9f / 16
        private const val INSTAGRAM_POST_RESOLUTION = 1f
        private const val FACEBOOK_POST_RESOLUTION = 16f / 9
        private const val FACEBOOK_STORY_RESOLUTION = 9f / 16
        private const val FOUR_SIX_RESOLUTION = 2f / 3
    }

    /**
     * Written on every bind, so these hold the size computed for the most recently bound item.
     */
    protected var photoFrameWidth: Int = 0
    protected var photoFrameHeight: Int = 0
    /**
     * Written only by layoutInReorderMode.
     */
    protected var photoFrameWidthInReorderMode: Int = 0
    protected var photoFrameHeightInReorderMode: Int = 0

    /**
     * Backing fields for the read-only properties below, refreshed on each bind.
     */
    protected var originalItemHeight_: Int = 0
    protected var smallerItemHeight_: Int = 0
    protected var longTouchItemHeight_: Int = 0

    val originalItemHeight: Int
        get() = originalItemHeight_
    val smallerItemHeight: Int
        get() = smallerItemHeight_
    val longTouchItemHeight: Int
        get() = longTouchItemHeight_

    /**
     * Starts at -1, which is outside any adapter position.
     */
    protected var longTouchPos = -1
    /**
     * Read once at construction; later width changes are not picked up unless a subclass reassigns
     * it.
     */
    protected var screenWidth: Int = CommonUtil.getScreenWidth()
    /**
     * Lateinit, so reading it before setLongTouchCallback has run throws.
     */
    protected lateinit var onLongTouchCallback: OnLongTouchCallback

    protected var isInReorderMode = false
    /**
     * 0f means the resolution has not been loaded yet; see bindPhotoViewHolder.
     */
    protected var resolutionWidth: Float = 0f
    protected var resolutionHeight: Float = 0f

    interface OnLongTouchCallback {
        fun onLongTouchAt(
            longTouchedPosition: Int,
            touchYCoordinate: Float,
            yFromTop: Float,
            yFromBottom: Float
        )
    }

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw UnsupportedOperationException("Please override this method")
    }

    @CallSuper
    open fun bindPhotoViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Cached after the first bind; if the subclass returns a width of 0f, the lookup runs
        // again on every bind.
        if (resolutionWidth == 0f) {
            // resolution is loaded lazily from the subclass
            resolutionWidth = getResolutionWidth_()
            resolutionHeight = getResolutionHeight_()
        }

        Logger.d("position[" + position + "]: resolution.width = " + resolutionWidth)
        Logger.d("position[" + position + "]: resolution.height = " + resolutionHeight)

        // Matched by exact float equality below, e.g. 1920f/1080f gives the same float as 16f/9f
        // and takes that branch.
        val resolutionRatio = resolutionWidth / resolutionHeight

        val rootView: ViewGroup = getRootViewFrom(viewHolder)
        val framePhotoView: ViewGroup = getPhotoFrameFrom(viewHolder)

        val width: Int
        val height: Int
        // Square and landscape ratios fill the screen width; portrait ratios take the screen width
        // as height and narrow the frame. Any other ratio gives a 0x0 frame.
        when (resolutionRatio) {
            1f -> {
                width = screenWidth
                height = screenWidth
            }

            16f / 9f -> {
                width = screenWidth
                // E.g. screenWidth 1080 at 16:9 gives 1080 * 0.5625 = 607 after truncation.
                height = getHeightIfWithIs(screenWidth)
            }

            9f / 16f -> {
                height = screenWidth
                width = getWithIfHeightIs(screenWidth)
            }

            0.5625f -> {
                height = screenWidth
                width = getWithIfHeightIs(screenWidth)
            }

            2f / 3f -> {
                height = screenWidth
                // E.g. screenWidth 1080 at 2:3 gives a 720-wide, 1080-high frame.
                width = getWithIfHeightIs(screenWidth)
            }

            else -> {
                height = 0
                width = 0
            }
        }

        photoFrameWidth = width
        photoFrameHeight = height
        // The normal item height is the frame height, e.g. 607 for 16:9 on a 1080-wide screen.
        originalItemHeight_ = height
        // E.g. 360 and 540 on a 1080-wide screen, matching the square bases used by
        // layoutInReorderMode.
        smallerItemHeight_ = screenWidth / 3
        longTouchItemHeight_ = screenWidth / 2

        // Must follow the field updates above, because the default layout reads photoFrameWidth
        // and photoFrameHeight.
        layoutAtNormalState(
            viewHolder,
            rootView,
            framePhotoView,
            position
        )

        Logger.d("originalItemHeight_ = " + originalItemHeight_ + "; smallerItemHeight_ = " + smallerItemHeight_ + "; longTouchItemHeight_ = " + longTouchItemHeight_)

        // A new listener replaces any earlier one on each bind, and it reports the position
        // captured at this bind rather than a live adapter position.
        viewHolder.itemView.setOnTouchListener(ItemTouchListener(object : ItemTouchListener.OnLongClickListener {
            override fun onLongClicked(longClicked: Boolean, touchYCoordinate: Float, yFromTop: Float, yFromBottom: Float) {
                executeForLongTouch(
                    position,
                    longClicked,
                    touchYCoordinate,
                    yFromTop,
                    yFromBottom
                )
            }
            override fun onClicked() {

            }
        }))
    }

    /**
     * The root spans the full screen width at the frame's height, and the frame gets the computed
     * size.
     */
    open fun layoutAtNormalState(
        viewHolder: RecyclerView.ViewHolder,
        rootView: ViewGroup,
        photoFrameView: ViewGroup,
        position: Int
    ) {
        rootView.layoutParams.width = screenWidth
        rootView.layoutParams.height = photoFrameHeight

        photoFrameView.layoutParams.width = photoFrameWidth
        photoFrameView.layoutParams.height = photoFrameHeight
    }

    @CallSuper
    open fun executeForLongTouch(
        longTouchedPosition: Int,
        longClicked: Boolean,
        touchYCoordinate: Float,
        yFromTop: Float,
        yFromBottom: Float
    ) {
        throw UnsupportedOperationException("Please override this method")
    }

    open fun getRootViewFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        throw UnsupportedOperationException("Please override this method")
    }

    open fun getPhotoFrameFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        throw UnsupportedOperationException("Please override this method")
    }

    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw UnsupportedOperationException("Please override this method")
    }

    @CallSuper
    override fun getItemCount(): Int {
        throw UnsupportedOperationException("Please override this method")
    }

    open fun getResolutionRatio(): Float{
        throw UnsupportedOperationException("Please override this method")
    }

    open fun getResolutionWidth_(): Float{
        throw UnsupportedOperationException("Please override this method")
    }
    open fun getResolutionHeight_(): Float{
        throw UnsupportedOperationException("Please override this method")
    }


    /**
     * Truncates toward zero, e.g. 360 at 16:9 gives 202.
     */
    private fun getHeightIfWithIs(width: Int): Int {
        return (width * (resolutionHeight / resolutionWidth)).toInt()
    }

    private fun getWithIfHeightIs(height: Int): Int {
        return (height * (resolutionWidth / resolutionHeight)).toInt()
    }

    /**
     * Starts from a square of half the screen width for the long-touched item, or a third for the
     * others, then fits the ratio. E.g. a third of 1080 is 360: 16:9 gives 360x202 and 2:3 gives
     * 240x360.
     */
    protected fun layoutInReorderMode(
        rootView: ViewGroup,
        framePhotoView: ViewGroup,
        isLongTouchPosition: Boolean
    ) {
        var width: Int
        var height: Int
        val resolutionRatio = resolutionWidth / resolutionHeight
        if (isLongTouchPosition) {
            width = screenWidth / 2
            height = screenWidth / 2
        } else {
            width = screenWidth / 3
            height = screenWidth / 3
        }
        when (resolutionRatio) {
            1f -> {
                width = height
            }

            16f / 9f -> {
                height = getHeightIfWithIs(width)

            }

            9f / 16f -> {
                width = getWithIfHeightIs(height)
            }

            0.5625f -> {
                width = getWithIfHeightIs(height)
            }

            2f / 3f -> {
                width = getWithIfHeightIs(height)
            }

            else -> {
                width = 0
                height = 0
            }
        }
        // The row keeps the full screen width but shrinks to the frame's height.
        rootView.layoutParams.width = screenWidth
        rootView.layoutParams.height = height

        framePhotoView.layoutParams.width = width
        framePhotoView.layoutParams.height = height

        // Stored so subclasses can read the reorder-mode size after layout.
        photoFrameWidthInReorderMode = width
        photoFrameHeightInReorderMode = height
    }

    fun setLongTouchCallback(longTouchCallback: OnLongTouchCallback) {
        onLongTouchCallback = longTouchCallback
    }
}
