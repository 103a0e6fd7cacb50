/*
 * Gives Java and Kotlin callers one static entry, GlideApp.with(context), that forwards to
 * Glide.with.
 */
package com.evberio.fitsw.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
