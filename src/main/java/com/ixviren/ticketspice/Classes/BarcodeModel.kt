package com.ixviren.ticketspice.Classes

// Body of POST tickets/search.
data class BarcodeModel(val barcode: String)
