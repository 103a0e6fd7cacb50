/*
 * Parses the exercise history answer: an exercise name and its dated results, each result in the
 * same AssignedResult shape a set uses.
 */
package com.evberio.fitsw.model.exercise

import com.google.gson.annotations.SerializedName
import com.evberio.fitsw.model.revamped.AssignedResult

/** A client's recorded results of one exercise, oldest first. */
data class ExerciseProgress(
    @SerializedName("exercise_name")
    var exerciseName: String? = null,
    @SerializedName("results")
    var results: List<Entry> = emptyList()
) {
    data class Entry(
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("result")
        var result: AssignedResult? = null
    )
}
