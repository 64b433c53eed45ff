package com.ixviren.ticketspice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Shared test set-up: a fresh stand-in API server that the app is pointed at, a clean app state
 * (Robolectric keeps static state such as TicketService and the Realm store between tests), and
 * waiting for replies that arrive on the main looper.
 */
object TestSupport {
    const val PRIMARY_KEY = "1234567890"
    const val EXTRA_KEY = "2345678901"
    const val VOLUNTEER_KEY = "3456789012"

    private var server: StubServer? = null

    /** Starts a new stand-in server (stopping the last one) and resets the app's state. */
    fun start(): StubServer {
        server?.stop()
        // Robolectric's framework clock (DateUtils.isToday) starts in 1970: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Port 0 lets the system pick a free port; the data path is relative to the working
        // directory.
        val started = StubServer.start(0, Paths.get("stubs/server-data.json"))
        server = started
        // serverCall reads the base URL back from this property.
        System.setProperty("ticketspice.api.url", started.baseUrl())
        val service = TicketService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        service.eraseData()
        // Cleared so each test starts without a device name or UID; login sets the name Gate 1.
        service.setDeviceName(null)
        service.setDeviceUID(null)
        return started
    }

    /** Runs the main looper until [done] holds; fails after 15 seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            // Replies posted to the main looper from other threads only run when it is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Gives background threads time to post their replies.
            Thread.sleep(20)
        }
    }

    /** The next activity [from] started, or null. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /**
     * Logs in through LoginActivity as a person would: device name, then the primary key (and the
     * extra keys with enterMultipleToken), and waits until it opens MainActivity.
     */
    fun login(primary: String = PRIMARY_KEY, vararg extra: String): ActivityController<LoginActivity> {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.binding.enterDeviceName.setText("Gate 1")
        // Only two extra fields, so a third extra key would throw IndexOutOfBoundsException.
        val fields = listOf(login.binding.secondTokenField, login.binding.thirdTokenField)
        for ((i, key) in extra.withIndex()) {
            login.enterMultipleToken(null)
            fields[i].setText(key)
        }
        // Set last, and no button is pressed: filling this field is what leads on to MainActivity.
        login.binding.mainTokenField.setText(primary)
        var opened: Intent? = null
        waitFor { opened = nextStarted(login); opened != null }
        check(opened!!.component!!.className == MainActivity::class.java.name) { "login opened $opened" }
        return controller
    }
}

/** The stand-in server's answer to [path] (a POST of [body] when given), asked with the primary key. */
internal fun serverCall(path: String, body: String? = null): String {
    val c = URL(System.getProperty("ticketspice.api.url") + path).openConnection() as HttpURLConnection
    c.setRequestProperty("Authorization", TestSupport.PRIMARY_KEY)
    c.setRequestProperty("X-Additional-Tokens", "${TestSupport.EXTRA_KEY} ")
    if (body != null) {
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // inputStream throws an IOException when the server answers with an error status.
    return c.inputStream.bufferedReader().use { it.readText() }
}

/** Another device's valid scan of [barcode], synced to the server (a change made on the server side). */
internal fun otherDeviceScans(barcode: String, level: String) {
    val now = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
    // scanDay is the first 10 characters, the yyyy-MM-dd part; result 1 is a valid scan.
    serverCall("sync-scans", """[{"barcode":"$barcode","device":"other","deviceName":"Gate 9","date":"$now","scanDay":"${now.take(10)}","result":1,"levelId":"$level"}]""")
}

internal fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

/** Every text shown in [v] and its children. */
internal fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun openTicket(barcode: String): ScannedTicketActivity = Robolectric.buildActivity(ScannedTicketActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), ScannedTicketActivity::class.java).putExtra("barcode", barcode)).setup().get()
