/*
 * Each test gets a singleton TicketService on the default Realm with its device set and one Level
 * "ga" for event 101 stored. Local tests write tickets with store and then act on the service's
 * own copy. Network tests start TestSupport's server and fetch the event, then its tickets.
 * Because the service answers through callbacks, these tests set a flag in each callback and block
 * on TestSupport.waitFor until it flips.
 */
package com.ixviren.ticketspice.Classes

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.Services.TicketClient
import com.ixviren.ticketspice.TestSupport
import io.realm.Realm
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import java.util.Date

// The check-in, redeem, level and settings rules TicketService keeps over its stored tickets.
@RunWith(RobolectricTestRunner::class)
class TicketServiceTest {
    private lateinit var service: TicketService
    private lateinit var level: Level

    @Before
    fun setUp() {
        // Robolectric's clock (read by DateUtils.isToday in Ticket) starts in 1970: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Realm must be initialised before the service or this class opens any default instance.
        Realm.init(RuntimeEnvironment.getApplication())
        service = TicketService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        // eraseData runs before the level is written, so the level stored below is kept for the
        // test.
        service.eraseData()
        service.setDeviceUID("device-1")
        service.setDeviceName("Gate 1")
        level = Level("ga")
        level.eventId = 101.0
        write { it.copyToRealm(level) }
    }

