/*
 * Turns left and right swipes into a step of +1 or -1 through the activity's linked tickets, then
 * asks the activity to open the ticket at that position by its barcode.
 */
package com.ixviren.ticketspice

import com.ixviren.ticketspice.Classes.OnSwipeTouchListener

/**
 * Swiping left opens the next linked ticket and swiping right the previous one.
 */
class ScannedTicketTouchListener(private val activity: ScannedTicketActivity) :
    OnSwipeTouchListener(activity) {

    override fun onSwipeLeft() {
        openLinkedTicket(1)
    }

    override fun onSwipeRight() {
        openLinkedTicket(-1)
    }

    private fun openLinkedTicket(step: Int) {
        val tickets = activity.mLinkedTickets ?: return
        val current = tickets.indexOf(activity.mTicket)
        val index = current + step
        // Nothing opens if the current ticket isn't in the list (index -1) or the step passes
        // either end, e.g. swiping left on the last of three.
        if (current >= 0 && index in tickets.indices) {
            activity.openSwipedTicket(tickets[index].barcode)
        }
    }
}
