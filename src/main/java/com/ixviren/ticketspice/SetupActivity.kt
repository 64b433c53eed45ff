/*
 * Builds a settings screen from the state held by the TicketService singleton and the
 * "AppPreferences" shared preferences: device and app info, scan mode, auto return, ticket levels
 * per event, other devices, page names, timeslots and the unsynced scan count. loadData rebuilds
 * every section in a fixed order; it runs once in onCreate and again after each swipe-to-refresh
 * sync finishes. The public methods that take a View act on taps and write their choice back: scan
 * mode goes to both the service and preferences, while auto return goes only to the service. Up to
 * five expandable level sections are filled from the events list, and one shared flag array keeps
 * each section's open or closed state across rebuilds. A speed test runs in another activity, and
 * its text result comes back through a launcher registered during creation.
 */
package com.ixviren.ticketspice

import Adapters.CustomExpandableListAdapter
import Adapters.PageNamesAdapter
import Adapters.TimeslotsAdapter

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Device
import com.ixviren.ticketspice.Realm.Event
import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Timeslot
import com.ixviren.ticketspice.databinding.ActivitySetupBinding

import io.realm.RealmResults

import java.text.SimpleDateFormat
import java.util.Locale


/**
 * The level sections depend on the shared expanded array. The primary fields are read again inside
 * click listeners, so a rebuild swaps in fresh data that those listeners then use.
 */
class SetupActivity : AppCompatActivity() {
    companion object {
        private const val REQUEST_WEB_VIEW = 1001
    }
    private lateinit var binding: ActivitySetupBinding

    private lateinit var mTicketService: TicketService
    private lateinit var mDevicesList: ArrayList<Device>
    private var mMixedPermissions: Boolean = false
    private var mTokensCount: Int = 0
    private val mLevelsByEvent: HashMap<String, Level> = hashMapOf<String, Level>()
    private val mTokens: HashMap<String, Long> = hashMapOf<String, Long>()
    private var levels: ArrayList<String>? = null
    /**
     * Kept as a field so the refresh listener and its sync callback can stop the spinner after the
     * sync ends.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    var primaryExpandableListAdapter: CustomExpandableListAdapter? = null
    var primaryExpandableListTitle: List<String>? = null
    var primaryExpandableListDetail: HashMap<String, List<Level>>? = null

    var secondExpandableListAdapter: CustomExpandableListAdapter? = null
    var secondExpandableListTitle: List<String>? = null
    var secondExpandableListDetail: HashMap<String, List<Level>>? = null


    var thirdExpandableListAdapter: CustomExpandableListAdapter? = null
    var thirdExpandableListTitle: List<String>? = null
    var thirdExpandableListDetail: HashMap<String, List<Level>>? = null

    var fourthExpandableListAdapter: CustomExpandableListAdapter? = null
    var fourthExpandableListTitle: List<String>? = null
    var fourthExpandableListDetail: HashMap<String, List<Level>>? = null

    var fifthExpandableListAdapter: CustomExpandableListAdapter? = null
    var fifthExpandableListTitle: List<String>? = null
    var fifthExpandableListDetail: HashMap<String, List<Level>>? = null

    /**
     * Holds the open state of the five level sections: index 0 is the primary section and 1 to 4
     * are the second to fifth. Each starts open. The expand and collapse listeners update it, and
     * each rebuild reads it again, so a section the user closed stays closed after a refresh.
     */
    private var expanded = booleanArrayOf(true, true, true, true, true)

    private lateinit var speedTestActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the text of the latest speed test result. It changes only when the speed test activity
     * returns RESULT_OK with a "speedTestResult" extra.
     */
    var lastTestResult:String = ""


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The service is read before loadData, because every section builder reads from it.
        mTicketService = TicketService.getInstance()
        mMixedPermissions = mTicketService.mixedPermission

        // The token count is read only once here. Later refreshes reuse this value when they
        // decide how many level sections to hide.
        mTokensCount = mTicketService.tokens.size
        swipeRefreshLayout = binding.swipeToRefresh

        loadData()

