/*
 * Ends login when the ticket download reports back, posting all UI work through runOnUiThread. An
 * error shows its text in a centered toast and hides the overlay. Success hides the overlay and
 * calls openMainActivity, which also saves the logged-in flag.
 */
package com.ixviren.ticketspice

import android.view.Gravity
import android.view.View
import android.widget.Toast

internal class TicketDownloadCallback(private val loginActivity: LoginActivity) : (String?, String?) -> Unit {
    override fun invoke(message: String?, error: String?) {
        if (error != null) {
            loginActivity.runOnUiThread{
                val toast =
                    Toast.makeText(loginActivity, error, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                loginActivity.binding.progressBarBackground.visibility = View.GONE
            }
        } else {
            loginActivity.runOnUiThread {
                loginActivity.binding.progressBarBackground.visibility = View.GONE
                loginActivity.openMainActivity()
            }
        }
    }
}
