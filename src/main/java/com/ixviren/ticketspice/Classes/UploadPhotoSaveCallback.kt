/*
 * Handles the last step of the photo upload. It reads the photo id the server assigned and, in one
 * Realm transaction, stores it as a JSON image list on this device's pending photo-taken scan,
 * then points the ticket's lastPhotoTaken at that scan. The scan keeps synced false, so it still
 * matches unsynced-scan queries such as the one in PushUnsyncedScansCallback.
 */
package com.ixviren.ticketspice.Classes

import com.google.gson.Gson
import com.ixviren.ticketspice.Realm.Scan
import com.ixviren.ticketspice.Realm.Ticket

import io.realm.Realm

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploadPhotoSaveCallback(private val callback: (result: String?) -> Unit,
                                       private val ticketService: TicketService,
                                       private val barcode: String) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if(response.isSuccessful) {
            val responseBody = response.body()
            if(responseBody == null) {
                callback("Error getting photo id")
                return
            }

            val responseString = responseBody.string()

            val json = JSONObject(responseString)
            // A missing id becomes an empty string and is stored as it is, without being treated
            // as an error.
            val photoId = json.optString("id", "")

            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()

            // For id 42 the stored value is a one-element list such as
            // [{"id":"42","type":"ON_SITE"}], with key order following the HashMap.
            val imagesArray = ArrayList<HashMap<String, String>>()

            val imageJsonMap = HashMap<String, String>()
            imageJsonMap["id"] = photoId
            imageJsonMap["type"] = "ON_SITE"

            imagesArray.add(imageJsonMap)

            // Looks up the unsynced photo-taken scan from this device for the barcode; without one
            // the transaction ends with nothing written and the error is reported.
            val scan = ticketService.mRealm.where(Scan::class.java).equalTo("barcode", barcode)
                    .equalTo("synced", false).equalTo("device", ticketService.deviceUID)
                    .equalTo("result", Utils.TicketScanResult.photoTaken.value).findFirst()
            if(scan == null) {
                // The transaction opened above must still be committed and the instance closed
                // before returning.
                realm.commitTransaction()
                realm.close()
                callback("Error saving photo id")
                return
            }

            val gson = Gson()
            // The new list replaces any images already on the scan rather than being appended to
            // them.
            scan.images = gson.toJson(imagesArray)
            scan.synced = false

            val ticket = realm.where(Ticket::class.java).equalTo("barcode", barcode).findFirst()
            // If no ticket with this barcode exists locally, the scan is still updated and success
            // is reported.
            ticket?.lastPhotoTaken = scan

            realm.commitTransaction()
            realm.close()

            callback(null)
        } else {
            callback("Error saving photo id")
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A transport failure on the registration call is reported with the same text as a failed
        // URL lookup.
        callback("Error getting photo url")
    }
}
