/*
 * Robolectric tests of LoginActivity against the key server TestSupport starts before each test.
 * They cover: adding and removing key fields and the toasts for missing or short keys, a refused
 * key, tapping Continue after removing a refused extra key, a full login followed by a restart
 * that downloads only changes, and the ten-zero environment picker. A flow that should not leave
 * the screen is checked by nextStarted returning null; a network flow is awaited with waitFor.
 */
package com.ixviren.ticketspice

import android.app.AlertDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.TestSupport.EXTRA_KEY
import com.ixviren.ticketspice.TestSupport.PRIMARY_KEY
import com.ixviren.ticketspice.TestSupport.login
import com.ixviren.ticketspice.TestSupport.nextStarted
import com.ixviren.ticketspice.TestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @Before fun setUp() { TestSupport.start() }

    @Test
    fun keyFieldsAndTheirToasts() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        // Two calls open the second and third key fields. Closing the third still leaves the
        // second field's delete button shown.
        login.enterMultipleToken(b.enterMultipleToken)
        login.enterMultipleToken(b.enterMultipleToken)
        assertEquals(View.VISIBLE, b.thirdFieldView.visibility)
        login.closeToken(b.deleteThirdToken)
        assertEquals(View.GONE, b.thirdFieldView.visibility)
        assertEquals(View.VISIBLE, b.deleteSecondToken.visibility)
        b.mainTokenField.setText(PRIMARY_KEY)
        login.tokenContinue(b.buttonContinue)
        // One key field is still empty, so Continue only toasts.
        assertEquals("Please enter all app keys", ShadowToast.getTextOfLatestToast())
        b.secondTokenField.setText("12345")
        login.tokenContinue(b.buttonContinue)
        // Every field is filled but "12345" is not ten digits.
        assertEquals("All tokens should be 10 digit valid tokens", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(login))
    }

    @Test
    fun refusedKeyStaysOnLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Typing a full ten-digit key starts the login without tapping Continue. The test
        // therefore waits for the refusal toast.
        login.binding.mainTokenField.setText("9999999999")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong, please check your token and try again!", ShadowToast.getTextOfLatestToast())
        // After the refusal the progress overlay is hidden again and nothing is saved as logged
        // in.
        assertEquals(View.GONE, login.binding.progressBarBackground.visibility)
        assertNull(nextStarted(login))
        assertFalse(prefs().getBoolean("loggedIn", false))
    }

    @Test
    fun removedExtraKeyIsNotSentAgain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        login.enterMultipleToken(b.enterMultipleToken)
        b.mainTokenField.setText(PRIMARY_KEY)
        b.secondTokenField.setText("9999999999")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A refused extra key gives the plural "tokens" message.
        assertEquals("Something went wrong, please check your tokens and try again!", ShadowToast.getTextOfLatestToast())
        login.closeToken(b.deleteSecondToken)
        // The tap is aimed at the button's centre in window coordinates and sent through
        // dispatchTouchEvent, so the activity's full touch path handles it.
        val at = IntArray(2).also { b.buttonContinue.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a finger's tap on Continue
            login.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + b.buttonContinue.width / 2f, at[1] + b.buttonContinue.height / 2f, 0))
        var opened: android.content.Intent? = null
        // Starting an activity happens after a network reply, so the check is polled until an
        // intent appears.
        waitFor { opened = nextStarted(login); opened != null }
        assertEquals(MainActivity::class.java.name, opened!!.component!!.className)
    }

    @Test
    fun loginDownloadsAndNextStartLogsInWithTheChanges() {
        Thread.sleep(2100) // past the seed stamps, so a since-download leaves out the unchanged tickets
        val first = login(PRIMARY_KEY, EXTRA_KEY).get()
        // Typing on once the keys are complete starts no second login.
        first.binding.enterDeviceName.setText("Gate 12")
        assertEquals(View.GONE, first.binding.progressBarBackground.visibility)
        val service = TicketService.getInstance()
        assertTrue(prefs().getBoolean("loggedIn", false))
        assertEquals(PRIMARY_KEY, prefs().getString("primaryToken", null))
        assertTrue(prefs().getString("tokens", "")!!.contains(EXTRA_KEY))
        assertEquals("Summer Fair", service.primaryPageName)
        assertTrue(service.getTicket("T1001") != null && service.getTicket("T2001") != null)
        // Devices arrive separately from the login, so the test waits for at least two.
        waitFor { service.devices.size >= 2 }

        // A scan by another device on T1004 and a local deletion of T1009 set up what the second
        // start must show.
        otherDeviceScans("T1004", "ga")
        val realm = service.mRealm
        realm.beginTransaction()
        service.getTicket("T1009")!!.deleteFromRealm()
        realm.commitTransaction()
        // With the in-memory token cleared, the new LoginActivity fills the saved extra key and
        // logs in by itself, as the asserts below check.
        service.primaryToken = null
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.binding.secondFieldView.visibility)
        assertEquals(EXTRA_KEY, again.binding.secondTokenField.text.toString())
        waitFor { nextStarted(again) != null }
        // The other device's scan arrives through the second download.
        assertTrue(service.getTicket("T1004")!!.scans.any { it.deviceName == "Gate 9" })
        // T1009 was not changed on the server, so the second download does not bring it back.
        assertNull(service.getTicket("T1009"))
    }

    @Test
    fun tenZerosOpensTheEnvironmentPicker() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Ten zeros opens a dialog of five environments instead of starting a login.
        login.binding.mainTokenField.setText("0000000000")
        val envs = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(5, envs.listView.adapter.count)
        assertEquals("dev", envs.listView.adapter.getItem(4))
        // Choosing "dev" (index 4) asks for an environment number. The positive button saves both
        // values, and the key field is cleared.
        shadowOf(envs).clickOnItem(4)
        val dev = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Enter Dev Environment Number", shadowOf(dev).title)
        (shadowOf(dev).view as EditText).setText("7")
        dev.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog's click work run before the saved preferences are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dev", prefs().getString("env", null))
        assertEquals("7", prefs().getString("devNumber", null))
        assertEquals("", login.binding.mainTokenField.text.toString())
    }
}
