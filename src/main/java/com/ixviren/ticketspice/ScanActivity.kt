/*
 * Turns a camera barcode scan into a ticket action: a ticket screen, a photo step, a check-in or a
 * not-found screen. A decoded code goes to barcodeDetected, which tries the local ticket cache,
 * then the remote service, then MyPassTracker when that is enabled. A found ticket passes through
 * ticketFound, where it may detour through TakePhotoActivity, and then reaches proceedTicket. The
 * fields mBarcode, mTicket and mConnectedToInternet carry state across these asynchronous
 * callbacks. Flash state is saved in preferences and restored on create. The scanner preview and
 * the shake listener run only between onResume and onPause.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.ixviren.ticketspice.Classes.ShakeDetector
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityScanBinding

class ScanActivity : AppCompatActivity() {
    private lateinit var codeScanner: CodeScanner
    private lateinit var mTicketService: TicketService
    private var mFlashlightState = false
    private var mAccelerometer: Sensor? = null
    private var mSensorManager: SensorManager? = null
    private val mShakeDetector = ShakeDetector()
    /**
     * Holds the last decoded code; the photo result handler reads it with !! and openTicket falls
     * back to it when no ticket is known.
     */
    private var mBarcode: String? = null
    /**
     * Null when the scanned code did not resolve; ticketFound returns early on null, but
     * proceedTicket and scanTicket dereference it with !!.
     */
    private var mTicket: Ticket? = null
    /**
     * Starts true and is changed only by handleTicketNotFoundCase; openTicket forwards it only
     * when no ticket is known.
     */
    private var mConnectedToInternet = true
    private lateinit var mResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ActivityScanBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mTicketService = TicketService.getInstance()

        codeScanner = CodeScanner(this, binding.scannerView)

        sharedPreferences = applicationContext.getSharedPreferences("AppPreferences", MODE_PRIVATE)

        // Restores the last flash setting so a toggle made through the button or a shake survives
        // relaunches.
        mFlashlightState = sharedPreferences.getBoolean("flashlightState", false)

        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        // In single mode the cancelled-ticket dialog calls startPreview again after a scan;
        // onResume does too.
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = mFlashlightState

        // Decoding is handed to the UI thread before barcodeDetected runs, because that method
        // touches views, dialogs and activity state.
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                barcodeDetected(result.text)
            }
        }

        codeScanner.errorCallback = ErrorCallback {
            runOnUiThread {
                Toast.makeText(
                    this, "Camera initialization error: ${it.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        mSensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        mAccelerometer = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // A shake ends up in toggleFlash(null); the listener only receives events while registered
        // in onResume.
        mShakeDetector.setOnShakeListener(ShakeFlashListener(this))

        // Setup ClickListeners
        binding.scanToolbar.scanBackIcon.setOnClickListener { onBackPressed() }

        // Checked once at creation, so the gear icon does not appear or disappear while this
        // screen stays open.
        val noTimeSlots = mTicketService.getTimeslots(null).isEmpty()
        if (noTimeSlots) binding.scanToolbar.gearIcon.visibility = View.GONE
        else binding.scanToolbar.gearIcon.visibility = View.VISIBLE

        // Setup registerForActivityResult
        mResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A successful photo result supplies "fileLocation"; the upload result is ignored and
            // check-in continues at once. Any other result code stops the flow here.
            if (it.resultCode == Activity.RESULT_OK) {
                val imagePath = it.data?.extras?.get("fileLocation") as String
                mTicketService.uploadPhoto(imagePath, mBarcode!!) {}
                proceedTicket()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
        mSensorManager!!.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        codeScanner.releaseResources()
        mSensorManager!!.unregisterListener(mShakeDetector)
    }

    /**
     * The view argument is not read, so the shake listener can pass null; the state is read back
     * from the scanner rather than assumed.
     */
    fun toggleFlash(view: View?) {
        codeScanner.isFlashEnabled = !codeScanner.isFlashEnabled
        mFlashlightState = codeScanner.isFlashEnabled

        // Store the flashlight state in shared preferences
        val editor = sharedPreferences.edit()
        editor.putBoolean("flashlightState", mFlashlightState)
        // apply writes the preference in the background without blocking the toggle.
        editor.apply()
    }

    fun openSettings(view: View?) {
        val intent = Intent(applicationContext, TimeslotsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The flags add up; FLAG_ACTIVITY_NEW_TASK is required because the activity is started
        // from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.applicationContext.startActivity(intent)
    }

    /**
     * The remote lookup callback reports only booleans, so a hit re-reads the ticket from the
     * service. For example, with the ticket missing everywhere and MyPassTracker disabled, the
     * flow is getTicket null, then foundTicket false, then (null, false), then
     * handleTicketNotFoundCase with connectivity defaulting to true when null.
     */
    fun barcodeDetected(barcode: String) {
        mBarcode = barcode
        mTicket = mTicketService.getTicket(barcode)
        if (mTicket == null) {
            mTicketService.getNewTicket(barcode) { foundTicket: Boolean, connectedToInternet: Boolean? ->
                if (foundTicket) {
                    mTicket = mTicketService.getTicket(barcode)
                    ticketFound()
                } else {
                    // A null or false decision means not found; true with a map opens the
                    // MyPassTracker result; true without a map also falls back to not found.
                    decideIfMyPassTrackerShouldBeCalled(barcode) { mptResult: HashMap<String, Any>?, shouldBeCalled: Boolean? ->
                        if (shouldBeCalled == false || shouldBeCalled == null) handleTicketNotFoundCase(barcode, connectedToInternet ?: true)
                        else if (mptResult != null) openMPTTicket(mptResult)
                        else handleTicketNotFoundCase(barcode, connectedToInternet ?: true)
                    }
                }
            }
        } else {
            ticketFound()
        }
    }

    /**
     * Wrapped in runOnUiThread because it is reached from service callbacks that may run off the
     * UI thread.
     */
    fun handleTicketNotFoundCase(barcode: String, connectedToInternet: Boolean) {
        runOnUiThread {
            vibrate(this)
            mConnectedToInternet = connectedToInternet
            openNotFoundTicketScreen(barcode)
        }
    }

    /**
     * Reports (null, false) when the preference is off or MyPassTracker returns null, otherwise
     * (map, true); the connectivity value from that check is dropped.
     */
    private fun decideIfMyPassTrackerShouldBeCalled(barcode: String, result: (HashMap<String, Any>?, Boolean?) -> Unit) {
        val mtpEnabled = sharedPreferences.getBoolean("isMyPassTrackerEnabled", false)
        if (!mtpEnabled) result(null, false)
        else {
            mTicketService.checkInWithMyPassTracker(barcode) { mptResult, connectedToInternet ->
                mptResult.let {
                    if (it == null) result(null, false)
                    else result(mptResult, true)
                }
            }
        }
    }

    /**
     * Delegates to openTicket, which sees mTicket as null here and so sends mBarcode plus the
     * connectivity flag.
     */
    private fun openNotFoundTicketScreen(barcode: String) {
        openTicket()
    }

    private fun ticketFound() {
        if (mTicket == null) return
        // A photo is required only when the ticket's level asks for photos and none has been taken
        // yet; otherwise check-in proceeds directly.
        if (mTicket?.level?.takePhotos == true && mTicket?.lastPhotoTaken == null) {
            val intent = Intent(this, TakePhotoActivity::class.java)
            intent.putExtra("barcode", mTicket!!.barcode)
            mResultLauncher.launch(intent)
        } else {
            proceedTicket()
        }
    }

    private fun proceedTicket() {
        // A cancelled ticket is shown as such; the dialog is not cancelable so the preview only
        // restarts through Dismiss.
        if (mTicket!!.status == Ticket.TicketStatus.cancelled.ordinal) {
            runOnUiThread {
                vibrate(this)
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.apply {
                    setTitle("CheckIn Error.")
                    setMessage("It looks like your ticket is canceled!")
                    setPositiveButton("Dismiss") { dialog, _ ->
                        dialog.dismiss()
                        codeScanner.startPreview()
                    }
                    setCancelable(false)
                }.create().show()
            }
        } else {
            // The setting value "lookup" only shows the ticket; any other value, including none,
            // performs a check-in.
            if (mTicketService.getSetting("scan_mode") == "lookup") openTicket()
            else scanTicket()
        }
    }

    /**
     * The MyPassTracker map is passed as a serializable extra, flagged with mtpChecked so the
     * ticket screen can tell it from a local ticket.
     */
    fun openMPTTicket(mptResult: HashMap<String, Any>) {
        val bundle = Bundle()
        bundle.putBoolean("mtpChecked",true)
        bundle.putSerializable("mptTicket", mptResult)
        val intent = Intent(this, ScannedTicketActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * With a known ticket only its barcode is sent; without one the raw scanned code and the
     * connectivity flag go instead.
     */
    fun openTicket() {
        val bundle = Bundle()
        bundle.putInt("scan_code", 123)
        mTicket?.let { bundle.putString("barcode",mTicket!!.barcode) }
            ?: run {
                bundle.putString("barcode",mBarcode)
                bundle.putBoolean("connectedToInternet",mConnectedToInternet)
            }
        val intent = Intent(this, ScannedTicketActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun scanTicket(mptCheckin: Boolean? = false) {
        // On success the ticket screen opens with justScanned set; on failure only a toast is
        // shown.
        val result = mTicketService.checkin(mTicket!!, false)

        if (result) {
            val bundle = Bundle()
            bundle.putInt("scan_code", 123)
            bundle.putString("barcode",mTicket!!.barcode)
            bundle.putBoolean("justScanned", true)
            val intent = Intent(this, ScannedTicketActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        else Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_LONG).show()
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect from API 26 and the older duration overload below
     * it.
     */
    fun vibrate(context: Context) {
        val vibrator: Vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    500,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(500)
        }
    }

    // region nav functions
    fun menuHome(view: View?) {
        val i = Intent(this, MainActivity::class.java)
        // Starts MainActivity with FLAG_ACTIVITY_NEW_TASK set and without clearing this activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    fun menuScan(view: View?) { }

    fun menuSearch(view: View?) {
        val i = Intent(this, SearchActivity::class.java)
        // If SearchActivity is already on the back stack, the activities above it are removed
        // rather than a new copy being stacked.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
    }
    // endregion
}
