/*
 * Robolectric tests of the report screens: the list of scanned days, the time slots of a day, the
 * detail counts per event and level, device and level drill-downs, the per-timeslot report, and
 * the scans-over-time chart. Each test logs in through TestSupport, taps a row, and builds the
 * next screen from the intent that tap started. The open helper checks the intent's target class
 * first, then builds the screen and idles the main looper so work posted during setup runs before
 * the assertions. Expected counts and percentages come from the ticket and scan data the login
 * loads, as the inline comments list.
 */
package com.ixviren.ticketspice

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import Adapters.ReportsAdapter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Scan
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReportsJobTest {
    @Before fun setUp() { TestSupport.start() }

    /**
     * Asserting the target class first makes a tap that opened the wrong screen fail here, not
     * later on a missing view.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Row 0 is "All Dates". Row 1 is yesterday only when nothing was scanned today: in
     * scannedDaysAndPullToRefreshSyncingFirst a check-in puts Today at row 1.
     */
    private fun yesterdaysTimeslots(): ReportsTimeSlotsActivity {
        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        reports.findViewById<RecyclerView>(R.id.linked_result_list).getChildAt(1).performClick()  // yesterday
        return open(ReportsTimeSlotsActivity::class.java, TestSupport.nextStarted(reports)!!)
    }

    /**
     * Subtracts daysAgo whole days of milliseconds from now and formats the result with the
     * default locale. For example, day(1, "MMM dd, yyyy") gives the label expected on the
     * Yesterday row.
     */
    private fun day(daysAgo: Long, pattern: String) = SimpleDateFormat(pattern).format(Date(System.currentTimeMillis() - daysAgo * 86400000))

    @Test fun scannedDaysAndPullToRefreshSyncingFirst() {
        TestSupport.login()
        val service = TicketService.getInstance()
        // A check-in now gives the list a Today row ahead of the days already scanned.
        service.checkin(service.getTicket("T1001"), false)
        val a = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = a.findViewById<RecyclerView>(R.id.linked_result_list)
        val days = (0..3).map { day(it.toLong(), "MMM dd, yyyy") }
        // Rows run newest first after "All Dates"; only today and yesterday carry a word prefix,
        // and older days show the bare date.
        assertEquals(listOf("All Dates", "Today, ${days[0]}", "Yesterday, ${days[1]}", days[2]), texts(list))

        // Another device's scan three days ago reaches the server; the pull pushes ours, then downloads it.
        val d3 = LocalDate.now(ZoneOffset.UTC).minusDays(3)
        // The date is built in UTC. Only after the refresh below should a row for three days ago
        // appear at the end.
        serverCall("sync-scans", """[{"barcode":"T1003","device":"d9","deviceName":"Gate 9","date":"${d3}T09:00:00","scanDay":"$d3","result":1}]""")
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        // SwipeRefreshLayout offers only a setter for its refresh listener, so reflection reads
        // the private field to call onRefresh directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Set true first so waitFor can detect the moment the refresh clears it.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestSupport.waitFor { !swipe.isRefreshing }
        // The server now has our Gate 1 scan, so the refresh pushed before it pulled.
        assertTrue(serverCall("tickets/search", """{"barcode":"T1001"}""").contains(""""deviceName":"Gate 1""""))
        assertEquals(days[3], texts(list).last())

        // Row 1 is Today here, so the opened screen's currentDate extra must be today's label.
        list.getChildAt(1).performClick()
        val opened = TestSupport.nextStarted(a)!!
        assertEquals(ReportsTimeSlotsActivity::class.java.name, opened.component!!.className)
        assertEquals(days[0], opened.getStringExtra("currentDate"))

        // A row of a scan without a scan day shows no date and opens nothing when tapped.
        var picked = false
        // An adapter is built by hand around one scan that has a date but no scanDay.
        val dayless = ReportsAdapter(a, arrayListOf(Scan().apply { date = Date() }), object : ReportsAdapter.OnReportSelectionListener {
            override fun onReportSelected(date: Date, currentDate: String) { picked = true }
            override fun onAllReportsSelected() {}
        })
        // Position 1 is bound because row 0 of this list is the "All Dates" row.
        val row = dayless.onCreateViewHolder(list, 1).also { dayless.onBindViewHolder(it, 1) }.itemView
        row.performClick()
        // The listener was never called, so a dayless row opens nothing.
        assertFalse(picked)
    }

    @Test fun timeslotsOfADayThenCountsPerPageAndLevelScannersAndALevel() {
        TestSupport.login(TestSupport.PRIMARY_KEY, TestSupport.EXTRA_KEY)
        val slots = yesterdaysTimeslots()
        val rows = slots.findViewById<RecyclerView>(R.id.rv_time_slots)
        // Yesterday's slots are listed in time order after an "All Time Slots" row.
        assertEquals(listOf("All Time Slots", "10:00-12:00", "14:00-16:00", "18:00-20:00"), texts(rows))
        rows.getChildAt(0).performClick()

        // Yesterday T1002 (Gate 2), T1010 (Gate 3) and T2004 (Gate 2) were scanned, of 16 tickets.
        val d = open(ReportsDetailActivity::class.java, TestSupport.nextStarted(slots)!!)
        // Three of 16 is 18.75 percent, which the chart shows as 18%; the percentage is cut off,
        // not rounded.
        assertEquals(listOf("3", "16"), listOf(R.id.scan_count, R.id.total_count).map { d.findViewById<TextView>(it).text.toString() })
        assertEquals("18% \nCHECKED IN", d.findViewById<PieChart>(R.id.chart).centerText.toString())
        val summer = d.findViewById<ExpandableListView>(R.id.primary_levels_expandable_list)
        // Each event lists level name, scanned count and total count. Summer Fair totals are
        // 6+2+1+1=10 and Winter Gala's are 4+2=6, giving 16. The scans add up to 0+1+0+1+1+0=3.
        assertEquals(listOf("Summer Fair", "General Admission", "0", "6", "VIP", "1", "2", "Photo Pass", "0", "1", "Weekend Pass", "1", "1"), texts(summer))
        assertEquals(listOf("Winter Gala", "Adult", "1", "4", "Child", "0", "2"), texts(d.findViewById(R.id.second_levels_expandable_list)))

        d.findViewById<View>(R.id.all_devices).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog().listView
        // Sorted before comparing because the assertion does not depend on the order the picker
        // lists devices in.
        assertEquals(listOf("Gate 2", "Gate 3"), (0 until picker.adapter.count).map { picker.adapter.getItem(it) }.sortedBy { it.toString() })
        // Gate 3's position is looked up so the click does not rely on that order either.
        val gate3 = (0 until picker.adapter.count).first { picker.adapter.getItem(it) == "Gate 3" }
        picker.performItemClick(null, gate3, 0)
        val device = open(DeviceActivity::class.java, TestSupport.nextStarted(d)!!)
        // Gate 3 made one scan yesterday, last at 10:21:00.
        assertEquals(listOf("Gate 3", "1", "10:21:00"), listOf(R.id.device_name, R.id.total_scaned_count, R.id.last_scanned_date).map { device.findViewById<TextView>(it).text.toString() })

        // In the flat list, position 0 is the Summer Fair header, followed by General Admission,
        // VIP, Photo Pass and Weekend Pass, so 4 is Weekend Pass.
        summer.performItemClick(summer.getChildAt(4), 4, 0)  // Weekend Pass
        val level = open(LevelDetailActivity::class.java, TestSupport.nextStarted(d)!!)
        assertTrue(TicketService.getInstance().getLevels(101.0).first { it.key == "wk" }.on)  // still scanned
        assertEquals(listOf("1", "1"), listOf(R.id.scan_count, R.id.total_count).map { level.findViewById<TextView>(it).text.toString() })
        // One of one scanned shows 100%.
        assertEquals("100% \nCHECKED IN", level.findViewById<PieChart>(R.id.chart).centerText.toString())
        assertEquals(listOf("Gate 3"), texts(level.findViewById(R.id.rvDevice)))
        assertTrue(level.findViewById<LineChart>(R.id.lineChart).data!!.dataSets[0].entries.isNotEmpty())

        // A refresh after a third event arrives shows the slot that was hidden for it.
        assertEquals(View.GONE, d.findViewById<View>(R.id.third_levels_view).visibility)
        val service = TicketService.getInstance()
        // Swaps the stored tokens for the extra and volunteer keys. getEvent reports back through
        // its callback, and waitFor waits for that before setData redraws the open detail screen.
        service.setTokens(arrayOf(TestSupport.EXTRA_KEY.toLong(), TestSupport.VOLUNTEER_KEY.toLong()))
        var done = false
        service.getEvent { _, _ -> done = true }
        TestSupport.waitFor { done }
        d.setData()
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.third_levels_view).visibility)
    }

    @Test fun reportOfADateAndTimeslot() {
        TestSupport.login()
        val slots = yesterdaysTimeslots()
        // Row 0 is "All Time Slots", so row 1 is the first slot.
        slots.findViewById<RecyclerView>(R.id.rv_time_slots).getChildAt(1).performClick()  // 10:00-12:00
        val d = open(ReportsDetailActivity::class.java, TestSupport.nextStarted(slots)!!)
        d.findViewById<View>(R.id.view_scans).performClick()
        val r = open(ReportActivity::class.java, TestSupport.nextStarted(d)!!)
        // Of T1004, T1006 and T1010 in that timeslot only T1010 was scanned yesterday.
        assertEquals("1 of 3 Tickets Scanned", r.findViewById<TextView>(R.id.total_scans_count).text.toString())
        // One of three is 33.3 percent, shown as 33%.
        assertEquals("33% \nCHECKED IN", r.findViewById<PieChart>(R.id.checked_in_chart).centerText.toString())
        val levels = r.findViewById<ViewGroup>(R.id.report_levels)
        // Each level gives a name row and an "x of y" row. Photo Pass has no ticket in this slot,
        // hence "0 of 0".
        assertEquals(listOf("General Admission", "0 of 1 Tickets Scanned", "VIP", "0 of 1 Tickets Scanned", "Photo Pass",
            "0 of 0 Tickets Scanned", "Weekend Pass", "1 of 1 Tickets Scanned"), texts(levels))

        // Three rows and three dividers come before it, so its index is 6.
        levels.getChildAt(6).performClick()  // Weekend Pass (rows and dividers alternate)
        val detail = open(TicketDetailActivity::class.java, TestSupport.nextStarted(r)!!)
        // Level name, then scanned count, then remaining count: one scanned, none left.
        assertEquals(listOf("Weekend Pass", "1", "0"), listOf(R.id.ticket_detail_level, R.id.ticket_detail_scanned, R.id.ticket_detail_remaining).map { detail.findViewById<TextView>(it).text.toString() })
        assertEquals("100%", detail.findViewById<PieChart>(R.id.checked_in_chart_td).centerText.toString())

        // The picker is an androidx AlertDialog, which ShadowAlertDialog.getLatestAlertDialog does
        // not return. The generic latest dialog is cast instead, and its items are RowItem objects
        // matched by title.
        r.openScannersAlertDialog(null)
        val picker = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        val gate3 = (0 until picker.adapter.count).first { (picker.adapter.getItem(it) as com.ixviren.ticketspice.Classes.RowItem).title == "Gate 3" }
        picker.performItemClick(null, gate3, 0)
        val user = open(UserReportActivity::class.java, TestSupport.nextStarted(r)!!)
        // The Gate 3 report shows one scan and exactly one levels row.
        assertEquals(listOf("Gate 3", "1"), listOf(R.id.user_report_title, R.id.user_report_scans_count).map { user.findViewById<TextView>(it).text.toString() })
        assertEquals(1, user.findViewById<ViewGroup>(R.id.user_report_levels_scanned).childCount)

        r.openScansOverTime(null)
        val over = open(ScansOverTimeActivity::class.java, TestSupport.nextStarted(r)!!)
        assertFalse(over.findViewById<LineChart>(R.id.total_scans_chart).data!!.dataSets[0].entries.isEmpty())

        // Without a date the report covers all dates; an English month name parses in any language.
        assertTrue(Robolectric.buildActivity(ReportActivity::class.java).setup().get().text(R.id.total_scans_count).endsWith(" Tickets Scanned"))
        // The default locale is saved and restored in finally, so later tests do not run in German
        // even if an assertion fails.
        val language = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // Formatting with Locale.US gives an English month name, which the report must parse
            // while the default locale is German.
            val english = Intent(r, ReportActivity::class.java).putExtra("date", SimpleDateFormat("MMM dd yyyy", Locale.US).format(Date()))
            assertTrue(Robolectric.buildActivity(ReportActivity::class.java, english).setup().get().text(R.id.total_scans_count).endsWith(" Tickets Scanned"))
        } finally {
            Locale.setDefault(language)
        }
    }

    @Test fun scansOverTimeCountsSuccessfulScansPerTenMinutes() {
        // GregorianCalendar months count from zero, so 2 is March and every time falls on
        // 2021-03-05, the day passed in the extra.
        fun at(h: Int, m: Int) = GregorianCalendar(2021, 2, 5, h, m).time
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Scans fall at 9:00, 9:05 with result 2, 9:35 and 10:32.
        for ((result, time) in listOf(1 to at(9, 0), 2 to at(9, 5), 1 to at(9, 35), 1 to at(10, 32)))
            realm.copyToRealm(Scan(result, "T1001", "d1", "Gate 1", null, true, time, at(0, 0), null, "ga"))
        realm.commitTransaction()
        val over = Robolectric.buildActivity(ScansOverTimeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScansOverTimeActivity::class.java).putExtra("date", "2021-03-05")).setup().get()
        val chart = over.findViewById<LineChart>(R.id.total_scans_chart)
        // One entry per ten minutes from 9:00, empty ones included and the failed scan left out.
        assertEquals(listOf(1f, 0f, 0f, 1f, 0f), chart.data!!.dataSets[0].entries.take(5).map { it.y })
        // The label of the first bin, at x=0, is its start hour.
        assertEquals("9am", chart.xAxis.valueFormatter!!.getAxisLabel(0f, chart.xAxis))
    }
}
