/*
 * A dialog for choosing which fields of an exercise are tracked. onCreateDialog builds the alert
 * dialog and reads the exercise and user from arguments, then fills two lists. Each check toggle
 * edits the exercise's tracked_items in place and rebuilds both lists. Pressing Done sends those
 * tracked_items through the view model. On success the listener gets the exercise and the dialog
 * closes; on error the dialog closes without telling the listener.
 */
package com.evberio.fitsw.fragment.workout

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.ExerciseFieldsAdapter
import com.evberio.fitsw.databinding.DialogEditFieldsBinding
import com.evberio.fitsw.enums.RegularTrackedItems
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.model.revamped.ExerciseHolder
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class EditFieldsDialogFragment : DialogFragment(), ExerciseFieldsAdapter.ExerciseFieldsInterface {

    /**
     * The listener receives the edited exercise only after the update succeeds.
     */
    interface EditFieldsDialogInterface {
        fun setShouldRefresh(exercise: Exercise?)
    }

    private lateinit var viewModel: AddEditWorkoutViewModel
    private lateinit var binding: DialogEditFieldsBinding
    /**
     * Tracks whether a touch helper has been attached, so that later rebuilds by setAdapters skip
     * the attach.
     */
    private var itemTouchHelperAttached: Boolean = false
    private var selectedSpinnerItem: String? = null
    private var user: User? = null
    var exercise: Exercise? = null
    var listener: EditFieldsDialogInterface? = null

    // Values of the tracked items that are chosen through the spinner
    private val spinnerItemValues = RegularTrackedItems.values()
        .filter {
            // Keeps three entries, Reps, AMRAP and RepRange, in enum declaration order. Their
            // value strings are what setChecked compares against.
            it == RegularTrackedItems.Reps || it == RegularTrackedItems.AMRAP || it == RegularTrackedItems.RepRange
        }
        .map { it.value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogEditFieldsBinding.inflate(LayoutInflater.from(context))
        // The view model is scoped to this dialog fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(AddEditWorkoutViewModel::class.java)

        // The request is subscribed on the io scheduler and its result is observed on the main
        // thread, where the listener call and dismiss() run.
        val alertDialog = activity?.let { fragmentActivity ->
            AlertDialog.Builder(fragmentActivity)
                .setTitle(getString(R.string.edit_fields))
                .setPositiveButton(getString(R.string.done)) { _, _ ->
                    viewModel.updateTrackedExerciseItems(
                        user,
                        exercise?.exercise_id,
                        exercise?.type,
                        exercise?.tracked_items
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object :
                            DisposableSingleObserver<ApiResponse<ExerciseHolder>>() {
                            override fun onSuccess(value: ApiResponse<ExerciseHolder>) {
                                Log.i("EDITFIELDS", "SUCCESS")
                                this.dispose()
                                // The listener is notified before dismiss(), and it gets the same
                                // exercise object whose tracked_items were sent.
                                listener?.setShouldRefresh(exercise)
                                dismiss()
                            }

                            // A failure is only logged. The dialog still closes and the listener
                            // is not called.
                            override fun onError(e: Throwable) {
                                Log.i("EDITFIELDS", e.toString())
                                this.dispose()
                                dismiss()
                            }
                        })

                }
                .setView(binding.root)
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")

        alertDialog.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog)

        // This overwrites the public exercise field, so a value set before the dialog is created
        // is replaced, with null if there are no arguments. It must run before setAdapters, which
        // reads exercise.
        arguments.also {
            exercise = it?.getParcelable("Exercise")
            user = it?.getParcelable("user")
        }

        // On first creation selectedSpinnerItem is null unless setSelectedSpinnerItem was called
        // earlier.
        setAdapters(selectedSpinnerItem)

        return alertDialog
    }

    fun setEditFieldsDialogListener(listener: EditFieldsDialogInterface) {
        this.listener = listener
    }

    private fun setAdapters(selectedSpinnerItem: String?) {
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The true and false flags give the tracked and untracked lists. Both adapters are null
        // when exercise is null, which leaves both lists empty.
        val trackedFieldsAdapter = exercise?.let {
            ExerciseFieldsAdapter(
                true,
                it,
                this,
                spinnerItemValues,
                selectedSpinnerItem
            )
        }
        val untrackedFieldsAdapter = exercise?.let {
            ExerciseFieldsAdapter(
                false,
                it,
                this,
                spinnerItemValues,
                selectedSpinnerItem
            )
        }

        if (exercise?.type == "cardio") {
            binding.tvTrackedFraction.visibility = View.VISIBLE
            binding.tvTrackedFraction.text = getString(
                R.string.tracked_fraction,
                trackedFieldsAdapter?.itemCount
            )
            // The elvis is evaluated before the comparison. For example, 5 tracked fields shows
            // green and 6 or more shows red, while a null adapter counts as 0 and shows green.
            if (trackedFieldsAdapter?.itemCount ?: 0 < 6) {
                binding.tvTrackedFraction.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
            } else {
                binding.tvTrackedFraction.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red_color
                    )
                )
            }

        } else {
            binding.tvTrackedFraction.visibility = View.GONE
        }
        binding.tvTracked.text = getString(R.string.tracked)

        binding.rvTrackedFields.layoutManager = LinearLayoutManager(context)
        binding.rvTrackedFields.adapter = trackedFieldsAdapter
        // setAdapters runs again on every toggle, so this check stops dividers from stacking up on
        // repeated calls.
        if (binding.rvTrackedFields.itemDecorationCount == 0) {
            binding.rvTrackedFields.addItemDecoration(dividerItemDecoration)
        }

        // Only the touch helper of the first tracked adapter is attached. Adapters built by later
        // setChecked calls do not attach theirs.
        if (!itemTouchHelperAttached) {
            itemTouchHelperAttached = true
            trackedFieldsAdapter?.itemTouchHelper?.attachToRecyclerView(binding.rvTrackedFields)
        }

        binding.rvUntrackedFields.layoutManager = LinearLayoutManager(context)
        binding.rvUntrackedFields.adapter = untrackedFieldsAdapter
        if (binding.rvUntrackedFields.itemDecorationCount == 0) {
            binding.rvUntrackedFields.addItemDecoration(dividerItemDecoration)
        }

        // This redraws the untracked list's dividers after its adapter is swapped.
        binding.rvUntrackedFields.invalidateItemDecorations()
    }

    /**
     * The add or remove changes the shared exercise, which is what Done sends. In both branches a
     * spinner value becomes the selected item, even when it is unchecked, and both lists are then
     * rebuilt so the item moves between them.
     */
    override fun setChecked(isChecked: Boolean, item: String) {
        if (isChecked) {
            exercise?.tracked_items?.add(item)
            if (spinnerItemValues.contains(item)) {
                selectedSpinnerItem = item
            }
            setAdapters(selectedSpinnerItem)
        } else {
            exercise?.tracked_items?.remove(item)
            if (spinnerItemValues.contains(item)) {
                selectedSpinnerItem = item
            }
            setAdapters(selectedSpinnerItem)
        }
    }

    /**
     * No rebuild happens here; the new value is passed to adapters the next time setAdapters runs.
     */
    override fun setSelectedSpinnerItem(spinnerItem: String) {
        selectedSpinnerItem = spinnerItem
    }

    /**
     * This is an instance method, so callers need an existing instance to call it. It uses the
     * "Exercise" and "user" keys that onCreateDialog reads.
     */
    fun newInstance(exercise: Exercise, user: User): EditFieldsDialogFragment {
        val fragment = EditFieldsDialogFragment()

        Bundle().apply {
            putParcelable("Exercise", exercise)
            putParcelable("user", user)
        }.also { fragment.arguments = it }

        return fragment
    }
}
