/*
 * Builds the redeem screen for one ticket, identified by barcode. Fields listed under each title
 * become plain label/value rows, or counter rows when their quantity is above zero. Picked counts
 * live in mItemsToRedeem, keyed by field path, and are capped by what is left. What is left is
 * recomputed from the stored ticket's redeemed map on every bind and click. Each change hands the
 * map to the callback and calls notifyDataSetChanged so the counter text is redrawn.
 */
package Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Field
import com.ixviren.ticketspice.databinding.ExpandableHeaderBinding
import com.ixviren.ticketspice.databinding.TicketInfoItemBinding
import com.ixviren.ticketspice.databinding.TicketOrderItemBinding

import io.realm.RealmList

import java.util.HashMap

/**
 * Shows ticket or order fields as label/value rows. Fields with a quantity get plus/minus buttons
 * to pick how many to redeem, up to what is left; the picks (path -> count) go to the callback
 * after each change.
 */
class OrderExpandableListAdapter(
    private val context: Context,
    private val barcode: String,
    titles: List<String>,
    fields: HashMap<String, RealmList<Field>>,
    private val callback: CallbackInterface
) : TitledExpandableListAdapter<Field>(titles, fields) {

    /**
     * Only counts above zero are kept, because the minus button removes a path instead of storing
     * 0. The map passed on therefore lists only picked items.
     */
    private val mItemsToRedeem = HashMap<String, Int>()

    interface CallbackInterface {
        fun passItemsToRedeem(message: HashMap<String, Int>)
        fun startActivityForResult(openEditOrderActivity: Intent)
    }

    companion object {
        private const val INFO_TYPE = 0
        private const val ORDER_TYPE = 1
    }

    /**
     * A null or zero quantity makes the field informational. This test chooses both the child view
     * type and the layout in getChildView, so the two always agree.
     */
    private fun isRedeemable(field: Field): Boolean {
        return (field.quantity ?: 0) > 0
    }

    /**
     * The quantity minus what the ticket has already redeemed; redeemed keys use '-' for '.'.
     */
    private fun left(field: Field): Int {
        // The ticket is looked up on every call, so a redeem recorded since the last bind lowers
        // the limit. An unstored ticket counts as nothing redeemed. E.g. quantity 3 with redeemed
        // "order-items" = 1 for path "order.items" leaves 2.
        val ticket = TicketService.getInstance().getTicket(barcode)
        return field.quantity - (ticket?.redeemed?.get(field.path.replace(".", "-")) ?: 0)
    }

    /**
     * This must equal the number of distinct values getChildType returns (0 and 1), or a recycled
     * view of one layout could be offered for the other.
     */
    override fun getChildTypeCount(): Int {
        return 2
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return if (isRedeemable(getChild(groupPosition, childPosition))) ORDER_TYPE else INFO_TYPE
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) ExpandableHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        else ExpandableHeaderBinding.bind(convertView)
        binding.expandableHeaderTitle.text = getGroup(groupPosition)
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val field = getChild(groupPosition, childPosition)
        val inflater = LayoutInflater.from(context)
        if (!isRedeemable(field)) {
            val binding = if (convertView == null) TicketInfoItemBinding.inflate(inflater, parent, false)
            else TicketInfoItemBinding.bind(convertView)
            binding.ticketInfoItemTitle.text = field.label
            binding.ticketInfoItemValue.text = field.value
            return binding.root
        }

        val binding = if (convertView == null) TicketOrderItemBinding.inflate(inflater, parent, false)
        else TicketOrderItemBinding.bind(convertView)
        val path = field.path
        // This value is read only for the text. The click handlers re-read the map, because a tap
        // can come long after this bind.
        val count = mItemsToRedeem[path] ?: 0
        binding.ticketInfoItemTitle.text = field.label
        binding.ticketInfoItemSubtitle.text = field.value
        // Picked count over what is left to redeem, e.g. "1/2".
        binding.ticketOrderItemInfo.text = "$count/${left(field)}"
        // Listeners are replaced on each bind, so a recycled row's buttons act on the path of the
        // field it now shows.
        binding.ticketOrderItemPlus.setOnClickListener {
            val current = mItemsToRedeem[path] ?: 0
            // The limit is checked again at tap time. E.g. with 2 left and 2 picked, further taps
            // do nothing and no callback fires.
            if (current < left(field)) {
                mItemsToRedeem[path] = current + 1
                callback.passItemsToRedeem(mItemsToRedeem)
                notifyDataSetChanged()
            }
        }
        binding.ticketOrderItemMinus.setOnClickListener {
            val current = mItemsToRedeem[path] ?: 0
            if (current > 0) {
                // Removing the key at 1 keeps zero counts out of the map the callback receives.
                if (current == 1) mItemsToRedeem.remove(path) else mItemsToRedeem[path] = current - 1
                callback.passItemsToRedeem(mItemsToRedeem)
                notifyDataSetChanged()
            }
        }
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
