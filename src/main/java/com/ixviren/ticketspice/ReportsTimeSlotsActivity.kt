/*
 * Lists the service's timeslots for the date chosen on the previous screen, or for all dates.
 * setDataFromIntent reads the extras first. They are either a "showAllDates" flag, or a Date with
 * its display string. When a row is picked, those values go to ReportsDetailActivity, together
 * with either one timeslot's value or "showAllTimeslots" set to true. The menu and
 * camera/phone-state permission handling work the same way as in ReportsActivity.
 */
package com.ixviren.ticketspice

import Adapters.ReportsTimeSlotsAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Timeslot
import com.ixviren.ticketspice.databinding.ActivityReportsTimeSlotsBinding
import java.util.Date

class ReportsTimeSlotsActivity : BaseDBActivity() {

    private lateinit var binding: ActivityReportsTimeSlotsBinding
    var adapter: ReportsTimeSlotsAdapter? = null
    /**
     * scanDate and currentDate stay null whenever showAllDates is true.
     */
    private var scanDate: Date? = null
    private var currentDate: String? = null
    private var showAllDates: Boolean = false
    private lateinit var scannedList: ArrayList<Timeslot>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsTimeSlotsBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        mTicketService = TicketService.getInstance()

        setDataFromIntent()
        // The timeslot list is loaded again from the service here; it is not received through the
        // intent.
        val response = mTicketService.getTimeslots(null)
        scannedList = ArrayList<Timeslot>().also { it.addAll(response) }
        setAdapter(scannedList)
    }

    private fun setDataFromIntent() {
        intent.extras?.let {
            // getBoolean yields false when the key is absent. So a launch carrying only "date" and
            // "currentDate", as ReportsActivity.openDetailScreen sends, takes the date branch.
            showAllDates = it.getBoolean("showAllDates")
            if(!showAllDates) {
                // Any caller that leaves showAllDates false must put a Date under "date",
                // otherwise this non-null cast throws during onCreate.
                scanDate = it.getSerializable("date") as Date
                currentDate = it.getString("currentDate")
            }
        }
    }

    private val listener = object : ReportsTimeSlotsAdapter.OnTimeSlotSelectionListener{
        override fun onTimeSlotSelected(timeslot: Timeslot) {
            val last = Intent(this@ReportsTimeSlotsActivity, ReportsDetailActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            // The filter is passed on exactly as it was received: the date extras are added only
            // in single-date mode.
            bundle.putBoolean("showAllDates", showAllDates)
            if(!showAllDates) {
                bundle.putSerializable("date", scanDate)
                bundle.putString("currentDate", currentDate)
            }
            // showAllTimeslots false plus the slot's value tells the detail screen which single
            // slot to show.
            bundle.putBoolean("showAllTimeslots", false)
            bundle.putString("timeslot", timeslot.value)
            last.putExtras(bundle)
            startActivity(last)
        }
        override fun onAllTimeSlotsSelected() {
            val last = Intent(this@ReportsTimeSlotsActivity, ReportsDetailActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putBoolean("showAllDates", showAllDates)
            if(!showAllDates) {

                bundle.putSerializable("date", scanDate)
                bundle.putString("currentDate", currentDate)
            }
            // No "timeslot" extra is added here; the flag alone selects every slot.
            bundle.putBoolean("showAllTimeslots", true)
            last.putExtras(bundle)
            startActivity(last)
        }
    }

    private fun setAdapter(scannedList: ArrayList<Timeslot>) {
        // Recycler View
        binding.rvTimeSlots.layoutManager = LinearLayoutManager(this)
        adapter = ReportsTimeSlotsAdapter(this, scannedList, listener)
        binding.rvTimeSlots.adapter = adapter
    }
    /**
     * Requests only the CAMERA or READ_PHONE_STATE permissions that are still missing, and opens
     * the scanner at once when none are.
     */
    private fun checkPermissions() {
        val permission = arrayOf<String>(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_PHONE_STATE)

        val permissionRequest: MutableList<String> = java.util.ArrayList()
        for (i in permission.indices) {
            if (checkSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionRequest.add(permission[i])
            }
        }

        if (permissionRequest.size > 0) {
            requestPermissions(permissionRequest.toTypedArray(), 0)
        } else {
            openScan()
        }
    }
    /**
     * With no empty-array check, an empty grantResults leaves failed false, so the scanner opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        var failed = false

        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                failed = true
            }
        }

        if (failed) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Not all required permissions are enabled.")
            builder.setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
            builder.setPositiveButton("Go to settings", object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            })
            // The dialog cannot be cancelled, so its settings button is the only way to close it.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()
        } else {
            openScan()
        }
    }
    private fun openScan() {
        val last = Intent(this@ReportsTimeSlotsActivity, ScanActivity::class.java)
        // CLEAR_TOP reuses an existing ScanActivity in the task and finishes the activities above
        // it.
        last.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(last)
    }
    /**
     * NEW_TASK is set on this home intent, as on the report intents.
     */
    fun menuHome(view: View?) {
        val last = Intent(this@ReportsTimeSlotsActivity, MainActivity::class.java)
        last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(last)
    }
    fun menuScan(view: View?) {
        checkPermissions()
    }
    fun menuSearch(view: View?) {
        val last = Intent(this@ReportsTimeSlotsActivity, SearchActivity::class.java)
        last.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(last)
    }
    fun back(view: View) {
        this.onBackPressed()
    }
}
