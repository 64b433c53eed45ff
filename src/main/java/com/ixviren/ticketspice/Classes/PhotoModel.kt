package com.ixviren.ticketspice.Classes

// Body of POST photos/{barcode}: the key the photo was uploaded under and its type.
data class PhotoModel(val s3Key: String, val type: String)
