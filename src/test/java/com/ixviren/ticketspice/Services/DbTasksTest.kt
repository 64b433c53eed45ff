/*
 * Tests two background tasks by calling doInBackground directly: the scan count for one level on
 * one device, and the import result for a body that is not JSON.
 */
package com.ixviren.ticketspice.Services

import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.Realm.Scan
import io.realm.Realm
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// The background tasks' counts and import result.
@RunWith(RobolectricTestRunner::class)
class DbTasksTest {
    @Test
    fun levelCountIsOfThatLevelAndABadBodyFailsTheImport() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Clears the database so the counts below come only from the rows added here.
        realm.deleteAll()
        realm.copyToRealm(Level("ga"))
        for (levelId in listOf("ga", "vip", "vip")) realm.copyToRealm(Scan(1, "T1", "device-1", "Gate 1", null, true, Date(), Date(), null, levelId))
        realm.commitTransaction()
        // All three scans share device-1, but only one has level ga, so the count is 1.
        assertEquals(1, GetScansCountByDevice(null, "ga", "device-1").doInBackground())

        // The bad body makes the import return false.
        assertFalse(WriteInDBTask(null).doInBackground("not json".toResponseBody()))
    }
}
