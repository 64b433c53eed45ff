/*
 * Handles the second step of the photo upload. Once the file is stored at the upload URL, it
 * registers the storage key as an ON_SITE photo for the barcode and hands the reply to
 * UploadPhotoSaveCallback.
 */
package com.ixviren.ticketspice.Classes

import com.ixviren.ticketspice.Services.TicketClient

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploadPhotoRequestCallback(private val s3key: String,
                                          private val service: TicketClient.TicketService,
                                          private val barcode: String,
                                          private val ticketService: TicketService,
                                          private val callType: RequestCallType,
                                          private val callback: (result: String?) -> Unit) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback("Something went wrong")

    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Any 2xx status from the file upload counts as success, and the response body is not
        // read.
        if(response.isSuccessful) {
            val photo = PhotoModel(s3Key = s3key, type = "ON_SITE")
            val secondCall = service.uploadPhotos(barcode, photo)

            secondCall.enqueue(UploadPhotoSaveCallback(callback, ticketService, barcode))
        } else {
            // A failed upload status goes to TicketService's Datadog conversion before the caller
            // is told.
            ticketService.convertToDatadogMessageIfNeeded(response.code(), callType)
            callback("Photo upload fail")
        }
    }
}
