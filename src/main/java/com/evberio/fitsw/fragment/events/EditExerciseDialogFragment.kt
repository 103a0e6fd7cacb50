/*
 * Shows one exercise's set count and per-set inputs in a dialog, and keeps the set count in step
 * with the server. onCreateDialog reads the exercise, user and display flags from the arguments.
 * setFields then puts a watcher on the set-count field, and setDynamicInputAdapter builds the
 * list. Later edits to that field clamp the count, call updateExerciseSetCount on the view model
 * off the main thread and, on success, replace the exercise, rebuild the adapter and notify the
 * host activity. Per-set edits and header clicks are passed on to the host, which must be an
 * AddEditWorkoutActivity.
 */
package com.evberio.fitsw.fragment.events

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.adapter.ExerciseDynamicInputAdapterHolder
import com.evberio.fitsw.databinding.CustomDialogItemBinding
import com.evberio.fitsw.fragment.workout.EditFieldsDialogFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.model.revamped.ExerciseHolder
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.tuple.MutablePair
import org.mortbay.log.Log

class EditExerciseDialogFragment : DialogFragment(), View.OnClickListener, ExerciseDynamicInputAdapterHolder.ExerciseDynamicInputSet,
    EditFieldsDialogFragment.EditFieldsDialogInterface {
    private lateinit var binding: CustomDialogItemBinding

    private lateinit var adapter: ExerciseDynamicInputAdapterHolder

    private var exercise: Exercise? = null
    private var user: User? = null
    /**
     * Null until onCreateDialog reads the arguments; readers fall back to false.
     */
    private var compactMode: Boolean? = null
    private var setPosition: Int? = null
    /**
     * Clamped set count that setExerciseAdapter hands to the adapter, so it must be set before
     * each rebuild.
     */
    private var mCount = 0
    /**
     * Gate for the server call in setDynamicInputAdapter; the set-count watcher raises it just
     * before each non-init call.
     */
    private var shouldTriggerCall = false

    private var pDialog: SweetAlertDialog? = null

    private var isSuperset = false

    private var viewModel: AddEditWorkoutViewModel? = null

    private var previousItem: MutablePair<EditText, Int>? = null

    private var listener: EditExerciseListener? = null

    /**
     * Set count as a string; stays "0" when the exercise has no sets value, and is parsed with
     * toInt wherever the adapter is rebuilt.
     */
    private var sets = "0"
    private var setsWatcher: TextWatcher? = null
    /**
     * Starts true so the first adapter build blanks "0" reps and weights; a successful set-count
     * response raises it again.
     */
    private var shouldCorrectZeroes = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Scoped to this fragment, so setDynamicInputAdapter's fallback lookup only runs while
        // this is still null.
        viewModel = ViewModelProvider(this)[AddEditWorkoutViewModel::class.java]

        binding = CustomDialogItemBinding.inflate(LayoutInflater.from(context))

        pDialog = Utils.progressDialog(context)
        // Throws ClassCastException if the host activity is any other type.
        listener = requireActivity() as AddEditWorkoutActivity

        return activity?.let {
            val alertDialog = AlertDialog.Builder(it)
            alertDialog.setView(binding.root)
                .create()
        }?.apply {
            exercise = arguments?.getParcelable("Exercise")
            user = arguments?.getParcelable("user")
            compactMode = arguments?.getBoolean("compact_mode", false)
            setPosition = arguments?.getInt("set_position", 0)
            isSuperset = exercise?.superset == 1

            window!!.decorView.setBackgroundResource(android.R.color.transparent)

            // toString on a null sets value gives "null", which the next check maps to "0".
            sets = exercise?.sets.toString()
            if(sets == "null") {
                sets = "0"
            }

            // setFields must run before the init build so its watcher is in place when
            // setDynamicInputAdapter writes the count into the field.
            setFields()
            setDynamicInputAdapter(sets.toInt(), true)
            setListeners()

            FirebaseAnalytics.getInstance(requireContext()).logEvent("start_add_edit_workout_dialog", bundleOf(
                "method" to "show_dialog"
            ))
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeShouldRefresh()

        dialog?.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    private fun observeShouldRefresh() {
        // When the pair's first value is true, the second is taken as the new exercise and the
        // dialog is rebuilt with the stored sets string. false is then posted back to the view
        // model.
        viewModel!!.shouldRefresh.observe(viewLifecycleOwner) {
            Log.info("REFRESH_TRIGGERED")
            if(it.first) {
                exercise = it.second
                setFields()
                setDynamicInputAdapter(sets.toInt(), true)
                viewModel!!.setShouldRefresh(false, exercise)
                Log.info("REFRESH_SUCCESS")
            } else {
                Log.info("REFRESH_FAILURE")
            }
        }
    }

    private fun setFields() {
        if(exercise!!.type.equals("exercise")) {
            binding.llSets.visibility = View.VISIBLE
        }

        binding.tvNameItem.text = exercise!!.name

        // Each call to setFields replaces the watcher. Any change to the field, typed or set in
        // code, starts a set-count update.
        setsWatcher?.let { binding.ietSets.etInteger.removeTextChangedListener(it) }
        setsWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                shouldTriggerCall = true
                if(s.toString() == "") {
                    setDynamicInputAdapter(0, false)
                } else {
                    setDynamicInputAdapter(s.toString().toInt(), false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.ietSets.etInteger.addTextChangedListener(setsWatcher)
    }

    private fun setListeners() {
        binding.run {
            tvNameItem.setOnClickListener(this@EditExerciseDialogFragment)
            doneItem.setOnClickListener(this@EditExerciseDialogFragment)
            llProgress.setOnClickListener(this@EditExerciseDialogFragment)
            btnEditFields.setOnClickListener(this@EditExerciseDialogFragment)
        }
    }

    /**
     * Only shows when Utils.progressDialog returned a dialog.
     */
    protected fun showProgress() {
        if(pDialog != null) {
            pDialog!!.show()
        }
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls from the success and error paths
     * do no harm.
     */
    protected fun hideProgress() {
        if(pDialog != null) {
            if(pDialog!!.isShowing()) {
                pDialog!!.dismiss()
            }
        }
    }

    private fun setDynamicInputAdapter(count: Int, isInit: Boolean) {
        // The set count is kept between 1 and 30
        var c = count
        // For example, 0 or a negative count becomes 1, and 45 puts "30" into the field and
        // becomes 30. That setText runs the watcher at once, before this call continues.
        if(c <= 0) {
            c = 1
        } else if (c > 30) {
            binding.ietSets.etInteger.setText((30).toString())
            c = 30
        }

        mCount = c

        if(isInit) {
            setExerciseAdapter(exercise!!)
            // This setText also fires the watcher installed by setFields, which calls this method
            // again with isInit false and the gate raised.
            binding.ietSets.etInteger.setText(c.toString())
            Log.info(c.toString())
        } else {
            if(shouldTriggerCall) {
                shouldTriggerCall = false
                showProgress()

                sets = mCount.toString()

                // Fallback lookup scoped to the host context, which is cast to
                // ViewModelStoreOwner; the refresh observer is attached to that instance.
                if(viewModel == null) {
                    viewModel = ViewModelProvider(context as ViewModelStoreOwner)[AddEditWorkoutViewModel::class.java]
                    observeShouldRefresh()
                }

                viewModel!!
                    .updateExerciseSetCount(user, exercise!!.exercise_id, exercise!!.type, sets)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: SingleObserver<ApiResponse<ExerciseHolder>> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onSuccess(t: ApiResponse<ExerciseHolder>) {
                            // Success needs both the code "1" and a non-null body; any other code
                            // or message is shown in a snackbar and stored as a Crashlytics custom
                            // key.
                            if(t.success.equals("1") && t.data != null) {
                                val res = t.data.exercise
                                // A set was added only if the response has more set entries than
                                // the exercise held, for example 4 against 3.
                                val added = res.set_data.size > exercise!!.set_data.size
                                exercise = res

                                // Runs before the adapter is rebuilt so a newly added last set
                                // shows the copied values.
                                if(added) {
                                    copyPreviousValues()
                                }

                                // Raised after the copy, so copied "0" reps or weights are blanked
                                // as well when the adapter is rebuilt.
                                shouldCorrectZeroes = true

                                setExerciseAdapter(exercise!!)

                                listener!!.refreshSetCountData()

                                hideProgress()
                            } else {
                                Utils.showSnackbar(
                                    context, "Server error. Code: ${t.success} Message: ${t.message}")
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey("exercise_dialog_err", "Server error. Code: ${t.success} Message: ${t.message}")
                                hideProgress()
                            }
                        }

                        override fun onError(e: Throwable) {
                            Log.info(e.toString())
                            // The context can be null here if the fragment was detached before the
                            // request failed, so the snackbar is skipped then.
                            context?.let { Utils.showSnackbar(it, it.getString(R.string.something_went_wrong)) }
                            hideProgress()
                        }
                    })

            } else {
                shouldTriggerCall = true
            }
        }
    }

    private fun copyPreviousValues() {
        // Needs at least two sets. It copies reps, weight, time, rest and notes from the fifth
        // destructured component of the second-to-last entry into the last entry's, in place.
        if(exercise!!.set_data.size >= 2) {
            val (_, _, _, _, previous) = exercise!!.set_data[exercise!!.set_data.size - 2]
            val (_, _, _, _, new) = exercise!!.set_data[exercise!!.set_data.size - 1]

            new.reps = previous.reps
            new.weight = previous.weight
            new.time = previous.time
            new.rest = previous.rest
            new.notes = previous.notes
        }
    }

    /**
     * Builds a new adapter and layout manager on each call rather than updating the current one.
     */
    private fun setExerciseAdapter(exercise: Exercise) {
        if(shouldCorrectZeroes) {
            shouldCorrectZeroes = false
            correctZeroes(exercise)
        }

        adapter = ExerciseDynamicInputAdapterHolder(mCount, exercise, this@EditExerciseDialogFragment,
            false, compactMode ?: false, isSuperset, setPosition ?: 0)

        binding.rvDynamicInput.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.rvDynamicInput.adapter = adapter
    }

    /**
     * Requires the adapter to exist, since the lateinit field throws if it was never built. A null
     * exercise is ignored.
     */
    fun updateExerciseAdapter(exercise: Exercise?) {
        if(exercise != null) {
            this.exercise = exercise
            adapter.exercise = exercise
            // Skips position 0: with a count of 4, positions 1 to 3 are refreshed.
            adapter.notifyItemRangeChanged(1, adapter.count - 1)
        }
    }

    /**
     * Changes the set entries in place, so every holder of the same exercise sees the blanks. Only
     * the exact string "0" is cleared.
     */
    private fun correctZeroes(exercise: Exercise) {
        for ((_, _, _, _, setData) in exercise.set_data) {
            if(setData.reps == "0") {
                setData.reps = ""
            }

            if(setData.weight == "0") {
                setData.weight = ""
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tv_name_item -> {
                listener!!.onNameClicked()
            }
            R.id.llProgress -> {
                listener!!.historyClicked()
            }
            R.id.done_item -> {
                // The adapter's finalization is expected to end in terminate, which closes the
                // dialog.
                adapter.finalization()
            }
            R.id.btn_edit_fields -> {
                callEditFieldsDialogFragment()
            }
        }
    }

    private fun callEditFieldsDialogFragment() {
        // Shown in the child fragment manager with this fragment as its listener, so results come
        // back through setShouldRefresh.
        EditFieldsDialogFragment()
            .newInstance(exercise!!, user!!)
            .apply {
                setEditFieldsDialogListener(this@EditExerciseDialogFragment)
            }
            .show(childFragmentManager, "EditFieldsDialog")
    }

    override fun setDynamicExerciseData(exercise: Exercise, position: Int,
                                        fieldType: String,
                                        value: String, shouldTrigger: Boolean, shouldTriggerBulk: Boolean) {
        // The exercise is always kept. It is forwarded to the host with isAssigned true and
        // shouldRefresh false only when shouldTrigger is set.
        this.exercise = exercise
        if(shouldTrigger) {
            listener!!.saveDetails(exercise, position, fieldType, value, true, false, shouldTriggerBulk)
        }

        Log.info("Exercise set data = ${exercise.set_data}")
    }

    override fun terminate() {
        // Guards against a call before onCreateDialog has inflated the binding.
        if(this::binding.isInitialized) {
            binding.rvDynamicInput.clearFocus()
        }

        FirebaseAnalytics.getInstance(requireContext()).logEvent("start_add_edit_workout_dialog", bundleOf(
            "method" to "terminate_dialog"
        ))

        dismiss()
    }

    override fun reset(position: Int, count: Int) {
        // Taken before the post. finalItem is read again inside the posted block, so the pair held
        // now is compared with whatever the adapter holds when the queued runnable runs.
        previousItem = adapter.finalItem

        binding.rvDynamicInput.post {
            if(count > 1) {
                if(previousItem != null) {
                    if(previousItem!!.right != adapter.finalItem.right) {
                        // Text is copied only between fields with the same hint, when the second
                        // value of the pair has changed.
                        if(previousItem!!.left.hint == adapter.finalItem.left.hint) {
                            adapter.finalItem.left.setText(previousItem!!.left.text)
                        }

                        // Hides the keyboard and drops focus from the final field before the rows
                        // are rebound.
                        if (adapter.finalItem.left.hasFocus()) {
                            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(adapter.finalItem.left.windowToken, 0)
                            adapter.finalItem.left.clearFocus()
                        }
                    }
                }
            }

            adapter.notifyItemRangeChanged(position, count)
        }
    }

    /**
     * Instance method that builds a fresh fragment; its bundle keys must match the ones read in
     * onCreateDialog.
     */
    fun newInstance(exercise: Exercise, user: User, compactMode: Boolean, setPosition: Int): EditExerciseDialogFragment {
        return EditExerciseDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("Exercise", exercise)
                putParcelable("user", user)
                putBoolean("compact_mode", compactMode)
                putInt("set_position", setPosition)
            }
        }
    }

    /**
     * Rebuilds from the given exercise but keeps the stored sets string, not the new exercise's
     * count.
     */
    override fun setShouldRefresh(exercise: Exercise?) {
        this.exercise = exercise

        setFields()
        setDynamicInputAdapter(sets.toInt(), true)
    }

    /**
     * Implemented by the host activity, which onCreateDialog casts to AddEditWorkoutActivity.
     * saveDetails receives per-set edits, and refreshSetCountData is called after each successful
     * set-count update.
     */
    interface EditExerciseListener {
        fun onNameClicked()
        fun historyClicked()
        fun saveDetails(edited: Exercise, position: Int?, fieldType: String, value: String,
                        isAssigned: Boolean?, shouldRefresh: Boolean?, shouldTriggerBulk: Boolean?)
        fun callEditFieldsDialogFragment()
        fun refreshSetCountData()
    }
}
