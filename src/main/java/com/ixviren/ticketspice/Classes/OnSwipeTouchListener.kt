package com.ixviren.ticketspice.Classes

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

/**
 * Turns a fling into a swipe in the direction of its larger movement, when that movement is over
 * SWIPE_THRESHOLD pixels. Override the directions you need.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    companion object {
        private const val SWIPE_THRESHOLD = 100
    }

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeUp() {}

    open fun onSwipeDown() {}

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the rest of the gesture reach the detector.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // e1 is null when the detector did not see the down event; that is then no swipe.
            if (e1 == null) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            // A diagonal fling counts only along its larger axis. E.g. dx 150, dy -120 is a right
            // swipe; a tie goes to the vertical check.
            if (abs(dx) > abs(dy)) {
                if (abs(dx) <= SWIPE_THRESHOLD) return false
                if (dx > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(dy) <= SWIPE_THRESHOLD) return false
                // Screen y grows downward, so a positive dy is a swipe down.
                if (dy > 0) onSwipeDown() else onSwipeUp()
            }
            // Returning true consumes the fling.
            return true
        }
    }
}
