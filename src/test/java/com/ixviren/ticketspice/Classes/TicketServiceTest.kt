package com.ixviren.ticketspice.Classes

import android.os.SystemClock
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Ticket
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        Realm.init(RuntimeEnvironment.getApplication())
        service = TicketService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        service.eraseData()
        service.setDeviceUID("device-1")
        service.setDeviceName("Gate 1")
        level = Level("ga")
        level.eventId = 101.0
        write { it.copyToRealm(level) }
    }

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
        return service.getTicket(barcode)!!
    }

    @Test
    fun checkinIsValidThenAlreadyScanned() {
        val ticket = store("T1", Date())
        assertEquals(TicketScanResult.valid.value, ticket.nextScanResult)

        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.valid.value, ticket.lastScan.result)
        assertEquals("device-1", ticket.lastScan.device)
        assertFalse(ticket.lastScan.synced)
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.nextScanResult)

        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.lastScan.result)
        assertEquals(2, service.getScansCount(false))
        assertSame(ticket, service.getLinkedTickets("5001")[0])
    }

    @Test
    fun ticketOfAnotherDayScansWrongDateUnlessForced() {
        val ticket = store("T2", Date(System.currentTimeMillis() + 86_400_000L * 2))
        assertTrue(service.checkin(ticket, false))
        assertEquals(TicketScanResult.wrongDateTime.value, ticket.lastScan.result)

        assertTrue(service.checkin(ticket, true))
        assertEquals(TicketScanResult.valid.value, ticket.lastScan.result)
        assertEquals(ticket.lastScan, ticket.lastValidScan)
    }

    @Test
    fun resetStartsTheCountOver() {
        val ticket = store("T3", Date())
        service.checkin(ticket, false)
        assertEquals(TicketScanResult.alreadyScanned.value, ticket.nextScanResult)

        service.reset(ticket)
        assertEquals(TicketScanResult.reset.value, ticket.lastScan.result)
        assertEquals(0, ticket.scansCount)
        assertEquals(TicketScanResult.valid.value, ticket.nextScanResult)
    }

    @Test
    fun syncMarksPushedScansSyncedAndAFailedOneKeepsThem() {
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
        assertEquals(0, service.getScansCount(false))

        // With the server gone the scan stays unsynced and the error reaches the caller.
        service.checkin(service.getTicket("T1002")!!, false)
        server.stop()
        done = false
        service.syncScans(true) { e -> error = e; done = true }
        TestSupport.waitFor { done }
        assertTrue(error != null)
        assertEquals(1, service.getScansCount(false))
    }
}
