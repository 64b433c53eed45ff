/*
 * Renders a scan history as an expandable list. Titles from the base class become header rows, and
 * each scan under a title becomes a row with a result icon, a device name and a formatted time.
 * The device name comes from the scan itself, or from the TicketService lookup by device id when
 * the scan has none. Rows cannot be selected, so this adapter only displays.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.databinding.ExpandableHeaderBinding
import com.ixviren.ticketspice.databinding.ItemHistoryListBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * One group per title; each child is a scan shown with an icon for its result, the scanning
 * device's name and the scan time.
 */
class HistoryExpandableListAdapter(
    private val context: Context,
    private val ticketService: TicketService,
    titles: ArrayList<String>,
    scans: HashMap<String, ArrayList<Scan>>
) : TitledExpandableListAdapter<Scan>(titles, scans) {

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) ExpandableHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        else ExpandableHeaderBinding.bind(convertView)
        binding.expandableHeaderTitle.text = getGroup(groupPosition)
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // Rebinds a recycled row when one is passed; otherwise it inflates a new row without
        // attaching it to the parent.
        val binding = if (convertView == null) ItemHistoryListBinding.inflate(LayoutInflater.from(context), parent, false)
        else ItemHistoryListBinding.bind(convertView)
        val scan = getChild(groupPosition, childPosition)

        // Results other than valid (1), wrong gate (2), wrong date (3) and already scanned (4),
        // e.g. resets and redeems, get no icon.
        when (scan.result) {
            1 -> binding.expandableHistoryItemIcon.setImageResource(R.mipmap.valid_ticket_history)
            2 -> binding.expandableHistoryItemIcon.setImageResource(R.mipmap.wrong_gate_history)
            3 -> binding.expandableHistoryItemIcon.setImageResource(R.mipmap.wrong_date_history)
            4 -> binding.expandableHistoryItemIcon.setImageResource(R.mipmap.already_scanned_history)
            else -> binding.expandableHistoryItemIcon.setImageDrawable(null)
        }
        // The name stored on the scan wins. Only when it is null does the service resolve the
        // device id, trying the devices list, this device, then other scans, and finally the id
        // itself.
        binding.expandableHistoryItemName.text = scan.deviceName ?: ticketService.getDeviceName(scan.device)
        // The time is formatted in the default time zone with a US locale and a 12-hour clock,
        // e.g. a scan at 14:05 shows "at 02:05 PM". A null date writes an empty string, so a
        // recycled row keeps no stale time.
        binding.expandableHistoryItemDate.text =
            if (scan.date != null) SimpleDateFormat("MMM d y 'at' hh:mm a", Locale.US).format(scan.date) else ""
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
