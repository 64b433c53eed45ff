/*
 * Callback that stops the activity's sync-error banner from being shown.
 */
package com.ixviren.ticketspice

internal class DismissSyncErrorBanner constructor(private val activity: BaseDBActivity) : () -> Unit
{

    override fun invoke() {
        activity.mTicketService.shouldShowSyncErrorBanner = false
    }
}
