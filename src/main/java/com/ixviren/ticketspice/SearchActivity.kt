/*
 * Runs a Realm query over the stored tickets each time the search text is changed or submitted. It
 * keeps the matches in mResults and has the list adapter redraw from them. Each row shows the
 * ticket's name (or billing name if it has none), its level and barcode, and a checked-in icon. A
 * row's button starts ScannedTicketActivity with the barcode in the "barcode" extra.
 */
package com.ixviren.ticketspice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SearchView
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivitySearchBinding
import com.ixviren.ticketspice.databinding.SearchItemBinding
import io.realm.Case

/**
 * Searches the stored tickets by name or barcode as the query text changes; a result opens the
 * ticket screen.
 */
class SearchActivity : BaseDBActivity() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Starts empty, so the adapter reports zero rows before the first query; search() replaces the
     * whole list rather than changing it.
     */
    private var mResults: List<Ticket> = ArrayList()

    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = mResults.size
        override fun getItem(position: Int): Any = mResults[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is bound again instead of being inflated anew.
            val item = if (convertView == null) SearchItemBinding.inflate(layoutInflater, parent, false) else SearchItemBinding.bind(convertView)
            val ticket = mResults[position]
            item.searchItemTitle.text = ticket.name ?: ticket.billingName
            item.searchItemLevel.text = ticket.level?.label
            item.searchItemBarcode.text = ticket.barcode
            // Checked in as on the attendees screens: the next scan would be "already scanned".
            item.searchItemCheckedIcon.visibility = if (ticket.nextScanResult == Utils.TicketScanResult.alreadyScanned.value) View.VISIBLE else View.GONE
            item.searchItemButton.setOnClickListener { openTicket(ticket.barcode) }
            return item.root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The overlay is hidden from the start, because findAll runs the query synchronously here.
        binding.loadingOverlay.visibility = View.GONE
        binding.searchResultsList.adapter = adapter
        binding.searchToolbar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                search(newText)
                return true
            }
        })
    }

    private fun search(q: String) {
        // An empty query clears the rows without querying. Otherwise a ticket matches when its
        // name or barcode contains the text, ignoring case; for example, "ab" matches barcode
        // "XAB12". mRealm must be non-null here, or the !! throws.
        mResults = if (q.isEmpty()) ArrayList() else mRealm!!.where(Ticket::class.java)
            .beginGroup().contains("name", q, Case.INSENSITIVE)
            .or().contains("barcode", q, Case.INSENSITIVE).endGroup()
            .findAll()
        // Without this call, the ListView keeps its old count and rows.
        adapter.notifyDataSetChanged()
    }

    private fun openTicket(barcode: String) {
        val intent = Intent(this, ScannedTicketActivity::class.java)
        intent.putExtra("barcode", barcode)
        startActivity(intent)
    }
}
