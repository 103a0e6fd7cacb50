/*
 * Loads the exercise library for the user in the user extra and lists one exercise name per row.
 * On failure it shows a message instead. The request runs on the io scheduler, delivers on the
 * main thread, and is cleared in onDestroy. Tapping a row sets RESULT_OK and finishes. The result
 * holds the chosen exercise, the whole library, and the event and exercise_to_replace extras this
 * screen was started with, passed back unchanged.
 */
package com.evberio.fitsw.activity.workout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ActivityExerciseListBinding
import com.evberio.fitsw.databinding.SimpleRecyclerListItemBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.model.exercise.ExercisesList
import com.evberio.fitsw.network.NetworkService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The exercise picker: lists the exercise library, one name a row. Choosing one returns RESULT_OK
 * with exercise_detail and exercise_list, and the event and exercise_to_replace it was given.
 */
class ExerciseListActivity : BaseActivity() {
    private lateinit var binding: ActivityExerciseListBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.choose_exercise), null)
        initBackButton()
        // The layout manager is set before the adapter, which arrives only after the library
        // loads.
        binding.rvExercises.layoutManager = LinearLayoutManager(this)

        val user = intent.getParcelableExtra<User>("user")
        // The request carries the user's credentials, and its subscription is kept so onDestroy
        // can cancel it.
        disposables.add(NetworkService.getInstance().getExerciseLibrary(user.credentials())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val library = response.data
                // Only a success value of "1" with data present fills the list. Anything else, or
                // an error, shows the generic message.
                if (response.success == "1" && library != null) show(library)
                else showMessage(getString(R.string.something_went_wrong))
            }, { showMessage(getString(R.string.something_went_wrong)) }))
    }

    private fun showMessage(message: String) {
        binding.progress.visibility = View.GONE
        binding.tvMessage.text = message
        binding.tvMessage.visibility = View.VISIBLE
    }

    private fun show(library: ExercisesList) {
        binding.progress.visibility = View.GONE
        // An anonymous adapter over library.exercises. Each holder keeps the row binding it
        // inflated, so bind only fills that row.
        binding.rvExercises.adapter = object : BaseAdapter() {
            override fun getItemCount() = library.exercises.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val row = SimpleRecyclerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : BaseViewHolder(row.root) {
                    override fun bind(position: Int) {
                        val exercise = library.exercises[position]
                        row.label.text = exercise.name
                        // The click listener is set again on every bind, so a recycled row always
                        // returns the exercise it shows now.
                        row.root.setOnClickListener {
                            // The event and exercise_to_replace extras are copied back from the
                            // starting intent. When either was not given, its result extra is
                            // null.
                            setResult(RESULT_OK, Intent()
                                .putExtra("exercise_detail", exercise)
                                .putExtra("exercise_list", library)
                                .putExtra("event", intent.getParcelableExtra<android.os.Parcelable>("event"))
                                .putExtra("exercise_to_replace", intent.getParcelableExtra<android.os.Parcelable>("exercise_to_replace")))
                            // Finishing right after setResult returns the result to the screen
                            // that started this one.
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels a library request that is still loading when the screen closes.
        disposables.clear()
        super.onDestroy()
    }
}
