/*
 * Passes an error string, or null on success, unchanged to the wrapped callback.
 */
package com.ixviren.ticketspice.Classes

internal class PushUnsyncedCallback(private val callback : (result : String?) -> Unit) : (String?) -> Unit {
    override fun invoke(error: String?) {
        if(error != null) {
            callback.invoke(error)
        } else {
            callback.invoke(null)
        }
    }
}
