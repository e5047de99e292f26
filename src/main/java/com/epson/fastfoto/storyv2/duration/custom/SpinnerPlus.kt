package com.epson.fastfoto.storyv2.duration.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

/* for calling on item selected when click again
* */
class SpinnerPlus(context: Context, attrs: AttributeSet) : Spinner(context, attrs) {
    /**
     * The check runs before super.setSelection, because afterwards selectedItemPosition would
     * always equal position and every call would look like a reselect.
     */
    override fun setSelection(position: Int, animate: Boolean) {
        val sameSelected = position == selectedItemPosition
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            selectedView?.let { onItemSelectedListener?.onItemSelected(this, it, position, selectedItemId) }
        }
        super.setSelection(position, animate)
    }

    /**
     * The one-argument overload needs the same handling; when no view is selected yet, nothing is
     * reported.
     */
    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            selectedView?.let { onItemSelectedListener?.onItemSelected(this, it, position, selectedItemId) }
        }
        super.setSelection(position)
    }

}
