/*
 * Uses the same header-plus-rows layout as the remaining-tickets list, but for scanned tickets.
 * Position 0 reports the scanned count against a total the caller supplies. Each later position p
 * shows ticket p-1 with its checkmark visible. A tap opens ScannedTicketActivity with scan_code 1.
 * The total always travels with the results, in the constructor and in addTickets, so the header
 * stays consistent with the data it was given.
 */
package com.ixviren.ticketspice.Classes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.ScannedTicketActivity

import io.realm.RealmResults

class AttendeesCheckedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private lateinit var mContext: Context
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    /**
     * Comes from the caller and is not derived from mTickets: 5 results with a total of 40 gives
     * "5 of 40 scanned".
     */
    private var mTotalCount: Int = 0
    private lateinit var mTickets: RealmResults<Ticket>

    constructor()

    constructor(context: Context, tickets: RealmResults<Ticket>, totalCount: Int) : this()
    {
        mContext = context
        mTickets = tickets
        mTotalCount = totalCount
    }

    /**
     * Replaces the results and the total together, without notifying the view, so the caller must
     * refresh it.
     */
    fun addTickets(tickets: RealmResults<Ticket>, totalCount: Int)
    {
        mTickets = tickets
        mTotalCount = totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val holder: RecyclerView.ViewHolder

        if (viewType == TYPE_HEADER)
        {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.header_attendees, parent, false)
            holder = VHAttendeesHeader(view)
        }
        else
        {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.attendees_item, parent, false)
            holder = VHAttendeesItem(view)
        }

        return holder
    }

    override fun getItemCount(): Int
    {
        // One more than the results, for the header at position 0.
        return mTickets.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is VHAttendeesHeader)
        {
            holder.checkedCount.text = "${mTickets.size} of $mTotalCount scanned"
        }
        else if (holder is VHAttendeesItem)
        {
            // Position 1 maps to ticket 0 because of the header; !! throws if Realm returns null
            // there.
            val ticket: Ticket = mTickets[position-1]!!

            holder.nameTV.text = ticket.name ?: ticket.billingName ?: ""
            holder.levelTV.text = ticket.label ?: ticket.level.label
            holder.infoTV.text = ticket.barcode
            // Set on every bind, so a recycled row always shows the checkmark.
            holder.checkmark.visibility = View.VISIBLE
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        if (position == 0)
        {
            return TYPE_HEADER
        }

        return TYPE_ITEM
    }

    inner class VHAttendeesHeader(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val checkedCount: TextView = itemView.findViewById(R.id.attendees_checked_count)
    }

    inner class VHAttendeesItem(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener
    {
        val nameTV: TextView = itemView.findViewById(R.id.attendees_item_name)
        val levelTV: TextView = itemView.findViewById(R.id.attendees_item_level)
        val infoTV: TextView = itemView.findViewById(R.id.attendees_item_info)
        val checkmark: ImageView = itemView.findViewById(R.id.attendees_item_checkmark)

        init
        {
            itemView.setOnClickListener(this)
        }

        // Subtracts one for the header to find the tapped ticket's index in mTickets.
        override fun onClick(option: View?)
        {
            // get the registrant barcode
            val barcode: String = mTickets[adapterPosition-1]!!.barcode

            openRegistrant(barcode)
        }

        private fun openRegistrant(barcode: String)
        {
            val intent: Intent = Intent(mContext, ScannedTicketActivity::class.java)
            intent.putExtra("barcode", barcode)
            // This sends 1, where AttendeesAdapter sends 0, so this extra tells the two lists
            // apart.
            intent.putExtra("scan_code", 1)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            mContext.startActivity(intent)
        }
    }
}
