package com.ixviren.ticketspice.Classes

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object Utils {
    /**
     * Parses a "yyyy-MM-dd" date (the form the attendees date picker shows) as a local day; null
     * when the text is not in that form.
     */
    fun dateFromString(date: String): Date? {
        return try {
            // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
            // Parsing is lenient, so a month of 13 rolls into January of the next year instead of
            // returning null.
            SimpleDateFormat("yyyy-MM-dd").parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    // value is what LoginActivity saves under "env" and passes to TicketService.updateEnvironment.
    enum class Environment(val value: String) {
        PRODUCTION(""), DEV("dev"), CPO("cpo"), RC("rc"), FIREWATCH("firewatch")
    }

    // Scan result codes, as stored in Scan.result and sent to the server.
    enum class TicketScanResult(val value: Int, val text: String) {
        valid(1, "Valid"),
        wrongGate(2, "Wrong Gate"),
        wrongDateTime(3, "Wrong Date/Time"),
        alreadyScanned(4, "Already Scanned"),
        reset(6, "Reset"),
        redeemed(7, "Redeemed"),            // items of the ticket's own fields
        redeemedOrder(8, "Order Redeemed"), // items that include order-level fields
        photoTaken(9, "Photo Taken");

        companion object {
            /**
             * Returns null for codes not listed here, such as 5; getDescription then gives
             * "Unknown".
             */
            fun fromInt(value: Int): TicketScanResult? = values().firstOrNull { it.value == value }

            fun getDescription(value: Int): String = fromInt(value)?.text ?: "Unknown"
        }
    }

    // Codes of a My Pass Tracker check-in ("error" of mpt/checkin): 0 checked in, 1 not found, 6 already checked in.
    object MPTScanResult {
        fun getDescription(code: Int): String = when (code) {
            0 -> "Checked In"
            1 -> "Not Found"
            6 -> "Already Checked In"
            else -> "Check-In Error"
        }

        /**
         * Codes other than 0, 1 and 6 get a generic message that includes the code.
         */
        fun getCodeMessage(code: Int, firstName: String): String = when (code) {
            0 -> "Welcome $firstName!"
            1 -> "No pass was found for this barcode"
            6 -> "$firstName is already checked in"
            else -> "My Pass Tracker answered with code $code"
        }
    }
}
