/*
 * Callback that stops the activity's slow-connection banner from being shown.
 */
package com.ixviren.ticketspice

internal class DismissSlowConnectionBanner constructor(private val activity: BaseDBActivity) : () -> Unit
{

    override fun invoke() {
        activity.mTicketService.shouldShowSlowInternetConnectionBanner = false
    }
}
