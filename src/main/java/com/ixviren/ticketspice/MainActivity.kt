/*
 * Runs the home screen: it fills the event name list from the shared TicketService, sends button
 * taps to scan, search, reports, attendees, setup or a support page, and keeps scans syncing in
 * the background. onCreate starts two Timer chains, a regular sync after 30 s and a forced sync
 * after 3 minutes, and each task schedules its successor on a fresh Timer. Every sync also arms a
 * one-minute CheckTask that broadcasts a slow-connection notice if the shared syncInProgress flag
 * is still set. A failed sync broadcasts a sync-failed intent. onDestroy cancels the timers and
 * removes the Handler callbacks so the chains stop.
 */
package com.ixviren.ticketspice

import Adapters.NamesListAdapter
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.databinding.ActivityMainBinding
import java.util.Timer
import java.util.TimerTask

class MainActivity : BaseDBActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Each running task swaps its Timer field for a new Timer, so onDestroy cancels whichever
     * instance is current at that moment.
     */
    var timer: Timer? = null
    var forceTimer: Timer? = null
    var checkTimer: Timer? = null
    private val getSupportUri = "https://support-videos.example/medias/sample"
    private var mVolunteer : Boolean = false
    private var mMixedPermissions: Boolean = false
    private var mHandler: Handler? = null
    private var mForceHandler: Handler? = null
    private var mCheckHandler: Handler? = null
    private var mPageNames: ArrayList<String> = ArrayList()
    /**
     * All intervals are in milliseconds: 30 s for the regular sync, 3 min (180000 ms) for the
     * forced sync and 60 s for the slow-connection check.
     */
    private val mInterval: Long = 30000
    private val mForceInterval: Long = 3 * 60000
    private val mCheckInterval: Long = 60000
    /**
     * Both sync tasks set this when they start and their syncScans callbacks clear it. CheckTask
     * reads it from a different Timer thread.
     */
    var syncInProgress: Boolean = false
    private var mTokens: Array <Long> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mTicketService = TicketService.getInstance()
        mVolunteer = mTicketService.volunteer
        mMixedPermissions = mTicketService.mixedPermission
        mTokens = mTicketService.tokens
        // With no extra tokens the expand link is hidden. Otherwise it shows the count, so three
        // tokens give "+3 More Events", underlined so it reads as a link.
        if (mTokens.isEmpty()) binding.expandPageNames.visibility = View.GONE
        else {
            binding.expandPageNames.text = "+" + mTokens.size + " More Events"
            binding.expandPageNames.paintFlags = binding.expandPageNames.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Volunteer sessions lose the reports and attendees sections entirely.
        if(mVolunteer){
            binding.reportsLinearLayout.visibility = View.GONE
            binding.attendeesLinearLayout.visibility = View.GONE
        }
        binding.primaryPageName.text = mTicketService.primaryPageName
        // The primary name is added first so it sits at position 0. The other names follow in the
        // map's value iteration order.
        mPageNames.add(mTicketService.primaryPageName)
        for(secondPageName in mTicketService.pageNames.values){
            mPageNames.add(secondPageName)
        }
        val pageNamesListAdapter = NamesListAdapter(this, mPageNames)
        binding.pageNamesList.adapter = pageNamesListAdapter
        // Only a tap on the first entry, the primary name, closes the overlay; taps on other
        // positions do nothing.
        binding.pageNamesList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id ->
                if (position ==0){
                    binding.namesListOverlay.visibility = View.GONE
                }
            }
        // The first regular sync runs 30 s after creation and the first forced sync after 3
        // minutes; after that, each task reschedules itself.
        timer = Timer()
        timer!!.schedule(SynchronizationTask(), mInterval)
        forceTimer = Timer()
        forceTimer!!.schedule(ForceSyncronizationTask(), mForceInterval)
        // The handlers must exist before startSynchronization, because the checker runnables
        // dereference them with !!.
        mHandler = Handler()
        mForceHandler = Handler()
        checkTimer = Timer()
        mCheckHandler = Handler()
        startSynchronization()
        askForPermissions()
    }

    /**
     * The handler loops are removed and the timers cancelled, so the sync tasks stop scheduling
     * each other once the activity is destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()
        stopRepeatingTask()
        timer?.cancel()
        forceTimer?.cancel()
        checkTimer?.cancel()
    }

    /**
     * Collects only the permissions not yet granted and requests them in one batch with request
     * code 0. Nothing is requested when all are already granted.
     */
    private fun askForPermissions() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
        )
        val permissionsToBeRequested: MutableList<String> = mutableListOf()

        for(permission in permissions) {
            if(checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                permissionsToBeRequested.add(permission)
            }
        }

        if(permissionsToBeRequested.size > 0) {
            requestPermissions(permissionsToBeRequested.toTypedArray(), 0)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied entry in the result, whatever the request code, shows a dialog that cannot be
        // dismissed and whose only button opens the system settings. Denying the camera from
        // scanToken's request with code 1 triggers it too.
        var requiredPermissionMissing = false
        for(result in grantResults) {
            if(result!= PackageManager.PERMISSION_GRANTED) {
                requiredPermissionMissing = true
            }
        }
        if(requiredPermissionMissing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Not all required permissions are enabled.")
            builder.setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
            builder.setPositiveButton("Go to settings") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI with this app's name makes the settings screen open on this app's
                // details.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    fun expandNames(view: View){
        binding.namesListOverlay.visibility=View.VISIBLE
    }

    fun scanToken(view: View) {
        // The scanner opens only if the camera is granted. Otherwise the camera is requested with
        // code 1, and the user has to tap again after granting it.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED)
        {
            val intent = Intent(this, ScanActivity::class.java)
            // If the target activity is already in the task, the activities above it are finished
            // instead of a second copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        else{
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    fun searchEvent(view: View) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    fun openReports(view: View){
        // With mixed permissions, an information dialog is shown instead of navigating;
        // openAttendees below follows the same rule.
        if(mMixedPermissions){
            val builder = AlertDialog.Builder(this)
            builder.setMessage("One app key entered does not give access to the reports. Please confirm both app keys entered have the correct settings enabled")
            builder.setPositiveButton("OK", null)
            builder.create().show()
        } else {
            val intent = Intent(this, ReportsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    fun openAttendees(view: View){
        if(mMixedPermissions){
            val builder = AlertDialog.Builder(this)
            builder.setMessage("One app key entered does not give access to the attendees listing. Please confirm both app keys entered have the correct settings enabled")
            builder.setPositiveButton("OK", null)
            builder.create().show()
        } else {
            val intent = Intent(this, AttendeesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    fun openSetup(view: View){
        val intent = Intent(this, SetupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    fun getSupport(view: View){
        // Any app that handles ACTION_VIEW for the support link may open it, usually a browser.
        val openBrowser =  Intent(Intent.ACTION_VIEW, Uri.parse(getSupportUri))
        startActivity(openBrowser)
    }

    private fun startSynchronization() {
        // Each runnable posts itself again after its interval, so this single call starts loops on
        // the main thread that last until stopRepeatingTask removes them.
        mStatusChecker.run()
        mForceStatusChecker.run()
    }

    private fun stopRepeatingTask() {
        // removeCallbacks drops any pending posts of each runnable, which ends its self-reposting
        // loop.
        mHandler!!.removeCallbacks(mStatusChecker)
        mForceHandler!!.removeCallbacks(mForceStatusChecker)
        mCheckHandler!!.removeCallbacks(mCheckChecker)
    }

    /**
     * Reposts itself every mInterval and does nothing else; the actual syncing happens in the
     * Timer tasks.
     */
    var mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            mHandler!!.postDelayed(this, mInterval)
        }
    }

    var mForceStatusChecker: Runnable = object : Runnable{
        override fun run() {
            mForceHandler!!.postDelayed(this, mForceInterval)
        }

    }

    var mCheckChecker: Runnable = object : Runnable {
        override fun run() {
            mCheckHandler!!.postDelayed(this, mCheckInterval)
        }
    }

    /**
     * Each run schedules its successor on a new Timer about mInterval (30 s) after it starts; the
     * earlier Timer, whose last task this is, is cancelled. The successor does not wait for
     * syncScans to finish, so two syncs can overlap.
     */
    inner class SynchronizationTask : TimerTask() {
        override fun run() {
            syncInProgress = true
            // Each sync gets its own check timer. After 60 s, CheckTask tests whether a sync is
            // still marked in progress.
            checkTimer = Timer()
            checkTimer!!.schedule(CheckTask(), mCheckInterval)
            mCheckChecker.run()
            // The callback clears syncInProgress on both success and failure. A non-null error is
            // broadcast as SYNC_FAILED for any registered receivers.
            mTicketService.syncScans { error ->
                if (error != null) {
                    val broadcast = Intent("com.ixviren.ticketspice.SYNC_FAILED")
                    sendBroadcast(broadcast)
                    Log.d("Main Activity", "Sync Failed $error")
                } else {
                    Log.d("Main Activity", "Sync Success")
                }
                syncInProgress = false
            }
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(SynchronizationTask(), mInterval)
        }
    }

    /**
     * Follows the same flow as SynchronizationTask but passes true to syncScans and repeats every
     * 3 minutes on forceTimer. Both tasks share syncInProgress, so whichever callback finishes
     * first clears the flag for both.
     */
    inner class ForceSyncronizationTask : TimerTask() {
        override fun run() {
            syncInProgress = true
            checkTimer = Timer()
            checkTimer!!.schedule(CheckTask(), mCheckInterval)
            mCheckChecker.run()
            mTicketService.syncScans(true) { error ->
                if (error != null) {
                    val broadcast = Intent("com.ixviren.ticketspice.SYNC_FAILED")
                    sendBroadcast(broadcast)
                    Log.d("Main Activity","Force Sync Failed $error")
                } else {
                    Log.d("Main Activity","Force Sync Success")
                }
                syncInProgress = false
            }
            forceTimer?.cancel()
            forceTimer = Timer()
            forceTimer!!.schedule(ForceSyncronizationTask(), mForceInterval)
        }
    }

    // Reports a slow connection when a sync is still running after the check interval.
    inner class CheckTask : TimerTask() {
        override fun run() {
            if(syncInProgress) {
                val broadcast = Intent("com.ixviren.ticketspice.SLOW_CONNECTION")
                sendBroadcast(broadcast)
            }
            // Swaps in an unscheduled Timer and stops the handler loop that the sync task started.
            // The next sync creates and schedules its own check timer.
            checkTimer = Timer()
            mCheckHandler!!.removeCallbacks(mCheckChecker)
        }
    }

    /**
     * Back presses are ignored, so the back button cannot leave this screen.
     */
    override fun onBackPressed() {
        return
    }
}
