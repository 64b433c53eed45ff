/*
 * Shows the attendee tickets stored in Realm whose next scan result is "already scanned" in a
 * RecyclerView, filtered by optional name text and an optional date and timeslot. A host builds it
 * through newInstance, which calls setInfo to store the Realm and starting search text.
 * onActivityCreated then runs the first query and creates the adapter. setSearchName and
 * setAttendeesDate later rebuild mTickets and mTotalCount and hand them to that same adapter. Each
 * query path removes cancelled tickets as its last filter, and the AttendeesActivity host is asked
 * to hide its overlay once the list is updated.
 */
package com.ixviren.ticketspice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixviren.ticketspice.Classes.AttendeesCheckedAdapter
import com.ixviren.ticketspice.Classes.TicketSpice
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.Realm.Ticket
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

class FragmentAttendeesChecked: Fragment() {
    private lateinit var mRealm: Realm
    private lateinit var mTickets: RealmResults<Ticket>
    /**
     * Count handed to the adapter next to the list. It is the number of distinct barcodes in the
     * whole Realm, or, in setAttendeesDate, on the chosen date (and timeslot), regardless of scan
     * result, search text or status.
     */
    private var mTotalCount: Int = 0
    /**
     * An empty string means no name filter; every query below branches on this value.
     */
    private var mSearchName: String = ""
    private var mSelectedDate: String = "All Dates"
    private var mSelectedTime: String = "All Times"

    private lateinit var mContext: Context
    private lateinit var mAttendeesRV: RecyclerView
    private lateinit var mAttendeesCheckedAdapter: AttendeesCheckedAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attendees_checked, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view comes from onCreateView, so this cast relies on fragment_attendees_checked
        // holding attendees_checked as a RecyclerView.
        mAttendeesRV = view?.findViewById<View>(R.id.attendees_checked) as RecyclerView
        mContext = TicketSpice.get().applicationContext

        // mRealm is set through setInfo; a fragment recreated by the system that its host does
        // not set up again leaves the list unpopulated, and only the overlay is hidden.
        if (this::mRealm.isInitialized) {
            // With search text, a ticket matches if name or billingName contains it ignoring case:
            // "ann" matches "Joanne". Distinct on barcode keeps one row per barcode, sorted by
            // name.
            mTickets = if (mSearchName == "") {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            } else {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .and()
                    .beginGroup()
                    .contains("name", mSearchName, Case.INSENSITIVE)
                    .or()
                    .contains("billingName", mSearchName, Case.INSENSITIVE)
                    .endGroup()
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            }

            // Counted over every distinct barcode with no scan-result or status filter, so the
            // adapter may get a total of 40 while only 12 rows are listed.
            val totalCount = mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .findAll()
                .size

            // In case mTickets hasn't been initialized yet, fall back to a placeholder query.
            if (!this::mTickets.isInitialized) {
                mTickets = mRealm.where(Ticket::class.java)
                    .equalTo("barcode", "1")
                    .findAll()
            }

            if (this::mTickets.isInitialized) {
                // Exclude tickets with status 5
                mTickets = mTickets.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()

                mAttendeesRV.layoutManager = LinearLayoutManager( mContext)
                mAttendeesCheckedAdapter = AttendeesCheckedAdapter( mContext, mTickets, totalCount)
                mAttendeesRV.adapter = mAttendeesCheckedAdapter

                // Padding is in pixels; more than six rows gets the larger bottom padding, e.g. 7
                // tickets gives 400 and 6 gives 225.
                if (mTickets.size > 6) {
                    mAttendeesRV.setPadding(50, 25, 50, 400)
                } else {
                    mAttendeesRV.setPadding(50, 25, 50, 225)
                }
            }
        }

