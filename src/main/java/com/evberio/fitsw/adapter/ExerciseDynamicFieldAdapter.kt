package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ExerciseDynamicFieldItemBinding
import com.evberio.fitsw.enums.InputFieldType
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.utils.getExerciseStringResource

/**
 * The grid of one set's row in the edit-exercise dialog: one cell per tracked field (sTracked),
 * shown by its type (sType at the same index): TEXT as a text field, IET as a whole-number field,
 * AMRAP as a label. A field's value is stored in the set (its result when editing results, else
 * its assigned values) and reported when the field loses focus.
 */
class ExerciseDynamicFieldAdapter(
    private val sType: ArrayList<InputFieldType>,
    val count: Int,
    var exercise: Exercise,
    val listener: ExerciseDynamicInputAdapterHolder.ExerciseDynamicInputSet,
    private val sTracked: ArrayList<String>,
    private val isEditResults: Boolean,
    val compactMode: Boolean,
    val isSuperset: Boolean,
    private val setPosition: Int
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        FieldViewHolder(ExerciseDynamicFieldItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = sTracked.size

    inner class FieldViewHolder(val binding: ExerciseDynamicFieldItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val key = sTracked[position]
            val type = sType.getOrElse(position) { InputFieldType.TEXT }
            val set = exercise.set_data[setPosition]
            val values = if (isEditResults) set.result else set.assigned
            binding.tvFieldLabel.text = getExerciseStringResource(binding.root.context, key)
            binding.etValue.visibility = if (type == InputFieldType.TEXT) View.VISIBLE else View.GONE
            binding.ietValue.visibility = if (type == InputFieldType.IET) View.VISIBLE else View.GONE
            binding.tvAmrap.visibility = if (type == InputFieldType.AMRAP) View.VISIBLE else View.GONE
            val field: EditText = if (type == InputFieldType.IET) binding.ietValue.etInteger else binding.etValue
            if (type == InputFieldType.AMRAP) return
            field.onFocusChangeListener = null
            field.setText(values.valueOf(key))
            field.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value = field.text.toString()
                    values.setValue(key, value)
                    listener.setDynamicExerciseData(exercise, setPosition, key, value, true, false)
                }
            }
        }
    }
}
