/*
 * Logs whether a device download failed, using only whether error is null; the message argument is
 * never read.
 */
package com.ixviren.ticketspice

import android.util.Log

// Just logs the response
internal object DeviceListLogger : (String?, String?) -> Unit{
    override fun invoke(message: String?, error: String?) {
        if (error != null) {
            Log.e("Error getting devices", "Something went wrong")
        } else {
            Log.d("Successfully got devices", "Everything is good")
        }
    }
}
