/*
 * Forwards the download result, null on success, unchanged to the wrapped callback.
 */
package com.ixviren.ticketspice.Classes

internal class SyncScansSecondDownloadCallback(private val callback : (result : String?) -> Unit) : (String?) -> Unit {
    override fun invoke(error: String?) {
        callback.invoke(error)
    }
}
