/*
 * Base activity that opens the default Realm in onCreate and closes it in onDestroy, and gets the
 * TicketService instance. It shows banners for lost connection, failed sync and slow connection
 * broadcasts. A banner appears only while this activity is resumed and the matching TicketService
 * flag is set. Showing it clears that flag, so it is not shown again until the flag is set
 * elsewhere.
 */
package com.ixviren.ticketspice

import CustomViews.BannerToast
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixviren.ticketspice.Classes.TicketService
import io.realm.Realm
import java.lang.ref.WeakReference

open class BaseDBActivity : AppCompatActivity()
{

    protected var mRealm: Realm? = null
    internal lateinit var mTicketService: TicketService
    /**
     * This per-instance field only ever holds this or null, so comparing it with this tests
     * whether this activity is currently resumed.
     */
    private var currentActivity: BaseDBActivity? = null

    override fun onResume()
    {
        super.onResume()
        currentActivity = this
        // The static field holds a weak reference, so it does not keep a finished activity in
        // memory.
        activeActivity = WeakReference(this)
    }

    override fun onPause()
    {
        super.onPause()
        if (currentActivity === this)
        {
            currentActivity = null
        }

        // The static field is cleared only if it still points to this instance, so a reference set
        // by another activity is left in place.
        if (activeActivity?.get() == this)
        {
            activeActivity = null
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            if (intent.action == "com.ixviren.ticketspice.CONNECTION_CHANGE")
            {
                // A missing extra defaults to false, so it is treated as a lost connection.
                val isConnected = intent.getBooleanExtra("isConnected", false)
                if (!isConnected && mTicketService.shouldShowLostConnectionBanner && this@BaseDBActivity === currentActivity)
                {
                    val toast = BannerToast.makeText(context, "It looks like you lost your internet connection!", "This can affect real time synchronization and other functionalities.", R.color.colorRed)
                    // The flag is cleared before show(), so later broadcasts of the same kind do
                    // not stack more banners.
                    mTicketService.shouldShowLostConnectionBanner = false
                    toast.show()
                }
            } else if (intent.action == "com.ixviren.ticketspice.SYNC_FAILED" && mTicketService.shouldShowSyncErrorBanner && this@BaseDBActivity === currentActivity)
            {
                val toast = BannerToast.makeText(context, "Auto syncronization error!", "Unexpected error happened during auto syncronization, this can affect real time synchronization.", R.color.colorRed)
                mTicketService.shouldShowSyncErrorBanner = false
                toast.show()
            } else if (intent.action == "com.ixviren.ticketspice.SLOW_CONNECTION" && mTicketService.shouldShowSlowInternetConnectionBanner && this@BaseDBActivity === currentActivity)
            {
                val toast = BannerToast.makeText(context, "Slow connection!", "We noticed your syncing is taking longer than usual, this usually is due to slower internet connectivity.", R.color.colorOrange)
                mTicketService.shouldShowSlowInternetConnectionBanner = false
                toast.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        mRealm = Realm.getDefaultInstance()
        // The receiver reads mTicketService, so it must be assigned before the receiver is
        // registered below.
        mTicketService = TicketService.getInstance()

        val connectionFilter = IntentFilter("com.ixviren.ticketspice.CONNECTION_CHANGE")
        val syncFilter = IntentFilter("com.ixviren.ticketspice.SYNC_FAILED")
        val slowFilter = IntentFilter("com.ixviren.ticketspice.SLOW_CONNECTION")
        // One receiver is registered once per action, and a single unregisterReceiver call in
        // onDestroy removes all three registrations.
        registerReceiver(broadcastReceiver, connectionFilter)
        registerReceiver(broadcastReceiver, syncFilter)
        registerReceiver(broadcastReceiver, slowFilter)
    }

    override fun onDestroy()
    {
        super.onDestroy()

        unregisterReceiver(broadcastReceiver)
        if (mRealm != null)
        {
            mRealm!!.close()
        }
    }

    companion object
    {

        private var activeActivity: WeakReference<BaseDBActivity>? = null

        fun getActiveActivity(): BaseDBActivity?
        {
            return activeActivity?.get()
        }
    }
}
