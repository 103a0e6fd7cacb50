/*
 * Backs a dialog that lists an exercise's fields as checkbox rows, either the fields already in
 * exercise.tracked_items (isTracked) or the fields still available to add. getItemViewType picks a
 * regular, notes or spinner row for each position, and onCreateViewHolder inflates the matching
 * holder, which binds itself by its current adapter position. Checkbox toggles and spinner picks
 * go out through ExerciseFieldsInterface. The adapter also edits exercise.tracked_items in place:
 * dragging swaps entries, a spinner pick replaces the old choice, and getItemCount moves "notes"
 * to the end.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.EditFieldsDialogItemBinding
import com.evberio.fitsw.databinding.EditFieldsDialogSpinnerItemBinding
import com.evberio.fitsw.enums.CardioTrackedItems
import com.evberio.fitsw.enums.FieldTypes
import com.evberio.fitsw.enums.RegularTrackedItems
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.utils.containsAny
import com.evberio.fitsw.utils.getExerciseStringResource
import java.util.Collections

/**
 * isTracked chooses which of the two lists is shown; values in spinnerItemValues are drawn as the
 * single spinner row instead of as checkbox rows.
 */
class ExerciseFieldsAdapter(
    private val isTracked: Boolean,
    val exercise: Exercise,
    val listener: ExerciseFieldsAdapter.ExerciseFieldsInterface,
    private val spinnerItemValues: List<String>,
    selectedSpinnerItem: String?
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Each callback receives a field's value string, not its label or row position.
     */
    interface ExerciseFieldsInterface {
        fun setChecked(isChecked: Boolean, item: String)
        fun setSelectedSpinnerItem(spinnerItem: String)
    }

    /**
     * The current Reps/AMRAP/RepRange choice. It falls back to the first of those already tracked
     * and stays null when none is tracked, until getItemViewType assigns a default.
     */
    private var spinnerItem: String? = selectedSpinnerItem ?: exercise.tracked_items.find {
        it == RegularTrackedItems.Reps.value || it == RegularTrackedItems.AMRAP.value || it == RegularTrackedItems.RepRange.value
    }
    /**
     * Spinner positions index this list, so the label order and the selection index in
     * ViewHolderSpinner line up with it.
     */
    private val spinnerItems = RegularTrackedItems.values().filter {
        it.value == RegularTrackedItems.Reps.value || it.value == RegularTrackedItems.AMRAP.value || it.value == RegularTrackedItems.RepRange.value
    }
    /**
     * A cardio exercise gets only regular rows, with no spinner or notes row.
     */
    private val isCardio = exercise.type == "cardio"

    /**
     * Drags in all four directions; the helper does nothing until it is attached to a
     * RecyclerView.
     */
    val itemTouchHelper by lazy {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN or
                        ItemTouchHelper.START or
                        ItemTouchHelper.END,
                ItemTouchHelper.START
            ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // The notes row stays at the bottom and can't be moved or replaced.
                    if (target.itemViewType != FieldTypes.NOTES_FIELD.ordinal && viewHolder !is ViewHolderNotes) {
                        // Swaps the backing list first so rows index the new order. Rows from 0
                        // through both moved rows are then rebound so checkbox listeners use the
                        // current positions. The non-null payload lets the item animator keep each
                        // holder instead of cross-fading it.
                        val adapter = recyclerView.adapter as ExerciseFieldsAdapter
                        val from = viewHolder.absoluteAdapterPosition
                        val to = target.absoluteAdapterPosition
                        // This reorders the exercise object passed in, so the caller sees the new
                        // order.
                        Collections.swap(exercise.tracked_items, from, to)
                        adapter.notifyItemMoved(from, to)
                        // Moving row 3 up to row 1 rebinds rows 0 to 3, a count of maxOf(3, 1) + 1
                        // = 4.
                        adapter.notifyItemRangeChanged(
                            0,
                            maxOf(from, to) + 1,
                            Any()
                        )
                        // Returning true tells ItemTouchHelper the move was applied; false keeps
                        // the dragged row where it is.
                        return true
                    }

                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }
            }
        ItemTouchHelper(simpleItemTouchCallback)
    }


    /**
     * Any view type other than regular or notes gets the spinner layout. Notes rows share the
     * regular layout but use their own class so onMove can tell them apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == FieldTypes.REGULAR_FIELD.ordinal) {
            return ViewHolderRegular(
                EditFieldsDialogItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (viewType == FieldTypes.NOTES_FIELD.ordinal) {
            return ViewHolderNotes(
                EditFieldsDialogItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        return ViewHolderSpinner(
            EditFieldsDialogSpinnerItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // RecyclerView calls this before binding, so "notes" is already last when rows read
        // tracked_items by position.
        setNotesToBottom()

        var count = 0
        if (isTracked) {
            count = exercise.tracked_items.size
        } else {
            // Untracked rows: all selectable fields minus the ones already tracked.
            count = if (isCardio) {
                // A non-cardio exercise with 2 tracked items shows 6 - 2 = 4 untracked rows.
                7 - exercise.tracked_items.size
            } else {
                6 - exercise.tracked_items.size
            }
        }
        return count
    }

    /**
     * Removing and re-adding moves the "notes" entry to the end, and does nothing when it is
     * absent.
     */
    private fun setNotesToBottom() {
        if (exercise.tracked_items.contains("notes")) {
            exercise.tracked_items.remove("notes")
            exercise.tracked_items.add("notes")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders ignore this position and read absoluteAdapterPosition themselves.
        holder.bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        if (isCardio) {
            return FieldTypes.REGULAR_FIELD.ordinal
        }

        // The notes check runs before the spinner check, so a tracked notes entry always gets the
        // notes row.
        if (isTracked && exercise.tracked_items[position] == RegularTrackedItems.Notes.value) {
            return FieldTypes.NOTES_FIELD.ordinal
        }

        if (isTracked) {
            return if (spinnerItemValues.contains(exercise.tracked_items[position])) FieldTypes.SPINNER_FIELD.ordinal else FieldTypes.REGULAR_FIELD.ordinal
        }

        // This keeps the RegularTrackedItems order that bindRegularField filters with, so a
        // position names the same field in both methods.
        val untrackedItems = RegularTrackedItems.values().filter {
            !exercise.tracked_items.contains(it.value) && !spinnerItemValues.contains(it.value)
        }.map { it.value }.toMutableList()

        // When no rep-group value is tracked, one spinner row is appended after the regular
        // untracked rows, and a null spinnerItem is set to the first spinner option as a side
        // effect.
        if (exercise.tracked_items.containsAny(spinnerItemValues).not()) {
            if (spinnerItem != null) {
                untrackedItems.add(spinnerItem ?: "")
            } else {
                spinnerItem = spinnerItems.first().value
                untrackedItems.add(spinnerItem ?: "")
            }
        }

        return (if (spinnerItemValues.contains(untrackedItems[position])) FieldTypes.SPINNER_FIELD.ordinal else FieldTypes.REGULAR_FIELD.ordinal)
    }


    /**
     * Tracked rows take their label from tracked_items. Untracked rows rebuild the filtered enum
     * list on each bind and take the label at the given position.
     */
    fun bindRegularField(binding: EditFieldsDialogItemBinding, position: Int) {
        when {

            isTracked -> {
                binding.cbTracked.isChecked = isTracked
                binding.tvLabel.text =
                    getExerciseStringResource(
                        binding.root.context,
                        exercise.tracked_items[position]
                    )
                // The field is looked up when the box is toggled, not at bind time.
                binding.cbTracked.setOnCheckedChangeListener { _, b ->
                    listener.setChecked(
                        b,
                        exercise.tracked_items[position] ?: ""
                    )
                }
            }

            isCardio -> {
                val list = CardioTrackedItems.values().filter {
                    !exercise.tracked_items.contains(it.value) && !spinnerItemValues.contains(it.value)
                }
                binding.tvLabel.text =
                    getExerciseStringResource(binding.root.context, list[position].value)
                binding.cbTracked.isChecked = false
                // With six or more items tracked, the change isn't passed to the listener.
                binding.cbTracked.setOnCheckedChangeListener { button, b ->
                    if (exercise.tracked_items.size >= 6) {
                        button.isChecked = !b
                        return@setOnCheckedChangeListener
                    }
                    listener.setChecked(b, list[position].value)
                }
            }

            else -> {
                val list = RegularTrackedItems.values().filter {
                    !exercise.tracked_items.contains(it.value) && !spinnerItemValues.contains(it.value)
                }
                binding.tvLabel.text =
                    getExerciseStringResource(binding.root.context, list[position].value)
                binding.cbTracked.isChecked = false
                binding.cbTracked.setOnCheckedChangeListener { _, b ->
                    listener.setChecked(b, list[position].value)
                }
            }
        }
    }

    /**
     * The id is the row index, so a row's id changes when it is dragged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolderRegular(val binding: EditFieldsDialogItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // absoluteAdapterPosition is the holder's current position, which drag moves can leave
            // different from the position passed in.
            bindRegularField(binding, absoluteAdapterPosition)
        }
    }

    inner class ViewHolderNotes(val binding: EditFieldsDialogItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // A notes row binds exactly like a regular row.
            bindRegularField(binding, absoluteAdapterPosition)
        }
    }

    inner class ViewHolderSpinner(val binding: EditFieldsDialogSpinnerItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            binding.cbTracked.isChecked = isTracked

            // Labels are mapped from spinnerItems, so spinner index i shows spinnerItems[i].
            val spinnerLabels =
                spinnerItems.map {
                    getExerciseStringResource(
                        binding.root.context,
                        it.value
                    )
                }

            val adapter = ArrayAdapter(
                binding.root.context,
                R.layout.edit_fields_spinner_item,
                spinnerLabels
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spItem.adapter = adapter
            // indexOfFirst gives -1 when spinnerItem is null or not among the options.
            binding.spItem.setSelection(spinnerItems.indexOfFirst { it.value == spinnerItem })
            binding.spItem.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        position: Int,
                        p3: Long
                    ) {
                        // The old choice's index is read before spinnerItem is reassigned, so the
                        // new value takes the same slot. A tracked Reps entry at index 0 becomes
                        // AMRAP at index 0, and the order is kept.
                        val index = exercise.tracked_items.indexOfFirst { it == spinnerItem }
                        spinnerItem = spinnerItems[position].value
                        listener.setSelectedSpinnerItem(spinnerItem ?: "")
                        // The previous spinner item isn't tracked when shown in the untracked list.
                        if (index >= 0) {
                            exercise.tracked_items[index] = spinnerItem
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {
                    }

                }

            // spinnerItem is read at toggle time, so a later spinner pick is what gets reported.
            binding.cbTracked.setOnCheckedChangeListener { _, b ->
                listener.setChecked(b, spinnerItem ?: "")
            }
        }
    }
}
