/*
 * Callback that stops the activity's lost-connection banner from being shown.
 */
package com.ixviren.ticketspice

internal class DismissLostConnectionBanner constructor(private val activity: BaseDBActivity) : () -> Unit
{

    override fun invoke() {
        activity.mTicketService.shouldShowLostConnectionBanner = false
    }
}
