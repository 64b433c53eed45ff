/*
 * Shows a header row followed by one row per LinkedItem ticket and collects the barcodes of picked
 * tickets in mGroupToCheckIn. Position 0 is the header and position n shows mTickets[n-1], so the
 * row count is the ticket count plus one. Tapping a ticket row toggles its checked flag unless the
 * ticket is already checked in, while tapping the header calls setSelectedAll, which checks or
 * clears every ticket and rebinds all rows. After each change the barcode list is passed to
 * CallbackInterface.passGroupToCheckIn.
 */
package com.ixviren.ticketspice.Classes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R

class LinkedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private lateinit var mTickets: ArrayList<LinkedItem>
    private lateinit var callbackInterface: CallbackInterface
    /**
     * The same list instance goes to passGroupToCheckIn each time, so the receiver keeps seeing
     * later additions and removals.
     */
    var mGroupToCheckIn : ArrayList<String > = ArrayList<String>()
    /**
     * Flipped only by setSelectedAll; it decides which image the header shows when bound.
     */
    private var mIsSelectedAll = false
    private val TYPE_ITEM: Int = 1
    private var TYPE_HEADER: Int = 0
    private lateinit var mContext: Context

    interface CallbackInterface {
        fun passGroupToCheckIn(message: ArrayList<String>)
    }

    /**
     * Leaves mTickets, mContext and callbackInterface unset, so any later read of them throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    constructor(context: Context, tickets: ArrayList<LinkedItem>, inter: CallbackInterface){
        mContext = context
        mTickets = tickets
        callbackInterface = inter
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER){
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.linked_item_title,parent,false)
            return VHLinkedHeader(view)
        }else{
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.linked_item,parent,false)
            return VHLinkedItem(view)
        }
    }

    /**
     * One extra row for the header: with 3 tickets there are 4 rows, and the tickets sit at
     * positions 1 to 3.
     */
    override fun getItemCount(): Int = (mTickets.size + 1)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHLinkedHeader) {
            holder.checkmark.setImageResource(if (mIsSelectedAll) R.mipmap.new_radio_checked else R.mipmap.new_radio)
        }
        if (holder is VHLinkedItem) {
            // Subtracting one skips the header, so position 1 shows mTickets[0] and position
            // mTickets.size shows the last ticket.
            val item = mTickets[position-1]
            holder.nameTV.text = item.name
            holder.levelTV.text = item.level
            holder.barcodeTV.text = item.barcode
           holder.checkmark.visibility = View.VISIBLE
            // The last ticket row hides its divider; the others show it.
            if (position == mTickets.size) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
            // The image follows item.checked, so a recycled holder shows the ticket's current
            // state and not that of the row it showed before.
            if(item.checked){
                holder.checkmark.setImageResource(R.mipmap.new_radio_checked)
            }else{
                holder.checkmark.setImageResource(R.mipmap.new_radio)

            }
        }
    }

    inner class VHLinkedItem (itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameTV: TextView = itemView.findViewById(R.id.linked_item_title)
        val levelTV: TextView = itemView.findViewById(R.id.linked_item_level)
        val barcodeTV: TextView = itemView.findViewById(R.id.linked_item_barcode)
        val checkmark: ImageView = itemView.findViewById(R.id.linked_item_radio)
        var divider: RelativeLayout = itemView.findViewById(R.id.linked_item_divider)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(option: View?) {
            // Same header offset as in onBindViewHolder: adapterPosition 1 maps to mTickets[0].
            val mItem: LinkedItem = mTickets[this.adapterPosition-1]
            // Taps on a checked-in ticket change nothing and do not call the callback.
            if(!mItem.checkedIn) {
                mItem.checked = !mItem.checked
                if (mItem.checked) {
                    checkmark.setImageResource(R.mipmap.new_radio_checked)
                    mGroupToCheckIn.add(mItem.barcode)
                } else {
                    checkmark.setImageResource(R.mipmap.new_radio)
                    mGroupToCheckIn.remove(mItem.barcode)
                }

                callbackInterface.passGroupToCheckIn(mGroupToCheckIn)
            }

        }
    }

    inner class VHLinkedHeader (itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val checkmark: ImageView = itemView.findViewById(R.id.linked_title_radio)
        /**
         * Follows the adapter's mIsSelectedAll, which each header click flips, so a new header
         * holder starts from the current selection.
         */
        var selectedAll = false
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * selectedAll is set to the opposite of mIsSelectedAll before setSelectedAll flips it, so
         * the image shown here matches the flag's new value. For example, with mIsSelectedAll
         * false the header shows checked and setSelectedAll then sets the flag to true.
         */
        override fun onClick(v: View?) {
            selectedAll = !mIsSelectedAll
            if (selectedAll) {
                checkmark.setImageResource(R.mipmap.new_radio_checked)
            }else{
                checkmark.setImageResource((R.mipmap.new_radio))
            }
            setSelectedAll()


        }

    }

    /**
     * When selecting, tickets that are already checked are skipped so their barcodes are not added
     * twice. Every other ticket is marked checked, but its barcode is added only if it is not
     * checked in. When clearing, only tickets that are not checked in are unchecked and removed.
     * So a checked-in ticket that select-all marked stays checked after the clear.
     */
    fun setSelectedAll(){
            mIsSelectedAll = !mIsSelectedAll;
            if(mIsSelectedAll){
                for (item in mTickets){
                    if(item.checked){
                        continue
                    }
                    item.checked = true
                    if(!item.checkedIn){
                        mGroupToCheckIn.add(item.barcode)
                    }
                }
            }else{
                for (item in mTickets){
                    if(!item.checkedIn) {
                        item.checked = false
                        mGroupToCheckIn.remove(item.barcode)
                    }
                }
            }
        callbackInterface.passGroupToCheckIn(mGroupToCheckIn)
        // Rebinds the header and every ticket row, so all images follow the new checked flags.
        notifyDataSetChanged()
        }
}
