/*
 * Handles the server's reply to an upload of locally recorded scans. On success it flags the
 * matching unsynced Realm scans as synced in one transaction and then reports null to the caller's
 * callback. Otherwise it reports an error string to that callback. Non-success HTTP codes go to
 * TicketService's Datadog conversion before the error body is read.
 */
package com.ixviren.ticketspice.Classes

import android.util.Log

import com.ixviren.ticketspice.Realm.Scan

import io.realm.Realm

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushUnsyncedScansCallback(private val scans: List<ScanModel>, private val callback : (result : String?) -> Unit,
                                private val ticketService: TicketService, private val callType: RequestCallType) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A transport failure with no HTTP response gets a fixed message, and the throwable's text
        // goes only to the log.
        callback("synchronization failure")
        Log.e(TAG, "synchronization failure response = $t")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if(response.isSuccessful) {
            Log.d(TAG, "synchronization : synchronized")
            val realm = Realm.getDefaultInstance()

            // Realm does not allow nested transactions, so a transaction already open on this
            // instance is joined instead.
            if(!realm.isInTransaction) {
                realm.beginTransaction()
            }

            // Mark the matching local scans as synced now that the server accepted them
            for (i in scans.indices) {
                val scan = scans[i]

                // Queries inside the open transaction see earlier flags, so two identical entries
                // in the list flag two separate stored rows. A sent scan with no unsynced match is
                // skipped silently.
                val unSyncedScans = realm.where(Scan::class.java).equalTo("barcode", scan.barcode.toString()).equalTo("result", scan.result)
                        .equalTo("synced", false).findFirst()

                if(unSyncedScans != null)
                    unSyncedScans.synced = true
            }

            // The commit comes before the callback, so callers read the updated synced flags.
            realm.commitTransaction()
            realm.close()

            callback(null)
        } else {
            // The error body can be read only once, so it is kept for both the log and the callback.
            ticketService.convertToDatadogMessageIfNeeded(response.code(), callType)
            try {
                val error = response.errorBody()!!.string()
                Log.e(TAG, "synchronization error response = $error")

                callback(error)
            } catch (e : IOException) {
                e.printStackTrace()
                callback("synchronization failure")
            }
        }
    }

    companion object {
        private val TAG = "TicketService"
    }
}
