/*
 * Keeps a long-touched item of a RecyclerView under the finger and then starts dragging it to
 * reorder the list. handle(...) stores the list, adapter, scroller and callback, builds and
 * attaches an ItemTouchHelper, installs a scroll listener that clears padding, and registers a
 * long-touch callback with the adapter. On a long touch the code picks a branch by item position;
 * each branch sets top or bottom padding, posts a smooth scroll, refreshes the adapter and posts a
 * drag start. During the drag, onMove forwards each swap, and clearView reports the final drop
 * position and clears the drag state.
 */
package com.epson.fastfoto.storyv2.narration.ui

import android.os.Handler
import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.utils.Logger

class KeepLongTouchPositionAtFingerHelper {
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: BaseResolutionPhotoAdapter
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Item heights are copied from the adapter on every long touch, so they reflect the adapter's
     * values at that moment.
     */
    private var originalItemHeight: Int = 0
    private var smallerItemHeight: Int = 0
    private var longTouchedItemHeight: Int = 0
    private lateinit var onLongTouchHelperCallback: Callback
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * A value of -1 means no drag start or target has been recorded yet.
     */
    private var dragFromPosition  = -1
    private var dragToPosition = -1
    /**
     * Set to true when a long touch begins; while it is true, the scroll listener leaves the
     * padding in place.
     */
    private var isInStartOrderMode = false


