// Stand-in for Firebase Analytics: collects and sends nothing; it only notes its creation in the log.
package com.google.firebase.analytics

import android.content.Context
import android.util.Log

class FirebaseAnalytics private constructor() {
    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: FirebaseAnalytics().also {
            instance = it
            Log.d("FirebaseAnalytics", "stand-in: analytics disabled")
        }
    }
}
