/*
 * Shows what a scanned barcode resolved to and lets the operator check that ticket in. onCreate
 * reads the barcode and flags from the launching intent and looks the ticket up through the
 * TicketService singleton. It then picks one of three screens: the stored ticket, a pass-tracker
 * result carried in the intent, or a blocking not-found dialog. For a stored ticket, onResume
 * calls reloadData, which re-reads the ticket and rebuilds the view in setInformation; that ends
 * in setDefaultColors or setColors. A check-in tap runs checkin, which may first open the photo
 * screen through the result launcher, then proceedTicket and logCheckin, which records the
 * check-in and reloads.
 */
package com.ixviren.ticketspice

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Classes.Utils.MPTScanResult
import com.ixviren.ticketspice.Classes.Utils.TicketScanResult
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityScanedTicketBinding
import java.util.Date
import java.util.Locale

/**
 * Screen state lives in the fields below. They are set in onCreate from the intent and the stored
 * ticket, and refreshed by reloadData each time the screen resumes.
 */
class ScannedTicketActivity : AppCompatActivity() {
    /**
     * Read from the "connectedToInternet" extra. Its only effect is the wording of the not-found
     * dialog.
     */
    var mConnectedToInternet = true

    /** Variables  */
    var mNeedToProceed = false
    /**
     * Assigned in onCreate only when getTicket finds the barcode, and reassigned by every
     * reloadData call.
     */
    lateinit var mTicket: Ticket
    /**
     * Tickets sharing this ticket's order number. setInformation shows an "n of m" counter and
     * arrows only when the list is non-null and its size is not 1.
     */
    var mLinkedTickets: ArrayList<Ticket>? = null
    /**
     * True once mPhoto holds a bitmap. It decides whether status icons may replace the ticket
     * image, whether expandTicketImage opens, and whether checkin asks for a photo first.
     */
    var mPhotoLoaded = false
    /**
     * Set only by the Waiver field loop in onCreate. It stays false when the ticket has no such
     * field or the field's value is "No".
     */
    var mWaiverSigned = false
    /**
     * Copied from the ticket level's takePhotos flag.
     */
    var mPhotoRequired = false
    /**
     * Refreshed from the ticket in reloadData. Its start value 127 equals the value setInformation
     * treats as "no explicit result".
     */
    private var mNextScanResult = 127
    /**
     * From the "justScanned" extra. When true, proceedTicket never logs a check-in, and a valid
     * scan result is shown as already checked in.
     */
    private var mJustScanned = false
    /**
     * Read by checkin to route the tap through a confirmation dialog, and passed on to
     * TicketService.checkin.
     */
    private var mForce = false
    /**
     * Falls back to an empty string when the extra is missing. A lookup with it then takes the
     * not-found path.
     */
    private lateinit var mBarcode: String
    /**
     * Read from the "mtpChecked" extra. It only matters when the barcode is not stored locally.
     */
    private var mFromMPT = false
    /**
     * Set only on the pass-tracker path. Only its "error" and "message" keys are read.
     */
    private lateinit var mMPTTicket: HashMap<String, Any>
    /**
     * Registered in onCreate. Its callback uploads the returned photo and may continue the
     * check-in.
     */
    private lateinit var mResultLauncher: ActivityResultLauncher<Intent>

    /** UI/INSTANCES  */
    private var mPhoto: Bitmap? = null
    private lateinit var mTicketService: TicketService

