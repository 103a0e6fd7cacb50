/*
 * Binds one row per set of an exercise to input fields, editing either the planned (assigned)
 * values or, when isEditResults is set, the recorded results beside the planned values shown
 * read-only. Each bind pairs the row's input views with the set's current values in listOfItems,
 * fills them and attaches focus listeners. A field's text is written back into exercise.set_data
 * only when the field loses focus, and the change is reported through
 * ExerciseDynamicInputSet.setDynamicExerciseData. In assigned mode, changing the first set of a
 * non-superset exercise while all sets share that value copies the new value to every set and then
 * calls reset for the rows after it. finalization makes the focused field commit before terminate
 * runs, and shouldFinalize carries that request into the focus callback.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ExerciseDynamicInputItemBinding
import com.evberio.fitsw.model.revamped.Exercise
import org.apache.commons.lang3.tuple.MutablePair

/**
 * count is the row total in the full per-set layout; setPosition is the set index shown when
 * isSuperset is true and compactMode is false. isEditResults is fixed for the adapter's lifetime,
 * so every row uses the same mode.
 */
class ExerciseDynamicInputAdapter(val count: Int, var exercise: Exercise,
                                  val listener: ExerciseDynamicInputAdapter.ExerciseDynamicInputSet,
                                  val isEditResults: Boolean, val compactMode: Boolean,
                                  val isSuperset: Boolean, val setPosition: Int) : RecyclerView.Adapter<ExerciseDynamicInputAdapter.ViewHolder>() {

    /**
     * Shared by all view holders and replaced on every bind, so it holds the pairs of the most
     * recently bound row. A pair's index in this list is the field index that
     * setAfterTextUnfocused uses to choose which set field to write.
     */
    var listOfItems: List<MutablePair<EditText, String>> = emptyList()
    /**
     * Filled only in results mode; because isEditResults never changes, it stays empty in assigned
     * mode and the loop at the end of bind does nothing.
     */
    var listOfAssignedItems: List<MutablePair<TextView, String>> = emptyList()

    /**
     * The field that last gained or lost focus, with its set index; it stays uninitialized until
     * some field changes focus, which finalization checks before using it.
     */
    lateinit var finalItem: MutablePair<EditText, Int>

    /**
     * The value committed most recently in assigned mode for an "exercise" set, and the value
     * copied to every set when shouldChangeAll holds.
     */
    var `final`: String = ""

    /**
     * Set during an assigned-mode commit of an "exercise" field when the edit should be copied to
     * all sets; it is cleared before copying, and while it is true the single-row report after the
     * commit is skipped.
     */
    var shouldChangeAll: Boolean = false

    /**
     * Set by finalization and never cleared here, so once set, every later commit also calls
     * terminate.
     */
    var shouldFinalize = false

    /**
     * When true, the next focus loss writes nothing and clears the flag, so exactly one commit is
     * skipped.
     */
    var shouldRefresh = false

    interface ExerciseDynamicInputSet {
        /**
         * index is the field index of the changed value (0 to 5, in listOfItems order); the reps
         * toggle also sends 100, 101 or 102 for standard, range and AMRAP.
         */
        fun setDynamicExerciseData(exercise: Exercise, position: Int, index: Int, shouldTrigger: Boolean)
        /**
         * Called with the set index after the one that was edited (always 1, since only set 0 can
         * trigger copying) and with count.
         */
        fun reset(position: Int, count: Int)
        /**
         * Called once the final commit is done, or directly by finalization when no field is
         * focused.
         */
        fun terminate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ExerciseDynamicInputItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Only a non-compact "exercise" in a normal, or results-mode, list gets one row per set.
        // For example, with count 4, the result is 4 rows when isSuperset is false, but 1 row in
        // assigned-mode supersets, compact mode or for cardio types.
        return if (exercise.type == "exercise" && !compactMode && (!isSuperset || isEditResults)) {
            count
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * ViewHolder class that holds the views for each exercise-based item
     */
    inner class ViewHolder(val binding: ExerciseDynamicInputItemBinding)
        : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // A non-compact superset row shows the set picked by setPosition; otherwise the
            // adapter position is the set index, which is 0 when there is a single row.
            val setBindPosition = if (isSuperset && !compactMode) {
                setPosition
            } else {
                position
            }
            // A set index past the end of set_data leaves the row's views as they are, and no
            // listeners are attached.
            if (setBindPosition < exercise.set_data.size) {
                val assignedSets = exercise.set_data[setBindPosition].assigned
                setViewState(isEditResults)
                if (!isEditResults) {
                    binding.tvNameOrSet.visibility = View.GONE
                    // Clearing notes writes the set and reports field 4 at once, without waiting
                    // for the notes field to lose focus.
                    binding.btnClearNotes.setOnClickListener {
                        binding.etNotes.text.clear()
                        assignedSets.notes = ""
                        listener.setDynamicExerciseData(exercise, setBindPosition, 4, true)
                    }
                    if (exercise.type == "exercise") {
                        binding.llCardio.visibility = View.GONE
                        binding.llExercise.visibility = View.VISIBLE
                        binding.repsToggle.visibility = View.VISIBLE
                        binding.tvTime.text = binding.root.context.getText(R.string.time)
                        // Index order here is reps, weight, time, rest, notes, upper reps, which
                        // matches the cases 0 to 5 in setAfterTextUnfocused.
                        listOfItems = listOf(MutablePair(binding.ietReps.etInteger, assignedSets.reps),
                            MutablePair(binding.etWeight, assignedSets.weight),
                            MutablePair(binding.etTime, assignedSets.time),
                            MutablePair(binding.etRest, assignedSets.rest),
                            MutablePair(binding.etNotes, assignedSets.notes),
                            MutablePair(binding.ietRepsHigh.etInteger, assignedSets.repsUpperLimit)
                        )
                        // Listeners of earlier binds are dropped, and the toggle state is set
                        // before this bind's listener is attached, so restoring it is not reported.
                        binding.repsToggle.clearOnButtonCheckedListeners()
                        // isAmrap wins over repRange, so a set with both flags at 1 shows the
                        // AMRAP state.
                        if (exercise.set_data[setBindPosition].isAmrap == 1) {
                            binding.repsToggle.check(binding.btnAMRAP.id)
                            binding.llRepsHighHolder.visibility = View.GONE
                            binding.repsAMRAPText.visibility = View.VISIBLE
                            binding.ietReps.visibility = View.GONE
                        } else if (exercise.set_data[setBindPosition].repRange == 1) {
                            binding.repsToggle.check(binding.btnRepRange.id)
                            binding.llRepsHighHolder.visibility = View.VISIBLE
                            binding.repsAMRAPText.visibility = View.GONE
                            binding.ietReps.visibility = View.VISIBLE
                        } else {
                            binding.repsToggle.check(binding.btnStandard.id)
                            binding.llRepsHighHolder.visibility = View.GONE
                            binding.repsAMRAPText.visibility = View.GONE
                            binding.ietReps.visibility = View.VISIBLE
                        }

                        // The toggle only reports the chosen mode through codes 100 to 102 and
                        // changes visibility; it never changes isAmrap or repRange itself.
                        // Unchecked events are ignored, so each switch is reported once, for the
                        // newly checked button.
                        binding.repsToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
                            if (isChecked) {
                                when (checkedId) {
                                    binding.btnStandard.id -> {
                                        listener.setDynamicExerciseData(exercise, setBindPosition,
                                            100, true)
                                        binding.llRepsHighHolder.visibility = View.GONE
                                        binding.repsAMRAPText.visibility = View.GONE
                                        binding.ietReps.visibility = View.VISIBLE
                                    }

                                    binding.btnRepRange.id -> {
                                        listener.setDynamicExerciseData(exercise, setBindPosition,
                                            101, true)
                                        binding.llRepsHighHolder.visibility = View.VISIBLE
                                        binding.repsAMRAPText.visibility = View.GONE
                                        binding.ietReps.visibility = View.VISIBLE
                                    }

                                    binding.btnAMRAP.id -> {
                                        listener.setDynamicExerciseData(exercise, setBindPosition,
                                            102, true)
                                        binding.llRepsHighHolder.visibility = View.GONE
                                        binding.repsAMRAPText.visibility = View.VISIBLE
                                        binding.ietReps.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        // Hints show whenever a field is blank, including values of "0" or "-1",
                        // which setExerciseItem shows as empty.
                        binding.ietReps.etInteger.hint = itemView.context.getString(R.string.reps)
                        binding.etWeight.hint = itemView.context.getString(R.string.weight)
                        binding.etTime.hint = itemView.context.getString(R.string.time)
                        binding.etRest.hint = itemView.context.getString(R.string.rest)
                        binding.etNotes.hint = itemView.context.getString(R.string.notes)
                        binding.ietRepsHigh.etInteger.hint = itemView.context.getString(R.string.reps_high)
                    } else {
                        binding.repsToggle.visibility = View.GONE
                        binding.llCardio.visibility = View.VISIBLE
                        binding.llExercise.visibility = View.GONE
                        // In cardio the shared etTime field holds incline, so its label is
                        // switched here and switched back in the exercise branches.
                        binding.tvTime.text = binding.root.context.getText(R.string.incline)
                        // Cardio index order is time, distance, resistance, incline, rest, notes,
                        // matching the cardio cases in setAfterTextUnfocused.
                        listOfItems = listOf(MutablePair(binding.etTimeCardio, assignedSets.time),
                            MutablePair(binding.etDistance, assignedSets.distance),
                            MutablePair(binding.etResistance, assignedSets.resistance),
                            MutablePair(binding.etTime, assignedSets.incline),
                            MutablePair(binding.etRest, assignedSets.rest),
                            MutablePair(binding.etNotes, assignedSets.notes)
                        )
                    }
                } else {
                    binding.tvNameOrSet.visibility = View.VISIBLE
                    binding.repsToggle.visibility = View.GONE
                    binding.llRepsHighHolder.visibility = View.GONE
                    val resultSets = exercise.set_data[setBindPosition].result
                    // Both sides of the condition reduce to !compactMode. For setBindPosition 2
                    // the title is the set string, then "3: ", then the exercise name; compact
                    // rows show the name alone.
                    val setName = if ((!isSuperset && !compactMode) || (isSuperset && !compactMode)) {
                        "${binding.root.context.getText(R.string.set)} ${setBindPosition + 1}: ${exercise.name}"
                    } else {
                        exercise.name
                    }
                    binding.tvNameOrSet.text = setName
                    if (exercise.type == "exercise") {
                        binding.llCardio.visibility = View.GONE
                        binding.llExercise.visibility = View.VISIBLE
                        // Results have five fields and no upper reps, so index 5 never reaches the
                        // exercise cases in results mode.
                        listOfItems = listOf(MutablePair(binding.etReps, resultSets.reps),
                            MutablePair(binding.etWeight, resultSets.weight),
                            MutablePair(binding.etTime, resultSets.time),
                            MutablePair(binding.etRest, resultSets.rest),
                            MutablePair(binding.etNotes, resultSets.notes)
                        )
                        // The planned reps shown beside the result: the AMRAP string, a range such
                        // as "8-12" built from reps and repsUpperLimit when repRange is 1, or the
                        // plain reps value.
                        val repsValue = if (exercise.set_data[setBindPosition].isAmrap == 1) {
                            binding.root.context.getString(R.string.amrap)
                        } else if (exercise.set_data[setBindPosition].repRange == 1) {
                            "${assignedSets.reps}-${assignedSets.repsUpperLimit}"
                        } else {
                            assignedSets.reps.toString()
                        }
                        listOfAssignedItems = listOf(MutablePair(binding.tvRepsExpected, repsValue),
                            MutablePair(binding.tvWeightExpected, assignedSets.weight),
                            MutablePair(binding.tvTimeExpected, assignedSets.time),
                            MutablePair(binding.tvRestExpected, assignedSets.rest),
                            MutablePair(binding.tvNotesExpected, assignedSets.notes)
                        )
                        binding.ietReps.etInteger.hint = itemView.context.getString(R.string.reps)
                        binding.etReps.hint = itemView.context.getString(R.string.reps)
                        binding.etWeight.hint = itemView.context.getString(R.string.weight)
                        binding.etTime.hint = itemView.context.getString(R.string.time)
                        binding.etRest.hint = itemView.context.getString(R.string.rest)
                        binding.etNotes.hint = itemView.context.getString(R.string.notes)
                        binding.tvTime.text = binding.root.context.getText(R.string.time)
                    } else {
                        binding.llCardio.visibility = View.VISIBLE
                        binding.llExercise.visibility = View.GONE
                        binding.tvTime.text = binding.root.context.getText(R.string.incline)
                        listOfItems = listOf(MutablePair(binding.etTimeCardio, resultSets.time),
                            MutablePair(binding.etDistance, resultSets.distance),
                            MutablePair(binding.etResistance, resultSets.resistance),
                            MutablePair(binding.etTime, resultSets.incline),
                            MutablePair(binding.etRest, resultSets.rest),
                            MutablePair(binding.etNotes, resultSets.notes)
                        )
                        // The read-only planned values are listed in the same order as the cardio
                        // result fields above.
                        listOfAssignedItems = listOf(MutablePair(binding.tvTimeCardioExpected, assignedSets.time),
                            MutablePair(binding.tvDistanceExpected, assignedSets.distance),
                            MutablePair(binding.tvInclineExpected, assignedSets.resistance),
                            MutablePair(binding.tvTimeExpected, assignedSets.incline),
                            MutablePair(binding.tvRestExpected, assignedSets.rest),
                            MutablePair(binding.tvNotesExpected, assignedSets.notes)
                        )
                    }
                }
                // The index passed on is the pair's position in listOfItems, which picks the field
                // that a later commit writes.
                listOfItems.forEachIndexed { index, item ->
                    setExerciseItem(setBindPosition, item, index)
                }
                listOfAssignedItems.forEach {
                    setAssignedItem(it)
                }
            }
        }

        /**
         * Results mode shows the planned-value views and dashes, and takes reps through the plain
         * etReps holder instead of the integer input holder; assigned mode does the reverse.
         */
        private fun setViewState(isEditResults: Boolean) {
            if (isEditResults) {
                binding.dashTimeCardio.visibility = View.VISIBLE
                binding.dashDistance.visibility = View.VISIBLE
                binding.dashIncline.visibility = View.VISIBLE
                binding.dashReps.visibility = View.VISIBLE
                binding.dashWeight.visibility = View.VISIBLE
                binding.dashTime.visibility = View.VISIBLE
                binding.dashRest.visibility = View.VISIBLE
                binding.tvTimeCardioExpected.visibility = View.VISIBLE
                binding.tvDistanceExpected.visibility = View.VISIBLE
                binding.tvInclineExpected.visibility = View.VISIBLE
                binding.tvRepsExpected.visibility = View.VISIBLE
                binding.tvWeightExpected.visibility = View.VISIBLE
                binding.tvTimeExpected.visibility = View.VISIBLE
                binding.tvRestExpected.visibility = View.VISIBLE
                binding.tvNotesExpected.visibility = View.VISIBLE
                binding.llRepsHolderInput.visibility = View.VISIBLE
                binding.rlRepsHolderIet.visibility = View.GONE
            } else {
                binding.dashTimeCardio.visibility = View.GONE
                binding.dashDistance.visibility = View.GONE
                binding.dashIncline.visibility = View.GONE
                binding.dashReps.visibility = View.GONE
                binding.dashWeight.visibility = View.GONE
                binding.dashTime.visibility = View.GONE
                binding.dashRest.visibility = View.GONE
                binding.tvTimeCardioExpected.visibility = View.GONE
                binding.tvDistanceExpected.visibility = View.GONE
                binding.tvInclineExpected.visibility = View.GONE
                binding.tvRepsExpected.visibility = View.GONE
                binding.tvWeightExpected.visibility = View.GONE
                binding.tvTimeExpected.visibility = View.GONE
                binding.tvRestExpected.visibility = View.GONE
                binding.llRepsHolderInput.visibility = View.GONE
                binding.rlRepsHolderIet.visibility = View.VISIBLE
            }
        }

        /**
         * Fills the field from the pair and installs the focus listener that commits edits; a pair
         * whose value is null gets neither.
         */
        private fun setExerciseItem(position: Int, item: MutablePair<EditText, String>?, index: Int) {
            item?.let { exerciseItem ->
                if (exerciseItem.right != null) {
                    // "-1" and "0" are shown as empty so that the hint appears. Leaving such a
                    // field without typing then commits an empty string in place of "0" or "-1",
                    // because the commit writes the text as it is.
                    exerciseItem.left.setText(if (exerciseItem.right == null || exerciseItem.right == "-1" || exerciseItem.right == "0") {
                        ""
                    } else {
                        exerciseItem.right
                    })
                    // finalItem is overwritten on both gaining and losing focus, so it always
                    // names the field most recently involved in a focus change, with its set
                    // index.
                    exerciseItem.left.setOnFocusChangeListener { view, hasFocus ->
                        finalItem = MutablePair(view as EditText, position)
                        if (!hasFocus) {
                            // A pending shouldRefresh skips this commit and is consumed, so the
                            // next focus loss commits normally.
                            if (!shouldRefresh) {
                                setAfterTextUnfocused(exerciseItem, position, index)
                            } else {
                                shouldRefresh = false
                            }
                        }
                    }
                }
            }
        }

        /**
         * Commits one field's text into the set at position and reports it, possibly copying it to
         * every set first.
         */
        private fun setAfterTextUnfocused(item: MutablePair<EditText, String>?, position: Int, index: Int) {
            item?.let { exerciseItem ->
                if (exerciseItem.right != null && exercise.type != "header") {
                    // The pair keeps the committed text, so later reads of right see the new
                    // value.
                    exerciseItem.right = exerciseItem.left.text.toString()
                    if (exercise.type == "exercise") {
                        when (index) {
                            0 -> {
                                if (!isEditResults) {
                                    // The lambda's last two conditions do not depend on the
                                    // element, so this is true only for set 0, when the text
                                    // differs from its current value and every set shares that
                                    // value. For example, with reps "10","10","10", typing "12"
                                    // into set 0 gives true; "10","8","10" gives false.
                                    shouldChangeAll = exercise.set_data.all { it.assigned.reps == exercise.set_data[position].assigned.reps
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.reps
                                            && position == 0 }
                                    // The value is written after the comparison, since the check
                                    // must see the old value.
                                    exercise.set_data[position].assigned.reps = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.reps = exerciseItem.right
                                }
                            }
                            1 -> {
                                if (!isEditResults) {
                                    shouldChangeAll = exercise.set_data.all { it.assigned.weight == exercise.set_data[position].assigned.weight
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.weight
                                            && position == 0 }
                                    exercise.set_data[position].assigned.weight = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.weight = exerciseItem.right
                                }
                            }
                            2 -> {
                                if (!isEditResults) {
                                    shouldChangeAll = exercise.set_data.all { it.assigned.time == exercise.set_data[position].assigned.time
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.time
                                            && position == 0 }
                                    exercise.set_data[position].assigned.time = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.time = exerciseItem.right
                                }
                            }
                            3 -> {
                                if (!isEditResults) {
                                    shouldChangeAll = exercise.set_data.all { it.assigned.rest == exercise.set_data[position].assigned.rest
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.rest
                                            && position == 0 }
                                    exercise.set_data[position].assigned.rest = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.rest = exerciseItem.right
                                }
                            }
                            4 -> {
                                if (!isEditResults) {
                                    shouldChangeAll = exercise.set_data.all { it.assigned.notes == exercise.set_data[position].assigned.notes
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.notes
                                            && position == 0 }
                                    exercise.set_data[position].assigned.notes = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.notes = exerciseItem.right
                                }
                            }
                            5 -> {
                                if (!isEditResults) {
                                    shouldChangeAll = exercise.set_data.all { it.assigned.repsUpperLimit == exercise.set_data[position].assigned.repsUpperLimit
                                            && exerciseItem.left.text.toString() != exercise.set_data[position].assigned.repsUpperLimit
                                            && position == 0 }
                                    exercise.set_data[position].assigned.repsUpperLimit = exerciseItem.right
                                } else {
                                    exercise.set_data[position].result.repsUpperLimit = exerciseItem.right
                                }
                            }
                        }
                        // Propagation applies only to planned values; result edits stay on their
                        // own set.
                        if (!isEditResults) {
                            `final` = exerciseItem.right
                            // Supersets never copy, so their flag, if set, stays true and
                            // suppresses the single-row report below.
                            if (position == 0 && shouldChangeAll && !isSuperset) {
                                shouldChangeAll = false
                                // Continuing the example, each of the three sets gets reps "12"
                                // and is reported separately, set 0 included.
                                exercise.set_data.forEachIndexed { i, _ ->
                                    when (index) {
                                        0 -> {
                                            exercise.set_data[i].assigned.reps = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                        1 -> {
                                            exercise.set_data[i].assigned.weight = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                        2 -> {
                                            exercise.set_data[i].assigned.time = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                        3 -> {
                                            exercise.set_data[i].assigned.rest = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                        4 -> {
                                            exercise.set_data[i].assigned.notes = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                        5 -> {
                                            exercise.set_data[i].assigned.repsUpperLimit = `final`
                                            listener.setDynamicExerciseData(exercise, i, index, true)
                                        }
                                    }
                                }
                                // Rows from set 1 onward are asked to refresh, because their
                                // fields still show the old value.
                                listener.reset(position + 1, count)
                            }
                        }
                    } else {
                        // Cardio commits only write the edited set; shouldChangeAll is not
                        // recomputed on this path.
                        if (!isEditResults) {
                            when (index) {
                                0 -> exercise.set_data[position].assigned.time = exerciseItem.right
                                1 -> exercise.set_data[position].assigned.distance = exerciseItem.right
                                2 -> exercise.set_data[position].assigned.resistance = exerciseItem.right
                                3 -> exercise.set_data[position].assigned.incline = exerciseItem.right
                                4 -> exercise.set_data[position].assigned.rest = exerciseItem.right
                                5 -> exercise.set_data[position].assigned.notes = exerciseItem.right
                            }
                        } else {
                            when (index) {
                                0 -> exercise.set_data[position].result.time = exerciseItem.right
                                1 -> exercise.set_data[position].result.distance = exerciseItem.right
                                2 -> exercise.set_data[position].result.resistance = exerciseItem.right
                                3 -> exercise.set_data[position].result.incline = exerciseItem.right
                                4 -> exercise.set_data[position].result.rest = exerciseItem.right
                                5 -> exercise.set_data[position].result.notes = exerciseItem.right
                            }
                        }
                    }
                    // After copying, the flag is false again, so set 0 is reported once more here.
                    if (!shouldChangeAll) {
                        listener.setDynamicExerciseData(exercise, position, index, true)
                    }
                    // A commit triggered by finalization reports the set again and then ends the
                    // session; otherwise superset rows send one more report.
                    if (shouldFinalize) {
                        listener.setDynamicExerciseData(exercise, position, index, true)
                        listener.terminate()
                    } else if (isSuperset) {
                        listener.setDynamicExerciseData(exercise, position, index, true)
                    }
                }
            }
        }

        /**
         * A null or empty value clears the text view; any other value is shown unchanged.
         */
        private fun setAssignedItem(item: MutablePair<TextView, String>?) {
            item?.let { assignedItem ->
                if (assignedItem.right != null) {
                    if (assignedItem.right == "") {
                        assignedItem.left.text = ""
                    } else {
                        assignedItem.left.text = assignedItem.right
                    }
                } else {
                    item.left?.text = ""
                }
            }
        }
    }

    /**
     * The id is the row position, so each row's id stays the same as long as its position does.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a view holder is only reused for the same position
     * and its shared-layout state is not carried across rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Ends input editing: a field that still has focus must commit first, and then terminate comes
     * from the focus callback through shouldFinalize.
     */
    fun finalization() {
        shouldFinalize = true
        // If no field has ever changed focus, there is nothing to commit, so terminate is called
        // at once.
        if (::finalItem.isInitialized) {
            // Clearing focus fires the focus listener with hasFocus false, which commits and,
            // since shouldFinalize is set, calls terminate, unless a pending shouldRefresh skips
            // that commit.
            if (finalItem.left.isFocused) {
                finalItem.left.clearFocus()
            } else {
                listener.terminate()
            }
        } else {
            listener.terminate()
        }
    }
}
