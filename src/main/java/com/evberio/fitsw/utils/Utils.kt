/*
 * Static helpers for screens: a log tag, an all-empty check over strings, a preset progress
 * dialog, and snackbars shown on an activity's content view.
 */
package com.evberio.fitsw.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.evberio.fitsw.R
import com.google.android.material.snackbar.Snackbar
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

object Utils {
    /** The log tag of a screen: its class name. */
    @JvmStatic
    fun TAG(context: Context?): String = context?.javaClass?.simpleName ?: "App"

    /**
     * True when each value is null or empty, and also true when no values are passed at all.
     */
    @JvmStatic
    fun allNullOrEmpty(vararg values: String?) = values.all { it.isNullOrEmpty() }

    /** The app's progress dialog, not yet shown. */
    @JvmStatic
    fun progressDialog(context: Context?): SweetAlertDialog =
        SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).apply {
            setTitleText(context?.getString(R.string.loading))
            // Back presses and outside taps don't close it, so the caller must dismiss it.
            setCancelable(false)
        }

    @JvmStatic
    fun showSnackbar(context: Context?, message: String) = show(context, message, Snackbar.LENGTH_LONG)

    @JvmStatic
    fun showSnackbarShort(context: Context?, message: String) = show(context, message, Snackbar.LENGTH_SHORT)

    private fun show(context: Context?, message: String, length: Int) {
        // A null or non-activity context shows nothing and raises no error.
        val activity = context as? Activity ?: return
        val view = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(view, message, length).show()
    }
}