    /**
     * Inflated first in onCreate. Every view access below depends on it.
     */
    private lateinit var binding: ActivityScanedTicketBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanedTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mTicketService = TicketService.getInstance()
        mBarcode = intent.getStringExtra("barcode") ?: ""
        mJustScanned = intent.getBooleanExtra("justScanned", false)
        // Auto return: a scan's result is shown for two seconds, then the scanner is back.
        if (mJustScanned && mTicketService.getSetting("auto_return") == "return") binding.root.postDelayed({ onBackPressed() }, 2000)
        mConnectedToInternet = intent.getBooleanExtra("connectedToInternet", true)
        // The expanded photo and the waiver row start hidden. The waiver row reappears only for a
        // ticket that carries a "Waiver" field.
        binding.expandedImageView.visibility = View.GONE
        binding.ticketDetailWaiver.visibility = View.GONE
        mFromMPT = intent.getBooleanExtra("mtpChecked", false)
        // A local hit wins even when the intent also flags a pass-tracker scan. The pass-tracker
        // screen is used only when nothing is stored for the barcode.
        val ticket = mTicketService.getTicket(mBarcode)
        if (ticket != null) {
            mTicket = ticket
            mPhotoRequired = mTicket.level.takePhotos
            // Only the first field labelled "Waiver" counts. Any value other than exactly "No" is
            // treated as signed.
            for (field in mTicket.fields) {
                if (field.label == "Waiver") {
                    binding.ticketDetailWaiver.visibility = View.VISIBLE
                    if (field.value == "No") {
                        mWaiverSigned = false
                        binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_not_signed_black)
                        binding.ticketDetailWaiverLabel.text = "Waiver Not Signed"
                    } else {
                        mWaiverSigned = true
                        binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_signed_black)
                        binding.ticketDetailWaiverLabel.text = "Signed Waiver Received"
                    }
                    break
                }
            }
            val orderNumber = mTicket.orderNumber
            mLinkedTickets = mTicketService.getLinkedTickets(orderNumber)
            binding.scannedTicket.setOnTouchListener(ScannedTicketTouchListener(this))
            // No ticket data is shown here: onResume runs right after onCreate and fills the view
            // through reloadData.
            setSizes()
        } else if (mFromMPT) {
            // The map comes from the "mptTicket" extra. showMPTTicketInfo reads it straight away.
            mMPTTicket = intent.getSerializableExtra("mptTicket") as HashMap<String, Any>
            showMPTTicketInfo()
        } else {
            showNotFoundTicketScreen()
        }
        // Registered during onCreate, because AndroidX requires launchers to be registered before
        // the activity is started. A cancelled photo screen returns another code and does nothing.
        mResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // TakePhotoActivity is expected to return the saved file path under the
                // "fileLocation" extra.
                val photoLocation = data?.extras!!["fileLocation"] as String?
                mTicketService.uploadPhoto(photoLocation!!, mBarcode) {}
                // takePhoto and checkin both set mNeedToProceed before launching, so a returned
                // photo goes on into proceedTicket.
                if (mNeedToProceed) {
                    proceedTicket()
                }
            }
        }
    }

    /**
     * Builds the result screen for a pass-tracker response. The view starts in a disabled look,
     * and the when block then switches in the icon, button state and background colour for the
     * result code.
     */
    fun showMPTTicketInfo() {
        binding.ticketDetailGroup.visibility = View.GONE
        // A missing or non-string "error" entry counts as code 0. For example, "6" parses to 6 and
        // gives the orange wrong-gate look.
        val resultCode = (mMPTTicket["error"] as? String)?.let { Integer.parseInt(it) } ?: 0
        val error = MPTScanResult.getDescription(resultCode)
        // The "message" entry is shown as the name and also passed into the code message.
        var firstname = mMPTTicket["message"] as? String
        if (firstname == null) {
            firstname = ""
        }
        val message = MPTScanResult.getCodeMessage(
            resultCode,
            firstname
        )
        // Defaults for an unknown code: disabled white-faded "CHECK-IN" button and a translucent
        // white background.
        binding.ticketLevel.text = "My Pass Tracker"
        binding.ticketDetailsInfoText.text = "View Details In My Pass Tracker"
        binding.ticketStatus.text = error
        binding.ticketStatusInfo.text = message
        binding.ticketName.text = firstname
        binding.photoLoadingIndicator.visibility = View.GONE
        binding.ticketButtonCheckmark.visibility = View.GONE
        binding.ticketDetailsInfoImage.visibility = View.GONE
        binding.ticketCheckinButton.isEnabled = false
        binding.ticketButtonTitle.text = "CHECK-IN"
        binding.ticketButtonTitle.setTextColor(getColor(R.color.colorWhite30))
        var backgroundColor = "#80FFFFFF"
        // 0 is the only code that enables the button, which on this path just leaves the screen.
        // Codes 1–5 and 7 get the red invalid look, 6 and 8 the orange wrong-gate look, and any
        // other code keeps the defaults.
        when (resultCode) {
            0 -> {
                binding.ticketImage.setImageResource(R.mipmap.new_icon_valid_white)
                binding.ticketButtonCheckmark.visibility = View.VISIBLE
                binding.ticketCheckinButton.isEnabled = true
                binding.ticketButtonTitle.text = "CHECKED-IN"
                binding.ticketButtonTitle.setTextColor(getColor(R.color.colorGreen))
                backgroundColor = "#26BF38"
            }
            1, 2, 3, 4, 5, 7 -> {
                binding.ticketImage.setImageResource(R.mipmap.new_icon_invalid_white)
                binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_checkin_disabled)
                backgroundColor = "#E64545"
            }
            6, 8 -> {
                binding.ticketImage.setImageResource(R.mipmap.new_icon_wronggate_white)
                binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_checkin_disabled)
                backgroundColor = "#E89117"
            }
        }
        // mWaiverSigned is only ever set for locally stored tickets, so on this path it is still
        // false here.
        if (mWaiverSigned) {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_signed_white)
        } else {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_not_signed_white)
        }
        binding.ticketDetailWaiverLabel.setTextColor(Color.WHITE)
        // An alpha of 40 out of 255 leaves the title chip mostly transparent over the coloured
        // background.
        binding.ticketTitle.background.alpha = 40
        binding.ticketTitle.setTextColor(Color.WHITE)
        binding.ticketNumber.background.alpha = 40
        binding.ticketNumber.setTextColor(Color.WHITE)
        binding.ticketLevel.setTextColor(Color.WHITE)
        binding.ticketStatus.setTextColor(Color.WHITE)
        binding.ticketName.setTextColor(Color.WHITE)
        binding.ticketStatusInfo.setTextColor(Color.WHITE)
        binding.ticketDetailsInfoText.setTextColor(Color.WHITE)
        binding.ticketBackground.setColors(backgroundColor, "#00FFFFFF")
        binding.ticketPhotoButton.visibility = View.GONE
        binding.ticketRedeemButton.visibility = View.GONE
        // Hidden with GONE at the start and made INVISIBLE at the end, so the group keeps its
        // space without being shown.
        binding.ticketDetailGroup.visibility = View.INVISIBLE
    }

    /**
     * Greys out the ticket area, disables the buttons, and blocks with a dialog. Because the
     * dialog is not cancelable, only its OK button leaves the screen.
     */
    fun showNotFoundTicketScreen() {
        binding.ticketTitles.visibility = View.INVISIBLE
        binding.ticketLevel.visibility = View.GONE
        binding.ticketBackground.setColors("#E64545", "#00FFFFFF")
        binding.ticketStatus.visibility = View.VISIBLE
        binding.ticketStatus.text = "Error"
        binding.ticketStatus.setTextColor(Color.WHITE)
        binding.ticketStatusInfo.visibility = View.INVISIBLE
        binding.ticketName.visibility = View.INVISIBLE
        binding.ticketDetailsButton.isEnabled = false
        binding.ticketRedeemButton.visibility = View.INVISIBLE
        binding.ticketCheckinButton.isEnabled = false
        binding.ticketButtonTitle.text = "BACK"
        binding.ticketDetailGroup.isEnabled = false
        val builder = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
        builder.setTitle("Ticket Not Found")
            .setMessage("Barcode: $mBarcode")
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
                onBackPressed()
            }
        // When the scanner reported no connection, the title and message instead suggest checking
        // the network, since the ticket may simply not be stored yet.
        if (!mConnectedToInternet) {
            builder.setTitle("Ticket not found on device.")
                .setMessage("Please check internet connection. \nBarcode: $mBarcode")
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only small screen layouts are adjusted. The image size is set as raw layout-param pixels,
     * while text sizes are in sp. Every other size keeps its layout value.
     */
    fun setSizes() {
        when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> {
                binding.ticketImage.layoutParams.height = 50
                binding.ticketImage.layoutParams.width = 50
                // Needed because the layout params were changed in place rather than reassigned.
                binding.ticketImage.requestLayout()
                binding.ticketLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.ticketStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.ticketName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It behaves exactly like the system back
     * action.
     */
    fun back(view: View) {
        onBackPressed()
    }

    /**
     * Runs after onCreate and again when returning from the detail, photo or group screens.
     * Changes made there appear here.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    private fun reloadData() {
        // For a barcode with no stored ticket this returns early, leaving the pass-tracker or
        // not-found screen as built.
        mTicket = mTicketService.getTicket(mBarcode) ?: return
        mNextScanResult = mTicket.nextScanResult
        setInformation()
    }

    fun openOrderDetails(view: View) {
        val intent = Intent(this, ScannedTicketDetailActivity::class.java)
        intent.putExtra("barcode", mBarcode)
        // The extra "order" = true is what separates the order view from openTicketDetails, which
        // opens the same activity without it.
        intent.putExtra("order", true)
        startActivity(intent)
    }

    fun openTicketDetails(view: View) {
        val intent = Intent(this, ScannedTicketDetailActivity::class.java)
        intent.putExtra("barcode", mBarcode)
        startActivity(intent)
    }

    /**
     * The new screen gets only the barcode, so justScanned is false (no auto-return) and
     * connectedToInternet defaults to true. FLAG_ACTIVITY_CLEAR_TOP drops activities above an
     * existing instance of this screen in the task.
     */
    fun openSwipedTicket(barcode: String) {
        val intent = Intent(this, ScannedTicketActivity::class.java)
        intent.putExtra("barcode", barcode)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Rebuilds the ticket view. Order matters: button label, linked-ticket counter, name and level
     * labels, photo, redeem button, validity text, then a status block that may overwrite the
     * label, text and colours set earlier. The force dialog passes wrongDateTime.value; every
     * other caller uses the default 127.
     */
    private fun setInformation(result: Int? = 127) {
        if (canCheckin()) {
            binding.ticketButtonTitle.text = "CHECK-IN"
        } else {
            binding.ticketButtonTitle.text = "BACK"
        }

        //number of tickets
        val linkedTicketsArrayList: ArrayList<Ticket>? = mLinkedTickets
        // Example: three linked tickets with this one at index 0 show "1 of 3" with the left arrow
        // hidden. Only the last one hides the right arrow.
        if (linkedTicketsArrayList != null && linkedTicketsArrayList.size != 1) {
            binding.ticketNumber.visibility = View.VISIBLE
            binding.ticketDetailGroup.visibility = View.VISIBLE
            val index = mLinkedTickets!!.indexOf(mTicket)
            if (index == 0) {
                binding.linkedLeftTicket.visibility = View.INVISIBLE
            }
            if (index == mLinkedTickets!!.size - 1) {
                binding.linkedRightTicket.visibility = View.INVISIBLE
            }
            binding.ticketNumber.text = "${index + 1} of " + mLinkedTickets!!.size
        } else {
            binding.ticketNumber.visibility = View.GONE
            binding.ticketDetailGroup.visibility = View.INVISIBLE
        }

        //level label
        binding.ticketLevel.text = if (mTicket.label != null) mTicket.label else mTicket.level.label

        //name
        binding.ticketName.text = if (mTicket.name != null) mTicket.name else mTicket.billingName

        //redeemable
        binding.ticketRedeemButton.visibility = View.GONE
        if (mPhotoRequired) {
            binding.ticketPhotoButton.visibility = View.GONE
        } else {
            binding.ticketPhotoButton.visibility = View.GONE
        }

        //asynchronously set photo
        binding.photoLoadingIndicator.visibility = View.GONE
        // The spinner shows only for a ticket with a recorded photo, and is hidden again once a
        // bitmap arrives or the fallback is done.
        if (mTicket.lastPhotoTaken != null) {
            binding.photoLoadingIndicator.visibility = View.VISIBLE
            // A bitmap loaded earlier is reused, so reloads on resume do not fetch again.
            if (mPhotoLoaded && mPhoto != null) {
                binding.ticketImage.setImageBitmap(mPhoto)
                binding.ticketImage.clipToOutline = true
                binding.photoLoadingIndicator.visibility = View.GONE
                binding.expandedTicketImage.setImageBitmap(mPhoto)
                binding.expandedImageView.visibility = View.GONE
            } else {
                // Asks the service for the photo matching the barcode and the last photo's date.
                // The callback receives a bitmap or null.
                mTicketService.fetchPhoto(
                    mBarcode,
                    mTicket.lastPhotoTaken.date
                ){

                    // On a fetch failure, the locally stored file is decoded and shown as a
                    // fallback.
                    if (it != null) {
                        mPhoto = it
                        binding.ticketImage.setImageBitmap(mPhoto)
                        binding.ticketImage.clipToOutline = true
                        binding.photoLoadingIndicator.visibility = View.GONE
                        mPhotoLoaded = true
                        binding.expandedTicketImage.setImageBitmap(mPhoto)
                        binding.expandedImageView.visibility = View.GONE
                    } else {
                        val ticketPhoto = mTicket.lastPhotoObject
                        if (ticketPhoto == null) {
                            mPhotoLoaded = false
                        } else {
                            mPhoto = BitmapFactory.decodeFile(ticketPhoto.fileLocation)
                            // BitmapFactory.decodeFile returns null for a missing or undecodable
                            // file, which leaves mPhotoLoaded false and the image unchanged.
                            mPhotoLoaded = mPhoto != null
                        }
                        binding.photoLoadingIndicator.visibility = View.GONE
                        if (mPhotoLoaded) {
                            binding.ticketImage.setImageBitmap(mPhoto)
                            binding.ticketImage.clipToOutline = true
                            binding.expandedTicketImage.setImageBitmap(mPhoto)
                        }
                    }
                }
            }
        }
        // Any positive redeemable count shows the redeem button. This overrides the GONE set a few
        // lines earlier.
        if (mTicket.redeemable > 0) {
            binding.ticketRedeemButton.visibility = View.VISIBLE
        } else {
            binding.ticketRedeemButton.visibility = View.GONE
        }

        //result
        val scanResult: Int = if (mTicket.lastScan != null && (result == null || result == 127)) {
            // Used when the ticket has a last scan and the caller passed null or 127. A real value
            // from the force dialog skips the stored result; for example, wrongDateTime.value is
            // used as given.
            mTicket.lastScan.result
        } else {
            // Never scanned: the result the next scan would get.
            result?.takeIf { it != 127 } ?: mNextScanResult
        }

        //finding dates
        val todaysDate: Date? = mTicket.date
        // Both formats are ICU formatters fixed to US English. The first gives abbreviated month,
        // day and year; the second adds 12-hour time with AM/PM and is used for check-in times.
        val dateFormat = SimpleDateFormat("MMM d y", Locale.US)
        val dateFormat2 = SimpleDateFormat("MMM d y hh:mm a", Locale.US)

        //timeslot label
        if (todaysDate != null && mTicket.timeslot != null) {
            // A ticket date with a timeslot shows "Valid on <day> at <slot>". A date alone drops
            // the slot part.
            val dateString = dateFormat.format(todaysDate)
            val timeslot = mTicket.timeslot
            binding.ticketStatusInfo.text = "Valid on $dateString at ${timeslot.value}"
        } else if (todaysDate != null) {
            val dateString = dateFormat.format(todaysDate)
            binding.ticketStatusInfo.text = "Valid on $dateString"
        }

        // date range label
        val startDate = mTicket.level.startDate
        val endDate = mTicket.level.endDate
        // When the level has both a start and an end date, the range replaces the day label set
        // above.
        if (startDate != null && endDate != null) {
            val start = dateFormat.format(startDate)
            val end = dateFormat.format(endDate)
            binding.ticketStatusInfo.text = "Valid from $start to $end"
        }
        // The neutral "Check In" look is used when the next scan would be valid, unless the screen
        // was opened by a scan whose result was valid. Example: a fresh valid scan with
        // mJustScanned true falls to the else branch and shows green CHECKED-IN.
        if (mNextScanResult == TicketScanResult.valid.value && (!mJustScanned || scanResult != TicketScanResult.valid.value)) {
            // A status icon replaces the image unless a photo is both required and loaded. So a
            // loaded photo is kept only on levels that require photos.
            if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                binding.ticketImage.setImageResource(R.mipmap.new_icon_valid)
            }
            binding.ticketStatus.text = TicketScanResult.valid.text
            binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners)
            binding.ticketButtonTitle.text = "Check In"
            binding.ticketButtonTitle.setTextColor(getColor(R.color.colorDarkGreyText))
            binding.ticketRedeemButton.background = getDrawable(R.drawable.rounded_corners)
            binding.ticketRedeemButtonTitle.setTextColor(getColor(R.color.colorDarkGreyText))
            // This repeats the day label, so a dated ticket loses the level range text here. An
            // undated ticket hides the info line altogether.
            if (mTicket.date == null) {
                binding.ticketStatusInfo.visibility = View.GONE
            } else {
                binding.ticketStatusInfo.visibility = View.VISIBLE
                if (mTicket.timeslot != null) {
                    val todaysDateString = dateFormat.format(todaysDate)
                    binding.ticketStatusInfo.text = "Valid on $todaysDateString at ${mTicket.timeslot.value}"
                } else {
                    val todaysDateString = dateFormat.format(todaysDate)
                    binding.ticketStatusInfo.text = "Valid on $todaysDateString"
                }
            }
            setDefaultColors()
        } else {
            // The status text always describes scanResult, even when the next line switches the
            // look to the next scan's problem.
            binding.ticketStatus.text = TicketScanResult.getDescription(scanResult)
            var ticketScanResult = TicketScanResult.fromInt(scanResult)
            // A wrong date/time or wrong gate on the next scan takes over the branch and colours.
            // Example: a last scan that was valid plus a next result of wrongGate gives the orange
            // wrong-gate look.
            if (mNextScanResult == TicketScanResult.wrongDateTime.value || mNextScanResult == TicketScanResult.wrongGate.value) {
                ticketScanResult = TicketScanResult.fromInt(mNextScanResult)
            }
            var checkinDateString = ""
            when (ticketScanResult) {
                TicketScanResult.valid -> {
                    binding.ticketButtonCheckmark.visibility = View.VISIBLE
                    binding.ticketButtonTitle.text = "CHECKED-IN"
                    binding.ticketButtonTitle.setTextColor(getColor(R.color.colorGreen))
                    if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                        binding.ticketImage.setImageResource(R.mipmap.new_icon_valid_white)
                    }
                    // Only the ticket's last scan is read here.
                    val checkinTime = mTicket.lastScan.date
                    if (checkinTime != null) {
                        checkinDateString = dateFormat2.format(checkinTime)
                    }
                    // If another scan would still be valid, the check-in time is hidden. Otherwise
                    // it shows time and device, with the device name looked up from the scan's
                    // device through the service.
                    if (mNextScanResult == TicketScanResult.valid.value) {
                        binding.ticketStatusInfo.visibility = View.GONE
                    } else {
                        binding.ticketStatusInfo.visibility = View.VISIBLE
                        val deviceName = mTicketService.getDeviceName(mTicket.lastScan.device)
                        binding.ticketStatusInfo.text = "$checkinDateString by $deviceName"
                    }
                }

                TicketScanResult.alreadyScanned -> {
                    binding.ticketStatusInfo.visibility = View.VISIBLE
                    binding.ticketButtonTitle.text = "CHECK-IN"
                    binding.ticketButtonTitle.setTextColor(getColor(R.color.colorWhite30))
                    binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_checkin_disabled)
                    // The time comes from the last valid scan, while the device name comes from
                    // the most recent scan.
                    val checkinTime = mTicket.lastValidScan.date
                    if (checkinTime != null) {
                        checkinDateString = dateFormat2.format(checkinTime)
                    }
                    binding.ticketStatusInfo.text = "$checkinDateString by ${mTicket.lastScan.deviceName}"
                }

                TicketScanResult.wrongGate -> {
                    // Linked-ticket group actions are disabled for a wrong-gate result.
                    binding.ticketDetailGroup.isEnabled = false
                    binding.ticketButtonTitle.text = "CHECK-IN"
                    binding.ticketButtonTitle.setTextColor(getColor(R.color.colorWhite30))
                    binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_checkin_disabled)
                }

                // mForce is raised only here, and only while scans remain. Once set it is
                // never cleared in this screen, so later taps of the check-in button go through
                // the force confirmation.
                TicketScanResult.wrongDateTime -> {
                    // Example: with maxScans 2, a scansCount of 1 offers FORCE CHECK-IN, while a
                    // count of 2 gives the disabled look.
                    if (mTicket.scansCount < mTicket.level.maxScans) {
                        mForce = true
                        binding.ticketStatus.text = "Wrong Date/Time"
                        binding.ticketButtonTitle.text = "FORCE CHECK-IN"
                        binding.ticketButtonTitle.setTextColor(getColor(R.color.colorBlack))
                        binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_light)
                        binding.ticketRedeemButton.background = getDrawable(R.drawable.rounded_corners_light)
                    } else {
                        binding.ticketButtonTitle.text = "CHECK-IN"
                        binding.ticketButtonTitle.setTextColor(getColor(R.color.colorWhite30))
                        binding.ticketCheckinButton.background = getDrawable(R.drawable.rounded_corners_checkin_disabled)
                    }
                }
                else -> {}
            }
            // fromInt may return null for an unknown code. setColors then uses its neutral grey
            // fallback.
            setColors(ticketScanResult)
        }
    }

    /**
     * The light neutral palette used when the ticket can be checked in: dark text, grey icons,
     * black waiver label, and no checkmark.
     */
    private fun setDefaultColors() {
        binding.ticketBackground.setColors("#80FFFFFF", "#c6c9cc")
        binding.ticketTitle.setBackgroundResource(R.drawable.rounded_corners_ticket)
        binding.ticketNumber.setBackgroundResource(R.drawable.rounded_corners_ticket)
        binding.ticketTitle.setTextColor(getColor(R.color.colorGreyButtonTitle))
        binding.ticketNumber.setTextColor(getColor(R.color.colorGreyButtonTitle))
        binding.ticketLevel.setTextColor(getColor(R.color.colorDarkGreyText))
        binding.ticketStatus.setTextColor(getColor(R.color.colorDarkGreyText))
        binding.ticketName.setTextColor(getColor(R.color.colorDarkGreyText))
        binding.ticketStatusInfo.setTextColor(getColor(R.color.colorDarkGreyText))
        binding.ticketDetailsInfoText.setTextColor(getColor(R.color.colorGreyButtonTitle))
        binding.ticketDetailsCameraText.setTextColor(getColor(R.color.colorGreyButtonTitle))
        binding.ticketDetailsInfoImage.setImageResource(R.mipmap.icon_info_gray)
        binding.ticketDetailsCameraImage.setImageResource(R.mipmap.icon_camera_gray)
        binding.ticketDetailGroup.setTextColor(getColor(R.color.colorGreyButtonTitle))
        binding.ticketButtonCheckmark.visibility = View.GONE
        if (mWaiverSigned) {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_signed_black)
        } else {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_not_signed_black)
        }
        binding.ticketDetailWaiverLabel.setTextColor(Color.BLACK)
    }

    /**
     * Picks the icon and background for a result, then applies the white-text, faded-chip style
     * shared by every coloured state, including the neutral fallback.
     */
    private fun setColors(result: TicketScanResult?) {
        when (result) {
            TicketScanResult.valid -> {
                if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                    binding.ticketImage.setImageResource(R.mipmap.new_icon_valid_white)
                }
                binding.ticketBackground.setColors("#26BF38", "#00FFFFFF")
            }

            TicketScanResult.alreadyScanned -> {
                if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                    binding.ticketImage.setImageResource(R.mipmap.new_icon_invalid_white)
                }
                binding.ticketBackground.setColors("#E64545", "#00FFFFFF")
            }

            TicketScanResult.wrongGate -> {
                if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                    binding.ticketImage.setImageResource(R.mipmap.new_icon_wronggate_white)
                }
                binding.ticketBackground.setColors("#E89117", "#00FFFFFF")
            }

            TicketScanResult.wrongDateTime -> {
                if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                    binding.ticketImage.setImageResource(R.mipmap.new_icon_wrongdate_white)
                }
                binding.ticketBackground.setColors("#E89117", "#00FFFFFF")
            }
            else -> {
                if (!mPhotoRequired || mPhotoRequired && !mPhotoLoaded) {
                    binding.ticketImage.setImageResource(R.mipmap.new_icon_valid)
                }
                binding.ticketBackground.setColors("#80FFFFFF", "#c6c9cc")
            }

        }
        if (mWaiverSigned) {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_signed_white)
        } else {
            binding.ticketDetailWaiverImage.setImageResource(R.mipmap.icon_waiver_not_signed_white)
        }
        binding.ticketDetailWaiverLabel.setTextColor(Color.WHITE)
        binding.ticketLevel.setTextColor(Color.WHITE)
        binding.ticketTitle.background.alpha = 40
        binding.ticketTitle.setTextColor(Color.WHITE)
        binding.ticketNumber.background.alpha = 40
        binding.ticketNumber.setTextColor(Color.WHITE)
        binding.ticketStatus.setTextColor(Color.WHITE)
        binding.ticketName.setTextColor(Color.WHITE)
        binding.ticketStatusInfo.setTextColor(Color.WHITE)
        binding.ticketDetailsInfoText.setTextColor(Color.WHITE)
        binding.ticketDetailsCameraText.setTextColor(Color.WHITE)
        binding.ticketDetailsInfoImage.setImageResource(R.mipmap.icon_info_white)
        binding.ticketDetailsCameraImage.setImageResource(R.mipmap.icon_camera_white)
        binding.ticketDetailGroup.setTextColor(Color.WHITE)
    }

    /**
     * True only when the next scan would be valid and scans remain. Example: with maxScans 1, a
     * scansCount of 0 gives true and 1 gives false. A maxScans of 0 or less never allows a
     * check-in.
     */
    fun canCheckin(): Boolean {
        val todaysScanResult = mTicket.nextScanResult
        if (todaysScanResult != TicketScanResult.valid.value) {
            return false
        }
        val scansCount = mTicket.scansCount
        return scansCount < mTicket.level.maxScans
    }

    /**
     * Setting mNeedToProceed means a photo taken here also continues into proceedTicket when the
     * launcher returns.
     */
    fun takePhoto(view: View) {
        mNeedToProceed = true
        val intent = Intent(this, TakePhotoActivity::class.java)
        intent.putExtra("barcode", mTicket.barcode)
        mResultLauncher.launch(intent)
    }

    /**
     * Pass-tracker results just leave the screen. A forced check-in asks for confirmation first. A
     * required but missing photo opens the camera screen, and check-in continues from the launcher
     * callback. Otherwise the tap goes straight to proceedTicket.
     */
    fun checkin(view: View) {
        if (mFromMPT) {
            onBackPressed()
            return
        }
        if (mForce) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            builder.setTitle("Allow Check-In")
                .setMessage("Are you sure you want to Check-In?")
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    setInformation(TicketScanResult.wrongDateTime.value)
                    // The confirmed force path redraws with a wrong date/time result and logs the
                    // check-in directly, without the photo step or the canCheckin test.
                    logCheckin()
                }
                .setNegativeButton(android.R.string.no) { dialog, which -> }
                .setIcon(android.R.drawable.ic_dialog_alert).show()
        } else if (mPhotoRequired && !mPhotoLoaded) {
            mNeedToProceed = true
            val intent = Intent(this, TakePhotoActivity::class.java)
            intent.putExtra("barcode", mTicket.barcode)
            mResultLauncher.launch(intent)
        } else {
            proceedTicket()
        }
    }

    private fun proceedTicket() {
        // A screen opened by a fresh scan never logs here. A ticket that cannot be checked in
        // makes the button act as back.
        if (canCheckin() && !mJustScanned) {
            logCheckin()
        } else {
            // A disabled check-in button leaves the screen as it is.
            if (binding.ticketCheckinButton.isEnabled) {
                onBackPressed()
            }
        }
    }

    private fun logCheckin() {
        // mForce is passed through to the service. A false return shows nothing, and the screen
        // stays as it was.
        val success = mTicketService.checkin(mTicket, mForce)
        if (success) {
            val builder = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            builder.setTitle("Ticket Is Successfully Checked In")
                .setMessage("Barcode: $mBarcode")
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    dialog.dismiss()
                    onBackPressed()
                }
            val dialog = builder.create()
            dialog.show()
            // The reload runs right after the dialog is shown, so the screen behind it already
            // reflects the new scan when OK leaves the screen.
            reloadData()
        }
    }

    fun expandTicketImage(view: View) {
        // Does nothing until a photo bitmap has been loaded.
        if (mPhotoLoaded) {
            binding.expandedImageView.visibility = View.VISIBLE
        }
    }

    fun closeExpandedImageView(view: View) {
        binding.expandedImageView.visibility = View.GONE
    }

    fun openGroupCheckin(view: View) {
        val intent = Intent(this, LinkedRegistrantsActivity::class.java)
        intent.putExtra("barcode", mBarcode)
        intent.putExtra("orderNumber", mTicket.orderNumber)
        // FLAG_ACTIVITY_NEW_TASK is set on the intent together with the barcode and order number.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
