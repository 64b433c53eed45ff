/*
 * Robolectric tests of the main screen. Each test logs in with one or more app keys through
 * TestSupport, builds MainActivity from that login, then drives its page names, menu entries, sync
 * tasks and banners. Before each test the shared TicketService singleton gets all three banner
 * flags set to true, so every banner test starts from the same state. After each test the
 * activity's three timers are cancelled so scheduled work stays inside its own test. The open,
 * click and banners helpers cover the repeated steps: building the activity, skipping
 * permission-request intents, and finding shown dialogs by title.
 */
package com.ixviren.ticketspice

import Adapters.NamesListAdapter
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixviren.ticketspice.Classes.ConnectionCheckService
import com.ixviren.ticketspice.Classes.OnSwipeTouchListener
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.TestSupport.EXTRA_KEY
import com.ixviren.ticketspice.TestSupport.PRIMARY_KEY
import com.ixviren.ticketspice.TestSupport.VOLUNTEER_KEY
import com.ixviren.ticketspice.TestSupport.login
import com.ixviren.ticketspice.TestSupport.nextStarted
import com.ixviren.ticketspice.TestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.util.TimerTask

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * Null until open runs; stopTimers uses a safe call so a test that never opens an activity
     * still cleans up without error.
     */
    private var main: MainActivity? = null
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched when the test instance is built, which happens before setUp runs TestSupport.start.
     */
    private val service = TicketService.getInstance()

    @Before fun setUp() {
        TestSupport.start()
        service.shouldShowLostConnectionBanner = true
        service.shouldShowSyncErrorBanner = true
        service.shouldShowSlowInternetConnectionBanner = true
    }

    /**
     * open leaves its activity created and never destroys it, so its timers are cancelled here to
     * keep their tasks from running into the next test.
     */
    @After fun stopTimers() { main?.run { timer?.cancel(); forceTimer?.cancel(); checkTimer?.cancel() } }

    private fun open(primary: String, vararg extra: String): MainActivity {
        // login's result serves only as the Context of the intent that starts MainActivity.
        val login = login(primary, *extra).get()
        // setup drives the activity through create, start and resume. It is stored in main so
        // stopTimers can reach it.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(login, MainActivity::class.java)).setup().get()
        return main!!
    }

    /** The activity the view's click opened, past permission requests. */
    private fun click(id: Int): Intent? {
        // The first click on a screen that needs a permission first records a permission request.
        main!!.findViewById<View>(id).performClick()
        // generateSequence stops at the first null from nextStarted, and firstOrNull skips
        // permission requests. The result is therefore null when the click started nothing else,
        // as in the first scan click below.
        return generateSequence { nextStarted(main!!) }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    /** Banners shown so far with that title. */
    private fun banners(title: String) = ShadowDialog.getShownDialogs().filter {
        // Dialogs without a toast_title view yield null here, which never equals the title, so
        // only banners match.
        it.findViewById<TextView>(R.id.toast_title)?.text == title }

    @Test
    fun pageNamesAndButtons() {
        // Two keys give one primary page name; the label counts the other event, so one extra key
        // yields "+1 More Events".
        val m = open(PRIMARY_KEY, EXTRA_KEY)
        assertEquals("Summer Fair", m.findViewById<TextView>(R.id.primary_page_name).text)
        val more = m.findViewById<TextView>(R.id.expand_page_names)
        assertEquals("+1 More Events", more.text)
        more.performClick()
        assertEquals(View.VISIBLE, m.findViewById<View>(R.id.names_list_overlay).visibility)
        val names = m.findViewById<ListView>(R.id.page_names_list).adapter as NamesListAdapter
        assertEquals(listOf("Summer Fair", "Winter Gala"), (0 until names.count).map { names.getItem(it) })

        // Without the CAMERA permission the scan entry only requests it and opens nothing, so
        // click returns null. After the grant on the next line, the same click reaches
        // ScanActivity.
        assertEquals(null, click(R.id.scanLinearLayout))
        assertEquals(Manifest.permission.CAMERA, shadowOf(m).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(ScanActivity::class.java.name, click(R.id.scanLinearLayout)!!.component!!.className)
        assertEquals(SearchActivity::class.java.name, click(R.id.searchLinearLayout)!!.component!!.className)
        assertEquals(ReportsActivity::class.java.name, click(R.id.reports_linear_layout)!!.component!!.className)
        assertEquals(AttendeesActivity::class.java.name, click(R.id.attendees_linear_layout)!!.component!!.className)
        // openSetup takes a click-handler view argument; any view works, so the "more" label is
        // passed.
        m.openSetup(more)
        assertEquals(SetupActivity::class.java.name, nextStarted(m)!!.component!!.className)
    }

    @Test
    fun volunteerKeyHidesReportsAndAttendees() {
        // A volunteer key on its own hides the reports and attendees entries entirely.
        val volunteer = open(VOLUNTEER_KEY)
        assertEquals(View.GONE, volunteer.findViewById<View>(R.id.reports_linear_layout).visibility)
        assertEquals(View.GONE, volunteer.findViewById<View>(R.id.attendees_linear_layout).visibility)
    }

    @Test
    fun mixedKeysAnswerWithDialogs() {
        // With one full key and one volunteer key the entries stay visible, but tapping them shows
        // an alert instead of opening a screen.
        val mixed = open(PRIMARY_KEY, VOLUNTEER_KEY)
        assertEquals(null, click(R.id.reports_linear_layout))
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("One app key entered does not give access to the reports"))
        assertEquals(null, click(R.id.attendees_linear_layout))
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("One app key entered does not give access to the attendees"))
        assertEquals(View.VISIBLE, mixed.findViewById<View>(R.id.reports_linear_layout).visibility)
    }

    @Test
    fun syncAndForcedSyncPushScansAndPullChanges() {
        val m = open(PRIMARY_KEY)
        // One local check-in is waiting to be pushed, and another device scans T1004 on the server
        // side. One sync run must do both directions.
        service.checkin(service.getTicket("T1001")!!, false)
        otherDeviceScans("T1004", "ga")
        // The task is run directly on the test thread instead of waiting for its timer; waitFor
        // polls until the pulled Gate 9 scan is stored locally.
        m.SynchronizationTask().run()
        waitFor { service.getTicket("T1004")!!.scans.any { it.deviceName == "Gate 9" } }
        assertTrue(serverCall("tickets/search", """{"barcode":"T1001"}""").contains("\"deviceName\":\"Gate 1\""))
        // The pushed scan no longer counts: getScansCount(false) drops to 0 after the sync.
        assertEquals(0, service.getScansCount(false))

        service.checkin(service.getTicket("T1003")!!, false)
        otherDeviceScans("T1005", "ga")
        // The forced variant must do the same push and pull, and it must leave syncInProgress
        // false when it ends.
        m.ForceSyncronizationTask().run()
        waitFor { service.getTicket("T1005")!!.scans.any { it.deviceName == "Gate 9" } }
        assertTrue(serverCall("tickets/search", """{"barcode":"T1003"}""").contains("\"deviceName\":\"Gate 1\""))
        assertFalse(m.syncInProgress)

        // A closed screen's sync timers are cancelled: they take no more tasks.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // each throw proves destroy cancelled that timer.
        for (t in listOf(closed.timer!!, closed.forceTimer!!, closed.checkTimer!!))
            assertThrows(IllegalStateException::class.java) { t.schedule(object : TimerTask() { override fun run() {} }, 60000) }
    }

    @Test
    fun failedAndSlowSyncShowBannersDismissedBySwipeUp() {
        val m = open(PRIMARY_KEY)
        // Changing the API URL system property makes the following sync fail.
        System.setProperty("ticketspice.api.url", "http://127.0.0.1:9/v1/scanning/")
        m.SynchronizationTask().run()
        waitFor { banners("Auto syncronization error!").isNotEmpty() }
        // single also asserts that exactly one error banner was shown.
        val banner = banners("Auto syncronization error!").single()
        assertTrue(banner.isShowing)
        (shadowOf(banner.findViewById<View>(R.id.toast_layout_root)).onTouchListener as OnSwipeTouchListener).onSwipeUp()
        // Swiping up on the banner's root layout dismisses it.
        assertFalse(banner.isShowing)

        // With a sync marked as still running, CheckTask shows the slow-connection banner.
        m.syncInProgress = true
        m.CheckTask().run()
        waitFor { banners("Slow connection!").isNotEmpty() }
    }

    @Test
    fun lostConnectionBannerShowsOnceUntilASyncReArmsIt() {
        val m = open(PRIMARY_KEY)
        // Robolectric records started services without running them, so the test builds
        // ConnectionCheckService itself from the recorded intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(ConnectionCheckService::class.java.name, started.component!!.className)
        Robolectric.buildService(ConnectionCheckService::class.java, started).create().startCommand(0, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports a lost network to every registered callback, then idles the main looper so any
        // banner posted there is shown before counting.
        fun lose() { shadowOf(cm).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }; shadowOf(m.mainLooper).idle() }
        val title = "It looks like you lost your internet connection!"
        lose()
        assertEquals(1, banners(title).size)
        // A second loss must not add another banner while the first one stands.
        lose()
        assertEquals(1, banners(title).size)
        var synced = false
        // The callback gets null on success; that successful sync re-arms the banner, so the third
        // loss shows a second one.
        service.syncScans { synced = it == null }
        waitFor { synced }
        lose()
        assertEquals(2, banners(title).size)
    }
}
