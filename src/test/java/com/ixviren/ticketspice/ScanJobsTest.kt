/*
 * Robolectric tests of the scanning flow. Each test starts TestSupport and logs in. It then hands
 * a barcode to the CodeScanner of a ScanActivity, read from its private codeScanner field, and
 * waits for the screen that scan starts. That screen, usually ScannedTicketActivity, is then built
 * and its status text, button title and background colour are checked. Settings written before the
 * scan choose lookup mode, auto return, or MyPassTracker handling. Other tests cover a cancelled
 * ticket, the photo step, the flash toggle, and a push then download round trip.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import com.budiyev.android.codescanner.CodeScanner
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.TestSupport.nextStarted
import com.ixviren.ticketspice.TestSupport.waitFor
import CustomViews.TicketBackgroundView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScanJobsTest {
    /**
     * A getter, so each use calls getInstance again instead of keeping the instance from
     * construction.
     */
    private val service get() = TicketService.getInstance()

    @Before
    fun setUp() {
        TestSupport.start()
        TestSupport.login()
    }

    private fun newScanActivity() = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

    /**
     * Reflection is needed because codeScanner is a private field of ScanActivity.
     */
    private fun scanner(activity: ScanActivity) =
        ScanActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(activity) as CodeScanner

    /** Hands [code] to a new ScanActivity's camera stand-in and returns the screen it opened. */
    private fun scan(code: String, activity: ScanActivity = newScanActivity()): Intent {
        // decode must accept the code.
        assertTrue(scanner(activity).decode(code))
        var opened: Intent? = null
        // The started screen may come later; nextStarted returns null until then, and the lambda
        // keeps the first non-null intent.
        waitFor { opened = nextStarted(activity); opened != null }
        return opened!!
    }

    private fun ticketScreen(intent: Intent): ScannedTicketActivity =
        Robolectric.buildActivity(ScannedTicketActivity::class.java, intent).setup().get()

    /**
     * The ticket background's fill colour marks the scan status.
     */
    private fun fill(screen: Activity) = screen.findViewById<TicketBackgroundView>(R.id.ticket_background).fillColor

    @Test
    fun scanChecksInThenShowsAlreadyScanned() {
        val first = ticketScreen(scan("T1001"))
        assertEquals("Valid", first.text(R.id.ticket_status))
        assertEquals("CHECKED-IN", first.text(R.id.ticket_button_title))
        assertTrue(first.text(R.id.ticket_status_info).endsWith(" by Gate 1"))
        // The first scan checks the ticket in by this device and shows green.
        assertEquals(Color.parseColor("#26BF38"), fill(first))
        val second = ticketScreen(scan("T1001"))
        assertEquals("Already Scanned", second.text(R.id.ticket_status))
        assertTrue(second.text(R.id.ticket_status_info).endsWith(" by Gate 1"))
        // A repeat scan is refused as already scanned, names the earlier device, and shows red.
        assertEquals(Color.parseColor("#E64545"), fill(second))
    }

    @Test
    fun lookupModeShowsWithoutCheckingIn() {
        // In lookup mode the screen offers Check In and stores no scan.
        service.updateSetting("scan_mode", "lookup")
        val screen = ticketScreen(scan("T1001"))
        assertEquals("Check In", screen.text(R.id.ticket_button_title))
        assertEquals(0, service.getTicket("T1001")!!.scans.size)
    }

    @Test
    fun barcodeNotStoredIsFetchedFromServer() {
        // Realm writes must run inside a transaction, so the delete is wrapped.
        service.getMRealm().beginTransaction()
        service.getTicket("T1001")!!.deleteFromRealm()
        service.getMRealm().commitTransaction()
        val screen = ticketScreen(scan("T1001"))
        assertEquals("Ann Lee", screen.text(R.id.ticket_name))
        // With the ticket gone locally, the scan fetches it from the server, stores it and records
        // a scan.
        assertEquals(1, service.getTicket("T1001")!!.lastScan.result)
    }

    @Test
    fun unknownBarcodeGoesToMyPassTrackerWhenEnabledElseNotFound() {
        // The unknown code still starts a screen; the "Ticket Not Found" dialog is read after it
        // is built.
        ticketScreen(scan("X-404"))
        assertEquals("Ticket Not Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // commit writes the preference before returning, so the next scan already sees the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
            .edit().putBoolean("isMyPassTrackerEnabled", true).commit()
        val mpt = ticketScreen(scan("MPT-1001"))
        assertEquals("Checked In", mpt.text(R.id.ticket_status))
        assertEquals("Welcome Maya!", mpt.text(R.id.ticket_status_info))
    }

    @Test
    fun cancelledTicketIsRefused() {
        val activity = newScanActivity()
        // The cancelled ticket answers with a dialog instead of a screen.
        assertTrue(scanner(activity).decode("T1007"))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("It looks like your ticket is canceled!", shadowOf(dialog).message)
        assertNull(nextStarted(activity))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pressing OK must resume the camera preview so scanning can go on.
        waitFor { scanner(activity).isPreviewActive }
    }

    @Test
    fun photoLevelTakesPhotoFirstAndUploadsIt() {
        // Registers a back-facing camera so TakePhotoActivity has one to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = newScanActivity()
        val photoIntent = scan("T1003", activity)
        assertEquals(TakePhotoActivity::class.java.name, photoIntent.component!!.className)
        val photo = Robolectric.buildActivity(TakePhotoActivity::class.java, photoIntent).setup().get()
        // Leaving the screen releases the camera; coming back opens it again.
        val holder = photo.findViewById<SurfaceView>(R.id.take_photo_surface).holder
        photo.surfaceDestroyed(holder)
        photo.surfaceCreated(holder)
        // Any view serves as the click argument; capturing finishes the photo screen.
        photo.capturePhoto(View(photo))
        assertTrue(photo.isFinishing)
        // Feeds the photo screen's result back to ScanActivity, which then opens the ticket screen
        // marked as just scanned.
        shadowOf(activity).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photo).resultIntent)
        var opened: Intent? = null
        waitFor { opened = nextStarted(activity); opened != null }
        assertTrue(opened!!.getBooleanExtra("justScanned", false))
        val taken = service.getTicket("T1003")!!.lastPhotoTaken
        // The images field is filled later, so the test waits for it before fetching the photo.
        waitFor { taken.images != null }
        var fetched: Bitmap? = null
        service.fetchPhoto("T1003", taken.date) { fetched = it }
        waitFor { fetched != null }
    }

    @Test
    fun autoReturnGoesBackToScanning() {
        service.updateSetting("auto_return", "return")
        val screen = ticketScreen(scan("T1001"))
        // Advancing the main looper by five seconds lets the auto return close the ticket screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun flashToggleIsKept() {
        val activity = newScanActivity()
        activity.findViewById<View>(R.id.flashlight_icon).performClick()
        assertTrue(scanner(activity).isFlashEnabled)
        // A new ScanActivity starts with the flash still on, so the toggle outlives the screen it
        // was set on.
        assertTrue(scanner(newScanActivity()).isFlashEnabled)
    }

    @Test
    fun scanReachesServerAndComesBackOnDownload() {
        ticketScreen(scan("T1001"))
        var synced = false
        // A null callback argument means the push succeeded.
        service.syncScans { assertNull(it); synced = true }
        waitFor { synced }
        // After erasing local data, only the download can bring back the scan.
        service.eraseData()
        var downloaded = false
        service.downloadTickets { _, error -> assertNull(error); downloaded = true }
        waitFor { downloaded }
        assertEquals("CHECKED-IN", openTicket("T1001").text(R.id.ticket_button_title))
    }
}
