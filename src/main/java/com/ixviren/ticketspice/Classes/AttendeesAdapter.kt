/*
 * Fills a RecyclerView with Realm tickets, plus one header row in front. Position 0 is the header,
 * which shows how many tickets remain. Every later position p shows ticket p-1, which is why
 * getItemCount adds one and the bind and click paths subtract one. Tapping a row opens
 * ScannedTicketActivity for that ticket's barcode with scan_code 0. addTickets swaps the backing
 * results without telling the view, so the caller has to start a refresh.
 */
package com.ixviren.ticketspice.Classes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.ScannedTicketActivity

import io.realm.RealmResults

class AttendeesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private lateinit var mContext: Context
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private lateinit var mTickets: RealmResults<Ticket>

    constructor()

    constructor(context: Context, tickets: RealmResults<Ticket>) : this()
    {
        mContext = context
        mTickets = tickets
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
        // The extra one is the header row, so an empty result still shows the header on its own.
        return mTickets.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is VHAttendeesHeader)
        {
            // The header counts every ticket in mTickets, so 12 results gives "12 remaining
            // tickets to scan".
            holder.checkedCount.text = "${mTickets.size} remaining tickets to scan"
        }
        else if (holder is VHAttendeesItem)
        {
            // Shifts past the header, so position 1 binds ticket 0; the !! throws if Realm returns
            // null at that index.
            val ticket: Ticket = mTickets[position-1]!!

            // The name falls back to billingName, then to empty text, so a ticket with neither
            // still binds.
            holder.nameTV.text = ticket.name ?: ticket.billingName ?: ""
            holder.levelTV.text = ticket.label ?: ticket.level.label
            holder.infoTV.text = ticket.barcode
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

    fun addTickets(tickets: RealmResults<Ticket>)
    {
        // Only replaces the results reference; the count and rows follow it at the next rebind.
        mTickets = tickets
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

        init
        {
            itemView.setOnClickListener(this)
        }

        // adapterPosition counts the header, so one is subtracted; header holders set no click
        // listener, so position 0 never reaches this.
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
            intent.putExtra("scan_code", 0)
            // NEW_TASK lets startActivity work when mContext is not an Activity, which would
            // otherwise throw.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            mContext.startActivity(intent)
        }
    }
}
