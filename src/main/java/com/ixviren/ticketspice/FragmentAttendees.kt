/*
 * Shows the tickets that are not yet scanned and not cancelled in a RecyclerView, one row per
 * barcode, sorted by name. The host builds it with newInstance, which calls setInfo to store a
 * Realm and an initial search text. onActivityCreated then runs the first query and binds an
 * AttendeesAdapter. setSearchName and setAttendeesDate rebuild mTickets from fresh Realm queries,
 * push the new results into that same adapter and ask the hosting AttendeesActivity to hide its
 * overlay, so both need setInfo to have run first.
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
import com.ixviren.ticketspice.Classes.AttendeesAdapter
import com.ixviren.ticketspice.Classes.TicketSpice
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.Realm.Ticket
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

//C - Fragment Attendees
///Fragment for displaying list of check in attendees.
class FragmentAttendees : Fragment() {

    /**
     * Always the application context from TicketSpice, set in setInfo and again in
     * onActivityCreated; it feeds the layout manager and the adapter.
     */
    private lateinit var mContext:      Context
    /**
     * Assigned only in setInfo; every query in this class reads from it.
     */
    private lateinit var mRealm:        Realm
    private lateinit var mAttendeesRV:  RecyclerView
    private lateinit var mAttendeesAdapter: AttendeesAdapter
    /**
     * Stays null until a query runs; each filter step replaces it with a new RealmResults rather
     * than changing it in place.
     */
    private var mTickets: RealmResults<Ticket>? = null
    /**
     * An empty string means no name filter; it is kept so that a later date or time change applies
     * the current search again.
     */
    private var mSearchName = ""
    private var mSelectedDate = "All Dates"
    private var mSelectedTime = "All Times"

    /**
     * Builds and returns a separate fragment; the fragment this is called on is left unchanged.
     */
    fun newInstance(context: Context, realm: Realm, searchName: String): FragmentAttendees {
        val attendees = FragmentAttendees()
        attendees.setInfo(context, realm, searchName)
        return attendees
    }

    //C - onCreateView
    ///Creates initial view of fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_attendees, container, false)
    }

    //C - onActivityCreated
    ///When fragment created, sets up attendee list.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The inflated view exists by this point, since onCreateView has run; the !! throws if it
        // is null.
        mAttendeesRV = view?.findViewById<RecyclerView>(R.id.attendees_not_checked)!!
        mContext = TicketSpice.get().applicationContext

        // mRealm is set through setInfo; a fragment recreated by the system that its host does
        // not set up again leaves the list unpopulated.
        if (this::mRealm.isInitialized) {
            // A non-empty search keeps rows whose name or billingName contains the text, ignoring
            // case; the group keeps that OR inside the AND with the scan-state condition.
            if (mSearchName != "") {
                mTickets =
                        mRealm.where(Ticket::class.java)
                        .distinct("barcode")
                        .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                        .and().beginGroup().contains("name", mSearchName, Case.INSENSITIVE)
                        .or().contains("billingName", mSearchName, Case.INSENSITIVE).endGroup()
                        .sort("name", Sort.ASCENDING)
                        .findAll()
            } else {
                mTickets =
                        mRealm.where(Ticket::class.java)
                        .distinct("barcode")
                        .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                        .sort("name", Sort.ASCENDING)
                        .findAll()
            }
        }
        if (mTickets == null && this::mRealm.isInitialized) {
            mTickets    =   mRealm.where(Ticket::class.java).equalTo("barcode", "1").findAll()
        }
        // mTickets stays null when setInfo never ran, so no layout manager or adapter is attached;
        // setSearchName needs mAttendeesAdapter, which is assigned only in this block.
        if (mTickets !== null) {
            //If there are tickets to display
            mTickets            =   mTickets!!.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()
            mAttendeesRV.layoutManager  =   LinearLayoutManager(mContext)
            mAttendeesAdapter   =   AttendeesAdapter(mContext, mTickets!!)
            mAttendeesRV.adapter         =   mAttendeesAdapter

            //Bottom padding depends on the number of tickets
            if (mTickets!!.size > 6) {
                //More than six tickets, set larger bottom padding
                mAttendeesRV.setPadding(50, 25, 50, 400)
            } else {
                //Six tickets or fewer, set smaller bottom padding
                mAttendeesRV.setPadding(50, 25, 50, 225)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun refreshList() {

    }

    //C - Set Attendee Search Name
    ///Sets attendee list to attendees that match search.
    fun setSearchName(searchName: String) {
        // Builds the same queries as onActivityCreated; Realm joins conditions that follow one
        // another with AND, so leaving out and() before the group gives the same filter.
        if (searchName != "") {
            mTickets =
                    mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .beginGroup().contains("name", searchName, Case.INSENSITIVE)
                    .or().contains("billingName", searchName, Case.INSENSITIVE).endGroup()
                    .sort("name", Sort.ASCENDING)
                    .findAll()
        } else {
            mTickets =
                    mRealm.where(Ticket::class.java)
                    .distinct("barcode")
                    .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                    .sort("name", Sort.ASCENDING)
                    .findAll()
        }
        mTickets            =   mTickets!!.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()
        // Stored only after the query succeeds, so setAttendeesDate reuses this text for its name
        // filter.
        mSearchName         =   searchName
        // Gives the new results to the existing adapter, and notifyDataSetChanged then redraws
        // every row instead of working out which rows changed.
        mAttendeesAdapter.addTickets(mTickets!!)
        mAttendeesAdapter.notifyDataSetChanged()

        (activity as AttendeesActivity).hideOverlay()
    }

    //C - Set Attendees Date
    ///Sets attendee list to attendees in date and time category.
    fun setAttendeesDate(selectedDate: String, selectedTime: String?) {
        // Stays null when the choice is "All Dates", in which case no date condition is built.
        var date:   Date?   =   null

        if (selectedDate != "All Dates") {
            // The parsed value is later matched with equalTo, so only tickets whose stored date is
            // exactly this Date are kept.
            date    =   Utils.dateFromString(selectedDate)
        }
        // With "All Dates", selectedTime is ignored completely, even when it names a specific
        // timeslot.
        if (selectedDate == "All Dates") {
            if (mSearchName == "") {
                mTickets =
                        mRealm.where(Ticket::class.java)
                        .distinct("barcode")
                        .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                        .sort("name", Sort.ASCENDING)
                        .findAll()
            } else {
                mTickets =
                        mRealm.where(Ticket::class.java)
                        .distinct("barcode")
                        .notEqualTo("nextScanResult", Utils.TicketScanResult.alreadyScanned.value)
                        .and().beginGroup().contains("name", mSearchName, Case.INSENSITIVE)
                        .or().contains("billingName", mSearchName, Case.INSENSITIVE).endGroup()
                        .sort("name", Sort.ASCENDING)
                        .findAll()
            }
        } else {
            // The equals extension on a nullable String treats null safely, so null and "All
            // Times" both mean no timeslot filter. For example, a chosen date, "All Times" and
            // search "ann" keep unscanned tickets on that date whose name or billingName contains
            // "ann".
            if (selectedTime.equals("All Times", ignoreCase = false) || selectedTime == null)  {
                if (mSearchName == "") {
                    mTickets =
                            mRealm.where(Ticket::class.java)
                            .distinct("barcode")
                            .notEqualTo(
                                    "nextScanResult",
                                    Utils.TicketScanResult.alreadyScanned.value
                            )
                            .and().equalTo("date", date)
                            .sort("name", Sort.ASCENDING)
                            .findAll()
                } else {
                    mTickets =
                            mRealm.where(Ticket::class.java)
                            .distinct("barcode")
                            .notEqualTo(
                                    "nextScanResult",
                                    Utils.TicketScanResult.alreadyScanned.value
                            )
                            .and().equalTo("date", date)
                            .and().beginGroup().contains("name", mSearchName, Case.INSENSITIVE)
                            .or().contains("billingName", mSearchName, Case.INSENSITIVE).endGroup()
                            .sort("name", Sort.ASCENDING)
                            .findAll()
                }
            } else {
                // A specific timeslot must match timeslotValue exactly, with case kept, on top of
                // the date filter.
                if (mSearchName == "") {
                    mTickets =
                            mRealm.where(Ticket::class.java)
                            .distinct("barcode")
                            .notEqualTo(
                                    "nextScanResult",
                                    Utils.TicketScanResult.alreadyScanned.value
                            )
                            .and().equalTo("date", date)
                            .and().equalTo("timeslotValue", selectedTime)
                            .sort("name", Sort.ASCENDING)
                            .findAll()
                } else {
                    mTickets =
                            mRealm.where(Ticket::class.java)
                            .distinct("barcode")
                            .notEqualTo(
                                    "nextScanResult",
                                    Utils.TicketScanResult.alreadyScanned.value
                            )
                            .and().equalTo("date", date)
                            .and().equalTo("timeslotValue", selectedTime)
                            .and().beginGroup().contains("name", mSearchName, Case.INSENSITIVE)
                            .or().contains("billingName", mSearchName, Case.INSENSITIVE).endGroup()
                            .sort("name", Sort.ASCENDING)
                            .findAll()
                }
            }
        }

        // Cancelled tickets are removed last, so every branch above ends up with the same status
        // rule.
        mTickets    = mTickets!!.where().notEqualTo("status", Ticket.TicketStatus.cancelled.ordinal).findAll()
        // Before onActivityCreated has bound the adapter, the result is only kept in mTickets;
        // onActivityCreated then runs its own query without a date filter and replaces it.
        if (this::mAttendeesAdapter.isInitialized) {
            mAttendeesAdapter.addTickets(mTickets!!)
            mAttendeesAdapter.notifyDataSetChanged()

            (activity as AttendeesActivity).hideOverlay()
        }
    }

    //C - Set Info
    ///Sets variables for fragment.
    internal fun setInfo(context: Context, realm: Realm, searchName: String) {
        // The passed context is not used; the application context from TicketSpice is stored
        // instead.
        mContext            = TicketSpice.get().applicationContext
        // This is the only assignment of mRealm, so it must run before any query method.
        mRealm              = realm
        mSearchName         = searchName
    }
}
