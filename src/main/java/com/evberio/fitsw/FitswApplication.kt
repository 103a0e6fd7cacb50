package com.evberio.fitsw

import android.app.Application

/**
 * The app's Application, named in the manifest.
 */
class FitswApplication : Application()
