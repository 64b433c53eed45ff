/*
 * Handles the result of an event fetch during login. An error shows a centered toast and hides the
 * progress overlay. Success relabels the overlay and starts the ticket download, which hands off
 * to TicketDownloadCallback.
 */
package com.ixviren.ticketspice

import android.view.Gravity
import android.view.View
import android.widget.Toast

private class SavingTicketsCallback(private val loginActivity: LoginActivity) : (String?, String?) -> Unit {
    override fun invoke(message: String?, error: String?) {
        if (error != null) {
            val toast =
                Toast.makeText(
                    loginActivity,
                    "Something went wrong, please try again!",
                    Toast.LENGTH_LONG,
                )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            loginActivity.binding.progressBarBackground.visibility = View.GONE
        } else {
            loginActivity.binding.progressBarTextView.text = "Saving Tickets"
            // TicketDownloadCallback receives this result and ends the flow by showing the error
            // or opening the main screen.
            loginActivity.mTicketService.downloadTickets(TicketDownloadCallback(loginActivity))
        }
    }
}
