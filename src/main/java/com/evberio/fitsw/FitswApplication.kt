package com.evberio.fitsw

import android.app.Application
import com.evberio.fitsw.utils.ReviewsUtil

/**
 * The app's Application, named in the manifest.
 */
class FitswApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ReviewsUtil.init(this)
    }
}
