/*
 * Holds the exercise library the server returns; both classes are Parcelable through @Parcelize,
 * so the list can travel in a Bundle between screens.
 */
package com.evberio.fitsw.model.exercise

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The exercise library the picker shows. */
@Parcelize
data class ExercisesList(
    @SerializedName("exercises")
    var exercises: ArrayList<ExerciseDetail> = ArrayList()
) : Parcelable {
    @Parcelize
    data class ExerciseDetail(
        @SerializedName("exercise_id")
        var exerciseID: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("type")
        var type: String? = null
    ) : Parcelable
}
