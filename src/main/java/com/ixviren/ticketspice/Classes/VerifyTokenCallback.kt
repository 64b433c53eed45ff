/*
 * Reports whether the server accepted a token check. The result argument is null on every path,
 * and the error is null only on HTTP 200.
 */
package com.ixviren.ticketspice.Classes

import android.util.Log

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VerifyTokenCallback(private val callback: (result: String?, error: String?) -> Unit, private val ticketService: TicketService,
                                   private val callType: RequestCallType) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback(null, "Something went wrong")
        Log.e("failure ", "fail")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Only exactly 200 passes, so 201 or 204 take the error branch. That branch reports the
        // response summary text, not the body.
        if(response.code() == 200) {
            callback(null, null)
        } else {
            ticketService.convertToDatadogMessageIfNeeded(response.code(), callType)
            callback(null, response.toString())
        }
    }

}
