/*
 * Drives the setup and timeslots screens under Robolectric after each test resets the app and logs
 * in with two keys. Handlers are called directly or through performClick, and results are read
 * back from the TicketService singleton, the "AppPreferences" preferences or the test server. Work
 * the screens post to the main looper runs only inside waitFor, so sync, speed test and logout
 * results are asserted after it returns.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.TestSupport.EXTRA_KEY
import com.ixviren.ticketspice.TestSupport.PRIMARY_KEY
import com.ixviren.ticketspice.TestSupport.login
import com.ixviren.ticketspice.TestSupport.nextStarted
import com.ixviren.ticketspice.TestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupJobsTest {
    private val service = TicketService.getInstance()

    /**
     * Order matters: start points the app at a new server and erases the data, and only then can
     * login type the name and both keys and wait for the main screen.
     */
    @Before fun setUp() {
        TestSupport.start()
        login(PRIMARY_KEY, EXTRA_KEY)
    }

    /**
     * Each call builds a new SetupActivity through create, start and resume, so it shows the state
     * at the moment it is opened.
     */
    private fun open() = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Collects leaf TextView texts depth first in child order, so the expected list follows each
     * page row's layout; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun showsDeviceAndPagesAndSwitchesModes() {
        // This check-in, made before the screen opens, is the single unsynced item the count
        // shows.
        service.checkin(service.getTicket("T1001")!!, false)
        val s = open()
        assertEquals("Gate 1", s.text(R.id.setup_device_name))
        assertTrue(s.text(R.id.setup_app_version).isNotEmpty())
        assertEquals(service.ticketsCount.toString(), s.text(R.id.setup_tickets_count))
        assertEquals("1", s.text(R.id.setup_unsynced_count))
        // Only the shape is checked: four-digit year, month and day, then a 12-hour time with AM
        // or PM.
        assertTrue(s.text(R.id.setup_last_sync_time).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M")))
        // Name and token pairs, the primary key's page first, then the extra key's; the names come
        // from the server data.
        assertEquals(listOf("Page Name", "Summer Fair", "Token", PRIMARY_KEY, "Page Name", "Winter Gala", "Token", EXTRA_KEY),
            texts(s.findViewById<RecyclerView>(R.id.pages_view)))

        // A mode change must reach both the service setting and the stored preference, and the two
        // mode checkmarks are exclusive.
        s.setupLookupOnlyTaped(s.findViewById(R.id.setup_lookup_only))
        assertEquals("lookup", service.getSetting("scan_mode"))
        assertEquals("lookup", prefs().getString("scan_mode", null))
        assertTrue(s.shown(R.id.setup_lookup_only_checkmark) && !s.shown(R.id.setup_lookup_checkin_checkmark))
        s.setupLookupCheckinTaped(s.findViewById(R.id.setup_lookup_checkin))
        assertEquals("lookup_checkin", service.getSetting("scan_mode"))
        s.setupAutoReturnTaped(s.findViewById(R.id.setup_auto_return))
        assertEquals("return", service.getSetting("auto_return"))
        assertTrue(s.shown(R.id.setup_auto_return_checkmark))

        // Before any sync there is no last sync time to show.
        prefs().edit().remove("lastSyncDate").commit()
        // The removal is committed synchronously, and only a newly opened screen reads the
        // preference again.
        assertEquals("", open().text(R.id.setup_last_sync_time))
    }

    @Test
    fun levelAndTimeslotToggles() {
        val levels = open().findViewById<ExpandableListView>(R.id.primary_levels_expandable_list)
        levels.performItemClick(levels, 1, 0) // the first level: General Admission
        assertFalse(service.getLevels(101.0).first { it.key == "ga" }.on)
        // With its level off, T1001's predicted result changes, so the toggle affects scanning and
        // not only the list.
        assertEquals(2, service.getTicket("T1001")!!.nextScanResult) // wrong gate

        val slots = Robolectric.buildActivity(TimeslotsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.timeslots_view)
        val row = slots.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.expandable_list_item_selected).visibility)
        row.performClick()
        assertFalse(service.getTimeslots(null)[0].on)
        // A row that has no position yet (the list is being refreshed) ignores a tap.
        slots.adapter!!.createViewHolder(slots, 0).itemView.performClick()
        assertFalse(service.getTimeslots(null)[0].on)
    }

    @Test
    fun speedTestReturnsItsResult() {
        val s = open()
        // Robolectric only records the intent this starts, so the test builds SpeedTestActivity
        // from it and returns its result by hand.
        s.startSpeedTest(s.findViewById(R.id.last_result_value))
        val intent = nextStarted(s)!!
        val test = Robolectric.buildActivity(SpeedTestActivity::class.java, intent).setup().get()
        // Waits up to 15 seconds for the speed test to finish with RESULT_OK.
        waitFor { shadowOf(test).resultCode == Activity.RESULT_OK }
        val result = shadowOf(test).resultIntent
        shadowOf(s).receiveResult(intent, Activity.RESULT_OK, result)
        assertTrue(s.text(R.id.last_result_value).endsWith(" Mbps"))
    }

    @Test
    fun forceSyncAndLogOut() {
        service.checkin(service.getTicket("T1001")!!, false)
        val s = open()
        // The sync group shows while an unsynced check-in exists.
        assertTrue(s.shown(R.id.force_sync_group))
        s.forceSync(s.findViewById(R.id.force_sync_group))
        waitFor { !s.shown(R.id.force_sync_group) }
        assertEquals("0", s.text(R.id.setup_unsynced_count))
        // The server's record of T1001 carries the device name, so the scan was uploaded and not
        // only marked synced.
        assertTrue(serverCall("tickets/search", """{"barcode":"T1001"}""").contains("\"deviceName\":\"Gate 1\""))

        s.logOut(s.findViewById(R.id.force_sync_group))
        assertEquals(LoginActivity::class.java.name, nextStarted(s)!!.component!!.className)
        assertEquals(0, service.ticketsCount)
        assertFalse(prefs().getBoolean("loggedIn", true))
        assertEquals("", prefs().getString("primaryToken", null))
        // With the login state cleared, a fresh login screen starts no activity of its own.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(null, nextStarted(login))
    }
}
