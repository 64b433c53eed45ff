/*
 * Signs a device in with one primary app key plus up to four numeric extra keys, then loads event
 * and ticket data and opens MainActivity. onCreate restores saved keys, environment, device name
 * and scan mode, configures the shared TicketService, and tries to continue at once if a past run
 * reached the main screen. One TextWatcher shared by all fields keeps mPrimaryToken and mTokens
 * current and calls checkTokens after each edit, so login starts by itself once every shown key is
 * long enough. login verifies the keys, saves them only then, and chains getEvent into a change
 * download or a full ticket download.
 */
package com.ixviren.ticketspice

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixviren.ticketspice.Classes.AsyncResponse
import com.ixviren.ticketspice.Classes.ConnectionCheckService
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Classes.Utils
import com.ixviren.ticketspice.databinding.ActivityLoginBinding

class LoginActivity : BaseDBActivity(), AsyncResponse<Boolean> {
    /**
     * True once a previous run saved loggedIn, or when autoLogin ran. login then calls
     * downloadChangesFromServer instead of downloading all tickets.
     */
    internal var isLoggedIn: Boolean = false
    /**
     * Number of extra key fields shown, from 0 to 4. enterMultipleToken raises it and closeToken
     * lowers it, and login needs it to equal mTokens.size.
     */
    private var mTokensCount: Int = 0
    /**
     * Main-field text when it is non-empty and is not the environment code; null while the field
     * is empty.
     */
    private var mPrimaryToken: String? = null
    private var mDeviceName: String? = null
    private var reserved: Boolean = false
    /**
     * Extra keys by field name, second to fifth, saved as JSON under tokens. A cleared field keeps
     * its key with a null value, while closeToken removes the key.
     */
    private var mTokens: HashMap<String, Long?> = HashMap()
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private lateinit var mPreferencesEditor: SharedPreferences.Editor
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Raw main-field text, set even when it is the environment code.
     */
    private var token: String = ""

    private val whatIsTokenUri = "https://help.example/articles/create-app-key"
    private val howToUseUri = "https://video.example/medias/how-to-use"

    lateinit var binding: ActivityLoginBinding

