/*
 * Lists the timeslots that TicketService.getTimeslots returns for a null argument in a vertical
 * RecyclerView, separated by divider lines, inside the simple settings layout.
 */
package com.ixviren.ticketspice

import Adapters.TimeslotsAdapter
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Timeslot
import com.ixviren.ticketspice.databinding.ActivitySettingsSimpleBinding

class TimeslotsActivity : BaseDBActivity() {
    private lateinit var binding: ActivitySettingsSimpleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, because window features must be requested before content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ActivitySettingsSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigns the mTicketService field inherited from BaseDBActivity.
        mTicketService = TicketService.getInstance()

        val timeslotArray: ArrayList<Timeslot> = ArrayList<Timeslot>()
        // The results are copied into an ArrayList, the list type handed to TimeslotsAdapter.
        timeslotArray.addAll(mTicketService.getTimeslots(null))
        
        binding.simpleTimeslots.timeslotsView.layoutManager = LinearLayoutManager(this)
        val adapter = TimeslotsAdapter(this, timeslotArray, mTicketService)
        binding.simpleTimeslots.timeslotsView.adapter = adapter
        // The vertical dividers use the RecyclerView's own context.
        binding.simpleTimeslots.timeslotsView.addItemDecoration(DividerItemDecoration(binding.simpleTimeslots.timeslotsView.context, DividerItemDecoration.VERTICAL))
    }
}
