package com.ixviren.ticketspice.Classes

/**
 * A picker row: id is the value the picker returns, title is the text shown.
 */
class RowItem(val id: String, val title: String)
