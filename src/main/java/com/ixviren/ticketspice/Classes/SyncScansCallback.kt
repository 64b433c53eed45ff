/*
 * Runs the first stage of a scan sync. An error is passed straight on, and a null result starts
 * downloadChangesFromServer, which finishes through SyncScansDownloadCallback.
 */
package com.ixviren.ticketspice.Classes

internal class SyncScansCallback(private val callback : (result : String?) -> Unit,
                                 private val ticketService: TicketService) : (String?) -> Unit {
    override fun invoke(error: String?) {
        if(error != null) {
            callback.invoke(error)
        } else {
            ticketService.downloadChangesFromServer(SyncScansDownloadCallback(callback))
        }
    }
}
