/*
 * Shows a ticket-scan report for one date or all dates, and for one timeslot or all timeslots. It
 * draws a pie chart of scanned versus total unique barcodes and up to five expandable lists, one
 * per event, listing that event's levels with per-level counts. onCreate reads the filters from
 * the launching intent, builds the scanner picker, then calls setData, which runs setLevels;
 * setLevels shows or hides the five list slots and calls setLevelsData once per event.
 * setLevelsData queries Realm for counts, keeps them in a level-key map and binds an adapter whose
 * child clicks open the level detail with those counts. A pull-to-refresh syncs scans and repeats
 * setData, and the expanded array keeps each list's open or closed state across those rebuilds.
 */
package com.ixviren.ticketspice

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixviren.ticketspice.Classes.ReportsExpandableListAdapter
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.Realm.Event
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityReportsDetailBinding
import com.ixviren.ticketspice.util.PieChart

import io.realm.RealmResults

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * mTicketService and mRealm come from BaseDBActivity. mTicketService is assigned in onCreate
 * before any use, and mRealm must be non-null by the time setLevelsData runs, since every query
 * there asserts it with !!.
 */
class ReportsDetailActivity : BaseDBActivity() {

    private lateinit var binding: ActivityReportsDetailBinding
    /**
     * Pairs read by the picker: first is the id passed to DeviceActivity as deviceUUID, second is
     * the label shown in the dialog.
     */
    private lateinit var deviceList: ArrayList<Pair<String,String>>
    /**
     * Labels in the same order as deviceList, so a dialog row position maps straight back to its
     * pair.
     */
    private lateinit var deviceNameList: ArrayList<String>

    /**
     * Each of the five adapter, title and detail triples belongs to one list slot, chosen by the
     * event's index in setLevelsData (0 primary, 1 second, 2 third, 3 fourth, 4 fifth), and is
     * replaced on every setData.
     */
    var fourthExpandableListAdapter: ReportsExpandableListAdapter? = null
    var fourthExpandableListTitle: List<String>? = null
    var fourthExpandableListDetail: HashMap<String, List<Level>>? = null

    var primaryExpandableListAdapter: ReportsExpandableListAdapter? = null
    var primaryExpandableListTitle: List<String>? = null
    var primaryExpandableListDetail: HashMap<String, List<Level>>? = null

    var secondExpandableListAdapter: ReportsExpandableListAdapter? = null
    var secondExpandableListTitle: List<String>? = null
    var secondExpandableListDetail: HashMap<String, List<Level>>? = null

    var thirdExpandableListAdapter: ReportsExpandableListAdapter? = null
    var thirdExpandableListTitle: List<String>? = null
    var thirdExpandableListDetail: HashMap<String, List<Level>>? = null

    var fifthExpandableListAdapter: ReportsExpandableListAdapter? = null
    var fifthExpandableListTitle: List<String>? = null
    var fifthExpandableListDetail: HashMap<String, List<Level>>? = null

    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Filters from the intent: showAllDates drops the scan-day condition and showAllTimeslots
     * drops the timeslotValue condition; scanDate and timeslot are the values used when a filter
     * applies.
     */
    private var showAllDates:Boolean = false
    private var showAllTimeslots:Boolean = false
    private var scanDate: Date? = null
    private var timeslot:String? = null

