/*
 * Shows the dates that have scans in a list and lets the user open a report for one date or for
 * all dates. On creation, and after each successful pull-to-refresh sync, it copies the ticket
 * service's scan dates into a new adapter. Picking a row opens ReportsTimeSlotsActivity when the
 * service has any timeslots, and ReportsDetailActivity when it has none. The selected date goes
 * along as "date" and "currentDate" extras, or as a "showAllDates" flag for all dates. The menu
 * handlers open the home, search and scan screens, and the scanner opens only once camera and
 * phone-state permissions are granted.
 */
package com.ixviren.ticketspice

import Adapters.ReportsAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Timeslot
import com.ixviren.ticketspice.databinding.ActivityReportsBinding
import java.util.Date

class ReportsActivity : BaseDBActivity() {

    private lateinit var binding: ActivityReportsBinding
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    var adapter: ReportsAdapter? = null
    private lateinit var scannedList: ArrayList<Scan>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // Assigned before the refresh listener and setData run, because both read mTicketService.
        mTicketService = TicketService.getInstance()

        swipeRefreshLayout = binding.swipeToRefresh
        swipeRefreshLayout.setOnRefreshListener {
            // On error the toast shows and the old list stays on screen. On success setData
            // rebuilds the adapter. Either way the spinner is cleared afterwards, so it does not
            // keep spinning after a failed sync.
            mTicketService.syncScans(true) { error ->
                error?.let {
                    Toast.makeText(this,"Something went wrong, please try to refresh again!",Toast.LENGTH_SHORT)
                        .show()
                } ?: run {
                    setData()
                }
                swipeRefreshLayout.isRefreshing = false
            }
        }

        setData()
    }

    fun setData() {
        // Each call copies the service's dates into a fresh ArrayList and builds a brand-new
        // adapter, rather than updating the existing one.
        val data = mTicketService.scannedTicketsDates
        scannedList = ArrayList<Scan>().also {
            it.addAll(data)
        }
        setAdapter(scannedList)
    }

    /**
     * Adapter callbacks: a single date routes through openDetailScreen, and the "all" row through
     * openDetailScreenAllDates.
     */
    private val listener = object : ReportsAdapter.OnReportSelectionListener{
        override fun onReportSelected(date: Date, currentDate: String) {
            openDetailScreen(date, currentDate)
        }
        override fun onAllReportsSelected() {
            openDetailScreenAllDates()
        }
    }

    // With timeslots present, the timeslot list is shown before the details
    private fun openDetailScreen(date: Date, currentDate: String) {
        // The timeslots are fetched only to test whether any exist, which decides the target
        // screen.
        val timeSlots = mTicketService.getTimeslots(null)
        val list = ArrayList<Timeslot>().also { it.addAll(timeSlots) }
        if(list.isNotEmpty()) {
            val last = Intent(this@ReportsActivity, ReportsTimeSlotsActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            // ReportsTimeSlotsActivity reads these same two keys back in setDataFromIntent and
            // forwards them to the detail screen.
            bundle.putSerializable("date", date)
            bundle.putString("currentDate", currentDate)
            last.putExtras(bundle)
            startActivity(last)
        } else {
            val last = Intent(this@ReportsActivity, ReportsDetailActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putSerializable("date", date)
            bundle.putString("currentDate", currentDate)
            last.putExtras(bundle)
            startActivity(last)
        }
    }

    private fun openDetailScreenAllDates() {
        val timeSlots = mTicketService.getTimeslots(null)
        val list = ArrayList<Timeslot>().also { it.addAll(timeSlots) }
        if(list.isNotEmpty()) {
            val last = Intent(this@ReportsActivity, ReportsTimeSlotsActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            // No date extras are added here. The receiver reads the date only when showAllDates is
            // false.
            bundle.putBoolean("showAllDates", true)
            last.putExtras(bundle)
            startActivity(last)
        } else {
            val last = Intent(this@ReportsActivity, ReportsDetailActivity::class.java)
            last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putBoolean("showAllDates", true)
            last.putExtras(bundle)
            startActivity(last)
        }
    }

    private fun setAdapter(scannedList: ArrayList<Scan>) {
        // Recycler View
        binding?.linkedResultList?.layoutManager = LinearLayoutManager(this)
        adapter = ReportsAdapter(this, scannedList, listener)
        binding?.linkedResultList?.adapter = adapter
    }

    /**
     * Only permissions that are not yet granted are requested. For example, if CAMERA is granted
     * but READ_PHONE_STATE is not, the request holds just READ_PHONE_STATE with code 0. If nothing
     * is missing, the scanner opens without any prompt.
     */
    private fun checkPermissions() {
        val permission = arrayOf<String>(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_PHONE_STATE)

        val permissionRequest: MutableList<String> = ArrayList()
        for (i in permission.indices) {
            if (checkSelfPermission(permission[i]) !=
                PackageManager.PERMISSION_GRANTED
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array means the request was interrupted: nothing is opened.
        if (grantResults.isEmpty()) return
        // The request code is not compared, so every permission result that reaches this activity
        // is treated as the scanner request.
        var failed = false

        // One denied permission is enough to block scanning.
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
            // The dialog has only a positive button and cannot be cancelled, so it closes only by
            // going to the app's system settings page.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()
        } else {
            openScan()
        }
    }

    private fun openScan() {
        val last = Intent(this@ReportsActivity, ScanActivity::class.java)
        // With CLEAR_TOP, an existing ScanActivity in the task is brought forward and the
        // activities above it are finished.
        last.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(last)
    }


    /**
     * The View argument is unused. It only gives the method the shape of a view click handler.
     */
    fun menuHome(view: View?) {
        val last = Intent(this@ReportsActivity, MainActivity::class.java)
        last.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(last)
    }

    fun menuScan(view: View?) {
        checkPermissions()
    }

    fun menuSearch(view: View?) {
        val last = Intent(this@ReportsActivity, SearchActivity::class.java)
        last.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(last)
    }

    /**
     * Behaves exactly like the system back action.
     */
    fun back(view: View) {
        this.onBackPressed()
    }

}
