package com.ixviren.ticketspice.Classes

// Receives the count computed by a background task.
interface GetIntAsyncResponse {
    fun processFinish(count: Int)
}
