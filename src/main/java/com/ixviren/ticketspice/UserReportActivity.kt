package com.ixviren.ticketspice

import android.os.Bundle
import android.widget.TextView
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityUserReportBinding
import io.realm.Sort
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One scanner's successful scans for the report's date and timeslot: the total, the last scan time
 * and, per level, the count and last scan time. Scans count as in ReportActivity: by the tickets
 * of the timeslot, within one day from the parsed date unless "All Dates".
 */
class UserReportActivity : BaseDBActivity() {

    private lateinit var binding: ActivityUserReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing device extra matches only scans whose device is "".
        val device = intent.getStringExtra("device") ?: ""
        val date = intent.getStringExtra("date") ?: "All Dates"
        val timeslot = intent.getStringExtra("timeslot") ?: ""
        binding.userReportTitle.text = intent.getStringExtra("device_name")

        // Barcode to level key for the timeslot's tickets; scans of other barcodes drop out below.
        // A repeated barcode keeps the level of its last ticket.
        val levelByBarcode = mRealm!!.where(Ticket::class.java).inReportTimeslot(timeslot).findAll().associate { it.barcode to it.level?.key }

        val query = mRealm!!.where(Scan::class.java).equalTo("device", device).equalTo("result", TicketScanResult.valid.value).onReportDay(date)
        // Ascending, so the last element is the latest scan.
        val scans = query.sort("date", Sort.ASCENDING).findAll().filter { levelByBarcode.containsKey(it.barcode) }

        val timeFormat = SimpleDateFormat("MMM dd yyyy HH:mm:ss", Locale.US)
        binding.userReportScansCount.text = scans.size.toString()
        binding.userReportLastScanTime.text = scans.lastOrNull()?.let { timeFormat.format(it.date) } ?: "-"

        // Rows follow the Level query's order. A level with no scans gets no row, and scans of
        // tickets without a level count only in the total.
        for (level in mRealm!!.where(Level::class.java).findAll()) {
            val levelScans = scans.filter { levelByBarcode[it.barcode] == level.key }
            if (levelScans.isNotEmpty()) {
                val row = TextView(this)
                row.text = "${level.label}: ${levelScans.size} scanned, last at ${timeFormat.format(levelScans.last().date)}"
                binding.userReportLevelsScanned.addView(row)
            }
        }
    }
}
