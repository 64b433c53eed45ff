/*
 * Holds chart helpers. initPieChart fixes a pie chart's look and turns off interaction.
 * setDataToPieChart fills it with a two-slice checked-in ring and two-tone centre text.
 * setLineChartData counts scans in ten-minute windows from the default Realm and styles a line
 * chart with them. The line helper opens and closes its own Realm instance, so it needs no
 * database handle from the caller.
 */
package com.ixviren.ticketspice.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Scan
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import com.github.mikephil.charting.charts.PieChart as PieChartView

/** Chart set-up for the report detail screens, done as ReportActivity and ScansOverTimeActivity do it. */
object PieChart {

    fun initPieChart(chart: PieChartView) {
        chart.description = null
        chart.legend.isEnabled = false
        chart.holeRadius = 92f
        chart.isRotationEnabled = false
        chart.isTouchEnabled = false
    }

    /** Two slices, checked in and the remainder; the centre text shows the truncated percent. */
    fun setDataToPieChart(percent: Float, chart: PieChartView) {
        val context = chart.context
        val blue = ContextCompat.getColor(context, R.color.colorBlue)
        val grey = ContextCompat.getColor(context, R.color.colorLightGrey)
        // For example, percent 37.5 gives slices of 37.5 and 62.5, and the centre reads "37%"
        // above the label.
        val dataSet = PieDataSet(listOf(PieEntry(percent, 0), PieEntry(100 - percent, 1)), "Checked In")
        dataSet.colors = intArrayOf(blue, grey)
        dataSet.sliceSpace = 1f
        dataSet.drawValues = false
        chart.data = PieData(dataSet)

        // toInt truncates, and the newline puts the large number on its own line above the label.
        val top = "${percent.toInt()}% \n"
        val text = SpannableString(top + context.getString(R.string.checked_in).uppercase())
        // The colour spans split the text at the end of the number line. The size spans then scale
        // that line to 6.5 times and the label to 1.5 times the chart's centre text size.
        text.setSpan(ForegroundColorSpan(blue), 0, top.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text.setSpan(ForegroundColorSpan(grey), top.length, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text.setSpan(RelativeSizeSpan(6.5f), 0, top.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(RelativeSizeSpan(1.5f), top.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        chart.centerText = text
        chart.invalidate()
    }

    /**
     * Scans per ten-minute bucket, built as ScansOverTimeActivity does for all dates: only a context
     * is passed, so the successful scans are read from the default Realm. No scans, no chart data.
     */
    fun setLineChartData(context: Context, lineChart: LineChart) {
        // Every count is copied into plain ints before the close below, because Realm results
        // cannot be read once their instance is closed.
        val realm = Realm.getDefaultInstance()
        val scans = realm.where(Scan::class.java).equalTo("result", TicketScanResult.valid.value).sort("date", Sort.ASCENDING).findAll()
        val counts = ArrayList<Int>()
        var buckets = 0
        if (scans.isNotEmpty()) {
            // The outer loop steps an hour at a time from the first valid scan, and each pass
            // counts six 600,000 ms (ten-minute) windows. For example, a first scan at 10:00 and a
            // last at 10:30 give one pass and six windows; the loop then stops because 11:00 is
            // not before 10:30. A single scan, or scans all at one instant, fails the first
            // before() check and leaves buckets at 0.
            var hour: Date = scans.first().date
            while (hour.before(scans.last().date)) {
                for (i in 0 until 6) {
                    val from = Date(hour.time + i * 600000L)
                    val n = realm.where(Scan::class.java).between("date", from, Date(from.time + 600000L)).count()
                    // Only windows holding at least one scan add a point, and those points are
                    // numbered one after another on x. buckets still counts every window.
                    if (n > 0) counts.add(n.toInt())
                    buckets++
                }
                hour = Date(hour.time + 3600000L)
            }
        }
        realm.close()
        // When no window was counted the chart is left as it was.
        if (buckets == 0) return

        val dataSet = LineDataSet(counts.mapIndexed { i, n -> Entry(i.toFloat(), n.toFloat()) }, "")
        dataSet.drawCircles = false
        dataSet.drawValues = false
        // A fill alpha of 255 makes the green area fully opaque. Together with the transparent
        // line, only the filled shape is drawn.
        dataSet.fillAlpha = 255
        dataSet.drawFilled = true
        dataSet.color = ContextCompat.getColor(context, R.color.colorTransparent)
        dataSet.fillColor = ContextCompat.getColor(context, R.color.chartGreen)
        val data = LineData(dataSet)
        data.isHighlightEnabled = false

        // The x axis asks for one label per ten-minute window counted.
        lineChart.xAxis.labelCount = buckets
        lineChart.xAxis.drawGridLines = false
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.xAxis.axisMinimum = 0f
        lineChart.xAxis.gridColor = ContextCompat.getColor(context, R.color.colorLightGrey)
        for (axis in listOf(lineChart.axisLeft, lineChart.axisRight)) {
            axis.drawLabels = false
            axis.axisMinimum = 0f
            axis.drawAxisLine = false
        }
        lineChart.isDragEnabled = true
        // Dragging stays on while every zoom gesture is off, so the chart can be panned but not
        // scaled.
        lineChart.isScaleEnabled = false
        lineChart.pinchZoom = false
        lineChart.isDoubleTapToZoomEnabled = false
        lineChart.drawGridBackground = false
        lineChart.clipValuesToContent = true
        lineChart.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        lineChart.description = null
        lineChart.legend.isEnabled = false
        lineChart.isFocusable = false
        lineChart.isClickable = false
        lineChart.data = data
    }
}
