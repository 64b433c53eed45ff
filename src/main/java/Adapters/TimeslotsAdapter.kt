/*
 * Shows time slots as rows, each with a name and a check mark that is visible when the slot's on
 * flag is set. Tapping a row toggles that slot through TicketService. Each row holder finds its
 * views once at creation and registers itself as the row's click listener. After a toggle the
 * whole list is rebound.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Timeslot

import java.util.ArrayList

class TimeslotsAdapter(
    private val context: Context,
    private val mTimeslots: ArrayList<Timeslot>,
    private val mTicketService: TicketService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHTimeslot) {
            val VHitem = holder

            VHitem.name.text = mTimeslots[position].value
            // Both branches set visibility, so a recycled row never keeps the previous slot's
            // check mark.
            val timeslotCheck = mTimeslots[position].on
            if(timeslotCheck)
                VHitem.checkMark.visibility = View.VISIBLE
            else
                VHitem.checkMark.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // create a new view
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item, parent, false)
        return  VHTimeslot(view)
    }

    override fun getItemCount(): Int {
        return mTimeslots.size
    }


    inner class VHTimeslot(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val name: TextView = itemView.findViewById<View>(R.id.expandable_list_item) as TextView
        val checkMark = itemView.findViewById<View>(R.id.expandable_list_item_selected) as ImageView
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(option: View) {
            // adapterPosition is read at click time, so the current row is toggled even after
            // items move; it has none while the list is being refreshed.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return

            val timeslotItem = mTimeslots[position]
            // The slot is identified only by its value string, and null is passed as the second
            // argument.
            mTicketService.toggleTimeslot(timeslotItem.value, null)
            // Rebinding every row reads each slot's on flag again, so the check mark changes only
            // if toggleTimeslot updated these same Timeslot objects.
            notifyDataSetChanged()

        }

    }

}
