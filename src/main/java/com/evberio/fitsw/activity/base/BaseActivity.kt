/*
 * Gives every screen three shared helpers: setting the action-bar title, showing the up arrow, and
 * one reusable progress dialog that is dismissed before the activity is destroyed.
 */
package com.evberio.fitsw.activity.base

import android.app.Dialog
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.evberio.fitsw.utils.Utils

/**
 * The app's screens: action-bar title, back button and a progress dialog.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * The activity itself. It is a plain field so that Java subclasses such as
     * AddEditEventActivity can read it as context.
     */
    @JvmField
    protected val context: Context = this
    private var progressDialog: Dialog? = null

    protected fun initToolbar(title: String?, subtitle: String?) {
        supportActionBar?.title = title
        supportActionBar?.subtitle = subtitle
    }

    protected fun initBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected fun showProgressDialog() {
        // The dialog is built once, on the first call, and reused by every later call.
        val dialog = progressDialog ?: Utils.progressDialog(this).also { progressDialog = it }
        // A second call while the dialog is showing does nothing, so calls can repeat without
        // opening a second dialog.
        if (!dialog.isShowing) dialog.show()
    }

    protected fun hideProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        // The dialog belongs to this activity's window, so it is closed before the activity goes
        // away.
        hideProgressDialog()
        super.onDestroy()
    }
}
