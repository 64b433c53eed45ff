/*
 * Shows one ticket, looked up in the TicketService by the barcode passed in the launching Intent.
 * It fills a header with the name, level, date and a QR image, and three collapsible lists: scan
 * history, ticket fields and order fields. onCreate loads the ticket, picks which list starts open
 * and draws every section. It also registers a launcher that reloads the ticket and redraws all
 * sections when the edit screen returns. Picks made in the field lists arrive through
 * passItemsToRedeem, drive the Redeem button and are sent to the service by redeem. The expand
 * flags live in fields, so a redraw keeps each list open or closed as it was.
 */
package com.ixviren.ticketspice

import Adapters.HistoryExpandableListAdapter
import Adapters.OrderExpandableListAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Field
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityScannedTicketInfoBinding
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale

/**
 * The class implements the list adapters' callback interface, so each OrderExpandableListAdapter
 * it creates can report picked items back to it.
 */
class ScannedTicketDetailActivity : BaseDBActivity(), OrderExpandableListAdapter.CallbackInterface {
    private lateinit var binding : ActivityScannedTicketInfoBinding

    /**
     * The key for every ticket lookup. It is read once from the Intent and reused to reload after
     * editing and to draw the QR code.
     */
    private var mBarcode = ""
    private lateinit var mTicket: Ticket
    private lateinit var mTicketScans: ArrayList<Scan>
    /**
     * Replaced wholesale by passItemsToRedeem. Its values are summed for the button label and the
     * whole map is handed to redeemOrder.
     */
    private var mItemsToRedeem = HashMap<String, Int>()
    /**
     * Overwritten on each call to getQrCodeBitmap, so it holds the most recent image.
     */
    private var bmpQRCode: Bitmap? = null
    /**
     * The three flags are set by the group expand and collapse listeners, and by onCreate's
     * initial choice. Each set method reads its flag to reopen or close its list after rebuilding
     * the adapter.
     */
    private var historyExpanded = false
    private var orderExpanded = false
    private var infoExpanded = false

    var historyExpandableListAdapter: HistoryExpandableListAdapter? = null
    var orderExpandableListAdapter: OrderExpandableListAdapter? = null
    var infoExpandableListAdapter: OrderExpandableListAdapter? = null
    var historyExpandableListTitle: List<String>? = null
    var historyExpandableListDetail: HashMap<String, ArrayList<Scan>>? = null
    var orderExpandableListTitle: List<String>? = null
    var orderExpandableListDetail: HashMap<String, RealmList<Field>>? = null
    var infoExpandableListTitle: List<String>? = null
    var infoExpandableListDetail: HashMap<String, RealmList<Field>>? = null
    /**
     * Registered in onCreate and launched by the Edit button in the dots dialog.
     */
    lateinit var editActivityResultLauncher : ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannedTicketInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mBarcode = intent.getStringExtra("barcode") ?: ""
        mTicketService = TicketService.getInstance()
        // The !! throws if the service returns null for this barcode.
        mTicket = mTicketService.getTicket(mBarcode)!!

        // With the "order" extra, the order list opens when the ticket has at least one order
        // field; otherwise the info list opens. Without the extra, all lists start collapsed.
        if (intent.getBooleanExtra("order", false)) {
            if (mTicket.orderFields != null) {
                if (mTicket.orderFields!!.size > 0) {
                    orderExpanded = true
                }
                else {
                    infoExpanded = true
                }
            }
            else {
                infoExpanded = true
            }
        }

        // Scans are copied into a plain list here and again each time the history is redrawn; the
        // history adapter reads this copy.
        mTicketScans = ArrayList()
        mTicketScans.addAll(mTicket.scans)

        // Stays hidden until a callback delivers a non-empty map to updateRedeem.
        binding.redeemItemsButton.visibility = View.GONE
        // Only a ticket whose type is exactly "raffle" shows its raffle number.
        if (mTicket.type == "raffle") {
            binding.ticketDetailRaffleGroup.visibility =  View.VISIBLE
            binding.ticketDetailRaffle.text = mTicket.raffleNumber.toString()
        }
        else {
            binding.ticketDetailRaffleGroup.visibility =  View.GONE
        }

