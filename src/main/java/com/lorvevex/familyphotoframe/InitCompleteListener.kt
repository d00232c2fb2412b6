package com.lorvevex.familyphotoframe

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * A singleton, so no listener instance is kept; the initialization status is discarded.
 */
object InitCompleteListener : OnInitializationCompleteListener {
    // Nothing to do once the ads SDK has finished initializing
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {

    }

}
