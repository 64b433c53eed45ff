/*
 * Runs as a foreground service that watches the default network and rebroadcasts its connectivity
 * to the rest of the app. onStartCommand creates a low-importance notification channel, registers
 * networkCallback for the default network, sets isRegistered, then goes foreground with a fixed
 * notification and returns START_STICKY so the system may restart it. The callback turns
 * capability changes and network loss into a broadcast carrying a boolean "isConnected" extra.
 * onDestroy unregisters the callback only when isRegistered is set, and binding is not supported.
 */
package com.ixviren.ticketspice.Classes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import com.ixviren.ticketspice.R

class ConnectionCheckService : Service() {
    /**
     * Guards onDestroy so an unregister is attempted only after onStartCommand has run; it is
     * cleared only after a successful unregister.
     */
    private var isRegistered: Boolean = false;
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "Foreground Service Channel",
            NotificationManager.IMPORTANCE_LOW
        )

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(serviceChannel)

        // Register network callback
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        isRegistered = true
        // Must follow createNotificationChannel, because the notification is built on CHANNEL_ID
        // and needs that channel to exist.
        startForeground(NOTIFICATION_ID, createNotification())
        return START_STICKY
    }

    /**
     * Returning null means clients cannot bind, so the service runs only through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null && isRegistered){
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered; that case is only logged and isRegistered stays true.
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
                isRegistered = false
            }catch (e: IllegalArgumentException){
                Log.e("ConectionCheckService","Network Callback was not registered!")
            }
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {

            // Only the INTERNET capability is tested, so a network that offers internet but is not
            // yet validated still reports true.
            val isConnected =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // called when network capabilities change; reports whether the network offers internet access
            sendConnectionStatusBroadcast(isConnected)
        }

        // Loss of the default network always reports false, whatever capabilities were last seen.
        override fun onLost(network: Network) {
            // handle lost network
            sendConnectionStatusBroadcast(false)
        }
    }

    // Send connection status update via a broadcast
    private fun sendConnectionStatusBroadcast(isConnected: Boolean) {
        // Receivers must listen for this exact action string and read the boolean under the key
        // "isConnected".
        val broadcastIntent = Intent("com.ixviren.ticketspice.CONNECTION_CHANGE")
        broadcastIntent.putExtra("isConnected", isConnected)
        sendBroadcast(broadcastIntent)
    }

    companion object {
        private const val CHANNEL_ID = "ForegroundServiceChannel"
        private const val NOTIFICATION_ID = 1
    }
    /**
     * Gives the low-priority, ongoing notification that startForeground requires, shown on the
     * same channel that onStartCommand creates.
     */
    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Foreground Service")
            .setContentText("Monitoring connection status")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }
}
