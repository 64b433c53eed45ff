package com.ixviren.ticketspice.Classes

/**
 * One scan as POST sync-scans takes it: date "yyyy-MM-dd'T'HH:mm:ss" in UTC, scanDay "yyyy-MM-dd",
 * redeemed and images the JSON strings the Scan holds (null fields are left out).
 */
data class ScanModel(val barcode: String?, val device: String?, val deviceName: String?, val date: String?,
                     val scanDay: String?, val result: Int, val levelId: String?, val timeslot: String?,
                     val redeemed: String?, val images: String?)
