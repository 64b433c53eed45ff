package com.ixviren.ticketspice.Classes

// Body of POST login.
data class Model(val deviceUID: String, val deviceName: String)
