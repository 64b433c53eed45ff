/*
 * Shows one report level in detail. The intent supplies the level key, date, timeslot, total and
 * scanned counts. The screen labels the level, draws a ring of the checked-in share, and draws a
 * line of valid scans per hour. Scans are tied to tickets by barcode: tickets of the level and
 * timeslot give a barcode set, and valid scans of the report day are kept only if their barcode is
 * in it. parseDay feeds onReportDay, and inReportTimeslot narrows the tickets. UserReportActivity
 * reuses both query extensions.
 */
package com.ixviren.ticketspice

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityTicketDetailBinding
import io.realm.RealmQuery
import io.realm.Sort
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One level of the report: scanned and remaining counts as passed by ReportActivity, the checked
 * in share, and the level's successful scans per hour for the same date and timeslot.
 */
class TicketDetailActivity : BaseDBActivity() {

    private lateinit var binding: ActivityTicketDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val levelKey = intent.getStringExtra("level") ?: ""
        val date = intent.getStringExtra("date") ?: "All Dates"
        val timeslot = intent.getStringExtra("timeslot") ?: ""
        val totalTickets = intent.getIntExtra("total_tickets", 0)
        val scanned = intent.getIntExtra("scans_by_level", 0)

        // When no Level row has this key, the raw key is shown as the label.
        binding.ticketDetailLevel.text = mRealm!!.where(Level::class.java).equalTo("key", levelKey).findFirst()?.label ?: levelKey
        binding.ticketDetailScanned.text = scanned.toString()
        // Clamped at zero, so scanning 12 tickets against a total of 10 shows 0 remaining rather
        // than -2.
        binding.ticketDetailRemaining.text = maxOf(totalTickets - scanned, 0).toString()

        // Integer percent, truncated: 3 of 8 gives 300 / 8 = 37. A total of zero gives 0 instead
        // of dividing by zero.
        setPieChart(if (totalTickets != 0) scanned * 100 / totalTickets else 0)
        setLineChart(levelKey, date, timeslot)
    }

    private fun setPieChart(percentage: Int) {
        // The two slices always sum to 100, so the blue arc covers exactly the checked-in share.
        val entries = arrayListOf(PieEntry(percentage.toFloat(), 0), PieEntry((100 - percentage).toFloat(), 1))
        val dataSet = PieDataSet(entries, "Checked In")
        dataSet.colors = intArrayOf(ContextCompat.getColor(this, R.color.colorBlue), ContextCompat.getColor(this, R.color.colorLightGrey))
        dataSet.drawValues = false

        val chart = binding.checkedInChartTd
        chart.description = null
        chart.legend.isEnabled = false
        // holeRadius is a percent of the radius, so 92 leaves a thin ring around the centre text.
        chart.holeRadius = 92f
        chart.isRotationEnabled = false
        chart.isTouchEnabled = false
        chart.centerText = "$percentage%"
        chart.data = PieData(dataSet)
        chart.invalidate()
    }

    private fun setLineChart(levelKey: String, date: String, timeslot: String) {
        val tickets = mRealm!!.where(Ticket::class.java).equalTo("level.key", levelKey).inReportTimeslot(timeslot)
        // A set makes the per-scan barcode check below a hash lookup instead of a list scan.
        val barcodes = tickets.findAll().map { it.barcode }.toSet()

        val query = mRealm!!.where(Scan::class.java).equalTo("result", TicketScanResult.valid.value).onReportDay(date)
        // The ascending sort matters because the first and last scans set the hourly span below.
        val scans = query.sort("date", Sort.ASCENDING).findAll().filter { it.barcode in barcodes }
        // With no matching scans the chart is left without data; this also keeps first() and
        // last() from running on an empty list.
        if (scans.isEmpty()) return

        // One point per hour from the first scan to the last.
        val hour = TimeUnit.HOURS.toMillis(1)
        val start = scans.first().date.time
        // One slot per started hour. For example, scans spanning 2.5 h give 2 + 1 = 3 slots, and a
        // scan 1 h 59 min after the first goes to index 1.
        val counts = IntArray(((scans.last().date.time - start) / hour).toInt() + 1)
        for (scan in scans) {
            counts[((scan.date.time - start) / hour).toInt()]++
        }
        // x is the hour index counted from the first scan, not the clock hour.
        val entries = counts.mapIndexed { i, count -> Entry(i.toFloat(), count.toFloat()) }

        val dataSet = LineDataSet(entries, "")
        dataSet.drawCircles = false
        dataSet.drawValues = false
        dataSet.drawFilled = true
        // A transparent line colour means only the green fill under it shows.
        dataSet.color = ContextCompat.getColor(this, R.color.colorTransparent)
        dataSet.fillColor = ContextCompat.getColor(this, R.color.chartGreen)

        val chart = binding.totalScansChartTd
        chart.description = null
        chart.legend.isEnabled = false
        chart.data = LineData(dataSet)
        chart.invalidate()
    }
}

// The date forms ReportActivity accepts, e.g. "Mar 05 2021" or "2021-03-05"; null for "All Dates".
private fun parseDay(date: String): Date? {
    if (date == "All Dates") return null
    // The patterns are tried in order and the first one that parses wins. Locale.US lets month
    // abbreviations such as "Mar" parse whatever the device language.
    for (pattern in arrayOf("MMM dd yyyy", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.US).parse(date)
        } catch (e: ParseException) {
        }
    }
    // A date neither pattern reads also gives null, so onReportDay treats it like "All Dates" and
    // keeps every scan.
    return null
}

// Scans within the report's day, or all of them for "All Dates".
internal fun RealmQuery<Scan>.onReportDay(date: String): RealmQuery<Scan> =
    parseDay(date)?.let { between("date", it, Date(it.time + TimeUnit.DAYS.toMillis(1))) } ?: this

// Tickets of the report's timeslot, or all of them for "" and "All Time Slots".
internal fun RealmQuery<Ticket>.inReportTimeslot(timeslot: String): RealmQuery<Ticket> =
    if (timeslot != "" && timeslot != "All Time Slots") equalTo("timeslotValue", timeslot) else this
