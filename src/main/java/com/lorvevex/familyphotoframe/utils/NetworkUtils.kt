/*
 * Checks connectivity in two stages. isNetworkConnected asks ConnectivityManager about the active
 * network's transport, and only if that passes does hasInternetAccess send a GET to a check URL
 * and treat HTTP 200 as online. checkInternetAsync runs that blocking probe on a new thread and
 * posts exactly one callback to the activity's UI thread.
 */
package com.lorvevex.familyphotoframe.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.StrictMode
import com.lorvevex.familyphotoframe.R

import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {
    fun hasInternetAccess(context: Context): Boolean {
        if (isNetworkConnected(context)) {
            try {
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)
                val url: HttpURLConnection =
                    URL(System.getProperty("frame.connectivity.url") ?: context.getString(R.string.connectivity_check_url))
                        .openConnection() as HttpURLConnection
                url.setRequestProperty("User-Agent", "Android")
                url.setRequestProperty("Connection", "close")
                url.setRequestMethod("GET")
                // Connecting and reading are each capped at 1500 ms. A timeout throws and ends in
                // false.
                url.setConnectTimeout(1500)
                url.setReadTimeout(1500)
                try {
                    url.connect()
                    // Only an exact 200 counts as online; a 204, for example, returns false.
                    return if (url.responseCode == 200) {
                        true
                    } else {
                        false
                    }
                } finally {
                    url.disconnect()
                }
            } catch (e: Exception) {
                return false
            }
        } else {
            return false
        }
    }


    /**
     * Each call starts a fresh thread for the blocking probe. The callback is posted to the
     * activity's UI thread, so it may touch views.
     */
    fun checkInternetAsync(
        onConnected: () -> Unit,
        onDisconnect: () -> Unit,
        activity: Activity
    ) {
        Thread {
            if (hasInternetAccess(activity)) {
                activity.runOnUiThread { onConnected() }
            } else {
                activity.runOnUiThread { onDisconnect() }

            }
        }.start()
    }

    /**
     * On Android M and above, true means the active network has a Wi-Fi, cellular or Ethernet
     * transport. No active network, null capabilities or any other transport gives false. Before
     * M, Wi-Fi must also report isConnected, a mobile network returns true whatever its state, and
     * other types give false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val n = cm?.activeNetwork
            if (n != null) {
                val nc: NetworkCapabilities = cm.getNetworkCapabilities(n) ?: return false
                return (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } else {
            if (cm != null) {
                val netInfo = cm.activeNetworkInfo

                if (netInfo != null) {
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI) return netInfo.isConnected
                    else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) return true
                }
            }
        }
        return false
    }
}
