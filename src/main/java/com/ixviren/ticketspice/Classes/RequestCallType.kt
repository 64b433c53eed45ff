package com.ixviren.ticketspice.Classes

// The kinds of request TicketService makes, named in its request error logs.
enum class RequestCallType {
    /**
     * Printed by name in the request error logs, so renaming a value changes the logged text.
     */
    LOGIN, EVENT, TICKETS, TICKET_SEARCH, SYNC, DEVICES, PHOTO_UPLOAD, PHOTO_FETCH, MPT_CHECKIN
}