        // Auto return is on only when the stored value is exactly "return"; any other value, empty
        // included, shows it as off.
        if (mTicketService.getSetting("auto_return") == "return") {
            binding.autoReturn.setupAutoReturnCheckmark.visibility = View.VISIBLE
            binding.autoReturn.setupAutoReturn.setTextColor(ContextCompat.getColor(this, R.color.colorGreenText))
        } else {
            binding.autoReturn.setupAutoReturnCheckmark.visibility = View.GONE
            binding.autoReturn.setupAutoReturn.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        }

        // A pull-to-refresh syncs first and rebuilds the screen only afterwards. The spinner is
        // stopped and the views are rebuilt inside runOnUiThread, which runs the block on the main
        // thread, or at once if already there.
        swipeRefreshLayout.setOnRefreshListener {
            mTicketService.syncScans( true) {
                this.runOnUiThread {
                    swipeRefreshLayout.isRefreshing = false
                    loadData()
                }
            }
        }

        // registerForActivityResult must be called while the activity is being created, before it
        // starts. This is why the launcher is set up here and not in startSpeedTest.
        speedTestActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Handle the result
                val data: Intent? = result.data
                val speedTestResult = data?.getStringExtra("speedTestResult")
                if (speedTestResult != null) {
                    lastTestResult = speedTestResult
                    binding.speedTesting.lastResultValue.text = lastTestResult
                }
            }
        }
    }

    /**
     * The order matters where two steps write the same view. setDeviceInfo fills the unsynced
     * count from getScansCount(true), and setUnsyncedScans, which runs last, overwrites it with
     * getScansCount(false). The value from setUnsyncedScans is what the screen shows.
     */
    internal fun loadData() {
        setDeviceInfo()
        setLookupMode()
        setLevels()
        setDevicesList()
        setPageNames()
        setTimeslots()
        setUnsyncedScans()
    }

    /**
     * The result does not come back here. It arrives in the launcher callback set up in onCreate.
     */
    fun startSpeedTest(view: View) {
        val intent = Intent(this, SpeedTestActivity::class.java)
        speedTestActivityResultLauncher.launch(intent)
    }

    /**
     * The service data is erased and the stored tokens are reset to empty strings. loggedIn is set
     * false, and scan mode is reset to its default "lookup_checkin". CLEAR_TASK together with
     * NEW_TASK starts the login screen as the only activity in a new task, so Back cannot return
     * to this screen.
     */
    fun logOut(view: View) {
        mTicketService.eraseData()
        val preferences = applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("primaryToken", "")
        editor.putString("tokens", "")
        editor.putString("scan_mode", "lookup_checkin")
        editor.putBoolean("loggedIn", false)
        editor.apply()
        val intent: Intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    fun back(view: View) {
        this.onBackPressed()
    }

    /**
     * Shows the app version as the name and code joined by a comma, for example versionName 2.1
     * with code 15 gives "2.1, 15". On Android P and newer the code is read from longVersionCode.
     * If the package lookup fails, the version text is left empty.
     */
    private fun setDeviceInfo() {
        val versionInfo = try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                "${pInfo.versionName}, ${pInfo.longVersionCode}"
            } else {
                "${pInfo.versionName}, ${pInfo.versionCode}"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

        binding.deviceName.setupAppVersion.text = versionInfo
        binding.deviceName.setupTicketsCount.text = mTicketService.ticketsCount.toString()
        binding.deviceName.setupUnsyncedCount.text = mTicketService.getScansCount(true).toString()
        binding.deviceName.setupDeviceName.text = mTicketService.deviceName

        val original_time_string = applicationContext
            .getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
            .getString("lastSyncDate", "")

        // lastSyncDate is stored as a local date-time with no zone, for example
        // 2000-01-02T13:05:00. It is shown in a 12-hour form, here 2000-01-02 01:05 PM. Locale.US
        // keeps the digits and the AM/PM marker independent of the device language. Before the
        // first sync there is none, and no time is shown.
        if (original_time_string.isNullOrEmpty()) return
        val date_original = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.US).parse(original_time_string)
        val time_string = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(date_original).toString()
        binding.deviceName.setupLastSyncTime.text = time_string
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setPageNames() {
        val primaryToken = applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
            .getString("primaryToken", null)
        // An empty token in the service means it has not been loaded in this run, so the stored
        // primary token is used instead. With neither token available the page list is left as it
        // is.
        if (mTicketService.primaryToken == "") {
            if (primaryToken == null) {
                return
            }
            mTicketService.primaryToken = primaryToken
        }
        val pages: ArrayList<String> = arrayListOf<String>()
        val pagesData: HashMap<Long, String> = mTicketService.getPageNames()
        // Keys in the same order as the pages below, so each page is shown with its own key.
        val allTokens = arrayOf(mTicketService.primaryToken!!.toLong()).plus(pagesData.keys)

        // The primary page is always first in the list, ahead of the other pages.
        pages.add(mTicketService.primaryPageName!!)
        for (page in pagesData.values) {
            pages.add(page)
        }

        binding.pageNames.pagesView.layoutManager = LinearLayoutManager(this)
        val adapter: PageNamesAdapter = PageNamesAdapter(this, pages, allTokens)
        binding.pageNames.pagesView.adapter = adapter
        // A refresh rebuilds the list; its divider is added once.
        if (binding.pageNames.pagesView.itemDecorationCount == 0)
            binding.pageNames.pagesView.addItemDecoration(DividerItemDecoration(binding.pageNames.pagesView.context, DividerItemDecoration.VERTICAL))
    }

    /**
     * Only the exact value "lookup" selects lookup-only styling; any other value, including none,
     * shows lookup-and-checkin.
     */
    private fun setLookupMode() {
        val scan_mode = mTicketService.getSetting("scan_mode")
        if (scan_mode == "lookup") {
            setOnlyLookupModeStyles()
        } else {
            setLookupCheckinModeStyles()
        }
    }

    /**
     * The list view gets an explicit height of 40dp per device plus 20dp, turned into pixels and
     * rounded by adding 0.5 before truncating. For example, 3 devices at density 2.0 give (120 +
     * 20) * 2 + 0.5 = 280.5, which becomes 280 px. With no devices, both the list and its title
     * are hidden.
     */
    private fun setDevicesList() {
        mDevicesList = mTicketService.getDevices()
        if (mDevicesList.size == 0) {
            binding.deviceList.setupDeviceList.visibility = View.GONE
            binding.deviceList.deviceListTitle.visibility = View.GONE
        } else {
            val deviceNamesList: ArrayList<String> = arrayListOf<String>()
            for (device in mDevicesList) {
                val name = device.deviceName
                deviceNamesList.add(name)
            }

            val height = ((mDevicesList.size * 40) + 20) * resources.displayMetrics.density + 0.5f
            binding.deviceList.setupDeviceList.layoutParams.height = height.toInt()
            val adapter = ArrayAdapter(this, R.layout.simple_list_item, deviceNamesList)
            binding.deviceList.setupDeviceList.adapter = adapter
        }
    }

    /**
     * The mode is saved in both the service settings and preferences under the same "scan_mode"
     * key, so the two stores agree.
     */
    fun setupLookupOnlyTaped(view: View) {
        setOnlyLookupModeStyles()
        mTicketService.updateSetting("scan_mode", "lookup")
        val preferences = applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("scan_mode", "lookup")
        editor.apply()
    }

    /**
     * Mirrors setupLookupOnlyTaped with the "lookup_checkin" value. logOut also writes this value
     * back as the default.
     */
    fun setupLookupCheckinTaped(view: View) {
        setLookupCheckinModeStyles()
        mTicketService.updateSetting("scan_mode", "lookup_checkin")
        val preferences = applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("scan_mode", "lookup_checkin")
        editor.apply()
    }

    /**
     * The two scan modes are shown as exclusive: exactly one checkmark is visible and one label is
     * green.
     */
    private fun setOnlyLookupModeStyles() {
        binding.scanMode.setupLookupOnlyCheckmark.visibility = View.VISIBLE
        binding.scanMode.setupLookupCheckinCheckmark.visibility = View.GONE
        binding.scanMode.setupLookupOnly.setTextColor(ContextCompat.getColor(this, R.color.colorGreenText))
        binding.scanMode.setupLookupCheckin.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
    }

    private fun setLookupCheckinModeStyles() {
        binding.scanMode.setupLookupCheckinCheckmark.visibility = View.VISIBLE
        binding.scanMode.setupLookupOnlyCheckmark.visibility = View.GONE
        binding.scanMode.setupLookupOnly.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        binding.scanMode.setupLookupCheckin.setTextColor(ContextCompat.getColor(this, R.color.colorGreenText))
    }

    /**
     * Toggles between "return" and an empty value. The checkmark and label colour are updated here
     * directly, without a full reload.
     */
    fun setupAutoReturnTaped(view: View) {
        if (mTicketService.getSetting("auto_return") == "return") {
            mTicketService.updateSetting("auto_return", "")
            binding.autoReturn.setupAutoReturnCheckmark.visibility = View.GONE
            binding.autoReturn.setupAutoReturn.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        } else {
            mTicketService.updateSetting("auto_return", "return")
            binding.autoReturn.setupAutoReturnCheckmark.visibility = View.VISIBLE
            binding.autoReturn.setupAutoReturn.setTextColor(ContextCompat.getColor(this, R.color.colorGreenText))
        }
    }

    /**
     * The token count decides how many extra level sections stay visible. With 0 only the primary
     * section shows, with 1 the second also shows, and so on. A count of 4 or more hides nothing.
     * Events are then taken in order: the first fills the primary section, and each later one
     * fills the section matching its index.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun setLevels() {
        when (mTokensCount) {
            0 -> {
                binding.ticketLevels.secondLevelsView.visibility = View.GONE
                binding.ticketLevels.thirdLevelsView.visibility = View.GONE
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            1 -> {
                binding.ticketLevels.thirdLevelsView.visibility = View.GONE
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            2 -> {
                binding.ticketLevels.fourthLevelsView.visibility = View.GONE
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
            3 -> {
                binding.ticketLevels.fifthLevelsView.visibility = View.GONE
            }
        }
        val events: RealmResults<Event>? = mTicketService.getEvents()
        var isPrimary = true
        if (events != null) {
            for (i in 0 until events.size) {
                val event = events[i]
                // This local list shadows the levels field. It holds the levels of the current
                // event only.
                val levels: RealmResults<Level> = mTicketService.getLevels(event.eventId!!)

                if (isPrimary) {
                    setPrimaryLevelsData(event, levels)
                } else {
                    setLevelsData(i, event, levels)
                }
                // Set after the first pass, so only event 0 goes to the primary section. Events at
                // index 5 or above reach setLevelsData and are dropped there, because no view
                // matches them.
                isPrimary = false
            }
        }
    }

    /**
     * Gives the list a fixed pixel height: 50dp per level plus 50dp for the header when open, and
     * 70dp when collapsed. For example, 4 levels at density 3.0 give (200 + 50) * 3 + 0.5 = 750.5,
     * which becomes 750 px when open, and 70 * 3 + 0.5 = 210.5, which becomes 210 px when closed.
     */
    private fun setPrimaryLevelsData(event: Event, levels: RealmResults<Level>) {
        val levelsList: ArrayList<Level> = arrayListOf<Level>()
        for (level in levels) {
            levelsList.add(level)
        }
        val height = ((levels.size * 50) + 50) * resources.displayMetrics.density + 0.5f
        binding.ticketLevels.primaryLevelsExpandableList.layoutParams.height = height.toInt()

        binding.ticketLevels.primaryLevelsExpandableList.setOnGroupExpandListener {
            val a = ((levels.size * 50) + (50)) * resources.displayMetrics.density + 0.5f
            expanded[0] = true
            binding.ticketLevels.primaryLevelsExpandableList.layoutParams.height = a.toInt()
        }
        binding.ticketLevels.primaryLevelsExpandableList.setOnGroupCollapseListener {
            val a = (70) * resources.displayMetrics.density + 0.5f
            expanded[0] = false
            binding.ticketLevels.primaryLevelsExpandableList.layoutParams.height = a.toInt()
        }
        // The map has a single key, the event's page label, so group 0 is the only group. A tap on
        // a child toggles that level for this event in the service and redraws the list. Returning
        // false leaves the click unconsumed.
        binding.ticketLevels.primaryLevelsExpandableList.setOnChildClickListener(ExpandableListView.OnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val level = primaryExpandableListDetail!![primaryExpandableListTitle!![groupPosition]]!![childPosition]
            mTicketService.toggleLevel(level.key, event.eventId!!)
            primaryExpandableListAdapter!!.notifyDataSetChanged()
            false
        })

        // New data and adapter objects are built on every reload. The click listener above reads
        // these fields when a tap happens, so it always uses the latest lists.
        primaryExpandableListDetail = hashMapOf()
        primaryExpandableListDetail!![event.pageLabel] = levelsList
        primaryExpandableListTitle = ArrayList(primaryExpandableListDetail!!.keys)
        primaryExpandableListAdapter =
            CustomExpandableListAdapter(this, primaryExpandableListTitle!!, primaryExpandableListDetail!!)
        binding.ticketLevels.primaryLevelsExpandableList.setAdapter(primaryExpandableListAdapter)


        // Restores the state saved in expanded[0]. This also fires the expand or collapse
        // listener, which sets the matching height.
        if (expanded[0]) {
            binding.ticketLevels.primaryLevelsExpandableList.expandGroup(0)
        } else {
            binding.ticketLevels.primaryLevelsExpandableList.collapseGroup(0)
        }

        primaryExpandableListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Fills the extra level section for event index i, from 1 to 4, with the same heights and
     * toggle behaviour as the primary section. Any other index has no view and returns before the
     * expanded array is read. This also keeps i within the five flags.
     */
    private fun setLevelsData(i: Int, event: Event, levels: RealmResults<Level>) {
        var levelsExpandableView: ExpandableListView? = null
        var levelsAdapter: CustomExpandableListAdapter? = null
        var levelsTitle: List<String>? = null
        var levelsDetail: HashMap<String, List<Level>>? = null

        when (i) {
            1 -> levelsExpandableView = binding.ticketLevels.secondLevelsExpandableList
            2 -> levelsExpandableView = binding.ticketLevels.thirdLevelsExpandableList
            3 -> levelsExpandableView = binding.ticketLevels.fourthLevelsExpandableList
            4 -> levelsExpandableView = binding.ticketLevels.fifthLevelsExpandableList
        }


        val levelsList: ArrayList<Level> = arrayListOf<Level>()
        for (level in levels) {
            levelsList.add(level)
        }
        val height = ((levels.size * 50) + (50)) * resources.displayMetrics.density + 0.5f
        // The height above is computed before this check, but it is used only when a view exists
        // for this index.
        if (levelsExpandableView == null) {
            return
        }
        levelsExpandableView.layoutParams.height = height.toInt()

        levelsExpandableView.setOnGroupExpandListener {
            val a = ((levels.size * 50) + (50)) * resources.displayMetrics.density + 0.5f
            expanded[i] = true
            levelsExpandableView.layoutParams.height = a.toInt()
        }
        levelsExpandableView.setOnGroupCollapseListener {
            val a = (70) * resources.displayMetrics.density + 0.5f
            expanded[i] = false
            levelsExpandableView.layoutParams.height = a.toInt()
        }

        levelsDetail = hashMapOf()
        levelsDetail[event.pageLabel] = levelsList
        levelsTitle = ArrayList(levelsDetail.keys)
        levelsAdapter =
            CustomExpandableListAdapter(this, levelsTitle!!, levelsDetail)


        // The new objects are also stored in the fields for this slot, so they can be reached
        // after this method returns.
        when (i) {
            1 -> {
                secondExpandableListDetail = levelsDetail
                secondExpandableListTitle = levelsTitle
                secondExpandableListAdapter = levelsAdapter
                binding.ticketLevels.secondLevelsExpandableList.setAdapter(levelsAdapter)
            }
            2 -> {
                thirdExpandableListDetail = levelsDetail
                thirdExpandableListTitle = levelsTitle
                thirdExpandableListAdapter = levelsAdapter
                binding.ticketLevels.thirdLevelsExpandableList.setAdapter(levelsAdapter)
            }
            3 -> {
                fourthExpandableListDetail = levelsDetail
                fourthExpandableListTitle = levelsTitle
                fourthExpandableListAdapter = levelsAdapter
                binding.ticketLevels.fourthLevelsExpandableList.setAdapter(levelsAdapter)
            }
            4 -> {
                fifthExpandableListDetail = levelsDetail
                fifthExpandableListTitle = levelsTitle
                fifthExpandableListAdapter = levelsAdapter
                binding.ticketLevels.fifthLevelsExpandableList.setAdapter(levelsAdapter)
            }
        }

        // The listener captures this call's own data and adapter, not the slot fields. A later
        // reload sets a new listener with new objects.
        levelsExpandableView.setOnChildClickListener(ExpandableListView.OnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val level = levelsDetail!![levelsTitle!![groupPosition]]!![childPosition]
            mTicketService.toggleLevel(level.key, event.eventId!!)
            levelsAdapter.notifyDataSetChanged()
            false
        })

        // Same restore as for the primary section, using this section's flag.
        if (expanded[i]) {
            levelsExpandableView.expandGroup(0)
        } else {
            levelsExpandableView.collapseGroup(0)
        }

        levelsAdapter.notifyDataSetChanged()
    }

    /**
     * Passing null to getTimeslots asks for the timeslot list without a filter argument. The list
     * is copied into a new ArrayList before it is handed to the adapter, which also gets the
     * service.
     */
    private fun setTimeslots() {
        val timeslots: ArrayList<Timeslot> = arrayListOf()
        timeslots += mTicketService.getTimeslots(null)

        binding.setupTimeslots.timeslotsView.layoutManager = LinearLayoutManager(this)
        val adapter = TimeslotsAdapter(this, timeslots, mTicketService)
        binding.setupTimeslots.timeslotsView.adapter = adapter
        // The divider uses the page list's context. Both lists live in this activity, so the
        // styling is the same. A refresh rebuilds the list; its divider is added once.
        if (binding.setupTimeslots.timeslotsView.itemDecorationCount == 0) binding.setupTimeslots.timeslotsView.addItemDecoration(
            DividerItemDecoration(binding.pageNames.pagesView.context, DividerItemDecoration.VERTICAL)
        )
    }

    /**
     * The force-sync controls appear only when at least one scan is unsynced. Zero hides them.
     */
    private fun setUnsyncedScans() {
        val unsyncedScans: Int = mTicketService.getScansCount(false)
        if (unsyncedScans > 0) {
            binding.deviceName.forceSyncGroup.visibility = View.VISIBLE
        } else {
            binding.deviceName.forceSyncGroup.visibility = View.GONE
        }
        binding.deviceName.setupUnsyncedCount.text = unsyncedScans.toString()
    }

    /**
     * The dialog is shown before the sync starts and closed on both outcomes.
     */
    fun forceSync(view: View) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Sync")
        progressDialog.setMessage("Sync is in progress, please wait")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // setCancelable(false) holds the dialog until the callback runs. A non-null callback
        // argument means the sync failed: the dialog closes without recounting and a toast tells
        // of the error. After a success, the unsynced count is refreshed.
        mTicketService.syncScans( true) {
            if (it != null) {
                this.runOnUiThread {
                    progressDialog.setMessage("Sync error")
                    progressDialog.dismiss()
                    Toast.makeText(this, "Sync error", Toast.LENGTH_LONG).show()
                }
            } else {
                this.runOnUiThread {
                    progressDialog.setMessage("Sync was successful")
                    progressDialog.dismiss()
                    setUnsyncedScans()
                }
            }
        }
    }
}
