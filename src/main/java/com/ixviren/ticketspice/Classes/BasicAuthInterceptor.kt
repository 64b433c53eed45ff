/*
 * Encodes the credentials once, at construction, into a Basic header value. header() replaces any
 * existing Authorization value on the copied request rather than adding a second one.
 */
package com.ixviren.ticketspice.Classes

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

// Adds a basic Authorization header to every request.
class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    private val credentials: String = Credentials.basic(user, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
    }
}