        setMainInfo()
        setHistoryData()
        setTicketInfo()
        setOrderInfo()

        // The callback reloads the ticket by barcode and redraws every section, so edits made in
        // the launched screen show here.
        editActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The expand flags are not reset here, so each list reopens or stays closed as the
            // user left it.
            mTicket = mTicketService.getTicket(mBarcode)!!

            setMainInfo()
            setHistoryData()
            setTicketInfo()
            setOrderInfo()
        }
    }

    fun back(view: View) {
        onBackPressed()
    }

    private fun setMainInfo() {
        // Falls back to the billing name when the ticket has no name. Likewise, the level's label
        // is used when the ticket has no label.
        binding.ticketDetailName.text = mTicket.name ?: mTicket.billingName
        binding.ticketDetailLevel.text = mTicket.label ?: mTicket.level.label

        if (mTicket.date != null) {
            val timeslot = mTicket.timeslot
            var date = SimpleDateFormat("MMM d y", Locale.US).format(mTicket.date)
            if (timeslot != null) {
                // The timeslot value is read as 24-hour "HH:mm" and printed as 12-hour with AM/PM,
                // so "14:30" is appended as " at 02:30 PM".
                val d = SimpleDateFormat("HH:mm", Locale.US).parse(timeslot.value)
                date += " at " + SimpleDateFormat("hh:mm a", Locale.US).format(d)
            }
            binding.ticketDetailDate.text = date
        }
        else {
            // With no date, the divider under it is hidden as well.
            binding.ticketDetailDate.visibility =  View.GONE
            binding.ticketDetailDivider1.visibility =  View.GONE
        }

        binding.ticketDetailBarcode.text = mBarcode
        // One bitmap serves both the small image and the expanded overlay.
        val qrCode: Bitmap = getQrCodeBitmap(mBarcode)
        binding.ticketDetailBarcodeImage.setImageBitmap(qrCode)
        binding.ticketDetailExpandedBarcode.setImageBitmap(qrCode)
    }

    /**
     * Encodes the text as a 200 by 200 pixel QR code, keeps it in bmpQRCode and returns it.
     */
    private fun getQrCodeBitmap(ocrTextValue: String): Bitmap {
        val size = 200
        bmpQRCode = BarcodeEncoder().encodeBitmap(ocrTextValue, BarcodeFormat.QR_CODE, size, size)

        return bmpQRCode!!
    }

    /**
     * Shows the overlay holding the large QR image; closeQR hides it again.
     */
    fun expandQR(view: View) {
        binding.ticketDetailBarcodeView.visibility = View.VISIBLE
    }

    fun closeQR(view: View) {
        binding.ticketDetailBarcodeView.visibility = View.GONE
    }

    /**
     * Refills the scan copy from the ticket before each redraw, so new scans appear. A ticket with
     * no scans hides the whole history section.
     */
    private fun setHistoryData() {
        mTicketScans.clear()
        mTicketScans.addAll(mTicket.scans)
        if (mTicketScans.size == 0) {
            binding.ticketDetailsGroup.detailsHistoryView.visibility = View.GONE
            return
        }

        // history expandable List view setup
        binding.ticketDetailsGroup.detailsHistoryExpandableList.layoutParams.height = (((mTicketScans.size * 50) + 50) * resources.displayMetrics.density + 0.5f).toInt()

        binding.ticketDetailsGroup.detailsHistoryExpandableList.setOnGroupExpandListener {
            // Each scan gets 50 dp, plus 50 dp for the header, converted to pixels; adding 0.5
            // before truncation rounds. For 3 scans at density 2.0: (150 + 50) × 2.0 + 0.5 =
            // 400.5, which gives 400 px.
            val height = (((mTicketScans.size * 50) + 50) * resources.displayMetrics.density + 0.5f).toInt()
            historyExpanded = true
            binding.ticketDetailsGroup.detailsHistoryExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsHistoryExpandableList.setOnGroupCollapseListener {
            // A collapsed list shrinks to 70 dp, the header only: 140 px at density 2.0.
            val height = (70 * resources.displayMetrics.density + 0.5f).toInt()
            historyExpanded = false
            binding.ticketDetailsGroup.detailsHistoryExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsHistoryExpandableList.setOnChildClickListener { _, _, _, _, _ ->
            false // child clicks are left unhandled
        }

        historyExpandableListDetail = HashMap()
        // A single group titled "Scans History" holds the scan list, so group index 0 is always
        // that group.
        historyExpandableListDetail!!["Scans History"] = mTicketScans
        historyExpandableListTitle = ArrayList(historyExpandableListDetail!!.keys)
        // The adapter is handed the same ArrayList object as mTicketScans.
        historyExpandableListAdapter = HistoryExpandableListAdapter(this, mTicketService, (historyExpandableListTitle as ArrayList<String>), historyExpandableListDetail!!)
        binding.ticketDetailsGroup.detailsHistoryExpandableList.setAdapter(historyExpandableListAdapter)

        // expandGroup fires the expand listener above, which also resizes the list to match.
        if (historyExpanded) {
            binding.ticketDetailsGroup.detailsHistoryExpandableList.expandGroup(0)
        }
        else {
            binding.ticketDetailsGroup.detailsHistoryExpandableList.collapseGroup(0)
        }
        (historyExpandableListAdapter as HistoryExpandableListAdapter).notifyDataSetChanged()
    }

    /**
     * Same layout as the history list, but with 70 dp per field row. A ticket without fields hides
     * the info section.
     */
    private fun setTicketInfo() {
        val fields: RealmList<Field> = mTicket.fields
        if (fields.size == 0) {
            binding.ticketDetailsGroup.detailsInfoView.visibility = View.GONE
            return
        }

        // info expandable List view setup
        val size = fields.size

        binding.ticketDetailsGroup.detailsInfoExpandableList.layoutParams.height = (((size * 70) + 70) * resources.displayMetrics.density + 0.5f).toInt()

        binding.ticketDetailsGroup.detailsInfoExpandableList.setOnGroupExpandListener {
            // For 2 fields at density 1.5: (140 + 70) × 1.5 + 0.5 = 315.5, which gives 315 px.
            val height = (((fields.size * 70) + 70) * resources.displayMetrics.density + 0.5f).toInt()
            infoExpanded = true
            binding.ticketDetailsGroup.detailsInfoExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsInfoExpandableList.setOnGroupCollapseListener {
            val height = (70 * resources.displayMetrics.density + 0.5f).toInt()
            infoExpanded = false
            binding.ticketDetailsGroup.detailsInfoExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsInfoExpandableList.setOnChildClickListener { _, _, _, _, _ ->
            false // child clicks are left unhandled
        }

        infoExpandableListDetail = HashMap()
        infoExpandableListDetail!!["Ticket Info"] = fields
        infoExpandableListTitle = ArrayList(infoExpandableListDetail!!.keys)
        // The activity passes itself as the callback, so picks in this list reach
        // passItemsToRedeem.
        infoExpandableListAdapter = OrderExpandableListAdapter(this, mBarcode, infoExpandableListTitle!!, infoExpandableListDetail!!, this)
        binding.ticketDetailsGroup.detailsInfoExpandableList.setAdapter(infoExpandableListAdapter)

        if (infoExpanded) {
            binding.ticketDetailsGroup.detailsInfoExpandableList.expandGroup(0)
        }
        else {
            binding.ticketDetailsGroup.detailsInfoExpandableList.collapseGroup(0)
        }
        (infoExpandableListAdapter as OrderExpandableListAdapter).notifyDataSetChanged()
    }

    private fun setOrderInfo() {
        // Order fields use 50 dp rows like the history list. A ticket with no order fields hides
        // the order section.
        val fields: RealmList<Field> = mTicket.orderFields
        if (fields.size == 0) {
            binding.ticketDetailsGroup.detailsOrderView.visibility = View.GONE
            return
        }

        // order expandable List view setup
        val size = fields.size

        binding.ticketDetailsGroup.detailsOrderExpandableList.layoutParams.height = (((size * 50) + 50) * resources.displayMetrics.density + 0.5f).toInt()

        binding.ticketDetailsGroup.detailsOrderExpandableList.setOnGroupExpandListener {
            val height = (((fields.size * 50) + 50) * resources.displayMetrics.density + 0.5f).toInt()
            orderExpanded = true
            binding.ticketDetailsGroup.detailsOrderExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsOrderExpandableList.setOnGroupCollapseListener {
            val height = (70 * resources.displayMetrics.density + 0.5f).toInt()
            orderExpanded = false
            binding.ticketDetailsGroup.detailsOrderExpandableList.layoutParams.height = height
        }

        binding.ticketDetailsGroup.detailsOrderExpandableList.setOnChildClickListener { _, _, _, _, _ ->
            false // child clicks are left unhandled
        }

        orderExpandableListDetail = HashMap()
        orderExpandableListDetail!!["Order Info"] = fields
        orderExpandableListTitle = ArrayList(orderExpandableListDetail!!.keys)
        // The same adapter class as the info list, with one group titled "Order Info" and the
        // activity as the callback.
        orderExpandableListAdapter = OrderExpandableListAdapter(this, mBarcode,
                orderExpandableListTitle!!, orderExpandableListDetail!!,  this)
        binding.ticketDetailsGroup.detailsOrderExpandableList.setAdapter(orderExpandableListAdapter)

        if (orderExpanded) {
            binding.ticketDetailsGroup.detailsOrderExpandableList.expandGroup(0)
        }
        else {
            binding.ticketDetailsGroup.detailsOrderExpandableList.collapseGroup(0)
        }
        (orderExpandableListAdapter as OrderExpandableListAdapter).notifyDataSetChanged()
    }

    private fun updateRedeem() {
        // An empty map both hides and disables the button, so redeem cannot be triggered with
        // nothing picked.
        if (mItemsToRedeem.size == 0) {
            binding.redeemItemsButton.visibility = View.GONE
            binding.redeemItemsButton.isEnabled = false
        }
        else {
            var total = 0
            // Adds up the counts across all keys: picks of 2 and 1 give the label "Redeem(3)".
            for (count in mItemsToRedeem.values) {
                total += count
            }
            binding.redeemItemsButton.text = ("Redeem($total)")
            binding.redeemItemsButton.visibility = View.VISIBLE
            binding.redeemItemsButton.isEnabled = true
        }
    }

    override fun passItemsToRedeem(message: HashMap<String, Int>) {
        // The adapter's map is kept by reference rather than copied.
        mItemsToRedeem = message
        updateRedeem()
    }

    override fun startActivityForResult(openEditOrderActivity: Intent) {
    }

    fun redeem(view: View)  {
        // Sends the ticket and every picked count to the service in one call.
        mTicketService.redeemOrder(mTicket, mItemsToRedeem)

        // The map is the list adapter's own selection: clearing it clears the rows' picks too.
        mItemsToRedeem.clear()
        updateRedeem()
        // The history is rebuilt from the ticket after the call. Both field adapters are then
        // notified so their rows redraw with the cleared picks.
        setHistoryData()
        orderExpandableListAdapter?.notifyDataSetChanged()
        infoExpandableListAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the options dialog with Reset Scans and Cancel. Edit is added only when the
     * "isEditOrderEnabled" preference is true.
     */
    fun dots(view: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(null)
        builder.setMessage(null)

        // Resetting changes the ticket through the service; the history is redrawn afterwards.
        builder.setPositiveButton("Reset Scans") { _: DialogInterface, _: Int ->
            mTicketService.reset(mTicket)
            setHistoryData()
        }

        // The preferences come from the context Realm holds; the !! throws if Realm has none.
        val sp = Realm.getApplicationContext()!!.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        if (sp.getBoolean("isEditOrderEnabled", false)) {
            builder.setNegativeButton("Edit") { _: DialogInterface, _: Int ->
                val extras = Bundle()
                extras.putString("barcode", mBarcode)

                val i = Intent(builder.context, EditOrderActivity::class.java)
                i.putExtras(extras)
                // Going through the launcher is what lets onCreate's callback reload and redraw
                // the ticket when the edit screen returns.
                editActivityResultLauncher.launch(i)
            }
        }

        // Cancel only closes the dialog and changes nothing.
        builder.setNeutralButton("Cancel") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }

        builder.show() // Let's show the alertDialog
    }
}
