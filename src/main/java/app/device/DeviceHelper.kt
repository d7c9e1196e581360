/*
 * Tells whether the device has an internet-capable active network, reading ConnectivityManager
 * afresh on every isOnline call.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Device facts the live-TV page checks before it opens the signal list. */
class DeviceHelper(context: Context) {
    /**
     * Resolved once from the application context; if the service is null, every later check
     * reports offline.
     */
    private val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** True when the active network reaches the internet. */
    fun isOnline(): Boolean {
        val manager = connectivity ?: return false
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
