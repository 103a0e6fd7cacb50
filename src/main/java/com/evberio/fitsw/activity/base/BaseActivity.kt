package com.evberio.fitsw.activity.base

import android.app.ProgressDialog
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.evberio.fitsw.R

/**
 * The app's screens: action-bar title, back button and a progress dialog.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    protected val context: Context = this
    private var progressDialog: ProgressDialog? = null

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
        val dialog = progressDialog ?: ProgressDialog(this).apply {
            setMessage(getString(R.string.loading))
            setCancelable(false)
        }.also { progressDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    protected fun hideProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        hideProgressDialog()
        super.onDestroy()
    }
}
