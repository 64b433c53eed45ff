/*
 * Handles the first of three requests in a photo upload. It reads an upload URL and a storage key
 * from the server's reply, then sends the local JPEG file to that URL, with
 * UploadPhotoRequestCallback handling the result. That callback registers the key and hands off to
 * UploadPhotoSaveCallback. Each failure here ends the chain with one short message to the caller's
 * callback; null is reported only by the last step.
 */
package com.ixviren.ticketspice.Classes

import com.ixviren.ticketspice.Services.TicketClient

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploadPhotoCallback(private val callback: (result: String?) -> Unit,
                                   private val baseUrl: String,
                                   private val fileLocation: String,
                                   private val service: TicketClient.TicketService,
                                   private val barcode: String,
                                   private val ticketService: TicketService,
                                   private val callType: RequestCallType) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback("Photo upload fail")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if(response.isSuccessful) {
            val responseBody = response.body()
            if(responseBody == null) {
                callback("Something went wrong")
                return
            }
            val responseString = responseBody.string()
            val json = JSONObject(responseString)
            // optString with an empty default turns a missing key into an empty string, so an
            // absent key and an empty value both fail the check below.
            val uploadURL = json.optString("uploadURL", "")
            val s3key = json.optString("s3Key", "")

            if(uploadURL == "" || s3key == ""){
                callback("Error getting photo url")
                return
            }

            // The file upload uses a client built for baseUrl, while the later registration call
            // uses the injected service.
            val client = TicketClient.getClient(baseUrl)

            val file = File(fileLocation)

            // isFile is false for a missing path or a directory, and in that case no upload
            // request is sent.
            if(file.isFile) {
                // The file is sent as image/jpeg whatever its actual contents are.
                val call = client.uploadPhotoNew(uploadURL, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))

                // The storage key is passed on because the next step needs it to register the
                // photo against the barcode.
                call.enqueue(UploadPhotoRequestCallback(s3key, service, barcode, ticketService, callType, callback))
            } else {
                callback("Photo get fail")
            }
        } else {
            callback("Photo url fail")
        }
    }
}
