package com.epson.fastfoto.base.ui.guideview.shape

import android.graphics.PointF
import android.view.View
import com.epson.fastfoto.base.ui.guideview.effect.Effect
import com.epson.fastfoto.base.ui.guideview.effect.EmptyEffect

class Target(
    /**
     * get highlight area position
     */
    val anchor: ArrayList<PointF>,
    /**
     * get highlight shape
     */
    val shape: Shape
    , /**
     * get effect to highlight area
     */
    val effect: Effect,
    /**
     * get guide overlay view
     */
    val overlay: View?, val listener: OnTargetListener?
) {
    class Builder {
        private var anchor: ArrayList<PointF> = ArrayList()
        private var shape: Shape =
            DEFAULT_SHAPE
        private var effect: Effect =
            DEFAULT_EFFECT
        private var listener: OnTargetListener? = null
        private var overlay: View? = null

        /**
         * setting anchor by views, each anchor point is the center of a view in window coordinates
         *
         * @param views the target views
         * @return return Builder
         */
        fun setAnchorView(views: ArrayList<View>): Builder {
            // Reused for every view, since getLocationInWindow overwrites both entries on each
            // call.
            val location = IntArray(2)
            val pointFList = ArrayList<PointF>()
            for (view in views) {
                // Before layout the width and height are 0, so the anchor falls on the view's
                // top-left corner.
                view.getLocationInWindow(location)
                // Centre in window coordinates, e.g. a view at (40, 100) sized 200x50 gives (140,
                // 125).
                val x = location[0] + view.width / 2.0f
                val y = location[1] + view.height / 2.0f
                pointFList.add(
                    PointF(x, y)
                )
            }
            // Replaces any earlier anchors; an empty views list leaves the target with no anchor
            // points.
            return setAnchor(pointFList)
        }

        /**
         * setting anchor by coordinate points
         *
         * @param anchor the anchor position
         * @return return Builder
         */
        private fun setAnchor(anchor: ArrayList<PointF>): Builder {
            this.anchor = anchor
            return this
        }

        /**
         * setting highlight shape, default is a circle
         *
         * @param shape the shape of target
         * @return return Builder
         */
        fun setShape(shape: Shape): Builder {
            this.shape = shape
            return this
        }

        /**
         * setting guide overlay view
         *
         * @param overlay specify a custom view to show to user.
         * @return return Builder
         */
        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        /**
         * build the target that be used by builder
         *
         * @return target
         */
        fun build(): Target {
            return Target(anchor, shape, effect, overlay, listener)
        }

        companion object {
            /**
             * A single Circle and EmptyEffect instance is shared by every Target that keeps the
             * defaults.
             */
            private val DEFAULT_SHAPE = Circle(100f)
            private val DEFAULT_EFFECT =
                EmptyEffect()
        }
    }
}
