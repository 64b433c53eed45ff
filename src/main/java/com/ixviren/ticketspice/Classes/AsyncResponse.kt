package com.ixviren.ticketspice.Classes

// Receives the result of a background task.
interface AsyncResponse<T> {
    fun processFinish(response: T)
}
