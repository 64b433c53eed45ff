package com.ixviren.ticketspice

// Callback that ignores the result it receives
internal object IgnoredResultCallback : (String) -> Unit {
    /**
     * The value is discarded on purpose.
     */
    override fun invoke(value: String) {
    }
}
