/*
 * Shows scan statistics for one device and leads the user to the home, scanner and search screens.
 * onCreate inflates the layout and reads the device id and date-mode flag from the launching
 * intent. It then asks the ticket service for the device name, scan count and last scan time and
 * writes them into the views. The scanner opens only after the permission check: missing camera or
 * phone-state permissions are requested first. The result callback then either opens the scanner
 * or shows a settings prompt.
 */
package com.ixviren.ticketspice

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.databinding.ActivityDeviceBinding
import java.util.ArrayList

class DeviceActivity : BaseDBActivity() {

    private lateinit var binding: ActivityDeviceBinding

    /**
     * Chooses how the last scan is shown: true gives month, day and year, and false gives only the
     * time of day.
     */
    private var showAlldates = false
    /**
     * Set only when the intent carries extras, and setDeviceScanData reads it, so
     * getDataFromIntent must run first.
     */
    private lateinit var deviceUUID: String

    // on create
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.deviceToolbar.attendeesTitle.text = getString(R.string.device_screen_title)
        // Assigned before setDeviceScanData, which reads every value through this service.
        mTicketService = TicketService.getInstance()

        getDataFromIntent()
        setDeviceScanData()
    }

    private fun getDataFromIntent() {
        if (intent.extras != null) {
            showAlldates = intent.extras!!.getBoolean("showAllDates")
            deviceUUID = intent.extras!!.getString("deviceUUID").toString()
        }
    }

    private fun setDeviceScanData() {

        // set device name
        mTicketService.getDevice(deviceUUID)?.let { binding.deviceName.text = it.deviceName }

        // set scans by device
        val count = mTicketService.getScansByDevice(deviceUUID)
        findViewById<TextView>(R.id.total_scaned_count).text = count.toString()

        // set last scan date
        var lastScanned = ""
        val scanDate = mTicketService.getLastScanByDate(deviceUUID)

        // set scan by date
        lastScanned = if (showAlldates) {
            // Each field is formatted separately and then joined, giving the abbreviated month
            // name, a two-digit day and a four-digit year.
            val month = DateFormat.format("MMM", scanDate) as String
            val day = DateFormat.format("dd", scanDate) as String
            val year = DateFormat.format("yyyy", scanDate) as String

            "$month $day, $year"
        } else {
            // HH is the 24-hour clock, so a scan at 9:05:30 in the evening shows as 21:05:30.
            val hour = DateFormat.format("HH", scanDate) as String
            val min = DateFormat.format("mm", scanDate) as String
            val sec = DateFormat.format("ss", scanDate) as String

            "$hour:$min:$sec"
        }
        findViewById<TextView>(R.id.last_scanned_date).text = lastScanned
    }

    // menu home
    fun menuHome(view: View?) {
        val i = Intent(this, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    // scan
    private fun checkPermissions() {
        // Only the permissions not yet granted are requested, with request code 0. If both are
        // already granted, the scanner opens at once with no prompt.
        val permissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val permissionsToRequest = ArrayList<String>()

        for (permission in permissions) {
            val result = checkSelfPermission(permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.size > 0) {
            requestPermissions(permissionsToRequest.toTypedArray(), 0)
        } else {
            openScan()
        }
    }

    /**
     * The request code is not checked, so every permission result that reaches this activity gets
     * the same handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array means the request was interrupted: nothing is opened.
        if (grantResults.isEmpty()) return
        var gotAllPermissions = true

        // A single denied permission is enough to block the scanner.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                gotAllPermissions = false
            }
        }

        if (!gotAllPermissions) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Not all required permissions are enabled.")
            builder.setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
            builder.setPositiveButton(
                "Go to settings"
            ) { dialogInterface, i ->
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the settings screen at this app's own details page, where
                // the user can grant the permissions.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            // Not cancelable, so the dialog stays until the settings button is pressed. The
            // scanner is not opened on this path.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()
        } else {
            openScan()
        }
    }

    private fun openScan() {
        val i = Intent(this, ScanActivity::class.java)
        // CLEAR_TOP removes any activities above an existing ScanActivity in this task, so
        // repeated scans do not keep growing the back stack.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
    }

    // menu scan
    fun menuScan(view: View?) {
        // Goes through the permission check instead of opening the scanner directly.
        checkPermissions()
    }

    // menu Search
    fun menuSearch(view: View?) {
        val i = Intent(this, SearchActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
    }

    // back
    fun back(view: View) {
        onBackPressed()
    }
}
