package com.evberio.fitsw.model.revamped

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One row of a workout's routine: a heading, a single exercise, or a superset. A superset is known
 * by its color; its exercise_ids list its exercises in order.
 */
@Parcelize
data class ExerciseGroup(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("heading")
    var heading: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("exercise_ids")
    var exercise_ids: ArrayList<ExercisePair>? = null
) : Parcelable {
    enum class TypeEnum { SINGLE, SUPERSET, HEADING }

    fun getTypeEnum(): TypeEnum = when (type) {
        "superset" -> TypeEnum.SUPERSET
        "heading" -> TypeEnum.HEADING
        else -> TypeEnum.SINGLE
    }
}
