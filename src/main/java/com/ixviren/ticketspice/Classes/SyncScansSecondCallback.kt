/*
 * Works like SyncScansCallback, but finishes through SyncScansSecondDownloadCallback. An error
 * goes straight to the caller, and a null result triggers downloadChangesFromServer.
 */
package com.ixviren.ticketspice.Classes

internal class SyncScansSecondCallback(private val callback: (result: String?) -> Unit,
                                       private val ticketService: TicketService) : (String?) -> Unit {
    override fun invoke(error: String?) {
        if(error != null) {
            callback.invoke(error)
        } else {
            ticketService.downloadChangesFromServer(SyncScansSecondDownloadCallback(callback))
        }
    }
}
