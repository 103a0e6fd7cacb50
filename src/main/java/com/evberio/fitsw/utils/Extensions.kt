package com.evberio.fitsw.utils

import android.content.Context
import com.evberio.fitsw.R

/** True when this collection holds at least one element of other. */
fun <T> Collection<T>.containsAny(other: Collection<T>) = other.any { contains(it) }

/**
 * The label of a tracked field, by its key (a RegularTrackedItems or CardioTrackedItems value, or
 * "reps_upper_limit"); an unknown key is shown as it is.
 */
fun getExerciseStringResource(context: Context, key: String?): String {
    val resource = when (key) {
        "reps" -> R.string.reps
        "amrap" -> R.string.amrap
        "rep_range" -> R.string.rep_range
        "reps_upper_limit" -> R.string.reps_upper_limit
        "rpe" -> R.string.rpe
        "weight" -> R.string.weight
        "rest" -> R.string.rest
        "time" -> R.string.time
        "distance" -> R.string.distance
        "resistance" -> R.string.resistance
        "incline" -> R.string.incline
        "notes" -> R.string.notes
        else -> return key ?: ""
    }
    return context.getString(resource)
}
