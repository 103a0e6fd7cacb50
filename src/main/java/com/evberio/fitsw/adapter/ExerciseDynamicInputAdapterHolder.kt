/*
 * Shows an exercise's sets as a list of rows, each with a notes box and a nested grid of input
 * fields for one set's tracked items. Binding a row picks the set index, builds the list of field
 * keys and their input kinds, and hands both to an ExerciseDynamicFieldAdapter on a six-column
 * grid. Notes edits go to the ExerciseDynamicInputSet listener as the exercise, set index, field
 * key and value. A bulk flag also goes with them, worked out by comparing the assigned notes
 * across all sets.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ExerciseDynamicInputHolderItemBinding
import com.evberio.fitsw.enums.InputFieldType
import com.evberio.fitsw.enums.InputFieldType.AMRAP
import com.evberio.fitsw.enums.InputFieldType.IET
import com.evberio.fitsw.enums.InputFieldType.TEXT
import com.evberio.fitsw.enums.RegularTrackedItems
import com.evberio.fitsw.model.revamped.Exercise

import org.apache.commons.lang3.tuple.MutablePair

/**
 * setPosition picks the set for a superset row outside compact mode. It is also compared with
 * firstSetPosition when deciding the bulk notes flag.
 */
class ExerciseDynamicInputAdapterHolder(
    val count: Int,
    var exercise: Exercise,
    val listener: ExerciseDynamicInputSet,
    val isEditResults: Boolean,
    val compactMode: Boolean,
    val isSuperset: Boolean,
    val setPosition: Int
) :
    RecyclerView.Adapter<ExerciseDynamicInputAdapterHolder.ViewHolder>() {
    /**
     * Only this class can set it, and nothing here changes it, so it stays 0 in
     * checkIfNotesAreSame.
     */
    var firstSetPosition = 0
        private set
    lateinit var finalItem: MutablePair<EditText, Int>
    /**
     * Every onCreateViewHolder call reassigns it, so it refers to the most recently inflated row.
     * Inside bind, each ViewHolder's own binding shadows it.
     */
    lateinit var binding: ExerciseDynamicInputHolderItemBinding
    /**
     * Turns true only through finalization.
     */
    var shouldFinalize = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ExerciseDynamicInputHolderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // For example, with count 5, compact mode gives 1 row, a superset that is not editing
        // results gives 1 row, and a superset in edit mode gives 5.
        return if (compactMode || (isSuperset && !isEditResults)) {
            1
        } else {
            count
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    fun finalization() {
        // The flag is raised before the listener is told to terminate, so it is already true while
        // terminate runs.
        shouldFinalize = true
        listener.terminate()
    }

    inner class ViewHolder(val binding: ExerciseDynamicInputHolderItemBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // Supersets outside compact mode show the set at setPosition
            var setIndex = position
            // Notes visibility is set before the set index check, so it applies even to rows that
            // get no set data.
            if (exercise.tracked_items.contains(RegularTrackedItems.Notes.value)) {
                binding.llNotes.visibility = View.VISIBLE
            } else {
                binding.llNotes.visibility = View.GONE
            }
            if (isSuperset && !compactMode) {
                setIndex = setPosition
            }
            // Rows whose index reaches past set_data keep only the notes visibility set above. For
            // example, count 4 with three sets leaves the fourth row's fields and notes unbound.
            if (setIndex < exercise.set_data.size) {
                val sType = ArrayList<InputFieldType>()
                val sTracked = ArrayList<String>()
                // The keys are copied so tracked_items itself is not changed. The remove below
                // drops only the first entry equal to "notes".
                sTracked.addAll(exercise.tracked_items)
                sTracked.remove("notes")
                val repRange = RegularTrackedItems.RepRange.value
                // The upper-limit key goes right after the rep range key. For example, [reps, rep
                // range, weight] becomes [reps, rep range, reps_upper_limit, weight].
                if (exercise.tracked_items.contains(repRange)) {
                    sTracked.add(
                        sTracked.indexOf(repRange) + 1,
                        "reps_upper_limit"
                    )
                }
                // A fresh GridLayoutManager is made on every bind and replaces any earlier one.
                binding.rvDynamicItems.layoutManager =
                    GridLayoutManager(binding.root.context, 6)
                (binding.rvDynamicItems.layoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // The grid has 6 columns: one field spans 6, two fields take 3 each, and
                        // three or more take 2 each, which gives three per row. The count is that
                        // of the fields the grid shows.
                        override fun getSpanSize(position: Int): Int {
                            // Until an adapter is attached, sTracked's size is used instead of the
                            // adapter's item count.
                            return when (binding.rvDynamicItems.adapter?.itemCount ?: sTracked.size) {
                                1 -> 6
                                2 -> 3
                                else -> 2
                            }
                        }
                    }
                // This shows the set's result notes. Outside edit mode, the text is replaced
                // further down with the assigned notes.
                binding.etNotes.setText(exercise.set_data[setIndex].result.notes)
                binding.btnClearNotes.setOnClickListener {
                    binding.etNotes.text.clear()
                    // Sends the now empty notes under the key "notes" for this set, with
                    // shouldTrigger true and the bulk flag from checkIfNotesAreSame.
                    listener.setDynamicExerciseData(
                        exercise,
                        setIndex,
                        "notes",
                        binding.etNotes.text.toString(),
                        true,
                        checkIfNotesAreSame()
                    )
                }
                binding.etNotes.setOnFocusChangeListener { view, hasFocus ->
                    run {
                        // Notes are reported only when the box loses focus, so typed text is not
                        // sent until focus moves elsewhere.
                        if (!hasFocus) {
                            listener.setDynamicExerciseData(
                                exercise,
                                setIndex,
                                "notes",
                                (view as EditText).text.toString(),
                                true,
                                checkIfNotesAreSame()
                            )
                        }
                    }
                }
                if (!isEditResults) {
                    binding.tvNameOrSet.visibility = View.GONE
                    binding.etNotes.setText(exercise.set_data[setIndex].assigned.notes)
                    // When setting up an exercise, each rep-related key, including the inserted
                    // upper limit, becomes an IET field. AMRAP gets its own kind, and every other
                    // key except Notes.value becomes TEXT.
                    if (exercise.type == "exercise") {
                        for (item in sTracked) {
                            if (item == RegularTrackedItems.Reps.value) {
                                sType.add(IET)
                            } else if (item == RegularTrackedItems.RepRange.value) {
                                sType.add(IET)
                            } else if (item == "reps_upper_limit") {
                                sType.add(IET)
                            } else if (item == RegularTrackedItems.AMRAP.value) {
                                sType.add(AMRAP)
                            } else if (item == RegularTrackedItems.Notes.value) {
                                // notes have their own input field
                            } else {
                                sType.add(TEXT)
                            }
                        }
                        // The nested adapter gets setIndex rather than position, so a superset row
                        // edits the set chosen above.
                        val adapter = ExerciseDynamicFieldAdapter(
                            sType,
                            count,
                            exercise,
                            listener,
                            sTracked,
                            isEditResults,
                            compactMode,
                            isSuperset,
                            setIndex
                        )
                        binding.rvDynamicItems.adapter = adapter
                        val dividerItemDecoration = DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                        // bind can run again on the same RecyclerView, so a divider is added only
                        // when none exists; otherwise dividers would stack.
                        if (binding.rvDynamicItems.itemDecorationCount == 0) {
                            binding.rvDynamicItems.addItemDecoration(dividerItemDecoration)
                        }
                    } else {
                        // Item types other than "exercise" use the full tracked_items, notes
                        // included, with a TEXT field for each entry.
                        val strings = ArrayList<String>()
                        strings.addAll(exercise.tracked_items)
                        for (item in strings) {
                            sType.add(TEXT)
                        }
                        val adapter = ExerciseDynamicFieldAdapter(
                            sType,
                            count,
                            exercise,
                            listener,
                            strings,
                            isEditResults,
                            compactMode,
                            isSuperset,
                            setIndex
                        )
                        binding.rvDynamicItems.adapter = adapter
                        val dividerItemDecoration = DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                        if (binding.rvDynamicItems.itemDecorationCount == 0) {
                            binding.rvDynamicItems.addItemDecoration(dividerItemDecoration)
                        }
                    }
                } else {
                    // In edit mode the row is labelled, in compact mode with only the exercise
                    // name.
                    binding.tvNameOrSet.visibility = View.VISIBLE
                    // The label uses a 1-based set number, so setIndex 0 shows as "<set> 1: <name>".
                    if (!compactMode) {
                        val name =
                            binding.root.context.getText(R.string.set)
                                .toString() + " " + (setIndex + 1) + ": " + exercise.name
                        binding.tvNameOrSet.text = name
                    } else {
                        binding.tvNameOrSet.text = exercise.name
                    }
                    // While results are edited, the set's assigned notes are shown here as the
                    // expected text, and etNotes keeps the result notes.
                    binding.tvNotesExpected.visibility = View.VISIBLE
                    binding.tvNotesExpected.text = exercise.set_data[setIndex].assigned.notes
                    // When editing results, rep keys get no IET kind. Only AMRAP differs from
                    // TEXT, and Notes.value is skipped.
                    if (exercise.type == "exercise") {
                        for (item in sTracked) {
                            if (item == RegularTrackedItems.AMRAP.value) {
                                sType.add(AMRAP)
                            } else if (item == RegularTrackedItems.Notes.value) {
                                // notes have their own input field
                            } else {
                                sType.add(TEXT)
                            }
                        }
                        val adapter = ExerciseDynamicFieldAdapter(
                            sType,
                            count,
                            exercise,
                            listener,
                            sTracked,
                            isEditResults,
                            compactMode,
                            isSuperset,
                            setIndex
                        )
                        binding.rvDynamicItems.adapter = adapter
                        val dividerItemDecoration = DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                        if (binding.rvDynamicItems.itemDecorationCount == 0) {
                            binding.rvDynamicItems.addItemDecoration(dividerItemDecoration)
                        }
                    } else {
                        val adapter = ExerciseDynamicFieldAdapter(
                            sType,
                            count,
                            exercise,
                            listener,
                            sTracked,
                            isEditResults,
                            compactMode,
                            isSuperset,
                            setIndex
                        )
                        binding.rvDynamicItems.adapter = adapter
                        val dividerItemDecoration = DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                        if (binding.rvDynamicItems.itemDecorationCount == 0) {
                            binding.rvDynamicItems.addItemDecoration(dividerItemDecoration)
                        }
                    }
                }
            }
        }

        /**
         * Returns true only when every set's assigned notes read the same and this row is not
         * compact with setPosition at or below firstSetPosition. For example, notes "a", "a", "b"
         * stop at the third set and give false, and an empty set_data also gives false.
         */
        private fun checkIfNotesAreSame(): Boolean {
            var output = false
            var firstNotes: String? = null
            for (setData in exercise.set_data) {
                if (firstNotes == null) {
                    // The string template turns null notes into "null", so two null notes count as
                    // equal, and a null first entry is never taken as unset again.
                    firstNotes = "${setData.assigned.notes}"
                }
                if (firstNotes == "${setData.assigned.notes}") {
                    output = true
                } else {
                    output = false
                    break
                }
            }
            // With firstSetPosition at 0, the bulk flag can only be true for setPosition 0 or
            // below outside compact mode.
            output = if (setPosition <= firstSetPosition && !compactMode) {
                output
            } else {
                false
            }
            return output
        }
    }

    override fun getItemId(position: Int): Long {
        // The item id is simply the row's position.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView never reuses one position's row
        // for another position.
        return position
    }

    /**
     * Callbacks the rows use to report notes changes and to signal finalization.
     */
    interface ExerciseDynamicInputSet {
        fun terminate()
        fun reset(position: Int, count: Int)
        /**
         * fieldType is the tracked key, such as "notes". shouldTrigger asks for this set to be
         * updated, and shouldTriggerBulk reports that all sets share the same assigned notes.
         */
        fun setDynamicExerciseData(
            exercise: Exercise,
            position: Int,
            fieldType: String,
            value: String,
            shouldTrigger: Boolean,
            shouldTriggerBulk: Boolean
        )
    }
}
