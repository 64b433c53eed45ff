/*
 * Shows scan statistics for one ticket level and the devices that scanned it, and links to the
 * device, scan, search and home screens. onCreate reads the level, the counts, the date mode and
 * an optional scan date from the launching intent. It then draws the pie and line charts and asks
 * the ticket service for the devices that match the level, across all dates or on that one date.
 * Tapping a device opens DeviceActivity in the same date mode. The scan button first checks camera
 * and phone-state permissions and asks for any that are missing; onRequestPermissionsResult
 * handles the answer before ScanActivity opens.
 */
package com.ixviren.ticketspice

import Adapters.ScannedDeviceAdapter

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.databinding.ActivityLevelDetailBinding
import com.ixviren.ticketspice.util.PieChart

import java.util.Date

class LevelDetailActivity : BaseDBActivity() {

    private lateinit var binding: ActivityLevelDetailBinding
    /**
     * Display names of the devices, kept index-aligned with the UUID list built in getDeviceList.
     */
    private var deviceNameList: ArrayList<String> = ArrayList()
    /**
     * Each pair holds a device UUID first and its display name second, as getDeviceList reads
     * them.
     */
    private var deviceList = ArrayList<Pair<String, String>>()
    private lateinit var level: String
    /**
     * When true, device lookups ignore the date filter, and the flag is passed on to
     * DeviceActivity.
     */
    private var showAlldate = false
    /**
     * Assigned only when the intent carries a scanDate; read only when showAlldate is false.
     */
    private lateinit var scanDate: Date

    private val listener: ScannedDeviceAdapter.DeviceClickListener = object : ScannedDeviceAdapter.DeviceClickListener {
        override fun onDeviceClick(uuid: String) {
            openDeviceScreen(uuid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mTicketService = TicketService.getInstance()
        binding.ticketDetail.attendeesTitle.text = getString(R.string.ticket_details)

        // Must run before getDeviceList, which reads the level, showAlldate and scanDate set here.
        getDataFromIntent()
        PieChart.setLineChartData(this, binding.lineChart)
        getDeviceList()
    }

    private fun getDataFromIntent() {
        val extras = intent.extras
        if (extras != null) {
            PieChart.initPieChart(binding.chart)
            extras.getString("levelLabel")
            level = extras.getString("level").toString()
            val scanned = extras.getLong("scanned")
            val totalCount = extras.getLong("totalCount")
            showAlldate = extras.getBoolean("showAllDates")

            if (extras.getSerializable("scanDate") != null) {
                scanDate = extras.getSerializable("scanDate") as Date
            }

            binding.totalCount.text = totalCount.toString()
            binding.scanCount.text = scanned.toString()
            // A level without tickets shows an empty chart
            val percentage = if (totalCount == 0L) 0f else (scanned * 100 / totalCount).toFloat()
            PieChart.setDataToPieChart(percentage, binding.chart)
        }
    }

    private fun getDeviceList() {
        deviceList = ArrayList()
        deviceNameList = ArrayList()
        // The two branches differ only in the date filter: null asks for devices on every date,
        // while scanDate limits them to that date.
        if (showAlldate) {
            deviceList.addAll(mTicketService.getDevicesByFilters(null, level))
            for (i in deviceList.indices) {
                deviceNameList.add(deviceList[i].second)
            }

        } else {
            deviceList.addAll(mTicketService.getDevicesByFilters(scanDate, level))
            for (i in deviceList.indices) {
                deviceNameList.add(deviceList[i].second)
            }
        }

        // Built in the same deviceList order, so index i of the name list and of the UUID list
        // refer to the same device.
        val deviceUuidList:ArrayList<String> = ArrayList()
        for (i in deviceList.indices) {
            deviceUuidList.add(deviceList[i].first)
        }
        // With no devices, the RecyclerView gets no layout manager or adapter and stays empty.
        if (deviceNameList.size != 0) {
            setDeviceAdapter(deviceNameList,deviceUuidList)
        }
    }

    private fun setDeviceAdapter(deviceNameList: ArrayList<String>,deviceUuidList: ArrayList<String>) {
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        val adapter = ScannedDeviceAdapter(deviceNameList,deviceUuidList,listener)
        binding.rvDevice.adapter = adapter
    }

    private fun openDeviceScreen(selectedDeviceUUID: String) {
        val intent = Intent(this, DeviceActivity::class.java)
        // Passes on the tapped device and the current date mode so DeviceActivity can apply the
        // same filter.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val extras = Bundle()
        extras.putString("deviceUUID", selectedDeviceUUID)
        extras.putBoolean("showAllDates", showAlldate)
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Only permissions not yet granted are requested; if both are already granted, the scan screen
     * opens at once.
     */
    private fun checkPermissions() {
        val ALL_PERMISSIONS = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE)

        val permissionsNeeded = ArrayList<String>()

        for (permission in ALL_PERMISSIONS) {
            val result = checkSelfPermission(permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }


        if (permissionsNeeded.size > 0) {
            // Uses request code 0; the result arrives in onRequestPermissionsResult, which does
            // not check the code.
            requestPermissions(permissionsNeeded.toTypedArray(), 0)
        } else {
            openScan()
        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        var notAllPermissionsGranted = false
        var i = 0
        val len = grantResults.size
        // Stops at the first denied permission; an empty grantResults array leaves the flag false,
        // so openScan runs.
        while (i < len && !notAllPermissionsGranted) {
            val grantResult = grantResults[i]
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                notAllPermissionsGranted = true
            }
            i++
        }

        if (notAllPermissionsGranted) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Not all required permissions are enabled.").setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
                    .setPositiveButton("Go to settings"
                    ) { dialog, which ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Points the settings screen at this app's own package details page.
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
            // Back presses and outside taps cannot dismiss the dialog, so the settings button is
            // the only way out.
            alertDialog.setCancelable(false)
            val alert = alertDialog.create()
            alert.show()
        } else {
            openScan()
        }
    }

    private fun openScan() {
        val intent = Intent(this, ScanActivity::class.java)
        // If a ScanActivity is already in the task, the activities above it are cleared and that
        // instance is reused.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * The View parameter matches the click-handler signature; the method does not use it.
     */
    fun menuHome(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun menuScan(view: View) {
        // Scanning goes through the permission check rather than calling openScan directly.
        checkPermissions()
    }

    fun menuSearch(view: View) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    fun back(view: View) {
        onBackPressed()
    }
}
