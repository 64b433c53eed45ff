package com.ixviren.ticketspice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Paths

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
        val started = StubServer.start(0, Paths.get("stubs/server-data.json"))
        server = started
        System.setProperty("ticketspice.api.url", started.baseUrl())
        val service = TicketService.getInstance()
        service.setContext(RuntimeEnvironment.getApplication())
        service.eraseData()
        service.setDeviceName(null)
        service.setDeviceUID(null)
        return started
    }

    /** Runs the main looper until [done] holds; fails after 15 seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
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
        val fields = listOf(login.binding.secondTokenField, login.binding.thirdTokenField)
        for ((i, key) in extra.withIndex()) {
            login.enterMultipleToken(null)
            fields[i].setText(key)
        }
        login.binding.mainTokenField.setText(primary)
        var opened: Intent? = null
        waitFor { opened = nextStarted(login); opened != null }
        check(opened!!.component!!.className == MainActivity::class.java.name) { "login opened $opened" }
        return controller
    }
}