    /**
     * Every change goes through one transaction on the default Realm, as Realm requires for writes
     * to managed objects.
     */
    private fun write(change: (Realm) -> Unit) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        change(realm)
        realm.commitTransaction()
    }

    private fun store(barcode: String, date: Date?): Ticket {
        val ticket = Ticket(barcode, "5001", "Ann Lee", "Ann Lee", "General Admission", 101.0, date, null, null,
                level, RealmList(), RealmList(), RealmList(), 0, "ticket", 3)
        write { it.copyToRealm(ticket) }
        // The stored copy is read back through the service, so the asserts see the object that
        // checkin updates. The second constructor argument, "5001", is the value getLinkedTickets
        // looks up later.
        return service.getTicket(barcode)!!
    }

    @Test
    fun checkinIsValidThenAlreadyScanned() {
        val ticket = store("T1", Date())
        assertEquals(TicketScanResult.valid.value, ticket.nextScanResult)

        // checkin returns true even for a repeat scan; the outcome is in the recorded result, not
        // in the return value.
        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.valid.value, ticket.lastScan.result)
        assertEquals("device-1", ticket.lastScan.device)
        assertFalse(ticket.lastScan.synced)
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.nextScanResult)

        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.lastScan.result)
        // Both the valid scan and the already-scanned one count as unsynced.
        assertEquals(2, service.getScansCount(false))
        assertSame(ticket, service.getLinkedTickets("5001")[0])
    }

    @Test
    fun ticketOfAnotherDayScansWrongDateUnlessForced() {
        // Two days of 86,400,000 ms ahead, so the ticket date is not today.
        val ticket = store("T2", Date(System.currentTimeMillis() + 86_400_000L * 2))
        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.wrongDateTime.value, ticket.lastScan.result)

        // Forcing records a valid scan despite the date, and that scan then becomes lastValidScan.
        assertTrue(service.checkin(ticket, true))
        assertEquals(TicketScanResult.valid.value, ticket.lastScan.result)
        assertEquals(ticket.lastScan, ticket.lastValidScan)
    }

    @Test
    fun resetStartsTheCountOver() {
        val ticket = store("T3", Date())
        service.checkin(ticket, false)
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.nextScanResult)

        // reset records a scan with the reset result and brings the count back to 0, so the next
        // scan would be valid again.
        service.reset(ticket)
        assertEquals(TicketScanResult.reset.value, ticket.lastScan.result)
        assertEquals(0, ticket.scansCount)
        assertEquals(TicketScanResult.valid.value, ticket.nextScanResult)
    }

    @Test
    fun perDayCountSkipsADatelessScanAndAnEmptyRedeemHoldsNothing() {
        // level and the ticket built below are unmanaged objects, so they can be changed without a
        // transaction.
        level.perDay = true
        val scans = RealmList<Scan>().apply {
            add(Scan(1, "T4", "device-1", "Gate 1", null, true, null, null, null, "ga"))
            add(Scan(7, "T4", "device-1", "Gate 1", null, true, Date(), Date(), "{}", "ga"))
        }
        val ticket = Ticket("T4", "5001", "Ann Lee", "Ann Lee", "General Admission", 101.0, Date(), null, null,
                level, RealmList(), RealmList(), scans, 0, "ticket", 3)
        // The ticket mixes one scan without dates and one carrying "{}". The asserts expect
        // neither to add to the per-day count and the redeemed collection to stay empty.
        assertEquals(0, ticket.scansCount)
        assertTrue(ticket.redeemed.isEmpty())
    }

    @Test
    fun photoSaveReportsAMissingPhotoScanAndARefusedSave() {
        TestSupport.start()
        service.setPrimaryToken(TestSupport.PRIMARY_KEY)
        service.setDeviceUID("device-1")
        var done = false
        // The tickets download is started inside the event callback, so it runs only after the
        // event has loaded.
        service.getEvent { _, _ -> service.downloadTickets { _, _ -> done = true } }
        TestSupport.waitFor { done }
        // The photo reaches the server, but no photo scan of this device waits for its id.
        val file = service.savePhoto(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "T1001", Date())
        var error: String? = null
        service.uploadPhoto(file, "T1001") { e -> error = e }
        TestSupport.waitFor { error != null }
        assertEquals("Error saving photo id", error)

        error = null
        // The callback is built directly and handed a 500 response. This exercises the
        // refused-save path without the server; the photos call only fills the Call argument.
        UploadPhotoSaveCallback({ e -> error = e }, service, "T1001")
                .onResponse(TicketClient.getClient(service.baseUrl).photos("T1001"), Response.error(500, "".toResponseBody()))
        assertEquals("Error saving photo id", error)
    }

    @Test
    fun unknownSizeLeavesTheUploadLengthUnknown() {
        // The provider is registered under the authority in the URI below, so the content resolver
        // asks it for the size.
        Robolectric.setupContentProvider(NoSizeProvider::class.java, "photos.test")
        val body = InputStreamRequestBody(RuntimeEnvironment.getApplication().contentResolver, Uri.parse("content://photos.test/1"))
        // A contentLength of -1 is how OkHttp marks a request body of unknown length.
        assertEquals(-1L, body.contentLength())
    }

    class NoSizeProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Whatever is asked, the query answers one row whose SIZE column is null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf<Any?>(null)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun syncMarksPushedScansSyncedAndAFailedOneKeepsThem() {
        // The server handle is kept so the last part of the test can stop it.
        val server = TestSupport.start()
        service.setPrimaryToken(TestSupport.PRIMARY_KEY)
        service.setDeviceUID("device-1")
        var done = false
        var error: String? = "not called"
        service.getEvent { _, _ -> service.downloadTickets { _, e -> error = e; done = true } }
        TestSupport.waitFor { done }
        assertNull(error)
        assertTrue(service.checkin(service.getTicket("T1001")!!, false))

        done = false
        service.syncScans { e -> error = e; done = true }
        TestSupport.waitFor { done }
        assertNull(error)
        // After a successful push, no unsynced scan remains.
        assertEquals(0, service.getScansCount(false))

        // A refused push hands the server's error body to the caller.
        service.checkin(service.getTicket("T1002")!!, false)
        // The server refuses this key, so the next push fails with its error body.
        service.setPrimaryToken("9999999999")
        done = false
        service.syncScans { e -> error = e; done = true }
        TestSupport.waitFor { done }
        assertTrue(error!!.contains("Unauthorized"))

        // With the server gone the scan stays unsynced and the error reaches the caller.
        server.stop()
        done = false
        service.syncScans(true) { e -> error = e; done = true }
        TestSupport.waitFor { done }
        assertTrue(error != null)
        // The T1002 scan stays the single unsynced one through both failed pushes.
        assertEquals(1, service.getScansCount(false))
    }
}
