/*
 * Turns sensor readings into numbered shake events for one listener. Each reading's three axes are
 * converted to g, and the magnitude must pass the threshold. The only state is the last shake's
 * time and the count. Readings within the slop window of the last counted shake are ignored, and a
 * gap past the reset window starts the count again at 1.
 */
package com.ixviren.ticketspice.Classes

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

/**
 * Reports a shake when the acceleration exceeds SHAKE_THRESHOLD_GRAVITY g. Shakes closer than
 * SHAKE_SLOP_TIME_MS are one shake; the count restarts after SHAKE_COUNT_RESET_TIME_MS without one.
 */
class ShakeDetector : SensorEventListener {

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
        private const val SHAKE_COUNT_RESET_TIME_MS = 3000
    }

    private var mListener: OnShakeListener? = null
    private var mShakeTimestamp: Long = 0
    private var mShakeCount = 0

    interface OnShakeListener {
        fun onShake(count: Int)
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        mListener = listener
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val listener = mListener ?: return
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        // With raw accelerometer readings, a still device reads about 1 g. Something like 3 g
        // passes.
        if (sqrt(gX * gX + gY * gY + gZ * gZ) <= SHAKE_THRESHOLD_GRAVITY) return

        val now = System.currentTimeMillis()
        // E.g. shakes at 0, 300 and 700 ms report counts 1, then nothing, then 2. A shake at 4000
        // ms reports 1 again.
        if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) return
        if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) mShakeCount = 0
        mShakeTimestamp = now
        mShakeCount++
        listener.onShake(mShakeCount)
    }
}