    /**
     * Fulfils AsyncResponse<Boolean>. The Boolean is ignored, and every call hides the overlay and
     * opens MainActivity.
     */
    override fun processFinish(response: Boolean) {
        binding.progressBarBackground.visibility = View.GONE
        openMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startService(Intent(this, ConnectionCheckService::class.java))
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Every later apply in this class goes through this one editor on the same preferences
        // file.
        mSharedPreferences = applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        mPreferencesEditor = mSharedPreferences.edit()

        val env = mSharedPreferences.getString("env", "")
        val devNumber = mSharedPreferences.getString("devNumber", "")
        val tokens = mSharedPreferences.getString("tokens", "")
        // TypeToken keeps the generic map type, so Gson builds HashMap<String, Long?> rather than
        // a raw map.
        val type = object : TypeToken<HashMap<String, Long?>>() {}.type

        // When nothing parses, the block is skipped and mTokens stays an empty map.
        Gson().fromJson<HashMap<String, Long?>>(tokens, type)?.let {
            mTokens = it
            // Each saved key gets its field back, shown and filled, so the count matches the
            // fields and checkTokens can pass before the user adds any.
            val fields = linkedMapOf("second" to binding.secondTokenField, "third" to binding.thirdTokenField,
                "fourth" to binding.fourthTokenField, "fifth" to binding.fifthTokenField)
            // linkedMapOf keeps the second-to-fifth order, which is also the order
            // enterMultipleToken reveals fields. The watchers are attached only at the end of
            // onCreate, so these setText calls do not reach onTextChanged, and mTokens already
            // holds the values.
            for ((name, field) in fields) mTokens[name]?.let {
                enterMultipleToken(null)
                field.setText(it.toString())
            }
        }
        mPrimaryToken = mSharedPreferences.getString("primaryToken", null)

        // In this file only openMainActivity writes loggedIn, so true means an earlier run reached
        // the main screen.
        isLoggedIn = mSharedPreferences.getBoolean("loggedIn", false)

        // The service is configured here, before autoLogin below, because login pushes the keys
        // and device data into it.
        mTicketService = TicketService.getInstance()
        mTicketService.setContext(applicationContext)
        mTicketService.setupDatadog()

        // Because a default is given, getString returns a value here, and the !! below relies on
        // that.
        val scanMode = mSharedPreferences.getString("scan_mode", "lookup_checkin")

        mTicketService.updateEnvironment(env ?: "", devNumber ?: "")
        mTicketService.updateSetting("scan_mode", scanMode!!)

        mDeviceName = mSharedPreferences.getString("deviceName", "")
        binding.enterDeviceName.setText(mDeviceName)

        // Runs before the watchers exist, using restored values only. Login starts only if the
        // saved keys pass checkTokens.
        if (isLoggedIn) autoLogin()

        // Capture all text changes for all fields

        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            // Finds the edited field by comparing the hash code of the changed text with each
            // field's current text, and only the first matching branch runs. checkTokens still
            // runs after the when, even when no branch matched.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                when (charSequence.hashCode()) {
                    binding.enterDeviceName.text.hashCode() -> {
                        // An empty name is stored as null. SharedPreferences treats a null
                        // putString as removal, so login later falls back to Build.MODEL.
                        mDeviceName = if (charSequence.isEmpty()) null else charSequence.toString()
                        mPreferencesEditor.putString("deviceName", mDeviceName)
                        mPreferencesEditor.apply()
                    }

                    binding.mainTokenField.text.hashCode() -> {
                        if (charSequence.isEmpty()) {
                            token = ""
                            mPrimaryToken = null
                        } else {
                            token = charSequence.toString()
                            // This fixed value opens the environment chooser instead of becoming
                            // the primary key. changeEnv clears the field afterwards.
                            if (token == "0000000000") {
                                openChangeEnv()
                            } else mPrimaryToken = token
                        }
                    }

                    binding.secondTokenField.text.hashCode() -> {
                        if (charSequence.isEmpty()) {
                            mTokens["second"] = null
                        } else {
                            // toLong throws NumberFormatException for text that is not a whole
                            // number within Long range.
                            mTokens["second"] = charSequence.toString().toLong()
                        }
                    }

                    binding.thirdTokenField.text.hashCode() -> {
                        if (charSequence.isEmpty()) {
                            mTokens["third"] = null
                        } else {
                            mTokens["third"] = charSequence.toString().toLong()
                        }
                    }

                    binding.fourthTokenField.text.hashCode() -> {
                        if (charSequence.isEmpty()) {
                            mTokens["fourth"] = null
                        } else {
                            mTokens["fourth"] = charSequence.toString().toLong()
                        }
                    }

                    binding.fifthTokenField.text.hashCode() -> {
                        if (charSequence.isEmpty()) {
                            mTokens["fifth"] = null
                        } else {
                            mTokens["fifth"] = charSequence.toString().toLong()
                        }
                    }
                }
                // Runs on every edit so that login starts as soon as all shown keys are valid,
                // without pressing Continue.
                checkTokens()
            }
        }

        binding.enterDeviceName.addTextChangedListener(watcher)
        binding.mainTokenField.addTextChangedListener(watcher)
        binding.secondTokenField.addTextChangedListener(watcher)
        binding.thirdTokenField.addTextChangedListener(watcher)
        binding.fourthTokenField.addTextChangedListener(watcher)
        binding.fifthTokenField.addTextChangedListener(watcher)
    }

    /**
     * Runs the same checks as tokenContinue, but returns silently on any failure. Example: a
     * primary key of 1234567890 with one extra field holding 987654321 stops at the loop, because
     * "987654321" has 9 characters.
     */
    fun checkTokens() {
        // A disabled Continue button means a login is already running or done.
        if (!binding.buttonContinue.isEnabled) return
        if (mPrimaryToken == null || (mPrimaryToken != null && mPrimaryToken!!.length < 10)) {
            return
        }
        // Each shown extra field needs an entry. A field never typed into has none, so the two
        // counts differ.
        if (mTokensCount != mTokens.size) return

        for ((k, v) in mTokens) {
            // A null value prints as "null", which is 4 characters, so a cleared field fails here.
            if (v.toString().length < 10) return
        }

        // Disabled before tokenContinue, so later edits hit the early return above while a login
        // runs. The failure paths in login enable it again.
        findViewById<Button>(R.id.buttonContinue).isEnabled = false // disable continue button
        tokenContinue(null) // continue to log in
    }

    /**
     * Marks the session as returning, so a later login downloads only changes. Nothing else
     * happens if checkTokens fails.
     */
    fun autoLogin() {
        isLoggedIn = true
        checkTokens()
    }

    /**
     * Stores the primary key and the extra-key map as JSON for onCreate to read back. login calls
     * it only after the server accepts the keys, and closeToken calls it after each removal.
     */
    fun saveTokens() {
        mPreferencesEditor.putString("primaryToken", mPrimaryToken)
        mPreferencesEditor.putString("tokens", Gson().toJson(mTokens))
        mPreferencesEditor.apply()
    }

    /**
     * Repeats the checks in checkTokens, but shows a centered toast on each failure. It leaves the
     * Continue button as it is.
     */
    fun tokenContinue(view: View?) {
        if (mTokensCount != mTokens.size || mPrimaryToken == null) {
            val toast = Toast.makeText(this, "Please enter all app keys", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }

        if (mPrimaryToken!!.length < 10) {
            val toast =
                Toast.makeText(this, "All tokens should be 10 digit valid tokens", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }

        for ((k, v) in mTokens) {
            if (v.toString().length < 10) {
                val toast = Toast.makeText(
                    this,
                    "All tokens should be 10 digit valid tokens",
                    Toast.LENGTH_LONG,
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                return
            }
        }
        login()
    }

    /**
     * Reveals the field for the new count: 1 shows the second field, and each step up to 4 shows
     * the next, with 4 also hiding the add button. Only the newest field keeps its delete button
     * visible, so fields are removed from the last one back.
     */
    fun enterMultipleToken(view: View?) {
        mTokensCount++
        binding.mainTokenField.hint = "Enter App Key 1"

        when (mTokensCount) {
            1 -> {
                binding.secondFieldView.visibility = View.VISIBLE
                binding.deleteSecondToken.visibility = View.VISIBLE
            }
            2 -> {
                binding.deleteSecondToken.visibility = View.GONE
                binding.thirdFieldView.visibility = View.VISIBLE
                binding.deleteThirdToken.visibility = View.VISIBLE
            }
            3 -> {
                binding.deleteThirdToken.visibility = View.GONE
                binding.fourthFieldView.visibility = View.VISIBLE
                binding.deleteFourthToken.visibility = View.VISIBLE
            }
            4 -> {
                binding.enterMultipleToken.visibility = View.GONE
                binding.deleteFourthToken.visibility = View.GONE
                binding.fifthFieldView.visibility = View.VISIBLE
                binding.deleteFifthToken.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Undoes enterMultipleToken for the field whose delete button was tapped. It hides that field,
     * shows the previous field's delete button again, and removes the key so the count and the map
     * size can match. Closing the second field also restores the single-key hint.
     */
    fun closeToken(view: View?) {
        mTokensCount--
        when (view) {
            binding.deleteSecondToken -> {
                binding.secondFieldView.visibility = View.GONE
                binding.deleteSecondToken.visibility = View.GONE

                mTokens.remove("second") // permit to save the tokens

                binding.mainTokenField.hint = "Enter App Key"
            }
            binding.deleteThirdToken -> {
                binding.thirdFieldView.visibility = View.GONE
                binding.deleteSecondToken.visibility = View.VISIBLE

                mTokens.remove("third") // permit to save the tokens
            }
            binding.deleteFourthToken -> {
                binding.fourthFieldView.visibility = View.GONE
                binding.deleteThirdToken.visibility = View.VISIBLE

                mTokens.remove("fourth") // permit to save the tokens
            }
            binding.deleteFifthToken -> {
                binding.fifthFieldView.visibility = View.GONE
                binding.deleteFourthToken.visibility = View.VISIBLE
                binding.enterMultipleToken.visibility = View.VISIBLE

                mTokens.remove("fifth") // permit to save the tokens
            }
        }
        // Saved at once so a removed key does not come back on the next launch.
        saveTokens()
    }

    private fun login() { // Actual Login
        mDeviceName = binding.enterDeviceName.text.toString()
        if (mDeviceName == "") {
            // Uses the stored name, or the device model when no name is stored.
            mDeviceName = mSharedPreferences.getString("deviceName", Build.MODEL)
        }

        // Builds a 32-character device UID from ANDROID_ID. It left-pads with zeros to 16
        // characters, repeats the string until it reaches 32 or more, then cuts it to 32. Example:
        // "a1b2" becomes twelve zeros plus "a1b2", and that 16-character string is then written
        // twice.
        var deviceToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            ?: "0000000000000000"
        while (deviceToken.length < 16)
            deviceToken = "0$deviceToken"
        while (deviceToken.length < 32)
            deviceToken += deviceToken
        deviceToken = deviceToken.substring(0, 32)

        mTicketService.setPrimaryToken(mPrimaryToken!!)
        mTicketService.setDeviceName(mDeviceName!!)
        mTicketService.setDeviceUID(deviceToken)

        // filterNotNull drops cleared fields. With no extra fields, setTokens is not called at
        // all.
        if (mTokens.isNotEmpty())
            mTicketService.setTokens(mTokens.values.filterNotNull().toTypedArray())

        binding.progressBarTextView.text = "Verifying Tokens"
        binding.progressBarBackground.visibility = View.VISIBLE

        // The result of the push is only logged and does not gate any later step.
        mTicketService.pushUnsynced { error: String? ->
            if (error != null)
                Log.d("Login Activity", "Force Sync Failed $error")
            else
                Log.d("Login Activity", "Force Sync Success")
        }

        // Each step starts from the previous step's callback: verify, then save the keys and get
        // the event, then download changes or tickets. Every failure hides the overlay and enables
        // Continue again so the user can retry.
        mTicketService.verifyToken { message: String?, error: String? ->
            if (error != null) {
                // mTokensCount decides between plural and singular wording in the error toast.
                if (mTokensCount > 0) {
                    val toast = Toast.makeText(
                        this,
                        "Something went wrong, please check your tokens and try again!",
                        Toast.LENGTH_LONG,
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    val toast = Toast.makeText(
                        this,
                        "Something went wrong, please check your token and try again!",
                        Toast.LENGTH_LONG,
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                binding.progressBarBackground.visibility = View.GONE
                binding.buttonContinue.isEnabled = true
            } else {
                // After verifying primary token and success, then save tokens.
                saveTokens()

                // DeviceListLogger only logs the device list result, and the steps after it do not
                // wait on it.
                mTicketService.downloadDevices(DeviceListLogger)
                binding.progressBarTextView.text = "Downloading Tickets"
                mTicketService.getEvent { msg: String?, err: String? ->
                    if (err != null) {
                        val toast =
                            Toast.makeText(this, "Something went wrong, please try again!", Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                        binding.progressBarBackground.visibility = View.GONE
                        binding.buttonContinue.isEnabled = true
                    } else {
                        binding.progressBarTextView.text = "Saving Tickets"
                        runOnUiThread {
                            // A returning session calls downloadChangesFromServer, where a null
                            // message means success. A new session downloads all tickets.
                            if (isLoggedIn) {
                                mTicketService.downloadChangesFromServer { message: String? ->
                                    run {
                                        if (message != null) {
                                            runOnUiThread {
                                                val toast =
                                                    Toast.makeText(this, message, Toast.LENGTH_LONG)
                                                toast.setGravity(Gravity.CENTER, 0, 0)
                                                toast.show()
                                                binding.progressBarBackground.visibility =
                                                    View.GONE
                                                binding.buttonContinue.isEnabled = true
                                            }
                                        } else {
                                            runOnUiThread {
                                                binding.progressBarBackground.visibility =
                                                    View.GONE
                                                openMainActivity()
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Failure arrives in downloadError, and the message argument is
                                // not used.
                                mTicketService.downloadTickets { message: String?, downloadError: String? ->
                                    run {
                                        if (downloadError != null) {
                                            runOnUiThread {
                                                val toast =
                                                    Toast.makeText(this, downloadError, Toast.LENGTH_LONG)
                                                toast.setGravity(Gravity.CENTER, 0, 0)
                                                toast.show()
                                                binding.progressBarBackground.visibility =
                                                    View.GONE
                                                binding.buttonContinue.isEnabled = true
                                            }
                                        } else {
                                            runOnUiThread {
                                                binding.progressBarBackground.visibility =
                                                    View.GONE
                                                openMainActivity()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the app-key help page with a view intent.
     */
    fun whatIsToken(view: View?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatIsTokenUri)))
    }

    fun openHint(view: View?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(howToUseUri)))
    }

    /**
     * The position in the list picks the environment, so the when below must follow the order of
     * envs. The dev entry asks for a number first.
     */
    private fun openChangeEnv() {
        val envs = arrayOf(
            "production",
            "firewatch",
            "rc",
            "cpo",
            "dev",
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, envs)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Change Environment")
        builder.setAdapter(adapter) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> changeEnv(Utils.Environment.PRODUCTION)
                1 -> changeEnv(Utils.Environment.FIREWATCH)
                2 -> changeEnv(Utils.Environment.RC)
                3 -> changeEnv(Utils.Environment.CPO)
                4 -> openDevSelector()
            }
        }
        builder.create().show()
    }

    private fun openDevSelector() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Enter Dev Environment Number")
        builder.setMessage("")

        val devInput = EditText(this)
        devInput.hint = "Enter Dev Number"
        // The phone input type brings up a numeric keypad.
        devInput.inputType = InputType.TYPE_CLASS_PHONE
        devInput.gravity = Gravity.CENTER
        builder.setView(devInput)

        builder.setPositiveButton("Set") { dialog, which ->
            val devNumber = devInput.text.toString()
            changeEnv(Utils.Environment.DEV, devNumber)
        }

        // Cancel goes back to the environment list instead of closing the chooser.
        builder.setNegativeButton("Cancel") { dialog, which -> openChangeEnv() }

        builder.show()
    }

    /**
     * Applies the environment to the service now and stores env and devNumber, which onCreate
     * reads on the next launch. Clearing the main field fires the watcher, which sets token to
     * empty and mPrimaryToken to null.
     */
    private fun changeEnv(environment: Utils.Environment, number: String = "") {
        mTicketService.updateEnvironment(environment.value, number)
        mPreferencesEditor.putString("env", environment.value)
        mPreferencesEditor.putString("devNumber", number)
        mPreferencesEditor.apply()

        binding.mainTokenField.setText("")
    }

    /**
     * Saving loggedIn here makes the next launch call autoLogin. CLEAR_TOP brings back an existing
     * MainActivity in the task and closes the activities above it.
     */
    fun openMainActivity() {
        mPreferencesEditor.putBoolean("loggedIn", true)
        mPreferencesEditor.apply()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Don't allow hardware back to be used in LoginActivity
    }
}

/**
 * Builds a cancelable dialog, without showing it, that holds an indeterminate spinner beside the
 * message in black 20sp text. The first LayoutParams is shared by the row and the spinner, and the
 * text gets its own. Padding is given in pixels.
 */
public fun setProgressDialog(context: Context, message: String): AlertDialog {
    val llPadding = 30
    val ll = LinearLayout(context)
    ll.orientation = LinearLayout.HORIZONTAL
    ll.setPadding(llPadding, llPadding, llPadding, llPadding)
    ll.gravity = Gravity.CENTER
    var llParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
    llParam.gravity = Gravity.CENTER
    ll.layoutParams = llParam
    val progressBar = ProgressBar(context)
    progressBar.isIndeterminate = true
    progressBar.setPadding(0, 0, llPadding, 0)
    progressBar.layoutParams = llParam
    llParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
    llParam.gravity = Gravity.CENTER
    val tvText = TextView(context)
    tvText.text = message
    tvText.setTextColor(Color.parseColor("#000000"))
    tvText.textSize = 20f
    tvText.layoutParams = llParam
    ll.addView(progressBar)
    ll.addView(tvText)
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(true)
    builder.setView(ll)
    val dialog = builder.create()
    // Sets the window to wrap its content so the dialog is only as large as the row. This is
    // skipped when the dialog has no window.
    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
    }
    return dialog
}
