package com.evberio.fitsw.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evberio.fitsw.R

/**
 * Asks the trainer for feedback once, after a few completed interactions (saved workouts). The
 * store's review service is not part of this code: the request is a plain dialog.
 */
object ReviewsUtil {
    private const val PREFERENCES = "reviews"
    private const val KEY_INTERACTIONS = "interactions"
    private const val KEY_ASKED = "asked"
    const val INTERACTIONS_BEFORE_FEEDBACK = 3

    private var context: Context? = null

    /** Called by the application at start. */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    private fun preferences() = context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Counts one interaction; true when the feedback request is due (once). */
    @JvmStatic
    fun registerInteraction(): Boolean {
        val preferences = preferences() ?: return false
        val interactions = preferences.getInt(KEY_INTERACTIONS, 0) + 1
        preferences.edit().putInt(KEY_INTERACTIONS, interactions).apply()
        return interactions >= INTERACTIONS_BEFORE_FEEDBACK && !preferences.getBoolean(KEY_ASKED, false)
    }

    /** Asks for feedback; then runs when the request is closed, whatever the answer. */
    @JvmStatic
    fun launchFeedbackFlow(fragmentManager: FragmentManager, then: Runnable) {
        preferences()?.edit()?.putBoolean(KEY_ASKED, true)?.apply()
        FeedbackDialogFragment().apply { onClosed = then }.show(fragmentManager, "FeedbackDialog")
    }

    class FeedbackDialogFragment : DialogFragment() {
        var onClosed: Runnable? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.feedback_title)
                .setMessage(R.string.feedback_message)
                .setPositiveButton(R.string.rate_now, null)
                .setNegativeButton(R.string.not_now, null)
                .create()

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onClosed?.run()
        }
    }
}
