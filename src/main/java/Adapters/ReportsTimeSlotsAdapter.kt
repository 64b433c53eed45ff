/*
 * Lists time slots under a leading "all time slots" header row and passes taps on either kind of
 * row to an OnTimeSlotSelectionListener. Position 0 is the header, and each later position shows
 * the slotList entry one index lower. getItemCount, getItem and getItemViewType must therefore
 * keep the same one-row offset. Both kinds of row write to the tv_date text view: slot rows
 * inflate item_reports and the header inflates reports_header.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Timeslot

import java.util.ArrayList

class ReportsTimeSlotsAdapter(
    private val context: Context,
    private val slotList: ArrayList<Timeslot>,
    private val listener: OnTimeSlotSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HEADER_TYPE = 0
        private const val REGULAR_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == REGULAR_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_reports, parent, false)
            ReportsTimeSlotsViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.reports_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the header, so an empty slotList still shows the header.
        return slotList.size + 1
    }

    fun getItem(position: Int): Timeslot {
        // Turns an adapter position into a list index, so position 3 reads slotList[2]; position 0
        // would throw.
        return slotList[position - 1]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader()
            is ReportsTimeSlotsViewHolder -> holder.bindTimeSlots(position)
        }

    }

    inner class ReportsTimeSlotsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindTimeSlots(position: Int) {
            val item = getItem(position)

            view.findViewById<TextView>(R.id.tv_date).text = item.value

            // The listener receives the Timeslot object bound here, not its position.
            view.setOnClickListener { listener.onTimeSlotSelected(item) }
        }

    }

    inner class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindHeader() {
            // ReportsAdapter uses this same reports_header layout, but only this adapter sets the
            // header label.
            view.findViewById<TextView>(R.id.tv_date).text = context.getString(R.string.all_time_slots)
            view.setOnClickListener {
                listener.onAllTimeSlotsSelected()
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER_TYPE else REGULAR_TYPE
    }

    interface OnTimeSlotSelectionListener {
        fun onTimeSlotSelected(timeslot: Timeslot)
        fun onAllTimeSlotsSelected()
    }
}
