/*
 * Shows a ticket list in two pages, checked in and not checked in, which can be filtered by a
 * date, an optional time slot and a search name. onCreate builds the date rows from the distinct
 * ticket dates in Realm and the time rows from the timeslots. It resets the saved filters and
 * attaches the two pages. onResume then reads the filters from SharedPreferences and pushes them
 * into the pages through setSelectedDate followed by setSelectedTime. Each push shows the loading
 * overlay first. The scan menu checks the camera and phone-state permissions before it opens
 * ScanActivity.
 */
package com.ixviren.ticketspice

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.ixviren.ticketspice.Classes.AttendeesPageAdapter
import com.ixviren.ticketspice.Classes.DeviceListAdapter
import com.ixviren.ticketspice.Classes.RowItem
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityAttendeesBinding
import io.realm.Sort
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AttendeesActivity : BaseDBActivity() {
    /**
     * Holds the title of the chosen date row, where "All Dates" means no date filter.
     * mSelectedTime holds the id of the chosen time row, which is the raw slot string, or "All
     * Times".
     */
    private var mSelectedDate: String? = "All Dates"
    private var mSelectedTime: String? = "All Times"
    /**
     * Index of the page now shown: 0 is "Checked In" and 1 is "Not Checked In", following the
     * order of the addFragment calls.
     */
    private var mSelectedTab = 0
    /**
     * Stays null when getTimeslots returns null, and in that case the time picker is never shown,
     * even after a date is chosen.
     */
    private var mTimeslotsSet: MutableSet<String>? = null
    private var mSharedPreferences: SharedPreferences? = null

    private lateinit var binding: ActivityAttendeesBinding


    private var mAttendeesPA: AttendeesPageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendeesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTicketService = TicketService.getInstance()

        binding.searchView.setOnClickListener {
            binding.searchView.setIconified(false)
        }

        binding.searchView.setOnCloseListener {
            binding.searchView.clearFocus()
            true
        }

        // Both callbacks send the query only to the page now shown, so the other page keeps
        // whatever name it last received.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                // A null query is treated as the empty string.
                var query: String? = p0
                if (query == null) {
                    query = ""
                }

                showOverlay()
                val f = mAttendeesPA!!.getItem(mSelectedTab)
                if (f is FragmentAttendees) f.setSearchName(query)
                else if (f is FragmentAttendeesChecked) f.setSearchName(query)

                binding.searchView.clearFocus()
                return true
            }

            // Runs on every edit of the text, so the list filters as the user types. Only submit
            // also clears focus.
            override fun onQueryTextChange(p0: String?): Boolean {
                var query: String? = p0
                if (query == null) {
                    query = ""
                }

                showOverlay()
                val f = mAttendeesPA!!.getItem(mSelectedTab)
                if (f is FragmentAttendees) f.setSearchName(query)
                else if (f is FragmentAttendeesChecked) f.setSearchName(query)

                return true
            }
        })

        // The time picker stays hidden until a specific date is chosen in setSelectedDate.
        binding.attendeesTimeText.visibility = View.GONE
        // distinct on "date" keeps one ticket per date, sorted oldest first, and the rows below
        // are built from them.
        val dateResults = mRealm!!.where(Ticket::class.java).distinct("date").sort("date", Sort.ASCENDING).findAll()

        // The date picker is shown only when the tickets span more than one distinct date.
        if (dateResults.size > 1) {
            binding.attendeesDateGroup.visibility = View.VISIBLE
        } else {
            binding.attendeesDateGroup.visibility = View.GONE
        }

        val dates = ArrayList<RowItem>()
        // The first row always removes the date filter.
        dates.add(RowItem("All Dates", "All Dates"))

        for (ticket in dateResults) {
            val date = ticket.date
            if (date != null) {
                // Each row pairs the date's toString text with its yyyy-MM-dd form, formatted in
                // the device's default locale.
                val format = SimpleDateFormat("yyyy-MM-dd")
                val tempDate = date.toString()
                val newDate = format.format(date)
                dates.add(RowItem(tempDate, newDate))
            }
        }

        val context = applicationContext
        mSharedPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

        // Duplicate slot values collapse in the set, and mutableSetOf keeps the order in which
        // they were first seen.
        val timeslots = mTicketService.getTimeslots(null)
        // Check if there are timeslots
        timeslots?.let { times ->
            mTimeslotsSet = mutableSetOf()
            for (slot in times) {
                mTimeslotsSet!!.add(slot.value)
            }
        }

        // The filters are reset to their defaults each time the activity is created, so the reads
        // just below always return the defaults. apply updates the in-memory values at once, even
        // though the disk write happens later.
        val prefsEditor = mSharedPreferences!!.edit()
        prefsEditor.putString("date_filter", "All Dates")
        prefsEditor.putString("time_filter", "All Times")
        prefsEditor.apply()

        mSelectedDate = mSharedPreferences!!.getString("date_filter", "All Dates")
        mSelectedTime = mSharedPreferences!!.getString("time_filter", "All Times")

        binding.attendeesDateText.text = mSelectedDate
        binding.attendeesTimeText.text = mSelectedTime

        val times = ArrayList<RowItem>()
        times.add(RowItem("All Times", "All Times"))

        mTimeslotsSet?.let {
            for (slot in it) {
                // Converts a 24-hour slot to 12-hour text for display, for example "14:30" parsed
                // as HH:mm becomes "02:30 PM". A slot that fails to parse is used as its own
                // label.
                val format = SimpleDateFormat("HH:mm", Locale.US)
                val timeFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                var tempTime = ""
                try {
                    val timeAsDate: Date? = format.parse(slot)
                    tempTime = timeFormat.format(timeAsDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    times.add(RowItem(slot, slot))
                    continue
                }
                times.add(RowItem(slot, tempTime))
            }
        }

        binding.attendeesDateText.setOnClickListener {
            openDatesPicker(dates)
        }

        binding.attendeesTimeText.setOnClickListener {
            openTimesPicker(times)
        }

        binding.attendeesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps mSelectedTab in step with swipes and tab taps, so that searches and time
            // filters reach the visible page.
            override fun onPageSelected(position: Int) {
                mSelectedTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Both pages start unfiltered by name.
        var strSearchName = ""
        // Both pages start with an empty search name and share this activity's Realm instance.
        // Pages the system restored (after a rotation) are the ones shown, so they are set up and
        // kept instead of new ones.
        val restored = supportFragmentManager.fragments
        val fragmentAttendees = restored.filterIsInstance<FragmentAttendees>().firstOrNull()?.apply { setInfo(this@AttendeesActivity, mRealm!!, strSearchName) }
            ?: FragmentAttendees().newInstance(this, mRealm!!, strSearchName)
        val fragmentCheckList = restored.filterIsInstance<FragmentAttendeesChecked>().firstOrNull()?.apply { setInfo(this@AttendeesActivity, mRealm!!, strSearchName) }
            ?: FragmentAttendeesChecked().newInstance(this, mRealm!!, strSearchName)

        // The order of the addFragment calls fixes the indices that setSelectedDate casts with
        // getItem(0) and getItem(1). Reordering them would make those casts throw.
        mAttendeesPA = AttendeesPageAdapter(supportFragmentManager)
        mAttendeesPA!!.addFragment(fragmentCheckList, "Checked In")
        mAttendeesPA!!.addFragment(fragmentAttendees, "Not Checked In")
        binding.attendeesViewPager.adapter = mAttendeesPA
        binding.attendeesTabLayout.setupWithViewPager(binding.attendeesViewPager)

    }

    /**
     * onResume also runs right after onCreate, so this is where the pages first receive the date
     * and time filters.
     */
    override fun onResume() {
        super.onResume()

        mSelectedDate = mSharedPreferences!!.getString("date_filter", "All Dates")
        // Kept aside, since setSelectedDate resets the time to "All Times".
        val selectedTime = mSharedPreferences!!.getString("time_filter", "All Times")

        // setSelectedDate first pushes the date with no time filter, and then the saved time is
        // applied on top of it.
        setSelectedDate()
        mSelectedTime = selectedTime
        setSelectedTime(mSelectedTime)
    }

    /**
     * Goes back in the same way as the system back button.
     */
    fun back(view: View) {
        onBackPressed()
    }

    /**
     * Saves the date, shows the time picker only for a specific date when timeslots exist, and
     * sends the date with no time to both pages. When the time picker is shown, choosing a date
     * resets the time to "All Times", which pushes to the current page before the date push. The
     * current page then receives the date a second time.
     */
    private fun setSelectedDate() {
        binding.attendeesDateText.text = mSelectedDate

        val prefsEditor = mSharedPreferences!!.edit()
        prefsEditor.putString("date_filter", mSelectedDate)
        prefsEditor.apply()

        if (mSelectedDate == "All Dates") {
            binding.attendeesTimeText.visibility = View.GONE
        } else {
            if (mTimeslotsSet != null) {
                binding.attendeesTimeText.visibility = View.VISIBLE
                mSelectedTime = "All Times"
                setSelectedTime(mSelectedTime)
            }
        }

        showOverlay()
        val f = mAttendeesPA!!.getItem(mSelectedTab)
        val fragCheck = mAttendeesPA!!.getItem(0) as FragmentAttendeesChecked
        fragCheck.setAttendeesDate(mSelectedDate!!, null)
        val fragUnCheck = mAttendeesPA!!.getItem(1) as FragmentAttendees
        fragUnCheck.setAttendeesDate(mSelectedDate!!, null)

        if (f is FragmentAttendees) f.setAttendeesDate(mSelectedDate!!, null)
        else if (f is FragmentAttendeesChecked) f.setAttendeesDate(mSelectedDate!!, null)

    }

    /**
     * milTime is only the text shown on screen. The value that is saved and sent to the current
     * page is mSelectedTime, which the caller must set beforehand. The other page does not receive
     * the time filter.
     */
    private fun setSelectedTime(milTime: String?) {
        binding.attendeesTimeText.text = milTime

        val prefsEditor = mSharedPreferences!!.edit()
        prefsEditor.putString("time_filter", mSelectedTime)
        prefsEditor.apply()

        showOverlay()
        val f = mAttendeesPA!!.getItem(mSelectedTab)

        if (f is FragmentAttendees) f.setAttendeesDate(mSelectedDate!!, mSelectedTime)
        else if (f is FragmentAttendeesChecked) f.setAttendeesDate(mSelectedDate!!, mSelectedTime)
    }

    /**
     * The title of the tapped row becomes mSelectedDate and is applied at once. Cancel leaves the
     * filter unchanged.
     */
    private fun openDatesPicker(dates: List<RowItem>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select a Date")

        val dateAdapter = DeviceListAdapter(this, R.layout.simple_list_item, dates)
        builder.setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }

        builder.setAdapter(dateAdapter) { dialog, which ->
            val rowItem = dateAdapter.getItem(which)!!
            mSelectedDate = rowItem.title
            setSelectedDate()
        }

        builder.show()
    }

    /**
     * The row id, which is the raw slot string, becomes the filter, and the row title is what is
     * displayed, for example id "14:30" shown as "02:30 PM".
     */
    private fun openTimesPicker(times: List<RowItem>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select a Time")

        val timeAdapter = DeviceListAdapter(this, R.layout.simple_list_item, times)
        builder.setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }

        builder.setAdapter(timeAdapter) { dialog, which ->
            val rowItem: RowItem = timeAdapter.getItem(which)!!
            val id: String = rowItem.id
            val title: String = rowItem.title
            mSelectedTime = id
            setSelectedTime(title)
        }

        builder.show()
    }

    /**
     * Asks only for the permissions not yet granted, all in one request with code 0. If every
     * permission is already granted, scanning opens at once.
     */
    private fun checkPermissions() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)

        val permissionsList: MutableList<String> = ArrayList()

        for (permission in permissions) {
            val result = checkSelfPermission(permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)
            }
        }

        if (permissionsList.size > 0) {
            val listPermissionsNeeded = permissionsList.toTypedArray()
            requestPermissions(listPermissionsNeeded, 0)
        } else {
            openScan()
        }
    }

    /**
     * The request code is not checked. If any permission was refused, a dialog that cannot be
     * cancelled points the user to this app's settings page. An empty result array counts as no
     * refusal and opens the scanner.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var permissionsDenied = false
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionsDenied = true
            }
        }
        if (permissionsDenied) {

            val builder =

                android.app.AlertDialog.Builder(this)
            builder.setTitle("Not all required permissions are enabled.")
            builder.setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
            builder.setPositiveButton("Go to settings") { dialog: DialogInterface?, which: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()

        } else {
            openScan()
        }
    }

    /**
     * Hides the overlay that showOverlay displays before each filter or search push. hideOverlay
     * is public and is not called from this class.
     */
    fun hideOverlay() {
        binding.loadingOverlay.visibility = View.GONE
    }

    fun showOverlay() {
        binding.loadingOverlay.visibility = View.VISIBLE
    }

    /**
     * With CLEAR_TOP, if ScanActivity is already in the task, the activities above it are removed
     * instead of a second copy being created.
     */
    private fun openScan() {
        val intent = Intent(this, ScanActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Starts MainActivity with NEW_TASK. This activity stays on the back stack because it is not
     * finished.
     */
    fun menuHome(view: View?) {
        val homeIntent = Intent(this, MainActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }

    /**
     * Scanning always goes through the permission check first, so openScan never runs while a
     * permission is missing.
     */
    fun menuScan(view: View?) {
        checkPermissions()
    }

    /**
     * Opens SearchActivity with CLEAR_TOP, so an existing copy further down the task is reused.
     */
    fun menuSearch(view: View?) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
