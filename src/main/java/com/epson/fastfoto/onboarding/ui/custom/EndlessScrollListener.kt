/*
 * Detects when a downward-scrolling RecyclerView nears its last item and asks a registered
 * listener to load more. Each constructor stores the layout manager and sets the threshold.
 * onScrolled compares the last visible position with the item count. After it fires, it stays
 * latched until setLoaded is called, so callers must call setLoaded once new items arrive to get
 * the next trigger.
 */
package com.epson.fastfoto.onboarding.ui.custom

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EndlessScrollListener : RecyclerView.OnScrollListener {
    /**
     * Number of items from the end that triggers loading. The grid constructors multiply it by the
     * span count, so 3 spans give 15.
     */
    private var visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var isLoading: Boolean = false
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    private lateinit var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only react to downward scrolling
        if (dy <= 0) {
            return
        }

        val layoutManager = this.mLayoutManager
        totalItemCount = layoutManager.itemCount


        // Staggered grids report one last position per span, so the largest one is used.
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager)
                    .findLastVisibleItemPositions(null)

            lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItem = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // Example: 40 items, last visible position 25 and threshold 15 give 40 <= 40, so loading
        // fires. isLoading is set even with no listener, which blocks later triggers until
        // setLoaded.
        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener!!.onLoadMore()
            }
            isLoading = true
        }
    }

    /**
     * Returns the largest entry; [7, 9] gives 9. The first entry is always taken, so a lone -1
     * stays -1, and an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        lastVisibleItemPositions
                .indices
                .forEach {
                    if (it == 0 || lastVisibleItemPositions[it] > maxSize) {
                        maxSize = lastVisibleItemPositions[it]
                    }
                }
        return maxSize
    }

    fun getLoaded(): Boolean {
        return isLoading
    }

    fun setLoaded() {
        isLoading = false
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
