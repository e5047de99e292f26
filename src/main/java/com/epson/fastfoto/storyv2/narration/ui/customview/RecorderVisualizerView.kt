package com.epson.fastfoto.storyv2.narration.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.epson.fastfoto.R
import java.util.Random

class RecorderVisualizerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lineWidth: Float // width of line
    private val columnSpace: Float
    private var maxColumnHeight: Int = 0
    private var numberOfColumns: Int = 0
    private var amplitudes: MutableList<Float>? = null

    private val columnPaint: Paint
    private val defaultColumnPaint: Paint

    private var isDrawWaveColumns: Boolean = false
    private var isDrawEmptyColumns: Boolean = false

    //region Calculate time of drawing
    private var startTime = 0L
    private var endTime = 0L
    //endregion


    init {
        Log.d(TAG, "Constructor")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecorderVisualizerView)
        lineWidth = typedArray.getDimension(R.styleable.RecorderVisualizerView_amplitudeLineWidth, -1f)
        columnSpace = typedArray.getDimension(R.styleable.RecorderVisualizerView_columnSpace, -1f)
        val amplitudeColor = typedArray.getColor(R.styleable.RecorderVisualizerView_amplitudeColor, Color.RED)
        val hasAudioColumnsColor = typedArray.getColor(R.styleable.RecorderVisualizerView_hasAudioColor, Color.LTGRAY)

        columnPaint = Paint().apply {
            color = amplitudeColor
            isAntiAlias = true
            strokeWidth = lineWidth
        }

        defaultColumnPaint = Paint().apply {
            color = hasAudioColumnsColor
            strokeWidth = lineWidth
            isAntiAlias = true
        }

        // Call recycle() immediately after reading the data so that we do not do it later (e.g onDestroy())
        typedArray.recycle()
    }

    /**
     * Computes how many columns fit into the new width and resets the amplitude list.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Log.d(TAG, "onSizeChanged>> width: $w; height: $h")
        // Integer division by the truncated step. For example, lineWidth 4 plus columnSpace 6
        // gives 10, so a width of 1000 gives 100 columns. The step must be at least 1 or this
        // division throws.
        numberOfColumns = w / (lineWidth + columnSpace).toInt()
        // Any amplitudes collected before a resize are dropped.
        amplitudes = ArrayList(numberOfColumns)
        maxColumnHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var columnX = 0f
        // This is the view height, so columns start at the bottom edge and grow upward.
        val centerXLine = maxColumnHeight.toFloat()

        // Draw empty columns which will have default color
        if (isDrawEmptyColumns) {
            for (i in 0 until numberOfColumns) {
                // X advances before drawing, so the first column sits at one step, not at 0.
                columnX += lineWidth + columnSpace
                canvas.drawLine(columnX, centerXLine, columnX, 0f, defaultColumnPaint)
            }
        }

        // Draw column waves based on value of amplitude
        if (isDrawWaveColumns) {
            columnX = 0f
            amplitudes!!.forEach { amplitude ->
                val columnHeight = amplitude / LINE_SCALE
                var calculatedColumnHeight = columnHeight
                if (columnHeight <= 1f) {
                    // Near-silent samples get a random 2 to 7 px height, so the wave never looks
                    // flat.
                    calculatedColumnHeight = Random().nextInt(6) + 2f
                }
                columnX += lineWidth + columnSpace
                canvas.drawLine(columnX, centerXLine, columnX, centerXLine - calculatedColumnHeight / 2, columnPaint)
            }
        }
    }

    /**
     * Adds a new amplitude value and redraws the view, at most once per frame interval
     *
     * @param amplitude
     */
    fun addAmplitude(amplitude: Double) {
        Log.d(TAG, "add amplitude: $amplitude")
        endTime = System.currentTimeMillis()

        // Samples arriving within FRAME_INTERVAL (25 ms) of the last accepted one are discarded.
        if (endTime - startTime < FRAME_INTERVAL) {
            return
        }
        startTime = System.currentTimeMillis()

        isDrawEmptyColumns = true
        isDrawWaveColumns = true
        // The list exists only after onSizeChanged has run, so this must not be called before
        // layout.
        amplitudes!!.add(amplitude.toFloat()) //add the latest value to last of list
        if (amplitudes!!.size > numberOfColumns) {
            amplitudes!!.removeAt(0) //Remove the oldest item, this keeps the list at most numberOfColumns items
        }
        invalidate()  //redraw view
    }

    /**
     * Clear UI view
     */
    fun clear() {
        Log.d(TAG, "Clear because stop recording now!")

        // Clear last audio wave sound then redraw view
        if (amplitudes != null)
            if (amplitudes!!.size > 0)
                amplitudes!!.clear()

        // Flag as FALSE to deactive all: default lines + audio wave sound
        isDrawEmptyColumns = false
        isDrawWaveColumns = false
        invalidate()
    }

    /**
     * Start the drawing time
     */
    fun startDrawing() {
        Log.d(TAG, "startDrawing...")
        isDrawEmptyColumns = true
        invalidate()
        // Setting startTime here also drops any sample added within 25 ms of starting.
        startTime = System.currentTimeMillis()
    }

    companion object {
        private const val TAG = "RecorderVisualizerView" //follow naming convention.
        private const val FRAME_RATE = 40L
        private const val FRAME_INTERVAL = 1000L / FRAME_RATE

        /**
         * Divisor applied to each amplitude to get the column height
         */
        private const val LINE_SCALE = 120
    }
}
