/*
 * Answers whether the active network offers internet access.
 */
package com.garsavan.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectivityMonitor(private val context: Context) {
    fun isOnline(): Boolean {
        // No ConnectivityManager counts as offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // A null active network or null capabilities makes the left side null, and == true turns
        // that into false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
