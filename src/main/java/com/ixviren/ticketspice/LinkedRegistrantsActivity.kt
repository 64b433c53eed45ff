/*
 * Lists every ticket linked to one order number and lets the user check several of them in at
 * once. onCreate loads the linked tickets from the ticket service, turns each one into a
 * LinkedItem for LinkedAdapter and registers this activity as the adapter's callback. The adapter
 * reports the selected barcodes through passGroupToCheckIn, which sets the check-in button's look
 * and enabled state. groupCheckin checks in every selected barcode, clears the selection and shows
 * a success dialog that closes the screen.
 */
package com.ixviren.ticketspice

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.Classes.LinkedAdapter
import com.ixviren.ticketspice.Classes.LinkedItem
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityLinkedTicketsBinding

class LinkedRegistrantsActivity : AppCompatActivity(), LinkedAdapter.CallbackInterface {

    private lateinit var binding: ActivityLinkedTicketsBinding
    private lateinit var mTicketService: TicketService
    /**
     * Null only if the service returns null; onCreate treats null and empty alike and builds no
     * items.
     */
    private var mLinkedTickets: ArrayList<Ticket>? = null
    private lateinit var mLinkedView: RecyclerView
    private lateinit var mOrderNumber: String
    /**
     * Barcodes selected in the list; passGroupToCheckIn replaces the whole list, and its size sets
     * the button label.
     */
    private var mGroupToCheckIn: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedTicketsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTicketService = TicketService.getInstance()

        // GET ORDER INFO
        mOrderNumber = intent.getStringExtra("orderNumber")?:""
        mLinkedTickets = mTicketService.getLinkedTickets(mOrderNumber)

        val linkedItems = ArrayList<LinkedItem>()
        if((mLinkedTickets?.size ?: 0) > 0) {
            for (ticket in mLinkedTickets!!) {
                // A ticket counts as scanned when its next scan would report alreadyScanned; the
                // same flag fills two LinkedItem fields.
                val scanned: Boolean = Utils.TicketScanResult.fromInt(ticket.nextScanResult) == Utils.TicketScanResult.alreadyScanned

                val levelLabel: String = ticket.level.label
                // Falls back to the billing name when the ticket has no attendee name.
                val name: String = ticket.name?:ticket.billingName
                linkedItems.add(LinkedItem(scanned, name, ticket.barcode, levelLabel, scanned))
            }
        }

        val adapter = LinkedAdapter(this, linkedItems, this)
        binding.linkedResultList.layoutManager = LinearLayoutManager(this)

        binding.linkedResultList.adapter = adapter

        binding.linkedToolbar.linkedBackIcon.setOnClickListener {
            onBackPressed()
        }

        // The selection is still empty here, so the button starts disabled.
        updateCheckInButton()
    }

    private fun updateCheckInButton() {
        if (mGroupToCheckIn.size == 0) {
            binding.groupCheckinButton.background = getDrawable(R.drawable.rounded_corners)
            binding.groupCheckinButton.setText(R.string.check_in)
            binding.groupCheckinButton.setTextColor(Color.BLACK)
            binding.groupCheckinButton.isEnabled = false
        } else {
            binding.groupCheckinButton.background = getDrawable(R.drawable.rounded_corners_green)
            // For example, three selected barcodes show CHECK-IN (3).
            binding.groupCheckinButton.text = "CHECK-IN (" + mGroupToCheckIn.size + ")"
            binding.groupCheckinButton.setTextColor(Color.WHITE)
            binding.groupCheckinButton.isEnabled = true
        }
    }

    override fun passGroupToCheckIn(group: ArrayList<String>) {
        mGroupToCheckIn = group
        updateCheckInButton()
    }

    fun groupCheckin(view: View) {
        if (mGroupToCheckIn.size > 0) {
            for( barcode in mGroupToCheckIn) {
                val ticket = mTicketService.getTicket(barcode)
                // Each check-in passes true as the second argument to TicketService.checkin.
                mTicketService.checkin(ticket!!, true)

            }
            // The selection and button are reset before the dialog appears, so a repeated call
            // finds an empty list and does nothing.
            mGroupToCheckIn = ArrayList()
            updateCheckInButton();
            val alert = AlertDialog.Builder(this)
            // The dialog cannot be cancelled; the only way out is Ok, which finishes the activity.
            alert.setCancelable(false)
            alert.setTitle("Success!")
            alert.setMessage("Group is successfully checked in")
            alert.setPositiveButton("Ok",
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int -> this.finish()

                    })
            alert.show()
        }
    }
}