        (activity as AttendeesActivity).hideOverlay()
    }

    /**
     * The fragment only shows data if the Realm is supplied this way before its activity is
     * created; otherwise onActivityCreated skips the query.
     */
    fun newInstance(context: Context, realm: Realm, searchName: String): FragmentAttendeesChecked {
        val fragment = FragmentAttendeesChecked()
        fragment.setInfo(context,realm,searchName)
        return fragment
    }

    /**
     * Stores the Realm that every later query uses; setSearchName and setAttendeesDate read mRealm
     * without checking it, so this must run first.
     */
    internal fun setInfo(context: Context, realm: Realm, searchName: String) {
        mContext = TicketSpice.get().applicationContext
        mRealm = realm
        mSearchName = searchName
    }

    fun setSearchName(searchName: String) {
        // Rebuilds the list from the Realm with the new text only, so a date or timeslot picked
        // earlier in setAttendeesDate is dropped, and mTotalCount goes back to all distinct
        // barcodes.
        mTickets = if (searchName != "") {
            mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                .and()
                .beginGroup()
                .contains("name",  searchName, Case.INSENSITIVE)
                .or()
                .contains("billingName",  searchName, Case.INSENSITIVE)
                .endGroup()
                .sort("name", Sort.ASCENDING)
                .findAll()
        } else {
            mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                .sort("name", Sort.ASCENDING)
                .findAll()
        }

        mTotalCount = mRealm.where(Ticket::class.java)
            .distinct("barcode")
            .findAll()
            .size

        // Exclude tickets with status 5
        mTickets = mTickets.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()
        // Kept so a later setAttendeesDate call applies the same name filter.
        mSearchName = searchName
        // Needs the adapter created in onActivityCreated; there is no initialization check here,
        // unlike setAttendeesDate.
        mAttendeesCheckedAdapter.addTickets( mTickets, mTotalCount)
        mAttendeesCheckedAdapter.notifyDataSetChanged()

        (activity as AttendeesActivity).hideOverlay()
    }

    /**
     * Picks one of three queries from the "All Dates" and "All Times" sentinel strings, combines
     * it with the stored search text, then updates the adapter if it exists.
     */
    fun setAttendeesDate(selectedDate: String, selectedTime: String?) {
        // A date is parsed only when a specific day is chosen; it stays null for "All Dates", and
        // the branch for that case never reads it.
        val date: Date? = if (selectedDate != "All Dates") {
            Utils.dateFromString( selectedDate)
        } else {
            null
        }

        // This branch ignores selectedTime, so ("All Dates", "10:00") lists every already-scanned
        // ticket.
        if (selectedDate == "All Dates") {
            mTickets = if (mSearchName == "") {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            } else {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .and()
                    .beginGroup()
                    .contains("name", mSearchName, Case.INSENSITIVE)
                    .or()
                    .contains("billingName", mSearchName, Case.INSENSITIVE)
                    .endGroup()
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            }

            mTotalCount = mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .findAll()
                .size
        } else if (selectedTime != null && selectedTime != "All Times") {
            if (mSearchName == "") {
                mTickets = mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .and()
                    .equalTo("date", date)
                    .and()
                    .equalTo("timeslotValue", selectedTime)
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            } else {
                // Consecutive conditions here are joined by AND just like the explicit .and()
                // calls above, so the name group must match as well as date and timeslot.
                mTickets = mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .equalTo("date", date)
                    .equalTo("timeslotValue", selectedTime)
                    .beginGroup()
                    .contains("name", mSearchName, Case.INSENSITIVE)
                    .or()
                    .contains("billingName", mSearchName, Case.INSENSITIVE)
                    .endGroup()
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            }

            // Counts distinct barcodes on that date and timeslot without the scan-result or search
            // filter, so the adapter's total covers the whole slot.
            mTotalCount = mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .equalTo("date", date)
                .and()
                .equalTo("timeslotValue", selectedTime)
                .findAll()
                .size
        } else {
            // Date-only case: a specific date with a null time or "All Times".
            mTickets = if (mSearchName == "") {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .and()
                    .equalTo("date", date)
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            } else {
                mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .equalTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .and()
                    .equalTo("date", date)
                    .beginGroup()
                    .contains("name", mSearchName, Case.INSENSITIVE)
                    .or()
                    .contains("billingName", mSearchName, Case.INSENSITIVE)
                    .endGroup()
                    .sort("name", Sort.ASCENDING)
                    .findAll()
            }

            // Total for the whole day across all timeslots, again ignoring scan result and search
            // text.
            mTotalCount = mRealm.where(Ticket::class.java)
                .distinct("barcode")
                .equalTo("date", date)
                .findAll()
                .size
        }

        // Exclude tickets with status 5
        mTickets = mTickets.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()

        // Before the view exists only the fields are set; onActivityCreated later replaces
        // mTickets with its own query, which has no date filter.
        if (this::mAttendeesCheckedAdapter.isInitialized) {
            mAttendeesCheckedAdapter.addTickets( mTickets, mTotalCount)
            mAttendeesCheckedAdapter.notifyDataSetChanged()

            (activity as AttendeesActivity).hideOverlay()
        }
    }
}
