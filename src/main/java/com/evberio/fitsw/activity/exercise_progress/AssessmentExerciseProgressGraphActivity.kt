/*
 * Fetches a client's history for one exercise and shows one text row per recorded result, or a
 * message in place of the list. The user, client and exercise come from the starting intent. The
 * request runs on the io scheduler and its result arrives on the main thread. The subscription is
 * held in disposables and cleared in onDestroy, so a late response does not touch destroyed views.
 */
package com.evberio.fitsw.activity.exercise_progress

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.SimpleRecyclerListAdapter
import com.evberio.fitsw.databinding.ActivityExerciseProgressGraphBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.model.exercise.ExerciseProgress
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.getExerciseStringResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A client's recorded results of one exercise, one row a date (extras user_detail, client_id,
 * client_name, exerciseId).
 */
class AssessmentExerciseProgressGraphActivity : BaseActivity() {
    private lateinit var binding: ActivityExerciseProgressGraphBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseProgressGraphBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.exercise_history), intent.getStringExtra("client_name"))
        initBackButton()
        binding.rvResults.layoutManager = LinearLayoutManager(this)

        // The signed-in user is read from the user_detail extra; its credentials are sent with the
        // request.
        val user = intent.getParcelableExtra<User>("user_detail")
        disposables.add(NetworkService.getInstance()
            .getExerciseHistory(user.credentials(), intent.getStringExtra("client_id"), intent.getStringExtra("exerciseId"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val progress = response.data
                // A response counts only when success is the string "1" and it carries data. Any
                // other response, and any request error, shows the generic error message.
                if (response.success == "1" && progress != null) show(progress)
                else showMessage(getString(R.string.something_went_wrong))
            }, { showMessage(getString(R.string.something_went_wrong)) }))
    }

    private fun show(progress: ExerciseProgress) {
        binding.progress.visibility = View.GONE
        binding.tvExerciseName.text = progress.exerciseName
        // With no results the message is shown, and the adapter below is still set, with an empty
        // list.
        if (progress.results.isEmpty()) showMessage(getString(R.string.no_results_recorded))
        binding.rvResults.adapter = SimpleRecyclerListAdapter(progress.results.map { describe(it) })
    }

    /** "date: Reps 10, Weight 50" with the result's recorded fields. */
    private fun describe(entry: ExerciseProgress.Entry): String {
        // The keys are read in this fixed order. Each key whose value is present and not empty
        // becomes its localized label followed by the value. For example, a result with only time
        // "30" gives "<date>: <time label> 30", and a null result gives "<date>: " with nothing
        // after it.
        val values = listOf("reps", "reps_upper_limit", "weight", "time", "distance", "resistance", "incline", "rest")
            .mapNotNull { key ->
                entry.result?.valueOf(key)?.takeIf { it.isNotEmpty() }?.let { "${getExerciseStringResource(this, key)} $it" }
            }
        // The date always leads, even when no value follows.
        return "${entry.date}: ${values.joinToString(", ")}"
    }

    private fun showMessage(message: String) {
        binding.progress.visibility = View.GONE
        binding.tvMessage.text = message
        binding.tvMessage.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Stops a request that is still pending, so its callbacks never reach views after the
        // screen is destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
