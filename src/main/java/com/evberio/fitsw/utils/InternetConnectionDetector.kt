/*
 * Asks ConnectivityManager whether the active network is connected, using the deprecated
 * NetworkInfo API.
 */
package com.evberio.fitsw.utils

import android.content.Context
import android.net.ConnectivityManager

class InternetConnectionDetector(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnectingToInternet(): Boolean {
        // No service or no active network gives false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
