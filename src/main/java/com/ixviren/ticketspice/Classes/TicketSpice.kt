/*
 * Keeps the running Application in a companion field and initializes Realm at startup; get()
 * throws if called before onCreate.
 */
package com.ixviren.ticketspice.Classes

import android.app.Application

import io.realm.Realm

class TicketSpice : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Realm.init(this)
    }

    companion object {
        private lateinit var instance: TicketSpice

        @JvmStatic
        fun get(): TicketSpice = instance
    }
}
