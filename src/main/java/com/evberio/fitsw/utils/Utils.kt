package com.evberio.fitsw.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

object Utils {
    @JvmStatic
    fun showSnackbar(context: Context?, message: String) = show(context, message, Snackbar.LENGTH_LONG)

    @JvmStatic
    fun showSnackbarShort(context: Context?, message: String) = show(context, message, Snackbar.LENGTH_SHORT)

    private fun show(context: Context?, message: String, length: Int) {
        val activity = context as? Activity ?: return
        val view = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(view, message, length).show()
    }
}
