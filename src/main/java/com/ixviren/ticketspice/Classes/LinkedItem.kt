package com.ixviren.ticketspice.Classes

/**
 * A linked ticket row; checked is toggled by the list, checkedIn tickets cannot be toggled.
 */
class LinkedItem(
    var checked: Boolean,
    val name: String,
    val barcode: String,
    val level: String,
    val checkedIn: Boolean
)
