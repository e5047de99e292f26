/*
 * Counts shakes from three-axis sensor events and passes the running count to a callback. Each
 * event is turned into a g-force magnitude. Strong events are debounced and counted, and the count
 * starts again after a quiet gap.
 */
package com.epson.fastfoto.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private val onShakeCallback: (Int) -> Unit) : SensorEventListener {
    private var mShakeTimestamp: Long = 0
    private var mShakeCount = 0

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val gX = x / SensorManager.GRAVITY_EARTH
        val gY = y / SensorManager.GRAVITY_EARTH
        val gZ = z / SensorManager.GRAVITY_EARTH

        // gForce will be close to 1 when there is no movement.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        // Only magnitudes above 2.7 g count as a shake.
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()
            // ignore shake events too close to each other (500ms)
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return
            }

            // reset the shake count after 3 seconds of no shakes
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                mShakeCount = 0
            }

            mShakeTimestamp = now
            // Shakes at 0, 700 and 1400 ms report 1, 2 and 3. A shake 200 ms after the last one is
            // dropped. A shake at 4500 ms starts the count again at 1.
            mShakeCount++
            onShakeCallback(mShakeCount)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
        private const val SHAKE_COUNT_RESET_TIME_MS = 3000
    }
}
