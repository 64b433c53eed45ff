package com.ixviren.ticketspice

import com.ixviren.ticketspice.Classes.ShakeDetector

// Toggles the flashlight whenever the device is shaken
class ShakeFlashListener(private val activity: ScanActivity) :
    ShakeDetector.OnShakeListener {
    override fun onShake(count: Int) {
        // Passes no view since the toggle does not use it.
        activity.toggleFlash(null)
    }
}
