/*
 * Opens the ticket, detail, linked-group, edit-order and search screens for barcodes in the test
 * server's data and checks what they show and what scans they record. setUp starts a new server
 * with erased data and logs in with the primary key alone. Dialogs are answered by pressing
 * buttons on the latest dialog Robolectric tracked, and activities a screen starts are built by
 * hand from the recorded intent. Results handed back by a finished activity are delivered with
 * receiveResult.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ixviren.ticketspice.Classes.Quintet
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Field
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketScreenJobsTest {
    /**
     * Getters, so every use fetches the singleton and the application at that moment.
     */
    private val service get() = TicketService.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.start()
        TestSupport.login()
    }

    /**
     * The order extra selects the order view that the redeem test reads.
     */
    private fun details(barcode: String, order: Boolean = false) = Robolectric.buildActivity(ScannedTicketDetailActivity::class.java,
        Intent(app, ScannedTicketDetailActivity::class.java).putExtra("barcode", barcode).putExtra("order", order)).setup().get()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * The screens use both the framework and the AppCompat AlertDialog, so either is accepted.
     * Idling the main looper lets work posted by the button's handler run before the asserts.
     */
    private fun press(dialog: android.app.Dialog, which: Int) {
        (if (dialog is AlertDialog) dialog.getButton(which) else (dialog as androidx.appcompat.app.AlertDialog).getButton(which)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wrongDateTicketIsForcedInWrongGateShown() {
        // T1008 is not valid for this date, so the main button offers a forced check-in behind a
        // confirmation dialog.
        val screen = openTicket("T1008")
        assertEquals("Wrong Date/Time", screen.text(R.id.ticket_status))
        assertEquals("FORCE CHECK-IN", screen.text(R.id.ticket_button_title))
        click(screen, R.id.ticket_checkin_button)
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE)
        assertEquals("Ticket Is Successfully Checked In", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(1, service.getTicket("T1008")!!.lastScan.result)
        // Turning the GA level off makes T1001 open as Wrong Gate.
        service.toggleLevel("ga", 101.0)
        assertEquals("Wrong Gate", openTicket("T1001").text(R.id.ticket_status))
    }

    // A horizontal fling of dx pixels across the ticket's status line, as a finger sends it.
    private fun fling(screen: Activity, dx: Float) {
        // The status line's position in the window supplies a y that lands on it.
        val at = IntArray(2).also { screen.findViewById<View>(R.id.ticket_status).getLocationInWindow(it) }
        // The swipe is centred on the screen: with width 480 and dx -300 it runs from x = 390 to x
        // = 90.
        val x = screen.window.decorView.width / 2f - dx / 2
        val y = at[1] + 10f
        val start = SystemClock.uptimeMillis()
        // Five events 10 ms apart, DOWN then three MOVEs then UP, each MOVE stepping dx/4, so the
        // 300 pixels pass in 40 ms.
        for (i in 0..4) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            screen.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action, x + dx * i / 4, y, 0))
        }
        // Idling lets the gesture's handling start the next ticket screen so nextStarted can see
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linkedTicketsSwipeAndGroupCheckIn() {
        val screen = openTicket("T1005")
        // T1005 is the middle of three linked tickets: flinging left opens the next, T1006, and
        // flinging right the previous, T1004.
        assertEquals("2 of 3", screen.text(R.id.ticket_number))
        fling(screen, -300f)
        assertEquals("T1006", nextStarted(screen)!!.getStringExtra("barcode"))
        fling(screen, 300f)
        assertEquals("T1004", nextStarted(screen)!!.getStringExtra("barcode"))
        click(screen, R.id.ticket_detail_group)
        // nextStartedActivity removes each intent it returns, so the two flings' intents are gone
        // and this is the group screen's.
        val group = Robolectric.buildActivity(LinkedRegistrantsActivity::class.java, nextStarted(screen)).setup().get()
        val list = group.findViewById<RecyclerView>(R.id.linked_result_list)
        // Without a measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Tapping the header row selects every linked ticket, so the button counts three.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("CHECK-IN (3)", group.text(R.id.group_checkin_button))
        // A new header row, as after scrolling back, shows all selected too.
        val header = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        assertEquals(R.mipmap.new_radio_checked, shadowOf(header.itemView.findViewById<ImageView>(R.id.linked_title_radio).drawable).createdFromResId)
        click(group, R.id.group_checkin_button)
        // The group check-in records a valid scan, result 1, on each of the three tickets.
        for (b in listOf("T1004", "T1005", "T1006")) assertEquals(1, service.getTicket(b)!!.lastScan.result)
    }

    @Test
    fun photoFromServerElseLocalFileAndWaiver() {
        val withPhoto = openTicket("T1010")
        // T1010 has a photo on the server; mPhotoLoaded turns true once it is loaded.
        waitFor { withPhoto.mPhotoLoaded }
        click(withPhoto, R.id.ticket_image)
        assertEquals(View.VISIBLE, withPhoto.findViewById<View>(R.id.expanded_image_view).visibility)

        val date = java.util.Date()
        // T1003 has no server photo, so the screen falls back to the small bitmap saved and logged
        // here.
        val file = service.savePhoto(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "T1003", date)
        service.logPhotoTaken("T1003", date, file)
        val local = openTicket("T1003")
        waitFor { local.mPhotoLoaded }
        assertEquals(View.GONE, local.findViewById<View>(R.id.photo_loading_indicator).visibility)

        // Realm accepts the change to a managed ticket only inside a write transaction.
        service.getMRealm().beginTransaction()
        service.getTicket("T1002")!!.fields.add(Field("Waiver", "No", "tickets.0.fields.waiver", 0))
        service.getMRealm().commitTransaction()
        val waiver = openTicket("T1002")
        assertEquals(View.VISIBLE, waiver.findViewById<View>(R.id.ticket_detail_waiver).visibility)
        assertEquals("Waiver Not Signed", waiver.text(R.id.ticket_detail_waiver_label))
    }

    @Test
    fun detailsShowHistoryInfoAndQrCode() {
        val screen = details("T1010")
        assertEquals("Jon Reyes", screen.text(R.id.ticket_detail_name))
        val history = screen.findViewById<ExpandableListView>(R.id.details_history_expandable_list).expandableListAdapter
        // Group 0 of the expandable list is the history, holding three entries for T1010.
        assertEquals(3, history.getChildrenCount(0))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.details_info_view).visibility)
        val qr = (screen.findViewById<ImageView>(R.id.ticket_detail_barcode_image).drawable as BitmapDrawable).bitmap
        assertEquals(200, qr.width)
        click(screen, R.id.ticket_detail_barcode_image)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ticket_detail_barcode_view).visibility)
        click(screen, R.id.ticket_detail_barcode_view)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ticket_detail_barcode_view).visibility)
    }

    @Test
    fun infoRowRecycledFromTheWaiverRowDoesNotOpenTheWaiver() {
        val rows = listOf(Quintet("Waiver", "Completed", "", 0, 0), Quintet("Name", "Ann Lee", "", 0, 0))
        val adapter = ExpandableListAdapter(app, "https://waiver.example/1", listOf("History", "Info"),
            hashMapOf<String, List<Quintet<String, String, String, Int, Int>>>("History" to listOf(), "Info" to rows))
        // The Waiver row, child 0 of the Info group, gets a click listener.
        val row = adapter.getChildView(1, 0, false, null, FrameLayout(app))
        assertTrue(row.hasOnClickListeners())
        // Reusing that view as convertView for the Name row must drop the listener, or tapping the
        // name would act as the waiver.
        assertFalse(adapter.getChildView(1, 1, true, row, FrameLayout(app)).hasOnClickListeners())
    }

    @Test
    fun redeemOrderItemAndReset() {
        val screen = details("T1009", order = true)
        val list = screen.findViewById<ExpandableListView>(R.id.details_order_expandable_list)
        val row = list.expandableListAdapter.getChildView(0, 0, false, null, FrameLayout(screen))
        // Raising the first order item's count to one is what the redeem button's label counts.
        row.findViewById<View>(R.id.ticket_order_item_plus).performClick()
        assertEquals("Redeem(1)", screen.text(R.id.redeem_items_button))
        click(screen, R.id.redeem_items_button)
        val ticket = service.getTicket("T1009")!!
        // Redeeming records a scan with result 8, and the item then reads 0/1.
        assertEquals(8, ticket.scans.last().result)
        assertEquals(1, ticket.redeemable)
        val after = list.expandableListAdapter.getChildView(0, 0, false, null, FrameLayout(screen))
        assertEquals("0/1", after.findViewById<android.widget.TextView>(R.id.ticket_order_item_info).text.toString())
        click(screen, R.id.details_reset)
        // Confirming the reset records a further scan, result 6.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE)
        assertEquals(6, service.getTicket("T1009")!!.lastScan.result)
    }

    @Test
    fun editOrderPageSavesAndDownloadsTheChange() {
        // Committed before the screen opens, so the reset dialog's negative button leads to the
        // edit-order page.
        app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit().putBoolean("isEditOrderEnabled", true).commit()
        val screen = details("T1001")
        click(screen, R.id.details_reset)
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE)
        val editIntent = nextStarted(screen)!!
        val edit = Robolectric.buildActivity(EditOrderActivity::class.java, editIntent).setup().get()
        val web = shadowOf(edit.findViewById<WebView>(R.id.edit_web_view))
        val url = web.lastLoadedUrl
        assertTrue(url, url.endsWith("manage/edit-order/T1001"))
        // The page gets the key as a string.
        val page = WebView(edit).also { web.webViewClient.onPageFinished(it, url) }
        assertEquals("window.init(\"${TestSupport.PRIMARY_KEY}\");", shadowOf(page).lastEvaluatedJavascript)
        // What the page's save does before it calls EditRegistrantInterface.success().
        serverCall("manage/edit-order/T1001", "{\"name\":\"Ann Bell\"}")
        edit.EditOrderInterface().success()
        waitFor { edit.isFinishing }
        // Handing the finished activity's result back makes the detail screen reload and show the
        // saved name.
        shadowOf(screen).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Ann Bell", screen.text(R.id.ticket_detail_name))
    }

    @Test
    fun searchByNameAndBarcodeOpensTicket() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val query = search.findViewById<SearchView>(R.id.search_view)
        val results = search.findViewById<ListView>(R.id.search_results_list)
        // setQuery without submitting updates the list as if typed; "wu" matches three tickets.
        query.setQuery("wu", false)
        assertEquals(3, results.adapter.count)
        // The lower-case query still finds T1009, so barcode matching ignores case.
        query.setQuery("t1009", false)
        assertEquals(1, results.adapter.count)
        val row = results.adapter.getView(0, null, results)
        assertEquals("Ivy Park", row.findViewById<android.widget.TextView>(R.id.search_item_title).text.toString())
        row.findViewById<View>(R.id.search_item_button).performClick()
        assertEquals("T1009", nextStarted(search)!!.getStringExtra("barcode"))
    }
}