    /**
     * Scratch counters overwritten for each level inside setLevelsData, so after a pass they hold
     * only the last level's counts; the two totals feed the header and the chart.
     */
    private var countForCurrentDate: Long = 0
    private var scannedCountForCurrentDate: Long = 0
    private var totalCount: Long = 0
    private var totalScannedCount: Long = 0
    /**
     * Open or closed state of the single group in each of the five lists, indexed like the slots.
     * It starts open and is updated by the expand and collapse listeners, so a refresh reopens the
     * lists as the user left them.
     */
    private var expanded = booleanArrayOf(true, true, true, true, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Assigned here, before initDevicePicker and setData, which both call into it.
        mTicketService = TicketService.getInstance()

        swipeRefreshLayout = binding.swipeToRefresh
        swipeRefreshLayout.setOnRefreshListener {
            // The sync runs with true. On success the whole level display is rebuilt from Realm;
            // on error only a toast appears and the old figures stay.
            mTicketService.syncScans(true) { realmError ->
                if (realmError != null) { Toast.makeText(this, "Something went wrong, please try to refresh again!", Toast.LENGTH_SHORT).show() }
                else { setData() }
                // Stops the spinner whether the sync failed or not.
                swipeRefreshLayout.isRefreshing = false
            }
        }

        // The filters must be read before the device picker and the counts, since both use
        // showAllDates, scanDate and timeslot.
        setDataFromIntent()
        // The chart is set up before setData, which feeds it the scanned percentage.
        PieChart.initPieChart(binding.chart)
        initDevicePicker()
        setData()

        // The report of this date and timeslot, in the forms ReportActivity reads.
        binding.viewScans.setOnClickListener {
            val reportIntent = Intent(this, ReportActivity::class.java)
            // The date goes out as text, not as the Date object, formatted with the US month
            // abbreviation, day and year.
            reportIntent.putExtra("date", if(showAllDates) "All Dates" else SimpleDateFormat("MMM dd yyyy", Locale.US).format(scanDate))
            reportIntent.putExtra("timeslot", if(showAllTimeslots) "All Time Slots" else timeslot)
            startActivity(reportIntent)
        }
    }

    /**
     * Single entry point for drawing the report, used both at start-up and after a successful
     * refresh.
     */
    internal fun setData() {
        setLevels()
    }

    private fun setDataFromIntent(){
        // With no extras every filter keeps its default: showAllDates and showAllTimeslots false,
        // and scanDate and timeslot null.
        intent.extras.let { bundle ->
            if(bundle != null){
                showAllDates = bundle.getBoolean("showAllDates")
                showAllTimeslots = bundle.getBoolean("showAllTimeslots")
                timeslot = bundle.getString("timeslot")
                // A missing timeslot switches to the all-timeslots view, so within this branch the
                // timeslot filter applies only when a value was given.
                if(timeslot == null ){ showAllTimeslots = true }
                if(showAllDates){ binding.date.text = getString(R.string.all_dates) }
                else{
                    val currentDate = bundle.getString("currentDate")
                    // When showAllDates is false, the intent must carry a Date under "date", or
                    // this cast throws. currentDate is only the already formatted label.
                    scanDate = bundle.getSerializable("date") as Date
                    binding.date.text = currentDate
                }
            }
        }
    }

    /**
     * Loads the scanner list once, at creation: the devices for scanDate, or for null when all
     * dates are shown. A refresh calls only setData, so this list is not reloaded.
     */
    private fun initDevicePicker(){
        deviceList = ArrayList()
        deviceNameList = ArrayList()
        if(showAllDates){
            deviceList.addAll(mTicketService.getDevicesByDate(null))
            for(i in deviceList.indices){
                deviceNameList.add(deviceList[i].second)
            }
        }else{
            deviceList.addAll(mTicketService.getDevicesByDate(scanDate))
            for(i in deviceList.indices){
                deviceNameList.add(deviceList[i].second)
            }
        }

        binding.allDevices.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Scanners")
            // Ids are collected at click time from deviceList in the same order as deviceNameList,
            // so the row index selects the matching id.
            val uuidList = ArrayList<String>()
            for(i in deviceList.indices){
                uuidList.add(deviceList[i].first)
            }
            val arrayAdapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_item)
            arrayAdapter.addAll(deviceNameList)