    /**
     * Must be called before any long touch, because the long-touch path reads every lateinit field
     * set here.
     */
    fun handle(recycleView: RecyclerView, adapter: BaseResolutionPhotoAdapter, smoothScroller: RecyclerView.SmoothScroller, onLongTouchHelperCallback: Callback) {
        this.recycleView = recycleView
        this.adapter = adapter
        this.smoothScroller = smoothScroller
        this.onLongTouchHelperCallback = onLongTouchHelperCallback

        handle(recycleView)

        // Outside order mode, any scroll or change of scroll state removes the padding added for a
        // drag.
        recycleView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!isInStartOrderMode) {
                        resetPadding(recyclerView)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!isInStartOrderMode) {
                        resetPadding(recyclerView)
                    }
                }
            })

        adapter.setLongTouchCallback(object : BaseResolutionPhotoAdapter.OnLongTouchCallback {
            override fun onLongTouchAt(longTouchedPosition: Int, touchYCoordinate: Float, yFromTop: Float, yFromBottom: Float) {
                Log.d(TAG, "touchYCoordinate = $touchYCoordinate; yFromTop = $yFromTop; yFromBottom = $yFromBottom")

                originalItemHeight = adapter.originalItemHeight
                smallerItemHeight = adapter.smallerItemHeight
                longTouchedItemHeight =  adapter.longTouchItemHeight

                isInStartOrderMode = true

                // Counts how many smaller items fit above the finger, truncated toward zero. For
                // example, touch 250 and yFromTop 50 with smallerItemHeight 100 gives 3.
                val numberWillBeShownAtTop = ((touchYCoordinate + yFromTop) / smallerItemHeight).toInt()
                // The branches are checked in order, so in short lists the fixed positions take
                // priority. With 3 items, position 1 goes to the second-position handler rather
                // than the before-last one.
                when (longTouchedPosition) {
                    0 -> {
                        handleForFirstPosition(longTouchedPosition, touchYCoordinate, yFromTop)
                    }

                    1 -> {
                        handleForSecondPosition(longTouchedPosition, touchYCoordinate, yFromTop)
                    }

                    adapter.itemCount - 1 -> {
                        handleForLastPosition(longTouchedPosition, touchYCoordinate, yFromTop)
                    }

                    adapter.itemCount - 2 -> {
                        handleForBeforeLastPosition(longTouchedPosition, touchYCoordinate, yFromBottom)
                    }

                    else -> {
                        // For example, position 5 with 3 items shown above gives a scroll target
                        // of 2. A negative target means too few items exist above the touched one
                        // to fill the space.
                        val willScrollToPosition = longTouchedPosition - numberWillBeShownAtTop
                        if (willScrollToPosition < 0) {
                            // Top padding stands in for the missing items above. For example, 3 ×
                            // 100 px gives 300 px, so the touched item can still sit under the
                            // finger.
                            val paddingTop = numberWillBeShownAtTop * smallerItemHeight
                            postDelayToStartScrollTo(longTouchedPosition)
                            isInStartOrderMode = true
                            setPaddingTop(recycleView, paddingTop)
                            adapter.notifyDataSetChanged()
                            postDelayToStartDragging(recycleView, longTouchedPosition)
                        } else {
                            postDelayToStartScrollTo(willScrollToPosition)
                            adapter.notifyDataSetChanged()
                            postDelayToStartDragging(recycleView, longTouchedPosition)
                        }
                    }
                }
            }
        })
    }

    private fun handleForFirstPosition(longTouchedPosition: Int, touchYCoordinate: Float, yFromTop: Float) {
        // The padding is skipped when yFromTop is negative or the touch lies in the upper half of
        // the original item; originalItemHeight / 2 uses integer division.
        if (yFromTop < 0 || touchYCoordinate <= (originalItemHeight / 2)) {
            postDelayToStartScrollTo(0)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchedPosition) //Start drag the first item
        } else {
            // One smaller item's height of top padding pushes the first item down toward the
            // finger.
            setPaddingTop(recycleView, smallerItemHeight)
            postDelayToStartScrollTo(0)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchedPosition)
        }
    }

    private fun handleForSecondPosition(longTouchedPosition: Int, touchYCoordinate: Float, yFromTop: Float) {
        val numberWillBeShownAtTop = ((touchYCoordinate + yFromTop) / smallerItemHeight).toInt()

        val paddingTop = numberWillBeShownAtTop * smallerItemHeight
        postDelayToStartScrollTo(longTouchedPosition)
        setPaddingTop(recycleView, paddingTop)
        adapter.notifyDataSetChanged()
        postDelayToStartDragging(recycleView, longTouchedPosition) //Start drag the second position
    }

    private fun handleForLastPosition(longTouchedPosition: Int, touchYCoordinate: Float, yFromTop: Float) {
        val numberWillBeShownAtTop = ((yFromTop + touchYCoordinate) / smallerItemHeight).toInt()

        // A touch within the long-touched item's height adds bottom padding and scrolls to
        // position minus count. Otherwise the scroll target is one item further. For example,
        // position 9 with count 3 scrolls to 6 or 7.
        if (touchYCoordinate <= longTouchedItemHeight) {
            setPaddingBottom(recycleView, touchYCoordinate.toInt() + longTouchedItemHeight)
            Logger.d("longTouchedPosition = $longTouchedPosition")
            Logger.d("numberWillBeShownAtTop = $numberWillBeShownAtTop")
            Logger.d("request scroll to ${longTouchedPosition - numberWillBeShownAtTop}")
            postDelayToStartScrollTo(longTouchedPosition - numberWillBeShownAtTop)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchedPosition) //Start drag the last position
        } else {
            Logger.d("longTouchedPosition = $longTouchedPosition")
            Logger.d("numberWillBeShownAtTop = $numberWillBeShownAtTop")
            Logger.d("request scroll to ${longTouchedPosition - numberWillBeShownAtTop + 1}")
            postDelayToStartScrollTo(longTouchedPosition - numberWillBeShownAtTop + 1)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchedPosition) //Start drag the last position
        }
    }

    private fun handleForBeforeLastPosition(longTouchPosition: Int, touchYCoordinate: Float, yFromBottom: Float) {
        // The bottom padding is either one original item height or two smaller heights, and both
        // cases scroll to the item above the touched one.
        if (touchYCoordinate <= longTouchedItemHeight) {
            setPaddingBottom(recycleView, originalItemHeight)
            postDelayToStartScrollTo(longTouchPosition - 1)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchPosition) //Start drag the before-last position
        } else {
            val paddingBottom = smallerItemHeight * 2
            setPaddingBottom(recycleView, paddingBottom)
            postDelayToStartScrollTo(longTouchPosition - 1)
            adapter.notifyDataSetChanged()
            postDelayToStartDragging(recycleView, longTouchPosition) //Start drag the before-last position
        }
    }

    /**
     * The same SmoothScroller instance is reused with a new target each time. If the list has no
     * layout manager, nothing scrolls.
     */
    private fun smoothScrollTo(position : Int) {
        smoothScroller.targetPosition = position
        recycleView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Restores clipping and zeroes all four padding sides, which also clears any left or right
     * padding.
     */
    private fun resetPadding(recycleView: RecyclerView) {
        recycleView.clipToPadding = true
        recycleView.setPadding(0, 0, 0, 0)
    }

    /**
     * With clipping off, items can draw and scroll into the padding area. The bottom padding is
     * zeroed at the same time.
     */
    private fun setPaddingTop(recycleView: RecyclerView, paddingTop : Int) {
        recycleView.clipToPadding = false
        recycleView.setPadding(0, paddingTop, 0, 0)
    }

    private fun setPaddingBottom(recycleView: RecyclerView, paddingBottom : Int) {
        recycleView.clipToPadding = false
        recycleView.setPadding(0, 0, 0, paddingBottom)
    }

    /**
     * The padding is cleared before scrolling to the drop position, and the callback is notified
     * last.
     */
    private fun onDropAt(position: Int) {
        resetPadding(recycleView)
        smoothScrollTo(position)
        onLongTouchHelperCallback.onDrop(position)
    }

    /**
     * The scroll runs from a posted message, after the padding change and adapter refresh have
     * been queued. Negative targets are clamped to position 0.
     */
    private fun postDelayToStartScrollTo(position: Int) {
        Handler().postDelayed({
            if (position < 0) {
                smoothScrollTo(0)
            } else {
                smoothScrollTo(position)
            }
        }, DELAY_TIME_TO_SMOOTH_SCROLLING)
    }

    /**
     * Posts the drag start without a delay. findViewHolderForAdapterPosition returns null when no
     * view holder is attached at that position, and the !! then throws.
     */
    private fun postDelayToStartDragging(recycleView: RecyclerView, longTouchedPosition : Int) {
        if (longTouchedPosition < 0) {
            return
        }
        Handler().post {
            startDrag(recycleView.findViewHolderForAdapterPosition(longTouchedPosition)!!, longTouchedPosition)
        }
    }

    /**
     * Records the start position, so clearView can report a drop even when no move happened.
     */
    private fun startDrag(recycleViewHolder : RecyclerView.ViewHolder, position: Int) {
        itemTouchHelper.startDrag(recycleViewHolder)
        dragFromPosition = position
    }

    private fun handle(recycleView: RecyclerView){
        // Allows dragging only up or down; passing 0 as the swipe directions disables swiping.
        itemTouchHelper =
                ItemTouchHelper(object :
                        ItemTouchHelper.SimpleCallback(
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

                    override fun onMove(
                            recyclerView: RecyclerView,
                            dragged: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder
                    ): Boolean {
                        val draggedPosition = dragged.adapterPosition
                        val targetPosition = target.adapterPosition
                        // Only the first move records the origin, unless startDrag already set it.
                        // dragToPosition is overwritten on every move, so it holds the last
                        // target.
                        if (dragFromPosition == -1) {
                            dragFromPosition = draggedPosition
                        }
                        dragToPosition = targetPosition
                        resetPadding(recycleView)
                        onLongTouchHelperCallback.onSwap(draggedPosition, targetPosition)
                        // Returning true tells ItemTouchHelper that the move was accepted.
                        return true
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

                    // Runs when the drag ends. For example, dragging from 4 with no move reports
                    // onDrop(4). Both positions then return to -1 for the next drag.
                    override fun clearView(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder
                    ) {
                        super.clearView(recyclerView, viewHolder)
                        Logger.d("User has already dropped the view at position: $dragToPosition")
                        if (dragToPosition == -1) {
                            dragToPosition = dragFromPosition
                        }
                        onDropAt(dragToPosition)
                        dragFromPosition = -1
                        dragToPosition = -1
                    }

                    // Disabled so that drags start only through startDrag after the long-touch
                    // positioning.
                    override fun isLongPressDragEnabled(): Boolean {
                        return false
                    }
                })
        itemTouchHelper.attachToRecyclerView(recycleView)
    }

    /**
     * onSwap is called for each move during a drag, and onDrop is called once when the drag ends.
     */
    interface Callback {
        fun onDrop(position: Int)
        fun onSwap(fromPosition: Int, toPosition: Int)
    }

    companion object {
        private const val DELAY_TIME_TO_START_DRAGGING : Long = 300
        /**
         * A delay of zero still defers the scroll to a later message on the handler's looper.
         */
        private const val DELAY_TIME_TO_SMOOTH_SCROLLING : Long = 0
        private const val TAG = "KeepLongTouchHelper"
    }


}
