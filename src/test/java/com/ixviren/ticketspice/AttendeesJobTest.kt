/*
 * Robolectric test that drives AttendeesActivity against the data TestSupport serves. It logs in
 * and checks two tickets in. It then reads the tab titles, each list's header and first row while
 * a date filter, a time filter and a name search are applied, opens a ticket from the list, and
 * recreates the screen. Each step idles the main looper, so work the screen has posted lands
 * before the asserts read the views.
 */
package com.ixviren.ticketspice

import android.os.Looper
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixviren.ticketspice.Classes.RowItem
import com.ixviren.ticketspice.Classes.TicketService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AttendeesJobTest {
    @Before fun setUp() { TestSupport.start() }

    // The texts of the list's header and first row.
    private fun shown(list: RecyclerView) = (0 until minOf(2, list.childCount)).flatMap { texts(list.getChildAt(it)) }

    /**
     * Opens the picker behind the field, clicks the dialog row with the given title, and idles so
     * the chosen filter is applied. first() throws when no row has that title, which fails the
     * test.
     */
    private fun pick(a: AttendeesActivity, id: Int, title: String) {
        a.findViewById<View>(id).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val i = (0 until list.adapter.count).first { (list.adapter.getItem(it) as RowItem).title == title }
        list.performItemClick(null, i, i.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun tabsCountsSearchDateAndTimeFiltersAndOpeningATicket() {
        TestSupport.login()
        val service = TicketService.getInstance()
        // Two unforced check-ins set up the counts asserted below.
        service.checkin(service.getTicket("T1001"), false)
        service.checkin(service.getTicket("T1004"), false)
        val a = Robolectric.buildActivity(AttendeesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val checked = a.findViewById<RecyclerView>(R.id.attendees_checked)
        val unchecked = a.findViewById<RecyclerView>(R.id.attendees_not_checked)
        val tabs = a.findViewById<TabLayout>(R.id.attendees_tab_layout)
        assertEquals(listOf("Checked In", "Not Checked In"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // T1007 is cancelled (status 5): counted in the total, listed in neither tab.
        assertEquals(listOf("2 of 10 scanned", "Ann Lee", "General Admission", "T1001"), shown(checked))
        // 10 tickets minus 2 checked in minus the cancelled T1007 leaves 7.
        assertEquals("7 remaining tickets to scan", shown(unchecked)[0])

        // The date goes to both tabs; T1008 (tomorrow) and T1010 (no date) drop out.
        pick(a, R.id.attendees_date_text, SimpleDateFormat("yyyy-MM-dd").format(Date()))
        assertEquals("2 of 8 scanned", shown(checked)[0])
        // After the date filter, 8 − 2 checked in − T1007 = 5.
        assertEquals("5 remaining tickets to scan", shown(unchecked)[0])
        // The time goes to the tab shown.
        pick(a, R.id.attendees_time_text, "10:00 AM")
        assertEquals(listOf("1 of 2 scanned", "Dan Wu"), shown(checked).take(2))
        tabs.getTabAt(1)!!.select()
        // The filter on the other tab was not changed by the earlier pick, so the time is picked
        // again after switching tabs.
        pick(a, R.id.attendees_time_text, "10:00 AM")
        assertEquals(listOf("1 remaining tickets to scan", "Finn Wu"), shown(unchecked).take(2))

        // The name search matches the billing name too (Eva Wu, billed to Dan Wu).
        a.findViewById<SearchView>(R.id.searchView).setQuery("wu", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("2 remaining tickets to scan", "Eva Wu"), shown(unchecked).take(2))
        // Child 0 is the header, so child 1 is the first attendee row.
        unchecked.getChildAt(1).performClick()
        // The started intent is read from the application shadow, so the test checks which screen
        // would open and with which barcode, without running it.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ScannedTicketActivity::class.java.name, opened.component!!.className)
        assertEquals("T1005", opened.getStringExtra("barcode"))

        // Recreated, as after a rotation, the screen opens again.
        val again = Robolectric.buildActivity(AttendeesActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the header suffix is checked, showing the recreated screen filled its list.
        assertTrue(shown(again.findViewById(R.id.attendees_checked))[0].endsWith(" scanned"))
    }
}