            // which is the tapped row; its id opens DeviceActivity.
            builder.setAdapter(arrayAdapter) { dialog2, which ->
                val selectedDeviceUUID = uuidList[which]
                openDeviceScreen(selectedDeviceUUID)
            }
            val dialog: AlertDialog = builder.create()
            dialog?.show()
            val windowWidth = resources.displayMetrics.widthPixels
            val windowHeight = resources.displayMetrics.heightPixels
            // Sizes the dialog to 90% of screen width and 40% of screen height; a 1080 x 2340
            // pixel screen gives 972 x 936.
            dialog.window?.setLayout((windowWidth * .9).toInt(), (windowHeight * .4).toInt())
        }
    }

    /**
     * DeviceActivity gets the device id and the all-dates flag, but not scanDate or the timeslot.
     */
    private fun openDeviceScreen(selectedDeviceUUID: String){
        val intent = Intent(this,DeviceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putString("deviceUUID",selectedDeviceUUID)
        bundle.putBoolean("showAllDates",showAllDates)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Reads all events, shows or hides the five slots to match their count, then fills one slot
     * per event in query order.
     */
    private fun setLevels() {
        val eventList: RealmResults<Event>? = mTicketService.getEvents()
        // levelCount is null when getEvents returns null, and no when branch matches null.
        val levelCount = eventList?.size
        // Hides the slots past the event count, after showing all five again, since a refresh may
        // bring more events. A null list matches no branch and leaves all five slots visible. Five
        // or more events hide nothing.
        for (slot in listOf(binding.ticketLevels.primaryLevelsView, binding.ticketLevels.secondLevelsView, binding.ticketLevels.thirdLevelsView,
                binding.ticketLevels.fourthLevelsView, binding.ticketLevels.fifthLevelsView)) slot.visibility = View.VISIBLE
        when (levelCount) {
            0 -> {
                binding.ticketLevels.primaryLevelsView.visibility = View.GONE
                binding.ticketLevels.secondLevelsView.visibility = View.GONE
                binding.ticketLevels.thirdLevelsView.visibility = View.GONE
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            1 -> {
                binding.ticketLevels.secondLevelsView.visibility = View.GONE
                binding.ticketLevels.thirdLevelsView.visibility = View.GONE
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            2 -> {
                binding.ticketLevels.thirdLevelsView.visibility = View.GONE
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            3 -> {
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            4 -> binding.ticketLevels.fifthLevelsView.visibility = View.GONE
        }
        // Each event and its level results are asserted non-null. Only indexes 0 to 4 reach a
        // list; a sixth or later event returns early in setLevelsData.
        if(eventList!= null) {
            for(j in 0 until eventList.size){
                val event:Event = eventList[j]!!
                val levels:RealmResults<Level> = mTicketService.getLevels(event.eventId)!!
                setLevelsData(j, event,levels)
            }
        }
    }

    /**
     * Builds one slot: the list height, expand and collapse handlers, per-level counts, the header
     * totals and chart, the adapter and the child click handler. index picks the slot and the
     * expanded entry, event supplies the group title (pageLabel) and eventId, and levels supplies
     * the children.
     */
    private fun setLevelsData(index: Int, event: Event, levels: RealmResults<Level>){
        var expandableLevelsList : ExpandableListView? = null
        // Detail map and titles of the list chosen by index, read by the child click listener
        var expandableListDetails: HashMap<String, List<Level>>? = null
        var expandableListTitle: List<String>? = null
        when (index) {
            0 -> expandableLevelsList = binding.ticketLevels.primaryLevelsExpandableList
            1 -> expandableLevelsList = binding.ticketLevels.secondLevelsExpandableList
            2 -> expandableLevelsList = binding.ticketLevels.thirdLevelsExpandableList
            3 -> expandableLevelsList = binding.ticketLevels.fourthLevelsExpandableList
            4 -> expandableLevelsList = binding.ticketLevels.fifthLevelsExpandableList
        }

        // Copies the live Realm results into a plain list that the detail map and the adapter
        // hold.
        val levelArray: ArrayList<Level> = ArrayList<Level>()
        for(level in levels){
            levelArray.add(level)
        }

        val scaleHeight = resources.displayMetrics.density
        // Height in pixels is 50 dp per level plus 50 dp more, scaled by density and rounded. With
        // 3 levels at density 2.0 this is (150 + 50) * 2 + 0.5 = 400.5, so 400 px.
        val expandableListHeight = ((levels.size * 50 + 50) * scaleHeight + 0.5f).toInt()
        // Any index above 4 leaves the list null, so that event is not shown.
        if (expandableLevelsList == null) return
        expandableLevelsList.layoutParams.height = expandableListHeight
        expandableLevelsList.setOnGroupExpandListener {
            expanded[index] = true
            val expandableListHeight2 = ((levels.size * 50 + 50) * resources.displayMetrics.density + 0.5f).toInt()
            expandableLevelsList.layoutParams.height = expandableListHeight2
        }
        expandableLevelsList.setOnGroupCollapseListener {
            expanded[index] = false
            // A collapsed list keeps (20 + 50) dp, for example 70 * 2 + 0.5 = 140.5, so 140 px at
            // density 2.0.
            val expandableListHeight2 = ((20 + 1 * 50) * resources.displayMetrics.density + 0.5f).toInt()
            expandableLevelsList.layoutParams.height = expandableListHeight2
        }

        var adaptar:ReportsExpandableListAdapter?=null
        // One group per list: the event's pageLabel maps to all its levels, so the group is always
        // at position 0.
        val expandableListDetail: HashMap<String, List<Level>> = HashMap<String, List<Level>>()
        expandableListDetail[event.pageLabel] = levelArray

        // level key -> (scanned count -> total count)
        val histMap: HashMap<String, HashMap<Long, Long>> = HashMap<String, HashMap<Long, Long>>()

        // Per-level counts of distinct barcodes for this event. With a single date, scanned means
        // the last valid scan fell on scanDate; with all dates, it means the last valid scan's
        // result is valid. A set timeslot adds a timeslotValue filter to both counts.
        if(!showAllDates){
            for(i in levelArray.indices) {
                if(showAllTimeslots){
                    countForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("level.key",levelArray[i].key).count()
                    scannedCountForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("lastValidScan.scanDay",scanDate).equalTo("level.key",levelArray[i].key).count()
                    val map: HashMap<Long, Long> = HashMap<Long, Long>()
                    // The one-entry map holds scanned as the key and total as the value, so 12
                    // scanned of 40 becomes {12: 40}; the click handler reads it back through
                    // keys.first().
                    map.put(scannedCountForCurrentDate,countForCurrentDate)
                    histMap[levelArray[i].key] = map
                }else{
                    countForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("timeslotValue",timeslot).equalTo("level.key",levelArray[i].key).count()
                    scannedCountForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("timeslotValue",timeslot).equalTo("lastValidScan.scanDay",scanDate).equalTo("level.key",levelArray[i].key).count()
                    val map: HashMap<Long, Long> = HashMap<Long, Long>()
                    map.put(scannedCountForCurrentDate,countForCurrentDate)
                    histMap[levelArray[i].key] = map
                }
            }
        }else{
            for(i in levelArray.indices) {
                if(showAllTimeslots){
                    countForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("level.key",levelArray[i].key).count()
                    scannedCountForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("lastValidScan.result", Utils.TicketScanResult.valid.value).equalTo("level.key",levelArray[i].key).count()
                    val map: HashMap<Long, Long> = HashMap<Long, Long>()
                    map.put(scannedCountForCurrentDate,countForCurrentDate)
                    histMap[levelArray[i].key] = map
                }else{
                    countForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("timeslotValue",timeslot).equalTo("level.key",levelArray[i].key).count()
                    scannedCountForCurrentDate = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("eventId",event.eventId).equalTo("timeslotValue",timeslot).equalTo("lastValidScan.result", Utils.TicketScanResult.valid.value).equalTo("level.key",levelArray[i].key).count()
                    val map: HashMap<Long, Long> = HashMap<Long, Long>()
                    map.put(scannedCountForCurrentDate,countForCurrentDate)
                    histMap[levelArray[i].key] = map
                }
            }
        }

        // Header totals span all tickets, not only this event or level, so each call in one pass
        // writes the same figures. The scanned total uses the same date rule as the per-level
        // counts.
        if(showAllDates){
            if(showAllTimeslots) {
                totalCount = mRealm!!.where(Ticket::class.java).distinct("barcode").count()
                totalScannedCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("lastValidScan.result", Utils.TicketScanResult.valid.value).count()
            }else{
                totalCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("timeslotValue", timeslot).count()
                totalScannedCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("lastValidScan.result",Utils.TicketScanResult.valid.value).equalTo("timeslotValue", timeslot).count()
            }
        }else{
            if(showAllTimeslots) {
                totalCount = mRealm!!.where(Ticket::class.java).distinct("barcode").count()
                totalScannedCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("lastValidScan.scanDay", scanDate).count()
            }else{
                totalCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("timeslotValue", timeslot).count()
                totalScannedCount = mRealm!!.where(Ticket::class.java).distinct("barcode").equalTo("lastValidScan.scanDay", scanDate).equalTo("timeslotValue",timeslot).count()
            }
        }

        binding.totalCount.text = totalCount.toString()
        binding.scanCount.text = totalScannedCount.toString()

        // Guards the division: with no tickets the chart gets 0 rather than a non-finite value.
        // For example, 30 scanned of 120 gives 30 * 100 / 120 = 25.0.
        if(totalCount!=0L){
            val percent:Float = (totalScannedCount * 100.0f / totalCount)
            PieChart.setDataToPieChart(percent,binding.chart)
        }else{
            PieChart.setDataToPieChart(0f,binding.chart)
        }

        // Stores the triple in the slot's fields and binds the adapter; the local copies let the
        // click handler read the slot's data without another when.
        when (index) {
            0 -> {
                primaryExpandableListDetail = expandableListDetail
                primaryExpandableListTitle = ArrayList(primaryExpandableListDetail!!.keys)
                adaptar = ReportsExpandableListAdapter(this, primaryExpandableListTitle!!, primaryExpandableListDetail!!,histMap)
                primaryExpandableListAdapter = adaptar
                binding.ticketLevels.primaryLevelsExpandableList.setAdapter(primaryExpandableListAdapter)
                expandableListDetails = primaryExpandableListDetail
                expandableListTitle = primaryExpandableListTitle
            }
            1 -> {
                secondExpandableListDetail = expandableListDetail
                secondExpandableListTitle = ArrayList(secondExpandableListDetail!!.keys)
                adaptar = ReportsExpandableListAdapter(this, secondExpandableListTitle!!, secondExpandableListDetail!!,histMap)
                secondExpandableListAdapter = adaptar
                binding.ticketLevels.secondLevelsExpandableList.setAdapter(secondExpandableListAdapter)
                expandableListDetails = secondExpandableListDetail
                expandableListTitle = secondExpandableListTitle
            }
            2 -> {
                thirdExpandableListDetail = expandableListDetail
                thirdExpandableListTitle = ArrayList(thirdExpandableListDetail!!.keys)
                adaptar = ReportsExpandableListAdapter(this, thirdExpandableListTitle!!, thirdExpandableListDetail!!,histMap)
                thirdExpandableListAdapter = adaptar
                binding.ticketLevels.thirdLevelsExpandableList.setAdapter(thirdExpandableListAdapter)
                expandableListDetails = thirdExpandableListDetail
                expandableListTitle = thirdExpandableListTitle
            }
            3 -> {
                fourthExpandableListDetail = expandableListDetail
                fourthExpandableListTitle = ArrayList(fourthExpandableListDetail!!.keys)
                adaptar = ReportsExpandableListAdapter(this, fourthExpandableListTitle!!, fourthExpandableListDetail!!,histMap)
                fourthExpandableListAdapter = adaptar
                binding.ticketLevels.fourthLevelsExpandableList.setAdapter(fourthExpandableListAdapter)
                expandableListDetails = fourthExpandableListDetail
                expandableListTitle = fourthExpandableListTitle
            }
            4 -> {
                fifthExpandableListDetail = expandableListDetail
                fifthExpandableListTitle = ArrayList(fifthExpandableListDetail!!.keys)
                adaptar = ReportsExpandableListAdapter(this, fifthExpandableListTitle!!, fifthExpandableListDetail!!,histMap)
                fifthExpandableListAdapter = adaptar
                binding.ticketLevels.fifthLevelsExpandableList.setAdapter(fifthExpandableListAdapter)
                expandableListDetails = fifthExpandableListDetail
                expandableListTitle = fifthExpandableListTitle
            }
        }

        // Opens the level detail with the counts computed for this level; the level's on/off
        // switch for scanning stays as it is.
        expandableLevelsList.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val levels: List<Level> = expandableListDetails!![expandableListTitle!![groupPosition]]!!
            val level:Level = levels[childPosition]

            // Open level detail
            val levelDetailIntent = Intent(this@ReportsDetailActivity,LevelDetailActivity::class.java)
            // histMap has an entry for every level of this event, so this lookup finds the key
            // computed above. The lambda captures this call's histMap, and a refresh installs a
            // new listener with fresh counts.
            val map2:HashMap<Long,Long> = histMap[level.key]!!
            val scanned:Long = map2.keys.first()
            val total:Long = map2[scanned]!!

            val extras = Bundle()
            extras.putString("levelLabel",level.label)
            extras.putLong("scanned",scanned)
            extras.putLong("totalCount",total)
            extras.putBoolean("showAllDates",showAllDates)
            extras.putSerializable("scanDate",scanDate)
            extras.putString("level",level.key)
            levelDetailIntent.putExtras(extras)
            startActivity(levelDetailIntent)
            // Returning false reports the click as not consumed.
            false
        }

        // Restores the state recorded by the listeners; this runs after setAdapter, once the group
        // exists.
        if(expanded[index]){
            expandableLevelsList.expandGroup(0)
        }else{
            expandableLevelsList.collapseGroup(0)
        }
        // adaptar is non-null here, because any index from 0 to 4 matches a branch above and
        // larger indexes returned earlier.
        adaptar!!.notifyDataSetChanged()
    }

    /**
     * Requests only the camera and phone-state permissions still missing, with request code 0;
     * when none are missing, the scanner opens at once.
     */
    private fun checkPermissions() {
        // Request all permissions at once

        val requestPermissions =  arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE)

        var allPermissionsEnabled = true
        val showRequestPermissions = arrayListOf<String>()

        requestPermissions.forEach {
            if (checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                showRequestPermissions.add(it)
                allPermissionsEnabled = false
            }

        }
        // launch permissionsRequest
        if (allPermissionsEnabled == false) {
            requestPermissions(showRequestPermissions.toTypedArray(), 0)
        } else {
            openScan()
        }
    }


    /**
     * The request code is not checked, so every permission result goes through this same path.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted: nothing is opened.
        if (grantResults.isEmpty()) return
        // Check if not granted
        var requirePermission = false
        // A single denial decides the outcome.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                requirePermission = true
            }
        }
        if (requirePermission) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Not all required permissions are enabled.")
            builder.setMessage("We need all requested permissions so the app functions properly. Please go to settings and enable!")
            builder.setPositiveButton(
                "Go to settings",
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                })
            // Not cancelable: the only way out is the settings button, which opens this app's
            // details screen.
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialog?.show()
        } else {
            openScan()
        }
    }

    private fun openScan() {
        val scanIntent = Intent(this, ScanActivity::class.java)
        // CLEAR_TOP brings an existing ScanActivity in the task forward and closes the activities
        // above it, instead of stacking another one.
        scanIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(scanIntent)
    }

    fun menuHome(view: View) {
        val mainIntent = Intent(this, MainActivity::class.java)
        // NEW_TASK starts MainActivity under the new-task flag rather than stacking it as a plain
        // child of this screen.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    fun menuScan(view: View) {
        // Scanning goes through the permission check rather than opening ScanActivity directly.
        checkPermissions()
    }

    fun menuSearch(view: View) {
        val searchIntent = Intent(this, SearchActivity::class.java)
        // Same CLEAR_TOP behaviour as openScan, applied to SearchActivity.
        searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(searchIntent)
    }

    fun back(v:View){
        // Same as the system back action.
        onBackPressed()
    }

}
